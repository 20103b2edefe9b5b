/*
 * Converts wall-clock fields to epoch milliseconds through a local calendar, whose zone is forced
 * to Europe/Bratislava unless the system zone's raw offset is exactly one hour. A second calendar,
 * fixed to UTC, renders the same instant, so setTime followed by getTimeInMillis or the string
 * methods shows one moment in both views. The debug strings add the zone's raw offset and the
 * current DST offset in milliseconds.
 */
package valvozo;

import java.util.Calendar;
import java.util.TimeZone;

public class JDTimeDateParser {

    private Calendar mycal;
    private Calendar mycalUTC;
    
    public JDTimeDateParser()
    {
        mycal = Calendar.getInstance();
        mycalUTC = Calendar.getInstance();
        
        mycalUTC.setTimeZone(TimeZone.getTimeZone("UTC"));
        
        
        TimeZone timeZone = mycal.getTimeZone();
        int rawOffset = timeZone.getRawOffset();
        
        JDLogger.MsgI("System TimeZone:"+timeZone.getID()+" rawOffset:"+rawOffset);
        
        // Only the raw offset (3600000 ms, one hour) is compared, so a system zone with that
        // standard offset is kept even if its DST rules differ.
        if(rawOffset!=3600000)
        {
            TimeZone tz = TimeZone.getTimeZone("Europe/Bratislava");
            mycal.setTimeZone(tz);    
            JDLogger.MsgW("Setting timezone to: CET/CEST");
        }        
        
    }
    
    /**
     * month is 0-based as in Calendar; milliseconds are zeroed so the same fields always give the
     * same result.
     */
    public void setTime(int year, int month, int dayOfMonth, int hour, int minute, int sec)
    {
        mycal.set(year, month, dayOfMonth, hour, minute, sec);
        mycal.set(Calendar.MILLISECOND, 0);
    }
    
    public long getTimeInMillis()
    {
        return mycal.getTimeInMillis();
    }
    
    public String getTimeDateString()
    {
       String res = "" + mycal.get(Calendar.DAY_OF_MONTH) + "." + (mycal.get(Calendar.MONTH) + 1) + ". " + mycal.get(Calendar.YEAR) + " " +
                                 mycal.get(Calendar.HOUR_OF_DAY) + ":" + mycal.get(Calendar.MINUTE) + ":" + mycal.get(Calendar.SECOND) 
                                        +":" + mycal.get(Calendar.MILLISECOND);
       
       TimeZone timeZone = mycal.getTimeZone();
       int rawOffset = timeZone.getRawOffset();
       res += " offset:"+rawOffset;
       
       // DST_OFFSET is in milliseconds, e.g. 3600000 while CEST applies and 0 in winter.
       int dstSavings = mycal.get(Calendar.DST_OFFSET);
       res += " dstSavings:"+dstSavings;

       return res;
    }
        
    public String getTimeDateStringUTC()
    {
        // Copies the instant, not the fields, so local 14:00 CEST shows as 12:00 here.
        mycalUTC.setTimeInMillis(mycal.getTimeInMillis());
       String res = "" + mycalUTC.get(Calendar.DAY_OF_MONTH) + "." + (mycalUTC.get(Calendar.MONTH) + 1) + ". " + mycalUTC.get(Calendar.YEAR) + " " +
                                 mycalUTC.get(Calendar.HOUR_OF_DAY) + ":" + mycalUTC.get(Calendar.MINUTE) + ":" + mycalUTC.get(Calendar.SECOND) 
                                        +":" + mycalUTC.get(Calendar.MILLISECOND);
       
       TimeZone timeZone = mycalUTC.getTimeZone();
       int rawOffset = timeZone.getRawOffset();
       res += " offset:"+rawOffset;
       
       int dstSavings = mycalUTC.get(Calendar.DST_OFFSET);
       res += " dstSavings:"+dstSavings;

       return res;
    }
    
    
    /**
     * Only logs the detected system zone to stdout; constructing the parser is the whole test.
     */
    public static void main(String []args)
    {
                JDLogger.addLogDev(new JDLogWriterStdOut());
		JDLogger.setAll(true);
                
		new JDTimeDateParser();
                
    }
    
}
