/*
 * Runs IxdaTorRunnable synchronously over a directory and three files, and checks that each file
 * becomes its own zip in the target directory and that the IxdaTorInfo progress reaches its end. A
 * second run with a missing file inserted checks that the failure is logged to standard output
 * with error messages on, and that progress stops at the failing item.
 */
package ixdator;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import quarebex.JDUnZipFile;
import valvozo.JDLogger;

class IxdaTorZipTest {

    @TempDir
    Path tmp;

    @Test
    void runnableZipsEveryFileAndLogsFailure() throws Exception {
        List<File> src = new ArrayList<>();
        // The directory is the first source; it gets no zip, so only the files after it are
        // checked below.
        src.add(Files.createDirectory(tmp.resolve("sub")).toFile());
        for (String n : new String[] {"a.txt", "b.txt", "c.log"}) {
            Files.writeString(tmp.resolve(n), "data " + n);
            src.add(tmp.resolve(n).toFile());
        }
        String dst = tmp.resolve("dst").toString();
        IxdaTorInfo info = new IxdaTorInfo();
        // run() is called directly, so all work is done when it returns.
        new IxdaTorRunnable(src, dst, info).run();
        for (File f : src.subList(1, src.size())) {
            // Each file goes to dst/<name>.zip holding a single entry named like the file.
            JDUnZipFile uz = new JDUnZipFile(dst + "/" + f.getName() + ".zip");
            assertEquals(List.of(f.getName()), uz.getItemsInZip());
            assertEquals("data " + f.getName(), new String(uz.getZippedEntityAsByteArray(f.getName())));
        }
        // The directory counts toward the total, so four items give 4/4.
        assertEquals("4/4", info.getValueAt(2, 1));
        assertEquals("done", info.getValueAt(3, 1));

        // Put second, after the directory, so the run fails on its second item.
        src.add(1, tmp.resolve("missing.txt").toFile());
        PrintStream old = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Errors from JDLogger are read from System.out, which is swapped for a buffer and
        // restored in finally together with the logger flag.
        System.setOut(new PrintStream(out, true));
        JDLogger.setErrMsgs(true);
        try {
            new IxdaTorRunnable(src, dst, info).run();
        } finally {
            JDLogger.setErrMsgs(false);
            System.setOut(old);
        }
        assertTrue(out.toString().startsWith("E: Backup failed:"), out.toString());
        // Progress stays at 2 of 5 and the status at "running", so processing ends at the missing
        // file.
        assertEquals("2/5", info.getValueAt(2, 1));
        assertEquals("running", info.getValueAt(3, 1));
    }
}
