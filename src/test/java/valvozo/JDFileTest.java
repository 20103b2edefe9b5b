/*
 * Tests digests, whole-file reads and writes, reading streams as text, path string helpers, the
 * JDPath element walker and the JDFileMng directory browser. All files live inside a JUnit
 * temporary directory. The in helper wraps a string's bytes in a stream for the calls that take a
 * stream.
 */
package valvozo;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import quarebex.JDigestInputStream;

class JDFileTest {
    @TempDir
    Path tmp;

    static InputStream in(String s) {
        return new ByteArrayInputStream(s.getBytes());
    }

    @Test
    void digestsOfFilesStreamsAndHexStrings() throws Exception {
        Path f = Files.writeString(tmp.resolve("abc"), "abc");
        // The default JDDigestFile algorithm and DIGEST_SHA1 are each checked against a fixed
        // lower-case hex digest of the same three bytes.
        assertEquals("900150983cd24fb0d6963f7d28e17f72",
                new JDDigestFile().sumAsJDDigest(f.toString()).getDigestAsString());
        assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d",
                new JDDigestFile(JDDigestFile.DIGEST_SHA1).sumAsJDDigest(in("abc")).getDigestAsString());
        // A hex string is parsed two digits per byte, and isSameAs needs both the same length and
        // the same bytes.
        assertTrue(new JDDigest("00FF").isSameAs(new JDDigest(new byte[] {0, -1})));
        assertFalse(new JDDigest("00FF").isSameAs(new JDDigest(new byte[] {0, -2})));
        assertFalse(new JDDigest("00FF").isSameAs(new JDDigest(new byte[] {0})));
        // The odd-length input loses its final digit, and the output is always lower case.
        assertEquals("5aa001", new JDDigest("5AA0011").getDigestAsString());
        assertThrows(NumberFormatException.class, () -> new JDDigest("zz"));
        // Bytes pass through unchanged and the digest covers everything read up to the end; read
        // returns 0..255, so the byte -1 comes back as 255 and -1 only marks the end.
        JDigestInputStream d = new JDigestInputStream(in("hi"));
        assertEquals('h', d.read());
        assertEquals('i', d.read());
        assertEquals(-1, d.read());
        assertEquals("c22b5f9178342609428d6f51b2c5af4c0bde6a42", d.getDigest().getDigestAsString());
        assertEquals(255, new JDigestInputStream(new ByteArrayInputStream(new byte[] {-1}), "MD5").read());
    }

    @Test
    void filesAreWrittenOnlyWhenNewAndStreamsReadAsText() throws Exception {
        String f = tmp.resolve("f.bin").toString();
        // writeFile leaves an existing file alone, so the second write is ignored. create fails on
        // an existing file and open fails on a missing one.
        JDFile.writeFile(f, new byte[] {1, 2, 3});
        JDFile.writeFile(f, new byte[] {9});
        assertArrayEquals(new byte[] {1, 2, 3}, JDFile.readFileAsArray(f));
        assertEquals(List.of((byte) 1, (byte) 2, (byte) 3), JDFile.readFileAsVector(f));
        assertFalse(new JDFile().create(f));
        assertFalse(new JDFile().open(tmp.resolve("missing").toString()));
        JDFile opened = new JDFile();
        // Writing through open appends, so "d" lands after 1, 2, 3.
        assertTrue(opened.open(f));
        opened.write("d");
        opened.close();
        assertArrayEquals(new byte[] {1, 2, 3, 'd'}, JDFile.readFileAsArray(f));
        // copying a stream replaces an existing file
        assertTrue(JDFile.readFileFromInputStreamAndWriteIt2File(in("new"), "f.bin", tmp.toString()));
        assertEquals("new", JDFile.readFileAsString(f));
        // A target directory that does not exist makes the copy report false.
        assertFalse(JDFile.readFileFromInputStreamAndWriteIt2File(in("x"), "f", tmp.resolve("no/dir").toString()));
        // Line breaks, both \n and \r\n, are dropped, and the bytes are decoded as UTF-8 so the ž
        // survives.
        assertEquals("ab", JDIO.getInputStreamAsString(in("a\nb")));
        assertEquals("a\u017eb", JDIO.getInputStreamAsString(new ByteArrayInputStream("a\u017e\r\nb".getBytes("UTF-8"))));
        assertEquals("x a.b", JDIO.replacePath2Package("x PATH_2_PACKAGE", "a.b"));
    }

    @Test
    void pathStringsAndElements() {
        // Spaces become underscores, accented letters become plain ASCII letters, and the result
        // is lower case.
        assertEquals("zluty_kun", JDFilePath.getFileNameWithoutSpacesAndUtf8Chars("Žlutý kůň"));
        // Only a dot in the last path element counts as an extension, so "a.b/c" is unchanged.
        assertEquals("dir/file", JDFilePath.getPathWithoutDotExt("dir/file.txt"));
        assertEquals("file", JDFilePath.getPathWithoutDotExt("file.txt"));
        assertEquals("a.b/c", JDFilePath.getPathWithoutDotExt("a.b/c"));
        // A slash is inserted only when the directory does not already end with one.
        assertEquals("a/b", JDFilePath.getPathToFile("a", "b"));
        assertEquals("a/b", JDFilePath.getPathToFile("a/", "b"));
        assertEquals("a/b/", JDFilePath.getPathToDirWithoutFile("a/b/c.jdb"));
        // The extension check is case sensitive, so "x.TXT" still gets ".txt" appended.
        assertEquals("x.TXT.txt", JDFilePath.addExtensionToFilenameIfNotThere("x.TXT", "txt"));
        assertEquals("x.txt", JDFilePath.addExtensionToFilenameIfNotThere("x.txt", "txt"));
        JDPath p = new JDPath("/a/b/c");
        assertEquals("c", p.getLastItemInPath());
        assertEquals("/a/b/c", p.toString());
        // Empty elements from doubled or trailing slashes are dropped, and "/" alone has no last
        // item.
        assertEquals(List.of("a", "b"), new JDPath("//a//b/").getPathElements());
        assertNull(new JDPath("/").getLastItemInPath());
        // Each call returns the next element, starting from the first. After the last one
        // isCurrentElementLastInPath is true, and the following call gives null.
        assertEquals("a", p.getCurrentElement());
        assertEquals("b", p.getCurrentElement());
        assertEquals("c", p.getCurrentElement());
        assertTrue(p.isCurrentElementLastInPath());
        assertNull(p.getCurrentElement());
        // Each leading element shared with the other path becomes two spaces, but this path's own
        // last element is always printed. So /a/b/c under /a/b gives four spaces and "/c", /a/b
        // against /a/b/c gives two spaces and "/b", and no shared start gives the full path.
        assertEquals("    /c", new JDPath("/a/b/c").getPathString4TableTree(new JDPath("/a/b")));
        assertEquals("  /b", new JDPath("/a/b").getPathString4TableTree(new JDPath("/a/b/c")));
        assertEquals("/x/b", new JDPath("/x/b").getPathString4TableTree(new JDPath("/a/b")));
    }

    @Test
    void directoryBrowserMovesUpAndIntoDirectories() throws Exception {
        Files.createDirectory(tmp.resolve("s"));
        // Building a browser on a plain file throws; the file f it writes also holds the 3 bytes
        // listed later.
        assertThrows(Exception.class, () -> new JDFileMng(Files.writeString(tmp.resolve("f"), "abc").toFile()));
        JDFileMng m = new JDFileMng(tmp.toFile());
        String o = JDLoggerTest.out(m::printCurrentDir);
        assertTrue(o.startsWith(tmp + "\n["), o);
        assertTrue(o.contains("<DIR >\ts\t"), o);
        File f = tmp.resolve("f").toFile();
        assertTrue(o.contains("<FILE>\tf\t3B\t" + f.lastModified() + "\t-rw"), o);
        // Listing order is not fixed, so idx finds whether s is entry 1 or 2 and the file is the
        // other. goTo on the file only prints "is File", and entry 0 leads back up to the parent.
        int idx = o.contains("[1] <DIR >") ? 1 : 2;
        assertEquals("is File\n", JDLoggerTest.out(() -> m.goTo(3 - idx)));
        m.goTo(idx);
        assertEquals("CurrentDir:s", m.toString());
        m.goTo(0);
        assertEquals("CurrentDir:" + tmp.getFileName(), m.toString());
        // At "/" goUp prints a notice and stays put, and the root's name shows as empty.
        JDFileMng root = new JDFileMng(new File("/"));
        assertEquals("upper element reached\n", JDLoggerTest.out(root::goUp));
        assertEquals("CurrentDir:", root.toString());
    }
}
