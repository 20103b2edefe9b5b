/*
 * Shows a caller-supplied AbstractTableModel in a single-selection JTable inside a scroll pane,
 * with JDTableCellObject cells drawn by JDTableCellRenderer. The constructor builds the components
 * and then replaces the empty placeholder model with the real one. setModel can replace that model
 * later. Nothing here refreshes the table on its own, and the visibility and action hooks do
 * nothing.
 */
package CaldeLix;

import ZalreLio.JDActionsTable;
import ZalreLio.JDJPanel;

import javax.swing.GroupLayout;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.Timer;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableModel;

import lorvovik.JDTableCellObject;
import lorvovik.JDTableCellRenderer;

public class JDJPanelTable extends JDJPanel{
    AbstractTableModel tableModel;
    Timer updater;
     /** Creates new form JDJPanelTable 
   * @param _model*/
    public JDJPanelTable( AbstractTableModel _model){
        this.tableModel=_model;
        initComponents();
        // Replaces the empty placeholder model installed by initComponents, so the table shows the
        // supplied columns and rows.
        jTable1.setModel(tableModel);
        jTable1.setDefaultRenderer(JDTableCellObject.class, new JDTableCellRenderer());
    }

   private void initComponents() {

        jScrollPane1 = new JScrollPane();
        jTable1 = new JTable();

        // Placeholder with no rows and no columns, shown only until the constructor or setModel
        // installs a real model.
        jTable1.setModel(new DefaultTableModel(
            new Object[][] {
                
            },
            new String[] {

            }
        ));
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
}

@Override
public void createJDActions(JDActionsTable Actions) {
}

public void setModel( AbstractTableModel tm){
    // A null argument is ignored, and the current model stays in place.
    if(tm!=null){
        this.tableModel=tm;
        jTable1.setModel(tableModel);
        // The structure change comes first so the table rebuilds its columns from the new model;
        // the data change then repaints every row.
        this.tableModel.fireTableStructureChanged();
        this.tableModel.fireTableDataChanged();
    }
}


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JScrollPane jScrollPane1;
    private JTable jTable1;
    // End of variables declaration//GEN-END:variables

}
