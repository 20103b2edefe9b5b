/*
 * Boolean leaf, stored with putBoolean under its internal name. The first setValue only
 * initialises the value, and each later call records the previous value and flags a change that
 * clearChange reverts.
 */
package TorviRia;

import java.util.prefs.Preferences;

public class TorviRiaNodeBool extends TorviRiaNodeBase {

	boolean value,oldValue;
	/**
	 * Neither clearChange nor acceptChange resets this flag.
	 */
	boolean firstSet = true;

	public TorviRiaNodeBool(){
	}

	public TorviRiaNodeBool(String internalGroup,String internalName,String name, String description,boolean value){
		super(internalGroup,internalName,name,description);
		this.value=value;
	}

	public boolean isValue() {
		return value;
	}

	public void setValue(boolean value) {
		if(firstSet){
			this.value=value;
			firstSet=false;
		} else {
			// oldValue is overwritten on every call, so the setting sequence true, false, true
			// gets reverted to false.
			oldValue=this.value;
			this.value = value;
			changed=true;
		}
	}

	public String toString() {
		return String.valueOf(value);
	}

	@Override
	public void clearChange() {
		if(changed){
			changed=false;
			value=oldValue;		
		}

	}

	@Override
	public void set2Preferences(Preferences p) {
		p.putBoolean(internalName, value);		
	}

	@Override
	public void getFromPreferences(Preferences p) {
		try{
			// A missing key, or one whose text is not true or false, keeps the current value.
			value=p.getBoolean(internalName, value);
		} catch(Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public String getTypeAsString() {
		return "Bool";
	}

	@Override
	public String getValueAsString() {
		return "" + value;
	}

}
