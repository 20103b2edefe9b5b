package quarebex;

import java.io.InputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * Checks SHA256withRSA signatures with the raw X.509 public key bytes.
 */
public class JDSignatureVer {

    Signature sig;

    public JDSignatureVer(byte[] publicKey) throws Exception {
        PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(publicKey));
        sig = Signature.getInstance("SHA256withRSA");
        sig.initVerify(key);
    }

    /**
     * Reads the whole stream and tells whether signature matches its bytes.
     */
    public boolean verifyInputStream(InputStream in, byte[] signature) throws Exception {
        byte[] b = new byte[8192];
        int n;
        while ((n = in.read(b)) != -1) {
            sig.update(b, 0, n);
        }
        return sig.verify(signature);
    }
}
