/*
 * Keeps the last size objects in a ring buffer with at least ten slots and writes them to the
 * warning log, newest first.
 */
package valvozo;

public class JDObjHistoryLogger<T> {

    private static final int HIST_SIZE = 10;
    private Object[] objectHistory;
    private int currentIdx;
    private int size;

    public JDObjHistoryLogger(int size) {
        if (size > HIST_SIZE) {
            this.size = size;
        } else {
            this.size = HIST_SIZE;
        }
        objectHistory = new Object[this.size];
    }

    public void add(T obj) {
        // When currentIdx reaches size it wraps to 0, so the next add overwrites the oldest entry.
        if (currentIdx % size == 0) {
            currentIdx = 0;
        }
        objectHistory[currentIdx] = obj;
        currentIdx++;
    }

    public void printHistory2Log() {
        JDLogger.MsgW("History:");
        // Walks back from the newest entry to slot 0, then from the array end down to currentIdx,
        // skipping empty slots. After 1000 adds into 10 slots this visits Str_999 down to Str_990,
        // but output appears only when JDLogger warnings are enabled.
        for (int i = currentIdx-1; i >= 0; i--) {
            Object o = objectHistory[i];
            if (o != null) {
                JDLogger.MsgW(o.toString());
            }
        }
        for (int i = size-1; i >= currentIdx; i--) {
            Object o = objectHistory[i];
            if (o != null) {
                JDLogger.MsgW(o.toString());
            }
        }
    }

    public static void main(String[] args) {
        JDObjHistoryLogger<String> oh = new JDObjHistoryLogger<>(10);

        for (int i = 0; i < 1000; i++) {
            oh.add("Str_" + i);
        }

        oh.printHistory2Log();
    }
}
