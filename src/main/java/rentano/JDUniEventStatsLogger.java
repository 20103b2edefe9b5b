/*
 * Fans each event out to an optional writer, the event statistic and the log table model, and
 * exposes the two table models for display.
 */
package rentano;

import javax.swing.table.AbstractTableModel;

/**
 * Passes events to an optional writer, the statistic and the event log table.
 */
public class JDUniEventStatsLogger implements JDIUniEventStatsLoggerReader,JDIUniEventStatsLoggerWriter {

    private JDEventStatistic statistic;

    private JDStatisticTableModel statisticTableModel;

    private JDUniEventLoggerTableModel loggerTableModel;

    private JDIUniEventStatsLoggerWriter uniEventLogger;

    public JDUniEventStatsLogger(JDIUniEventStatsLoggerWriter uniEventLogger) {
        this.uniEventLogger = uniEventLogger;
        statistic = new JDEventStatistic();
        statisticTableModel = new JDStatisticTableModel(statistic);
        loggerTableModel = new JDUniEventLoggerTableModel();

    }

    @Override
    public synchronized void addEvent(JDUniEvent event) {
        if (uniEventLogger != null) {
            uniEventLogger.addEvent(event);
        }
        statistic.addEvent2Stat(event);
        loggerTableModel.addEvent(event);
    }

    @Override
    public AbstractTableModel getStatisticDataModel() {
        return statisticTableModel;
    }

    @Override
    public AbstractTableModel getLogDataModel() {
        return loggerTableModel;
    }

    @Override
    public void reload() {
        // Only the statistic model needs its list fetched again; the log model reads its array on
        // every call.
        statisticTableModel.reload();
    }
}
