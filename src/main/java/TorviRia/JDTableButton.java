package TorviRia;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.AbstractCellEditor;
import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * @brief button in a table cell, captioned with the cell value; it draws and
 * edits the column, and a press is passed to the listeners with row and column
 */
public class JDTableButton extends AbstractCellEditor implements TableCellRenderer, TableCellEditor {
  JButton renderButton;
  JButton editButton;
  Vector<JDTableButtonListener> listeners=new Vector<JDTableButtonListener>();
  int row;
  int col;

  public JDTableButton(String label) {
    renderButton=new JButton(label);
    editButton=new JButton(label);
    editButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // Editing stops first, so the listener works on the table's plain state.
        stopCellEditing();
        for (int i=0;i<listeners.size();i++) {
          listeners.elementAt(i).tableButtonClicked(row, col);
        }
      }
    });
  }

  public void addTableButtonListener(JDTableButtonListener l) {
    listeners.add(l);
  }

  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
      boolean hasFocus, int row, int column) {
    renderButton.setText(value==null ? "" : value.toString());
    return renderButton;
  }

  public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected,
      int row, int column) {
    this.row=row;
    this.col=column;
    editButton.setText(value==null ? "" : value.toString());
    return editButton;
  }

  /**
   * @brief empty text, which TorviRiaTableDataSource.setValueAt ignores
   */
  public Object getCellEditorValue() {
    return "";
  }
}
