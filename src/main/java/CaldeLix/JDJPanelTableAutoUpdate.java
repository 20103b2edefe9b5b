/*
 * Shows an AbstractTableModel in a single-selection JTable and redraws it every 900 ms while the
 * panel is visible, so values that change inside the model appear even when the model fires no
 * events of its own. Each tick fires a full data change and then restores the previously selected
 * row if that row still exists. The timer is created stopped, and only visibilityChange starts or
 * stops it.
 */
package CaldeLix;

import ZalreLio.JDActionsTable;
import ZalreLio.JDJPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.Timer;
import javax.swing.table.AbstractTableModel;

import lorvovik.JDTableCellObject;
import lorvovik.JDTableCellRenderer;

public class JDJPanelTableAutoUpdate extends JDJPanel{
    AbstractTableModel tableModel;
    Timer updater;
     /** Creates new form JDJPanelTable 
   * @param _model*/
    public JDJPanelTableAutoUpdate( AbstractTableModel _model){
        this.tableModel=_model;
        // initComponents reads tableModel, so the field has to be assigned before this call.
        initComponents();
        updater = new Timer(900, new TableUpdater() );
        jTable1.setDefaultRenderer(JDTableCellObject.class, new JDTableCellRenderer());
    }

    /**
     * Swing Timer callbacks run on the Swing event thread, so this can touch the table directly.
     */
    protected class TableUpdater implements ActionListener {
        @Override
        public void actionPerformed(final ActionEvent _e) {
            int selectedRow=jTable1.getSelectedRow();
            // A full data change makes JTable clear its selection, which is why the selected row
            // is read first.
            tableModel.fireTableDataChanged();
            jTable1.revalidate();
            jTable1.repaint();
            // The row is restored only when it is still in range. For example, with row 5 selected
            // and the model now at 3 rows, 3>5 fails and nothing stays selected; -1 means nothing
            // was selected.
            if(tableModel.getRowCount()>selectedRow  &&  selectedRow!=-1)
                    jTable1.setRowSelectionInterval(selectedRow, selectedRow);

        }
    }

   private void initComponents() {

        jScrollPane1 = new JScrollPane();
        jTable1 = new JTable();
        jTable1.setModel(tableModel);
        jTable1.setFillsViewportHeight(true);
        jTable1.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        jScrollPane1.setViewportView(jTable1);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
        );
    }// </editor-fold>//GEN-END:initComponents


@Override
public void close() {
    System.out.println("!!!!!!!!!!!!!!!!!!!!!!closed" );
}

@Override
public void visibilityChange(boolean isVisible) {
    // Hiding the panel stops the refreshes, so ticks run only while it is visible.
    if(isVisible){
        updater.start();
    }else{
        updater.stop();
    }
}

@Override
public void createJDActions(JDActionsTable Actions) {
}


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JScrollPane jScrollPane1;
    private JTable jTable1;
    // End of variables declaration//GEN-END:variables

}
