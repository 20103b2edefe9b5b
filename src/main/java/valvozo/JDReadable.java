/*
 * Contract for filling an object from a byte array starting at offset.
 */
package valvozo;

public interface JDReadable {

    void read(byte[] array, int offset) throws JDReadException;

}
