/*
 * Shows an event logger's data in one table that switches between the log model and the statistic
 * model via two toolbar toggle buttons. A Swing timer runs only while the panel is visible. Every
 * 900 ms it calls the logger's reload, forces the table to redraw and restores the selected row.
 * The table starts on the log model, matching the preselected Events button. The toggle handlers
 * keep exactly one button selected and swap the table model to match.
 */
package rentano;

import ZalreLio.JDActionsTable;
import ZalreLio.JDJPanel;

import JDIcons.JDIcons_2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.table.AbstractTableModel;

import lorvovik.JDTableCellObject;
import lorvovik.JDTableCellRenderer;

public class JDJPanelStatisticTable extends JDJPanel {

    private JDUniEventStatsLogger stats;

    /**
     * Fires TableUpdater on the Swing event thread; only visibilityChange starts and stops it.
     */
    private Timer updater;

    /**
     * Model currently shown in jTable1; the toggle handlers reassign it, so TableUpdater refreshes
     * whichever view is active.
     */
    private AbstractTableModel tableModel;

    protected class TableUpdater implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {

            // Only the statistic model fetches a new list here; the log model reads its array
            // directly on each cell request.
            stats.reload();
            
            // Read before the refresh so it can be put back afterwards; -1 means no row was
            // selected.
            int row = jTable1.getSelectedRow();
            tableModel.fireTableDataChanged();
            // Both models ignore addTableModelListener, so jTable1 is never a listener and
            // fireTableDataChanged reaches nobody. Revalidate and repaint are what make the table
            // ask for rows and cells again.
            jTable1.revalidate();
            jTable1.repaint();
            // Restores the old selection only if that row still exists: row 5 is kept when the
            // model has 6 rows but dropped when it has 5.
            if(tableModel.getRowCount() > row && row != -1){
                jTable1.setRowSelectionInterval(row, row);
            }
        }
    }

    public JDJPanelStatisticTable(JDUniEventStatsLogger stats) {
        this.stats = stats;
        initComponents();
        setToolBar();
        // Created stopped; nothing refreshes until visibilityChange(true).
        this.updater = new Timer(900, new TableUpdater());

        //set custom renderer
        jTable1.setDefaultRenderer(JDTableCellObject.class, new JDTableCellRenderer());

        // Replaces the empty placeholder model from initComponents; the log view comes first
        // because jToggleButtonEv starts selected.
        tableModel = stats.getLogDataModel();
        jTable1.setModel(tableModel);
        

    }
    
    
   
    

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        jScrollPane1 = new javax.swing.JScrollPane();
        jTable1 = new javax.swing.JTable();
        jToolBar1 = new javax.swing.JToolBar();
        jToggleButtonStats = new javax.swing.JToggleButton();
        jToggleButtonEv = new javax.swing.JToggleButton();

        jTable1.setModel(new javax.swing.table.DefaultTableModel(
                new Object [][] {

                },
                new String [] {

                }
                ));
        jTable1.setFillsViewportHeight(true);
        jTable1.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        jScrollPane1.setViewportView(jTable1);

        jToolBar1.setFloatable(false);
        jToolBar1.setRollover(true);

        jToggleButtonStats.setText("Show Statistic");
        jToggleButtonStats.setFocusable(false);
        jToggleButtonStats.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jToggleButtonStats.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jToggleButtonStats.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jToggleButtonStatsActionPerformed(evt);
            }
        });
        jToolBar1.add(jToggleButtonStats);

        jToggleButtonEv.setSelected(true);
        jToggleButtonEv.setText("Show Events");
        jToggleButtonEv.setFocusable(false);
        jToggleButtonEv.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jToggleButtonEv.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jToggleButtonEv.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jToggleButtonEvActionPerformed(evt);
            }
        });
        jToolBar1.add(jToggleButtonEv);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane1, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 408, Short.MAX_VALUE)
            .addComponent(jToolBar1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jToolBar1, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 267, Short.MAX_VALUE))
        );
    }

    /**
     * Runs after Swing has already flipped the button. Clicking it while the events view is active
     * leaves both buttons selected, so the events button is cleared and the statistic model
     * installed. Clicking it while it is already active leaves both cleared, so it is just
     * reselected and the model stays.
     */
    private void jToggleButtonStatsActionPerformed(java.awt.event.ActionEvent evt) {

        if (jToggleButtonStats.isSelected() && jToggleButtonEv.isSelected()) {
            jToggleButtonEv.setSelected(false);
            tableModel = stats.getStatisticDataModel();
            jTable1.setModel(tableModel);
        } else if (!jToggleButtonStats.isSelected() && !jToggleButtonEv.isSelected()) {
            jToggleButtonStats.setSelected(true);
        }

    }

    /**
     * Mirror of the statistic handler for the events button: it switches to the log model, or
     * undoes a click that would leave no view selected.
     */
    private void jToggleButtonEvActionPerformed(java.awt.event.ActionEvent evt) {
        if (jToggleButtonStats.isSelected() && jToggleButtonEv.isSelected()) {
            jToggleButtonStats.setSelected(false);
            tableModel = stats.getLogDataModel();
            jTable1.setModel(tableModel);
        } else if (!jToggleButtonStats.isSelected() && !jToggleButtonEv.isSelected()) {
            jToggleButtonEv.setSelected(true);
        }
    }

    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTable jTable1;
    private javax.swing.JToggleButton jToggleButtonEv;
    private javax.swing.JToggleButton jToggleButtonStats;
    private javax.swing.JToolBar jToolBar1;

    @Override
    public void close() {
        System.out.println("!!!!!!!!!!!!!!!!!!!!!!closed");
    }

    @Override
    public void visibilityChange(boolean visible) {
        /**
         * If window (internal frame)is visible we start update
         */
        if (visible) {
            // A Swing timer's first tick comes one delay after start, so a panel shown again
            // refreshes within about 900 ms.
            updater.start();
        } else {
            updater.stop();
        }
    }

    /**
     * Adds icons and moves the text right of the icon, overriding the positions set in
     * initComponents, so it must run after that method.
     */
    private void setToolBar() {
        jToggleButtonStats.setIcon(JDIcons_2.createImageIcon("statistic.png"));
        jToggleButtonStats.setHorizontalTextPosition(SwingConstants.RIGHT);
        jToggleButtonStats.setVerticalTextPosition(SwingConstants.CENTER);

        jToggleButtonEv.setIcon(JDIcons_2.createImageIcon("evlog.png"));
        jToggleButtonEv.setHorizontalTextPosition(SwingConstants.RIGHT);
        jToggleButtonEv.setVerticalTextPosition(SwingConstants.CENTER);
        
    }

    @Override
    public void createJDActions(JDActionsTable table) {
    }
}
