package JDIcons;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Icons of the application, read from this package's resources.
 */
public class JDIcons_2 {

    /** The icon of the named file; null when it is missing. */
    public static ImageIcon createImageIcon(String fileName) {
        URL url = JDIcons_2.class.getResource(fileName);
        return url == null ? null : new ImageIcon(url);
    }
}
