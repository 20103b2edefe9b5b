/*
 * Tests the byte buffer JDBuff and the stream line reader in JDIO through their public results.
 * The str helper turns a buffer's bytes, from index 0 up to getLength(), into a string so that
 * line contents can be compared directly. The tests cover four things: the dump printed by
 * JDBuffSimpleTest.main, CR LF line splitting from a stream, current-position and tail movement
 * with growth, and sub-buffers that write through to their parent's storage.
 */
package valvozo;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class JDBuffTest {

    /**
     * Each byte is read through getUI_8 and cast to a char, so only single-byte text such as the
     * ASCII used here round-trips.
     */
    static String str(JDBuff b) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < b.getLength(); i++) {
            sb.append((char) b.getUI_8(i));
        }
        return sb.toString();
    }

    @Test
    void simpleTestMainDumpsSubBuffersAndParent() {
        // System.out is swapped for a capturing stream and restored in finally, so a failing main
        // cannot leave later tests printing into the byte array.
        PrintStream old = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try {
            JDBuffSimpleTest.main(new String[0]);
        } finally {
            System.setOut(old);
        }
        // With 16 bytes per dump row after the header at index 4, the 150-byte parent needs 10
        // rows, which gives 15 lines in all. Row 7 then covers offsets 32 to 47 and row 8 covers
        // 48 to 63, so the 02 run sits at 40 to 49 and the 01 run at 50 to 59, matching the
        // sub-buffer heads.
        String[] l = out.toString().split("\n");
        assertEquals("head:40 tail:50 len:10 cap:10", l[0]);
        assertEquals("02 02 02 02 02 02 02 02 02 02", l[1]);
        assertEquals("head:50 tail:60 len:10 cap:10", l[2]);
        assertEquals("01 01 01 01 01 01 01 01 01 01", l[3]);
        assertEquals("head:0 tail:0 len:0 cap:150", l[4]);
        assertEquals("00 00 00 00 00 00 00 00 02 02 02 02 02 02 02 02", l[7]);
        assertEquals("02 02 01 01 01 01 01 01 01 01 01 01 00 00 00 00", l[8]);
        assertEquals(15, l.length);
    }

    @Test
    void lineReaderKeepsCrLfAndGrowsForLongLines() {
        InputStream in = new ByteArrayInputStream("ab\r\ncd\r\nef".getBytes());
        // The returned line keeps its CR LF, and its current position starts at 0, ready for
        // reading from the beginning.
        JDBuff b = JDIO.getLineBuffFromStream(in);
        assertEquals("ab\r\n", str(b));
        assertEquals(0, b.getCurrentPosition());
        assertEquals("cd\r\n", str(JDIO.getLineBuffFromStream(in)));
        assertEquals("ef", str(JDIO.getLineBuffFromStream(in)));
        // Once "ef" has been returned the stream is exhausted, so the next call gives null rather
        // than an empty buffer.
        assertNull(JDIO.getLineBuffFromStream(in));
        // A 3000-byte line checks that the reader keeps the whole line rather than cutting it at
        // some buffer size.
        String lng = "x".repeat(3000) + "\r\n";
        in = new ByteArrayInputStream((lng + "\r\r\nz").getBytes());
        assertEquals(lng, str(JDIO.getLineBuffFromStream(in)));
        // a CR after a CR starts over, so "\r\r\n" ends no line
        assertEquals("\r\r\nz", str(JDIO.getLineBuffFromStream(in)));
        // a failed read ends the reading like the end of the stream
        assertNull(JDIO.getLineBuffFromStream(new InputStream() {
            @Override
            public int read() throws IOException {
                throw new IOException("dropped");
            }
        }));
    }

    @Test
    void positionsTailAndGrowth() {
        JDBuff b = new JDBuff(2);
        assertEquals(0, b.getLength());
        // An indexed set writes inside the capacity but leaves the tail alone, so the length is
        // still 0.
        b.setUI_8(1, 200);
        assertEquals(200, b.getUI_8(1));
        assertEquals(0, b.getLength());
        // Each _onCurrentPos write advances the position and the tail together; the byte -1 is
        // stored here and later reads back as 255.
        b.setUI_8_onCurrentPos(5);
        b.setByte_onCurrentPos((byte) -1);
        assertEquals(2, b.getCurrentPosition());
        assertEquals(2, b.getLength());
        // With both bytes of capacity used, a write at the current position throws instead of
        // growing.
        assertThrows(IndexOutOfBoundsException.class, () -> b.setUI_8_onCurrentPos(1));
        // incrementTail does grow the buffer: the length becomes 3 and 4 bytes are free, so the
        // following write at position 2 succeeds.
        b.incrementTail();
        assertEquals(3, b.getLength());
        assertEquals(4, b.getFreeSize());
        b.setUI_8_onCurrentPos(7);
        // Rewinding to 0 makes the next three reads return 5, 255 and 7, which leaves the position
        // at 3.
        b.resetCurrentPosition();
        assertEquals(5, b.getUI_8_onCurrentPos());
        assertEquals(255, b.getUI_8_onCurrentPos());
        assertEquals(7, b.getUI_8_onCurrentPos());
        assertEquals(3, b.getCurrentPosition());
    }

    @Test
    void subBuffersShareStorage() {
        JDBuff b = new JDBuff(20);
        // Sub-buffer offsets are relative to the creator's head. s covers b[5..14], and ss starts
        // 2 into s, so its head is 5 + 2 = 7 with length 3.
        JDBuff s = b.createSubBuff(5, 10);
        JDBuff ss = s.createSubBuff(2, 3);
        assertEquals(7, ss.getHead());
        assertEquals(3, ss.getLength());
        assertEquals(3, ss.getFreeSize());
        // Every view writes to one shared array: ss index 0 is b index 7 and s index 2, and s
        // index 9 is b index 14.
        ss.setUI_8(0, 9);
        s.setUI_8(9, 4);
        assertEquals(9, b.getUI_8(7));
        assertEquals(9, s.getUI_8(2));
        assertEquals(4, b.getUI_8(14));
        // ss is bounded by its own length of 3. Reading index 3, growing its tail, or cutting a
        // sub-buffer past s's end (5 + 6 = 11 > 10) all throw.
        assertThrows(IndexOutOfBoundsException.class, () -> ss.getUI_8(3));
        assertThrows(IndexOutOfBoundsException.class, () -> ss.incrementTail());
        assertThrows(IndexOutOfBoundsException.class, () -> s.createSubBuff(5, 6));
        // setTail takes an absolute index into the shared array: head 5 + 4 = 9 gives a length of
        // 4.
        s.setTail(s.getHead() + 4);
        assertEquals(4, s.getLength());
    }
}
