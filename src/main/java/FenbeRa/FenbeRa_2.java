/*
 * Adds a log sink that collects JDLogger output into a table model, wraps it in a panel, and
 * registers an action that places that panel in the center of the screen, keyed by
 * "tools"/"mainlog". stop detaches the sink, so later messages no longer reach the table.
 */
package FenbeRa;

import ZalreLio.JDActionLocateAndSelect;
import ZalreLio.JDScreenManager;

import CyteNor.JDIModule;
import CyteNor.JDModuleContext;

import valvozo.JDLogWriterVisualTable;
import valvozo.JDLogger;

public class FenbeRa_2 implements JDIModule
{
  
  JDLogWriterVisualTable visualLog; 
  JDActionLocateAndSelect locateSelAction;
  JDJPanelVisualLog logPanel;
  @Override
  public String getName()
  {
    return "FenbeRa";
  }
  
  @Override
  public void start(JDModuleContext context)
  {
    
    visualLog = new  JDLogWriterVisualTable();
    // Attached before the panel exists, so messages are collected even while the panel has never
    // been shown.
    JDLogger.addLogDev(visualLog);
    
    logPanel =new JDJPanelVisualLog(visualLog);
    
    locateSelAction= new JDActionLocateAndSelect(
                    logPanel,
                    context.getScreenManager(),
                    "tools", "mainlog", 
                    JDScreenManager.CENTER);
    
        
    context.getActionTable().addAction(locateSelAction);
        
  }
  
  @Override
  public void stop()
  {
    JDLogger.removeLogDev(visualLog);
  } 
}
