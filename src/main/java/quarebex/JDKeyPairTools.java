package quarebex;

import java.io.InputStream;

import valvozo.JDFile;

/**
 * Reads raw key and signature bytes as stored.
 */
public class JDKeyPairTools {

    public static byte[] readKey(String fileName) throws Exception {
        return JDFile.readFileAsArray(fileName);
    }

    public static byte[] readKey(InputStream in) throws Exception {
        return JDFile.readArrayFromInputStream(in);
    }
}
