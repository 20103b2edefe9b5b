/*
 * OutputStream that keeps only the last bytes written, up to its length, overwriting the oldest
 * once it wraps. getStringRepresentaionOfBuffer returns those bytes oldest first as text in the
 * platform default charset.
 */
package valvozo;

import java.io.IOException;
import java.io.OutputStream;

public class JDCyclicLogBuffer extends OutputStream {
    
    boolean isFull;
    int currentPosition;
    byte[] buffer;

    public JDCyclicLogBuffer(int length) {
        buffer = new byte[length];
    }
    @Override
    public synchronized void write(int b ) throws IOException {
        if (currentPosition < buffer.length) {
            buffer[currentPosition] = (byte) b;
            currentPosition++;
        } else {
            isFull = true;
            currentPosition = 0;
            buffer[currentPosition] = (byte) b;
            currentPosition++;
        }
    }
    
    public synchronized String getStringRepresentaionOfBuffer() {
        String res=null;
        if(this.isFull) {
            // The oldest byte is at currentPosition, so the tail from there comes before the head:
            // with length 10 and 13 bytes written, the bytes at 3..9 come before those at 0..2.
            res = new String(buffer,currentPosition,buffer.length-currentPosition)+new String(buffer,0,currentPosition);
        }else {
            res = new String(buffer,0,currentPosition);
        }
        return res;
    }
    
    public static void main (String[] args) {
        
        
        JDCyclicLogBuffer lb = new JDCyclicLogBuffer(10);
        for (int i = 0; i < 85; i++) {
            try {
                lb.write(i+41);
                String buff = lb.getStringRepresentaionOfBuffer();
                System.out.println("i="+i+" buff="+buff);
            } catch( Exception e ) {
                e.printStackTrace();
            }
        }
    }

}
