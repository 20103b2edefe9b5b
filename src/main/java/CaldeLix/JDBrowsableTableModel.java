package CaldeLix;

import javax.swing.table.AbstractTableModel;

/**
 * Table model whose rows can be stepped into and back out of, like a directory listing.
 */
public abstract class JDBrowsableTableModel extends AbstractTableModel {

    /**
     * Steps into the given row.
     * @return true if the content changed and the model has to be reloaded
     */
    public abstract boolean enterRow(int row);

    /**
     * Steps one level back.
     * @return the row to select after the reload, or -1
     */
    public abstract int goBack();

    /**
     * Reads the content again and fires fireTableDataChanged.
     */
    public abstract void reload();
}
