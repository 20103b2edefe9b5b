/*
 * Lets the user browse and edit the configuration held by a TorviRia_2: the left tree shows the
 * TorviRiaNode hierarchy through TorviRiaTreeDataSource, and selecting a node points the shared
 * TorviRiaTableDataSource at that node's values and shows its HTML description. Edits made in the
 * table only mark the node as changed; they are written out by calling cfg.applyChanges for each
 * changed value, then acceptChange. That happens when OK is pressed, or when the user switches
 * tree nodes and confirms the prompt. Cancel, or declining the prompt, clears the edits instead.
 * currentNode is the state shared by the listeners and the buttons, and only its pending edits are
 * tracked at any one time.
 */
package TorviRia;

import ZalreLio.JDActionsTable;
import ZalreLio.JDJPanel;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.DefaultListSelectionModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.text.html.HTMLEditorKit;

import brivolio.JDAppInfo;

/**
 * @brief this is panel for cfg which separate config to tree-nodes and table
 * by underlaying data structure TorviRiaNode, this panel only show and edit
 * contents of TorviRiaNode, accepted changes in TorviRiaNode are written to
 * java preferences
 */
public class JDJPanelCfg extends JDJPanel {

  /**
   * @brief to get listener locally
   */
  protected class JDTreeSelListener implements TreeSelectionListener{
    /**
     * Pending edits of the previous node must be resolved before currentNode is reassigned,
     * because afterwards nothing refers to that node's changed flag any more.
     */
    public void valueChanged(TreeSelectionEvent e) {
      System.out.println("valueChanged");
      Object o=e.getPath().getLastPathComponent();
      //is it tree directory node ?
      if (o instanceof TorviRiaNode) {
        //test if anything changed in table values
        if (currentNode!=null && currentNode.isChanged()) {
          //ask user if he want to accept changes
          ResourceBundle bundle=ResourceBundle.getBundle("TorviRia/Bundle");
          String msg=bundle.getString("JDJPanelCfg._saveChanges");
          // Only OK commits; any other answer, including closing the dialog, falls through to
          // discarding the edits.
          if (JOptionPane.showConfirmDialog(jEditorPane1, msg, "", JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION) {
            //accept all changes, changes are stored immediately to preferences
            //here we also notify that value was changed
            Vector<TorviRiaNodeBase> vals=currentNode.getValues();
            // Only values flagged as changed are sent to cfg.applyChanges, which notifies the
            // item's listener and writes it to preferences; acceptChange then resets each value's
            // flag so it is not applied twice.
            for (int i=0;i<vals.size();i++){
              TorviRiaNodeBase object = vals.elementAt(i);
              if (object.isChanged()) {
                cfg.applyChanges(object);
                object.acceptChange();
              }
            }
            // The node-level flag is reset after its values, so the next isChanged check on this
            // node reports false.
            currentNode.acceptChange();
          } else { //clear changes without accepting them
            currentNode.clearChange();
          }
        }
        currentNode=(TorviRiaNode)o;
        // setNode does not notify the table, so the fire call is needed or the JTable would keep
        // the old row count and cells.
        tableDs.setNode(currentNode);
        tableDs.fireTableDataChanged();
        //update description
        jEditorPane1.setText(currentNode.getDescription());
      }
    }
  }

  /**
   * @brief when value of table index selected then update description
   */
  protected class JDTableSelListener implements ListSelectionListener{
    public void valueChanged(ListSelectionEvent e) {
      // The lead index is -1 when the selection is empty.
      int currentRow=((DefaultListSelectionModel)e.getSource()).getLeadSelectionIndex();
      // Rejects -1 and any stale index left over after the table was switched to a node with fewer
      // rows.
      if (currentRow<0 || currentRow>=tableDs.getRowCount()) return;
      // The value column returns the TorviRiaNodeBase itself rather than text, which is why its
      // description can be read here.
      Object o=tableDs.getValueAt(currentRow, TorviRiaTableDataSource.COL_VALUE);
      if (o instanceof TorviRiaNodeBase){
        TorviRiaNodeBase node=(TorviRiaNodeBase)o;
        jEditorPane1.setText(node.getDescription());
      }
    }
  } 
  
  protected class JDTreeMouseListener implements MouseListener{
    public void mouseClicked(MouseEvent e) {
      if (e.getButton()==MouseEvent.BUTTON2){
      }
    }
    public void mousePressed(MouseEvent e) {}
    public void mouseReleased(MouseEvent e) {}
    public void mouseEntered(MouseEvent e) {}
    public void mouseExited(MouseEvent e) {}
  }
  
  /**
   * currentNode stays null until the first tree selection, and acceptChanges and clearChanges do
   * nothing while it is null.
   */
  TorviRiaTreeDataSource treeDs;
  TorviRiaTableDataSource tableDs;
  TorviRia_2 cfg;
  TorviRiaNode root;
  TorviRiaNode currentNode;
  
  /**
   * initComponents must run first because every step below uses the components it creates.
   */
  public JDJPanelCfg(TorviRia_2 cfg) {
    initComponents();
    // Replaces the name set in initComponents with one that depends on the application language.
    if (JDAppInfo.getLanguage()==1) setName("Nastaven\u00ed");
    else setName("Options");
    this.cfg=cfg;
    root=cfg.getRoot();
    treeDs=new TorviRiaTreeDataSource(root);
    jTree1.setModel(treeDs);
    jTree1.addTreeSelectionListener(new JDTreeSelListener());
    tableDs=new TorviRiaTableDataSource();
    
    // Replaces the placeholder four-column model built in initComponents.
    jTable1.setModel(tableDs);
    //install cell editor
    jTable1.setDefaultEditor(TorviRiaNodeBase.class, new JDTableCellEditor());
    //addSelection listener on table to show description
    jTable1.getSelectionModel().addListSelectionListener(new JDTableSelListener());
    
    // install editor button
    JDTableButton buttonEditor=new JDTableButton("Button");    
    // The button only acts on rows whose value is a TorviRiaNodePath, the same rows for which the
    // table model shows "..." and allows editing.
    buttonEditor.addTableButtonListener(new JDTableButtonListener() {
      public void tableButtonClicked(int row, int col) {
        Object o=tableDs.getValueAt(row, TorviRiaTableDataSource.COL_VALUE);
        if (o instanceof TorviRiaNodePath){
          TorviRiaNodePath p=(TorviRiaNodePath)o;
        // col is COL_SPECEDIT, so col-1 is COL_VALUE (2-1=1); the string form of that value cell
        // is handed to the dialog as the starting path.
        String path=tableDs.getValueAt(row, col-1).toString();
        // Directory paths use the directory dialog; other paths use the file dialog, filtered by
        // the node's extension and description.
        if (p.isDir()){
          String res=JDPathDialog.showDirDialog(path);
          // A null result leaves the value untouched.
          if (res!=null){
            // Writing through the COL_SPECEDIT column takes the table model's path branch, which
            // ignores an empty string and marks the node changed.
            tableDs.setValueAt(res, row, col);
            tableDs.fireTableDataChanged();
          }
        }else {
              System.out.println("ext:"+p.getExtension());
              System.out.println("desc:"+p.getDescription());
          String res=JDPathDialog.showFileDialog(p.getExtension(),p.getDescription(),path);
          if (res!=null){
            tableDs.setValueAt(res, row, col);
            tableDs.fireTableDataChanged();
          }
        }
      }
      }
        
    });
    
    // The same JDTableButton object serves as both editor and renderer, so the column always draws
    // as a button.
    jTable1.getColumnModel().getColumn(TorviRiaTableDataSource.COL_SPECEDIT).setCellEditor(buttonEditor);
    jTable1.getColumnModel().getColumn(TorviRiaTableDataSource.COL_SPECEDIT).setCellRenderer(buttonEditor);
    
    //set size of columns to adjust size
    jTable1.getColumnModel().getColumn(TorviRiaTableDataSource.COL_PROPERTY).setPreferredWidth(250);
    // These widths hold because initComponents turns automatic column resizing off.
    jTable1.getColumnModel().getColumn(TorviRiaTableDataSource.COL_VALUE).setPreferredWidth(250);
    jTable1.getColumnModel().getColumn(TorviRiaTableDataSource.COL_SPECEDIT).setPreferredWidth(20);
    //editor button in last column
    jTable1.getTableHeader().setReorderingAllowed(false);
    // The column model is indexed by view position; with reordering disabled, the COL_ constants
    // keep matching the model's column order.
    jTable1.getTableHeader().getColumnModel().getColumn(TorviRiaTableDataSource.COL_SPECEDIT).setWidth(20);
    jTable1.getTableHeader().getColumnModel().getColumn(TorviRiaTableDataSource.COL_SPECEDIT).setResizable(false);

    // The descriptions shown here are rendered as HTML by this kit.
    jEditorPane1.setEditorKit(new HTMLEditorKit());

  }

  // <editor-fold defaultstate="collapsed" desc=" Generated Code ">//GEN-BEGIN:initComponents
  private void initComponents() {

    jSplitPane1 = new JSplitPane();
    jScrollPane1 = new JScrollPane();
    jTree1 = new JTree();
    jPanel1 = new JPanel();
    jScrollPane2 = new JScrollPane();
    jTable1 = new JTable();
    jScrollPane3 = new JScrollPane();
    jEditorPane1 = new JEditorPane();
    jButtonOk = new JButton();
    jButtonCancel = new JButton();

    setName("Options"); // NOI18N

    jSplitPane1.setDividerLocation(250);

    jScrollPane1.setViewportView(jTree1);

    jSplitPane1.setLeftComponent(jScrollPane1);

    // This placeholder model is replaced in the constructor.
    jTable1.setModel(new javax.swing.table.DefaultTableModel(
      new Object [][] {
        {null, null, null, null},
        {null, null, null, null},
        {null, null, null, null},
        {null, null, null, null}
      },
      new String [] {
        "Title 1", "Title 2", "Title 3", "Title 4"
      }
    ));
    jTable1.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
    jTable1.setFillsViewportHeight(true);
    jTable1.setRowHeight(22);
    // With single selection, the lead index read by JDTableSelListener is the one selected row.
    jTable1.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
    jScrollPane2.setViewportView(jTable1);

    jEditorPane1.setEditable(false);
    jScrollPane3.setViewportView(jEditorPane1);

    javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
    jPanel1.setLayout(jPanel1Layout);
    jPanel1Layout.setHorizontalGroup(
      jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(jPanel1Layout.createSequentialGroup()
        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
          .addComponent(jScrollPane3, GroupLayout.DEFAULT_SIZE, 276, Short.MAX_VALUE))
        .addGap(6, 6, 6))
    );
    jPanel1Layout.setVerticalGroup(
      jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(jPanel1Layout.createSequentialGroup()
        .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 233, Short.MAX_VALUE)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(jScrollPane3, GroupLayout.DEFAULT_SIZE, 100, Short.MAX_VALUE))
    );

    jSplitPane1.setRightComponent(jPanel1);

    // Button labels come from the resource bundle, so they follow the locale.
    ResourceBundle bundle=ResourceBundle.getBundle("TorviRia/Bundle");
    jButtonOk.setText(bundle.getString("JDJPanelCfg.jButtonOk.text"));
    jButtonOk.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent evt){
        jButtonOkActionPerformed(evt);
      }
    });

    jButtonCancel.setText(bundle.getString("JDJPanelCfg.jButtonCancel.text")); // NOI18N
    jButtonCancel.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent evt){
        jButtonCancelActionPerformed(evt);
      }
    });

    GroupLayout layout = new GroupLayout(this);
    this.setLayout(layout);
    layout.setHorizontalGroup(
      layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addComponent(jSplitPane1, GroupLayout.DEFAULT_SIZE, 543, Short.MAX_VALUE)
      .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        .addComponent(jButtonCancel)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(jButtonOk)
        .addContainerGap())
    );

    // Gives OK and Cancel the same width.
    layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {jButtonCancel, jButtonOk});

    layout.setVerticalGroup(
      layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(layout.createSequentialGroup()
        .addComponent(jSplitPane1, GroupLayout.DEFAULT_SIZE, 339, Short.MAX_VALUE)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
          .addComponent(jButtonOk)
          .addComponent(jButtonCancel))
        .addContainerGap())
    );
  }// </editor-fold>//GEN-END:initComponents

  /**
   * Commits the current node's edits before the panel's parent is closed.
   */
  private void jButtonOkActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonOkActionPerformed
    //apply changes
    acceptChanges();
    //close dialog
    closeParent();
  }//GEN-LAST:event_jButtonOkActionPerformed

  /**
   * Discards the current node's edits before the panel's parent is closed.
   */
  private void jButtonCancelActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonCancelActionPerformed
     //reject changes
    clearChanges();
    //close dialog
    closeParent();
  }//GEN-LAST:event_jButtonCancelActionPerformed

  // Variables declaration - do not modify//GEN-BEGIN:variables
  private JButton jButtonCancel;
  private JButton jButtonOk;
  private JEditorPane jEditorPane1;
  private JPanel jPanel1;
  private JScrollPane jScrollPane1;
  private JScrollPane jScrollPane2;
  private JScrollPane jScrollPane3;
  private JSplitPane jSplitPane1;
  private JTable jTable1;
  private JTree jTree1;
  // End of variables declaration//GEN-END:variables

  @Override
  public void close() {
  }

  @Override
  public void visibilityChange(boolean visible) {
    
    
  }

  @Override
  public void createJDActions(JDActionsTable table) {
    
    
  }

  /**
   * @brief accept all changes here (this will also accept all
   * changes in tree because can not change value of tree and table
   * independently
   */
  private void acceptChanges(){
    // Only currentNode needs handling, because edits in any earlier node were already applied or
    // cleared when the tree selection moved away from it.
    if (currentNode!=null && currentNode.isChanged()) {
      //first notify data-model layer to apply changes
      Vector<TorviRiaNodeBase> vals=currentNode.getValues();
      for (int i=0;i<vals.size();i++){
        TorviRiaNodeBase object = vals.elementAt(i);
        if (object.isChanged() ) {
          cfg.applyChanges(object);
          object.acceptChange();
        }
      }
      currentNode.acceptChange();
    }
    
  }
  
  /**
   * @brief clear any change in nodes
   */
  private void clearChanges(){
    // Discards the pending edits of the displayed node only; values already applied to preferences
    // are not rolled back.
    if (currentNode!=null && currentNode.isChanged()) currentNode.clearChange();    
  }
}
