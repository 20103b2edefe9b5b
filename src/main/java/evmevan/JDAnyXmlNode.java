/*
 * Holds a named node with a text value, child nodes and attributes, and renders it as a display
 * label. toString builds the HTML form (name, attributes in braces, value in bold) or, when the
 * shared static flag is off, the plain form built the same way without markup.
 */
package evmevan;

import java.util.ArrayList;
import java.util.List;

public class JDAnyXmlNode
{

  /** Subnodes */
  private List<JDAnyXmlNode>subnodes = new ArrayList<JDAnyXmlNode>();
  
  private List<JDAnyXmlAttribute> attributes = new ArrayList<JDAnyXmlAttribute>(); 
  
  
  private String name;
  /** Empty, not null, for a node made with the no-argument constructor. */
  private String value = "";

  
  public JDAnyXmlNode()
  {
    
  }
  
  public JDAnyXmlNode(String name,String value)
  {
    this.name = name;
    this.value = value;
  }
  
  public List<JDAnyXmlNode> getSubnodes() { return subnodes; }
  
  public List<JDAnyXmlAttribute> getAttributes() { return attributes; }
  
  
  /**
   * Static, so one setHtmlString call switches the rendering of every node at once; HTML is the
   * default.
   */
  private static boolean htmlString = true;
  @Override
  public String toString()
  {
    if (!htmlString)return toStdString();
    String res = "<html>"+name;
    if (attributes.size() != 0)
    {
      res += " {";
      for (int i = 0; i < attributes.size(); i++)
      {
        JDAnyXmlAttribute attribute = attributes.get(i);
        res += attribute+" ";
      }
      res += "}";
      // A value that is blank after trimming is left out, so name "page" with value " " renders as
      // just "<html>page".
      if (value.trim().length() == 0)
      {
        return res;
      }
      return res+":<b>"+this.value+"</b>";
    }
    if (value.trim().length() == 0)
    {
      return res;
    }
    return res+":<b>"+this.value+"</b>";
  }
  private String toStdString()
  {
    
    String res =name;
    if (attributes.size() != 0)
    {
      res += " {";
      for (int i = 0; i < attributes.size(); i++)
      {
        JDAnyXmlAttribute attribute = attributes.get(i);
        res += attribute+" ";
      }
      res += "}";
      if (value.trim().length() == 0)
      {
        return res;
      }
      // Plain form, e.g. name "page", value "3" and no attributes gives "page:3".
      return res+":"+this.value;
    }
    if (value.trim().length() == 0)
    {
      return res;
    }
    return res+":"+this.value;
  }
  /**
   * @param aValue the htmlString to set
   */
  public static void setHtmlString(boolean aValue)
  {
    htmlString = aValue;
  }
  
  
  
  
}
