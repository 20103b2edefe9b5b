/*
 * Declares read access to a zip archive's entries by name: listing and existence checks, plain,
 * decrypting and signature-checking streams, extraction to a folder, digest streams and whole
 * entries as byte arrays.
 */
package quarebex;

import java.io.InputStream;
import java.util.List;

/**
 * Reading side of a zip archive: plain, AES-encrypted and encrypted-and-signed entries.
 */
public interface JDIUnZipFile {

    List<String> getItemsInZip();

    InputStream getZippedCryptedInputStream(String zippedEntity, String pass);

    /**
     * The JDSignatureVer holds the public key the entry's signature is checked against.
     */
    InputStream getZippedCryptedSignedInputStream(String zippedEntity, String pass, JDSignatureVer ver);

    InputStream getZippedInputStream(String zippedEntity);

    boolean isThereZippedEntity(String zippedEntity);

    boolean unzipEntity2File(String zippedEntity, String dir);

    JDigestInputStream getZippedDigestInputStream(String zippedEntity);

    byte[] getZippedEntityAsByteArray(String zippedEntity);
}
