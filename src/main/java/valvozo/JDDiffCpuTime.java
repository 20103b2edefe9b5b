/*
 * Measures elapsed time between a start mark and an end mark, both stored as nanoseconds, and
 * reports the difference in milliseconds. By default the marks come from the current thread's CPU
 * time. The no-argument setters sample the calling thread, so start and end must be set on the
 * same thread to compare one thread's time. The explicit and Unix-time setters take given values
 * instead.
 */
package valvozo;

import java.lang.management.ManagementFactory;

public class JDDiffCpuTime {
    long startTime;
    long endTime;

    public JDDiffCpuTime() {
        startTime = endTime = ManagementFactory.getThreadMXBean().getThreadCpuTime(Thread.currentThread().getId());
    }
    public void setStartTime() {
        startTime = ManagementFactory.getThreadMXBean().getThreadCpuTime(Thread.currentThread().getId());
        // End is reset along with start, so a difference read before setEndTime is near zero
        // rather than stale.
        endTime = ManagementFactory.getThreadMXBean().getThreadCpuTime(Thread.currentThread().getId());
    }
    public void setEndTime() {
        endTime = ManagementFactory.getThreadMXBean().getThreadCpuTime(Thread.currentThread().getId());
    }
    public void setStartTime(long _startTime) {
        startTime = _startTime;
        endTime = _startTime;
    }
    public void setEndTime(long _endTime) {
        endTime = _endTime;
    }
    public void setStartTimeInUnixTime(int _startTime_s, int _msec) {
        // Kept in nanoseconds like the CPU times, so getTimeDiff gives milliseconds.
        startTime = (JDUINT.int2uint(_startTime_s)*1000+_msec)*1000000;
        endTime = startTime;
    }
    public void setEndTimeInUnixTime(int _endTime_s, int _msec) {
        endTime = (JDUINT.int2uint(_endTime_s)*1000+_msec)*1000000;
    }

    public void setStartTimeAsEndTime() {
        startTime = endTime;
    }
    @Override
    public String toString() {
        String res = "TimeDiff: ";
        long sec = 0;
        long msec = 0;
        long timeDiff = this.getTimeDiff();
        if (timeDiff != 0) {
            sec = timeDiff / 1000;
            msec = timeDiff % 1000;
        }
        res += (sec + "sec :" + msec + "msec");
        return res;
    }
    public String getTimeDiffString() {
        String res = "";
        long sec = 0;
        long msec = 0;
        long timeDiff = this.getTimeDiff();
        if (timeDiff!=0) {
            sec = timeDiff/1000;
            msec = timeDiff%1000;
            // Only the millisecond part is made positive, so -1500 ms shows as "-1sec :500msec".
            if (msec<0) {
                msec*=-1;
            }
        }
        res+= (sec+"sec :"+ msec+"msec");
        return res;
    }
    public long getTimeDiff() {
        // Integer division truncates toward zero, so 1999999 ns gives 1 ms.
        return (endTime - startTime)/1000000;
    }
    
    public static void main(String[] args) {
        JDDiffCpuTime jdf = new JDDiffCpuTime();
        jdf.setStartTime();
        for (int i = 0; i < 1000000; i++) {
            jdf.setEndTime();
        }
        jdf.setEndTime();
        System.out.println(jdf.toString());
    }
}
