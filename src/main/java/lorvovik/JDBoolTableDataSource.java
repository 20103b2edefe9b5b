/*
 * Serves a two-column Swing table model over objects of type T, with column 0 showing each
 * object's text from a JDGetString4Type and column 1 an editable checkbox. Each object is wrapped
 * in a JDBoolItem holding its selected flag. The wrappers are built once in the constructor, so
 * later changes to the given list do not show up as rows. Checkbox edits and clearAll refresh the
 * table and then run the optional dataChangedEvent callback, and getSelected returns the checked
 * objects in list order.
 */
package lorvovik;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
  * class JDBoolTableDataSource represents table model (data source) of table of objects with boolean results
  */
public class JDBoolTableDataSource<T> extends AbstractTableModel {
    /**
     * class item of object with boolean value.
     */
    
    public static class JDBoolItem {
        /**
         * Stored as Object, so getObjectFromItem, getValueAt and getSelected cast it back to T
         * unchecked.
         */
        Object o;
        boolean selected;

        private JDBoolItem(Object o) {
            this.o = o;
        }
        
         private JDBoolItem(Object o,boolean selected) {
            this.o = o;
            this.selected = selected;
        }

        public boolean isSelected() {
            return selected;
        }
        
        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
    
    public T getObjectFromItem(JDBoolItem i) {
        return (T)i.o;
    }
        
        
    List<JDBoolItem> objectList = new ArrayList<>();
    String colNames[] = {"Object","Value"};
    JDGetString4Type<T> stringGetter;
    List<T> objList;
    Runnable dataChangedEvent;
    
    public JDBoolTableDataSource(JDGetString4Type<T> getString,List<T> objList) {
        stringGetter = getString;
        this.objList = objList;
        for(T o :objList) {
            objectList.add(new JDBoolItem(o));
        }
    }
    
     /**
      * Same as the two-argument constructor plus a callback run after each checkbox edit and after
      * clearAll; with the other constructor it stays null and is skipped.
      */
     public JDBoolTableDataSource(JDGetString4Type<T> getString,List<T> objList,Runnable dataChangedEvent) {
        stringGetter = getString;
        this.objList = objList;
        for(T o :objList) {
            objectList.add(new JDBoolItem(o));
        }
        this.dataChangedEvent = dataChangedEvent;
    }

    @Override
    public Class getColumnClass(int column) {
        if (column == 0) return JDTableCellObject.class;
        return Boolean.class;
    }

    /**
    * Reload all data in table.
    */
    public void reload() {
        fireTableDataChanged();
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public String getColumnName(int column) {
        return colNames[column];
    }

    @Override
    public int getRowCount() {
        return objectList.size();
    }

    @Override
    public Object getValueAt(int row, int column) {
        if (column == 0) {
            T o = (T) objectList.get(row).o;
            return new JDTableCellObject(new Color(0x5597), Color.WHITE, stringGetter.getString(o));
        }
        return objectList.get(row).selected;
    }

    @Override
    public void setValueAt(Object value, int row, int column) {
        if (column == 1) {
            // The value is stored as given and the table is refreshed before the callback runs, so
            // a callback reading getSelected sees the new state.
            objectList.get(row).selected = (Boolean)value;
            reload();
            if (dataChangedEvent != null) dataChangedEvent.run();
        }
    }

    /**
     * set all boolean values to false.
     */
    public void clearAll() {
        for(JDBoolItem bitem :objectList) {
            bitem.selected = false;
        }
        reload();
        if (dataChangedEvent != null) dataChangedEvent.run();
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        if (column == 0) {
            return false;
        } else {
            return true;
        }
    }
    
    /**
     * Returns the live wrapper list, so setSelected calls on its items change rows without firing
     * a table event or the callback.
     */
    public List<JDBoolItem> getObjectList() {
        return objectList;
    }
    
    /**
     * get selected objects.
     * @return list of objects
     */
    public List<T> getSelected() {
        List<T> res = new ArrayList<>();
        for(JDBoolItem bitem :objectList) {
            if (bitem.selected) res.add((T)bitem.o);
        }
        return res;
    }
 

}
