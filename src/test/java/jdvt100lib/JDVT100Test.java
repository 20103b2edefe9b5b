/*
 * Feeds byte streams with control and ANSI escape sequences into a JDVT100 terminal of a given
 * size, then compares the text screen. The tests cover wrapping and scrolling, erase in line and
 * display, cursor moves with clamping, backspace, tab, ignored attribute sequences and reset, and
 * a sequence split across buffers. Rows appear joined by newlines, so an empty last row gives a
 * trailing newline.
 */
package jdvt100lib;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import valvozo.JDBuff;

class JDVT100Test {

    /**
     * Fills a 3x5 screen with three rows, then moves the cursor to row 2, column 3 (1-based), onto
     * h.
     */
    static final String FILL="abcde\r\nfghij\r\nklmno\u001b[2;3H";

    /** Feeds each part as its own buffer and returns the screen. */
    static String feed(int rows, int cols, String... parts) {
        JDVT100 t=new JDVT100(rows, cols);
        for(String p : parts) {
            // Each char is written as one byte, with spare room past the text; the tail set below
            // marks exactly p.length() bytes as data.
            JDBuff b=new JDBuff(p.length()+8);
            for(int i=0; i<p.length(); i++) {
                b.setUI_8(i, p.charAt(i));
            }
            b.setTail(b.getHead()+p.length());
            t.add2Term(b);
        }
        return t.getTermString();
    }

    @Test
    void linesWrapAndScroll() {
        assertEquals("ab\ncd\n", feed(3, 10, "ab\r\ncd"));
        // Eight characters in four columns wrap onto a second row.
        assertEquals("abcd\nefgh\nij", feed(3, 4, "abcdefgh\r\nij"));
        // A fourth row scrolls the first row, abcd, off the top.
        assertEquals("efgh\nij\nk", feed(3, 4, "abcdefgh\r\nij\r\nk"));
    }

    @Test
    void eraseInLineAndDisplay() {
        // Erasing from the cursor to the end of the line removes h, i and j; fg is left.
        assertEquals("abcde\nfg\nklmno", feed(3, 5, FILL+"\u001b[K"));
        // Erasing from the line start through the cursor leaves spaces in place of f, g and h.
        assertEquals("abcde\n   ij\nklmno", feed(3, 5, FILL+"\u001b[1K"));
        assertEquals("abcde\n\nklmno", feed(3, 5, FILL+"\u001b[2K"));
        assertEquals("abcde\nfg\n", feed(3, 5, FILL+"\u001b[J"));
        assertEquals("\n   ij\nklmno", feed(3, 5, FILL+"\u001b[1J"));
        // After clearing the screen, the cursor is moved to row 2, column 1, where X is written.
        assertEquals("\nX\n", feed(3, 5, FILL+"\u001b[2J\u001b[2;1HX"));
    }

    @Test
    void cursorMovesAndControls() {
        // Row 9 and column 99 are clamped to the last row and the last of 10 columns, so x follows
        // nine spaces.
        assertEquals("\n\n         x", feed(3, 10, "\u001b[9;99Hx"));
        // Moving five rows up from row 2 stops at row 1; the cursor stays in column 4, after x.
        assertEquals("   y\n  x\n", feed(3, 10, "\u001b[2;3Hx\u001b[5Ay"));
        // Backspace steps back so c overwrites b; the tab then jumps from column 2 to column 8,
        // zero-based, so six spaces come before x.
        assertEquals("ac      x", feed(1, 10, "ab\bc\tx"));
        // Colour and charset sequences print nothing; only é and red reach the screen.
        assertEquals("\u00e9red", feed(1, 10, "\u00e9\u001b[1;31mred\u001b[0m\u001b(B"));
        // ESC c resets the terminal, so zz is gone and ab starts at the left.
        assertEquals("ab", feed(1, 10, "zz\u001bcab"));
    }

    @Test
    void sequenceSplitBetweenBuffers() {
        // The escape sequence arrives over three buffers and still moves the cursor to row 2,
        // column 5.
        assertEquals("a\n    b", feed(2, 10, "a\u001b", "[2", ";5Hb"));
    }
}
