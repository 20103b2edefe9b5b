// Small replacement for the missing jdcom library, written from the callers in
// CaldeLix/JDJPanelVT100Term.java.
package jdcom;

/**
 * The queue of received buffers.
 */
public interface JDIBuffQueueReading {

    /**
     * Next received buffer without waiting; null when none is queued. Thread-safe.
     */
    JDEvent getBuff();
}
