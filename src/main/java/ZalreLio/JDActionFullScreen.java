/*
 * Toggles full screen for the window given at construction and relabels its menu item to match;
 * map2Menu must run first, since it stores the item that actionPerformed relabels.
 */
package ZalreLio;

import java.awt.GraphicsDevice;
import java.awt.event.ActionEvent;

import javax.swing.JFrame;

/**
 * Toggles the main window in and out of full screen; the menu item shows its alternate text while
 * in full screen.
 */
public class JDActionFullScreen implements JDAction {
    private final JFrame mainWindow;
    private JDIActionInvoker menuItem;

    public JDActionFullScreen(JFrame mainWindow) {
        this.mainWindow = mainWindow;
    }

    @Override
    public void map2Menu(JDMenu menu) {
        menu.getMenuItem("view-profile", "fullScreen").map2Action(this);
        menu.getMenuItem("view-profile", "fullScreen").setEnabled(true);
        menuItem = menu.getMenuItem("view-profile", "fullScreen");
    }

    @Override
    public String getName() {
        return "fullScreen";
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        GraphicsDevice device = mainWindow.getGraphicsConfiguration().getDevice();
        // When this window already fills the device, full screen ends and the normal text returns;
        // otherwise it enters full screen and shows the alternate text.
        if (device.getFullScreenWindow() == mainWindow) {
            device.setFullScreenWindow(null);
            menuItem.setText();
        } else {
            device.setFullScreenWindow(mainWindow);
            menuItem.setAlternateText();
        }
    }
}
