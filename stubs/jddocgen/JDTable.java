// Small replacement for the missing jddocgen library: only what this project's code calls.
package jddocgen;

import java.util.ArrayList;
import java.util.List;

/**
 * Table with an optional head; cells go to the current (last added) row.
 */
public class JDTable {
    final int columns;
    String[] head;
    final List<List<JDTableElement>> rows = new ArrayList<List<JDTableElement>>();

    public JDTable(int columns) {
        this.columns = columns;
    }

    public void addHead(String[] head) {
        this.head = head;
    }

    /**
     * starts a new current row
     */
    public void addRow() {
        rows.add(new ArrayList<JDTableElement>());
    }

    /**
     * adds a text cell; null gives ""
     */
    public void addTextValue2CurrentRow(String text) {
        addValue2CurrentRow(new JDTableElement(null, null, text));
    }

    /**
     * adds a cell; a cell before any row starts one
     */
    public void addValue2CurrentRow(JDTableElement value) {
        if (rows.isEmpty()) {
            addRow();
        }
        rows.get(rows.size() - 1).add(value);
    }
}
