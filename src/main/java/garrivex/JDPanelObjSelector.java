/*
 * Builds a panel for picking items out of a list of filter objects. A JDStringTreeFilteredDs is
 * the one piece of shared state: it is the JTable's model, every edit of the text field hands it
 * the field's whole text as the new filter, and the buttons ask it to change the selection of the
 * rows now shown or of all rows. getSelectedObjsIds therefore reads the selection straight from
 * that model, whatever filter is active.
 */
package garrivex;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import lorvovik.JDTableCellObject;
import lorvovik.JDTableCellRenderer;

/**
 * Selects objects from a list: a filter field, a table of the filtered objects with check boxes,
 * and buttons to select or deselect the filtered ones and to deselect all.
 */
public class JDPanelObjSelector extends JPanel {
    private final JDStringTreeFilteredDs ds;
    private final JTextField filter = new JTextField();

    public JDPanelObjSelector(List<JDIStringForFilter> objs) {
        super(new BorderLayout());
        ds = new JDStringTreeFilteredDs(objs);
        JTable table = new JTable(ds);
        // JTable picks renderers by the class each column reports, so only columns of type
        // JDTableCellObject get their own colours and the others keep the table defaults.
        table.setDefaultRenderer(JDTableCellObject.class, new JDTableCellRenderer());
        // All three document events pass the complete current text rather than the change, so
        // after typing, deleting or an attribute change the model's filter always equals what the
        // field shows.
        filter.getDocument().addDocumentListener(new DocumentListener() {
            @Override
            public void insertUpdate(DocumentEvent e) {
                ds.setFilter(filter.getText());
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                ds.setFilter(filter.getText());
            }

            @Override
            public void changedUpdate(DocumentEvent e) {
                ds.setFilter(filter.getText());
            }
        });
        // Select and Deselect act only on the rows the current filter lets through, while Deselect
        // all also clears rows hidden by the filter.
        JButton select = new JButton("Select");
        select.addActionListener(e -> ds.changeSelectionOfAllfilterd(true));
        JButton deselect = new JButton("Deselect");
        deselect.addActionListener(e -> ds.changeSelectionOfAllfilterd(false));
        JButton deselectAll = new JButton("Deselect all");
        deselectAll.addActionListener(e -> ds.deselectAll());
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
        buttons.add(select);
        buttons.add(deselect);
        buttons.add(deselectAll);
        add(filter, BorderLayout.NORTH);
        add(new JScrollPane(table), BorderLayout.CENTER);
        add(buttons, BorderLayout.SOUTH);
    }

    /** The ids (positions in the given list) of the selected objects. */
    public List<Integer> getSelectedObjsIds() {
        return ds.getSelectedIds();
    }
}
