/*
 * Branch of the configuration tree, mapped by JAXB to a CFG element. Value leaves go into values
 * and are written as INT, BOOL, STRING, ENUM or PATH elements according to their class. Child
 * branches go into nodes as CFG_NODE elements. addNode sorts each added entry into one of the two
 * lists, and the lookups search them in order by display name. The preferences methods are empty
 * for a branch, so only leaves store values.
 */
package TorviRia;

import java.util.Vector;
import java.util.prefs.Preferences;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement (name="CFG")
public class TorviRiaNode extends TorviRiaNodeBase {

	@XmlElements({
		@XmlElement (name="INT",type=TorviRiaNodeInt.class),
		@XmlElement (name="BOOL",type=TorviRiaNodeBool.class),
		@XmlElement (name="STRING",type=TorviRiaNodeString.class),
		@XmlElement (name="ENUM",type=TorviRiaNodeEnum.class),
		@XmlElement (name="PATH",type=TorviRiaNodePath.class)
	})
	protected Vector<TorviRiaNodeBase> values;
	
	@XmlElement (name="CFG_NODE")
	protected Vector<TorviRiaNode> nodes;


	public TorviRiaNode(){
		values=new Vector<TorviRiaNodeBase>();
		nodes=new Vector<TorviRiaNode>();

	}

	public TorviRiaNode(String group,String internalName,String name, String description){
		super(group,internalName,name,description);
		values=new Vector<TorviRiaNodeBase>();
		nodes=new Vector<TorviRiaNode>();

	}

	// A TorviRiaNode argument goes to nodes. Any other subclass goes to values.
	public void addNode(TorviRiaNodeBase node){
		if (node instanceof TorviRiaNode){
			nodes.add((TorviRiaNode)node);			
		} else {
			values.add(node);
		}		
	}

	// Matches on display name, not internalName. The first match wins, and null means nothing
	// matched.
	public TorviRiaNode getNode(String name){
		for (int i=0;i<nodes.size();i++) {
			TorviRiaNode node = nodes.elementAt(i);
			if (node.getName().equals(name)){
				return node;
			}
		}
		return null;
	}


	public TorviRiaNodeBase getValue(String name){
		for (int i=0;i<values.size();i++) {
			TorviRiaNodeBase torviRiaNodeBase = values.elementAt(i);
			if (torviRiaNodeBase.getName().equals(name)){
				return torviRiaNodeBase;
			}
		}
		return null;
	}

	public Vector<TorviRiaNodeBase> getValues() {
		return values;
	}

	public Vector<TorviRiaNode> getNodes() {
		return nodes;
	}
	@Override
	public void clearChange() {
		if (changed){
			for (int i=0;i<values.size();i++) {
				TorviRiaNodeBase torviRiaNodeBase = values.elementAt(i);
				torviRiaNodeBase.clearChange();
			}
			changed=false;
		}		
	}

	protected void setChanged() {
		changed=true;		
	}

	@Override
	public void set2Preferences(Preferences p){

	}

	@Override
	public void getFromPreferences(Preferences p){

	}

	@Override
	public String getTypeAsString(){
		return "Node";
	}

	@Override
	public String getValueAsString() {
		return "";
	}

}
