/*
 * Measures elapsed wall-clock time in milliseconds between a start mark and an end mark. The marks
 * come from System.currentTimeMillis or are set directly, including from seconds plus
 * milliseconds. getTimeDiff is end minus start, and the two string methods split it into seconds
 * and milliseconds.
 */
package valvozo;

public class JDDiffTime {
    long startTime;
    long endTime;

    public JDDiffTime() {
        startTime = endTime = System.currentTimeMillis();
    }

    public void setStartTime() {
        startTime = System.currentTimeMillis();
        // Setting end too keeps a read made before setEndTime from using an old end mark.
        endTime = System.currentTimeMillis();
    }

    public void setEndTime() {
        endTime = System.currentTimeMillis();
    }

    public void setStartTime(long _startTime) {
        startTime = _startTime;
        endTime = _startTime;
    }

    public void setEndTime(long _endTime) {
        endTime = _endTime;
    }
    public void setStartTimeInUnixTime(int _startTime_s, int _msec) {
        // The converted seconds are scaled by 1000 and the millisecond part is added.
        startTime = JDUINT.int2uint(_startTime_s)*1000+_msec;
        endTime = startTime;
    }
    public void setEndTimeInUnixTime(int _endTime_s, int _msec) {
        endTime = JDUINT.int2uint(_endTime_s)*1000+_msec;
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
            // msec loses its sign only when sec already carries it: -1500 gives "-1sec :500msec",
            // while -500 stays "0sec :-500msec".
            if (sec!=0) {
                if (msec<0) {
                    msec*=-1;
                }
            }
        }
        res+= (sec+"sec :"+ msec+"msec");
        return res;
    }
    public long getTimeDiff() {
        return (endTime - startTime);
    }
    
    public static void main(String[] args) {
        JDDiffTime jdf = new JDDiffTime();
        jdf.setStartTime();
        for (int i = 0; i < 1000000; i++) {
            jdf.setEndTime();
        }
        jdf.setEndTime();
        System.out.println(jdf.toString());
    }
}
