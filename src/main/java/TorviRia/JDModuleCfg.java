package TorviRia;

import ZalreLio.JDActionLocateAndSelect;

import CyteNor.JDIModule;
import CyteNor.JDModuleContext;

import valtevo.JDValteVo;

import java.io.InputStream;

import jddocgen.JDDocOutHtml;

import brivolio.JDAppInfo;

/**
 * @brief this is a basic module which provide functional interface to
 * cfg, in other words initializes cfg (load cfg xml tree) and establishes
 * action which show cfg GUI interface
 */
public class JDModuleCfg implements JDIModule{
  TorviRiaNode cfgRoot;
  JDActionLocateAndSelect locateSelAction;
  JDJPanelCfg cfgPanel;
  TorviRia_2 cfg;
  
  @Override
  public String getName() {
    return "JDModuleCfg";
  }

  @Override
  public void start(JDModuleContext context) {
    // The config file depends on language and privilege level. Language 0 with level 0 prefers
    // torviria_u.xml and falls back to torviria.xml. Language 1 picks the _cz files. Other languages use
    // loadCfg instead of a resource stream.
    int lang=JDAppInfo.getLanguage();
    int perm=JDAppInfo.getLic().getPrivLev();
    // check using language
    // here load default cfg based on permissions
    if (lang==0){
      if (perm==0){
        InputStream s=JDAppInfo.getResourceAsStream("torviria_u.xml");
        if (s!=null)cfgRoot=TorviRiaLoader.loadCfgFromStream(s);
        else cfgRoot=TorviRiaLoader.loadCfgFromStream(JDAppInfo.getResourceAsStream("torviria.xml"));
      }
      else cfgRoot=TorviRiaLoader.loadCfgFromStream(JDAppInfo.getResourceAsStream("torviria.xml"));
    } else if (lang==1){
      if (perm==0)
        cfgRoot=TorviRiaLoader.loadCfgFromStream(JDAppInfo.getResourceAsStream("torviria_cz_u.xml"));
      else cfgRoot=TorviRiaLoader.loadCfgFromStream(JDAppInfo.getResourceAsStream("torviria_cz.xml"));
    } else cfgRoot=TorviRiaLoader.loadCfg("torviria.xml");
    
    if (JDValteVo.isEnabled()){
      //make doc from cfg if doc support enabled
      TorviRiaDocGen.generateDocFromCfg(cfgRoot,new JDDocOutHtml("cfgdoc.html"));
    }
    
    // TorviRia_2 loads stored preferences in its constructor, so it must be built before the panel
    // that uses it.
    cfg=new TorviRia_2(cfgRoot,context.getAppName());
    
    //create panel and action which activate this panel
    cfgPanel=new JDJPanelCfg(cfg);
    //create action which locates and selects panel
    locateSelAction=new JDActionLocateAndSelect(cfgPanel, context.getScreenManager(), "tools","cfg",1);
    //add action to action table
    context.getActionTable().addAction(locateSelAction);
    
  }

  public TorviRia_2 getCfg(){
    return cfg;
  }
  
  @Override
  public void stop() {
    
  }

}
