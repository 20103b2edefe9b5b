/*
 * Covers the TorviRia configuration stack: saving and loading trees, USER_HOME path expansion,
 * typed getters, listeners and Preferences storage in TorviRia_2, and the JDJPanelCfg editor table
 * with its OK, Cancel and group-switch handling. fresh() drops stored preferences first, so every
 * TorviRia_2 starts from its defaults.
 */
package TorviRia;

import static TorviRia.JDModuleCfgTest.find;
import static TorviRia.JDModuleCfgTest.onDialog;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.prefs.Preferences;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class TorviRiaTest {

    /** TorviRiaLoader's sample tree, written and read back. */
    static TorviRiaNode sample() {
        TorviRiaLoader.main(null);
        return TorviRiaLoader.loadCfg("torviria.xml");
    }

    /**
     * Removing the app's preferences makes the constructor take its first-run path and store the
     * defaults.
     */
    static TorviRia_2 fresh(TorviRiaNode root, String app) {
        TorviRia2Preferences.removePrefs(app);
        return new TorviRia_2(root, app);
    }

    @Test
    void sampleTreeSavedAndLoaded() throws Exception {
        TorviRiaNode root = sample();
        assertEquals("CfgNode1", root.getName());
        TorviRiaNode node2 = root.getNode("CfgNode2");
        assertEquals(5, node2.getValues().size());
        // Adds a path value, then checks that it survives a save and reload.
        node2.addNode(new TorviRiaNodePath("cfgtst2", "f", "f", "d", "xml", "a.xml"));
        TorviRiaLoader.saveCfg(root, "saved.xml");
        TorviRiaNodeBase f = TorviRiaLoader.loadCfg("saved.xml").getNode("CfgNode2").getValue("f");
        assertEquals("a.xml", ((TorviRiaNodePath) f).getValue());
        // user.home is pointed at a temporary directory and restored in finally, so USER_HOME
        // expands to that directory.
        String home = System.getProperty("user.home");
        File tmp = Files.createTempDirectory("home").toFile();
        System.setProperty("user.home", tmp.getPath());
        try {
            Preferences p = Preferences.userRoot().node("homePath");
            // With the directory flag set, "USER_HOME/x" is stored as an absolute path under the
            // temporary home, and the directory is created.
            new TorviRiaNodePath("g", "h", "h", "d", true, "USER_HOME/x").set2Preferences(p);
            assertEquals(new File(tmp, "x").getAbsolutePath(), p.get("h", null));
            assertTrue(new File(tmp, "x").isDirectory());
        } finally {
            System.setProperty("user.home", home);
        }
        TorviRiaNode shipped = TorviRiaLoader.loadCfgFromStream(getClass().getResourceAsStream("/torviria.xml"));
        TorviRiaNodeBase pth = shipped.getNode("Startup").getValue("Startup action script");
        assertEquals("as.xml", pth.getValueAsString());
    }

    @Test
    void typedValuesListenerAndPreferences() {
        // Standard output is captured to check the first-run messages, and is restored in finally
        // even if construction fails.
        PrintStream out = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf, true));
        TorviRia_2 cfg;
        try {
            cfg = fresh(sample(), "app");
        } finally {
            System.setOut(out);
        }
        // (?s) lets .* span line breaks, so the messages only need to appear in this order.
        assertTrue(buf.toString().matches("(?s).*first run.*setting defaults.*PrefsPath:/app.*loading preferences.*"));
        assertEquals(111, cfg.getCfgValueInt("cfgtst1", "int1"));
        assertFalse(cfg.getCfgValueBool("cfgtst1", "bool2"));
        assertEquals("/", cfg.getCfgValueString("cfgtst2", "pth1"));
        assertEquals(1, cfg.getCfgValueInt("cfgtst2", "e1"));
        // An unknown item name yields -1.
        assertEquals(-1, cfg.getCfgValueInt("cfgtst1", "unknown"));
        int[] calls = {0};
        cfg.setListener2CfgItem("cfgtst1", "int1", n -> calls[0]++);
        TorviRiaNodeInt i = (TorviRiaNodeInt) cfg.getCfgNode("cfgtst1", "int1").getCfgNode();
        // Two setValue calls followed by one applyChanges notify the listener once, and the final
        // value 7 is what gets stored.
        i.setValue(5);
        i.setValue(7);
        cfg.applyChanges(i);
        assertEquals(1, calls[0]);
        assertEquals(7, Preferences.userRoot().node("app/cfgtst1").getInt("int1", 0));
        // Removing the preferences clears the stored value, so get returns null.
        cfg.prefs.removePrefs();
        assertNull(Preferences.userRoot().node("app/cfgtst1").get("int1", null));
        TorviRiaNode shipped = TorviRiaLoader.loadCfgFromStream(getClass().getResourceAsStream("/torviria.xml"));
        // Lookups use the key names startupActions and startupActionScript, not the displayed
        // names Startup and "Startup action script" used above.
        assertEquals("as.xml", fresh(shipped, "shipped").getCfgValueString("startupActions", "startupActionScript"));
    }

    @Test
    void tableOfNodeAndPathsNotEditableInPlace() throws Exception {
        JDJPanelCfg panel = new JDJPanelCfg(fresh(sample(), "table"));
        SwingUtilities.invokeAndWait(() -> {
            JTree tree = find(panel, JTree.class, null);
            JTable table = find(panel, JTable.class, null);
            // Sized so getCellRect returns real geometry for the synthetic clicks.
            table.setSize(600, 300);
            tree.setSelectionRow(1); // CfgNode2: bool1, pth2, string1, int1, pth1
            Rectangle r = table.getCellRect(1, 1, true);
            // A double click on a path value must not start editing.
            MouseEvent click = new MouseEvent(table, MouseEvent.MOUSE_PRESSED, 0, 0, r.x + 2, r.y + 2, 2, false);
            assertFalse(table.editCellAt(1, 1, click));
            table.changeSelection(1, 1, false, false);
            // Typing on a selected path cell must not start editing either.
            assertFalse(table.editCellAt(1, 1, new KeyEvent(table, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_A, 'a')));
            // A plain editCellAt opens a read-only field; stopping the edit leaves the value at
            // "/" and the node unchanged.
            assertTrue(table.editCellAt(1, 1));
            JTextField field = (JTextField) table.getEditorComponent();
            assertFalse(field.isEditable());
            field.setText("x");
            table.getCellEditor().stopCellEditing();
            assertEquals("/", table.getValueAt(1, 1).toString());
            assertFalse(panel.root.getNode("CfgNode2").isChanged());
            r = table.getCellRect(3, 1, true);
            // The int1 row, unlike the path rows, does start editing on a double click.
            assertTrue(table.editCellAt(3, 1, new MouseEvent(table, MouseEvent.MOUSE_PRESSED, 0, 0, r.x + 2, r.y + 2, 2, false)));
            table.getCellEditor().cancelCellEditing();

            tree.setSelectionRow(0); // CfgNode1
            assertEquals("<HTML><B>bool1</B>", table.getValueAt(0, 0));
            // Writing the string "false" through the model turns it into a bool value and marks
            // the root changed.
            table.getModel().setValueAt("false", 0, 1);
            assertFalse(((TorviRiaNodeBool) table.getValueAt(0, 1)).isValue());
            assertTrue(panel.root.isChanged());
        });
        // The data source alone, without a table, still sets path values through setValueAt.
        TorviRiaTableDataSource ds = new TorviRiaTableDataSource();
        ds.setNode(sample().getNode("CfgNode2"));
        ds.setValueAt("/tmp", 1, 1);
        assertEquals("/tmp", ds.getValueAt(1, 1).toString());
    }

    @Test
    void editorOkAppliesCancelRevertsSwitchAsks() throws Exception {
        TorviRia_2 cfg = fresh(sample(), "apply");
        int[] calls = {0};
        cfg.setListener2CfgItem("cfgtst1", "int1", n -> calls[0]++);
        Preferences p = Preferences.userRoot().node("apply/cfgtst1");
        JDJPanelCfg panel = new JDJPanelCfg(cfg);
        SwingUtilities.invokeAndWait(() -> {
            JTree tree = find(panel, JTree.class, null);
            JTable table = find(panel, JTable.class, null);
            tree.setSelectionRow(0); // CfgNode1: bool1, bool1, string1, int1, e1
            table.editCellAt(3, 1);
            ((JTextField) table.getEditorComponent()).setText("7");
            table.getCellEditor().stopCellEditing();
            table.editCellAt(4, 1);
            ((JComboBox<?>) table.getEditorComponent()).setSelectedItem("e3");
            assertFalse(table.isEditing());
            assertEquals("7", table.getValueAt(3, 1).toString());
            assertEquals("e3", table.getValueAt(4, 1).toString());
            // Cancel reverts both edits and does not call the listener.
            find(panel, JButton.class, "Cancel").doClick();
            assertEquals("111", table.getValueAt(3, 1).toString());
            assertEquals("e2", table.getValueAt(4, 1).toString());
            assertEquals(0, calls[0]);

            // OK applies the change: the listener runs once, 7 is stored, and the root is no
            // longer changed.
            table.getModel().setValueAt("7", 3, 1);
            find(panel, JButton.class, "OK").doClick();
            assertEquals(1, calls[0]);
            assertEquals(7, p.getInt("int1", 0));
            assertFalse(panel.root.isChanged());

            table.getModel().setValueAt("8", 3, 1);
            // Armed before the row switch, because switching away from unsaved changes opens a
            // modal question; answering OK applies them, so 8 is stored.
            onDialog(JOptionPane.class, op -> op.setValue(JOptionPane.OK_OPTION));
            tree.setSelectionRow(1);
            assertEquals(8, p.getInt("int1", 0));
        });
    }

    @Test
    void pathSeparatorOnlyForDirectories() {
        // A value flagged as a directory gets the platform separator appended.
        assertEquals("d" + File.separator, new TorviRiaNodePath("g", "n", "n", "d", true, "d").getValue());
    }
}
