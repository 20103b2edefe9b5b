/*
 * Keeps a table of configuration values in a node named after the application under the user
 * preferences root, with one child node per group. The constructor opens that node right away. If
 * the node already existed, each value node reads its key from its group child. If it did not, the
 * node is created and the values are written there as defaults. jdPrefs is replaced by the
 * application node while opening, and every later instance call works on it. Failures while
 * opening, loading, writing defaults or clearing end the process with status 1.
 */
package TorviRia;

import ZalreLio.JDObjTable;

import java.util.Enumeration;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

/**
 * Keeps a TorviRia_2 table of values in a per-application node under the user preferences root, with
 * one child node per group.
 */
public class TorviRia2Preferences {

	/**
	 * Starts as the user root and is replaced by the application node in openPrefs.
	 */
	Preferences jdPrefs=Preferences.userRoot();


	String jDsAppName;
	TorviRia_2 defaults;
	/**
	 * Set in openPrefs once the application node is selected. While it is false, getGroup returns
	 * null and the other instance methods do nothing.
	 */
	boolean opened;

	public TorviRia2Preferences(TorviRia_2 _defaults,String _appName){
		jDsAppName=_appName;
		defaults=_defaults;
		opened=false;
		// Because the node is opened here, a new instance has already either loaded stored values
		// into the defaults table or written the defaults out.
		this.openPrefs();
	}

	public Preferences getGroup(String groupName){
		if (opened){
				// node() creates a missing child, so an unknown group gives an empty node, not
				// null.
				return jdPrefs.node(groupName);
		} else {
			return null;
		}
	}
	
	
	public void commitChanges(){
		try{
			if (opened){
				// flush pushes the application node and its descendants to the backing store. A
				// failure is only printed.
				jdPrefs.flush();
			}
		} catch(Exception e){
			e.printStackTrace();
		}
	}

	

	private void openPrefs(){		
		try{

			// This check must run before node() below, because node() creates the node and would
			// make it always exist.
			if (jdPrefs.nodeExists(jDsAppName)){
				jdPrefs=jdPrefs.node(jDsAppName);
				System.out.println("not first run");
				// opened must be set before loadPreferences, which does nothing while it is false.
				opened=true;
				loadPreferences();				
			} else {
				System.out.println("first run");
				jdPrefs=jdPrefs.node(jDsAppName);
				opened=true;
				setDefaults();
			}
			System.out.println("PrefsPath:"+jdPrefs.absolutePath());

		}catch(Exception e){
			e.printStackTrace();
			System.exit(1);
		}

	}

	/**
	 * Removes the whole application node and its subtree without needing an instance. Nothing
	 * happens if the node is absent.
	 */
	public static void removePrefs(String appName){

		Preferences jdPrefs=Preferences.userRoot();
		try{
			if (jdPrefs.nodeExists(appName)){
				jdPrefs=jdPrefs.node(appName);
				jdPrefs.removeNode();	
			}
		} catch(BackingStoreException ex){
			ex.printStackTrace();
		}

	}
	
	/**
	 * Clears the keys of the application node and of each group child node; the nodes remain.
	 */
	public void removePrefs(){

		if (opened){
			try{
				System.out.println("removing...");
				jdPrefs.clear();			
				for (String group : jdPrefs.childrenNames()){
					jdPrefs.node(group).clear();
				}
			}catch(Exception e){
				e.printStackTrace();
				System.exit(1);
			}
		}
	}

	/**
	 * For each group in the defaults table, every value node writes its key into that group's
	 * child node, and the child is created where needed.
	 */
	public void setDefaults(){

		if (opened){
			try{
				System.out.println("setting defaults");

				JDObjTable<TorviRia_2.TorviRiaNodeHolder> table=defaults.getMainNodeTable();
				Enumeration<String> e=table.groupElements();
				while(e.hasMoreElements()){
					String group=e.nextElement();
					Preferences p=jdPrefs.node(group);
					Enumeration<TorviRia_2.TorviRiaNodeHolder> ee=table.elementsInGroup(group);
					while(ee.hasMoreElements()){
						TorviRia_2.TorviRiaNodeHolder torviRiaNodeHolder=ee.nextElement();
						TorviRiaNodeBase nb=torviRiaNodeHolder.getCfgNode();
						nb.set2Preferences(p);
					}
				}
			}catch(Exception e){
				e.printStackTrace();
				System.exit(1);
			}
		}
	}

	/**
	 * Mirror of setDefaults. Each value node reads its key and passes its current value as the
	 * fallback, so a missing key keeps the default.
	 */
	public void loadPreferences(){
		if (opened){			
			try{
				System.out.println("loading preferences");

				JDObjTable<TorviRia_2.TorviRiaNodeHolder> table=defaults.getMainNodeTable();
				Enumeration<String> e=table.groupElements();
				while(e.hasMoreElements()){
					String group=e.nextElement();
					// A group missing from storage is only reported. node() then creates it empty,
					// so its values stay at their defaults.
					if (!jdPrefs.nodeExists(group)){
						System.out.println("warning unknown node:"+group);
					}
					Preferences p=jdPrefs.node(group);
					
					Enumeration<TorviRia_2.TorviRiaNodeHolder> ee=table.elementsInGroup(group);
					while(ee.hasMoreElements()){
						TorviRia_2.TorviRiaNodeHolder torviRiaNodeHolder=ee.nextElement();
						TorviRiaNodeBase nb=torviRiaNodeHolder.getCfgNode();
						nb.getFromPreferences(p);
					}
				}
			}catch(Exception e){
				e.printStackTrace();
				System.exit(1);
			}
		}
	}






	public static void main(String[] args) {		
			
	
	}



}
