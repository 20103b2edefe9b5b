/*
 * Holds a byte digest, converts it to and from a lowercase hexadecimal string with two characters
 * per byte, and compares two digests byte by byte.
 */
package valvozo;

public class JDDigest {
    private byte[] digest;

    public JDDigest(byte[] digest) {
        this.digest=digest;
    }
    public JDDigest(String digestAsHexString) {
        int pos=0;
        // Each pair of characters becomes one byte; with an odd length the last character is
        // ignored, so seven characters give three bytes.
        int length = digestAsHexString.length()/2;
        digest = new byte[length];
        for(int i=0; i<length; i++) {
            String hexNmbr = digestAsHexString.substring(pos,pos+2);
            digest[i] = (byte)Integer.parseInt(hexNmbr,16);
            pos+=2;
        }
    }

    public byte[] getDigest() {
        return digest;
    }
    public String getDigestAsString() {
        String res="";
        for (int i=0;i<digest.length; i++) {
            byte e = digest[i];
            int byte1;
            // Negative bytes are shifted into 0..255 so toHexString gets no sign extension; -1
            // becomes 255, shown as "ff".
            if(e<0){
                byte1=e+256;
            }else{
                byte1=e;
            }
            String subres = Integer.toHexString(byte1);
            // Single-digit values get a leading zero, so 10 becomes "0a" and every byte takes two
            // characters.
            if( subres.length() == 1 ) {
                subres="0"+subres;
            }
            res+=subres;
        }
        return res;
    }
    public boolean isSameAs(JDDigest digest) {
        boolean res = false;
        if(this.digest.length==digest.getDigest().length) {
            res = true;
            for( int i=0; i<this.digest.length; i++ ) {
                if(digest.getDigest()[i]!=this.digest[i]) {
                    res=false;
                    break;
                }
            }
        }
        
        return res;
    }
    public static void main(String[] args) {
        JDDigest jdig1 = new JDDigest("5AA0011");
        System.out.println("dig:"+jdig1.getDigestAsString());
    }
}
