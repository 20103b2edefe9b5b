/*
 * Holds the changeable colours and text of one table cell for JDTableCellRenderer to draw;
 * toString gives the text, which the default cell renderer shows as the label.
 */
package lorvovik;

import java.awt.Color;

/**
 * One table cell with its background, foreground and text.
 */
public class JDTableCellObject {
    private Color bg;
    private Color fg;
    private String value;

    /**
     * Starts as a white background, black text and an empty string, so toString of a default cell
     * is never null.
     */
    public JDTableCellObject() {
        this(Color.WHITE, Color.BLACK, "");
    }

    public JDTableCellObject(Color bg, Color fg, String value) {
        this.bg = bg;
        this.fg = fg;
        this.value = value;
    }

    public Color getBg() {
        return bg;
    }

    public void setBg(Color bg) {
        this.bg = bg;
    }

    public Color getFg() {
        return fg;
    }

    public void setFg(Color fg) {
        this.fg = fg;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        // Returns null if the value was set to null.
        return value;
    }
}
