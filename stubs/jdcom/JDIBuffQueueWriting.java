// Small replacement for the missing jdcom library: only what this project's code calls.
package jdcom;

/**
 * The queue of buffers to send.
 */
public interface JDIBuffQueueWriting {

    /**
     * An empty buffer (length 0) with a free size of at least size; never null.
     */
    JDEvent getFreeBuffer(int size);

    /**
     * Queues the buffer's bytes 0..length-1 for sending without waiting. Thread-safe.
     */
    void addBuff2Queue(JDEvent buff);
}
