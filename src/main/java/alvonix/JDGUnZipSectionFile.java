/*
 * Implements the JDIUnZipFile and Closeable interfaces over a FileInputStream that the constructor
 * opens on the given path. The instance owns that stream, and close releases it. If opening fails,
 * the failure is only logged, so an instance can exist with no open stream. Callers should close
 * the object when done, for example with try-with-resources, because nothing else here releases
 * the file.
 */
package alvonix;

import java.io.Closeable;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import quarebex.JDIUnZipFile;
import quarebex.JDSignatureVer;
import quarebex.JDigestInputStream;

public class JDGUnZipSectionFile implements JDIUnZipFile, Closeable {
    
    /**
     * Null when the constructor could not open the file.
     */
    private FileInputStream fis;
    /**
     * Stored exactly as passed, even if opening the file fails.
     */
    private String fileName;
    private static final int ARCH_FILE_VERSION=1;
    
    public JDGUnZipSectionFile(String f) {
        fileName=f;
        // A missing or unreadable file does not stop construction. FileNotFoundException is logged
        // at SEVERE level and swallowed, and fis stays null, so the caller gets an object without
        // any error.
        try {
            fis = new FileInputStream(f);
        } catch (FileNotFoundException ex) {
            Logger.getLogger(JDGUnZipSectionFile.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Closes the file opened by the constructor.
     */
    @Override
    public void close() throws IOException {
        // The null check makes close a no-op when the constructor failed to open the file, so
        // closing such an instance throws nothing.
        if (fis != null) {
            fis.close();
        }
    }
    
    @Override
    public List<String> getItemsInZip() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public InputStream getZippedCryptedInputStream(String zippedEntity, String password) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public InputStream getZippedCryptedSignedInputStream(String zippedEntity, String password, JDSignatureVer signatureVer) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public InputStream getZippedInputStream(String zippedEntity) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public boolean isThereZippedEntity(String zippedEntity) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public boolean unzipEntity2File(String zippedEntity, String outfileName) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public JDigestInputStream getZippedDigestInputStream(String zippedEntity) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public byte[] getZippedEntityAsByteArray(String zippedEntity) {
        throw new UnsupportedOperationException("Not supported yet.");
    }
    
}
