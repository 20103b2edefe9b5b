/*
 * Contract for any object that can report a name.
 */
package valvozo;

public interface JDIObject {
    String getName();
}
