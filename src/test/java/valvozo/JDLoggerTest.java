/*
 * Tests the logging chain: JDLogger levels routed to the registered writers, the multi-file
 * writer, and the table-model writer with its Swing panel. The public out helper is used by other
 * test classes too. It swaps System.out for a buffer, runs the code, restores the stream in
 * finally and returns what was printed.
 */
package valvozo;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Component;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import FenbeRa.JDJPanelVisualLog;
import lorvovik.JDTableCellObject;

public class JDLoggerTest {
    @TempDir
    Path tmp;

    /** Runs r with System.out captured and returns what it printed. */
    public static String out(Runnable r) {
        PrintStream old = System.out;
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        System.setOut(new PrintStream(b, true));
        try {
            r.run();
        } finally {
            System.setOut(old);
        }
        return b.toString();
    }

    static String cell(JDLogWriterVisualTable t, int r, int c) {
        // Table cells hold JDTableCellObject instances, and this returns a cell's text.
        return ((JDTableCellObject) t.getValueAt(r, c)).getValue();
    }

    // The writers stay registered for the rest of the JVM, as in the program; the flags are reset.
    @Test
    void loggerWritesLevelsToStdOutAndFileAndAssertionsPassOnTrue() throws Exception {
        try {
            // setAll(true) enables every level. The file writer, with the home location switched
            // off, writes t.log in the working directory. Messages sent after setErrMsgs(false) or
            // setAll(false) must reach neither stdout nor the file.
            String o = out(() -> {
                JDLogger.setAll(true);
                JDLogger.addLogDev(new JDLogWriterStdOut());
                JDLogger.MsgI("x");
                JDLogWriterFile f = new JDLogWriterFile();
                f.setUseDefaultHomeLocation(false);
                f.setDefaultLogName("t.log");
                JDLogger.addLogDev(f);
                JDLogger.MsgE("boom");
                JDAssert.REQUIRE(true, "a");
                JDAssert.ENSURE(true, "b");
                JDAssert.PRINT_STACK_TRACE();
                JDLogger.setErrMsgs(false);
                JDLogger.MsgE("hidden");
                JDLogger.MsgException("hidden2", new Exception());
                JDLogger.setAll(false);
                JDLogger.MsgI("hidden3");
            });
            for (String s : new String[] {"-=LogStart=-\nI: x\n", "\nE: boom\n", "\nE: STACK_TRACE:\n"}) {
                assertTrue(o.contains(s), o);
            }
            assertFalse(o.contains("hidden"));
            String log = Files.readString(Path.of("t.log"));
            // Each file line starts with a day-month-year date and four numeric time fields,
            // followed by the level-tagged text.
            assertTrue(log.matches("(?s)\\d{1,2}\\.\\d{1,2}\\. \\d{4} \\d+:\\d+:\\d+:\\d+ E: boom\n.*"), log);
            assertFalse(log.contains("hidden"));
        } finally {
            JDLogger.setAll(false);
        }
    }

    @Test
    void multipleFileWriterWritesTimestampedFileInItsDirAndEchoes() throws Exception {
        String dir = tmp.resolve("logs").toString();
        // The writer echoes between the start and end markers on stdout and writes the same
        // timestamped line into a single log_<digits>.txt in its directory. A time argument of 0
        // is shown as "1.1. 1970 0:0:0:0".
        JDLogWriterFileMultiple w = new JDLogWriterFileMultiple(dir);
        String o = out(() -> {
            w.open();
            w.addW(0, "W: y");
            w.close();
        });
        assertEquals("-=LogStart=-\n1.1. 1970 0:0:0:0 W: y\n-=LogEnd=-\n", o);
        File[] files = new File(dir).listFiles();
        assertEquals(1, files.length);
        assertTrue(files[0].getName().matches("log_\\d+\\.txt"));
        assertEquals("1.1. 1970 0:0:0:0 W: y\n", Files.readString(files[0].toPath()));
    }

    @Test
    void visualTableKeepsLast100ColouredRowsAndSavesOnlyNewFile() throws Exception {
        JDLogWriterVisualTable t = new JDLogWriterVisualTable();
        // An error row carries the prefix "Err: " in column 0 with a red background, the time in
        // column 1 and the text in column 2.
        t.addE(0, "E: x");
        assertEquals(1, t.getRowCount());
        JDTableCellObject c = (JDTableCellObject) t.getValueAt(0, 0);
        assertEquals("Err: ", c.getValue());
        assertEquals(Color.RED, c.getBg());
        assertEquals("1.1. 1970 0:0:0:0", cell(t, 0, 1));
        assertEquals("E: x", cell(t, 0, 2));
        File f = tmp.resolve("log.txt").toFile();
        // saveLog writes prefix plus text per row, and only when the file does not yet exist, so
        // the second save after more rows leaves it unchanged.
        t.saveLog(f.getPath());
        assertEquals("Err: E: x\n", Files.readString(f.toPath()));
        t.addW(0, "W");
        t.addI(0, "I");
        t.addD(0, "D");
        t.saveLog(f.getPath());
        assertEquals("Err: E: x\n", Files.readString(f.toPath()));
        Color[] bg = {Color.RED, Color.ORANGE, Color.WHITE, Color.GRAY};
        String[] pr = {"Err: ", "Wrn: ", "Inf: ", "Dbg: "};
        for (int i = 0; i < 4; i++) {
            assertEquals(bg[i], ((JDTableCellObject) t.getValueAt(i, 2)).getBg());
            assertEquals(pr[i], cell(t, i, 0));
        }
        // 4 rows + 97 = 101 exceeds the 100-row cap, so the oldest row (Err) goes and row 0
        // becomes Wrn. One more row drops Wrn as well. printMessage rows carry the "Dbg: " prefix.
        for (int i = 0; i < 97; i++) {
            t.printMessage("m" + i);
        }
        assertEquals(100, t.getRowCount());
        assertEquals("Wrn: ", cell(t, 0, 0));
        assertEquals("m96", cell(t, 99, 2));
        t.printMessage("last");
        assertEquals(100, t.getRowCount());
        assertEquals("Inf: ", cell(t, 0, 0));
        assertEquals("last", cell(t, 99, 2));
        assertEquals("Dbg: ", cell(t, 99, 0));
        int[] events = {0};
        // reload fires exactly one table-model event to each listener.
        t.addTableModelListener(e -> events[0]++);
        t.reload();
        assertEquals(1, events[0]);
    }

    @Test
    void logPanelShowsTheTableWithColouredCells() throws Exception {
        JDLogWriterVisualTable t = new JDLogWriterVisualTable();
        t.addE(0, "E: x");
        // Swing components are built on the event thread. The panel's first child is a scroll pane
        // whose view is a JTable with t as its model, and the renderer for cell 0,0 takes the
        // error row's red background.
        SwingUtilities.invokeAndWait(() -> {
            JDJPanelVisualLog p = new JDJPanelVisualLog(t);
            assertEquals("Log", p.getName());
            JTable table = (JTable) ((JScrollPane) p.getComponent(0)).getViewport().getView();
            assertSame(t, table.getModel());
            assertEquals("Time", table.getColumnName(1));
            Component r = table.prepareRenderer(table.getCellRenderer(0, 0), 0, 0);
            assertEquals(Color.RED, r.getBackground());
        });
    }
}
