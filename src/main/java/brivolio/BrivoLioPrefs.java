/*
 * Sets up defaults for two preferences, a "/" license path and an empty language, and wraps them
 * in a JDPreferences bound to "/jdlic", which getPrefs returns.
 */
package brivolio;

import java.util.Hashtable;

import valvozo.JDPreferences;

public class BrivoLioPrefs {
    public static final String LICPATH = "licpath";
    public static final String LANG = "language";
    Hashtable myPrefsDict=new Hashtable();
    JDPreferences prefs;
    public BrivoLioPrefs(){

        myPrefsDict.put(new String(LICPATH),new String("/"));
        myPrefsDict.put(new String(LANG),new String(""));
        prefs = new JDPreferences(myPrefsDict,"/jdlic");
    }
    public JDPreferences getPrefs(){
        return prefs;
    }
}
