// Small replacement for the missing jdcom library: only what this project's code calls.
package jdcom;

import valvozo.JDBuff;

/**
 * A buffer passed through the stream queues.
 */
public class JDEvent {

    JDBuff data;

    public JDEvent(JDBuff data) {
        this.data=data;
    }

    public JDBuff getData() {
        return data;
    }

    /**
     * Gives the event back once used; events are not pooled here, so it does nothing.
     */
    public void free() {
    }
}
