package lorvovik;

import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.BoundedRangeModel;
import javax.swing.JProgressBar;

/**
 * inverted progress bar.
 */
public class JDInvertedProgressBar extends JProgressBar {

    /**
     * Creates a horizontal progress bar
     * that displays a border but no progress string.
     * The initial and minimum values are 0,
     * and the maximum is 100.
     */
    public JDInvertedProgressBar() {
        super();
    }

    /**
     * Creates a progress bar with the specified orientation,
     * which can be
     * either <code>SwingConstants.VERTICAL</code> or
     * <code>SwingConstants.HORIZONTAL</code>.
     * By default, a border is painted but a progress string is not.
     * The initial and minimum values are 0,
     * and the maximum is 100.
     *
     * @param orient the desired orientation of the progress bar
     */
    public JDInvertedProgressBar(int orient) {
        super(orient);
    }

    /**
     * Creates a horizontal progress bar
     * with the specified minimum and maximum.
     * Sets the initial value of the progress bar
     * to the specified minimum,
     * and displays a border but no progress string.
     * By default, the progress bar is horizontal.
     *
     * @param min  the minimum value of the progress bar
     * @param max  the maximum value of the progress bar
     */
    public JDInvertedProgressBar(int min, int max) {
        super(min, max);
    }

    /**
     * Creates a progress bar using the specified orientation,
     * minimum, and maximum.
     * By default, a border is painted but a progress string is not.
     * Sets the initial value of the progress bar to the specified minimum.
     *
     * @param orient  the desired orientation of the progress bar
     * @param min  the minimum value of the progress bar
     * @param max  the maximum value of the progress bar
     */
    public JDInvertedProgressBar(int orient, int min, int max) {
        super(orient, min, max);
    }

    /**
     * Creates a progress bar that uses <code>newModel</code>
     * as its data model.
     * A default orientation of <code>HORIZONTAL</code> is used
     * and the string displaying the progress percentage is not
     * displayed either.
     *
     * @param newModel the data model used by the new progress bar
     */
    public JDInvertedProgressBar(BoundedRangeModel newModel) {
        super(newModel);
    }

    /**
     * Mirrors everything super paints, including the border and any progress string, so the bar
     * fills from the opposite end.
     */
    @Override
    protected void paintComponent(Graphics g) {
        if (getOrientation() == JProgressBar.HORIZONTAL) {
            Graphics2D g2d = (Graphics2D) g;
            // Scale comes before translate. The combined map is x' = width - x.
            g2d.scale(-1, 1);
            g2d.translate(-getWidth(), 0);
            super.paintComponent(g2d);
        } else {
            Graphics2D g2d = (Graphics2D) g;
            // Same idea on the y axis: y' = height - y, so the vertical bar fills from the top.
            g2d.scale(1, -1);
            g2d.translate(0, -getHeight());
            super.paintComponent(g2d);
        }
    }
}
