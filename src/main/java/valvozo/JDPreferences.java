/*
 * Wraps java.util.prefs under a per-application node in the user tree, backed by a table of String
 * defaults. openPrefs must be called first: until then getValue returns only defaults, and
 * setValue, setDefaults and removePrefs do nothing. On the first run the application node is
 * created and filled with the defaults. Store errors in openPrefs, isfirstRun, removePrefs and
 * setDefaults end the process with exit status 1.
 */
package valvozo;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.prefs.Preferences;

// simple layer over java preferences JDs specific
public class JDPreferences {

  /**
   * Starts as the user root; openPrefs replaces it with the application node, which all later
   * reads and writes use.
   */
  Preferences jdPrefs = Preferences.userRoot(); //JDs prefs node
  Preferences systemPrefs;
  String jDsAppName;
  /**
   * Expected to map String keys to String values, since values are cast to String when read.
   */
  Hashtable defaults;
  boolean opened;

  // constructor
  public JDPreferences(Hashtable _defaults, String _appName) {
    jDsAppName = _appName;
    defaults = _defaults;
    opened = false;
  }

  /**
   * Prints the children and keys of any node under the user or system root, filling missing values
   * from defaults; failures are printed and not fatal.
   */
  public void showPrefs(boolean _user, String _node) {

    Preferences prf;
    if (_user) {
      prf = Preferences.userRoot();
    } else {
      prf = Preferences.systemRoot();
    }

    System.out.println("------[Prefs node: \"" + _node + "\" ]-------");
    try {
      String[] childs = prf.node(_node).childrenNames();
      System.out.println("childs");
      for (int i = 0; i < childs.length; i++) {
        System.out.println("\t" + childs[i]);
      }
      String[] keys = prf.node(_node).keys();
      System.out.println("keys");
      for (int i = 0; i < keys.length; i++) {
        String val = prf.node(_node).get(keys[i], (String) defaults.get(keys[i]));
        System.out.println("\t key:" + keys[i] + " val:" + val);
      }

    } catch (Exception e) {
      e.printStackTrace();
    }
    System.out.println("-------------------------------------------");
  }

  public void openPrefs() {

    try {
      // nodeExists must come before node(), because node() creates the node, and this check is
      // what tells a first run apart.
      if (jdPrefs.nodeExists(jDsAppName)) {
        jdPrefs = jdPrefs.node(jDsAppName);
        System.out.println("not first run");
        opened = true;

      } else {
        System.out.println("first run");
        jdPrefs = jdPrefs.node(jDsAppName);
        opened = true;
        setDefaults();
      }
      System.out.println("PrefsPath:" + jdPrefs.absolutePath());
    } catch (Exception e) {
      e.printStackTrace();
      System.exit(1);
    }
  }

  public boolean isfirstRun() {
    boolean res = false;
    try {
      // Looks for a child named jDsAppName under whatever node jdPrefs holds at the time; before
      // openPrefs that is the user root.
      if (!jdPrefs.nodeExists(jDsAppName)) {
        res = true;
      }
    } catch (Exception e) {
      System.exit(1);
    }
    return res;
  }

  public void removePrefs() {
    if (opened) {
      try {
        System.out.println("removing...");
        // clear removes the keys of the application node; the node itself stays.
        jdPrefs.clear();
      } catch (Exception e) {
        e.printStackTrace();
        System.exit(1);
      }

    }

  }

  public void setDefaults() {
    if (opened) {
      try {
        Enumeration e = defaults.keys();
        while (e.hasMoreElements()) {
          Object key = e.nextElement();
          jdPrefs.put((String) key, (String) defaults.get(key));
        }
      } catch (Exception e) {
        e.printStackTrace();
        System.exit(1);
      }
    }
  }

  public String getValue(String _key) {
    if (opened) {
      // A key missing from the store falls back to its default, and to null if it has no default
      // either.
      return jdPrefs.get(_key, (String) defaults.get(_key));
    } else {
      return (String) defaults.get(_key);
    }
  }

  public void setValue(String _key, String _value) {
    if (opened) {
      jdPrefs.put(_key, _value);
    }
  }

  public static void main(String[] args) {

    Hashtable myPrefsDict = new Hashtable();
    myPrefsDict.put(new String("dbDirPath"), new String("/diag"));
    myPrefsDict.put(new String("filterDirPath"), new String("/filters"));
    myPrefsDict.put(new String("scenarioDirPath"), new String("/scenarios"));
    JDPreferences prefs = new JDPreferences(myPrefsDict, "/diagExplorer2");

    prefs.openPrefs();
    prefs.setDefaults();
    prefs.showPrefs(true, "");
    prefs.showPrefs(true, "diagExplorer2");

    prefs.setValue("dbDirPath", "/mojskaredyaddresar");
    System.out.println("Get:" + prefs.getValue("dbDirPath"));
    prefs.showPrefs(true, "diagExplorer2");

    prefs.removePrefs();

    prefs.showPrefs(true, "");
    prefs.showPrefs(true, "diagExplorer2");

  }
}
