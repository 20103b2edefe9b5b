/*
 * Brings a given panel forward through the screen manager, adding it at the stored position when
 * the manager reports that it could not select it.
 */
package ZalreLio;

import java.awt.event.ActionEvent;

/**
 * Selects a panel where it is shown, or adds it at its position when it is not.
 */
public class JDActionLocateAndSelect implements JDAction {
    private final JDJPanel panel;
    private final JDScreenManager mng;
    private final String menu;
    private final String item;
    private final int position;

    public JDActionLocateAndSelect(JDJPanel panel, JDScreenManager mng, String menu, String item, int position) {
        this.panel = panel;
        this.mng = mng;
        this.menu = menu;
        this.item = item;
        this.position = position;
    }

    @Override
    public void map2Menu(JDMenu menu) {
        menu.getMenuItem(this.menu, item).map2Action(this);
        menu.getMenuItem(this.menu, item).setEnabled(true);
    }

    @Override
    public String getName() {
        // The item id is the action's name, so two of these built with the same item replace each
        // other in the actions table.
        return item;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (!mng.selectPanel(panel)) {
            mng.addJDJpanel(position, panel);
        }
    }
}
