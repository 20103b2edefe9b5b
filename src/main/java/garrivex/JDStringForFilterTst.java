package garrivex;

/**
 * A plain string as a filter object.
 */
public class JDStringForFilterTst implements JDIStringForFilter {
    private final String s;

    public JDStringForFilterTst(String s) {
        this.s = s;
    }

    @Override
    public String getString4Filter() {
        return s;
    }

    @Override
    public String toString() {
        return s;
    }
}
