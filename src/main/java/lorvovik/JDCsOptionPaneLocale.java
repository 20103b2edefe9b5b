/*
 * Declares an empty public class with no fields or methods.
 */
package lorvovik;

public class JDCsOptionPaneLocale {
}
