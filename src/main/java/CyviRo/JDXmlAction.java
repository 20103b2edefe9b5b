/*
 * Holds one script entry: the name of the action to look up and the command string handed to it,
 * both empty strings when JAXB builds it through the no-argument constructor.
 */
package CyviRo;

public class JDXmlAction
{
  public String actionName;
  public String actionCommand;
          
  public JDXmlAction()
  {
    this("","");
  }
                  
  public JDXmlAction(String actionName, String actionCommand)
  {
    this.actionName=actionName;
    this.actionCommand=actionCommand;
  }
 
  @Override
  public String toString()
  {
    // The command part is left out of the text when it is empty.
    if(!actionCommand.equals(""))
    return "Name:"+actionName+" Command:"+actionCommand;
    else
      return "Name:"+actionName;
  }
                  
}
