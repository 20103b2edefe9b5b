/*
 * Tests small helpers: unsigned views and single bits of an int, string differences and
 * repetition, XML escaping, background colour detection in HTML text, colours derived from ids,
 * and software version comparison.
 */
package valvozo;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;

import org.junit.jupiter.api.Test;

class JDStringUtilsTest {

    @Test
    void unsignedIntsAndBits() {
        // The int's bits are read as an unsigned long, so -1 becomes 2^32 - 1 and
        // Integer.MIN_VALUE becomes 2147483648.
        assertEquals(4294967295L, JDUINT.int2uint(-1));
        assertEquals(5L, JDUINT.int2uint(5));
        assertEquals("2147483648", JDUINT.int2uintString(Integer.MIN_VALUE));
        assertEquals(8, JDUINT.setBitInInt(0, 3, true));
        assertEquals(7, JDUINT.setBitInInt(15, 3, false));
        // Setting bit 31 yields the sign bit, that is Integer.MIN_VALUE.
        assertEquals(Integer.MIN_VALUE, JDUINT.setBitInInt(0, 31, true));
        assertTrue(JDUINT.getBitInInt(8, 3));
        assertFalse(JDUINT.getBitInInt(7, 3));
    }

    @Test
    void textHelpers() {
        // The result is the index of the first differing char. When one string is a prefix of the
        // other it is the shorter length, and for equal strings it is -1.
        assertEquals(2, JDStringUtils.findFirstDifference("abc", "abd"));
        assertEquals(2, JDStringUtils.findFirstDifference("ab", "abc"));
        assertEquals(2, JDStringUtils.findFirstDifference("abc", "ab"));
        assertEquals(-1, JDStringUtils.findFirstDifference("abc", "abc"));
        assertEquals("ababab", JDStringUtils.addString(3, "ab"));
        // A negative count gives an empty string.
        assertEquals("", JDStringUtils.spaces(-1));
        assertEquals("x", JDStringUtils.objectToString(null, "x"));
        // Only < and > are escaped; & is left as it is.
        assertEquals("&lt;a&gt;&", JDXmlReplacer.replaceLessGreaterThanSign("<a>&"));
        // Cyan is returned only for text starting with upper-case "<HTML>" and a RED or green font
        // colour, with the colour name in either case. Anything else gives null.
        assertEquals(Color.CYAN, JDhtmlColor4BgFinder.findBg4HtmlString("<HTML><font color=RED>x"));
        assertEquals(Color.CYAN, JDhtmlColor4BgFinder.findBg4HtmlString("<HTML><font color=green>x"));
        assertNull(JDhtmlColor4BgFinder.findBg4HtmlString("abc"));
        assertNull(JDhtmlColor4BgFinder.findBg4HtmlString("<html><font color=RED>x"));
        assertNull(JDhtmlColor4BgFinder.findBg4HtmlString("<HTML><font color=YELLOW>x"));
    }

    @Test
    void coloursPerIdAndFromHtml() {
        // Ids 42 and 142 give the same colour. The inverted form flips each component: 0x66
        // becomes 0x99 and 0x00 becomes 0xff, so #660000 turns into #99ffff.
        assertEquals("#660000", JDGetColor4Id.getHtmlColor4Id(0));
        assertEquals("#006635", JDGetColor4Id.getHtmlColor4Id(142));
        assertEquals(JDGetColor4Id.getColor4Id(42), JDGetColor4Id.getColor4Id(142));
        assertEquals("#99ffff", JDGetColor4Id.getHtmlColor4IdInvert(0));
        // An eight-digit value after '#' also yields green, while a value without '#' gives red.
        assertEquals(Color.GREEN, JDGetColor4Id.getColor4HtmlColor("#00ff00"));
        assertEquals(Color.GREEN, JDGetColor4Id.getColor4HtmlColor("#ff00ff00"));
        assertEquals(Color.RED, JDGetColor4Id.getColor4HtmlColor("00ff00"));
    }

    @Test
    void versionsCompareNumerically() {
        // Versions compare numerically field by field: minor 10 beats 9, a higher major wins
        // (2.0.0 over 1.99.99), and name and info play no part in the comparison.
        JDSwVersion v = new JDSwVersion(1, 10, 0);
        assertEquals(1, v.compareTo(new JDSwVersion(1, 9, 5)));
        assertEquals(-1, new JDSwVersion(1, 9, 5).compareTo(v));
        assertEquals(0, v.compareTo(new JDSwVersion("x", 1, 10, 0, "i", "")));
        assertEquals(1, new JDSwVersion(2, 0, 0).compareTo(new JDSwVersion(1, 99, 99)));
        assertEquals(-1, new JDSwVersion(1, 0, 1).compareTo(new JDSwVersion(1, 0, 2)));
        // The update form joins the numbers with underscores, and the display forms put the name
        // before the version or the info after it.
        assertEquals("1_10_0", v.getVersion4Update());
        assertEquals("App 2.1.3", new JDSwVersion("App", 2, 1, 3, "", "").getNameAndVersion());
        assertEquals("2.1.3 beta", new JDSwVersion("App", 2, 1, 3, "beta", "").getVersionAndInfo());
    }
}
