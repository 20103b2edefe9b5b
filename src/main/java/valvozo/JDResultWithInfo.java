/*
 * Holds a result code with a list of warning texts and presents the warnings to Swing as a
 * one-column table whose header follows the application language.
 */
package valvozo;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import brivolio.JDAppInfo;

public class JDResultWithInfo extends AbstractTableModel {

    /**
     * res indexes resNames, so it must stay between RES_OK and RES_ERR for getResName.
     */
    public static final int RES_OK = 0;
    public static final int RES_OK_AND_WARN = 1;
    public static final int RES_ERR = 2;
    private static String[] resNames = {"OK", "Warning", "Error"};
    private static String[] colNames = {"Value"};
    private static String[] colNames_Cs = {"Hodnota"};
    private List<String> warnings = new ArrayList<>();
    private int res;

    @Override
    public int getRowCount() {
        return warnings.size();
    }

    @Override
    public int getColumnCount() {
        return 1;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Every column returns the warning text, because the model reports a single column.
        return warnings.get(rowIndex);
    }

    @Override
    public String getColumnName(int column) {
        // language 1 is Czech
        if (JDAppInfo.getLanguage() == 1) {
            return colNames_Cs[column];
        } else {
            return colNames[column];
        }
    }

    public void addWarning(String wrn) {
        warnings.add(wrn);
    }

    public int getRes() {
        return res;
    }

    public void setRes(int res) {
        this.res = res;
    }

    public String getResName() {
        return resNames[res];
    }

    @Override
    public String toString() {
        return "JDResultWithInfo{" + "warnings=" + warnings + ", res=" + res + '}';
    }

    public List<String> getWarnings() {
        return warnings;
    }

    public void clear() {
        warnings.clear();
    }

    public void reload() {
        // The structure event makes a JTable rebuild its columns and pick up the header for the
        // current language; the data event refreshes the rows. addWarning and clear fire no
        // events, so call this after changing the warnings.
        fireTableStructureChanged();
        fireTableDataChanged();
    }

}
