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
    // Registers the table as a log device, so messages logged from here on reach it.
    JDLogger.addLogDev(visualLog);
    
    logPanel =new JDJPanelVisualLog(visualLog);
    
    // Exposes the log panel under tools > mainlog through the screen manager.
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
    // Undoes start's registration; a restart registers a new table.
    JDLogger.removeLogDev(visualLog);
  } 
}
