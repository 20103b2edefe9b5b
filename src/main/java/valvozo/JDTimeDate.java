/*
 * Turns epoch milliseconds or Calendars into day.month.year, time and file-name strings, parses
 * one UTC form back, breaks durations into units and zero-pads numbers. Three zone sources are
 * used: the shared cal, fixed to UTC, whose zone is copied onto any Calendar argument; the
 * configurable staticTimeZone (UTC by default), mirrored in cal4staticTimeZone; and fresh per-call
 * calendars set to UTC or a given zone. Long overloads that load the shared cal delegate to the
 * matching Calendar overload. Offset labels use whole hours: 1 and 2 are looked up in
 * valvozo/Bundle, and any other value is printed as a number.
 */
package valvozo;

import java.util.Calendar;
import java.util.Date;
import java.util.ResourceBundle;
import java.util.TimeZone;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Static formatting helpers. Several methods set the time on the shared static cal or
 * cal4staticTimeZone and then read its fields; those methods are synchronized on the class.
 */
public class JDTimeDate {

    /**
     * Shared by the synchronized static-zone methods, which set its time and then read its fields;
     * it must not be touched outside that lock.
     */
    static Calendar cal4staticTimeZone = Calendar.getInstance();
    /**
     * Its zone is set to UTC below and no shown method changes it, so every Calendar overload
     * formats in UTC.
     */
    static Calendar cal = Calendar.getInstance();
    static TimeZone staticTimeZone; // UTC is used as the default static time zone
    static
    {
        cal.setTimeZone(TimeZone.getTimeZone("UTC"));
        staticTimeZone = TimeZone.getTimeZone("UTC");
        cal4staticTimeZone.setTimeZone(staticTimeZone);   
    }


    /**
     * Updates both the field read by per-call calendars and the shared calendar, so both groups of
     * static-zone formatters use the same zone.
     */
    public static void setStaticTimeZone(TimeZone staticTimeZone) {
        JDTimeDate.staticTimeZone = staticTimeZone;
        
        cal4staticTimeZone.setTimeZone(staticTimeZone);   
    }
    

    public static final String getDateString(Calendar mycal)
    {
       // Overwrites the caller's Calendar zone, a side effect the caller can see. No field is
       // padded, so a minute of 4 prints as 4 and not 04.
       mycal.setTimeZone(cal.getTimeZone());
       return "" + mycal.get(Calendar.DAY_OF_MONTH) + "." + (mycal.get(Calendar.MONTH) + 1) + ". " + mycal.get(Calendar.YEAR) + " " +
                                 mycal.get(Calendar.HOUR_OF_DAY) + ":" + mycal.get(Calendar.MINUTE) + ":" + mycal.get(Calendar.SECOND) 
                                        +":" + mycal.get(Calendar.MILLISECOND);
    }


    /**
     * Returns only the date in the static zone; synchronized because it loads the shared
     * cal4staticTimeZone.
     */
    public static final synchronized String getDateString4StaticTimeZone(long timeinmillis)
    {
        cal4staticTimeZone.setTimeInMillis(timeinmillis);
        
        // Offsets are truncated to whole hours toward zero: +5:30 gives 19800000 / 3600000 = 5 and
        // -3:30 gives -3.
        int offset = cal4staticTimeZone.getTimeZone().getOffset(timeinmillis)/3600000;
        
        
        String tzoneString = "[";
        
        // Only offsets 1 and 2 have bundle keys; getString throws MissingResourceException if the
        // bundle or key is absent.
        if(offset>0 && offset<3)
        {
            ResourceBundle bundle = ResourceBundle.getBundle("valvozo/Bundle");
            tzoneString += bundle.getString("JDtimeDate._timeZone_UTC_"+offset);
        }
        else
        {
           tzoneString += offset; 
        }
        tzoneString += "]";
        
        return "" + cal4staticTimeZone.get(Calendar.DAY_OF_MONTH) + "." 
                                         + (cal4staticTimeZone.get(Calendar.MONTH) + 1) + ". " 
                                         + cal4staticTimeZone.get(Calendar.YEAR);
    }


    /**
     * Gives the same label as the bracketed variants but with no brackets around it.
     */
    public static final synchronized String getTimeZoneString4StaticTimeZone(long timeinmillis)
    {
        cal4staticTimeZone.setTimeInMillis(timeinmillis);
        
        int offset = cal4staticTimeZone.getTimeZone().getOffset(timeinmillis)/3600000;
        
        
        String tzoneString = "";
        
        if(offset>0 && offset<3)
        {
            ResourceBundle bundle = ResourceBundle.getBundle("valvozo/Bundle");
            tzoneString += bundle.getString("JDtimeDate._timeZone_UTC_"+offset);
        }
        else
            tzoneString += offset; 

         return tzoneString;
    }


    /**
     * A fresh Calendar per call needs no lock; staticTimeZone is read when the call is made.
     */
    public static final String getTimeString4StaticTimeZone(long timeinmillis)
    {
        Calendar c = Calendar.getInstance();        
        c.setTimeZone(staticTimeZone);
        c.setTimeInMillis(timeinmillis);

        int offset = c.getTimeZone().getOffset(timeinmillis)/3600000;
        
        return "" + c.get(Calendar.HOUR_OF_DAY) + ":" 
                                         + c.get(Calendar.MINUTE) + 
                        ":" + c.get(Calendar.SECOND) 
                       + ":" + c.get(Calendar.MILLISECOND); 
    }

    
    /**
     * Ends with a trailing space. Its time part h:m:s:ms has four pieces, while
     * parseTimeDateStringInUTC reads only three, so a round trip drops the milliseconds, as main
     * shows.
     */
    public static final String getTimeDateStringInUTC(long timeinmillis)
    {
        Calendar c = Calendar.getInstance();    
        c.setTimeZone(TimeZone.getTimeZone("UTC"));
        c.setTimeInMillis(timeinmillis);
        return "" + c.get(Calendar.DAY_OF_MONTH) + "." 
                                         + (c.get(Calendar.MONTH) + 1)+ "."
                        + c.get(Calendar.YEAR) + " " + 
                        c.get(Calendar.HOUR_OF_DAY) + ":" 
                                         + c.get(Calendar.MINUTE) + 
                        ":" + c.get(Calendar.SECOND) 
                       + ":" + c.get(Calendar.MILLISECOND) + " "; 
    }

    public static final String getTimeDateStringInUTCWithoutMillis(long timeinmillis)
    {
        Calendar c = Calendar.getInstance();    
        c.setTimeZone(TimeZone.getTimeZone("UTC"));
        c.setTimeInMillis(timeinmillis);
        return "" + c.get(Calendar.DAY_OF_MONTH) + "." 
                                         + (c.get(Calendar.MONTH) + 1)+ "."
                        + c.get(Calendar.YEAR) + " " + 
                        c.get(Calendar.HOUR_OF_DAY) + ":" 
                                         + c.get(Calendar.MINUTE) + 
                        ":" + c.get(Calendar.SECOND); 
    }

    /**
     * Expects d.M.yyyy h:m:s with a 1-based month and no space after the month dot; output with ".
     * " such as getDateString's splits into only two date parts and fails.
     */
    public static final long parseTimeDateStringInUTC(String timeDateInUTC)
    {
        try
        {
            Calendar c = Calendar.getInstance();    

            String[] tStrings = timeDateInUTC.split(" ");
            // The dot is escaped because String.split takes a regular expression.
            String[] dateStrings = tStrings[0].split("\\.");
            int dayOfMonth = Integer.parseInt(dateStrings[0]);
            int month = Integer.parseInt(dateStrings[1]) - 1;
            int year = Integer.parseInt(dateStrings[2]);
            String[] timeStrings = tStrings[1].split(":");
            int hour = Integer.parseInt(timeStrings[0]);
            int minute = Integer.parseInt(timeStrings[1]);
            int sec = Integer.parseInt(timeStrings[2]);

            c.setTimeZone(TimeZone.getTimeZone("UTC"));
            // Calendar is lenient by default, so out-of-range fields roll over, e.g. hour 25
            // becomes 1 on the next day.
            c.set(year, month, dayOfMonth, hour, minute, sec);
            // getInstance starts at the current time, so milliseconds must be cleared or the
            // result would carry them.
            c.set(Calendar.MILLISECOND, 0);


            return c.getTimeInMillis();

        }
        catch(Exception e)
        {
            // Any failure, including null input or missing parts, is logged and returns 0, which
            // cannot be told apart from the epoch itself.
            JDLogger.MsgE("parsing time date string failed");
            return 0;
        }
    }
    
    /**
     * Per-call calendar in the static zone; appends the bracketed offset label after the
     * milliseconds.
     */
    public static final String getTimeDateString4StaticTimeZone(long timeinmillis)
    {
        Calendar c = Calendar.getInstance();        
        c.setTimeZone(staticTimeZone);
        c.setTimeInMillis(timeinmillis);

        int offset = c.getTimeZone().getOffset(timeinmillis)/3600000;
        
        
        String tzoneString = "[";
        
        if(offset>0 && offset<3)
        {
            ResourceBundle bundle = ResourceBundle.getBundle("valvozo/Bundle");
            tzoneString += bundle.getString("JDtimeDate._timeZone_UTC_"+offset);
        }
        else
           tzoneString += offset; 
        tzoneString += "]";
        
        return "" + c.get(Calendar.DAY_OF_MONTH) + "." 
                                         + (c.get(Calendar.MONTH) + 1)+ ". "
                        + c.get(Calendar.YEAR) + 
                        " " + c.get(Calendar.HOUR_OF_DAY) + ":" 
                                         + c.get(Calendar.MINUTE) + 
                        ":" + c.get(Calendar.SECOND) 
                       + ":" + c.get(Calendar.MILLISECOND) 
                       + " " + tzoneString;
    }
    
    /**
     * Same as getDateString(Calendar) without milliseconds, and it also changes the argument's
     * zone to UTC.
     */
    public static final String geTimeDateString(Calendar mycal)
    {
       mycal.setTimeZone(cal.getTimeZone());
       return "" + mycal.get(Calendar.DAY_OF_MONTH) + "." + (mycal.get(Calendar.MONTH) + 1) + ". " + mycal.get(Calendar.YEAR) + " " +
                                 mycal.get(Calendar.HOUR_OF_DAY) + ":" + mycal.get(Calendar.MINUTE) + ":" + mycal.get(Calendar.SECOND)
                                ;
    }
    
    /**
     * Loads the shared cal and delegates; when the Calendar overload copies cal's zone onto cal
     * itself, nothing changes.
     */
    public static final synchronized String geTimeDateString4FileNameGenearation(long timeinmillis)
    {
        cal.setTimeInMillis(timeinmillis);
       return JDTimeDate.geTimeDateString4FileNameGenearation(cal);
    }
    
    /**
     * Every field after the year is padded to two digits, e.g. month 3 becomes 03, so names of
     * this form sort by time.
     */
    public static final String geTimeDateString4FileNameGenearation(Calendar mycal)
    {
       mycal.setTimeZone(cal.getTimeZone());
       return "" + mycal.get(Calendar.YEAR) + 
                            "_" + 
                           JDTimeDate.add0Prefix(mycal.get(Calendar.MONTH) + 1, 2) + 
                            "_" + 
                            JDTimeDate.add0Prefix(mycal.get(Calendar.DAY_OF_MONTH), 2) + 
                            "__" +
                            JDTimeDate.add0Prefix(mycal.get(Calendar.HOUR_OF_DAY), 2) + 
                            "_" +
                            JDTimeDate.add0Prefix(mycal.get(Calendar.MINUTE), 2) + 
                            "_" +
                            JDTimeDate.add0Prefix(mycal.get(Calendar.SECOND), 2);
    }

    /**
     * Fields are unpadded, so names do not sort by time: month 10 gives _10_, which sorts before
     * _9_.
     */
    public static final String geDateString4FileNameGenearation(Calendar mycal)
    {
       mycal.setTimeZone(cal.getTimeZone());
       return "" + mycal.get(Calendar.YEAR) + "_" + (mycal.get(Calendar.MONTH) + 1) + "_" + 
                            mycal.get(Calendar.DAY_OF_MONTH) ;
    }
    
    
    public static final synchronized String geTimeDateString(long  timeinmillis)
    {
        cal.setTimeInMillis(timeinmillis);
        return geTimeDateString(cal);
    }

    /**
     * The label comes from the given zone's offset, passed to
     * getStaticTimeZoneLocalizedString4UTC_Offset despite the word static in that name.
     */
    public static final String geTimeDateStringWithLocalizedTZString(long  timeinmillis, TimeZone timeZone)
    {
        Calendar c = Calendar.getInstance();    
        c.setTimeZone(timeZone);
        c.setTimeInMillis(timeinmillis);

        return "" + c.get(Calendar.DAY_OF_MONTH) + "." 
                                         + (c.get(Calendar.MONTH) + 1)+ ". "
                        + c.get(Calendar.YEAR) + " " + 
                        c.get(Calendar.HOUR_OF_DAY) + ":" 
                                         + c.get(Calendar.MINUTE) + 
                        ":" + c.get(Calendar.SECOND) + " " + 
                       getStaticTimeZoneLocalizedString4UTC_Offset(timeZone.getOffset(timeinmillis)/3600000); 
    }

    
    public static final synchronized String geDateString4FileNameGeneration(long  timeinmillis)
    {
        cal.setTimeInMillis(timeinmillis);
        return JDTimeDate.geDateString4FileNameGenearation(cal);
    }

    
    /**
     * Same as the long overload, using the current system time.
     */
    public static final synchronized String geDateString4FileNameGeneration()
    {
        cal.setTimeInMillis(System.currentTimeMillis());
        return JDTimeDate.geDateString4FileNameGenearation(cal);
    }



    public static final synchronized String getDateString(long  timeinmillis)
    {
        cal.setTimeInMillis(timeinmillis);
        return getDateString(cal);
    }


    /**
     * Minutes and seconds are padded with %02d while the hour is not, e.g. 7:04:09.
     */
    public static final String getTimeString(Calendar mycal)
    {
       mycal.setTimeZone(cal.getTimeZone());
       return "" + mycal.get(Calendar.HOUR_OF_DAY) + ":" + String.format("%02d", mycal.get(Calendar.MINUTE))  + ":" + String.format("%02d", mycal.get(Calendar.SECOND))
                                ;
    }

    public static final synchronized String getTimeString(long  timeinmillis)
    {
       cal.setTimeInMillis(timeinmillis);
       return getTimeString(cal);
    }


    /**
     * Prints every zone ID known to the JVM with its index, one per line.
     */
    public static void printTimeZones()
    {
        String[] zones = TimeZone.getAvailableIDs();

        for (int i = 0; i < zones.length; i++) {
            String zone = zones[i];
            System.out.println("zone[" + i + "]=" + zone);
        }    
    }

    /**
     * Demo of padding and of the UTC format and parse round trip; the 5 s sleep falls between
     * formatting and printing, and the printed millis differ from sysmillis by the milliseconds
     * the parse dropped.
     */
    public static void main(String []args)
    {
        
        System.out.println(add0Prefix(1,2));
        System.out.println(add0Prefix(11,2));
        System.out.println(add0Prefix(111,2));
        long sysmillis = Calendar.getInstance().getTimeInMillis();
        String tsString = getTimeDateStringInUTC(sysmillis);
        String mys = geTimeDateString4FileNameGenearation(Calendar.getInstance());
        System.out.println("mys = " + mys);
        try {
            Thread.sleep(5000);
        } catch (InterruptedException ex) {
            Logger.getLogger(JDTimeDate.class.getName()).log(Level.SEVERE, null, ex);
        }
        System.out.println(tsString);
        long millis = parseTimeDateStringInUTC(tsString);
        System.out.println(getTimeDateStringInUTC(millis));

        System.out.println("sys:"+sysmillis);
        System.out.println("millis = " + millis);
        
        
    }
    

    /**
     * Peels off units by division and remainder: 90061001 ms gives 1 day, leaving 3661001, then 1
     * hour, leaving 61001, then 1 min, 1 sec and 1 ms, so the result is "days:1 hours:1 1:1::1".
     * Negative input gives negative parts, because Java's % keeps the sign.
     */
    public static String getDiffString(long diffInMillis)
    {
        String res = "";
        
        long days = diffInMillis/(24*3600000) ;
        long r = diffInMillis%(24*3600000);
        long hours = r/(3600000);
        r = r%(3600000);
        long min = r/60000;
        r = r%60000;
        long sec = r/1000;
        long msec = r%1000;
        
        res += "days:" + days + " hours:" + hours + " " + min + ":" + sec + "::" + msec;
        
        return res;
    }
    
    /**
     * The argument is in seconds, not milliseconds: 3725 gives 1 hour, leaving 125, which is 2 min
     * 5 sec.
     */
    public static String getDuration(long _diff)
    {
        ResourceBundle bundle = ResourceBundle.getBundle("valvozo/Bundle");

        String res = "";
        long diff = _diff;
        long hours = diff/3600;
        
        long residuemin = diff%3600;
        long min = residuemin/60;
        long sec = residuemin%60;
        
        
        res += hours + " " + bundle.getString("JDTimeDate._txtHour") + " " + min + " min " + sec + " sec";
        
        return res;
    }

    
    
    /**
     * Always uses the Europe/Bratislava zone, whatever staticTimeZone is. It returns 2 only when
     * both ends fall in daylight time and 1 otherwise, including intervals that cross a change,
     * and it prints both flags.
     */
    public static final int detectTimeZoneForInterval(long start, long end)
    {
    
        TimeZone tz = TimeZone.getTimeZone("Europe/Bratislava");
    
        Date dstart = new Date();
        dstart.setTime(start);
    
        Date dend = new Date();
        dend.setTime(end);
        
        boolean startDateIsDaylightTime = tz.inDaylightTime(dstart);
        boolean endDateIsDaylightTime = tz.inDaylightTime(dend);

        System.out.println("start date is daylight saving:"+startDateIsDaylightTime);
        System.out.println("end date is daylight saving:"+endDateIsDaylightTime);

        if(startDateIsDaylightTime && endDateIsDaylightTime)
            return 2;
        
        return 1;
    }
    
    /**
     * Bracketed label for staticTimeZone's whole-hour offset at that instant.
     */
    public static String getStaticTimeZoneString4TimeInMillis(long timeinmillis)
    {
        int offset = staticTimeZone.getOffset(timeinmillis)/3600000;
        String tzoneString = "[";
        
        if(offset>0 && offset<3)
        {
            ResourceBundle bundle = ResourceBundle.getBundle("valvozo/Bundle");
            tzoneString += bundle.getString("JDtimeDate._timeZone_UTC_"+offset);
        }
        else
           tzoneString += offset; 
        tzoneString += "]";
        
        return tzoneString;
    }

    public static TimeZone getStaticTimeZone() {
        return staticTimeZone;
    }



    /**
     * The offset is in whole hours, already divided by the caller.
     */
    public static String getStaticTimeZoneLocalizedString4UTC_Offset(int offset)
    {
        String tzoneString = "[";
        
        if(offset>0 && offset<3)
        {
            ResourceBundle bundle = ResourceBundle.getBundle("valvozo/Bundle");
            tzoneString += bundle.getString("JDtimeDate._timeZone_UTC_"+offset);
        }
        else
           tzoneString += offset; 
        tzoneString += "]";
        return tzoneString;
    }
    
    /**
     * Left-pads with zeros up to size and leaves longer numbers alone: (1,2) gives "01" and
     * (111,2) gives "111".
     */
    public static String add0Prefix(int nmbr, int size)
    {
        String res = "" + nmbr;
        int len = res.length();
        if(size >len)
        {
            for(int i=0;i<(size-len);i++)
                res = "0" + res;
        }
        
        return res;
    }
      
}
