package brivolio;

/**
 * This interface is used to update the application after the user
 * logs in with the correct password.
 * @see JDAppInfo
 * @see brivolio.JDLoginJFrame
 */
public interface JDUpdater {
    /**
     * Called after a valid login and before the application runs.
     */
    void update();
}
