/*
 * Contract for values exposing a byte length and a long value.
 */
package valvozo;

public interface JDIWrite2Buff {
    int getRealLengthInBytes();

    long getValue();
}
