package valtevo;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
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
        new File("shots").mkdirs();
        SwingUtilities.invokeAndWait(() -> {
            JFrame f = new JFrame("target");
            f.getContentPane().setBackground(Color.YELLOW);
            f.setBounds(0, 0, 400, 300);
            f.setVisible(true);
            ScreenShotEditJDialog d = new ScreenShotEditJDialog(f, "shots/", "s1");
            d.setVisible(true);
            Component img = find(d.getContentPane(), k -> k instanceof JPanel
                    && new Dimension(1600, 900).equals(((JPanel) k).getPreferredSize()));
            for (int xy : new int[] {50, 120}) {
                img.dispatchEvent(new MouseEvent(img, MouseEvent.MOUSE_CLICKED, 0, 0, xy, xy, 1, false));
            }
            ((AbstractButton) find(d.getContentPane(), k -> k instanceof AbstractButton
                    && "Save".equals(((AbstractButton) k).getText()))).doClick();
            d.dispose();
            f.dispose();
        });
        List<JDImgMark> marks = JDImgMarks.loadObjectTree("shots/s1_marks.xml").getMarks();
        assertEquals(2, marks.size());
        assertEquals("2", marks.get(1).toString());
        assertEquals(120, marks.get(1).x);
        assertEquals(150, marks.get(1).toY);
        BufferedImage plain = ImageIO.read(new File("shots/s1_default.png"));
        BufferedImage marked = ImageIO.read(new File("shots/s1.png"));
        assertEquals(Color.YELLOW.getRGB(), plain.getRGB(50, 50));
        assertEquals(Color.RED.getRGB(), marked.getRGB(50, 50));
    }
}
