/*
 * Stores objects either in one flat name table or in named groups of name tables. The two stores
 * are separate: get(name) never finds grouped objects, and get(group, name) never finds flat ones.
 * A shared counter is raised by every put on either store.
 */
package ZalreLio;

import java.util.Enumeration;
import java.util.Hashtable;

public class JDObjTable<T>
{
  Hashtable<String,T> table = new Hashtable<String,T>();
  Hashtable<String, Hashtable<String,T>> groups = new Hashtable<String, Hashtable<String,T>>();
  /**
   * Raised once per put, even when a name is replaced. For example, putting "a" twice gives 2
   * while one entry remains.
   */
  int count=0;
  public void put ( String objName, T obj )
  {
    table.put(objName, obj);
    count++;
  }
  
  public void put(String group, String name, T obj)
  {
    count++;
    Hashtable<String, T> groupTable = null;
    try
    {
      groupTable = groups.get(group);
    }
    catch( Exception e)
    {
      groupTable = new Hashtable<String, T>();
      groups.put(group, groupTable);
    }
    // A missing group comes back as null, so its table is created on the first insert into that
    // group.
    if(groupTable == null){
      groupTable = new Hashtable<String, T>();
      groups.put(group, groupTable);      
    }
    groupTable.put(name, obj);
  }
  
  public T get(String group, String name)
  {
    Hashtable<String, T> groupTable = groups.get(group);
    if(groupTable != null){
      return groupTable.get(name);
    }
    return null;
  }
  
  public boolean exists(String group, String name){
    boolean res = false;
    Hashtable<String, T> groupTable = groups.get(group);
    if(groupTable != null){
      res = groupTable.get(name) != null ? true: false ; 
    }
    return res;
  }
  
  public Enumeration<T> elementsInGroup(String group){
    Hashtable<String, T> groupTable = groups.get(group);
    if(groupTable != null){
      return groupTable.elements();
    }
    // An unknown group yields null rather than an empty enumeration, so callers must check
    // hasGroup or test for null.
    return null;
  }
  
  public Enumeration<String> groupElements(){
    return groups.keys();
  }
  
  public boolean hasGroup(String group){
    Hashtable<String, T> groupTable = groups.get(group);
    if(groupTable != null)
      return true;
    return false;
  }
 
  public T get( String objName )
  {
    return table.get(objName);
  }
  
  public Enumeration elements(){
    return table.elements();
  }
  
  public int getCount()
  {
    return count;
  }
}
