/*
 * Module whose start creates the graph panel and registers an action that locates and selects it
 * in the screen manager's CENTER area under "tools" and "maingraph". setGraph then puts an image
 * into that panel and fires the action to bring it forward.
 */
package FenmeZa;

import ZalreLio.JDActionLocateAndSelect;
import ZalreLio.JDScreenManager;

import CyteNor.JDIModule;
import CyteNor.JDModuleContext;

public class JDModuleVisualGraph implements JDIModule
{
  JDActionLocateAndSelect locateSelAction;
  JDJPanelVisualGraph graphPanel;
  
  public String getName()
  {
  	return "JDModuleVisualGraph";
  }
  
  public void start(JDModuleContext context)
  {
    graphPanel = new JDJPanelVisualGraph();
    locateSelAction = new JDActionLocateAndSelect(graphPanel, context.getScreenManager(), "tools", "maingraph", JDScreenManager.CENTER);
      
    //Create an JDActions which locates/selectes the ViewPanel
    context.getActionTable().addAction(locateSelAction);
  }
  
  public void stop()
  {
  }

  /**
   * Both fields are set only in start, so start must run first.
   */
  public void setGraph(String name, byte[] graph)
  {
    graphPanel.setGraphImage(name, graph);
    locateSelAction.actionPerformed(null);
  }
  
}
