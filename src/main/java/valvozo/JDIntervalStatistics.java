/*
 * Counts how many added integers fall into each registered range. Ranges are inclusive at both
 * ends and may overlap, so a value lands in every range that contains it: with ranges 0..10 and
 * 5..20, adding 7 raises both counts. A range added later counts only values added after it.
 */
package valvozo;

import java.util.ArrayList;
import java.util.List;

public class JDIntervalStatistics {
    public static class JDInterval
    {
        private int max,min,count;
        public JDInterval(int max,int min)
        {
            this.max=max;
            this.min=min;
        }
        public void addInt(int i)
        {
            // Both bounds are inclusive, and if min exceeds max nothing is ever counted.
            if(i>=min)
                if(i<=max)
                    count++;
        }

        public int getCount() {
            return count;
        }

        public int getMax() {
            return max;
        }

        public int getMin() {
            return min;
        }
        public String getIntervalAsTime()
        {
           return ""+min+"ms <-> "+max +"ms";
        }
        @Override
        public String toString() {
            return "JDInterval{" +
                    "max=" + max +
                    ", min=" + min +
                    ", count=" + count +
                    '}';
        }
    }
    private List<JDInterval> intervals= new ArrayList<>();
    public JDIntervalStatistics()
    {

    }
    public void addInt(int i)
    {
        for (JDInterval interval : intervals) {
            interval.addInt(i);
        }
    }
    public void addInterval(int min,int max)
    {
        // JDInterval takes max before min, hence the reversed arguments.
        intervals.add(new JDInterval(max,min));
    }
    public void printStatics()
    {
        for (JDInterval interval : intervals) {
            System.out.println(interval.toString());
        }
    }

    public List<JDInterval> getIntervals() {
        return intervals;
    }
}
