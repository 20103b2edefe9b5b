package rentano;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Statistic of events. For every object name it keeps a map of its events,
 * keyed by the event text.
 * If event is unique with key object and event in Map then is added to List
 */
public class JDEventStatistic {

    /**
     * Object name maps to a map of event text to the single stored copy that counts repeats of
     * that event.
     */
    private Map<String, Map<String, JDUniEvent>> statisticMap;

    private int lastKnownItemCount;

    private List<JDUniEvent> items;

    private int itemCount;

    public JDEventStatistic() {
        this.statisticMap = new HashMap<String, Map<String, JDUniEvent>>();
        lastKnownItemCount = 0;
        items = new ArrayList<JDUniEvent>();
    }

    /**
     * Adds the event to the statistic unless its log type is EVTYPE_LOG_STATATISTICDATA_NO
     * @param event
     */
    public synchronized void addEvent2Stat(JDUniEvent event) {

        if (event.getEventLogType() != JDUniEvent.EVTYPE_LOG_STATATISTICDATA_NO) {
            Map<String, JDUniEvent> objStatMap = statisticMap.get(event.getObjectName());

            /** 
             * If object in statistic is NOT in map
             */
            if (objStatMap == null) {
                /**
                 * We create new submap 2 event for object
                 */
                objStatMap = new HashMap<String, JDUniEvent>();

                /**
                 * To object statistal map added
                 */
                statisticMap.put(event.getObjectName(), objStatMap);

                // itemCount counts one header row per object plus one row per distinct event,
                // matching the list built in updateItems. For example, two objects with three
                // distinct events in total give 5.
                itemCount++;
            }//end object
            /**
             * Get event from submap with key from event param
             */
            JDUniEvent evStat = objStatMap.get(event.getEvent());

            /**
             * If event is NOT in list returned key is added to list
             */
            if (evStat == null) {
                /**
                 * we get copy of event and add 2 submap with key of event
                 * This event is returned from getStats for object
                 */
                evStat = event.getCopy();
                // Only the first occurrence is copied. Its priority and log type stay those of the
                // first event.
                itemCount++;
                objStatMap.put(event.getEvent(), evStat);
            } else {
                /**
                 *  New event with same key is every time added in statistic, as last event
                 */
                evStat.add();
                // A repeat only raises the count and moves the time to the newest occurrence.
                evStat.setTimeinmillis(event.getTimeinmillis());
            }
        }//end if 
    }

    /**
     * Returns the internal list. A rebuild replaces it rather than changing it, so holders of an
     * earlier result see no new rows until they call again.
     */
    public synchronized List<JDUniEvent> getStats() {
        updateItems();
        return items;
    }

    public synchronized int getItemCount() {
        return itemCount;
    }

    private void updateItems() {
        if (lastKnownItemCount != itemCount) {
            /**
             * We create array list with capaticy of all events in statistic
             */
            items = new ArrayList<JDUniEvent>(itemCount);

            /**
             * We create list with object which contain event statistic with event type as key
             */
            Collection<Map<String, JDUniEvent>> values = statisticMap.values();

            /**
             * for all map we get list with event sof object
             */
            for (Map<String, JDUniEvent> objEventMap : values) {
                Collection<JDUniEvent> eventVals4Obj = objEventMap.values();
                boolean addHeader = true;
                for (JDUniEvent jDUniEvent : eventVals4Obj) {
                    if(addHeader){
                        // The header row is added before the object's first event, so it leads
                        // each object's group.
                        items.add(new JDUniEvent(jDUniEvent.getObjectName()));
                        addHeader = false;
                    }
                     items.add(jDUniEvent);
                }
            }
            
            /**
             * There is sorted all events by name of object as comperation token
             */
            Collections.sort(items,new Comparator<JDUniEvent>() {

                @Override
                public int compare(JDUniEvent o1, JDUniEvent o2) {
                    return o1.getObjectName().compareTo(o2.getObjectName());                
                }
            });
        }
    }
}
