package quarebex;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * SHA256withRSA signature over the data added, from the raw PKCS#8 private key bytes.
 */
public class JDSignatureCreator {

    Signature sig;

    public JDSignatureCreator(byte[] privateKey) throws Exception {
        PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(privateKey));
        sig = Signature.getInstance("SHA256withRSA");
        sig.initSign(key);
    }

    public void addData(byte[] data) throws Exception {
        sig.update(data);
    }

    /**
     * The raw signature of all data added so far.
     */
    public byte[] getSign() throws Exception {
        return sig.sign();
    }
}
