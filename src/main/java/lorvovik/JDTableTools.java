package lorvovik;

import javax.swing.JTable;

/**
 * Helpers for JTable.
 */
public final class JDTableTools {

    private JDTableTools() {
    }

    /**
     * Selects the rows firstRow..lastRow, scrolls the first into view and gives the table the
     * focus. Rows outside the table are ignored.
     */
    public static void scrollToAndSetAsActive(JTable table, int firstRow, int lastRow) {
        if (firstRow < 0 || lastRow < firstRow || lastRow >= table.getRowCount()) {
            return;
        }
        table.setRowSelectionInterval(firstRow, lastRow);
        table.scrollRectToVisible(table.getCellRect(firstRow, 0, true));
        table.requestFocusInWindow();
    }
}
