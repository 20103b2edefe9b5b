/*
 * Runs QuasaLin.main, which writes a sample changelog as English text, Czech text and XML into the
 * working directory, and checks the exact text files and what the XML loads back as. The second
 * test builds a two-release changelog by hand, saves it as text and XML, and reloads the XML from
 * a stream.
 */
package quasalin;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.jupiter.api.Test;

class QuasaLinTest {
    /**
     * Eighty dashes: each text file starts and ends with this rule and has one between releases.
     */
    static final String RULE = "-".repeat(80);

    static String read(String f) throws Exception {
        return new String(Files.readAllBytes(Paths.get(f)));
    }

    @Test
    void mainWritesChangelogXmlAndTextsThatLoadBack() throws Exception {
        QuasaLin.main(new String[0]);
        // Bug fixes carry a "FIX: " prefix; the Czech file uses "Oprava: " instead and drops the
        // Date: label around the date.
        assertEquals(RULE + "\nVersion:1.1.1. (Date:123445)\nChanges:\n\t* ertrt\n\t* FIX: xxx\n\t* FIX: fff\n" + RULE,
                read("changelog.txt"));
        assertEquals(RULE + "\nVerze:1.1.1. (123445)\nZm\u011bny:\n\t* ertrt\n\t* Oprava: xxx\n\t* Oprava: fff\n" + RULE,
                read("changelogcs.txt"));
        List<JDRelease> rel = QuasaLin.loadObjectTree("changelog.xml").getReleases();
        assertEquals(1, rel.size());
        assertEquals("1.1.1.", rel.get(0).getVersion());
        assertEquals("123445", rel.get(0).getDate());
        List<JDChange> ch = rel.get(0).getChanges();
        assertEquals(3, ch.size());
        assertEquals("xxx", ch.get(1).getChange());
        // The XML keeps the full description of a change, while the text files show only its short
        // text.
        assertEquals("yyy", ch.get(1).getFullDescription());
        assertTrue(ch.get(1).isBugFix());
        assertFalse(ch.get(0).isBugFix());
    }

    @Test
    void everyReleaseGetsItsLinesAndRuleAndAStreamLoadsTheXml() throws Exception {
        QuasaLin chl = new QuasaLin();
        JDRelease r1 = new JDRelease("2.0", "d2");
        // true marks the change as a bug fix, hence "FIX: new" below; the release without changes
        // still gets its Changes: line.
        r1.addChange(new JDChange("new", true));
        chl.getReleases().add(r1);
        chl.getReleases().add(new JDRelease("1.0", "d1"));
        QuasaLin.saveAsTxtFile(chl, "two.txt");
        assertEquals(RULE + "\nVersion:2.0 (Date:d2)\nChanges:\n\t* FIX: new\n" + RULE
                + "\nVersion:1.0 (Date:d1)\nChanges:\n" + RULE, read("two.txt"));
        QuasaLin.saveObjectTree(chl, "two.xml");
        QuasaLin back = QuasaLin.loadObjectTreeFromStream(new ByteArrayInputStream(Files.readAllBytes(Paths.get("two.xml"))));
        assertEquals(2, back.getReleases().size());
        assertEquals("new", back.getReleases().get(0).getChanges().get(0).getChange());
        assertTrue(back.getReleases().get(1).getChanges().isEmpty());
        // A missing file gives null rather than an exception.
        assertNull(QuasaLin.loadObjectTree("missing.xml"));
    }
}
