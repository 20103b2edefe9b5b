/*
 * Registers two actions: one bound to the help/about menu item opens a window showing the about
 * text and icon passed to the constructor, and the other places an auto-updating
 * system-information table on the left of the screen, keyed by "help"/"systemInfo". The about data
 * is fixed at construction, while start builds a new action and panel each time it runs; stop does
 * nothing.
 */
package GartaLin;

import ZalreLio.JDAction;
import ZalreLio.JDActionLocateAndSelect;
import ZalreLio.JDMenu;
import ZalreLio.JDScreenManager;

import CyteNor.JDIModule;
import CyteNor.JDModuleContext;

import CaldeLix.JDJPanelAbout;
import CaldeLix.JDJPanelTableAutoUpdate;

import java.awt.event.ActionEvent;

import javax.swing.ImageIcon;

import valvozo.JDSysInfoVisualTable;

import lorvovik.JDFrame4Panel;

public class GartaLin_2 implements JDIModule
{
    ShowAbout showAbout;
    ImageIcon icon;
    String aboutTxt;
    JDJPanelTableAutoUpdate jtableSysInfo;
    //Action
    protected class ShowAbout implements JDAction
    {
      
      @Override
      public void map2Menu(JDMenu menu)
      {
        // Binds the menu item to this action and enables it, looking the item up once for each
        // call.
        menu.getMenuItem("help", "about").map2Action(this);
        menu.getMenuItem("help", "about").setEnabled(true);
      }
      
      @Override
      public  String getName()
      {
        return "ShowConnectDialog";
      }
      
      @Override 
      public  void actionPerformed(ActionEvent e)
      {
        // A new window is built on every invocation, so repeated clicks open several about
        // windows.
        JDFrame4Panel panel = new JDFrame4Panel(new JDJPanelAbout(aboutTxt, icon),false);
        panel.setLocationRelativeTo(null);
        panel.setVisible(true);
      }
    }
    
    public GartaLin_2(String aboutTxt,ImageIcon icon)
    {
      this.aboutTxt=aboutTxt;
      this.icon=icon;
    }
    
    @Override
    public String getName()
    {
      return "GartaLin";
    }
    
    @Override
    public void start(JDModuleContext context)
    {
      ShowAbout aboutAction = new ShowAbout();
      jtableSysInfo = new JDJPanelTableAutoUpdate(new JDSysInfoVisualTable());
      // The panel carries the name "SysInfo" when it is placed on screen.
      jtableSysInfo.setName("SysInfo");
      context.getActionTable().addAction(aboutAction);

      context.getActionTable().addAction(
              new JDActionLocateAndSelect(
                      jtableSysInfo, context.getScreenManager(), "help", "systemInfo",
                      JDScreenManager.LEFT));
    }
    
    @Override
    public void stop()
    {
      
    }
  }
