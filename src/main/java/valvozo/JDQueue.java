/*
 * Fixed-capacity buffer that fills from slot 0. Once full, it shifts everything down one slot on
 * each add, so the oldest entry is dropped and the newest sits last, where getLast finds it.
 */
package valvozo;

public class JDQueue<T> {

    private Object[] queue;
    private int usedSize = 0;
    private boolean firstCall = true;
    private boolean ignoreNext = false;

    public JDQueue(int length) {
        queue = new Object[length];
    }

    public void add(T o) {
        if (usedSize > 0) {
            // firstCall becomes false on the second add, when one element is already stored.
            firstCall = false;
        }
        if (usedSize < queue.length) {
            queue[usedSize] = o;
            usedSize++;
        } else {
            // queue is full - rotate array
            for (int i = 0; i < queue.length - 1; i++) {
                queue[i] = queue[i + 1];
            }
            // reset last member of queue 
            queue[(queue.length - 1)] = o;
        }
    }

    public T get(int idx) {
        return (T) queue[idx];
    }

    public void print() {
        for (int i = 0; i < queue.length; i++) {
            Object object = queue[i];
            System.out.println("["+i+"] = "+object);
        }
    }

    public int getUsedSize() {
        return usedSize;
    }

    public T getLast() {
        if (usedSize > 0) {
            return (T) queue[usedSize - 1];
        }
        return null;
    }

    public boolean isIgnoreNext() {
        return ignoreNext;
    }

    public void setIgnoreNext(boolean ignoreNext) {
        this.ignoreNext = ignoreNext;
    }

    public boolean isFirstCall() {
        return firstCall;
    }

}
