/*
 * Mounts a zip archive as a java.nio file system and implements the zip read, write and modify
 * interfaces over it. Construction is the only working step: each interface method throws
 * UnsupportedOperationException, so real work goes through JDZipFile or JDUnZipFile.
 */
package quarebex;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

public class JDZipNio implements JDIZipFile, JDIUnZipFile, JDIModifyZipFile {

    /**
     * Path to the archive, kept alongside the file system opened from it.
     */
    Path zipFilePath;
    FileSystem fs;

    public JDZipNio(String path2zip) {
        this.zipFilePath = Paths.get(path2zip);
        try {
            // A null class loader limits the provider lookup to installed providers, which include
            // the JDK's zip file system.
            fs = FileSystems.newFileSystem(zipFilePath, (ClassLoader) null);
        } catch (IOException e) {
            // Wrapped unchecked because the constructor declares no exceptions, so a missing or
            // unreadable archive fails construction.
            throw new UncheckedIOException(e);
        }
    }

    public OutputStream addToZip(String name) throws Exception {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public OutputStream addToZipCrypted(String name, String pass) throws Exception {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public OutputStream addToZipCryptedAndSigned(String name, String pass, JDSignatureCreator sig) throws Exception {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public void close() throws Exception {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public void remove(String entity) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public List<String> getItemsInZip() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public InputStream getZippedCryptedInputStream(String zippedEntity, String pass) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public InputStream getZippedCryptedSignedInputStream(String zippedEntity, String pass, JDSignatureVer ver) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public InputStream getZippedInputStream(String zippedEntity) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public boolean isThereZippedEntity(String zippedEntity) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public boolean unzipEntity2File(String zippedEntity, String dir) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public JDigestInputStream getZippedDigestInputStream(String zippedEntity) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public byte[] getZippedEntityAsByteArray(String zippedEntity) {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
