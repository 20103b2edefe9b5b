/*
 * Writes events to a size-limited text log in a temp folder and checks the line format, the number
 * of rotated files, the bytes in the current file, and the date-and-time pattern of the file
 * names.
 */
package rentano;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JDUniEventStatsLog2TxtFileTest {
    @TempDir
    Path tmp;

    @Test
    void eventsGoToSizeRotatedFilesNamedByTime() throws Exception {
        // With time 0 the date prints as 1.1.1970; a last argument of 0 prints as ERR, while the 2
        // used below prints as INF.
        assertEquals("1.1.1970 0:0:0:0  ERR m e", new JDUniEvent(0, 1, "m", "e", 0).toLogString());
        // The limit is 50 bytes and each line like "1.1.1970 0:0:0:0  INF m1 e\n" is 27 bytes, so
        // the three lines cross the limit once, giving two files with 27 bytes in the last one.
        JDUniEventStatsLog2TxtFile log = new JDUniEventStatsLog2TxtFile(tmp.toString(), "ev", 50);
        for (int i = 1; i <= 3; i++) {
            log.addEvent(new JDUniEvent(0, 1, "m" + i, "e", 2));
        }
        log.close();
        assertEquals(2, log.getCreatedLogFilesCount());
        assertEquals(27, log.getBytesInCurrentFileCount());
        String[] names = new File(tmp.toString()).list();
        Arrays.sort(names);
        for (String n : names) {
            assertTrue(n.matches("ev_\\d{4}_\\d\\d_\\d\\d__\\d\\d_\\d\\d_\\d\\d\\.txt"), n);
        }
        // a rotation within the same second reopens the same name and overwrites it
        assertEquals("1.1.1970 0:0:0:0  INF m3 e\n", Files.readString(tmp.resolve(names[names.length - 1])));
    }
}
