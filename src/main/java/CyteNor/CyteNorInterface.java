package CyteNor;

import ZalreLio.JDActionsTable;
import ZalreLio.JDMenuInterface;
import ZalreLio.JDScreenManager;

/**
 * This interface represents the module-manager to higher-framework-level.
 *
 */
public interface CyteNorInterface
{
  /**
   * Start every module
   * @param mainMenu
   * @param actionTable
   * @param screenManager
   * @param appName 
   */
  public void loadModules(JDMenuInterface mainMenu, 
                          JDActionsTable actionTable, 
                          JDScreenManager screenManager,
                          String appName);
  
  /**
   * Get the module by name.
   * @param name
   */
  public JDIModule getModule(String name);
  
  /**
   * Add the module with running priority.
   * The priority clustered in layers.
   * The higher layer counts deeper in the 'running-code', it's called earlier.
   * The more lower the layers are, the later the 'post-running-code' is called.  
   * 
   * @param layer
   * @param module
   */
  public void addModule(int layer, JDIModule module);
  
  /**
   * Saves the module and uses it, 
   * when 'loadLastModule(..)' is called.  
   * @param module
   */
  public void setLastAction(JDIModule module);
  
  /** Just load/start the previous saved module */
  public void loadLastModule(JDMenuInterface mainMenu,
                             JDActionsTable actionTable, 
                             JDScreenManager screenManager,
                             String appName);
  
  /**
   * Get the commandline args  
   */
  public String[] getArgs();
}
