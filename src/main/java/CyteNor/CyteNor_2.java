package CyteNor;

import ZalreLio.JDActionsTable;
import ZalreLio.JDLayeredObjTable;
import ZalreLio.JDMenuInterface;
import ZalreLio.JDScreenManager;

import ElnoVia.ElnoVia_2;

import java.util.Enumeration;

/**
 * This is a simple implementation of a module-manager.
 * Currently the model-manager works as a repository.
 * <br>
 * Usage: <br>
 * Create a new module with <code>JDIModule</code> as interface class.
 * 
 *
 */
public class CyteNor_2 implements CyteNorInterface 
{
  /**
   * Null until setArgs is called; getArgs returns it as stored.
   */
  String[] args;
  
  JDLayeredObjTable<JDIModule> objTable;
  ElnoVia_2 msgBus;
  JDIModule lastAction;

  /**
   * Creates an instance of the module-manager with defined layer-count.
   * 
   * @param layerCount
   */
  public CyteNor_2(int layerCount)
  {
  	objTable = new JDLayeredObjTable<JDIModule>(layerCount);
  	msgBus = new ElnoVia_2();
  }
 
  /**
   * Read and start every module.
   * @param mainMenu
   * @param actionTable
   * @param screenManager
   * @param appName
   */ 
  public void loadModules(JDMenuInterface mainMenu, 
                          JDActionsTable actionTable, 
                          JDScreenManager screenManager,
                          String appName)
  {
    JDModuleContext ctx;
    ctx = new JDModuleContext(mainMenu,
                              actionTable,
                              screenManager,
                              this,
                              msgBus,
                              appName);
    
    
    //Layer number 0: Highest level must create their 'artifacts' first, that others will find the resources behind them
  	int count = objTable.getLayerCount();
  	for (int i=0;i<count;i++)
  	{
  	  Enumeration<JDIModule> e = objTable.getLayer(i);
  	  while (e.hasMoreElements())
  	  {
  	    JDIModule module = e.nextElement();
  	    module.start(ctx);
      }
    }
  }
  
  public JDIModule getModule(String name)
  {
  	return objTable.get(name);
  }
  
  /** 
   * Add a module to a 'level' of the registration.
   * The level clustered in layers.
   * The higher layer counts deeper in the 'running-code', it's called earlier.
   * The more lower the layers are, the later the 'post-running-code' is called.   
   */
  public void addModule(int layer, JDIModule module)
  {
  	objTable.put(layer, module.getName(), module);
  }
  
  public void setLastAction(JDIModule module)
  {
  	this.lastAction = module;
  }

  public void loadLastModule(JDMenuInterface mainMenu,
                              JDActionsTable actionTable, 
                              JDScreenManager screenManager,
                              String appName)
  {
    JDModuleContext ctx;
    ctx = new JDModuleContext(mainMenu,
                              actionTable,
                              screenManager,
                              this,
                              msgBus,
                              appName);
  	// setLastAction must be called first; with no module saved lastAction is null and this throws
  	// NullPointerException.
  	lastAction.start(ctx);
  }

	public String[] getArgs()
  {
  	return args;
  }
	
  public void setArgs(String[] args)
  {
  	this.args = args;
  }

}
