/*
 * Runs JDDownloader as a thread, once against a local file URL and once against a closed local
 * port, and checks its status, message and output after join. JDGetMountedDev is then compared
 * with /proc/mounts. The first test reads /etc/hostname and /proc/self/fd, so it needs a Linux
 * host; the second is skipped when /proc/mounts is absent.
 */
package valvozo;

import static org.junit.jupiter.api.Assertions.*;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JDDownloaderTest {
    @TempDir
    Path tmp;

    @Test
    void downloadsInAThreadAndReportsFailure() throws Exception {
        Path dst = tmp.resolve("h");
        JDDownloader d = new JDDownloader("file:///etc/hostname", dst.toString());
        // The status is INITIALIZED before startMe, and join waits for the thread so that the
        // status read afterwards is final.
        assertEquals(JDDownloader.INITIALIZED, d.getStatus());
        d.startMe();
        d.join();
        assertFalse(d.isRunning());
        assertEquals(JDDownloader.COMPLETED, d.getStatus());
        assertEquals("OK", d.getMessage());
        assertArrayEquals(Files.readAllBytes(Path.of("/etc/hostname")), Files.readAllBytes(dst));
        // neither the downloaded file nor the written one stays open
        List<Path> open = new ArrayList<>();
        // Each entry in /proc/self/fd is a link to something the JVM holds open; a link that
        // disappears while it is being listed is skipped.
        try (Stream<Path> fds = Files.list(Path.of("/proc/self/fd"))) {
            fds.forEach(fd -> {
                try {
                    open.add(Files.readSymbolicLink(fd));
                } catch (Exception e) {
                    // closed meanwhile
                }
            });
        }
        assertFalse(open.contains(dst.toRealPath()));
        assertFalse(open.contains(Path.of("/etc/hostname").toRealPath()));

        int port;
        // Binding port 0 picks a free port, and closing the socket leaves nothing listening on it,
        // so the download's connect is refused.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        d = new JDDownloader("http://127.0.0.1:" + port + "/x", tmp.resolve("x").toString());
        d.startMe();
        d.join();
        assertEquals(JDDownloader.FAILED, d.getStatus());
        // The message carries the connection error text, and it is also passed as the assertion
        // message so that it shows on failure.
        assertTrue(d.getMessage().startsWith("Connection refused"), d.getMessage());
        assertFalse(d.isRunning());
    }

    @Test
    void mountPointsOfDevDevicesAsInProcMounts() throws Exception {
        File pm = new File("/proc/mounts");
        assumeTrue(pm.exists());
        List<String> expected = new ArrayList<>();
        // The expected list is the second field, the mount point, of each line whose device starts
        // with /dev/, in file order.
        for (String l : Files.readAllLines(pm.toPath())) {
            String[] f = l.split(" ");
            if (f[0].startsWith("/dev/")) {
                expected.add(f[1]);
            }
        }
        // A one-element array lets the lambda hand back the result while out captures whatever
        // getDevs prints.
        List<String>[] devs = new List[1];
        JDLoggerTest.out(() -> devs[0] = JDGetMountedDev.getDevs());
        assertEquals(expected, devs[0]);
    }
}
