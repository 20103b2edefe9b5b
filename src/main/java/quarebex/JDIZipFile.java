package quarebex;

import java.io.OutputStream;

/**
 * Writing side of a zip archive: plain, AES-encrypted and encrypted-and-signed entries.
 */
public interface JDIZipFile {

    OutputStream addToZip(String name) throws Exception;

    OutputStream addToZipCrypted(String name, String pass) throws Exception;

    OutputStream addToZipCryptedAndSigned(String name, String pass, JDSignatureCreator sig) throws Exception;

    void close() throws Exception;
}
