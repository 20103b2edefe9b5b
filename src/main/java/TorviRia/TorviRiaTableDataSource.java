/*
 * A Swing table model showing the values of one TorviRiaNode, one row per value, with no rows
 * while the node is null. The columns are the bold HTML name, the value object itself, and a "..."
 * cell that appears only for path values. setValueAt turns the edited text back into the typed
 * value and always marks the owning node as changed. setNode does not fire change events, so
 * callers must fire one after switching nodes.
 */
package TorviRia;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import brivolio.JDAppInfo;

/**
 * @brief this is table data source connected with cfg tree data source
 */
public class TorviRiaTableDataSource extends AbstractTableModel{
  //this table is used to show values of TorviRiaNode children
  private static final String colNames[]={"Property","Value",""};    
  private static final String colNames_Cs[]={"N\u00e1zev","Hodnota",""};
  public static final int COL_PROPERTY=0;
  public static final int COL_VALUE=1;
  public static final int COL_SPECEDIT=2;
  
  TorviRiaNode node;
  
  public void setNode(TorviRiaNode node){
    this.node=node;
  }
  
  @Override
  public int getRowCount() {
    if (node!=null) return node.getValues().size();
    else return 0;
  }

  @Override
  public int getColumnCount() {
    return 3;
  }

  @Override
  public Object getValueAt(int rowIndex, int columnIndex) {
    if (node!=null){
      switch (columnIndex){
        case COL_PROPERTY:
          // The HTML wrapper makes the default label renderer show the name in bold.
          return "<HTML><B>"+node.getValues().get(rowIndex).getName()+"</B>";
        case COL_VALUE:
          // Returns the value object itself, so both the editor registered for TorviRiaNodeBase and
          // the description lookup receive the node.
          return node.getValues().get(rowIndex);
        // Only path rows get the "..." marker, matching isCellEditable below.
        case COL_SPECEDIT:
          if (node.getValues().get(rowIndex) instanceof TorviRiaNodePath)
            return "...";
          else return "";
      }
    }
    return "Unknown";
  }

  @Override
  public String getColumnName(int column) {
    if (JDAppInfo.getLanguage()==1) return colNames_Cs[column];
    else return colNames[column];
  }

  @Override
  public Class getColumnClass(int column) {
    switch(column){
      case COL_PROPERTY: return String.class;
      // Returning TorviRiaNodeBase here makes the JTable use the editor the panel registers for
      // that class.
      case COL_VALUE: return TorviRiaNodeBase.class;
      case COL_SPECEDIT: return TorviRiaNodePath.class;
    }
    return String.class;
  }

  @Override
  public boolean isCellEditable(int row, int column) {
    if (node!=null){
      switch (column){
        case COL_PROPERTY: return false;
        case COL_VALUE: return true;
          case COL_SPECEDIT: 
            if (node.getValues().get(row) instanceof TorviRiaNodePath)
               return true;
            else return false;
      }
    }
    return false;
  }

  @Override
  public void setValueAt(Object aValue, int rowIndex, int columnIndex) {   
    System.out.println("new value:"+aValue);
    System.out.println("Class:"+aValue.getClass().toString());
    TorviRiaNodeBase nb=node.getValues().get(rowIndex);   
    
    // The value coming from the button column is ignored when empty. A path node edited through
    // this column matches none of the type branches below, because the path branch there requires
    // COL_VALUE.
    if (columnIndex==COL_SPECEDIT)
      if (nb instanceof TorviRiaNodePath){
        TorviRiaNodePath p=(TorviRiaNodePath)nb;
        if (!aValue.toString().equals("")){
          p.setValue(aValue.toString());
          System.out.println("set path 2:"+aValue.toString());
        }
      }
    
     // Only the exact string "true" yields true; "TRUE" or "yes" both set false.
     if (nb instanceof TorviRiaNodeBool){
      TorviRiaNodeBool b=(TorviRiaNodeBool)nb;
      if (aValue.toString().equals("true"))b.setValue(true);
      else b.setValue(false);
    } else if (nb instanceof TorviRiaNodeInt){
      TorviRiaNodeInt i=(TorviRiaNodeInt)nb;
      try {
        // Unparsable input such as "12a" leaves the int unchanged, yet the node is still marked
        // changed below.
        int newval=Integer.parseInt(aValue.toString());
        i.setValue(newval);
      }catch (NumberFormatException e){
      }
    } else if (nb instanceof TorviRiaNodeString){
      TorviRiaNodeString s=(TorviRiaNodeString)nb;
      s.setValue(aValue.toString());
    } else if (nb instanceof TorviRiaNodePath && columnIndex==COL_VALUE){
      ((TorviRiaNodePath)nb).setValue(aValue.toString());
    } else if (nb instanceof TorviRiaNodeEnum){
      TorviRiaNodeEnum e=(TorviRiaNodeEnum)nb;
      Vector<String> ev=e.getEnumVals();
      // The enum stores the index of the matching entry: for entries [a,b,c], "b" sets 1, and text
      // with no match leaves the value unchanged.
      for (int i=0;i<ev.size();i++){
        String string = ev.elementAt(i);
        if (aValue.toString().equals(string)){
          e.setValue(i);
        }
      }
    }
    // The owning node is flagged even when no value changed, so the panel will still run its apply
    // or clear step for it.
    node.setChanged();
  }
}
