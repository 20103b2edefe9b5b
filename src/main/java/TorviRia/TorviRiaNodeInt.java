/*
 * Integer leaf, stored with putInt under its internal name. It uses the same first-call
 * initialisation and one-step undo as the boolean leaf.
 */
package TorviRia;

import java.util.prefs.Preferences;

import javax.xml.bind.annotation.XmlTransient;

public class TorviRiaNodeInt extends TorviRiaNodeBase {

	int value;
	@XmlTransient
	int oldValue;

	/**
	 * Only the very first setValue on an instance skips change tracking. clearChange does not
	 * reset this flag.
	 */
	@XmlTransient
	boolean firstSet = true;

	public TorviRiaNodeInt(String internalGroup,String internalName,String name, String description, int value) {
		super(internalGroup,internalName,name,description);
		this.value=value;
	}

	public TorviRiaNodeInt(){

	}

	public int getValue() {
		return value;
	}

	/**
	 * For example, setValue(5) followed by setValue(7) leaves value 7, oldValue 5 and the change
	 * flag set, so clearChange returns the value to 5.
	 */
	public void setValue(int value) {
		if(firstSet){
			this.value=value;
			firstSet=false;				
		} else {
			changed=true;
			oldValue=this.value;
			this.value = value;			
		}
	}

	public String toString() {
		return ""+value;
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
		p.putInt(internalName, value);

	}

	@Override
	public void getFromPreferences(Preferences p) {
		try{
			// getInt falls back to the current value when the key is absent or is not an integer.
			value=p.getInt(internalName, value);
		} catch(Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public String getTypeAsString() {
		return "Integer";
	}

	@Override
	public String getValueAsString() {
		return ""+getValue();
	}

}
