/*
 * Synchronized queue that recycles its nodes: get moves each removed node onto a free chain, and
 * put takes nodes from that chain before allocating new ones. The constructor preallocates
 * initialCapacity nodes. With fifo true, as the constructor sets it, items come out in put order;
 * with fifo false, put pushes at the head and get pops it, giving a stack. get returns null when
 * empty, so a stored null cannot be told from an empty list, and it also ends clear early.
 */
package valvozo;

public class JDLinkedList<T> {
    private class JDListItem{
        T value;
        JDListItem next;
    }
    JDListItem freeQueue;
    JDListItem usedQueue;
    JDListItem tail;
    boolean fifo;
    private int usedSize;


    public JDLinkedList(int initialCapacity) {
        // Counts every list ever constructed, shared across all instances.
        listCount++;
        fifo=true;
        for (int i = 0; i < initialCapacity; i++) {
            if(freeQueue==null)
                freeQueue = new JDListItem();
            else
            {
                JDListItem li= new JDListItem();
                li.next=freeQueue;
                freeQueue=li;
            }
        }
    }

    private static int listCount;
    public static int getListCount()
    {
        return listCount;
    }
    public synchronized void put(T _item) {
        usedSize++;
        JDListItem li;
        if (freeQueue == null) {
            li = new JDListItem();
        } else {
            // A reused node keeps its old next link into the free chain. In FIFO mode a later put
            // overwrites that link, and get never follows it from the tail.
            li = freeQueue;
            freeQueue = freeQueue.next;
        }
        li.value = _item;
        if (fifo) {
            if (tail != null) {
                tail.next = li;
                tail = li;
            } else //first element
            {
                JDAssert.REQUIRE(usedQueue == null, "!!!");
                usedQueue = li;
                tail = li;
            }
        } else {
            if (usedQueue != null) {
                li.next = usedQueue;
            } else //first element
                li.next = null;
            usedQueue = li;
        }

    }

    public synchronized T get()
    {
        if(fifo)
        {
            if(usedQueue!=null) {
                // Single element: the tail's next may still be a stale free-chain link, so the
                // queue is emptied explicitly rather than through next.
                if (usedQueue == tail) {
                    T res = usedQueue.value;
                    usedSize--;
                    JDListItem tmp = usedQueue;
                    usedQueue = usedQueue.next;
                    tmp.value = null;
                    usedQueue = null;
                    tail = null;
                    tmp.next = freeQueue;
                    freeQueue = tmp;
                    return res;
                } else {
                    T res = usedQueue.value;
                    usedSize--;
                    JDListItem tmp = usedQueue;
                    usedQueue = usedQueue.next;
                    tmp.value = null;
                    tmp.next = freeQueue;
                    freeQueue = tmp;
                    return res;
                }
            }
        }
        else
        if(usedQueue!=null) {
            usedSize--;
            T res = usedQueue.value;
            JDListItem tmp = usedQueue;
            usedQueue = usedQueue.next;
            tmp.value = null;
            tmp.next = freeQueue;
            freeQueue = tmp;
            return res;
        }
        return null;
    }

    public int getSize() {
        return usedSize;
    }

    public void clear() {
        while(true)
        {
            T res=get();
            if(res==null)
                break;
        }
    }
    public static void main(String[] args) {
        // With two preallocated nodes, the first two puts reuse them and the next two allocate;
        // both rounds print 1, 2, 3, 4.
        JDLinkedList<Integer> list = new JDLinkedList<>(2);
        int res = -1;
        list.put(1);
        list.put(2);
        list.put(3);
        list.put(4);
        res = list.get();
        System.out.println("res=" + res);
        res = list.get();
        System.out.println("res=" + res);
        res = list.get();
        System.out.println("res=" + res);
        res = list.get();
        System.out.println("res=" + res);


        list.put(1);
        list.put(2);
        list.put(3);
        list.put(4);
        res = list.get();
        System.out.println("res=" + res);
        res = list.get();
        System.out.println("res=" + res);
        res = list.get();
        System.out.println("res=" + res);
        res = list.get();
        System.out.println("res=" + res);
    }

}
