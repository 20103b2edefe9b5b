/*
 * Shows a yellow frame, captures it with a click point, opens the screenshot edit dialog on it,
 * sends two clicks to the image panel and presses Save, then checks the saved marks XML and the
 * plain and marked PNG files in the shots folder. The second test gives a folder that does not
 * exist and waits for a window owned by the dialog to appear after Save.
 */
package valtevo;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class ScreenShotEditJDialogTest {

    /**
     * Depth-first search that returns the first match; a subtree that holds a match is searched
     * twice, once to test it and once to return the result.
     */
    static Component find(Container c, java.util.function.Predicate<Component> p) {
        for (Component k : c.getComponents()) {
            if (p.test(k)) {
                return k;
            }
            if (k instanceof Container && find((Container) k, p) != null) {
                return find((Container) k, p);
            }
        }
        return null;
    }

    @Test
    void clicksAddNumberedMarksAndSaveWritesImagesAndMarks() throws Exception {
        // The dialog saves into shots/, so the folder is created first.
        new File("shots").mkdirs();
        SwingUtilities.invokeAndWait(() -> {
            JFrame f = new JFrame("target");
            f.getContentPane().setBackground(Color.YELLOW);
            f.setBounds(0, 0, 400, 300);
            f.setVisible(true);
            JDCreateImgFrom.createImageFromWindowShowPoint(f, "shots/point.png", 100, 100);
            ScreenShotEditJDialog d = new ScreenShotEditJDialog(f, "shots/", "s1");
            d.setVisible(true);
            // The image panel is recognized only by its preferred size of 1600x900.
            Component img = find(d.getContentPane(), k -> k instanceof JPanel
                    && new Dimension(1600, 900).equals(((JPanel) k).getPreferredSize()));
            for (int xy : new int[] {50, 120}) {
                // Sends clicks at (50,50) and (120,120) straight to the panel, so no real mouse is
                // needed; marks are numbered in click order.
                img.dispatchEvent(new MouseEvent(img, MouseEvent.MOUSE_CLICKED, 0, 0, xy, xy, 1, false));
            }
            ((AbstractButton) find(d.getContentPane(), k -> k instanceof AbstractButton
                    && "Save".equals(((AbstractButton) k).getText()))).doClick();
            d.dispose();
            f.dispose();
        });
        List<JDImgMark> marks = JDImgMarks.loadObjectTree("shots/s1_marks.xml").getMarks();
        assertEquals(2, marks.size());
        // The second mark is labeled "2", keeps the click x of 120, and has a toY of 150, 30 below
        // its click y.
        assertEquals("2", marks.get(1).toString());
        assertEquals(120, marks.get(1).x);
        assertEquals(150, marks.get(1).toY);
        BufferedImage plain = ImageIO.read(new File("shots/s1_default.png"));
        BufferedImage marked = ImageIO.read(new File("shots/s1.png"));
        // s1_default.png holds the unmarked capture, still yellow at the first click point, while
        // s1.png is red there.
        assertEquals(Color.YELLOW.getRGB(), plain.getRGB(50, 50));
        assertEquals(Color.RED.getRGB(), marked.getRGB(50, 50));
        // the click dot sits on the point, inside the saved picture
        assertEquals(Color.RED.getRGB(), ImageIO.read(new File("shots/point.png")).getRGB(104, 104));
    }

    @Test
    void saveIntoMissingFolderTellsTheUser() throws Exception {
        JFrame f = new JFrame("target");
        ScreenShotEditJDialog[] d = new ScreenShotEditJDialog[1];
        SwingUtilities.invokeAndWait(() -> {
            f.setBounds(0, 0, 200, 150);
            f.setVisible(true);
            d[0] = new ScreenShotEditJDialog(f, "no/such/folder/", "s1");
            d[0].setVisible(true);
        });
        // Save is clicked with invokeLater so that a blocking message window cannot hold up the
        // test thread, which polls for up to five seconds for a showing window owned by the
        // dialog.
        SwingUtilities.invokeLater(() -> ((AbstractButton) find(d[0].getContentPane(), k -> k instanceof AbstractButton
                && "Save".equals(((AbstractButton) k).getText()))).doClick());
        Window msg = null;
        for (int i = 0; i < 50 && msg == null; i++) {
            Thread.sleep(100);
            for (Window w : Window.getWindows()) {
                if (w.isShowing() && w.getOwner() == d[0]) {
                    msg = w;
                }
            }
        }
        // The windows are disposed before the assertion, so a failed check does not leave them
        // open.
        Window shown = msg;
        SwingUtilities.invokeAndWait(() -> {
            if (shown != null) {
                shown.dispose();
            }
            d[0].dispose();
            f.dispose();
        });
        assertNotNull(shown);
    }
}
