/*
 * Tests JDPreferences against the Java Preferences API. Before openPrefs, reads return the
 * defaults and writes are dropped; afterwards, values persist in the user node and survive a new
 * instance. The first assertion requires the userRoot property to end in "prefs", and a nanoTime
 * suffix gives each run a fresh node that is removed at the end.
 */
package valvozo;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Hashtable;
import java.util.prefs.Preferences;

import org.junit.jupiter.api.Test;

import brivolio.BrivoLioPrefs;

class JDPreferencesTest {

    @Test
    void defaultsUntilOpenedThenStoredValues() throws Exception {
        assertTrue(System.getProperty("java.util.prefs.userRoot").endsWith("prefs"));
        String name = "libtests" + System.nanoTime();
        Hashtable<String, String> def = new Hashtable<>();
        def.put("k", "v");
        def.put("k2", "v2");
        JDPreferences p = new JDPreferences(def, "/" + name);
        assertTrue(p.isfirstRun());
        // Before openPrefs, setValue is ignored and the default still answers.
        p.setValue("k", "dropped");
        assertEquals("v", p.getValue("k"));
        // Opening a new node reports a first run and copies the defaults in, which is why k2 is
        // found in the node.
        assertEquals("first run\nPrefsPath:/" + name + "\n", JDLoggerTest.out(p::openPrefs));
        Preferences node = Preferences.userRoot().node(name);
        assertEquals("v2", node.get("k2", null));
        p.setValue("k", "w");
        assertEquals("w", p.getValue("k"));
        assertEquals("w", node.get("k", null));

        JDPreferences again = new JDPreferences(def, "/" + name);
        assertFalse(again.isfirstRun());
        assertEquals("not first run\nPrefsPath:/" + name + "\n", JDLoggerTest.out(again::openPrefs));
        assertEquals("w", again.getValue("k"));
        // removePrefs empties the node's keys but keeps the node, so reads fall back to the
        // defaults; the node is deleted by hand afterwards.
        JDLoggerTest.out(again::removePrefs);
        assertEquals(0, node.keys().length);
        assertEquals("v", again.getValue("k"));
        assertTrue(Preferences.userRoot().nodeExists(name));
        node.removeNode();

        // BrivoLioPrefs supplies its own defaults and the /jdlic node path.
        JDPreferences lic = new BrivoLioPrefs().getPrefs();
        assertEquals("/", lic.getValue(BrivoLioPrefs.LICPATH));
        assertEquals("", lic.getValue(BrivoLioPrefs.LANG));
        assertTrue(JDLoggerTest.out(lic::openPrefs).endsWith("PrefsPath:/jdlic\n"));
    }
}
