/*
 * Opens a modal JDJFileChooser and returns the absolute path of the chosen file or directory, or
 * null when the dialog is not approved. openFile limits the choice to files with one extension,
 * and openDir limits it to directories.
 */
package lorvovik;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
  * class JDFileSelector represents a component for selecting files or directories.
  */
public class JDFileSelector {
    public static final String openFileOrDir(String currDir, String filter,boolean onlyDir) {
        JFileChooser dialog = new JDJFileChooser(currDir);
        if (!onlyDir) {
            // The filter string serves both as the description and as the single extension, e.g.
            // "db" shows only .db files.
            dialog.setFileFilter(new FileNameExtensionFilter(filter, filter));
        }
        else
            dialog.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        int returnVal = dialog.showOpenDialog(null);
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            return dialog.getSelectedFile().getAbsolutePath();
        }
        return null;
    }

    
    public static final String openFile(String currDir, String filter) {
        return openFileOrDir(currDir,filter,false);
    }

    public static final String openDir(String currDir) {
        return openFileOrDir(currDir,"",true);
    }

}
