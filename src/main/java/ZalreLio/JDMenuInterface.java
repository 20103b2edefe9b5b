package ZalreLio;

/**
 * The main menu as the modules see it.
 */
public interface JDMenuInterface {
    JDIActionInvoker getMenuItem(String menu, String item);
}
