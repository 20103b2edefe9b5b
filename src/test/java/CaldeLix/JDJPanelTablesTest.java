/*
 * Tests the table panels and the panel switcher in a real Swing window laid out like the
 * application's: a horizontal split holds a vertical split of two tabbed panes on one side and a
 * third on the other. screen builds this window on the event thread and keeps the frame and the
 * tabbed panes in static fields, which later assertions about parents read and dispose closes
 * after each test. Grid computes its cells from column names, and Dir lists a real temporary
 * folder. Some tests sleep for a second or two so the panels' automatic refreshes have time to
 * run.
 */
package CaldeLix;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JFrame;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ZalreLio.JDScreenManager;
import ZalreLio.JDTabManager;

public class JDJPanelTablesTest {

    /**
     * Index 0 is the top of the left column and 2 its bottom, both inside the vertical split,
     * while 1 is the right side; the switcher test expects panels added at RIGHT to land in index
     * 2.
     */
    public static JTabbedPane[] tabs;
    public static JFrame frame;

    /** The window of ZalreLio.Main.run: three tabbed panes in two split panes. */
    public static JDScreenManager screen() throws Exception {
        // A one-element array lets the lambda hand the manager back, since a lambda cannot assign
        // a local variable of the enclosing method.
        JDScreenManager[] sm = new JDScreenManager[1];
        edt(() -> {
            frame = new JFrame("test");
            tabs = new JTabbedPane[] {new JTabbedPane(), new JTabbedPane(), new JTabbedPane()};
            JSplitPane sp2 = new JSplitPane(JSplitPane.VERTICAL_SPLIT, tabs[0], tabs[2]);
            JSplitPane sp1 = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, sp2, tabs[1]);
            frame.add(sp1);
            sm[0] = new JDScreenManager(frame, new javax.swing.JPanel(), new JDTabManager(tabs[0]),
                    new JDTabManager(tabs[1]), new JDTabManager(tabs[2]), sp1, sp2);
            frame.setSize(800, 600);
            frame.setVisible(true);
        });
        return sm[0];
    }

    @AfterEach
    void dispose() throws Exception {
        // Runs after every test, and every test calls screen for a new frame.
        edt(() -> frame.dispose());
    }

    public static void edt(Runnable r) throws Exception {
        // invokeAndWait blocks until the runnable has run on the event thread, so the next
        // assertion sees its effect; it must not be called from the event thread itself.
        SwingUtilities.invokeAndWait(r);
    }

    /**
     * Searches depth first and returns the first match, checking each child before going into it,
     * or null when none matches.
     */
    public static <T> T find(Container c, Class<T> k) {
        for (Component x : c.getComponents()) {
            if (k.isInstance(x)) return k.cast(x);
            T r = x instanceof Container ? find((Container) x, k) : null;
            if (r != null) return r;
        }
        return null;
    }

    static class Grid extends AbstractTableModel {
        final String[] cols;
        final int rows;
        Grid(int rows, String... cols) { this.rows = rows; this.cols = cols; }
        public int getRowCount() { return rows; }
        public int getColumnCount() { return cols.length; }
        public String getColumnName(int c) { return cols[c]; }
        /**
         * A cell is its column name plus the row number, for example column B and row 1 give B1,
         * so assertions can tell every cell apart.
         */
        public Object getValueAt(int r, int c) { return cols[c] + r; }
    }

    /** A directory listing: Enter steps into a directory, Backspace to the parent. */
    static class Dir extends JDBrowsableTableModel {
        File dir;
        File[] files;
        Dir(File d) { dir = d; reload(); }
        public int getRowCount() { return files.length; }
        public int getColumnCount() { return 1; }
        public Object getValueAt(int r, int c) { return files[r].getName(); }
        /**
         * Only changes dir when the row is a directory and leaves reloading to others; the tests
         * expect Enter on a file to leave dir unchanged.
         */
        public boolean enterRow(int row) {
            if (!files[row].isDirectory()) return false;
            dir = files[row];
            return true;
        }
        /**
         * Moves to the parent, reloads it and returns where the folder just left now sits in the
         * sorted listing, for example 1 when leaving b under a root holding a, b, c and file.txt;
         * indexOf gives -1 if it is not found.
         */
        public int goBack() {
            File left = dir;
            dir = dir.getParentFile();
            reload();
            return Arrays.asList(files).indexOf(left);
        }
        public void reload() {
            files = dir.listFiles();
            // Sorting by path gives a fixed row order, which the row numbers used in the tests
            // depend on.
            Arrays.sort(files);
            fireTableDataChanged();
        }
    }

    static void key(JTable t, int code) throws Exception {
        // Sends a raw key press straight to the table on the event thread, so the table's key
        // handling runs without real keyboard input.
        edt(() -> t.dispatchEvent(new KeyEvent(t, KeyEvent.KEY_PRESSED, 0, 0, code, KeyEvent.CHAR_UNDEFINED)));
    }

    @Test
    void tableShowsModelAndSetModelReplacesIt() throws Exception {
        JDScreenManager sm = screen();
        JDJPanelTable p = new JDJPanelTable(new Grid(2, "A", "B"));
        p.setName("Plain");
        edt(() -> sm.addJDJpanel(JDScreenManager.CENTER, p));
        JTable t = find(p, JTable.class);
        assertTrue(t.isShowing());
        assertEquals("B", t.getColumnName(1));
        assertEquals("A1", t.getValueAt(1, 0));
        // The test keeps using the JTable found earlier, so setModel must switch the same table to
        // the new model.
        edt(() -> p.setModel(new Grid(3, "X", "Y", "Z")));
        assertEquals(3, t.getColumnCount());
        assertEquals("Z", t.getColumnName(2));
        assertEquals("Z2", t.getValueAt(2, 2));
    }

    @Test
    void autoUpdateRefreshesOnlyWhileVisibleAndKeepsSelection() throws Exception {
        JDScreenManager sm = screen();
        Grid g = new Grid(3, "A");
        AtomicInteger refreshes = new AtomicInteger();
        g.addTableModelListener(e -> refreshes.incrementAndGet());
        JDJPanelTableAutoUpdate p = new JDJPanelTableAutoUpdate(g);
        p.setName("Auto");
        edt(() -> sm.addJDJpanel(JDScreenManager.CENTER, p));
        JTable t = find(p, JTable.class);
        // Selecting the last row lets the test check that the refreshes keep the selection.
        edt(() -> t.setRowSelectionInterval(2, 2));
        // Two seconds with the panel shown must be enough for at least two refreshes.
        Thread.sleep(2000);
        assertTrue(refreshes.get() >= 2, "refreshed while shown: " + refreshes);
        assertEquals(2, t.getSelectedRow());

        JDJPanelTable other = new JDJPanelTable(new Grid(1, "O"));
        other.setName("Other");
        // Adding a second panel to the same pane makes it the shown tab, which hides Auto.
        edt(() -> sm.addJDJpanel(JDScreenManager.CENTER, other));
        // The count is taken once Auto is hidden and must not change during the next two seconds.
        int hidden = refreshes.get();
        Thread.sleep(2000);
        assertEquals(hidden, refreshes.get(), "no refresh while hidden");

        edt(() -> sm.selectPanel("Auto"));
        // Within 1.3 seconds of Auto being shown again there must be at least one more refresh,
        // still with row 2 selected.
        Thread.sleep(1300);
        assertTrue(refreshes.get() > hidden, "refreshes again once shown");
        assertEquals(2, t.getSelectedRow());
    }

    @Test
    void browsableEntersWithEnterAndBackspaceSelectsTheRowLeft(@TempDir Path root) throws Exception {
        // The sorted listing of root is a, b, c, file.txt, so row 1 is b, and b itself holds x and
        // y.
        for (String d : new String[] {"a", "b/x", "b/y", "c"}) Files.createDirectories(root.resolve(d));
        Files.createFile(root.resolve("file.txt"));
        Dir model = new Dir(root.toFile());
        JDScreenManager sm = screen();
        JDJPanelTableAutoUpdateBrowsable p = new JDJPanelTableAutoUpdateBrowsable(model);
        p.setName("Browse");
        edt(() -> sm.addJDJpanel(JDScreenManager.CENTER, p));
        JTable t = find(p, JTable.class);

        edt(() -> t.setRowSelectionInterval(1, 1));
        key(t, KeyEvent.VK_ENTER);
        assertEquals(root.resolve("b").toFile(), model.dir);
        assertEquals("x", t.getValueAt(0, 0));
        assertEquals(2, t.getRowCount());

        // Backspace returns to root and selects b, the folder just left, which is row 1.
        key(t, KeyEvent.VK_BACK_SPACE);
        assertEquals(root.toFile(), model.dir);
        assertEquals(1, t.getSelectedRow());
        assertEquals("b", t.getValueAt(t.getSelectedRow(), 0));
    }

    @Test
    void browsableRules(@TempDir Path root) throws Exception {
        Files.createDirectories(root.resolve("a"));
        Files.createFile(root.resolve("file.txt"));
        Dir model = new Dir(root.toFile());
        JDScreenManager sm = screen();
        JDJPanelTableAutoUpdateBrowsable p = new JDJPanelTableAutoUpdateBrowsable(model);
        p.setName("Browse");
        edt(() -> sm.addJDJpanel(JDScreenManager.CENTER, p));
        JTable t = find(p, JTable.class);

        // Enter without a selection and Enter on a file stay where they are
        key(t, KeyEvent.VK_ENTER);
        // Row 1 is now file.txt, after a, so Enter must leave dir at root.
        edt(() -> t.setRowSelectionInterval(1, 1));
        key(t, KeyEvent.VK_ENTER);
        assertEquals(root.toFile(), model.dir);

        // the listing is reloaded while shown, keeping the selection
        Files.createFile(root.resolve("new.txt"));
        // The rows become a, file.txt, new.txt once a reload has run, and the selection must stay
        // on row 1.
        Thread.sleep(1300);
        assertEquals(3, t.getRowCount());
        assertEquals(1, t.getSelectedRow());
    }

    @Test
    void switcherSwapsTwoPanelsInTheSamePane() throws Exception {
        JDScreenManager sm = screen();
        JDJPanelTable p1 = new JDJPanelTable(new Grid(1, "First"));
        JDJPanelTable p2 = new JDJPanelTable(new Grid(1, "Second"));
        p1.setName("First");
        p2.setName("Second");
        // The switcher knows both panels, but only p1 is put on screen; setAsActivated(0) marks it
        // as the active one.
        JDUniPanelSwitcher s = new JDUniPanelSwitcher(sm);
        s.setPane1(p1);
        s.setPane2(p2);
        edt(() -> sm.addJDJpanel(JDScreenManager.RIGHT, p1));
        s.setAsActivated(0);

        // Switching takes the active panel out of its tabbed pane and puts the other in its place,
        // so the pane still holds one tab and p1 has no parent.
        edt(s::switchPane);
        assertEquals(1, s.activePaneIdx);
        assertSame(tabs[2], p2.getParent());
        assertNull(p1.getParent());
        assertEquals(1, tabs[2].getTabCount());

        edt(s::switchPane);
        assertEquals(0, s.activePaneIdx);
        assertSame(tabs[2], p1.getParent());
        assertNull(p2.getParent());
        // selectPanel returns true only for a panel that is on screen, and after switching back
        // only First is.
        assertTrue(sm.selectPanel("First"));
        assertFalse(sm.selectPanel("Second"));
    }
}
