package lorvovik;

import ZalreLio.JDJPanel;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.WindowConstants;

/**
 * A frame around one panel, titled with the panel's name and sized to it. The panel learns when
 * the frame is shown and when it is closed.
 */
public class JDFrame4Panel extends JFrame
{
  /**
   * @param panel       the content
   * @param exitOnClose true ends the application when the frame closes, false only disposes it
   */
  public JDFrame4Panel(final JDJPanel panel, final boolean exitOnClose)
  {
    super(panel.getName());
    setContentPane(panel);
    setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    addWindowListener(new WindowAdapter()
    {
      @Override
      public void windowOpened(WindowEvent e)
      {
        panel.visibilityChange(true);
      }

      @Override
      public void windowClosing(WindowEvent e)
      {
        panel.visibilityChange(false);
        panel.close();
        dispose();
        if (exitOnClose)
          System.exit(0);
      }
    });
    pack();
  }
}
