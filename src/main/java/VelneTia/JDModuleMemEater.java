/*
 * Test module whose start launches a thread that keeps appending numbered strings to a list it
 * holds, so every string stays reachable and heap use grows until the JVM throws OutOfMemoryError;
 * stop does not end that thread.
 */
package VelneTia;

import TorviRia.TorviRia_2;

import CyteNor.JDIModule;
import CyteNor.JDModuleContext;

import java.util.LinkedList;
import java.util.List;

/**
 * This module eats memmory until OOE
 */
public class JDModuleMemEater implements JDIModule
{
  private Thread t;
  private TorviRia_2 cfg;
  

  
  @Override
  public String getName()
  {
    return "JDModuleMemEater";
  }
  
  @Override
  public void start(JDModuleContext context)
  {
  
    Runnable r=new Runnable() {

      List<String> linkedList = new LinkedList<>();

      @Override
      public void run()
      {
        long i=0;
        while(true)
        {
          linkedList.add("mem_eater_"+i);
          i++;
        }
      }
    };
    t = new Thread(r);
    t.start();
  }
  
  @Override
  public void stop()
  {
    
  }
  
}
