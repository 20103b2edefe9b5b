/*
 * Keeps recent events, up to 1000, in a cyclic array and serves them as a three-column read-only
 * table of time, object and event, coloured by priority. The logger adds events while Swing reads
 * rows. Both go through the synchronized methods and so share this object's lock.
 */
package rentano;

import java.awt.Color;

import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;

import valvozo.JDCyclicArray;
import valvozo.JDTimeDate;

import lorvovik.JDTableCellObject;

public class JDUniEventLoggerTableModel extends AbstractTableModel{

    private static final int COL_TIME_IDX = 0;
    private static final int COL_OBJ_IDX = 1;
    private static final int COL_EV_IDX = 2;
    public final static String[] columnHeaders = {"Time", "Object", "Event"};

    private JDCyclicArray<JDUniEvent> messages;


    public JDUniEventLoggerTableModel() {
        messages = new JDCyclicArray<JDUniEvent>(1000);
    }

    /**
     * Swaps in a fresh empty array instead of clearing, under the same lock that readers take.
     */
    public synchronized void clearLog() {
        messages = new JDCyclicArray<JDUniEvent>(1000);
    }


    public synchronized void addEvent(JDUniEvent ev) {
        // Makes room by removing an entry whenever the array reports itself full, keeping the log
        // at its capacity of 1000.
        if (messages.isFull()) {
            messages.remove();
        }
        messages.add(ev);
    }

    /**
     * Not synchronized, and since addTableModelListener stores nothing it notifies no one; the
     * view refreshes by repainting.
     */
    public void reload() {
        fireTableDataChanged();
    }

    @Override
    public synchronized int getRowCount() {
        return messages.size();
    }

    @Override
    public synchronized Object getValueAt(int rowIndex, int columnIndex) {
        JDUniEvent rowItem = messages.get(rowIndex);
        int prio = rowItem.getPriority();
        JDTableCellObject res = new JDTableCellObject();
        // Priorities other than ERR, WRN, INF and DBG, such as HEADER, get no colours set here.
        switch (prio) {
            case JDUniEvent.ERR:
                res.setBg(Color.RED);
                res.setFg(Color.BLACK);
                break;
            case JDUniEvent.WRN:
                res.setBg(Color.ORANGE);
                res.setFg(Color.BLACK);
                break;
            case JDUniEvent.INF:
                res.setBg(Color.WHITE);
                res.setFg(Color.BLACK);
                break;
            case JDUniEvent.DBG:
                res.setBg(Color.GRAY);
                res.setFg(Color.BLACK);
                break;
        }
        switch (columnIndex) {
            case COL_TIME_IDX:
                // Unlike the statistic view this uses the full UTC string; events with time 0 show
                // an empty cell.
                if (rowItem.getTimeinmillis() > 0) {
                    res.setValue(JDTimeDate.getTimeDateStringInUTC(rowItem.getTimeinmillis()));
                } else {
                    res.setValue("");
                }
                break;
            case COL_OBJ_IDX:
                res.setValue(rowItem.getObjectName());
                break;
            case COL_EV_IDX:
                res.setValue(rowItem.getEvent());
                break;
            default:
                return "unknown column";
        }
        return res;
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
    public Class getColumnClass(int column) {
        return JDTableCellObject.class;
    }

    @Override
    public void addTableModelListener(TableModelListener l) {
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public void removeTableModelListener(TableModelListener l) {
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
    }
    
}
