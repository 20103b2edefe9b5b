/*
 * Path leaf that holds a file or directory path as text, with a directory flag and an optional
 * extension written as DIR and EXT elements. getValue adds the platform separator to directory
 * paths. set2Preferences expands a USER_HOME prefix against the user.home property, creating a
 * missing subdirectory first, and stores the result. getFromPreferences reads the stored string
 * back unchanged.
 */
package TorviRia;

import java.io.File;
import java.util.prefs.Preferences;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;

import valvozo.JDFilePath;

public class TorviRiaNodePath extends TorviRiaNodeBase{
	
	
	String value;
	
	@XmlElement(name="DIR")
	protected boolean dir;
	
	@XmlElement(name="EXT")
	protected String extension;
	
	@XmlTransient
	String oldValue;
	
	public TorviRiaNodePath(){
	}
	
	/**
	 * Leaves dir false, so getValue returns the path without adding a separator.
	 */
	public TorviRiaNodePath(String internalGroup,String internalName,String name, String description, String extension,String value){
		super(internalGroup,internalName,name,description);		
		this.extension=extension;
		this.value=value;
	}

	/**
	 * Leaves extension null.
	 */
	public TorviRiaNodePath(String internalGroup,String internalName,String name, String description, boolean dir,String value){
		super(internalGroup,internalName,name,description);		
		this.dir=dir;
		this.value=value;
	}
	
	/**
	 * A directory always ends with the separator, e.g. "/tmp" becomes "/tmp/" where the separator
	 * is "/"; a file path is returned as it is.
	 */
	public String getValue() {
		String res=null;
		if (dir && !value.endsWith(File.separator)){
			res=value+File.separator;
		} else {
			res=value;
		}			
		return res;
	}

	public void setValue(String value) {
		// Tracking depends on a non-null current value, not on a first-call flag. A value given to
		// the constructor therefore makes even the first setValue count as a change.
		if(this.value!=null){
			changed=true;
			oldValue=this.value;
			this.value = value;
		} else {
			this.value = value;
		}
	}


	@Override
	public void clearChange() {
		if(changed){
			value=oldValue;
			changed=false;
		}
	}

	@Override
	public void set2Preferences(Preferences p) {
		// USER_HOME alone stores the user.home property as it is. For USER_HOME/x, every
		// USER_HOME/ is removed and the rest is appended to the home directory as returned by
		// JDFilePath.getPathToDirWithEndSlash.
		if (value.equals("USER_HOME")){
			p.put(internalName, System.getProperty("user.home"));			
		} else if (value.startsWith("USER_HOME/")){
			String dir=value.replaceAll("USER_HOME/", "");
			File fdir=new File(JDFilePath.getPathToDirWithEndSlash(System.getProperty("user.home"))+dir);
			if (!fdir.exists()){
				// mkdir creates a single directory level. The absolute path is stored whether or
				// not it succeeds.
				fdir.mkdir();
			}
			p.put(internalName, fdir.getAbsolutePath());
		} else {
			p.put(internalName, value);	
		}
	}

	@Override
	public void getFromPreferences(Preferences p) {
		try{
			// After a save, the expanded absolute path is read back in place of the USER_HOME
			// form. An absent key keeps the current value.
			value=p.get(internalName, value);
		} catch(Exception e){
			e.printStackTrace();
		}

	}

	public boolean isDir() {
		return dir;
	}

	public String getExtension() {
		return extension;
	}

	public String toString() {
		return value;
	}

	@Override
	public String getTypeAsString() {
		return "Path";
	}

	@Override
	public String getValueAsString() {
		return ""+getValue();
	}
	
	

}
