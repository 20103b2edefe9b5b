package lorvovik;

/**
 * Has no members, so it adds no behavior.
 */
public class JDCsOptionPaneLocale {
}
