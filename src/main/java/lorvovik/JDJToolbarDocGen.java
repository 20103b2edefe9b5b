/*
 * Turns the buttons of a JToolBar into a documentation report built with the jddocgen classes and
 * printed to a JDDocOut. The static horizontal flag picks the shape. When it is false, the report
 * has a two-column table with one row per JButton giving its tooltip and icon. When it is true,
 * the report has a table with one column per toolbar component, numbers in the first row and icons
 * in the second, followed by one caption per button holding its tooltip.
 */
package lorvovik;

import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;

import jddocgen.JDDoc;
import jddocgen.JDDocOut;
import jddocgen.JDDocReport;
import jddocgen.JDTable;
import jddocgen.JDTableElement;

/**
 * class JDJToolbarDocGen generates document from JToobar.
 */
public class JDJToolbarDocGen {
    /**
     * true for table of toolbar documentation is horizontal
     */
    public static boolean horizontal = false;

    /**
     * generate the document from JToolbar, its methods and objects
     * @param root the primary JToobar
     * @param docOut the output of the document
     */
    public static void generateDocFromMenu(JToolBar root, JDDocOut docOut) {
        // generovani nabídky
        JDDoc doc = new JDDocReport("_reportName", "_reporterName", "_docName", "_author");
        doc.addElement(1, 2, "Nabídka", false, false, false, false);
        if (!horizontal) {
            JDTable tbl = new JDTable(2);
            String[] colHead = {"Funkce", "Ikona"};
            tbl.addHead(colHead);

            // A row is opened before the loop and a new one only after a JButton that is not the
            // last component, so a non-button as the last component leaves the final row empty.
            tbl.addRow();
            for (int i = 0; i < root.getComponentCount(); i++) {
                Component item = root.getComponentAtIndex(i);
                if (item instanceof JButton) {
                    JButton b = (JButton) item;
                    tbl.addTextValue2CurrentRow(b.getToolTipText());
                    // The icon element takes the ./images/ folder and the button's component name,
                    // not its text, for both remaining arguments.
                    tbl.addValue2CurrentRow(new JDTableElement("./images/", b.getName(), b.getName()));
                    if (i != root.getComponentCount() - 1) {
                        tbl.addRow();
                    }
                }
            }
            doc.addTable(tbl);
            doc.printDoc2DocOut(docOut);
        } else {
            // One column per component, separators included, so for button, separator, button the
            // first row reads 1 2 3 and the second row reads image, 2, image.
            JDTable tbl = new JDTable(root.getComponentCount());
            for (int j = 0; j < 2; j++) {
                tbl.addRow();
                for (int i = 0; i < root.getComponentCount(); i++) {
                    Object item = root.getComponentAtIndex(i);
                    // On the first pass the item becomes "", so row one always gets 1-based
                    // numbers. Row two gets images for buttons and numbers for everything else.
                    if (j == 0) {
                        item = "";
                    }
                    if (item instanceof JButton) {
                        JButton b = (JButton) item;
                        tbl.addValue2CurrentRow(new JDTableElement("./images/", b.getName(), b.getName()));
                    } else if (item instanceof JToggleButton) {
                        JToggleButton b = (JToggleButton) item;
                        tbl.addValue2CurrentRow(new JDTableElement("./images/", b.getName(), b.getName()));
                    } else {
                        tbl.addTextValue2CurrentRow("" + (i + 1));
                    }
                }
            }
            doc.addTable(tbl);
            doc.goToUpperElement();
            // Captions follow component order for each JButton and JToggleButton, so the nth
            // caption matches the nth image in the second row, not the column number.
            for (int i = 0; i < root.getComponentCount(); i++) {
                Object item = root.getComponentAtIndex(i);
                if (item instanceof JButton) {
                    JButton b = (JButton) item;
                    doc.addCaptionElement(2, b.getToolTipText(), false);
                } else if (item instanceof JToggleButton) {
                    JToggleButton b = (JToggleButton) item;
                    doc.addCaptionElement(2, b.getToolTipText(), false);
                }
            }

            doc.printDoc2DocOut(docOut);
        }
    }

}
