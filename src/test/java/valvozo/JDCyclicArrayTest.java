/*
 * Tests the bounded and ordered containers: the fixed-capacity JDCyclicArray, JDQueue, the byte
 * log buffer, the list crawler, the grouped JDObjTable and JDLinkedList. It also tests the sorting
 * helpers, interval counting, a line filter on an output stream and the loader of C-style byte
 * arrays. Every test builds its own objects and checks them only through their public methods, so
 * the tests share no state.
 */
package valvozo;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.junit.jupiter.api.Test;

import ZalreLio.JDObjTable;

class JDCyclicArrayTest {

    @Test
    void boundedBuffersQueuesAndRegistries() throws Exception {
        JDCyclicArray<Integer> a = new JDCyclicArray<>(3);
        // At capacity 3, add reports false once the array is full instead of overwriting.
        assertTrue(a.add(1) && a.add(2) && a.add(3));
        assertTrue(a.isFull());
        assertFalse(a.add(4));
        // remove drops the oldest item (1), so after 4 is added, index 0 holds 2 and index 2 holds
        // 4; an index past the size gives null rather than an exception.
        a.remove();
        assertTrue(a.add(4));
        assertEquals(2, a.get(0));
        assertEquals(4, a.get(2));
        assertNull(a.get(3));
        // The fourth remove on three items is tolerated and the size stays 0; the next add lands
        // at index 0.
        a.remove();
        a.remove();
        a.remove();
        a.remove();
        assertEquals(0, a.size());
        a.add(9);
        assertEquals(9, a.get(0));

        // Unlike JDCyclicArray, a JDQueue of capacity 3 takes a fourth add by evicting its oldest
        // item, so a, b, c, d leaves b, c, d. getLast is null while the queue is empty.
        JDQueue<String> q = new JDQueue<>(3);
        assertNull(q.getLast());
        for (String s : new String[] {"a", "b", "c", "d"}) {
            q.add(s);
        }
        assertEquals("b", q.get(0));
        assertEquals("d", q.getLast());
        assertEquals(3, q.getUsedSize());

        // The 4-byte log buffer keeps only the newest 4 bytes, so writing "cdef" after "ab" pushes
        // "ab" out entirely.
        JDCyclicLogBuffer lb = new JDCyclicLogBuffer(4);
        lb.write("ab".getBytes());
        assertEquals("ab", lb.getStringRepresentaionOfBuffer());
        lb.write("cdef".getBytes());
        assertEquals("cdef", lb.getStringRepresentaionOfBuffer());

        // goForward returns true while the element it moves to still has a successor. On 1, 2, 3
        // the first two calls give current 1 then 2, the third returns false, and getLast then
        // gives 3. A one-element list returns false at once.
        JDListCrawler<Integer> c = new JDListCrawler<>(List.of(1, 2, 3));
        assertTrue(c.goForward());
        assertEquals(1, c.getCurrent());
        assertEquals(2, c.getNext2Current());
        assertNull(c.getLast());
        assertTrue(c.goForward());
        assertEquals(2, c.getCurrent());
        assertEquals(3, c.getNext2Current());
        assertFalse(c.goForward());
        assertEquals(3, c.getLast());
        assertFalse(new JDListCrawler<>(List.of(1)).goForward());

        // Entries are keyed by group plus name, or by name alone. An unknown group gives null both
        // for a lookup and for elementsInGroup. The count is 3 after three puts, even though the
        // last one reuses the flat name n.
        JDObjTable<String> t = new JDObjTable<>();
        t.put("g", "n", "x");
        t.put("n", "flat");
        assertEquals("x", t.get("g", "n"));
        assertEquals("flat", t.get("n"));
        assertNull(t.get("h", "n"));
        assertNull(t.elementsInGroup("h"));
        assertTrue(t.exists("g", "n") && t.hasGroup("g"));
        assertFalse(t.exists("g", "m"));
        t.put("n", "again");
        assertEquals(3, t.getCount());

        // nodes are recycled; FIFO order holds past the initial capacity and after emptying
        JDLinkedList<Integer> l = new JDLinkedList<>(2);
        List<Integer> got = new ArrayList<>();
        // Four puts per round on an initial capacity of 2, done over two rounds. The inner loop
        // ends when get returns null on an empty list.
        for (int round = 0; round < 2; round++) {
            for (int i = 1; i <= 4; i++) {
                l.put(i);
            }
            assertEquals(4, l.getSize());
            for (Integer v; (v = l.get()) != null;) {
                got.add(v);
            }
        }
        assertEquals(List.of(1, 2, 3, 4, 1, 2, 3, 4), got);
        assertEquals(0, l.getSize());
    }

    @Test
    void reorderingAndSorting() {
        // The list is filled with entries turned round to value=key and ordered by value: a=3,
        // b=1, c=2 gives [1=b, 2=c, 3=a].
        Hashtable<String, Integer> h = new Hashtable<>(Map.of("a", 3, "b", 1, "c", 2));
        List<Map.Entry<Integer, String>> sorted = new ArrayList<>();
        JDSortHash.sortHashMapByIntVals(sorted, h);
        assertEquals("[1=b, 2=c, 3=a]", sorted.toString());

        int[] dst = {5, 7, 1, 3};
        // moveAsSource reorders dst into the source's order, turning 5, 7, 1, 3 into 1, 3, 5, 7.
        JDMoveAs.moveAsSource(new JDMoveAs.ArrSorter(new int[] {1, 3, 5, 7}), new JDMoveAs.ArrSorter(dst));
        assertArrayEquals(new int[] {1, 3, 5, 7}, dst);

        // getType4Order maps each element to its ordering key, here its length. With keys 4, 2, 3,
        // 1 the result is "1234", "12", "123", "1". With the single key 2, both length-2 elements
        // come back in input order and "1" is left out.
        JDCollectionSorter<String, Integer> byLen = new JDCollectionSorter<>() {
            @Override
            public Integer getType4Order(String t) {
                return t.length();
            }
        };
        assertEquals(List.of("1234", "12", "123", "1"),
                byLen.sortCollectionByOrderFromAnother(List.of("1", "12", "123", "1234"), List.of(4, 2, 3, 1)));
        assertEquals(List.of("12", "ab"), byLen.sortCollectionByOrderFromAnother(List.of("1", "12", "ab"), List.of(2)));
        // keys above Integer's cache of small values
        String s200 = "x".repeat(200);
        assertEquals(List.of(s200), byLen.sortCollectionByOrderFromAnother(List.of("1", s200), List.of(200)));
    }

    @Test
    void intervalCountsAndLineFilter() throws Exception {
        // The two intervals overlap. 7 counts in both, 15 only in 5..20, and 30 in neither, giving
        // counts 1 and 2. Adding 0 and 20 then raises them to 2 and 3, so both ends of an interval
        // count as inside it.
        JDIntervalStatistics s = new JDIntervalStatistics();
        s.addInterval(0, 10);
        s.addInterval(5, 20);
        for (int i : new int[] {7, 15, 30}) {
            s.addInt(i);
        }
        assertEquals(1, s.getIntervals().get(0).getCount());
        assertEquals(2, s.getIntervals().get(1).getCount());
        assertEquals("0ms <-> 10ms", s.getIntervals().get(0).getIntervalAsTime());
        s.addInt(0);
        s.addInt(20);
        assertEquals(2, s.getIntervals().get(0).getCount());
        assertEquals(3, s.getIntervals().get(1).getCount());

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // With false and "ERR", only complete lines containing ERR pass; "d ERR" has no newline
        // yet and is held back. After setFilter(true, "ERR"), that held line, now ended by "\n",
        // is dropped and "e ok" passes, so true keeps the lines without the text.
        JDLineOutputStreamFiltered f = new JDLineOutputStreamFiltered(false, "ERR", out, 100);
        f.write("a ERR\nb ok\nc ERR\nd ERR".getBytes());
        assertEquals("a ERR\nc ERR\n", out.toString());
        f.setFilter(true, "ERR");
        f.write("\ne ok\n".getBytes());
        assertEquals("a ERR\nc ERR\ne ok\n", out.toString());
        out.reset();
        // With a size of 4, the longer line "abcdef\n" produces only "abcd".
        f = new JDLineOutputStreamFiltered(false, "ERR", out, 4);
        f.write("abcdef\n".getBytes());
        assertEquals("abcd", out.toString());
    }

    @Test
    void loadsCStyleByteArrays() {
        Vector<Byte> v = new Vector<>();
        // A "UI_8 name[] = { ... };" block is read with char and hex items, a trailing comma and a
        // trailing // comment allowed; 0 means success.
        assertEquals(0, JDTxtArrayLoader.loadArrayFromBuffer(v, new StringBuffer("UI_8 x[] = { 'A', 0x42, }; // c\n")));
        assertEquals(Arrays.asList((byte) 65, (byte) 66), v);
        v.clear();
        // A leading comment line, a brace on the next line and comments between items are all
        // skipped. 0x1FF keeps its low byte, which is stored as -1.
        assertEquals(0, JDTxtArrayLoader.loadArrayFromBuffer(v,
                new StringBuffer("// head\nUI_8 y[] =\n{ 0x1FF, // x\n 'z', };")));
        assertEquals(Arrays.asList((byte) -1, (byte) 'z'), v);
        v.clear();
        // the last hex item right before the closing brace, which ends the data
        assertEquals(0, JDTxtArrayLoader.loadArrayFromBuffer(v, new StringBuffer("UI_8 x[] = { 'A', 0x42}")));
        assertEquals(Arrays.asList((byte) 65, (byte) 66), v);
        // -1 is returned for a space inside the brackets, a UI_16 type, an invalid hex item before
        // the block ends, and a path the test never creates.
        assertEquals(-1, JDTxtArrayLoader.loadArrayFromBuffer(v, new StringBuffer("UI_8 x[ ] = { 'A', };")));
        assertEquals(-1, JDTxtArrayLoader.loadArrayFromBuffer(v, new StringBuffer("UI_16 x[] = { 'A', };")));
        assertEquals(-1, JDTxtArrayLoader.loadArrayFromBuffer(v, new StringBuffer("UI_8 x[] = { 'A', 0xZZ, ")));
        assertEquals(-1, JDTxtArrayLoader.loadArray(v, "missing.dmDecoder"));
    }
}
