/*
 * Serves a two-column Swing table model over a fixed list of filterable objects, with column 0
 * showing each object's filter string and column 1 a checkbox. The constructor wraps every input
 * object in a holder that carries its index in the given list and a selected flag. allObjects
 * keeps every holder, while filteredObjects is the subset currently shown, replaced by setFilter.
 * Rows index filteredObjects, but the selection queries walk allObjects, so they report checked
 * items whether or not the current filter shows them.
 */
package garrivex;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import brivolio.JDAppInfo;

import lorvovik.JDTableCellObject;

/**
 * class JDStringTreeFilteredDs is used by JDPanelObjSelector.
 */
public class JDStringTreeFilteredDs extends AbstractTableModel {
    String colNames[] = {"Name","Value"};
    String colNames_Cs[] = { "Jméno", "Hodnota"};
    List<JDIStringForFilter> allObjects = new ArrayList<>();
    List<JDIStringForFilter> filteredObjects;

    /**
     * Wraps an object so the table can keep its original index and checkbox state while still
     * giving the same filter string to the filter code.
     */
    private class ObjectItemHolder implements JDIStringForFilter {
        int id;
        JDIStringForFilter objForFilter;
        boolean selected;
        public ObjectItemHolder(int id,JDIStringForFilter objForFilter) {
            this.id = id;
            this.objForFilter = objForFilter;
        }

        @Override
        public String getString4Filter() {
            return objForFilter.getString4Filter();
        }
    }

    /**
     * The id is the index in the given list.
     */
    public JDStringTreeFilteredDs(List<JDIStringForFilter> objects) {
        for(int i = 0;i<objects.size();i++) {
            JDIStringForFilter o = objects.get(i);
            allObjects.add(new ObjectItemHolder(i, o));
        }
        // Both fields start as the same list, so before any setFilter call every object is a row.
        filteredObjects = allObjects;
    }

    @Override
    public Class getColumnClass(int column) {
        if (column == 0) {
            return JDTableCellObject.class;
        }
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
        if (JDAppInfo.getLanguage() == 1) return colNames_Cs[column];
        return colNames[column];
    }

    @Override
    public int getRowCount() {
        int res = filteredObjects.size();
        if (res >= 0) return res;
        return 0;
    }

    @Override
    public Object getValueAt(int row, int column) {
        if (column == 0) {
            return new JDTableCellObject(new Color(0x5597), Color.WHITE, filteredObjects.get(row).getString4Filter());
        } else {
            return ((ObjectItemHolder) filteredObjects.get(row)).selected;
        }
    }

    @Override
    public void setValueAt(Object value, int row, int column) {
        if (column == 1) {
            // The passed value is ignored and each edit flips the stored flag, e.g. a click on a
            // row showing false makes it true.
            Boolean sel = ((ObjectItemHolder) filteredObjects.get(row)).selected;
            ((ObjectItemHolder) filteredObjects.get(row)).selected = !sel;
            reload();
        }
    }

    public void deselectAll() {
        // Walks allObjects, so rows hidden by the current filter are cleared too, unlike
        // changeSelectionOfAllfilterd, which touches only the rows now shown.
        for(JDIStringForFilter o : allObjects) {
           ((ObjectItemHolder) o).selected = false;
        }
        reload();
    }

    public void changeSelectionOfAllfilterd(boolean sel) {
        for(JDIStringForFilter o : filteredObjects) {
            ((ObjectItemHolder) o).selected = sel;
        }
        reload();
    }

    public void setFilter(String filter) {
       // Each filter is applied to allObjects, not to the previous result, so a new call replaces
       // the old filter rather than narrowing it.
       filteredObjects =  JDFilterStrings.getFilteredListFromObjs(allObjects,new GarriVexPattern(filter));
       reload();
    }
    

    @Override
    public boolean isCellEditable(int row, int column) {
        if (column == 0) {
            return false;
        }
        return true;
    }

    List<JDIStringForFilter> getSelectedObjects() {
        List<JDIStringForFilter> res = new ArrayList<>();
        for(JDIStringForFilter o : allObjects) {
            ObjectItemHolder h = (ObjectItemHolder)o;
            if (h.selected) res.add(h.objForFilter);
        }
        return res;
    }
    
     /**
      * Ids are the indexes the objects had in the constructor's list, returned in that list's
      * order.
      */
     List<Integer> getSelectedIds() {
        List<Integer> res = new ArrayList<>();
        for(JDIStringForFilter o : allObjects) {
            ObjectItemHolder h = (ObjectItemHolder)o;
            if (h.selected) res.add(h.id);
        }
        return res;
    }

}
