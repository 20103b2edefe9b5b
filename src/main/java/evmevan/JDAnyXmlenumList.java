package evmevan;

import java.util.HashMap;

/** Defines a list of JDAnyXmlEnum 
 */
public class JDAnyXmlenumList
{


  /**
   * Element-only enums keyed by element name; adding another with the same name replaces the
   * earlier one.
   */
  HashMap<String,JDAnyXmlEnum> enumMap4Elements = new HashMap<String, JDAnyXmlEnum>();
  /**
   * Attribute enums nested as element name -> attribute name -> enum.
   */
  HashMap<String,HashMap<String, JDAnyXmlEnum>> enumMap4ElementsAndAttr = new HashMap<String, HashMap<String,JDAnyXmlEnum>>();
  
  
  public JDAnyXmlenumList()  { }
  
  public void addEnum(JDAnyXmlEnum xmlenum)
  {
    if (xmlenum.is4Attr())
    {
      HashMap<String, JDAnyXmlEnum> elAttrMap = enumMap4ElementsAndAttr.get(xmlenum.getXmlElementName());
      // Reuse the existing inner map so enums already stored for other attributes of this element
      // are kept.
      if (elAttrMap != null)
      {
        elAttrMap.put(xmlenum.getXmlAttributeName(),xmlenum);
      }
      else
      {
        elAttrMap = new HashMap<String,JDAnyXmlEnum>();
        elAttrMap.put(xmlenum.getXmlAttributeName(),xmlenum);
        enumMap4ElementsAndAttr.put(xmlenum.getXmlElementName(),elAttrMap);
      }
    }
    else
    {
      enumMap4Elements.put(xmlenum.getXmlElementName(), xmlenum);
    }
  }
  public JDAnyXmlEnum getEnum4Element(String name)
  {
    return enumMap4Elements.get(name);
  }
  
  public JDAnyXmlEnum getEnum4ElementAndAttr(String elemName,String attrName)
  {
    HashMap<String, JDAnyXmlEnum> elAttrMap = enumMap4ElementsAndAttr.get(elemName);
    if (elAttrMap != null)
    {
      return elAttrMap.get(attrName);
    }
    return null;
  }
  

  /**
   * @param name the name of the name with a enum definitiION (eg "Pwm")
   * @param value the value number
   * @return null if no enum is found for the name otherwise the name
   */
  public String getEnumString4ElementAndVal(String name,int value) 
  {
    // Only the element-only map is searched; attribute enums of the same element are never
    // consulted.
    JDAnyXmlEnum xmlenum = getEnum4Element(name);
    if (xmlenum != null)
    {
      return xmlenum.getString4Val(value);
    }
    return null;
    
  }
  /**
   * @param name e:g GPwm,Ain
   * @param attr the attribute name
   */
  public String getEnumString4ElementAndVal(String name,String attr,int value) 
  {
    JDAnyXmlEnum xmlenum = getEnum4ElementAndAttr(name,attr);
    if (xmlenum != null)
    {
      return xmlenum.getString4Val(value);
    }
    return null;
    
  }
  
}
