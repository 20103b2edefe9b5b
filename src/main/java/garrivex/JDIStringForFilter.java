package garrivex;

/**
 * An object that gives the string a filter is matched against.
 */
public interface JDIStringForFilter {
    String getString4Filter();
}
