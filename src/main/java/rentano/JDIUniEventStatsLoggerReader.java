/*
 * Read side of the event logger: takes events, exposes two table models, refreshes them.
 */
package rentano;

import javax.swing.table.AbstractTableModel;

public interface  JDIUniEventStatsLoggerReader {
   
    public void addEvent(JDUniEvent ev );
    public AbstractTableModel getStatisticDataModel();
    public AbstractTableModel getLogDataModel();
    public void reload();
}
