/*
 * Bundles the main menu, action table, screen manager, module manager, message bus and application
 * name that a module receives in its start call. The constructor stores the six references as
 * given and each getter returns one of them unchanged. CyteNor_2 builds a new context for each
 * loadModules or loadLastModule call and passes that one instance to every module it starts there.
 */
package CyteNor;

import ZalreLio.JDActionsTable;
import ZalreLio.JDMenuInterface;
import ZalreLio.JDScreenManager;

import ElnoVia.ElnoVia_2;

public class JDModuleContext
{
  /**
   * The fields are package-visible and not final, so code in this package can replace them after
   * construction.
   */
  JDMenuInterface mainMenu;
  JDActionsTable actionTable;
  JDScreenManager screenManager;
  CyteNorInterface moduleManager;
  ElnoVia_2 messageBus;
  String appName;
  
  public JDModuleContext(JDMenuInterface mainMenu, 
                           JDActionsTable actionTable, 
                           JDScreenManager screenManager,
                           CyteNorInterface moduleManager,
                           ElnoVia_2 messageBus,
                           String appName)
  {
    this.mainMenu = mainMenu;
    this.actionTable = actionTable;
    this.screenManager = screenManager;
    this.moduleManager = moduleManager;
    this.messageBus = messageBus;
    this.appName = appName;
  }

  public JDMenuInterface getMainMenu()
  {
    return mainMenu;
  }

  public JDActionsTable getActionTable()
  {
    return actionTable;
  }

  public JDScreenManager getScreenManager()
  {
    return screenManager;
  }
  
  public CyteNorInterface getModuleManager()
  {
    return moduleManager;
  }
  
  public ElnoVia_2 getMessageBus()
  {
    return messageBus;
  }
  
  public String getAppName()
  {
    return appName;
  }
}
