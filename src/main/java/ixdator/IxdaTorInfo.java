/*
 * Holds the progress of a file operation and exposes it as a two-column Swing table of name/value
 * rows. The setters store the current action message, item name, item index, total count and
 * status text. getValueAt reads them back: column 0 gives the fixed row labels and column 1 the
 * matching value. The setters change fields without firing table events, so a view shows new
 * values only when it reads the model again.
 */
package ixdator;

import javax.swing.table.AbstractTableModel;

public class IxdaTorInfo extends AbstractTableModel{
    public static final String[] columnHeaders = new String [] {
        "Name",    "Value"
    };
    public static final String[] rowNames = new String [] {
        "Action",   "Item","Completed", "Status"
    };
    private String itemMessage;
    private String itemName;
    private int itemIdx;
    private int outOf;
    private String actionStatusString;
    
    public IxdaTorInfo() {
        itemMessage="";
        itemName="";
        itemIdx=0;
        outOf=0;
        actionStatusString="";
    }
    @Override
    public synchronized int getRowCount() {
        return rowNames.length;
    }
    /**
     * Sets the three per-item values together; the total for the Completed row is set separately
     * through setOutOf.
     */
    public void setItem(String itemMessage, String itemName, int itemIdx ) {
        this.itemMessage=itemMessage;
        this.itemName=itemName;
        this.itemIdx=itemIdx;
    }

    public void setActionStatusString(String actionStatusString) {
        this.actionStatusString=actionStatusString;
    }

    public void setOutOf(int outOf) {
        this.outOf=outOf;
    }
    public IxdaTorInfo(int outOf, String actionStatusString) {
        this.outOf=outOf;
        this.actionStatusString=actionStatusString;
    }
    
    @Override
    public synchronized Object getValueAt(int rowIndex, int columnIndex) {
        switch( columnIndex ) {
            case 0:
                return rowNames[rowIndex];
            case 1:
                switch(rowIndex) {
                    case 0:
                        return this.itemMessage;
                    case 1:
                        return this.itemName;
                    case 2:
                        // Shows progress as index over total, so itemIdx 3 and outOf 10 give
                        // "3/10"; the leading "" makes this string concatenation rather than int
                        // addition.
                        return ""+this.itemIdx+"/"+this.outOf;
                    case 3:
                        return this.actionStatusString;
                    default:
                        return "INVALID";
                }
            default:
                return "INVALID";
        }
    }
    
    @Override
    public int getColumnCount() {
        return columnHeaders.length;
    }
    @Override
    public String getColumnName(int column) {
        return columnHeaders[column];
    }
    @Override
    public Class getColumnClass(int column) {
        return String.class;
    }

    
}
