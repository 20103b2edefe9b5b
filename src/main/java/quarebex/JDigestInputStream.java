/*
 * Wraps a stream and feeds each byte read through a MessageDigest, so after reading to the end
 * getDigest returns the hash of exactly the bytes consumed.
 */
package quarebex;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;

import valvozo.JDDigest;

public class JDigestInputStream extends InputStream {

    public static final String DIGEST_DEFAULT = "SHA-1";
    public static final String DIGEST_MD5 = "MD5";
    public static final String DIGEST_SHA1 = "SHA-1";
    private MessageDigest md;
    byte[] bIn = new byte[1];
    InputStream is;

    /**
     * An unknown algorithm name prints the error and exits the JVM instead of throwing.
     */
    public JDigestInputStream(InputStream is, String digestMethod) throws Exception {
        try {
            //create a MessageDigest that uses the given algorithm
            md = MessageDigest.getInstance(digestMethod);
        } catch (Exception e) {
            e.printStackTrace();
            System.exit(1);
        }
        this.is = is;
    }

    public JDigestInputStream(InputStream is) throws Exception {
        this(is, DIGEST_DEFAULT);
    }

    /**
     * digest() resets the MessageDigest, so a second call covers only the bytes read afterwards.
     */
    public JDDigest getDigest() {
        return new JDDigest(md.digest());
    }
    public int read() throws IOException {
        int res = is.read(bIn);
            if (res == 1) {
            md.update(bIn);
            // Convert the signed byte to 0..255 so it can't look like the -1 end marker.
            if (bIn[0] < 0) {
                return bIn[0] + 256;
            }
            return bIn[0];
        }

        return -1;

    }

    @Override
    public void close() throws IOException {
        is.close();
    }

}
