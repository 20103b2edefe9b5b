/*
 * Writes a new zip archive one entry at a time. The add methods open a streaming entry and return
 * an inner stream. While itemOutputStream is set, every add or copy call throws, so each returned
 * stream must be closed before the next entry and before close. Encrypted streams pass each byte
 * through AES and write the padded last block on close. The signed stream also feeds every
 * ciphertext byte to the signer and appends a companion ".sig" entry that JDUnZipFile checks.
 */
package quarebex;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class JDZipFile implements JDIZipFile {

    /**
     * Shared by all inner streams; they write straight into whichever entry is currently open.
     */
    ZipOutputStream zipOutput;
    /**
     * Non-null while a returned entry stream is open; that stream's close resets it to null.
     */
    OutputStream itemOutputStream;

    /**
     * Plain pass-through; close ends only the entry and leaves the archive open for more entries.
     */
    public class JDZippedOutputStream extends OutputStream {

        @Override
        public void write(int b) throws IOException {
            zipOutput.write(b);
        }

        @Override
        public void close() throws IOException {
            zipOutput.closeEntry();
            itemOutputStream = null;
        }
    }

    public class JDZippedAndAesOutputStream extends OutputStream {

        Cipher aes;
        /**
         * One-byte buffer reused on each write.
         */
        byte[] bIn = new byte[1];

        public JDZippedAndAesOutputStream(String pass) throws Exception {

            // setup the Secret Key
            SecretKeySpec key = new SecretKeySpec(pass.getBytes(), "AES");

            // setup the Cipher object
            aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
            aes.init(Cipher.ENCRYPT_MODE, key);
        }

        @Override
        public void write(int b) throws IOException {
            byte[] bOut;
            bIn[0] = (byte) b;
            try {
                // Encrypts one byte at a time; ciphertext comes out only as 16-byte blocks fill.
                bOut = aes.update(bIn);
            } catch (Exception e) {
                throw new IOException(e.getMessage());
            }
            zipOutput.write(bOut);
        }

        @Override
        public void close() throws IOException {
            byte[] bOut;
            try {
                // doFinal pads up to the next 16-byte boundary: 20 plaintext bytes become 32
                // ciphertext bytes, and 32 become 48.
                bOut = aes.doFinal();
            } catch (Exception e) {
                throw new IOException(e.getMessage());
            }
            zipOutput.write(bOut);
            zipOutput.closeEntry();
            itemOutputStream = null;
        }
    }

    public class JDZippedAndAesSignedOutputStream extends OutputStream {

        Cipher aes;
        byte[] bIn = new byte[1];
        /**
         * Receives exactly the ciphertext written to the entry, so the signature covers encrypted
         * bytes.
         */
        JDSignatureCreator sig;
        /**
         * Entry name, reused to name the signature entry.
         */
        String name;

        public JDZippedAndAesSignedOutputStream(String pass, JDSignatureCreator sig, String name) throws Exception {
            this.name = name;
            this.sig = sig;
            // setup the Secret Key
            SecretKeySpec key = new SecretKeySpec(pass.getBytes(), "AES");

            // setup the Cipher object
            aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
            aes.init(Cipher.ENCRYPT_MODE, key);
        }

        @Override
        public void write(int b) throws IOException {
            byte[] bOut;
            bIn[0] = (byte) b;
            try {
                bOut = aes.update(bIn);
                sig.addData(bOut);
            } catch (Exception e) {
                throw new IOException(e.getMessage());
            }
            zipOutput.write(bOut);
        }

        @Override
        public void close() throws IOException {
            byte[] bOut;
            try {
                bOut = aes.doFinal();
                sig.addData(bOut);
            } catch (Exception e) {
                throw new IOException(e.getMessage());
            }
            zipOutput.write(bOut);
            zipOutput.closeEntry();
            try {
                byte[] signature = sig.getSign();
                // The signature goes into its own entry named after the data entry with ".sig"
                // appended. It is written only after the data entry is closed, since a zip stream
                // holds one open entry at a time.
                ZipEntry e = new ZipEntry(name + ".sig");
                zipOutput.putNextEntry(e);
                zipOutput.write(signature);
                zipOutput.closeEntry();
            } catch (Exception e) {
                throw new IOException(e.getMessage());
            }
            itemOutputStream = null;
        }
    }

    public JDZipFile(String outputZipFile) throws Exception {
        // Creates the target file, or truncates it if it exists.
        zipOutput = new ZipOutputStream(new FileOutputStream(outputZipFile));
    }

    public OutputStream addToZipCrypted(String name, String pass) throws Exception {
        if (itemOutputStream == null) {
            ZipEntry e = new ZipEntry(name);
            zipOutput.putNextEntry(e);
            itemOutputStream = new JDZippedAndAesOutputStream(pass);
        } else {
            throw new Exception("zip entity already opened");
        }
        return itemOutputStream;
    }

    /**
     * The signer accumulates every ciphertext byte of this entry until the returned stream is
     * closed.
     */
    public OutputStream addToZipCryptedAndSigned(String name, String pass, JDSignatureCreator sig) throws Exception {
        if (itemOutputStream == null) {
            ZipEntry e = new ZipEntry(name);
            zipOutput.putNextEntry(e);
            itemOutputStream = new JDZippedAndAesSignedOutputStream(pass, sig, name);
        } else {
            throw new Exception("zip entity already opened");
        }
        return itemOutputStream;
    }

    public OutputStream addToZip(String name) throws Exception {
        if (itemOutputStream == null) {
            ZipEntry e = new ZipEntry(name);
            zipOutput.putNextEntry(e);
            itemOutputStream = new JDZippedOutputStream();
        } else {
            throw new Exception("zip entity already opened");
        }
        return itemOutputStream;
    }

    /**
     * The file stream is closed here after copying; copyToZip itself leaves its input open.
     */
    public void addFileToZip(String name, File f) throws Exception {
        try (InputStream in = new FileInputStream(f)) {
            copyToZip(name, in);
        }
    }

    public void copyToZip(String name, InputStream is) throws Exception {
        if (itemOutputStream == null) {
            ZipEntry e = new ZipEntry(name);
            zipOutput.putNextEntry(e);
            // 1 MiB copy buffer.
            byte[] buffer = new byte[1024 * 1024];
            boolean done = false;
            while (!done) {
                int readLength = is.read(buffer);
                // A read of 0 or -1 ends the copy.
                if (readLength > 0) {
                    zipOutput.write(buffer, 0, readLength);
                } else {
                    done = true;
                }
            }
            zipOutput.closeEntry();
        } else {
            throw new Exception("zip entity already opened");
        }

    }

    /**
     * Finishes the archive's central directory and closes the underlying file.
     */
    public void close() throws Exception {
        zipOutput.close();

    }
}
