package WeldeNix;

import ZalreLio.JDAction;
import ZalreLio.JDMenu;

import CyteNor.JDIModule;
import CyteNor.JDModuleContext;

import autoupdater.JDUpdateFileNameParser;

import java.awt.event.ActionEvent;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ResourceBundle;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileNameExtensionFilter;

import valvozo.JDSwVersion;

import brivolio.JDAppInfo;

/**
 * Module that lets the user pick an update file from disk.
 */

public class JDModuleGetUpdateFromDisk implements JDIModule {

    String helpFile;
  
    //Action we want to preform 
    protected class GetUpdate implements JDAction
    {
      
        //Method that map action(s) to menu object(s)
       @Override
      public  void map2Menu(JDMenu menu)
        {
            menu.getMenuItem("help", "update").map2Action(this);
            menu.getMenuItem("help", "update").setEnabled(true);
            
        }
           
       
      @Override
      public String getName()
      {
        return "GetUpdateFromDisk"; // Action name
      }
      
     

      @Override 
      public void actionPerformed(ActionEvent e)
      {
      
          //copy a newer update file into the working directory and offer a restart
          ResourceBundle bundle = ResourceBundle.getBundle("WeldeNix/Bundle");
          String locStrRestart = bundle.getString("JDModuleGetUpdateFromDisk._newVersionRestart");
          String locStrInvalid = bundle.getString("JDModuleGetUpdateFromDisk._invalidUpdateFile");
          String locStrOld = bundle.getString("JDModuleGetUpdateFromDisk._oldUpdateFile");
          
          JFileChooser openDialog = new JFileChooser();
          openDialog.setFileFilter(new FileNameExtensionFilter("update file", "zip"));
          try
          {
            int resd = openDialog.showOpenDialog(null);

            if (resd == JFileChooser.APPROVE_OPTION)
            {
               // The version comes from the file name alone, not from the zip contents. A null
               // result means the name did not parse.
               JDSwVersion ver = JDUpdateFileNameParser.parse(openDialog.getSelectedFile().getName());
           if (ver != null)
              {
                // Only a strictly newer version than the running one is copied. An equal or older
                // one only gets the old-file message.
                if(ver.compareTo(JDAppInfo.getSwVersion())>0)
                 {
             // Copies the zip into the current working directory under its own name. Without
             // REPLACE_EXISTING, Files.copy throws if that name already exists, and the catch
             // below handles it.
             Files.copy(Paths.get(openDialog.getSelectedFile().getAbsolutePath()), Paths.get(openDialog.getSelectedFile().getName()), StandardCopyOption.COPY_ATTRIBUTES);
                  int resDialog=JOptionPane.showConfirmDialog(null,locStrRestart,"",JOptionPane.YES_NO_OPTION);
                  // Yes exits the whole application, and No leaves the copied file in place.
                  if (resDialog==JOptionPane.YES_OPTION)
                     System.exit(0);
                 }else
                  JOptionPane.showMessageDialog(null,locStrOld);
               }else
                  JOptionPane.showMessageDialog(null,locStrInvalid);
          
            }
          } catch (Exception ee)
          {
            // Any failure here, such as an update file of that name already in the working
            // directory, is printed and shown to the user.
            ee.printStackTrace();
            JOptionPane.showMessageDialog(null, ee.toString(), "", JOptionPane.ERROR_MESSAGE);
          }
         
      }
      
    }
       
    @Override
    public String getName()
    {
      return "JDModuleGetUpdateFromDisk"; 
    }
  
    @Override
    public void start(JDModuleContext context)
    {
      
      // Create action 
      GetUpdate updateAction = new GetUpdate();
      context.getActionTable().addAction(updateAction);
      
    }
    
    @Override
    public void stop()
    {
      
    }
  }
