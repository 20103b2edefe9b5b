package ZalreLio;

/**
 * The actions of the application by name; each is mapped to its menu item as it is added.
 */
public class JDActionsTable {
    private final JDMenu menu;
    private final JDObjTable<JDAction> actions = new JDObjTable<>();

    public JDActionsTable(JDMenu menu) {
        this.menu = menu;
    }

    /** Stores the action under its name (a same name replaces) and maps it to the menu. */
    public void addAction(JDAction a) {
        actions.put(a.getName(), a);
        a.map2Menu(menu);
    }

    public JDObjTable<JDAction> getActions() {
        return actions;
    }
}
