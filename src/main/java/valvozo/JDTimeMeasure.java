/*
 * Lazily creates one JDDiffTime per string key and hands it out, so all callers using the same key
 * share one measuring object.
 */
package valvozo;

import java.util.HashMap;

public class JDTimeMeasure {

    
    private final static HashMap<String,JDDiffTime> instances = new HashMap<>();
    

    private JDTimeMeasure()
    {
    }

    
    public static JDDiffTime getInstance(String key)
    {
        // Locking the map makes the look-up and insert one step, so two threads asking for a new
        // key at once get the same instance; entries are never removed.
        synchronized(instances)
        {
            JDDiffTime instance = instances.get(key);
            
            if(instance==null)
            {
                instance = new JDDiffTime();
                instances.put(key, instance);
            }    
            
            return instance;
        }    
    }
    
    
    public static void main(String []args)
    {
        JDDiffTime td = JDTimeMeasure.getInstance("meradlo1");
        System.out.println(td.toString());
    }



    
}
