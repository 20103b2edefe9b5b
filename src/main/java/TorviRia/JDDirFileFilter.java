package TorviRia;

import java.io.File;
import java.util.ResourceBundle;

import javax.swing.filechooser.FileFilter;

/**
 * @brief this is file filter for file dialog, filter accepts only directories
 */
public class JDDirFileFilter extends FileFilter{
  
  /**
   * @brief accept only if directory
   * @param f file for test
   * @return true if is directory
   */
  @Override
  public boolean accept(File f) {
    return f.isDirectory();
  }
  
  /**
   * @brief get description which is changable based on language
   * @return description
   */
  @Override
  public String getDescription() {
    // Looked up on every call in the default locale; a missing key throws
    // MissingResourceException.
    ResourceBundle bundle=ResourceBundle.getBundle("TorviRia/Bundle");
    return bundle.getString("JDDirFileFilter._txtOnlyDirs");
  }
}
