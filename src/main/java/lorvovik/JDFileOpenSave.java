package lorvovik;

import java.io.File;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
  * class JDFileOpenSave represents a component for opneing and saving files.
  */
public class JDFileOpenSave {
    /**
      *  opened file string
      */
    public static final String FILE_OPENED_STRING = "OPENED";
    /**
      *  opening file string
      */    
    public static final String FILE_OPENING_STRING = "OPENING";
    /**
      *  closed file string
      */
    public static final String FILE_CLOSED_STRING = "CLOSED";
    /**
      *  closed file number
      */
    public static final int FILE_CLOSED = 0;
    /**
      *  opened file number
      */
    public static final int FILE_OPENED = 1;
    /**
      *  opening file number
      */
    public static final int FILE_OPENING = 2;

    /**
     * Holds one of FILE_CLOSED, FILE_OPENING or FILE_OPENED. openFile moves CLOSED to OPENING.
     * acceptFile moves OPENING to OPENED, rejectFile moves OPENING to CLOSED, and closeFile moves
     * OPENED to CLOSED.
     */
    int state;
    /**
     * Is not cleared on reject or close, so it keeps the last chosen path.
     */
    String currentFile;
    String defaultDir;
    Vector<JMenuItem> enabledIfOpened;
    Vector<JMenuItem> enabledIfClosed;

    JFileChooser openDialog;

    /**
      * The constructor of class JDFileOpenSave.
      * @param enabledIfOpened items which are enabled when file is opened
      * @param enabledIfClosed items which are enabled when file is closed
      * @param defaultDir default directory for open file
      * @param fileDescription file description
      * @param fileExtension file extension
      */
    public JDFileOpenSave(Vector<JMenuItem> enabledIfOpened,Vector<JMenuItem> enabledIfClosed,
    String defaultDir,String fileDescription,String fileExtension) {
        this.defaultDir = defaultDir;
        // One chooser is reused, so its extension filter is set once for all opens.
        openDialog = new JFileChooser();
        FileNameExtensionFilter filter = new FileNameExtensionFilter(
        fileDescription,fileExtension);
        openDialog.setFileFilter(filter);
        this.enabledIfOpened = enabledIfOpened;
        this.enabledIfClosed = enabledIfClosed;
        // Starts closed and applies the enabling at once, so the menu items match the state from
        // the start.
        this.state = FILE_CLOSED;
        toggleEnabledItems();
    }

    /**
      * The constructor of class JDFileOpenSave without enabled items.
      * @param defaultDir default directory for open file
      * @param fileDescription file description
      * @param fileExtension file extension
      */
    public JDFileOpenSave(String defaultDir,String fileDescription,String fileExtension) {
        // Empty vectors make toggleEnabledItems a no-op.
        this(new Vector<JMenuItem>(),new Vector<JMenuItem>(),defaultDir,fileDescription,fileExtension);
    }

    /**
     * Any state other than FILE_CLOSED, including FILE_OPENING, uses the opened layout. openFile
     * itself never calls this method, though.
     */
    private void toggleEnabledItems() {
        if (state == FILE_CLOSED) {
            for (int i = 0; i < enabledIfOpened.size(); i++) {
                JMenuItem jMenuItem = enabledIfOpened.elementAt(i);
                jMenuItem.setEnabled(false);
            }
            for (int i = 0; i < enabledIfClosed.size(); i++) {
                JMenuItem jMenuItem = enabledIfClosed.elementAt(i);
                jMenuItem.setEnabled(true);
            }
        } else {
            for (int i = 0; i < enabledIfOpened.size(); i++) {
                JMenuItem jMenuItem = enabledIfOpened.elementAt(i);
                jMenuItem.setEnabled(true);
            }
            for (int i = 0; i < enabledIfClosed.size(); i++) {
                JMenuItem jMenuItem = enabledIfClosed.elementAt(i);
                jMenuItem.setEnabled(false);
            }
        }
    }

    
    /**
      * opens file.
      * @return true if a file was selected and is being opened else false
      */
    public boolean openFile() {
        boolean res = false;
        if (state == FILE_CLOSED) {
            // Reset on every open, so the chooser always starts in defaultDir.
            openDialog.setCurrentDirectory(new File(defaultDir));
            int returnVal = openDialog.showOpenDialog(null);
            if (returnVal == JFileChooser.APPROVE_OPTION) {
                // Stays OPENING until acceptFile or rejectFile is called. The menu items keep
                // their closed layout until then.
                state = FILE_OPENING;
                currentFile = openDialog.getSelectedFile().getAbsolutePath();
                res = true;
            }
        } else {
            JOptionPane.showMessageDialog(null, "File is opened.",
            "Info", JOptionPane.INFORMATION_MESSAGE);
        }
        return res;
    }

    /**
      * accepts open file.
      */
    public void acceptFile() {
        if (state == FILE_OPENING) {
            state = FILE_OPENED;
            toggleEnabledItems();
        }
    }

    /**
      * rejects open file.
      * @param message a message for user, when file opening failed
      */
    public void rejectFile(String message) {
        if (state == FILE_OPENING) {
            state = FILE_CLOSED;
            toggleEnabledItems();

            JOptionPane.showMessageDialog(null, "open failed " + message,
            "Warning", JOptionPane.WARNING_MESSAGE);
        }
    }

    /**
      * closes file.
      * @return true if file is closed else false
      */
    public boolean  closeFile() {
        boolean res = false;
        if (state == FILE_OPENED) {
            // The dialog offers Yes, No and Cancel. OK_OPTION has the same value as YES_OPTION, so
            // Yes closes the file.
            int dres = JOptionPane.showConfirmDialog(null, "Close?");
            if (dres == JOptionPane.OK_OPTION) {
                state = FILE_CLOSED;
                toggleEnabledItems();
                res = true;
            }
        }
        return res;
    }

    /**
      * returns current open file.
      * @return the current open file
      */
    public String getCurrentFile() {
        return currentFile;
    }

    /**
      * returns the state of JDFileOpenSave: opened, opening, closed .
      * @return the state of JDFileOpenSave: opened, opening, closed
      */
    public int getState() {
        return state;
    }
/**
  * test method of class.
  */
    public static void main(String[]args) {
        JDFileOpenSave os = new JDFileOpenSave("/","diag db","db");
        if (os.openFile()) {
            System.out.println(os.getCurrentFile());
            os.acceptFile();
            os.closeFile();
        }

    }
}
