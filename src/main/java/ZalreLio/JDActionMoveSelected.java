/*
 * Passes its fixed direction to the screen manager, which moves the last selected panel; the menu
 * and item ids only place the action in the menu and name it.
 */
package ZalreLio;

import java.awt.event.ActionEvent;

/**
 * Moves the last selected panel to the neighbouring pane in a direction (DIR_LEFT, DIR_RIGHT).
 */
public class JDActionMoveSelected implements JDAction {
    private final JDScreenManager mng;
    private final String menu;
    private final String item;
    private final int direction;

    public JDActionMoveSelected(JDScreenManager mng, String menu, String item, int direction) {
        this.mng = mng;
        this.menu = menu;
        this.item = item;
        this.direction = direction;
    }

    @Override
    public void map2Menu(JDMenu menu) {
        // this.menu is the stored menu id; the parameter of the same name is the menu bar.
        menu.getMenuItem(this.menu, item).map2Action(this);
        menu.getMenuItem(this.menu, item).setEnabled(true);
    }

    @Override
    public String getName() {
        return item;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        mng.moveLastSelectedPanel(direction);
    }
}
