/*
 * Reads entries out of an existing zip archive opened once in the constructor, returning them as
 * streams, byte arrays, names or files on disk. Encrypted entries go through the inner stream,
 * which decrypts AES in 32-byte clusters. The signed variant first checks the entry's raw bytes
 * against a companion entry named with a ".sig" suffix, and only then decrypts. The stream and
 * array lookups swallow failures and return null, so callers must test the result before use. The
 * layout matches what JDZipFile writes.
 */
package quarebex;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import valvozo.JDFile;

public class JDUnZipFile implements JDIUnZipFile {

    /**
     * Opened by the constructor and shared by every instance method; each entry lookup opens a
     * fresh stream over it.
     */
    private ZipFile zipFile;

    /**
     * Decrypts an AES-encrypted entry lazily: it reads ciphertext 32 bytes at a time and returns
     * the decrypted bytes one by one. Once the wrapped stream ends it runs doFinal, so the padding
     * is checked and removed.
     */
    public class JDUnzippedDecryptedAesInputStream extends InputStream {

        Cipher aes;
        /**
         * Ciphertext cluster; 32 bytes is two AES blocks.
         */
        byte[] bIn = new byte[32];
        InputStream is;
        /**
         * Index of the next byte to return from bOut; -1 means the current block is used up and
         * another cluster must be read.
         */
        int pos = -1;
        byte[] bOut = null;
        /**
         * Set once doFinal has produced the last bytes; after those are returned, read returns -1.
         */
        boolean finalStage;
        String outputString;
        public JDUnzippedDecryptedAesInputStream(String pass,
                InputStream is) throws Exception {
            //is - input crypted AES
            // setup the Secret Key
            SecretKeySpec key = new SecretKeySpec(pass.getBytes(), "AES");

            // setup the Cipher object
            aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // Cipher.init rejects the key unless pass gives 16, 24 or 32 bytes, so any other
            // length makes the constructor throw.
            aes.init(Cipher.DECRYPT_MODE, key);
            this.is = is;
            finalStage = false;
        }

        @Override
        public int read() throws IOException {
            if (pos == -1) { // current decrypted block consumed, read the next one
                if (finalStage) {
                    return -1;
                } else {
                    int res;
                    int bytesForReadingInCluster = 32;
                    int readLength = 0;
                    // Loop until the cluster is full, since a single read may return fewer bytes
                    // than asked.
                    while (readLength != bytesForReadingInCluster) {
                        res = is.read(bIn, readLength, bytesForReadingInCluster - readLength);
                        // End of input: decrypt the partial cluster that is left together with the
                        // bytes the cipher still holds. For a 48-byte entry, the first cluster
                        // goes through update. The second read gets 16 bytes and then -1, and
                        // doFinal(bIn, 0, 16) yields the rest without padding.
                        if (res == -1) {
                            try {
                                if (readLength > 0) {
                                    bOut = aes.doFinal(bIn, 0, readLength);
                                } else {
                                    bOut = aes.doFinal();
                                }
                                // An empty final result means nothing is left, so end of stream is
                                // reported at once.
                                if (bOut.length > 0) {
                                    finalStage = true;
                                    pos = 0;
                                    break;
                                } else {
                                    return -1;
                                }

                            } catch (Exception ex) {
                                // Cipher failures, such as bad padding from a wrong password,
                                // surface as IOException so callers of read see one exception
                                // type.
                                throw new IOException(ex.getMessage(), ex);
                            }
                        }
                        readLength += res;
                    }
                    // Reached with a full cluster; update may return fewer bytes than it was
                    // given, because the cipher keeps data back for doFinal.
                    if (finalStage == false) {
                        bOut = aes.update(bIn);
                        pos = 0;
                    }
                }
            }
            // Mask to 0..255 so a 0xFF byte is not mistaken for the -1 end marker.
            int res = bOut[pos] & 0xFF;
            pos++;
            // Block exhausted: mark it so the next call reads another cluster.
            if (pos == bOut.length) {
                pos = -1;
            }

            return res;
        }
    }

    public JDUnZipFile(String zipName) throws IOException {
        zipFile = new ZipFile(zipName);
    }

    /**
     * Linear scan over all entry names with an exact, case-sensitive match.
     */
    public boolean isThereZippedEntity(String zippedEntity) {
        boolean res = false;
        Enumeration<? extends ZipEntry> en = zipFile.entries();

        while (en.hasMoreElements()) {
            ZipEntry zipEntry = en.nextElement();
            if (zipEntry.getName().equals(zippedEntity)) {
                res = true;
                break;
            }
        }
        return res;
    }

    /**
     * A missing name makes getEntry return null and getInputStream throw, which ends here as null,
     * as does any I/O error.
     */
    public InputStream getZippedInputStream(String zippedEntity) {
        try {
            ZipEntry entry = zipFile.getEntry(zippedEntity);
            return zipFile.getInputStream(entry);
        } catch (Exception e) {
        }
        return null;
    }

    public InputStream getZippedCryptedInputStream(String zippedEntity, String pass) {

            try {
                ZipEntry entry = zipFile.getEntry(zippedEntity);
                InputStream input = zipFile.getInputStream(entry);

                return new JDUnzippedDecryptedAesInputStream(pass, input);
            } catch (Exception e) {
                e.printStackTrace();
            }
        return null;
    }

    /**
     * Verifies before decrypting. The signature is read from the entry named zippedEntity plus
     * ".sig" and checked against the still-encrypted bytes of the entry itself, matching how
     * JDZipFile signs the ciphertext. Null means a failed check, a missing entry or any other
     * error.
     */
    public InputStream getZippedCryptedSignedInputStream(String zippedEntity, String pass,JDSignatureVer ver) {
            try {
                ZipEntry entry = zipFile.getEntry(zippedEntity+".sig");
                InputStream input = zipFile.getInputStream(entry);
                boolean res;
                byte[] sig;
                sig = JDKeyPairTools.readKey(input);
                entry = zipFile.getEntry(zippedEntity);
                input = zipFile.getInputStream(entry);
                res = ver.verifyInputStream(input,sig);
                if (res == false) {
                    return null;
                }

                // Reopen the entry, because verification consumed the first stream.
                input = zipFile.getInputStream(entry);
                return new JDUnzippedDecryptedAesInputStream(pass, input);
            } catch (Exception e) {
                e.printStackTrace();
            }
        return null;
    }

    /**
     * Names in the order the archive's entries enumerate, including the ".sig" companions.
     */
    public List<String> getItemsInZip() {
        Enumeration<? extends ZipEntry> en = zipFile.entries();
        List<String> res = new ArrayList();

        while (en.hasMoreElements()) {
            ZipEntry zipEntry = en.nextElement();
            res.add(zipEntry.getName());
        }

        return res;
    }

    /**
     * Opens and closes its own archive, independent of any instance; a missing entry or an
     * unreadable archive gives null.
     */
    public static InputStream getZippedInputStream(String zipName, String zippedEntity) {
        try (ZipFile zipFile = new ZipFile(zipName)) {
            ZipEntry entry = zipFile.getEntry(zippedEntity);
            // read whole, so that the zip file closes here
            return new ByteArrayInputStream(zipFile.getInputStream(entry).readAllBytes());
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Wraps the plain entry stream so the caller can read it and then ask for its SHA-1 digest;
     * null when the entry can't be opened.
     */
    public JDigestInputStream getZippedDigestInputStream(String zippedEntity) {
        InputStream is = getZippedInputStream(zippedEntity);
        if (is != null) {
            try {
                return new JDigestInputStream(is);
            } catch (Exception ex) {
                return null;
            }
        }
        return null;

    }

    /**
     * Writes the entry into dir under its own name, through JDFile.
     */
    public boolean unzipEntity2File(String zippedEntity, String dir) {
        InputStream is = getZippedInputStream(zippedEntity);
        return JDFile.readFileFromInputStreamAndWriteIt2File(is, zippedEntity, dir);
    }

    /**
     * Same copy, but the file gets newName instead of the entry name.
     */
    public boolean unzipEntity2File(String zippedEntity, String dir, String newName) {
        InputStream is = getZippedInputStream(zippedEntity);
        return JDFile.readFileFromInputStreamAndWriteIt2File(is, newName, dir);
    }

    /**
     * One line with the archive's name, then one line per entry.
     */
    @Override
    public String toString() {
        String res = "zipFile: " + zipFile.getName() + "\n";
        List<String> zipE = getItemsInZip();
        for (String string : zipE) {
            res = res + "Item: " + string + "\n";
        }
        return res;
    }

    /**
     * Null when the entry is missing or reading it fails.
     */
    @Override
    public byte[] getZippedEntityAsByteArray(String zippedEntity) {
        InputStream is = getZippedInputStream(zippedEntity);
        if (is == null) {
            return null;
        }
        try {
            return JDFile.readArrayFromInputStream(is);
        } catch (IOException ex) {
            return null;
        }

    }

        /**
         * Demo: loads a public key from a file, then verifies and decrypts a signed entry and
         * prints it as characters.
         */
        public static void main(String[] args) {
            try {
                JDSignatureVer ver = new JDSignatureVer(JDKeyPairTools.readKey("public.bin"));
                JDUnZipFile uzFile = new JDUnZipFile("cryptedrsatst.zip");
                System.out.println(uzFile);
                InputStream is = uzFile.getZippedCryptedSignedInputStream("tst.xml", "passwordpassword",ver);
    
                int ch;
                while ((ch = is.read()) != -1) {
                    System.out.print((char) ch);
                }
    
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
}
