/*
 * Writes archives with a plain entry, a password-encrypted entry and an encrypted entry signed
 * with a fresh RSA key, then reads them back through JDUnZipFile. The checks cover entry names,
 * stored sizes and contents, and that a foreign key, one changed byte or a wrong password never
 * yields the plain text. One test runs JDUnZipFile.main, which works on fixed file names in the
 * working directory, so that test creates and deletes those files itself and captures System.out.
 */
package quarebex;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JDZipFileTest {

    /**
     * Sixteen characters: with a five-character password the crypted reader returns null, while a
     * wrong sixteen-character one still opens a stream.
     */
    static final String PASS = "0123456789abcdef";

    @TempDir
    Path tmp;

    static KeyPair keys() throws Exception {
        KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
        // With a 2048-bit RSA key, signatures are 256 bytes, which the size check on tst.xml.sig
        // expects.
        g.initialize(2048);
        return g.generateKeyPair();
    }

    /**
     * Each entry stream is closed before the next entry is added, and the archive is closed last,
     * before anything reads the file.
     */
    static String zip(String file, KeyPair kp, String text) throws Exception {
        JDZipFile z = new JDZipFile(file);
        OutputStream o = z.addToZip("a.txt");
        o.write("hi".getBytes());
        o.close();
        o = z.addToZipCrypted("b.bin", PASS);
        o.write("secret text".getBytes());
        o.close();
        // Signing adds a second entry named with a .sig suffix, as the name list below shows.
        o = z.addToZipCryptedAndSigned("tst.xml", PASS, new JDSignatureCreator(kp.getPrivate().getEncoded()));
        o.write(text.getBytes());
        o.close();
        z.close();
        return file;
    }

    static String read(InputStream in) throws Exception {
        // A null stream gives null, so assertNull and assertEquals can compare it instead of
        // failing in readAllBytes.
        return in == null ? null : new String(in.readAllBytes());
    }

    static JDSignatureVer ver(KeyPair kp) throws Exception {
        return new JDSignatureVer(kp.getPublic().getEncoded());
    }

    @Test
    void plainCryptedAndSignedEntriesReadBack() throws Exception {
        KeyPair kp = keys();
        String text = "<tst>" + "x".repeat(100) + "</tst>";
        JDUnZipFile uz = new JDUnZipFile(zip(tmp.resolve("t.zip").toString(), kp, text));
        assertEquals(List.of("a.txt", "b.bin", "tst.xml", "tst.xml.sig"), uz.getItemsInZip());
        assertEquals("hi", read(uz.getZippedInputStream("a.txt")));
        // The 11 bytes of "secret text" are stored as 16 bytes, so the raw entry differs from the
        // plain text.
        assertEquals(16, uz.getZippedEntityAsByteArray("b.bin").length);
        assertEquals("secret text", read(uz.getZippedCryptedInputStream("b.bin", PASS)));
        assertEquals(256, uz.getZippedEntityAsByteArray("tst.xml.sig").length);
        assertEquals(text, read(uz.getZippedCryptedSignedInputStream("tst.xml", PASS, ver(kp))));
        // the unsupported nio add leaves the archive on disk
        String file = tmp.resolve("t.zip").toString();
        assertThrows(UnsupportedOperationException.class, () -> new JDZipNio(file).addToZip("c.txt"));
        assertEquals("hi", read(new JDUnZipFile(file).getZippedInputStream("a.txt")));
    }

    @Test
    void mainVerifiesAndDecryptsInWorkingDir() throws Exception {
        KeyPair kp = keys();
        // main reads the encoded public key from public.bin and the archive from cryptedrsatst.zip
        // in the working directory, and the entry is encrypted with the password main uses.
        File pub = new File("public.bin"), zip = new File("cryptedrsatst.zip");
        PrintStream old = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            Files.write(pub.toPath(), kp.getPublic().getEncoded());
            JDZipFile z = new JDZipFile(zip.getPath());
            OutputStream o = z.addToZipCryptedAndSigned("tst.xml", "passwordpassword",
                    new JDSignatureCreator(kp.getPrivate().getEncoded()));
            o.write("<a>ok</a>".getBytes());
            o.close();
            z.close();
            // An autoflush stream captures everything main prints; the finally block restores
            // System.out and deletes both files even when main fails.
            System.setOut(new PrintStream(out, true));
            JDUnZipFile.main(new String[0]);
        } finally {
            System.setOut(old);
            pub.delete();
            zip.delete();
        }
        // Expected output is the archive name, one line per entry, an empty line, then the
        // decrypted signed text.
        assertEquals("zipFile: cryptedrsatst.zip\nItem: tst.xml\nItem: tst.xml.sig\n\n<a>ok</a>", out.toString());
    }

    @Test
    void refusesChangedBytesOtherKeyAndWrongPassword() throws Exception {
        KeyPair kp = keys();
        String text = "signed text";
        String good = zip(tmp.resolve("g.zip").toString(), kp, text);
        // Verification against the public key of a different, freshly made pair must give null.
        assertNull(new JDUnZipFile(good).getZippedCryptedSignedInputStream("tst.xml", PASS, ver(keys())));
        // same archive with one byte of the signed entry flipped
        String bad = tmp.resolve("b.zip").toString();
        // Copies every entry unchanged except tst.xml, whose fourth byte gets its lowest bit
        // flipped; the .sig entry is copied as it is, so the signature no longer matches.
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(Path.of(good)));
                ZipOutputStream out = new ZipOutputStream(new FileOutputStream(bad))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null;) {
                byte[] b = in.readAllBytes();
                if (e.getName().equals("tst.xml")) {
                    b[3] ^= 1;
                }
                out.putNextEntry(new ZipEntry(e.getName()));
                out.write(b);
            }
        }
        JDUnZipFile uz = new JDUnZipFile(bad);
        assertNull(uz.getZippedCryptedSignedInputStream("tst.xml", PASS, ver(kp)));
        // The plain entries of the same archive still read normally.
        assertEquals("hi", read(uz.getZippedInputStream("a.txt")));
        // wrong password: no plain text comes out, the read fails
        uz = new JDUnZipFile(good);
        assertNull(uz.getZippedCryptedInputStream("b.bin", "short"));
        InputStream wrong = uz.getZippedCryptedInputStream("b.bin", "fedcba9876543210");
        // A wrong password of the right length still returns a stream, and the failure appears
        // only on reading, as an IOException.
        assertThrows(IOException.class, () -> read(wrong));
    }
}
