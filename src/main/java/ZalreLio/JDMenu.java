package ZalreLio;

import java.awt.event.ActionEvent;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * The main menu bar, built from the bundle ZalreLio/Menu. Every item starts disabled; an action
 * mapped to it enables it.
 */
public class JDMenu extends javax.swing.JMenuBar implements JDMenuInterface {

    /**
     * A menu item that invokes one action with its text as command, and shows its normal or its
     * alternate text.
     */
    protected static class JDMenuItem extends JMenuItem implements JDIActionInvoker {
        private final String text;
        private final String alternateText;
        private JDAction action;

        JDMenuItem(String text, String alternateText) {
            super(text);
            this.text = text;
            this.alternateText = alternateText;
            setEnabled(false);
            addActionListener(this::invoke);
        }

        private void invoke(ActionEvent e) {
            if (action != null) {
                action.actionPerformed(e);
            }
        }

        @Override
        public void map2Action(JDAction action) {
            this.action = action;
        }

        @Override
        public void setText() {
            setText(text);
        }

        @Override
        public void setAlternateText() {
            setText(alternateText);
        }
    }

    private final ResourceBundle bundle;
    private final Map<String, JDMenuItem> items = new HashMap<>();

    public JDMenu() {
        bundle = ResourceBundle.getBundle("ZalreLio/Menu");
        for (String menuId : bundle.getString("menus").split(",")) {
            JMenu menu = new JMenu(bundle.getString(menuId + ".text"));
            menu.setName(menuId);
            for (String itemId : bundle.getString(menuId + ".items").split(",")) {
                String key = menuId + "." + itemId;
                String text = bundle.getString(key + ".text");
                String alt = bundle.containsKey(key + ".alttext") ? bundle.getString(key + ".alttext") : text;
                JDMenuItem item = new JDMenuItem(text, alt);
                item.setName(itemId);
                items.put(key, item);
                menu.add(item);
            }
            add(menu);
        }
    }

    /** The item of the pair; an unknown pair throws. */
    @Override
    public JDIActionInvoker getMenuItem(String menu, String item) {
        JDMenuItem res = items.get(menu + "." + item);
        if (res == null) {
            throw new IllegalArgumentException("unknown menu item: " + menu + "/" + item);
        }
        return res;
    }

    /** A text of the menu bundle. */
    public static String getText(String key) {
        return ResourceBundle.getBundle("ZalreLio/Menu").getString(key);
    }
}
