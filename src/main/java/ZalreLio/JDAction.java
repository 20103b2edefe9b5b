package ZalreLio;

import java.awt.event.ActionListener;

import valvozo.JDIObject;

/**
 * An action found in the actions table by its name; it binds itself to its menu item.
 */
public interface JDAction extends ActionListener, JDIObject {
    void map2Menu(JDMenu menu);
}
