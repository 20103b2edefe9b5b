/*
 * Swing panel that shows the log writer's table model in a single-selection JTable. A one-second
 * Swing timer reloads the model and repaints the table, and it runs only while the panel is
 * visible, started and stopped from visibilityChange. The constructor must store the model before
 * initComponents, which hands it to the table.
 */
package FenbeRa;

import ZalreLio.JDActionsTable;
import ZalreLio.JDJPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.Timer;

import valvozo.JDLogWriterVisualTable;

import lorvovik.JDTableCellObject;
import lorvovik.JDTableCellRenderer;

public class JDJPanelVisualLog extends JDJPanel
{

  JDLogWriterVisualTable visualLog;
  Timer updater;

  /**
   * javax.swing.Timer fires on the Swing event thread, so this handler may touch the table
   * directly.
   */
  protected class LogUpdater implements ActionListener
  {

    @Override
    public void actionPerformed(ActionEvent e)
    {
      // The reload event clears the table's selection, so the selected row is restored after it.
      int selectedRow = jTable1.getSelectedRow();
      visualLog.reload();
      jTable1.revalidate();
      jTable1.repaint();
      // A row is restored only if it still exists after the reload; with row 7 selected and 5 rows
      // left, nothing is selected.
      if (selectedRow != -1 && selectedRow < visualLog.getRowCount())
        jTable1.setRowSelectionInterval(selectedRow, selectedRow);
    }

  }

  public JDJPanelVisualLog(JDLogWriterVisualTable visualLog)
  {
    this.visualLog = visualLog;
    initComponents();
    // The width settings expect at least three columns in the model; with fewer, getColumn throws.
    jTable1.setDefaultRenderer(JDTableCellObject.class, new JDTableCellRenderer());
    jTable1.getColumnModel().getColumn(0).setPreferredWidth(40);
    jTable1.getColumnModel().getColumn(1).setPreferredWidth(200);
    jTable1.getColumnModel().getColumn(2).setPreferredWidth(400);
    // Created stopped, so no reload happens until the panel first becomes visible.
    updater = new Timer(1000, new LogUpdater());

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
      updater.start();
    }
    else
    {
      System.out.println("not visible");
      updater.stop();
    }

  }

  @Override
  public void createJDActions(JDActionsTable table)
  {
  }

  /**
   * This method is called from within the constructor to initialize the form.
   */
  @SuppressWarnings("unchecked")
  private void initComponents()
  {

    jScrollPane1 = new javax.swing.JScrollPane();
    jTable1 = new javax.swing.JTable();

    setName("Log"); // NOI18N

    // The log writer itself is the table model, so the table reads its rows straight from it.
    jTable1.setModel(visualLog);
    jTable1.setFillsViewportHeight(true);
    jTable1.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
    jScrollPane1.setViewportView(jTable1);

    javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
    this.setLayout(layout);
    layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)
    );
    layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
    );
  }

  // Variables declaration
  private javax.swing.JScrollPane jScrollPane1;
  private javax.swing.JTable jTable1;

}
