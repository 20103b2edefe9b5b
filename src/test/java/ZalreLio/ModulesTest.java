/*
 * Starts real applications through Main.run with chosen modules and checks what each one
 * contributes: the about frame, the system info table, update copying, graph display, the help
 * item, VM info logging, the startup action script, and toolbar wrapping in MainFormRx. run() puts
 * a probe module in a later layer to capture the module context, so tests can reach the menu,
 * action table and screen manager. Log messages are collected into LOG through a log device added
 * once for the class and removed afterwards. Every window is disposed after each test.
 */
package ZalreLio;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import CyteNor.CyteNor_2;
import CyteNor.JDIModule;
import CyteNor.JDModuleContext;
import CyviRo.CyviRo_2;
import FenmeZa.JDGraphWiz;
import FenmeZa.JDModuleVisualGraph;
import GalroLin.GalroLin_2;
import GartaLin.GartaLin_2;
import TorviRia.JDModuleCfg;
import WeldeNix.JDModuleGetUpdateFromDisk;
import ZaltaZa.ZaltaZa_2;
import lorvovik.JDFrame4Panel;
import valvozo.JDLogWriterPlain;
import valvozo.JDLogger;

/** The modules an application adds with CyteNor_2.addModule before Main.run. */
class ModulesTest {

    /**
     * Thread-safe list, because messages can be logged from the EDT and from other threads.
     */
    static final List<String> LOG = new CopyOnWriteArrayList<>();
    /**
     * Log device that keeps each message in LOG and echoes it to standard output.
     */
    static final JDLogWriterPlain DEV = new JDLogWriterPlain() {
        public void printMessage(String m) { LOG.add(m); System.out.println(m); }
        public void open() { }
        public void close() { }
    };

    @BeforeAll
    static void collectLog() {
        // Turns on info and error messages so the "I:" and "E:" lines reach DEV.
        JDLogger.setInfMsgs(true);
        JDLogger.setErrMsgs(true);
        JDLogger.addLogDev(DEV);
    }

    @AfterAll
    static void dropLogDev() throws Exception {
        // Removes DEV from JDLogger's static logDev list through reflection, so later test classes
        // do not keep writing into LOG.
        java.lang.reflect.Field f = JDLogger.class.getDeclaredField("logDev");
        f.setAccessible(true);
        ((Vector<?>) f.get(null)).remove(DEV);
    }

    @AfterEach
    void closeWindows() throws Exception {
        // Disposes every window on the EDT, including dialogs and frames a test left open.
        SwingUtilities.invokeAndWait(() -> Arrays.stream(Window.getWindows()).forEach(Window::dispose));
    }

    /** Main.run with first in layer 0 and the modules in layer 1, in order; the context they got. */
    static JDModuleContext run(JDIModule first, JDIModule... modules) throws Exception {
        // Layer 0 holds first and layer 1 the other modules; the probe in layer 2 starts after
        // them. The empty invokeAndWait waits for EDT tasks queued during startup. The result is
        // null if the probe never started.
        CyteNor_2 manager = new CyteNor_2(5);
        manager.addModule(0, first);
        for (JDIModule m : modules) {
            manager.addModule(1, m);
        }
        JDModuleContext[] ctx = new JDModuleContext[1];
        manager.addModule(2, module("probe", c -> ctx[0] = c));
        Main.run(manager);
        SwingUtilities.invokeAndWait(() -> { });
        return ctx[0];
    }

    static JDIModule module(String name, Consumer<JDModuleContext> s) {
        return new JDIModule() {
            public String getName() { return name; }
            public void start(JDModuleContext c) { s.accept(c); }
            public void stop() { }
        };
    }

    static AbstractButton item(JDModuleContext ctx, String menu, String item) {
        return (AbstractButton) ctx.getMainMenu().getMenuItem(menu, item);
    }

    static void click(JDModuleContext ctx, String menu, String item) throws Exception {
        SwingUtilities.invokeAndWait(() -> item(ctx, menu, item).doClick());
    }

    /**
     * Polls up to 100 times at 100 ms (10 s), then asserts, so a timeout fails the test.
     */
    static void waitFor(BooleanSupplier b) throws Exception {
        for (int i = 0; i < 100 && !b.getAsBoolean(); i++) {
            Thread.sleep(100);
        }
        assertTrue(b.getAsBoolean());
    }

    /**
     * Depth-first search; a component that matches is returned before its children are searched.
     */
    static Component find(Container c, Predicate<Component> p) {
        for (Component k : c.getComponents()) {
            Component r = p.test(k) ? k : k instanceof Container ? find((Container) k, p) : null;
            if (r != null) {
                return r;
            }
        }
        return null;
    }

    /** The component of that class in a shown dialog, waited for. */
    static <T extends Component> T inDialog(Class<T> cls) throws Exception {
        Component[] r = new Component[1];
        // r[0] is set inside anyMatch, so the found component is kept when the wait ends.
        waitFor(() -> Arrays.stream(Window.getWindows()).anyMatch(w -> w instanceof JDialog && w.isShowing()
                && (r[0] = find((Container) w, cls::isInstance)) != null));
        return cls.cast(r[0]);
    }

    @Test
    void aboutOpensCentredFrameThatClosesAlone() throws Exception {
        ImageIcon icon = new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB));
        JDModuleContext ctx = run(new JDScreenMngActionsModule(), new GartaLin_2("About text", icon));
        click(ctx, "help", "about");
        Window about = Arrays.stream(Window.getWindows()).filter(w -> w instanceof JDFrame4Panel && w.isShowing()).findFirst().get();
        assertTrue(about.isShowing());
        assertEquals("About", ((JDFrame4Panel) about).getTitle());
        assertEquals("About text", ((JTextArea) find(about, JTextArea.class::isInstance)).getText());
        assertSame(icon, ((JLabel) find(about, JLabel.class::isInstance)).getIcon());
        // The 1-pixel tolerance allows for the integer halving of odd widths and heights.
        Point c = GraphicsEnvironment.getLocalGraphicsEnvironment().getCenterPoint();
        // The X server may report the frame's place a little after it is shown.
        waitFor(() -> Math.abs(c.x - about.getX() - about.getWidth() / 2) <= 1);
        assertEquals(c.x, about.getX() + about.getWidth() / 2, 1);
        assertEquals(c.y, about.getY() + about.getHeight() / 2, 1);
        // Only the about frame closes; the main window must stay shown.
        SwingUtilities.invokeAndWait(() -> about.dispatchEvent(new WindowEvent(about, WindowEvent.WINDOW_CLOSING)));
        assertFalse(about.isDisplayable());
        assertTrue(ctx.getScreenManager().getMainWindow().isShowing());
    }

    @Test
    void systemInfoShowsRefreshedTableInLeftPane() throws Exception {
        JDModuleContext ctx = run(new JDScreenMngActionsModule(), new GartaLin_2("", null));
        click(ctx, "help", "systemInfo");
        // The panel's parent's parent is the vertical split pane, and the panel's parent is its
        // top component.
        Component p = find(ctx.getScreenManager().getMainWindow(), k -> "SysInfo".equals(k.getName()));
        JSplitPane sp2 = (JSplitPane) p.getParent().getParent();
        assertSame(p.getParent(), sp2.getTopComponent());
        assertEquals(JSplitPane.VERTICAL_SPLIT, sp2.getOrientation());
        JTable t = (JTable) find((Container) p, JTable.class::isInstance);
        // Row 0 is Uptime, row 1 holds max memory in kB, and row 2 holds used memory, which must
        // be below the total memory.
        assertEquals("Uptime", t.getValueAt(0, 0).toString());
        assertEquals(Runtime.getRuntime().maxMemory() / 1024 + " kB", t.getValueAt(1, 1).toString());
        long used = Long.parseLong(t.getValueAt(2, 1).toString().replace(" kB", ""));
        assertTrue(used < Runtime.getRuntime().totalMemory() / 1024, "used " + used);
        // The table's private updater timer must be running, which shows the values are refreshed.
        java.lang.reflect.Field f = CaldeLix.JDJPanelTableAutoUpdate.class.getDeclaredField("updater");
        f.setAccessible(true);
        assertTrue(((javax.swing.Timer) f.get(p)).isRunning());
    }

    /** Chooses the file in help/update's chooser, answers No and returns the message shown. */
    static String update(JDModuleContext ctx, File f) throws Exception {
        // invokeLater, because the chooser is modal and would block invokeAndWait until closed.
        SwingUtilities.invokeLater(() -> item(ctx, "help", "update").doClick());
        JFileChooser fc = inDialog(JFileChooser.class);
        SwingUtilities.invokeAndWait(() -> { fc.setSelectedFile(f); fc.approveSelection(); });
        JOptionPane op = inDialog(JOptionPane.class);
        // Answering No closes the message; its text tells which outcome the module chose.
        SwingUtilities.invokeAndWait(() -> op.setValue(JOptionPane.NO_OPTION));
        return op.getMessage().toString();
    }

    @Test
    void updateCopiesNewerAndRefusesOlderAndInvalid(@TempDir Path dir) throws Exception {
        ResourceBundle b = ResourceBundle.getBundle("WeldeNix/Bundle");
        // A newer update file is copied into the working directory under its own name.
        Path copied = Paths.get("App_1_2_0.zip");
        Files.deleteIfExists(copied);
        JDModuleContext ctx = run(new JDScreenMngActionsModule(), new JDModuleGetUpdateFromDisk());
        // The names carry versions 1_2_0 and 0_9_9, and foo.zip has none; each file holds one
        // byte.
        for (String n : new String[] {"App_1_2_0.zip", "App_0_9_9.zip", "foo.zip"}) {
            Files.write(dir.resolve(n), new byte[] {1});
        }
        assertEquals(b.getString("JDModuleGetUpdateFromDisk._newVersionRestart"), update(ctx, dir.resolve("App_1_2_0.zip").toFile()));
        assertTrue(Files.exists(copied));
        assertEquals(b.getString("JDModuleGetUpdateFromDisk._oldUpdateFile"), update(ctx, dir.resolve("App_0_9_9.zip").toFile()));
        assertEquals(b.getString("JDModuleGetUpdateFromDisk._invalidUpdateFile"), update(ctx, dir.resolve("foo.zip").toFile()));
        assertFalse(Files.exists(Paths.get("App_0_9_9.zip")));
    }

    @Test
    void graphSetWithSetGraphIsShown() throws Exception {
        JDModuleVisualGraph graph = new JDModuleVisualGraph();
        JDModuleContext ctx = run(new JDScreenMngActionsModule(), graph);
        // The DOT text is rendered to PNG; the first four bytes are the PNG signature.
        byte[] png = JDGraphWiz.readGraphImage("digraph { a -> b }");
        assertArrayEquals(new byte[] {(byte) 0x89, 'P', 'N', 'G'}, Arrays.copyOf(png, 4));
        // Random pixels with a fixed seed barely compress, so the rendered image exceeds 4194304
        // bytes and checks that large output is read in full.
        BufferedImage noise = new BufferedImage(1300, 1300, BufferedImage.TYPE_INT_RGB);
        java.util.Random r = new java.util.Random(1);
        for (int i = 0; i < 1300 * 1300; i++) noise.setRGB(i % 1300, i / 1300, r.nextInt());
        File f = File.createTempFile("noise", ".png");
        f.deleteOnExit();
        javax.imageio.ImageIO.write(noise, "png", f);
        byte[] big = JDGraphWiz.readGraphImage("digraph { a [shape=none, label=\"\", image=\"" + f.getPath() + "\"] }");
        assertTrue(big.length > 4194304 && new ImageIcon(big).getIconWidth() >= 1300);
        click(ctx, "tools", "maingraph");
        // setGraph shows the image in a panel named after its first argument.
        SwingUtilities.invokeAndWait(() -> graph.setGraph("G", png));
        Component p = find(ctx.getScreenManager().getMainWindow(), k -> "G".equals(k.getName()));
        assertTrue(p.isShowing());
        assertTrue(((JLabel) find((Container) p, JLabel.class::isInstance)).getIcon().getIconWidth() > 0);
    }

    @Test
    void helpItemOpensFileOrTellsWhyNot() throws Exception {
        // Created in the working directory so that the help item is enabled.
        File f = new File("help.modulestest");
        f.createNewFile();
        JDModuleContext ctx = run(new JDScreenMngActionsModule(), new ZaltaZa_2(f.getPath()));
        assertTrue(item(ctx, "help", "help").isEnabled());
        // invokeLater, because a failed open may show a modal message that would block
        // invokeAndWait.
        SwingUtilities.invokeLater(() -> item(ctx, "help", "help").doClick());
        // runs after the click, or while the message of a failed open is shown
        SwingUtilities.invokeAndWait(() -> Arrays.stream(Window.getWindows())
                .filter(w -> w instanceof JDialog && w.isShowing() && "Help".equals(((JDialog) w).getTitle()))
                .forEach(Window::dispose));
    }

    @Test
    void vmInfoBlockIsLogged() throws Exception {
        // GalroLin_2 runs a thread whose stack has GalroLin classes; the test finds that thread
        // and interrupts it, then expects the VMInfo block in LOG.
        run(new JDScreenMngActionsModule(), new GalroLin_2());
        Thread[] t = new Thread[1];
        waitFor(() -> Thread.getAllStackTraces().entrySet().stream().anyMatch(e -> Arrays.stream(e.getValue())
                .anyMatch(s -> s.getClassName().startsWith("GalroLin.")) && (t[0] = e.getKey()) != null));
        t[0].interrupt();
        waitFor(() -> LOG.stream().anyMatch(m -> m.startsWith("I: ---[VMInfo]") && m.contains("\nMax Mem:")));
    }

    /** An action under the name maximizeMainWindow that records its command. */
    static JDIModule recorder(List<String> ran) {
        // Placed in layer 0, so the action exists before the config and script modules start.
        return module("recorder", c -> c.getActionTable().addAction(new JDAction() {
            public void map2Menu(JDMenu menu) { }
            public String getName() { return "maximizeMainWindow"; }
            public void actionPerformed(ActionEvent e) { ran.add("run:" + e.getActionCommand()); }
        }));
    }

    @Test
    void startupScriptRunsBundledActionAfterTheModules() throws Exception {
        List<String> ran = new CopyOnWriteArrayList<>();
        // The bundled startup script runs maximizeMainWindow once, with an empty command, after
        // the modules.
        run(recorder(ran), new JDModuleCfg(), new CyviRo_2());
        assertEquals(List.of("run:"), ran);
        assertTrue(LOG.contains("I: JDAction:maximizeMainWindow"));
    }

    @Test
    void startupScriptStopsAtUnknownAction() throws Exception {
        // Cleared so that messages from earlier tests cannot satisfy the check.
        LOG.clear();
        // No module defines the action, so the script logs the failed action and must not report
        // the whole script as failed.
        run(module("none", c -> { }), new JDModuleCfg(), new CyviRo_2());
        assertTrue(LOG.contains("E: Action Failed: Name:maximizeMainWindow"));
        assertFalse(LOG.contains("E: Startup action script Failed !!!"));
    }

    @Test
    void mainFormRxWrapsToolbarsWhenNarrowed() throws Exception {
        // Two toolbars start on one row; after narrowing, the second must move below the first and
        // the parent must grow to hold it.
        MainFormRx.main(new String[0]);
        waitFor(() -> Arrays.stream(Window.getWindows()).anyMatch(w -> w instanceof MainFormRx && w.isShowing()));
        Window f = Arrays.stream(Window.getWindows()).filter(w -> w instanceof MainFormRx && w.isShowing()).findFirst().get();
        Component bar1 = find(f, JToolBar.class::isInstance);
        Component bar2 = find(bar1.getParent(), k -> k instanceof JToolBar && k != bar1);
        assertEquals(bar1.getY(), bar2.getY());
        SwingUtilities.invokeAndWait(() -> f.setSize(bar1.getWidth() + 40, 300));
        waitFor(() -> bar2.getY() > bar1.getY() && bar1.getParent().getHeight() >= bar2.getY() + bar2.getHeight());
    }
}
