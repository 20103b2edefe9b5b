/*
 * Builds the main window on the Swing event thread, hands its menu, actions table and screen
 * manager to the module loader, then sizes, centers and shows it.
 */
package ZalreLio;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import CyteNor.CyteNor_2;
import valvozo.JDLogger;

/**
 * Builds the main window of three tabbed panes, starts the modules and shows the window.
 */
public class Main {
    public static final String appName = "MelteLor";

    public static void run(CyteNor_2 manager) {
        SwingUtilities.invokeLater(() -> {
            JFrame frame = new JFrame(appName);
            frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            JDMenu menu = new JDMenu();
            frame.setJMenuBar(menu);

            JTabbedPane tabsL = new JTabbedPane();
            JTabbedPane tabsC = new JTabbedPane();
            JTabbedPane tabsR = new JTabbedPane();
            // The L pane sits above the R pane inside the left holder, the two sharing extra
            // height equally; the C pane lies to the right, with the divider starting 250 pixels
            // in.
            JSplitPane sp2 = new JSplitPane(JSplitPane.VERTICAL_SPLIT, tabsL, tabsR);
            sp2.setResizeWeight(0.5);
            JPanel holder = new JPanel(new BorderLayout());
            holder.add(sp2, BorderLayout.CENTER);
            JSplitPane sp1 = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, holder, tabsC);
            sp1.setDividerLocation(250);
            frame.getContentPane().add(sp1, BorderLayout.CENTER);

            JDScreenManager screenManager = new JDScreenManager(frame, holder, new JDTabManager(tabsL),
                    new JDTabManager(tabsC), new JDTabManager(tabsR), sp1, sp2);
            JDActionsTable actions = new JDActionsTable(menu);
            // A failing module load is only logged, so the window is still sized and shown.
            try {
                manager.loadModules(menu, actions, screenManager, appName);
            } catch (Exception e) {
                JDLogger.MsgException("loading modules failed", e);
            }
            frame.setSize(1024, 768);
            // A null argument centers the window on the screen, using the size set just before.
            frame.setLocationRelativeTo(null);
            frame.setVisible(true);
        });
    }
}
