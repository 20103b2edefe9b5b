/*
 * Implements the JDIZipFile write interface around a path and a FileInputStream that the
 * constructor opens on it. If opening fails, the error is logged and the object is still built,
 * with the stream left null.
 */
package alvonix;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.OutputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import quarebex.JDIZipFile;
import quarebex.JDSignatureCreator;

public class JDGZipSectionFile implements JDIZipFile {
    
    private FileInputStream fis;
    /**
     * Kept as given, even when the file could not be opened.
     */
    private String fileName;
    
    /**
     * @param f - name of the archive file to open
     */
    public JDGZipSectionFile(String f) {
        fileName=f;
        // FileNotFoundException is logged at SEVERE level and not rethrown, so construction always
        // completes and fis may be null.
        try {
            fis = new FileInputStream(f);
        } catch (FileNotFoundException ex) {
            Logger.getLogger(JDGZipSectionFile.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    @Override
    public OutputStream addToZip(String entryName) throws Exception {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public OutputStream addToZipCrypted(String entryName, String password) throws Exception {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public OutputStream addToZipCryptedAndSigned(String entryName, String password, JDSignatureCreator signatureCreator) throws Exception {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void close() throws Exception {
        throw new UnsupportedOperationException("Not supported yet.");
    }
    
}
