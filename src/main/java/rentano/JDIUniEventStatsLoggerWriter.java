/*
 * Write side of the event logger: a sink that accepts events.
 */
package rentano;

public interface  JDIUniEventStatsLoggerWriter {
    public void addEvent(JDUniEvent ev );
}
