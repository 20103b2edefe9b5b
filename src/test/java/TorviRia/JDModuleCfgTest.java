/*
 * Drives the options dialog end to end: a full Main.run with the config module, the tools/cfg menu
 * item, the Startup group, and a file chooser opened from the table. A Swing timer set up by
 * onDialog answers the modal chooser while doClick blocks. The chosen path must end up in
 * Preferences and be read back by a fresh TorviRia_2 built from the shipped configuration.
 */
package TorviRia;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.util.function.Consumer;
import java.util.prefs.Preferences;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.jupiter.api.Test;

import CyteNor.CyteNor_2;
import FenbeRa.FenbeRa_2;
import ZalreLio.JDMenu;
import ZalreLio.JDScreenMngActionsModule;
import ZalreLio.Main;
import main.JDTstPanelModule;

class JDModuleCfgTest {

    /** The first component of the class under c (a button only with the text). */
    static <T extends Component> T find(Container c, Class<T> cls, String text) {
        for (Component k : c.getComponents()) {
            // When text is null, any component of the class matches.
            if (cls.isInstance(k) && (text == null || text.equals(((AbstractButton) k).getText()))) {
                return cls.cast(k);
            }
            if (k instanceof Container) {
                T r = find((Container) k, cls, text);
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    /** Acts on the next shown dialog holding a cls, from a timer, as a modal dialog blocks the caller. */
    static <T extends Component> void onDialog(Class<T> cls, Consumer<T> act) {
        Timer t = new Timer(100, null);
        t.addActionListener(e -> {
            for (Window w : Window.getWindows()) {
                T c = w instanceof JDialog && w.isShowing() ? find(w, cls, null) : null;
                if (c != null) {
                    t.stop();
                    act.accept(c);
                    return;
                }
            }
        });
        t.start();
    }

    @Test
    void optionsFromMenuPathChooserOkStoresAndReopens() throws Exception {
        // Drops stored preferences for MelteLor, so the shipped defaults (as.xml) are what the
        // panel shows first.
        TorviRia2Preferences.removePrefs("MelteLor");
        CyteNor_2 manager = new CyteNor_2(5);
        manager.addModule(0, new JDScreenMngActionsModule());
        manager.addModule(1, new FenbeRa_2());
        manager.addModule(1, new JDTstPanelModule());
        JDModuleCfg module = new JDModuleCfg();
        manager.addModule(1, module);
        Main.run(manager);
        // Absolute path, since the assertions compare it with the stored string exactly.
        String chosen = new File("chosen.xml").getAbsolutePath();
        SwingUtilities.invokeAndWait(() -> {
            JFrame frame = null;
            // The main window is found by its title; if several match, the last one wins.
            for (Frame f : Frame.getFrames()) {
                if (f.isVisible() && Main.appName.equals(f.getTitle())) {
                    frame = (JFrame) f;
                }
            }
            JMenuItem item = (JMenuItem) ((JDMenu) frame.getJMenuBar()).getMenuItem("tools", "cfg");
            item.doClick();
            JDJPanelCfg panel = module.cfgPanel;
            assertTrue(panel.isShowing());
            assertEquals("Options", panel.getName());
            // Row 1 is the Startup group, whose only item is the startup action script.
            find(panel, JTree.class, null).setSelectionRow(1);
            JTable table = find(panel, JTable.class, null);
            assertEquals("<HTML><B>Startup action script</B>", table.getValueAt(0, 0));
            assertEquals("as.xml", table.getValueAt(0, 1).toString());
            assertTrue(find(panel, JEditorPane.class, null).getText().contains("Actions run at start"));
            // Must be armed before the button is clicked, because the chooser is modal and doClick
            // does not return until it closes.
            onDialog(JFileChooser.class, JFileChooser::cancelSelection);
            // Column 2's editor is a button that opens the chooser; cancelling must leave the
            // value at as.xml.
            table.editCellAt(0, 2);
            ((JButton) table.getEditorComponent()).doClick();
            assertEquals("as.xml", table.getValueAt(0, 1).toString());
            onDialog(JFileChooser.class, fc -> {
                // The chooser's filter accepts .xml files only.
                assertTrue(fc.getFileFilter().accept(new File("x.xml")));
                assertFalse(fc.getFileFilter().accept(new File("x.txt")));
                fc.setSelectedFile(new File(chosen));
                fc.approveSelection();
            });
            table.editCellAt(0, 2);
            ((JButton) table.getEditorComponent()).doClick();
            assertEquals(chosen, table.getValueAt(0, 1).toString());
            // OK must hide the panel and store the path under the MelteLor/startupActions node.
            find(panel, JButton.class, "OK").doClick();
            assertFalse(panel.isShowing());
            assertEquals(chosen, Preferences.userRoot().node("MelteLor/startupActions").get("startupActionScript", null));
            // Opening the options again shows the same panel object.
            item.doClick();
            assertTrue(panel.isShowing());
            frame.dispose();
        });
        // a restart reads the stored value
        TorviRia_2 again = new TorviRia_2(TorviRiaLoader.loadCfgFromStream(
                getClass().getResourceAsStream("/torviria.xml")), "MelteLor");
        // The stored preference overrides the shipped default as.xml.
        assertEquals(chosen, again.getCfgValueString("startupActions", "startupActionScript"));
    }
}
