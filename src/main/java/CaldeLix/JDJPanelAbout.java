package CaldeLix;

import ZalreLio.JDActionsTable;
import ZalreLio.JDJPanel;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTextArea;

/**
 * Shows the application icon beside the about text. Its name "About" is the title of the frame
 * around it.
 */
public class JDJPanelAbout extends JDJPanel
{
  private JLabel jLabelIcon;
  private JTextArea jTextAbout;

  /**
   * @param aboutTxt text shown as given, line breaks kept
   * @param icon     the icon; null shows none
   */
  public JDJPanelAbout(String aboutTxt, ImageIcon icon)
  {
    jLabelIcon = new JLabel(icon);
    jTextAbout = new JTextArea(aboutTxt);
    jTextAbout.setEditable(false);
    jTextAbout.setOpaque(false);
    this.setName("About");

    GroupLayout layout = new GroupLayout(this);
    this.setLayout(layout);
    layout.setAutoCreateGaps(true);
    layout.setAutoCreateContainerGaps(true);
    layout.setHorizontalGroup(
        layout.createSequentialGroup()
        .addComponent(jLabelIcon)
        .addComponent(jTextAbout)
    );
    layout.setVerticalGroup(
        layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addComponent(jLabelIcon)
        .addComponent(jTextAbout)
    );
  }

  @Override
  public void close()
  {
  }

  @Override
  public void visibilityChange(boolean visible)
  {
  }

  @Override
  public void createJDActions(JDActionsTable table)
  {
  }
}
