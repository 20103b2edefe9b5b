package rentano;

import java.awt.Color;

import valvozo.JDTimeDate;

/**
 * One log event. In the statistic it is also the stored copy whose count and time later events
 * update.
 */
public class JDUniEvent {

    /**
     * NO keeps an event out of the statistic. JDEventStatistic tests only for NO, so ALL and
     * JUST_COUNTER are treated alike there.
     */
    public static final int EVTYPE_LOG_STATATISTICDATA_NO = 0;

    public static final int EVTYPE_LOG_STATATISTICDATA_ALL = 1;

    public static final int EVTYPE_LOG_STATATISTICDATA_JUST_COUNTER = 2;

    /**
     * Error
     */
    public static final int ERR = 0;

    /**
     * Warning
     */
    public static final int WRN = 1;

    /**
     * Just log pure information
     */
    public static final int INF = 2;

    /**
     * Uncritical Debug information
     */
    public static final int DBG = 3;
    
    /**
     * Priority of a header row in the statistic table
     */
    public static final int HEADER = 10000;

    /**
     * A value of 0 or less shows as a blank time cell in both table models.
     */
    private long timeinmillis;

    /**
     * Whether the event goes to the statistic
     */
    private int eventLogType;

    /**
     * Name of object
     */
    private String objectName;

    /**
     * Event as string
     */
    private String event;

    /**
     * Event priority
     */
    private int priority;

    /**
     * Count
     */
    private int count = 1;

    /**
     * this object with event name, priority INF
     *
     * @param objectName short name of object
     * @param Event the event, needle to be careful, to not have to much events
     * from the same object
     * @param eventLogType whether the event goes to the statistic
     */
    public JDUniEvent(String objectName, String Event, int eventLogType) {
        this(System.currentTimeMillis(), eventLogType, objectName, Event, INF);
    }

    /**
     * this object with event name
     *
     * @param objectName short name of object
     * @param Event the event, needle to be careful, to not have to much events
     * from the same object
     * @param eventLogType whether the event goes to the statistic
     * @param priority event priority
     */
    public JDUniEvent(String objectName, String Event, int eventLogType, int priority) {
        this(System.currentTimeMillis(), eventLogType, objectName, Event, priority);
    }

    /**
     *
     * @param timeinmillis
     * @param eventLogType
     * @param objectName
     * @param Event
     * @param priority
     */
    public JDUniEvent(long timeinmillis, int eventLogType, String objectName, String Event, int priority) {
        this.timeinmillis = timeinmillis;
        this.eventLogType = eventLogType;
        this.objectName = objectName;
        this.event = Event;
        this.priority = priority;
    }
    
    /**
     * Header row for the given object
     *
     * @param objectName
     */
    public JDUniEvent(String objectName) {
        // A header has time 0 and log type NO, so it has a blank time and would be skipped if
        // passed to the statistic.
        this(0,EVTYPE_LOG_STATATISTICDATA_NO,objectName,"",HEADER );
    }

    /**
     * Leaves time 0, log type 0 (NO) and priority 0 (ERR).
     */
    public JDUniEvent(String objectName, String Event) {
        this.objectName = objectName;
        this.event = Event;
    }

    public String getObjectName() {
        return objectName;
    }

    public void addPrefix2ObjectName(String prefix) {
        objectName = prefix + "_" + objectName;
    }

    public void addSuffix2ObjectName(String suffix) {
        objectName = objectName + "_" + suffix;
    }

    public String getEvent() {
        return event;
    }

    public long getTimeinmillis() {
        return timeinmillis;
    }

    public int getEventLogType() {
        return eventLogType;
    }

    public int getPriority() {
        return priority;
    }

    public Color getPriorityAsColor() {
        Color res = null;
        switch (priority) {
            case ERR:
                res = Color.red;
                break;
            case WRN:
                res = Color.orange;
                break;
            case INF:
                res = Color.WHITE;
                break;
            case DBG:
                res = Color.GRAY;
                break;
            default:
                res = Color.MAGENTA;
                break;
        }
        return res;
    }

    public String getPriorityAsString() {
        String res = "UNK";
        switch (priority) {
            case ERR:
                res = "ERR";
                break;
            case WRN:
                res = "WRN";
                break;
            case INF:
                res = "INF";
                break;
            case DBG:
                res = "DBG";
                break;
            default:
                res = "UNK";
                break;

        }
        return res;
    }

    public int getCount() {
        return count;
    }

    public void add() {
        count++;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setTimeinmillis(long timeinmillis) {
        this.timeinmillis = timeinmillis;
    }
    
     public String toLogString() {
        return JDTimeDate.getTimeDateStringInUTC(timeinmillis) + " "
                + getPriorityAsString() + " "
                + objectName + " "
                + event;
    }

    /**
     * The copy starts with count 1 whatever this object's count is.
     */
    public JDUniEvent getCopy() {
        return new JDUniEvent(timeinmillis, eventLogType, objectName, event, priority);
    }

}
