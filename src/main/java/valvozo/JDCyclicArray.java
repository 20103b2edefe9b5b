/*
 * Fixed-capacity FIFO ring buffer: add appends at endIdx, remove drops the oldest element at
 * startIdx, and get reads by logical position counted from the oldest element. Both indices wrap
 * to 0 at capacity, and count is what tells a full buffer from an empty one.
 */
package valvozo;

public class JDCyclicArray<T> {

    Object[] array;
    int startIdx;
    int endIdx;
    int count;

    public JDCyclicArray(int capacity) {
        array = new Object[capacity];
        // endIdx starts one before slot 0 so the first add lands at index 0.
        endIdx=-1;
    }
    public int size() {
        return count;
    }
    /*
     * This method returns element for index given as a parameter.
     * Index is as if in a not cycling array.
     */
    public T get(int index) {
        // With capacity 5, after adding 1 to 5, one remove and add(6), startIdx is 1 and 6 sits in
        // slot 0, so get(4) reads slot (1+4)%5 = 0.
        if (index < count) {
            int idx = (startIdx + index) % (array.length);
            return (T) array[idx];
        }
        return null;
    }

    public boolean add(T e) {
        // When the array is full, the element is not stored and false is returned.
        if(count < array.length) {
            endIdx++;
            count++;
            if(endIdx>=array.length) {
                endIdx=0;
            }
            array[endIdx]=e;
            return true;
        }
        return false;
    }

    public boolean isFull() {
        if(count == array.length) {
            return true;
        }
        return false;
        
    }
    public void remove() {
        if(count>0) {
            // Clearing the slot drops the reference to the removed element.
            array[startIdx]=null;
            startIdx++;
            count--;
            if(startIdx>=array.length) {
                startIdx=0;
            }
        }
        // Once the array is empty, both indices reset so the next add starts at slot 0 again.
        if (count==0) {
            endIdx=-1;
            startIdx=0;
        }
    }
    public void print2StdOut() {
        System.out.println("Array:");
        for (int i=0;i<count;i++) {
            System.out.println("i="+i+" obj="+this.get(i));
        }
        System.out.println("isFull:"+this.isFull());
    }
    
    public static void main(String[] args) {
        JDCyclicArray<Integer> ca = new JDCyclicArray<>(5);
        ca.add(1);
        ca.add(2);
        ca.add(3);
        ca.add(4);
        ca.add(5);
        ca.remove();
        ca.add(6);
        ca.remove();
        ca.add(7);
        ca.print2StdOut();
        ca.remove();
        ca.remove();
        ca.remove();
        ca.remove();
        ca.remove();
        ca.print2StdOut();
        ca.add(8);
        ca.add(9);
        ca.add(10);
        ca.add(11);
        ca.add(12);
        ca.print2StdOut();
        System.out.println("cycle");
        for(int i=0; i<100; i++) {
            ca.remove();
            ca.add(i);
            ca.print2StdOut();
        }
    }

}
