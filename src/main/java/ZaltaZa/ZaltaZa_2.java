package ZaltaZa;

import ZalreLio.JDAction;
import ZalreLio.JDMenu;

import CyteNor.JDIModule;
import CyteNor.JDModuleContext;

import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;

import javax.swing.JOptionPane;

/**
 * This JDModule adds a JDAction which opens the help file.
 *
 */
public class ZaltaZa_2 implements JDIModule
{
  /* Name of the help file */
  String helpFile;

  /**
   * This JDAction maps itself to the 'help' menu item
   * and opens the help file with the desktop application.
   */
  protected class ShowHelp implements JDAction
  {
    public void map2Menu(JDMenu menu)
    {
      menu.getMenuItem("help", "help").map2Action(this);
      menu.getMenuItem("help", "help").setEnabled(true);
    }
    
    public String getName()
    {
      return "ShowHelp";
    }
    
    public void actionPerformed(ActionEvent e)
    {
      if (Desktop.isDesktopSupported()) 
      {
        try
        {
          // A relative name is resolved against the working directory; a missing file or a
          // failed open is shown to the user.
          File myFile = new File(helpFile);
          Desktop.getDesktop().open(myFile);
        }
        catch (IOException | IllegalArgumentException e1)
        {
          JOptionPane.showMessageDialog(null, e1.getMessage(), "Help", JOptionPane.ERROR_MESSAGE);
        }
      }
    }
  }
  
  
  public ZaltaZa_2(String helpFile)
  {
    this.helpFile = helpFile;
  }

  
  public String getName()
  {
  	return "ZaltaZa";
  }
  
  public void start(JDModuleContext context)
  {
    ShowHelp helpAction;
    helpAction = new ShowHelp();
    context.getActionTable().addAction(helpAction);
  }
  
  public void stop()
  {
  }
}
