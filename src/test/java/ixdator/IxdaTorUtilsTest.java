/*
 * Checks the backup file helpers: listing a directory by extension, dropping the newest or older
 * files from a list, copying and deleting a list, and creating a target directory. It also checks
 * the IxdaTorInfo table that reports a backup's progress.
 */
package ixdator;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class IxdaTorUtilsTest {
    @TempDir
    Path tmp;

    @Test
    void selectsBackupFilesAndReportsProgress() throws Exception {
        File a = Files.writeString(tmp.resolve("a.txt"), "a").toFile();
        File b = Files.writeString(tmp.resolve("b.TXT"), "b").toFile();
        Files.writeString(tmp.resolve("c.log"), "c");
        // Fixed modification times make b the newer file for the age filters below.
        a.setLastModified(1_000_000_000_000L);
        b.setLastModified(1_500_000_000_000L);
        List<File> txt = IxdaTorUtils.getFileList(tmp.toString(), ".txt");
        assertEquals(2, txt.size());
        assertTrue(txt.containsAll(List.of(a, b)));
        // ".txt" picked both a.txt and b.TXT, yet ".TXT" picks neither file.
        assertEquals(0, IxdaTorUtils.getFileList(tmp.toString(), ".TXT").size());
        // With no extension every file is listed, c.log included.
        assertEquals(3, IxdaTorUtils.getFileList(tmp.toString()).size());
        // The newest file, b, is left out of the result; txt still holds both files, as the copy
        // below shows.
        assertEquals(List.of(a), IxdaTorUtils.removeNewestFromList(txt));
        // Only files modified after the given time are kept; a, modified exactly at that time, is
        // dropped.
        assertEquals(List.of(b), IxdaTorUtils.removeAllOlderThan(1_000_000_000_000L, txt));
        // Both timestamps lie far more than 24 hours back, so nothing remains.
        assertEquals(List.of(), IxdaTorUtils.removeAllOlderThan24hour(txt));

        String dst = tmp.resolve("dst").toString();
        IxdaTorUtils.copyFileList2Dir(txt, dst);
        assertEquals("a", Files.readString(Path.of(dst, "a.txt")));
        assertEquals(2, new File(dst).list().length);
        // A path that names an existing file gives false.
        assertFalse(IxdaTorUtils.createDirIfNotExist(a.getPath()));
        assertFalse(IxdaTorUtils.createDirIfNotExist(tmp.resolve("no/dst").toString()));
        IxdaTorUtils.deleteFileList(IxdaTorUtils.getFileList(dst));
        assertEquals(0, new File(dst).list().length);

        IxdaTorInfo info = new IxdaTorInfo();
        info.setItem("copy", "a", 3);
        info.setOutOf(10);
        info.setActionStatusString("running");
        // Row 2 shows progress as count/total, here 3 of 10; rows 0, 1 and 3 hold the action, the
        // item and the status text.
        assertEquals("3/10", info.getValueAt(2, 1));
        assertEquals("copy", info.getValueAt(0, 1));
        assertEquals("a", info.getValueAt(1, 1));
        assertEquals("running", info.getValueAt(3, 1));
        // Column 0 holds the row labels; column 2 is outside the table and gives "INVALID".
        assertEquals("Completed", info.getValueAt(2, 0));
        assertEquals("INVALID", info.getValueAt(0, 2));
    }
}
