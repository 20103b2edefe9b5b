/*
 * Checked exception with no fields, thrown by JDReadable.read on failure.
 */
package valvozo;

public class JDReadException extends Exception {

}
