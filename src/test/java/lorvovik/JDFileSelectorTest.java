/*
 * Checks that JDFileSelector.openFile shows a JDJFileChooser on the given directory, filtered to
 * one extension, and returns the approved file's absolute path. It also checks that
 * JDBoolTableDataSource, shown through a JDJPanelTable, offers a read-only item column and an
 * editable check column, and reports ticked items and changes. The event-thread and
 * component-search helpers come from CaldeLix.JDJPanelTablesTest.
 */
package lorvovik;

import static CaldeLix.JDJPanelTablesTest.edt;
import static CaldeLix.JDJPanelTablesTest.find;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JTable;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import CaldeLix.JDJPanelTable;
import CaldeLix.JDJPanelTablesTest;
import ZalreLio.JDScreenManager;

class JDFileSelectorTest {

    /**
     * Polls every showing dialog for a JFileChooser, up to 100 times with 100 ms pauses, about ten
     * seconds in all.
     */
    static JFileChooser shownChooser() throws Exception {
        for (int i = 0; i < 100; i++) {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    JFileChooser c = find((JDialog) w, JFileChooser.class);
                    if (c != null) return c;
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no chooser shown");
    }

    @Test
    void openFileShowsAChooserFilteredToTheExtension(@TempDir Path dir) throws Exception {
        File xml = Files.createFile(dir.resolve("a.xml")).toFile();
        File txt = Files.createFile(dir.resolve("c.txt")).toFile();
        // openFile blocks until the chooser closes, so it runs on another thread while this one
        // drives the chooser.
        CompletableFuture<String> res = CompletableFuture.supplyAsync(() -> JDFileSelector.openFile(dir.toString(), "xml"));
        JFileChooser c = shownChooser();
        assertTrue(c instanceof JDJFileChooser);
        assertEquals(dir.toFile(), c.getCurrentDirectory());
        assertTrue(c.getFileFilter().accept(xml));
        assertFalse(c.getFileFilter().accept(txt));
        edt(() -> {
            c.setSelectedFile(xml);
            c.approveSelection();
        });
        // The result is the selected file's absolute path, waited for at most five seconds.
        assertEquals(xml.getAbsolutePath(), res.get(5, TimeUnit.SECONDS));
    }

    @Test
    void boolTableReturnsTheCheckedItems() throws Exception {
        int[] changes = {0};
        // Items are shown as themselves; the callback counts each change the source reports.
        JDBoolTableDataSource<String> ds = new JDBoolTableDataSource<>(o -> o, List.of("a", "b", "c"), () -> changes[0]++);
        // screen() creates the shared JDJPanelTablesTest.frame, which is disposed in finally even
        // when an assert fails.
        JDScreenManager sm = JDJPanelTablesTest.screen();
        try {
            JDJPanelTable p = new JDJPanelTable(ds);
            p.setName("Check");
            edt(() -> sm.addJDJpanel(JDScreenManager.CENTER, p));
            JTable t = find(p, JTable.class);
            // Column 0 holds each item wrapped in a JDTableCellObject and is read-only; column 1
            // is the editable check box.
            assertEquals("b", ((JDTableCellObject) t.getValueAt(1, 0)).getValue());
            assertTrue(t.isCellEditable(1, 1));
            assertFalse(t.isCellEditable(1, 0));
            edt(() -> t.setValueAt(true, 1, 1));
            assertEquals(List.of("b"), ds.getSelected());
            assertEquals(Boolean.TRUE, t.getValueAt(1, 1));
            ds.clearAll();
            assertEquals(List.of(), ds.getSelected());
            // Two reported changes: one for ticking b and one for clearAll.
            assertEquals(2, changes[0]);
        } finally {
            edt(() -> JDJPanelTablesTest.frame.dispose());
        }
    }
}
