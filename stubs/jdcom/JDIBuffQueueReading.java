// Small replacement for the missing jdcom library: only what this project's code calls.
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
