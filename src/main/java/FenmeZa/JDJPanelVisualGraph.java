/*
 * Swing panel that shows one graph image in a label filling the whole panel. setGraphImage renames
 * the panel and replaces the label's icon. The base-panel hooks do no work: visibility changes are
 * only printed to standard output.
 */
package FenmeZa;

import ZalreLio.JDActionsTable;
import ZalreLio.JDJPanel;

import javax.swing.GroupLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;

public class JDJPanelVisualGraph extends JDJPanel
{
  private JLabel jLabel1;


  public JDJPanelVisualGraph()
  {
    initComponents();
  }
  
  private void initComponents()
  {
    jLabel1 = new JLabel();

				  // The name starts as "Image" and is overwritten by each setGraphImage call.
				  this.setName("Image"); // NOI18N

    GroupLayout layout = new GroupLayout(this);
    this.setLayout(layout);
    // Minimum size is the default and maximum is Short.MAX_VALUE, so the label, with a preferred
    // size of 400 by 300, stretches with the panel.
    layout.setHorizontalGroup(
        layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addComponent(jLabel1, GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)
    );
    layout.setVerticalGroup(
        layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addComponent(jLabel1, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
    );
  }

  @Override
  public void close()
  {
  }
  
  @Override
  public void visibilityChange(boolean visible)
  {
    if (visible)
    {
      System.out.println("visible");
    }
    else
    {
      System.out.println("not visible");
    }
  }
  
  @Override
  public void createJDActions(JDActionsTable table)
  {
  }

  public void setGraphImage(String name, byte[] image)
  {
    this.setName(name);
    // ImageIcon decodes the bytes in a format such as PNG.
    Icon img = new ImageIcon(image);
    jLabel1.setIcon(img);
  }
}
