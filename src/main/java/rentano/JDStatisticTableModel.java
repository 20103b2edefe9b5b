/*
 * Presents the flattened event statistic as a four-column read-only table. Each object gets a
 * header row carrying its name, then one row per distinct event with last time, text and repeat
 * count. Rows come from the list returned by the statistic's getStats, held until reload fetches
 * it again. That list holds the same event objects the statistic increments, so counts and times
 * of known rows change even without a reload. Each cell is a JDTableCellObject coloured by the
 * row's priority.
 */
package rentano;

import java.awt.Color;
import java.util.List;

import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;

import valvozo.JDTimeDate;

import lorvovik.JDTableCellObject;

public class JDStatisticTableModel extends AbstractTableModel {

    /**
     * Indices must match positions in columnHeaders: Object 0, Last change 1, Event 2, Count 3.
     */
    private static final int COL_TIME_IDX = 1;
    private static final int COL_OBJ_IDX = 0;
    private static final int COL_EV_IDX = 2;
    private static final int COL_COUNT_IDX = 3;
    public final static String[] columnHeaders = {"Object", "Last change", "Event", "Count"};

    private JDEventStatistic stats;
    private List<JDUniEvent> items;

    public JDStatisticTableModel(JDEventStatistic stats) {
        this.stats = stats;
        this.items = stats.getStats();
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

    /**
     * Listeners are not stored, so fire methods notify no table; the panel repaints explicitly
     * instead.
     */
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

    @Override
    public int getRowCount() {
        return items.size();
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {

        JDUniEvent rowItem = items.get(rowIndex);
        JDTableCellObject res = new JDTableCellObject();

        // Every cell starts in the header colours; only the Event and Count columns switch to
        // priority colours, so Object and Last change keep the header look on all rows.
        int prio = rowItem.getPriority();
        res.setBg(new Color(0x5597));
        res.setFg(Color.WHITE);
        switch (columnIndex) {
            case COL_OBJ_IDX:
                // Only header rows show the name, so a group reads as a bold name row followed by
                // its events with blank Object cells. Sorting by object name is stable, which
                // keeps each header ahead of its own events.
                if (prio == JDUniEvent.HEADER) {
                    res.setValue("<html><b>" + rowItem.getObjectName());
                } else {
                    res.setValue("");
                }
                break;
            case COL_TIME_IDX:
                // Header rows are built with time 0, so their Last change cell stays blank.
                if (rowItem.getTimeinmillis() > 0) {
                    res.setValue(JDTimeDate.getTimeDateStringInUTCWithoutMillis(rowItem.getTimeinmillis()));
                } else {
                    res.setValue("");
                }
                break;
            case COL_EV_IDX:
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
                    case JDUniEvent.HEADER:
                        res.setBg(new Color(0x5597));
                        res.setFg(Color.WHITE);
                        break;
                }
                res.setValue(rowItem.getEvent());
                break;
            case COL_COUNT_IDX:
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
                    case JDUniEvent.HEADER:
                        res.setBg(new Color(0x5597));
                        res.setFg(Color.WHITE);
                        break;
                }

                // Header rows have no count. An event seen three times shows 3, since count starts
                // at 1 and grows once per repeat.
                if (prio == JDUniEvent.HEADER) {
                    res.setValue("");
                } else {
                    res.setValue("" + rowItem.getCount());
                }
                break;

            default:
                return "unknown column";
        }
        return res;
    }

    /**
     * Takes whatever list getStats returns now, which may be a newly built one including objects
     * and events added since the last call.
     */
    public void reload() {
        items = stats.getStats();
    }
}
