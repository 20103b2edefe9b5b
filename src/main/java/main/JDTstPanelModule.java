package main;

import java.awt.BorderLayout;

import CyteNor.JDIModule;
import CyteNor.JDModuleContext;
import ZalreLio.JDActionsTable;
import ZalreLio.JDJPanel;
import garrivex.JPanelTst;

/**
 * Shows the test panel of the object selector in the center pane at start.
 */
public class JDTstPanelModule implements JDIModule {

    /** The test panel as a tab named "Test". */
    private static class JDJPanelTst extends JDJPanel {
        JDJPanelTst() {
            setLayout(new BorderLayout());
            setName("Test");
            add(new JPanelTst(), BorderLayout.CENTER);
        }

        @Override
        public void close() {
        }

        @Override
        public void visibilityChange(boolean visible) {
        }

        @Override
        public void createJDActions(JDActionsTable table) {
        }
    }

    @Override
    public String getName() {
        return "JDTstPanelModule";
    }

    @Override
    public void start(JDModuleContext context) {
        context.getScreenManager().addJDJpanel(context.getScreenManager().getCenterPaneLocation(), new JDJPanelTst());
    }

    @Override
    public void stop() {
    }
}
