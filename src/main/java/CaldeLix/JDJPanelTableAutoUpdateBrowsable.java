/*
 * Lets the user browse a JDBrowsableTableModel in a JTable: Enter descends into the selected row,
 * Backspace goes back, and a 900 ms timer reloads the model while the panel is visible. The model
 * decides what entering and going back mean; the panel only passes row indexes and reloads
 * afterwards. Each refresh keeps the selected row index when it is still in range. Going back
 * selects and scrolls to the row index the model returns.
 */
package CaldeLix;

import ZalreLio.JDActionsTable;
import ZalreLio.JDJPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.GroupLayout;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.Timer;

import lorvovik.JDTableCellObject;
import lorvovik.JDTableCellRenderer;
import lorvovik.JDTableTools;

public class JDJPanelTableAutoUpdateBrowsable extends JDJPanel{
    JDBrowsableTableModel tableModel;
    Timer updater;
     /** Creates new form JDJPanelTable 
   * @param _model*/
    public JDJPanelTableAutoUpdateBrowsable( JDBrowsableTableModel _model){
        this.tableModel=_model;
        initComponents();
        updater = new Timer(900, new TableUpdater() );
        jTable1.setDefaultRenderer(JDTableCellObject.class, new JDTableCellRenderer());
       
        // Bound in the table's focused input map, which Swing checks before the ancestor map where
        // JTable binds Enter to moving to the next row, so this action replaces that behaviour
        // while the table has focus.
        jTable1.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0),"enter");
        jTable1.getActionMap().put("enter", new AbstractAction() {
                    @Override
                    public void actionPerformed(ActionEvent ae) {
                            if(jTable1.getSelectedRow()!=-1){
                                    // The model is reloaded only when enterRow returns true; a
                                    // false result leaves the view unchanged.
                                    if(tableModel.enterRow(jTable1.getSelectedRow()))tableModel.reload();
                            }                            
                    }
        });
        
        jTable1.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_BACK_SPACE, 0),"backspace");
        jTable1.getActionMap().put("backspace", new AbstractAction() {
                    @Override
                    public void actionPerformed(ActionEvent ae) {
                            // goBack returns the row to reselect, or -1 when there is none. The
                            // reload runs in both cases and before scrolling, so the index is
                            // applied to the reloaded rows.
                            int ridx=tableModel.goBack();
                            tableModel.reload();
                            if( ridx!=-1 ){
                                JDTableTools.scrollToAndSetAsActive(jTable1, ridx, ridx);
                            }
                    }
        });
        
    }

    protected class TableUpdater implements ActionListener {
        @Override
        public void actionPerformed(final ActionEvent _e) {
            int selectedRow=jTable1.getSelectedRow();
            // Unlike the plain auto-update panel, this calls the model's reload rather than only
            // firing a change event.
            tableModel.reload();
            jTable1.revalidate();
            jTable1.repaint();
            
            // The old index is restored only if it is still below the row count after the reload;
            // -1 means nothing was selected.
            if(tableModel.getRowCount()>selectedRow  &&  selectedRow!=-1)
                    jTable1.setRowSelectionInterval(selectedRow, selectedRow);

        }
    }

   private void initComponents() {

        jScrollPane1 = new JScrollPane();
        jTable1 = new JTable();
        // tableModel must already be set when this runs, which the constructor ensures by
        // assigning it first.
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
    // The timer is created stopped, so no reload happens until the panel is first reported
    // visible.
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
