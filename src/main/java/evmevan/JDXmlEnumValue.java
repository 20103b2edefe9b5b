package evmevan;

/** one entry of a JDAnyXmlEnum: value -> name, e.g. 3->Breaklist */
public class JDXmlEnumValue
{
  private int value;
  private String name;

  public JDXmlEnumValue(int value,String name)
  {
    this.value = value;
    this.name = name;
  }

  public int getValue() { return value; }

  public String getName() { return name; }
}
