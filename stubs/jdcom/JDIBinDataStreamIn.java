// Small replacement for the missing jdcom library: only what this project's code calls.
package jdcom;

/**
 * A binary data stream with a queue of received and a queue of outgoing buffers.
 */
public interface JDIBinDataStreamIn {

    JDIBuffQueueReading getInQueueI();

    JDIBuffQueueWriting getOutQueueI();

    /**
     * Starts connecting in the background and returns at once.
     */
    void activate();

    /**
     * Closes the connection; the stream stays inactive until activated again.
     */
    void deactivate();

    /**
     * True from activate() until deactivate() or until the connection is lost.
     */
    boolean isActivated();

    /**
     * True while the connection is up.
     */
    boolean isActive();

    /**
     * Forgets that data were lost with a dropped connection.
     */
    void clearDataLost();
}
