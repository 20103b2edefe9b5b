package CyteNor;

import valvozo.JDIObject;

/**
 * Started by the module manager in layer order and found by its getName().
 */
public interface JDIModule extends JDIObject
{
  /** setup the module by installing internal listeners etc. */
	public void start(JDModuleContext context);
	
  /** de-attach the module from the system */
	public void stop();
}
