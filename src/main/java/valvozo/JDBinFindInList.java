/*
 * Declares an empty public class with no fields or methods.
 */
package valvozo;

public class JDBinFindInList {
}
