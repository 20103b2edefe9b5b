/*
 * Paints a standard and an inverted progress bar at 30 of 0..100 into same-sized images and
 * compares pixel colors at both ends to check that the inverted bar mirrors the standard one. It
 * then checks that JDMultipleRunnable runs its runnables in the order added and stops at the first
 * one that throws.
 */
package lorvovik;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JProgressBar;

import org.junit.jupiter.api.Test;

import valvozo.JDMultipleRunnable;

class JDInvertedProgressBarTest {

    /**
     * Sets value 30 and a 200x20 size, and paints into an image of exactly that size, so a pixel
     * read at a given x always comes from the bar.
     */
    static BufferedImage paint(JProgressBar b) {
        b.setValue(30);
        b.setSize(200, 20);
        BufferedImage img = new BufferedImage(200, 20, BufferedImage.TYPE_INT_RGB);
        b.paint(img.getGraphics());
        return img;
    }

    @Test
    void invertedBarFillsFromTheRightAndRunnablesRunInOrder() throws Exception {
        BufferedImage n = paint(new JProgressBar(0, 100));
        BufferedImage i = paint(new JDInvertedProgressBar(0, 100));
        // x=10 lies in the filled first 30 percent and x=190 in the empty rest; the colors must
        // differ, or the two mirror checks below would pass trivially.
        assertNotEquals(n.getRGB(10, 10), n.getRGB(190, 10));
        assertEquals(n.getRGB(10, 10), i.getRGB(190, 10));
        assertEquals(n.getRGB(190, 10), i.getRGB(10, 10));

        List<Integer> ran = new ArrayList<>();
        JDMultipleRunnable r = new JDMultipleRunnable();
        r.addRunnable(() -> ran.add(1));
        r.addRunnable(() -> ran.add(2));
        r.run();
        assertEquals(List.of(1, 2), ran);
        r.addRunnable(() -> {
            throw new IllegalStateException();
        });
        r.addRunnable(() -> ran.add(4));
        // The third runnable throws out of run, so the fourth is never reached and only the first
        // two add again, giving 1, 2, 1, 2.
        assertThrows(IllegalStateException.class, r::run);
        assertEquals(List.of(1, 2, 1, 2), ran);
    }
}
