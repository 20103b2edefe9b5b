package TorviRia;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

import lorvovik.JDJFileChooser;

/**
 * @brief modal dialogs choosing a directory or a file for path values
 */
public class JDPathDialog {

  /**
   * @brief choose a directory
   * @param startPath directory the dialog starts in
   * @return absolute path or null on cancel
   */
  public static String showDirDialog(String startPath) {
    JFileChooser dialog=new JDJFileChooser(startPath);
    dialog.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
    dialog.setFileFilter(new JDDirFileFilter());
    return show(dialog);
  }

  /**
   * @brief choose a file
   * @param extension extension to filter by, no filter when null or empty
   * @param description description of the filter
   * @param startPath path the dialog starts in
   * @return absolute path or null on cancel
   */
  public static String showFileDialog(String extension, String description, String startPath) {
    JFileChooser dialog=new JDJFileChooser(startPath);
    dialog.setFileSelectionMode(JFileChooser.FILES_ONLY);
    if (extension!=null && !extension.isEmpty()) {
      dialog.setFileFilter(new FileNameExtensionFilter(description, extension));
    }
    return show(dialog);
  }

  private static String show(JFileChooser dialog) {
    if (dialog.showOpenDialog(null)==JFileChooser.APPROVE_OPTION) {
      return dialog.getSelectedFile().getAbsolutePath();
    }
    return null;
  }
}
