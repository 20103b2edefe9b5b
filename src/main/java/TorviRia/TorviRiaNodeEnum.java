/*
 * Choice leaf whose value is an index into vals, which is serialised as EVALUE elements.
 * Preferences store the index as an int, while toString and getValueAsString return the label at
 * that index. setValue uses the same first-call initialisation and one-step undo as the boolean
 * leaf.
 */
package TorviRia;

import java.util.Vector;
import java.util.prefs.Preferences;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;

public class TorviRiaNodeEnum extends TorviRiaNodeBase {

	@XmlElement(name="EVALUE")
	protected Vector<String> vals;
	int value;
	@XmlTransient
	int oldValue;

	@XmlTransient
	boolean firstSet = true;

	public TorviRiaNodeEnum (){
	}
	
	public TorviRiaNodeEnum (String internalGroup,String internalName, String name, String description,Vector<String> vals, int value){
		super(internalGroup,internalName,name,description);
		this.vals=vals;
		this.value=value;
	}

	public Vector<String> getEnumVals() {
		return vals;
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		if(firstSet){
			this.value=value;
			firstSet=false;
		} else {
			oldValue=this.value;
			this.value = value;
			changed=true;
		}
	}

	public String toString() {
		// The index is not range-checked. With vals e1, e2, e3 and value 1 this returns e2, and a
		// value of 3 throws ArrayIndexOutOfBoundsException.
		return vals.get(value);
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
			// The stored index is read back without being checked against the size of vals.
			value=p.getInt(internalName, value);
		} catch(Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public String getTypeAsString() {
		return "Enum";
	}

	@Override
	public String getValueAsString() {
		return toString();
	}

}
