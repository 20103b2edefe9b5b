package ZalreLio;

import javax.swing.JPanel;

/**
 * A panel shown as a tab of the screen manager. Its name is the tab title.
 */
public abstract class JDJPanel extends JPanel {

    /** The header of the tab that hosts this panel; null while it is not in a tab. */
    private JDJPanelTabHeader closableParent;

    /** Called once when the hosting tab closes, after visibilityChange(false). */
    public abstract void close();

    /** True when the panel's tab becomes the shown tab, false when it is hidden or removed. */
    public abstract void visibilityChange(boolean visible);

    public abstract void createJDActions(JDActionsTable table);

    /** The tab tooltip; null for none. */
    public String getHint() {
        return null;
    }

    /** Veto on closing the tab. */
    public boolean canClose() {
        return true;
    }

    /** The pane the panel wants to be in: MAX goes to the supplemental pane, RIGHT to the info pane. */
    public int getDesiredLocation() {
        return JDScreenManager.CENTER;
    }

    public void setClosableParent(JDJPanelTabHeader parent) {
        this.closableParent = parent;
    }

    /** Closes the hosting tab through the normal path; without a tab it does nothing. */
    public void closeParent() {
        if (closableParent != null) {
            closableParent.closeTab();
        }
    }
}
