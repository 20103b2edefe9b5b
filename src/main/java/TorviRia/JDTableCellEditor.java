package TorviRia;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;

/**
 * @brief editor of the value column: combo for bool and enum, text field for
 * int and string; path values are read-only here, they change only through
 * the "..." button
 */
public class JDTableCellEditor extends AbstractCellEditor implements TableCellEditor {
  JComponent editor;
  boolean readOnly;

  /**
   * @brief refuses to start editing on a path cell
   */
  @Override
  public boolean isCellEditable(EventObject e) {
    if (e!=null && e.getSource() instanceof JTable) {
      JTable table=(JTable)e.getSource();
      int row=table.getSelectionModel().getLeadSelectionIndex();
      int col=table.getColumnModel().getSelectionModel().getLeadSelectionIndex();
      if (e instanceof MouseEvent) {
        Point p=((MouseEvent)e).getPoint();
        row=table.rowAtPoint(p);
        col=table.columnAtPoint(p);
      }
      if (row>=0 && col>=0 && table.getValueAt(row, col) instanceof TorviRiaNodePath) return false;
    }
    return true;
  }

  public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected,
      int row, int column) {
    readOnly=false;
    if (value instanceof TorviRiaNodeBool || value instanceof TorviRiaNodeEnum) {
      JComboBox<String> combo=new JComboBox<String>();
      if (value instanceof TorviRiaNodeBool) {
        combo.addItem("true");
        combo.addItem("false");
      } else {
        for (String s : ((TorviRiaNodeEnum)value).getEnumVals()) combo.addItem(s);
      }
      combo.setSelectedItem(value.toString());
      // Added after the preset, so only the user's choice ends editing.
      combo.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          stopCellEditing();
        }
      });
      editor=combo;
    } else {
      JTextField field=new JTextField(value==null ? "" : value.toString());
      // Editing started without an event (e.g. editCellAt) on a path shows it only.
      readOnly=value instanceof TorviRiaNodePath;
      field.setEditable(!readOnly);
      field.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          stopCellEditing();
        }
      });
      editor=field;
    }
    return editor;
  }

  /**
   * @brief on a path the edit is cancelled, so no value reaches the table
   */
  @Override
  public boolean stopCellEditing() {
    if (readOnly) {
      cancelCellEditing();
      return true;
    }
    return super.stopCellEditing();
  }

  public Object getCellEditorValue() {
    if (editor instanceof JComboBox) {
      Object o=((JComboBox<?>)editor).getSelectedItem();
      return o==null ? "" : o.toString();
    }
    if (editor instanceof JTextField) return ((JTextField)editor).getText();
    return "";
  }
}
