package ZalreLio;

/**
 * A menu item that invokes one action.
 */
public interface JDIActionInvoker {
    void map2Action(JDAction action);

    void setEnabled(boolean enabled);

    /** Shows the normal text. */
    void setText();

    /** Shows the alternate text. */
    void setAlternateText();
}
