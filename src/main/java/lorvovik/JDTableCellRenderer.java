/*
 * Draws cells with their own colours on unselected rows, leaving selected rows in the table's
 * selection colours.
 */
package lorvovik;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders a JDTableCellObject with its colours; selected rows show the table's selection colours.
 */
public class JDTableCellRenderer extends DefaultTableCellRenderer {

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column) {
        // The renderer component is reused for every cell, so both colours are cleared first;
        // otherwise a plain cell drawn after a coloured one would keep the previous cell's
        // colours.
        setBackground(null);
        setForeground(null);
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        if (value instanceof JDTableCellObject && !isSelected) {
            JDTableCellObject cell = (JDTableCellObject) value;
            setBackground(cell.getBg());
            setForeground(cell.getFg());
        }
        // Opaque is needed for the chosen background to be painted at all.
        setOpaque(true);
        return this;
    }
}
