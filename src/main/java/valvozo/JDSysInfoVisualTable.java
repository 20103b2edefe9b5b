/*
 * Serves a fixed, read-only Swing table model of three rows and two columns, showing uptime from
 * JDLogger and the JVM's maximum and used memory. Nothing is cached: every getValueAt call reads
 * the current values again, so reload only has to fire a data-changed event, and attached tables
 * then re-query all cells. Each cell comes back wrapped in a new JDTableCellObject, the class that
 * getColumnClass reports for every column.
 */
package valvozo;

import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;

import lorvovik.JDTableCellObject;

public class JDSysInfoVisualTable extends AbstractTableModel {

    /**
     * Each ROW_ constant is an index into rowNames, and getRowCount uses rowNames.length, so a new
     * row needs a constant, a name and a case in getValueAt.
     */
    public final static int ROW_UPTIME = 0;
    public final static int ROW_MEMINFO_MAX = 1;
    public final static int ROW_MEMINFO_USE = 2;
    public final static String[] rowNames = { 
        "Uptime", 
        "Max Mem",
        "Used Mem"
    };


    public final static int COL_NAME = 0;
    public final static int COL_VALUE = 1;
    public final static String[] columnHeaders = {
        "Name",
        "Value"
    };
    


    public JDSysInfoVisualTable(){
        
    }
    
    public void reload()
    {
        fireTableDataChanged();
    }
    
    
    @Override
    public synchronized Object getValueAt(int rowIndex, int columnIndex) {
        JDTableCellObject res = new JDTableCellObject();
        // A column index other than COL_NAME or COL_VALUE returns a cell with no value set, and a
        // row index outside rowNames throws ArrayIndexOutOfBoundsException in the name column.
        switch (columnIndex) {
            case COL_NAME:
                res.setValue(rowNames[rowIndex]);
                break;

            case COL_VALUE:
                switch (rowIndex) {

                    case ROW_UPTIME:
                        res.setValue(JDLogger.getUpTimeAsString());
                        break;

                    case ROW_MEMINFO_MAX: {
                        // maxMemory is the most heap the JVM may grow to; integer division
                        // truncates, e.g. 268435456 bytes gives 262144 kB.
                        long totalMemory = Runtime.getRuntime().maxMemory() / 1024;
                        res.setValue(totalMemory + " kB");
                        break;
                    }

                    case ROW_MEMINFO_USE: {
                        // Used heap is the currently allocated heap minus its free part, e.g.
                        // total 100000 and free 40000 bytes give 60000 / 1024 = 58 kB.
                        long usedMemory = (Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()) / 1024;
                        res.setValue(usedMemory + " kB");
                        break;
                    }

                }
                break;
        }
        
        return res;
    }

    @Override
    public int getRowCount() {
        return rowNames.length;
    }

    @Override
    public int getColumnCount() {
        return columnHeaders.length;
    }
    
    @Override
    public String getColumnName(int column) {
        return columnHeaders[column];
    }

    @Override
    public Class getColumnClass(int column) 
    {
        return JDTableCellObject.class;
    }

    @Override
    public void addTableModelListener(TableModelListener l) {
        super.addTableModelListener(l);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex)
    {
        return false;
    }

    @Override
    public void removeTableModelListener(TableModelListener l) {
        super.removeTableModelListener(l);
    }

    /**
     * Writes are dropped; isCellEditable returns false, so a JTable never starts an edit that
     * would call this.
     */
    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
    }

}
