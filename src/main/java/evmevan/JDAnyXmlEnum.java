package evmevan;

import java.util.ArrayList;
import java.util.List;

/** contains the name of the xmlelement and if the anyxmlnode is a attribut also the name of the attribute
 * Example<br>
 * the uer shall store the Value (Pwm + breaklist) in Element  GPWM<br>
 * Element ID (name of the Element)=GPWM<br>
 * name of the anyxmlnode (e:g a Number in the GMPW -Block)=page<br>
 * list of strings =  a list in the form of Val->String <br>
 * 3->Breaklist<br>
 * 4->Pwm<br>
 */
public class JDAnyXmlEnum 
{

  private String xmlAttributeName;
  private String xmlElementName;
  
  
  /**
   * Lookups scan this list in order and return the first match, so a duplicate value or name
   * always resolves to the earliest entry.
   */
  private List<JDXmlEnumValue>vals = new ArrayList<JDXmlEnumValue>();  
  

  /** initialize for attribute */
  public JDAnyXmlEnum(String xmlElementName,String xmlAttributeName) 
  {
    this.xmlAttributeName = xmlAttributeName;
    this.xmlElementName= xmlElementName;
  }
  
  /** initialize for non attr */
  public JDAnyXmlEnum(String xmlElementName) 
  {
    // The attribute name stays null here, which makes is4Attr() false.
    this.xmlElementName= xmlElementName;
  }
  

  public List<JDXmlEnumValue> getVals() { return vals; }




  /** get the String to a given val, 
   * If val is not there, null is returned
   * 
   * @param val  2 ->"FELJJFESLJ"
   */
  public String getString4Val(int val)
  {
    for (JDXmlEnumValue entry : vals) {
      if (entry.getValue() == val)
      {
        return entry.getName();
      }
    }
    return null;
  }


  /**
   * @param val  "FELJJFESLJ"
   * @return the value e:g 2 or -1 if value is not found
   */
  public int getVal4String(String val)
  {
    for (JDXmlEnumValue entry : vals) {
      if (entry.getName().equals(val))
      {
        return entry.getValue();
      }
    }
    // A miss returns -1, so callers cannot tell a miss from an entry whose value is -1.
    return -1;
  }


  public String getXmlAttributeName() { return xmlAttributeName; 
  }

  public String getXmlElementName() {
    return xmlElementName;
  }
  
  /** if an attribute name is used , so the ANy-xml-Node is a Attribute node otherwise an element node*/
  public boolean is4Attr() { return xmlAttributeName != null; }
  
  
  
}
