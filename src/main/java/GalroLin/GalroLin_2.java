/*
 * Module that starts a background thread which logs JVM memory, uptime and garbage-collector
 * figures every 100 seconds. The runnable keeps the last collector totals between passes, so each
 * report after the first shows what changed since the previous one. stop does nothing, so the loop
 * runs until an exception ends it.
 */
package GalroLin;

import CyteNor.JDIModule;
import CyteNor.JDModuleContext;

import java.lang.management.GarbageCollectorMXBean;
import java.lang.management.ManagementFactory;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import valvozo.JDLogger;

public class GalroLin_2 implements JDIModule
{
	private Thread th;
	
	protected static class ShowVMInfo implements Runnable 
	{
	  private long runCounter;
	
	  /**
	   * Keys are the collector name followed by ":collectionTime" or ":collectionCount".
	   */
	  private Map<String, Long> previousGcValues = new HashMap<String, Long>();
	
	  public void run()
		{
	    while(true)
	    {
	      try
				{
	        // The sleep is 100,000 ms, so the first report appears after a full interval. An
	        // interrupt is only logged, and the report then runs early.
	        Thread.sleep(100000);
				}
				catch (InterruptedException ex)
				{
	        JDLogger.MsgI("" + ex.getMessage());
				}
	      
	      String res = "---[VMInfo]---------\n";
	      // Memory values are divided by 1024 to give kB. The "Used" figure is totalMemory, the
	      // heap currently reserved, so "Total - Used" is how far the heap can still grow.
	      long maxMemory = Runtime.getRuntime().maxMemory() / 1024;
	      res = res + "Max Mem:" + maxMemory + " kB" + "\n";
	      long usedMemory = Runtime.getRuntime().totalMemory() / 1024;
	      res = res + "Used Mem:" + usedMemory + " kB" + "\n";
	      res = res + "Total - Used:" + (maxMemory - usedMemory) + " kB" + "\n";
	      res = res + "Free Mem:" + Runtime.getRuntime().freeMemory() / 1024 + " kB" + "\n";
	      res = res + "Uptime:" + JDLogger.getUpTimeAsString() + "\n";
	  
	      // No line break follows "GC", so it runs into the first collector line, or on the first
	      // pass straight into the end marker.
	      res = res + "GC";
	      try
	      {
	          List<GarbageCollectorMXBean> gcMxBeans = ManagementFactory.getGarbageCollectorMXBeans();
	          // The first pass only records baseline totals. Later passes print the difference
	          // from the last pass; for example, counts of 12 and then 15 give ColCount:3.
	          if (runCounter == 0)
	          {
	              for (GarbageCollectorMXBean gcMxBean : gcMxBeans)
	              {
	                  String name = gcMxBean.getName();
	                  long collectionTime = gcMxBean.getCollectionTime();
	                  previousGcValues.put(name + ":collectionTime", collectionTime);
	  
	                  long collectionCount = gcMxBean.getCollectionCount();
	                  previousGcValues.put(name + ":collectionCount", collectionCount);
	              }
	          }
	          else
	          {
	              for (GarbageCollectorMXBean gcMxBean : gcMxBeans)
	              {
	                  String name = gcMxBean.getName();
	                  long collectionTime = gcMxBean.getCollectionTime();
	                  long collectionCount = gcMxBean.getCollectionCount();
	                  Long collectionCountOld = previousGcValues.get(name + ":collectionCount");
	                  Long collectionTimeOld = previousGcValues.get(name + ":collectionTime");
	  
	                  previousGcValues.put(name + ":collectionCount", collectionCount);
	                  previousGcValues.put(name + ":collectionTime", collectionTime);
	  
	                  res = res + name + " ColTime:" + (collectionTime-collectionTimeOld) + "\n";
	                  res = res + name + " ColCount:" + (collectionCount-collectionCountOld) + "\n";
	              }
	          }
	          runCounter++;
	      }
	      catch (RuntimeException re)
	      {
	        // Any exception leaves run and ends the thread; checked ones are wrapped first.
	        throw re;
	      }
	      catch (Exception exp)
	      {
	        throw new RuntimeException(exp);
	      }
	  
	      res = res + "---[VMInfo END ]----\n";
	      JDLogger.MsgI(res);
	      
	    }
		}
	}

	public String getName()
  {
  	return "JDModuleVMInfo";
  }
  
  public void start(JDModuleContext context)
  {
    // Each call starts another thread with a fresh baseline, and the reference to the previous
    // thread is overwritten.
    th = new Thread(new ShowVMInfo());
    th.start();
  }
  
  public void stop()
  {
  }
}
