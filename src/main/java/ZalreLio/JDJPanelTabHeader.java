package ZalreLio;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The tab component of every tab: the title and a close button. The selected tab shows its title
 * in bold, a highlighted one in red.
 */
public class JDJPanelTabHeader extends JPanel {
    private final JDTabManager mng;
    private final JLabel label;

    public JDJPanelTabHeader(JDTabManager mng, String title) {
        super(new FlowLayout(FlowLayout.LEFT, 2, 0));
        this.mng = mng;
        setOpaque(false);
        label = new JLabel(title);
        add(label);
        JButton close = new JButton("x");
        close.setMargin(new Insets(0, 2, 0, 2));
        close.setFocusable(false);
        close.addActionListener(e -> closeTab());
        add(close);
    }

    /** The hint is the tab's tooltip, which the tab manager sets on the tab itself. */
    public JDJPanelTabHeader(JDTabManager mng, String title, String hint) {
        this(mng, title);
    }

    /** Asks the tab manager to close the tab of this header. */
    public void closeTab() {
        mng.closeAnyTab(this);
    }

    public void setSelected(boolean selected) {
        label.setFont(label.getFont().deriveFont(selected ? Font.BOLD : Font.PLAIN));
    }

    public void setHighlight(boolean highlight) {
        label.setForeground(highlight ? Color.RED : null);
    }

    public void setTabText(String text) {
        label.setText(text);
    }
}
