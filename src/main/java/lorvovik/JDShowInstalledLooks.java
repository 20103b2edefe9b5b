package lorvovik;

import javax.swing.UIManager;

/**
 * test class for UIManager.getInstalledLookAndFeels
 */
public class JDShowInstalledLooks {
    public static void showInstalledLooks() {
        // Prints one line per look and feel installed in the running Java runtime.
        for(UIManager.LookAndFeelInfo info  : UIManager.getInstalledLookAndFeels()) {
            System.out.println("installed look:" + info.getName());
        }
    }

    public static void main(String argv[]){
        showInstalledLooks();
    }

}
