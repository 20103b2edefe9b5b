/*
 * Common base of the configuration tree entries. It holds a display name, a description, an
 * internal group and an internal name, and a change flag that is excluded from XML. The internal
 * name is the key that the leaf subclasses use in preferences. Subclasses supply preference
 * storage, undo of a pending change and the type and value strings used for documentation.
 */
package TorviRia;

import java.util.prefs.Preferences;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;

public abstract class TorviRiaNodeBase  {

	protected String name;
	protected String description;
	
	@XmlElement (name="CFG_NAME")
	protected String internalName;

	@XmlElement (name="CFG_GROUP")
	protected String internalGroup;
	
	@XmlTransient
	boolean changed;

	
	public String getName() {
		return name;
	}

	public String getDescription() {
		if (description==null) return null;
		// Each literal /br becomes an HTML <br>, so "a/brb" gives "a<br>b". A null description
		// stays null.
		return description.replaceAll("/br", "<br>");
	}

	
	public void setName(String name) {
		this.name = name;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getInternalName() {
		return internalName;
	}

	public String getInternalGroup() {
		return internalGroup;
	}

	public TorviRiaNodeBase(){
		super();

	}
	
	
	public TorviRiaNodeBase(String internalGroup,String internalName){
		// The internal name also serves as the display name, and the group as the description.
		this(internalGroup,internalName,internalName,internalGroup);
	}


	public TorviRiaNodeBase(String internalGroup,String internalName,String name, String description){
		this.name=name;
		this.description=description;
		this.internalName=internalName;
		this.internalGroup=internalGroup;
	}


	public String toString(){
		return name;
	}

	public boolean isChanged() {
		return changed;
	}

	/**
	 * Keeps the current value and only drops the flag, whereas clearChange in the subclasses
	 * restores the previous value.
	 */
	public void acceptChange(){
		changed=false;
	}
	
	public abstract void clearChange();
	
	public abstract void set2Preferences(Preferences p);
	
	public abstract void getFromPreferences(Preferences p);
	
	public abstract String getTypeAsString();
	
	public abstract String getValueAsString();

}
