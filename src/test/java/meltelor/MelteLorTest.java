/*
 * Starts the whole application once through MelteLor.main, finds its visible main window by title,
 * and then drives it through named menu items and through components found by type. The tests
 * check tabs, pane visibility, split orientation, the log view, the test panel filter and the lock
 * dialog. All Swing access goes through edt, which runs a callable on the event dispatch thread
 * with invokeAndWait and rethrows its exception on the test thread. The tests share one frame and
 * whatever state earlier tests leave behind, such as which tab sits in which pane.
 */
package meltelor;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import ZalreLio.JDJPanelTabHeader;
import valvozo.JDLogger;

/**
 * The program as MelteLor.main joins it, driven through its menu.
 */
class MelteLorTest {
    /**
     * Set once by start, shared by every test, and disposed in stop.
     */
    static JFrame frame;

    @BeforeAll
    static void start() throws Exception {
        MelteLor.main(new String[0]);
        // Polls up to 100 times at 100 ms, about ten seconds, because main may show the window
        // later; the loop ends as soon as a visible frame titled MelteLor has been found.
        for (int i = 0; i < 100 && frame == null; i++) {
            Thread.sleep(100);
            for (Frame f : Frame.getFrames()) {
                if (f.isVisible() && "MelteLor".equals(f.getTitle())) {
                    frame = (JFrame) f;
                }
            }
        }
        assertNotNull(frame, "main window");
        idle();
    }

    @AfterAll
    static void stop() throws Exception {
        SwingUtilities.invokeAndWait(() -> frame.dispose());
    }

    /**
     * Swing components are touched only on the event dispatch thread. The lambda passed to
     * invokeAndWait cannot return a value or throw a checked exception, so the result and any
     * Exception, runtime ones included, are carried out through atomic references and the
     * exception is rethrown here.
     */
    static <T> T edt(Callable<T> c) throws Exception {
        AtomicReference<T> res = new AtomicReference<>();
        AtomicReference<Exception> err = new AtomicReference<>();
        SwingUtilities.invokeAndWait(() -> {
            try {
                res.set(c.call());
            } catch (Exception e) {
                err.set(e);
            }
        });
        if (err.get() != null) {
            throw err.get();
        }
        return res.get();
    }

    /**
     * Two empty round trips through the event queue let the work queued by the previous action
     * run, plus one more round of work that this work queues, before the test reads state.
     */
    static void idle() throws Exception {
        edt(() -> null);
        edt(() -> null);
    }

    /**
     * Menus and items are matched by component name, not by visible text, so "tools" finds the
     * menu shown as Tools. A missing pair fails with "menu/item". This method reads Swing state,
     * so callers run it inside edt.
     */
    static JMenuItem item(String menu, String item) {
        JMenuBar bar = frame.getJMenuBar();
        for (int i = 0; i < bar.getMenuCount(); i++) {
            JMenu m = bar.getMenu(i);
            if (m.getName().equals(menu)) {
                for (Component c : m.getMenuComponents()) {
                    if (item.equals(c.getName())) {
                        return (JMenuItem) c;
                    }
                }
            }
        }
        throw new AssertionError(menu + "/" + item);
    }

    static void click(String menu, String item) throws Exception {
        edt(() -> {
            item(menu, item).doClick();
            return null;
        });
        idle();
    }

    /**
     * Depth-first recursive search that returns every match in component order, including matches
     * nested inside other matches.
     */
    static <T extends Component> List<T> find(Container root, Class<T> type) {
        List<T> res = new ArrayList<>();
        for (Component c : root.getComponents()) {
            if (type.isInstance(c)) {
                res.add(type.cast(c));
            }
            if (c instanceof Container) {
                res.addAll(find((Container) c, type));
            }
        }
        return res;
    }

    /** The panes LEFT, RIGHT (the side split) and CENTER. */
    static JTabbedPane pane(int pos) {
        // The first split pane found under the content pane is the outer one, and the first split
        // inside it is the side split. Position 0 gives the top of the side split, 2 its bottom,
        // and any other value, here 1, gives the right side of the outer split.
        JSplitPane sp1 = find(frame.getContentPane(), JSplitPane.class).get(0);
        JSplitPane sp2 = find(sp1, JSplitPane.class).get(0);
        switch (pos) {
            case 0:
                return (JTabbedPane) sp2.getTopComponent();
            case 2:
                return (JTabbedPane) sp2.getBottomComponent();
            default:
                return (JTabbedPane) sp1.getRightComponent();
        }
    }

    /**
     * Position 1 is the pane where the menu actions in these tests open their tabs, such as Log.
     */
    static List<String> titles(int pos) throws Exception {
        return edt(() -> {
            List<String> res = new ArrayList<>();
            JTabbedPane p = pane(pos);
            for (int i = 0; i < p.getTabCount(); i++) {
                res.add(p.getTitleAt(i));
            }
            return res;
        });
    }

    @Test
    void windowOpensWithMenusAndTestTab() throws Exception {
        List<String> menus = edt(() -> {
            List<String> res = new ArrayList<>();
            for (int i = 0; i < frame.getJMenuBar().getMenuCount(); i++) {
                res.add(frame.getJMenuBar().getMenu(i).getText());
            }
            return res;
        });
        // Menus are compared by visible text here, while item() looks them up by their names.
        assertEquals(List.of("View", "Tools", "Help"), menus);
        assertTrue(titles(1).contains("Test"));
        assertTrue(edt(() -> item("tools", "mainlog").isEnabled() && item("tools", "cfg").isEnabled()
                && item("view-profile", "lockScreen").isEnabled()));
        assertFalse(edt(() -> item("tools", "maingraph").isEnabled() || item("help", "about").isEnabled()));
    }

    @Test
    void logTabShowsMessagesAndComesBackAfterClosing() throws Exception {
        click("tools", "mainlog");
        assertTrue(titles(1).contains("Log"));
        // The log table is taken to be the table with three columns in the center pane; column 2
        // holds the message text.
        JTable table = edt(() -> find(pane(1), JTable.class).stream()
                .filter(t -> t.getColumnCount() == 3).findFirst().get());
        JDLogger.MsgE("log test message");
        // The message is posted from the test thread, and the 1.5 s wait gives the log view time
        // to show it before the rows are searched.
        Thread.sleep(1500);
        assertTrue(edt(() -> {
            for (int r = 0; r < table.getRowCount(); r++) {
                if (table.getValueAt(r, 2).toString().contains("log test message")) {
                    return true;
                }
            }
            return false;
        }));
        // selecting the shown log again flashes its tab header
        click("tools", "mainlog");
        assertEquals(java.awt.Color.RED, edt(() -> {
            JTabbedPane p = pane(1);
            JDJPanelTabHeader h = (JDJPanelTabHeader) p.getTabComponentAt(p.indexOfTab("Log"));
            return find(h, javax.swing.JLabel.class).get(0).getForeground();
        }));
        // the close button of the tab header removes the tab; the menu brings it back
        edt(() -> {
            JTabbedPane p = pane(1);
            JDJPanelTabHeader h = (JDJPanelTabHeader) p.getTabComponentAt(p.indexOfTab("Log"));
            find(h, JButton.class).get(0).doClick();
            return null;
        });
        idle();
        assertFalse(titles(1).contains("Log"));
        click("tools", "mainlog");
        assertTrue(titles(1).contains("Log"));
    }

    @Test
    void testPanelFiltersAndShowsSelectedIds() throws Exception {
        edt(() -> {
            pane(1).setSelectedIndex(pane(1).indexOfTab("Test"));
            return null;
        });
        // The test table is picked as the one with exactly 15 rows, so it has to be unfiltered
        // when this runs.
        JTable table = edt(() -> find(pane(1), JTable.class).stream()
                .filter(t -> t.getRowCount() == 15).findFirst().get());
        // The container three parents above the table is taken to be the panel that also holds the
        // filter field, which is the first text field inside it.
        JTextField filter = edt(() -> find((Container) table.getParent().getParent().getParent(), JTextField.class)
                .get(0));
        edt(() -> {
            filter.setText("TST1");
            return null;
        });
        // The filter "TST1" leaves 3 of the 15 rows.
        assertEquals(3, (int) edt(table::getRowCount));
        edt(() -> {
            // Row 0 is checked while the filter is on and row 5 after the filter is cleared; the
            // text pane then shows "[0, 5]", so a check made under the filter survives clearing
            // it.
            table.setValueAt(true, 0, 1);
            filter.setText("");
            table.setValueAt(true, 5, 1);
            AbstractButton show = find(pane(1), JButton.class).stream()
                    .filter(b -> "ShowFilteredObjs".equals(b.getText())).findFirst().get();
            show.doClick();
            return null;
        });
        assertEquals("[0, 5]", edt(() -> find(pane(1), JTextPane.class).get(0).getText()));
    }

    @Test
    void viewItemsHideMoveAndToggle() throws Exception {
        // Each view item flips its own label between Hide and Show, so clicking it twice restores
        // the starting state for the later tests.
        click("view-profile", "hideleft");
        assertEquals("Show left pane", edt(() -> item("view-profile", "hideleft").getText()));
        assertFalse(edt(() -> pane(0).isVisible()));
        click("view-profile", "hideleft");
        assertEquals("Hide left pane", edt(() -> item("view-profile", "hideleft").getText()));
        assertTrue(edt(() -> pane(0).isVisible()));

        click("view-profile", "hideCenter");
        assertEquals("Show center pane", edt(() -> item("view-profile", "hideCenter").getText()));
        click("view-profile", "hideCenter");
        assertEquals("Hide center pane", edt(() -> item("view-profile", "hideCenter").getText()));

        // the selected tab moves left around the ring: CENTER -> LEFT -> RIGHT, then right back
        click("tools", "mainlog");
        // Selecting Log and then Test makes Test the selected center tab, which is the tab the
        // move items act on.
        edt(() -> {
            pane(1).setSelectedIndex(pane(1).indexOfTab("Log"));
            pane(1).setSelectedIndex(pane(1).indexOfTab("Test"));
            return null;
        });
        click("view-profile", "moveleft");
        assertTrue(titles(0).contains("Test"));
        click("view-profile", "moveleft");
        assertTrue(titles(2).contains("Test"));
        click("view-profile", "moveright");
        click("view-profile", "moveright");
        assertTrue(titles(1).contains("Test"));

        click("view-profile", "toggleLeftPaneHorVer");
        // The two clicks show that the split holding the left pane starts vertical, and that each
        // click flips its orientation.
        assertEquals(JSplitPane.HORIZONTAL_SPLIT, (int) edt(() -> ((JSplitPane) pane(0).getParent()).getOrientation()));
        click("view-profile", "toggleLeftPaneHorVer");
        assertEquals(JSplitPane.VERTICAL_SPLIT, (int) edt(() -> ((JSplitPane) pane(0).getParent()).getOrientation()));

        click("view-profile", "setDevLocHor");
        // setDevLocHor puts the divider of the split that holds the center pane at 100 pixels.
        assertEquals(100, (int) edt(() -> ((JSplitPane) pane(1).getParent()).getDividerLocation()));
        click("view-profile", "maximizeMainWindow");
        idle();
        // AWT may ignore a maximize request where the toolkit does not support that state, so the
        // state is checked only where it is supported.
        if (frame.getToolkit().isFrameStateSupported(Frame.MAXIMIZED_BOTH)) {
            assertEquals(Frame.MAXIMIZED_BOTH, edt(() -> frame.getExtendedState() & Frame.MAXIMIZED_BOTH));
        }

        click("view-profile", "fullScreen");
        assertEquals("Leave full screen", edt(() -> item("view-profile", "fullScreen").getText()));
        click("view-profile", "fullScreen");
        assertEquals("Full screen", edt(() -> item("view-profile", "fullScreen").getText()));
    }

    @Test
    void lockScreenShowsModalDialog() throws Exception {
        // invokeLater, not edt, because a modal dialog blocks the call that shows it until the
        // dialog closes; the test thread instead polls for up to five seconds for a visible dialog
        // owned by the frame.
        SwingUtilities.invokeLater(() -> item("view-profile", "lockScreen").doClick());
        JDialog dialog = null;
        for (int i = 0; i < 50 && dialog == null; i++) {
            Thread.sleep(100);
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isVisible() && w.getOwner() == frame) {
                    dialog = (JDialog) w;
                }
            }
        }
        assertNotNull(dialog);
        assertTrue(dialog.isModal());
        JDialog d = dialog;
        edt(() -> {
            // The first button in the dialog closes it; idle then lets the hide complete before
            // visibility is checked.
            find(d.getContentPane(), JButton.class).get(0).doClick();
            return null;
        });
        idle();
        assertFalse(d.isVisible());
    }
}
