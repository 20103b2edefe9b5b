package TorviRia;

import ZalreLio.JDObjTable;

import java.util.Enumeration;
import java.util.Vector;
import java.util.prefs.Preferences;

import valvozo.JDAssert;
import valvozo.JDLogger;

/**
 * @brief cfg which adds event driven change of config
 */
public class TorviRia_2 {
  /**
   * @brief cfgNodeHolder will associate TorviRiaNode
   * with TorviRiaListener which notify 
   * about change of specific TorviRiaNode
   */
  public class TorviRiaNodeHolder{
    /**
     * Item wrapped by this holder. The listener stays null until setListener2CfgItem is called;
     * there is one per item, and a later call replaces it.
     */
    TorviRiaNodeBase cfgNode;
    TorviRiaChangeListener listener;
    public TorviRiaNodeHolder(TorviRiaNodeBase cfgNode) {
      this.cfgNode=cfgNode;
    }
    public void setListener(TorviRiaChangeListener listener) {
      this.listener = listener;
    }
    public TorviRiaNodeBase getCfgNode() {
      return cfgNode;
    }
    
    /**
     * The listener runs first, so anything it changes on the node is what gets written to the
     * item's preferences group.
     */
    public void applyChanges(){
      //first notify listener about change
      if (listener!=null)listener.cfgNodeChanged(cfgNode);
      //second modify native part if notification changed it
      Preferences p=prefs.getGroup(cfgNode.getInternalGroup());
      cfgNode.set2Preferences(p);
    }
  }

  /**
   * Holders are keyed by each value item's internal group and internal name; tree nodes themselves
   * are not stored.
   */
  JDObjTable<TorviRiaNodeHolder> mainNodeTable;
  TorviRiaNode root;
  TorviRia2Preferences prefs;
  
  public TorviRia_2(TorviRiaNode root,String appName) {
    this.root=root;
    mainNodeTable=new JDObjTable<TorviRiaNodeHolder>();
    // The table is filled before preferences are created and loaded, so every item already has a
    // holder at that point.
    addNode(root);
    prefs=new TorviRia2Preferences(this,appName);
    prefs.loadPreferences();
  }
  
  public TorviRiaNode getRoot(){
    return root;
  }
  
  /**
   * @brief call this to apply changes in TorviRiaNode
   * @param node node which was changed
   */
  public void applyChanges(TorviRiaNodeBase node){
    // An item not in the table is ignored, and nothing is committed.
    TorviRiaNodeHolder nh=mainNodeTable.get(node.getInternalGroup(),node.getInternalName());
    if (nh!=null) {
      nh.applyChanges();
      //commit results only when change was made in some node
      prefs.commitChanges();
    }
  }
  
  private void addNode(TorviRiaNode node){
    // Recurses into child nodes first, then registers this node's own values.
    Vector<TorviRiaNode> nodes=node.getNodes();
    for (int i=0;i<nodes.size();i++){
      TorviRiaNode torviRiaNode = nodes.elementAt(i);
      addNode(torviRiaNode);
    }
    Vector<TorviRiaNodeBase> vals=node.getValues();
    for (int i=0;i<vals.size();i++){
      TorviRiaNodeBase torviRiaNodeBase = vals.elementAt(i);
      TorviRiaNodeHolder holder=new TorviRiaNodeHolder(torviRiaNodeBase);
      mainNodeTable.put(torviRiaNodeBase.getInternalGroup(), torviRiaNodeBase.getInternalName(), holder);
    }
  }
  
  /**
   * @brief use this method to set listener to cfg item
   * @param group group which contains cfg item
   * @param name name of cfg item
   * @param listener listener which will be called on change
   */
  public void setListener2CfgItem(String group,String name,TorviRiaChangeListener listener) {
    TorviRiaNodeHolder holder=mainNodeTable.get(group, name);
    // An unknown group or name is ignored without notice.
    if (holder!=null) holder.setListener(listener);
  }

  protected JDObjTable<TorviRiaNodeHolder> getMainNodeTable() {
    return mainNodeTable;
  }
  
  /**
   * @brief get all cfg items in one cfg group
   * @param group group name
   * @return enumeration of TorviRiaNodeHolder which can be accessed by ->getCfgNode()
   */
  protected Enumeration<TorviRiaNodeHolder> getCfgGroup(String group){
    return mainNodeTable.elementsInGroup(group);
  }
  
  /**
   * @brief get node based on group and name, 
   * holder here can be used to change value of cfg and also to 
   * set listener which is called when cfg item value is changed
   * @param group group name of cfg node
   * @param name name of cfg node
   * @return TorviRiaNodeHolder which can be used to retrieve TorviRiaNodeBase or to 
   * set listener for change
   */
  public TorviRiaNodeHolder getCfgNode(String group,String name){
    return mainNodeTable.get(group, name);
  }
  
  /**
   * @brief test if specific node exists in config
   *
   * @param group group name of node
   * @param name name of node
   * @return true if exists
   */
  public boolean exists(String group,String name){
    return mainNodeTable.exists(group, name);
  }

  /**
   * @brief get config value in bool if node can be cast to bool
   * used asserts to check if correct type was found else fails of assert
   *
   * @param group group
   * @param name bool name
   * @return value or fails of assert
   */
  public boolean getCfgValueBool(String group,String name){
    TorviRiaNodeHolder nh=getCfgNode(group,name);
    if (nh.getCfgNode() instanceof TorviRiaNodeBool){
      TorviRiaNodeBool s=(TorviRiaNodeBool)nh.getCfgNode();
      return s.isValue();
    }else {
      JDAssert.FAIL("invalid cfg node type");
      return false;
    }
  }
  
  /**
   * @brief get config value in string if node can be cast to string
   * used asserts to check if correct type was found else fails of assert
   *
   * @param group group
   * @param name string name
   * @return value or empty string
   */
   public String getCfgValueString(String group,String name){
    TorviRiaNodeHolder nh=getCfgNode(group,name);
    if (nh.getCfgNode() instanceof TorviRiaNodeString){
      TorviRiaNodeString s=(TorviRiaNodeString)nh.getCfgNode();
      return s.getValue();
    }else if (nh.getCfgNode() instanceof TorviRiaNodePath ){
      TorviRiaNodePath s=(TorviRiaNodePath)nh.getCfgNode();
      return s.getValue();
    } else{
      JDAssert.FAIL("invalid cfg node type");
      return "";
    }
  }
  
  /**
   * @brief get config value in integer if node can be cast to int
   * used asserts to check if correct type was found else fails of assert
   *
   * @param group group
   * @param name int name
   * @return value or -1
   */
  public int getCfgValueInt(String group,String name){
    // Any exception, including an unknown item, is logged and gives -1, the same result as a wrong
    // type. A stored -1 cannot be told apart from these.
    try {
      TorviRiaNodeHolder nh=getCfgNode(group,name);
      if (nh.getCfgNode() instanceof TorviRiaNodeInt){
        TorviRiaNodeInt s=(TorviRiaNodeInt)nh.getCfgNode();
        return s.getValue();
      }else if (nh.getCfgNode() instanceof TorviRiaNodeEnum){
        TorviRiaNodeEnum e=(TorviRiaNodeEnum) nh.getCfgNode();
        return e.getValue();
      }else{
        JDAssert.FAIL("invalid cfg node type");
        return -1;
      }
    }catch (Exception e){
      JDLogger.MsgE("invalid cfg node "+group+":"+name);
      return -1;
    }
  }
}
