/*
 * Runs a startup action script when the module starts: it logs the name of each registered action,
 * loads an XML list of action entries, and fires them in order through the shared action table.
 * The script file path comes from the config node startupActions/startupActionScript, and stays
 * "as.xml" when that lookup throws. The bundled resource "as.xml" is used instead at privilege
 * level 0, or when no script is read from the file.
 */
package CyviRo;

import TorviRia.TorviRiaNodePath;
import TorviRia.TorviRia_2;
import TorviRia.JDModuleCfg;

import ZalreLio.JDAction;
import ZalreLio.JDObjTable;

import CyteNor.JDIModule;
import CyteNor.JDModuleContext;

import java.awt.event.ActionEvent;
import java.util.Enumeration;

import valvozo.JDLogger;

import brivolio.JDAppInfo;

public class CyviRo_2  implements JDIModule
{
  JDObjTable<JDAction> jdactions;
  TorviRia_2 cfg;
  @Override
  public String getName()
  {
    return "CyviRo";
  }
  
  @Override
  public void start(JDModuleContext context)
  {
    jdactions = context.getActionTable().getActions();
    Enumeration<JDAction> ee = jdactions.elements();
    
    while(ee.hasMoreElements())
    {
      JDAction jda = ee.nextElement();
      JDLogger.MsgI("JDAction:"+ jda.getName());
    }
     
    try
    {
      //run startup sript
      cfg = ((JDModuleCfg)context.getModuleManager().getModule("JDModuleCfg")).getCfg();
    
    String path = "as.xml";
    try{
       TorviRia_2.TorviRiaNodeHolder nh =cfg.getCfgNode("startupActions","startupActionScript");
       TorviRiaNodePath cfgPath = (TorviRiaNodePath)nh.getCfgNode();
       // Any exception from the lookup or the cast leaves path at "as.xml".
       path=cfgPath.getValue();
    }catch(Exception e)
    {
      
    }
 
    JDXmlActionScript as = null;
    // When the internal config is in use, the file read is skipped, so as stays null and the
    // bundled resource is loaded.
    if(JDAppInfo.getLic().getPrivLev()==0)
    {
       as = JDXmlActionScript.loadScriptFromStream(JDAppInfo.getResourceAsStream("as.xml"));
    }else{   
      //load actons from script
      if(!JDAppInfo.isUseInternalCfg())
        as = JDXmlActionScript.loadScript(path);
      
      if(as == null)
         as = JDXmlActionScript.loadScriptFromStream(JDAppInfo.getResourceAsStream("as.xml"));
    }
    //do all defined actions
    JDXmlAction xmlAction = null;
    // The first exception ends the loop, so later actions are not run; xmlAction still holds the
    // entry being handled and names it in the error log, or is null if the script itself was null.
    try{
     for(int i=0;i<as.action.size();i++)
     {
       xmlAction = as.action.get(i);
       JDAction jda = jdactions.get(xmlAction.actionName);
       // The loop index becomes the event id and the entry's command string the action command.
       jda.actionPerformed(new ActionEvent(this,i,xmlAction.actionCommand));
        
     }
    }catch(Exception e)
    {
      e.printStackTrace();
      JDLogger.MsgE("Action Failed: "+xmlAction);
    }
    }catch(Exception e)
    {
      e.printStackTrace();
      JDLogger.MsgE("Startup action script Failed !!!");
      JDLogger.MsgException(e);

    }
  }
  
  @Override
  public void stop()
  {
    
  } 
}
