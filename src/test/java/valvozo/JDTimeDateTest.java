/*
 * Checks JDTimeDate's static helpers, the JDTimeDateParser and the elapsed-time classes against
 * fixed expected strings and numbers. The formatting test changes the shared static time zone and
 * sets it back to UTC in a finally block, since expectations such as "[0]" assume offset 0.
 */
package valvozo;

import static org.junit.jupiter.api.Assertions.*;

import java.util.TimeZone;

import org.junit.jupiter.api.Test;

class JDTimeDateTest {

    @Test
    void formatsParsesAndLocalisesDates() {
        // Fields are not zero-padded, and the UTC string ends with a space.
        assertEquals("1.1.1970 0:0:0:0 ", JDTimeDate.getTimeDateStringInUTC(0));
        assertEquals(1000, JDTimeDate.parseTimeDateStringInUTC("1.1.1970 0:0:1:0 "));
        assertEquals("1970_01_01__00_00_00", JDTimeDate.geTimeDateString4FileNameGenearation(0L));
        // 90061001 ms is 1 day (86400000) + 1 hour (3600000) + 1 minute + 1 second + 1 ms. After
        // the day and hour parts it shows them as minutes:seconds::milliseconds.
        assertEquals("days:1 hours:1 1:1::1", JDTimeDate.getDiffString(90061001));
        // 3723000 ms is 1 h 2 min 3 s; minutes and seconds get two digits.
        assertEquals("1:02:03", JDTimeDate.getTimeString(3723000L));
        assertEquals("1.1. 1970 0:0:0:0 [0]", JDTimeDate.getTimeDateString4StaticTimeZone(0));
        assertEquals("007", JDTimeDate.add0Prefix(7, 3));
        // A number wider than the requested width is left as it is.
        assertEquals("111", JDTimeDate.add0Prefix(111, 2));
        // getDuration takes seconds, not milliseconds: 3725 s is 1 h 2 min 5 s.
        assertEquals("1 h 2 min 5 sec", JDTimeDate.getDuration(3725));
        assertEquals("[UTC+1]", JDTimeDate.getStaticTimeZoneLocalizedString4UTC_Offset(1));
        // An offset of 3 shows just the number in brackets.
        assertEquals("[3]", JDTimeDate.getStaticTimeZoneLocalizedString4UTC_Offset(3));
        // the UTC string parses back to whole seconds; anything else gives 0
        long t = 1600000123456L;
        // 1600000123456 loses its 456 ms in the round trip.
        assertEquals(1600000123000L, JDTimeDate.parseTimeDateStringInUTC(JDTimeDate.getTimeDateStringInUTC(t)));
        // A string in another layout, here without the millisecond field, gives 0 instead of
        // throwing.
        assertEquals(0, JDTimeDate.parseTimeDateStringInUTC("1.1. 1970 0:0:1"));
        assertEquals(0, JDTimeDate.parseTimeDateStringInUTC(null));
        // getDateString keeps the 456 ms that the UTC round trip drops.
        assertEquals("13.9. 2020 12:28:43:456", JDTimeDate.getDateString(t));
        // a static zone with an offset of 1 or 2 hours takes the bundle text
        try {
            JDTimeDate.setStaticTimeZone(TimeZone.getTimeZone("Europe/Prague"));
            assertEquals("1.1. 1970 1:0:0:0 [UTC+1]", JDTimeDate.getTimeDateString4StaticTimeZone(0));
            // The same zone shows +2 hours for t, which falls in summer time, against +1 for
            // instant 0.
            assertEquals("13.9. 2020 14:28:43:456 [UTC+2]", JDTimeDate.getTimeDateString4StaticTimeZone(t));
        } finally {
            // Puts back UTC so the static zone does not leak into other tests.
            JDTimeDate.setStaticTimeZone(TimeZone.getTimeZone("UTC"));
        }
    }

    @Test
    void parserShowsCentralEuropeanTimeAndUtc() {
        JDTimeDateParser p = new JDTimeDateParser();
        // Months are zero-based: 0 is January, and 6 gives "15.7." below.
        p.setTime(2020, 0, 15, 12, 0, 0);
        assertEquals("15.1. 2020 12:0:0:0 offset:3600000 dstSavings:0", p.getTimeDateString());
        // The UTC view is one hour earlier, matching the zone's offset of 3600000.
        assertEquals("15.1. 2020 11:0:0:0 offset:0 dstSavings:0", p.getTimeDateStringUTC());
        p.setTime(2020, 6, 15, 12, 0, 0);
        // In summer the offset stays at the raw 3600000, and the extra hour shows as dstSavings.
        assertEquals("15.7. 2020 12:0:0:0 offset:3600000 dstSavings:3600000", p.getTimeDateString());
        // 12:00 at +2 hours is 10:00 UTC, which is 1594807200000 ms since the epoch.
        assertEquals(1594807200000L, p.getTimeInMillis());
    }

    @Test
    void elapsedTimesInWallAndCpuClocks() {
        JDDiffTime d = new JDDiffTime();
        d.setStartTime(1000);
        d.setEndTime(2500);
        assertEquals(1500, d.getTimeDiff());
        assertEquals("TimeDiff: 1sec :500msec", d.toString());
        d.setStartTime(2000);
        d.setEndTime(500);
        // The sign goes on the seconds part. -1500 ms gives -1sec :500msec, but -500 ms, with 0
        // seconds, puts the sign on the milliseconds.
        assertEquals("-1sec :500msec", d.getTimeDiffString());
        d.setEndTime(1500);
        assertEquals("0sec :-500msec", d.getTimeDiffString());
        d.setStartTimeInUnixTime(-1, 5);
        d.setEndTimeInUnixTime(-1, 7);
        // The seconds value -1 is read as unsigned 32-bit, 4294967295, then times 1000 plus 5 ms.
        assertEquals(4294967295005L, d.startTime);
        assertEquals(2, d.getTimeDiff());
        JDDiffCpuTime c = new JDDiffCpuTime();
        c.setStartTime(0);
        c.setEndTime(2500000);
        // JDDiffCpuTime takes nanoseconds and cuts the difference to whole ms: 2500000 ns gives 2.
        assertEquals(2, c.getTimeDiff());
        assertEquals("TimeDiff: 0sec :2msec", c.toString());
        c.setEndTime(-1500000000L);
        assertEquals("-1sec :500msec", c.getTimeDiffString());
        c.setStartTimeInUnixTime(10, 0);
        c.setEndTimeInUnixTime(11, 500);
        // Its Unix-time setters still take seconds and milliseconds: 11.5 s - 10 s = 1500 ms.
        assertEquals(1500, c.getTimeDiff());
        JDDiffTime m = JDTimeMeasure.getInstance("libtests");
        // getInstance keeps one JDDiffTime per name.
        assertSame(m, JDTimeMeasure.getInstance("libtests"));
        assertNotSame(m, JDTimeMeasure.getInstance("libtests2"));
        // A fresh instance reports a zero difference.
        assertEquals("TimeDiff: 0sec :0msec", m.toString());
    }
}
