/*
 * When run through main, prints to standard output the name of each look and feel that UIManager
 * reports as installed, one line per name.
 */
package lorvovik;

import javax.swing.UIManager;

/**
 * test class for UIManager.getInstalledLookAndFeels
 */
public class JDShowInstalledLooks {
    public static void showInstalledLooks() {
        for(UIManager.LookAndFeelInfo info  : UIManager.getInstalledLookAndFeels()) {
            System.out.println("installed look:" + info.getName());
        }
    }

    public static void main(String argv[]){
        showInstalledLooks();
    }

}
