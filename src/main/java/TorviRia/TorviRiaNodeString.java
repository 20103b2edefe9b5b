/*
 * Text leaf, stored with put and get under its internal name. Change tracking starts once a
 * non-null value is present, so after construction with a value, even the first setValue is a
 * change that clearChange can undo.
 */
package TorviRia;

import java.util.prefs.Preferences;

import javax.xml.bind.annotation.XmlTransient;

public class TorviRiaNodeString extends TorviRiaNodeBase {

	String value;

	@XmlTransient
	String oldValue;

	public TorviRiaNodeString(){
	}
	
	public TorviRiaNodeString(String internalGroup,String internalName,String name, String description, String value){
		super(internalGroup,internalName,name,description);
		this.value=value;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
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
		// Preferences.put throws NullPointerException for a null value, so a leaf whose value is
		// still null cannot be written.
		p.put(internalName, value);

	}

	@Override
	public void getFromPreferences(Preferences p) {
		try{
			// An absent key keeps the current value.
			value=p.get(internalName, value);
		} catch(Exception e){
			e.printStackTrace();
		}

	}
	public String toString() {
		return value;
	}

	@Override
	public String getTypeAsString() {
		return "String";
	}

	@Override
	public String getValueAsString() {
		return ""+getValue();
	}

	
}
