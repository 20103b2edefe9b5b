/*
 * Shows a modal information dialog, titled and worded from the menu bundle, over whichever window
 * is active; the call blocks until the dialog is closed.
 */
package ZalreLio;

import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

/**
 * Locks the screen with a modal dialog over the active window until it is dismissed.
 */
public class JDActionLockScreen implements JDAction {

    @Override
    public void map2Menu(JDMenu menu) {
        menu.getMenuItem("view-profile", "lockScreen").map2Action(this);
        menu.getMenuItem("view-profile", "lockScreen").setEnabled(true);
    }

    @Override
    public String getName() {
        return "lockScreen";
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // With no active window the parent is null, and JOptionPane then places the dialog on a
        // default frame.
        JOptionPane.showMessageDialog(KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow(),
                JDMenu.getText("view-profile.lockScreen.message"), JDMenu.getText("view-profile.lockScreen.text"),
                JOptionPane.INFORMATION_MESSAGE);
    }
}
