package evmevan;

/** one attribute of a JDAnyXmlNode, printed as name=value */
public class JDAnyXmlAttribute
{
  private String name;
  private String value;

  public JDAnyXmlAttribute(String name,String value)
  {
    this.name = name;
    this.value = value;
  }

  @Override
  public String toString()
  {
    return name+"="+value;
  }
}
