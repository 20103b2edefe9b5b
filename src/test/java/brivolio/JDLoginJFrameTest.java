/*
 * Checks the login window that JDLoginJFrame.main builds: its labels, its language switch and how
 * that switch is stored, the license file chooser, and refused logins and password changes. Each
 * test clears the "jdlic" Preferences node, starts the window, reads private components by
 * reflection and drives them on the event thread. Buttons that open modal dialogs are clicked
 * asynchronously, and the test thread then polls for the dialog and closes it. After each test all
 * windows are disposed, and after the class the JVM-wide locale, look and feel and dialog locales
 * are reset.
 */
package brivolio;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.prefs.Preferences;

import javax.swing.*;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The login window as its main builds it; Preferences live in target/prefs. */
class JDLoginJFrameTest {
    /**
     * Captured when the class loads, before any test switches language or look and feel, so
     * restore() can put them back.
     */
    static final Locale LOCALE = Locale.getDefault();
    static final LookAndFeel LAF = UIManager.getLookAndFeel();
    /**
     * English text of the refusal message, expected both from the login button and from the
     * password-change dialog.
     */
    static final String INVALID = "Invalid license file or password.";

    static Preferences node() {
        return Preferences.userRoot().node("jdlic");
    }

    @BeforeEach
    void clearPrefs() throws Exception {
        // Removes the whole node so a license path or language stored by an earlier test or run is
        // never read by the next window; tests that need a value put it after this runs.
        node().removeNode();
    }

    @AfterEach
    void closeWindows() throws Exception {
        // Disposing every window on the event thread leaves start() in the next test with only its
        // own new frame to find.
        edt(() -> {
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
            return null;
        });
    }

    @AfterAll
    static void restore() throws Exception {
        // Locale, look and feel, JDAppInfo and the chooser and option-pane locales are JVM-wide,
        // so they are reset here to keep later test classes from seeing Czech or changed defaults.
        Locale.setDefault(LOCALE);
        UIManager.setLookAndFeel(LAF);
        JDAppInfo.init("", "", 0);
        lorvovik.JDJFileChooser.setDefaultLocale2FileChooser();
        lorvovik.JDJFileChooser.setDefaulrLocale2OptionPane();
    }

    /**
     * The callable runs on the event thread and this waits for it; t.get() rethrows anything it
     * threw, wrapped in an ExecutionException, so assertion failures inside a lambda fail the
     * test. It must not be called from the event thread itself.
     */
    static <T> T edt(Callable<T> c) throws Exception {
        FutureTask<T> t = new FutureTask<>(c);
        SwingUtilities.invokeAndWait(t);
        return t.get();
    }

    /** Polls c on the EDT until it gives neither null nor false. */
    static <T> T waitFor(Callable<T> c) throws Exception {
        // 100 tries with a 50 ms pause give roughly a five-second limit before "timed out".
        for (int i = 0; i < 100; i++) {
            T t = edt(c);
            // Treating Boolean.FALSE like null lets boolean checks such as isShowing be waited on;
            // any other value, TRUE included, ends the wait and is returned.
            if (t != null && !Boolean.FALSE.equals(t)) {
                return t;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }

    @SuppressWarnings("unchecked")
    static <T> T f(Object o, String name) throws Exception {
        // getDeclaredField looks only at the runtime class, so the named field must be declared on
        // that class itself, not inherited; a wrong type surfaces as a ClassCastException where
        // the result is assigned.
        Field x = o.getClass().getDeclaredField(name);
        x.setAccessible(true);
        return (T) x.get(o);
    }

    static String text(Object o, String name) throws Exception {
        Object c = f(o, name);
        // Anything that is not a JLabel is cast to AbstractButton, so a field of any other type
        // throws here.
        return c instanceof JLabel ? ((JLabel) c).getText() : ((AbstractButton) c).getText();
    }

    static void click(Object button) {
        // invokeLater rather than edt(), so a modal dialog the click opens does not hold the test
        // thread; the test then finds the dialog with shown() and closes it.
        SwingUtilities.invokeLater(((AbstractButton) button)::doClick);
    }

    static JDLoginJFrame start() throws Exception {
        // main runs on the test thread and the frame may appear later, so the first showing
        // JDLoginJFrame is polled for.
        JDLoginJFrame.main(new String[0]);
        return waitFor(() -> {
            for (Frame w : Frame.getFrames()) {
                if (w instanceof JDLoginJFrame && w.isShowing()) {
                    return (JDLoginJFrame) w;
                }
            }
            return null;
        });
    }

    /** The component a showing dialog holds first, of the given type (option pane, chooser). */
    static <T> T shown(Class<T> type) throws Exception {
        return waitFor(() -> {
            for (Window w : Window.getWindows()) {
                // Looks only at the first child of each showing JDialog's content pane, and
                // returns the first dialog whose child has the wanted type.
                if (w.isShowing() && w instanceof JDialog && type.isInstance(((JDialog) w).getContentPane().getComponent(0))) {
                    return type.cast(((JDialog) w).getContentPane().getComponent(0));
                }
            }
            return null;
        });
    }

    /** Closes the showing option pane and gives its message. */
    static Object closeMessage() throws Exception {
        JOptionPane p = shown(JOptionPane.class);
        return edt(() -> {
            // Disposing the dialog ends the modal call that opened it, so the asynchronous click
            // that showed it can finish; the message is still readable afterwards.
            SwingUtilities.getWindowAncestor(p).dispose();
            return p.getMessage();
        });
    }

    @Test
    void windowShowsLabelsImageEnglishAndStoredPath() throws Exception {
        // Stored before start() so the new window can fill the license field from it.
        node().put(BrivoLioPrefs.LICPATH, "/lic/a.azdlic");
        JDLoginJFrame fr = start();
        edt(() -> {
            assertEquals("Login", fr.getTitle());
            assertEquals("Password:", text(fr, "jLabel1"));
            assertEquals("Change password", text(fr, "jButton3"));
            assertNotNull(((JLabel) f(fr, "jLabelImage")).getIcon());
            assertEquals("English", ((JComboBox<?>) f(fr, "jComboBoxLanguage")).getSelectedItem());
            assertEquals("/lic/a.azdlic", ((JTextField) f(fr, "jTextFieldLicenseFile")).getText());
            return null;
        });
    }

    @Test
    void czechRelabelsWindowAndDialogAndIsStored() throws Exception {
        JDLoginJFrame fr = start();
        JComboBox<?> combo = f(fr, "jComboBoxLanguage");
        JDialog dlg = f(fr, "passChange");
        edt(() -> {
            // Selecting the item relabels the frame and the password-change dialog within this
            // same event-thread task, so the asserts below see the Czech texts at once.
            combo.setSelectedItem("Czech");
            assertEquals("P\u0159ihl\u00e1\u0161en\u00ed", fr.getTitle());
            assertEquals("Heslo:", text(fr, "jLabel1"));
            assertEquals("Zm\u011bna hesla", dlg.getTitle());
            assertEquals("Zru\u0161it", text(dlg, "jButtonCancel"));
            assertEquals("Czech", node().get(BrivoLioPrefs.LANG, null));
            return null;
        });
        // No license path is stored here, so login is refused, and the message comes in Czech.
        click(f(fr, "jButton2"));
        assertEquals("Neplatn\u00fd licen\u010dn\u00ed soubor nebo heslo.", closeMessage());
        // After the switch to Czech, JDAppInfo reports language 1.
        assertEquals(1, JDAppInfo.getLanguage());
        edt(() -> {
            combo.setSelectedItem("English");
            assertEquals("Password:", text(fr, "jLabel1"));
            assertEquals("Cancel", text(dlg, "jButtonCancel"));
            assertEquals("English", node().get(BrivoLioPrefs.LANG, null));
            return null;
        });
    }

    @Test
    void chooserFiltersAzdlicAndPathIsStored(@TempDir File dir) throws Exception {
        File lic = new File(dir, "a.azdlic");
        JDLoginJFrame fr = start();
        click(f(fr, "jButton1"));
        JFileChooser ch = shown(JFileChooser.class);
        edt(() -> {
            // The active filter must be a FileNameExtensionFilter allowing only azdlic; any other
            // filter type fails with a ClassCastException.
            assertArrayEquals(new String[] {"azdlic"}, ((FileNameExtensionFilter) ch.getFileFilter()).getExtensions());
            // lic is never written to disk; the approval only needs the selected File.
            ch.setSelectedFile(lic);
            ch.approveSelection();
            return null;
        });
        JTextField path = f(fr, "jTextFieldLicenseFile");
        // The path reaches the field after the chooser returns inside the asynchronous click, so
        // it is polled for.
        waitFor(() -> lic.getAbsolutePath().equals(path.getText()));
        assertEquals(lic.getAbsolutePath(), node().get(BrivoLioPrefs.LICPATH, null));
    }

    @Test
    void loginIsRefusedAndClearsPassword() throws Exception {
        node().put(BrivoLioPrefs.LICPATH, "/lic/a.azdlic");
        JDLoginJFrame fr = start();
        JPasswordField pw = f(fr, "jPasswordField1");
        edt(() -> {
            pw.setText("secret");
            return null;
        });
        click(f(fr, "jButton2"));
        assertEquals(INVALID, closeMessage());
        // The refusal empties the password field, polled because the click runs asynchronously.
        waitFor(() -> pw.getPassword().length == 0);
        // Only one frame is showing after the refusal: the login window itself.
        assertEquals(1, edt(() -> Arrays.stream(Frame.getFrames()).filter(Frame::isShowing).count()));
        // As with autologin: a frame not yet shown appears after a refused login().
        JDLoginJFrame hidden = edt(() -> new JDLoginJFrame(new String[0]));
        // login() shows a modal message, so it is queued rather than run through edt().
        SwingUtilities.invokeLater(hidden::login);
        assertEquals(INVALID, closeMessage());
        // The hidden frame becomes visible only after the refusal message is closed.
        waitFor(hidden::isShowing);
    }

    @Test
    void changePasswordDialogRefusesAndCancelCloses() throws Exception {
        node().put(BrivoLioPrefs.LICPATH, "/lic/a.azdlic");
        JDLoginJFrame fr = start();
        JDialog dlg = f(fr, "passChange");
        click(f(fr, "jButton3"));
        waitFor(dlg::isShowing);
        // The dialog receives the license path that the frame loaded from Preferences.
        assertEquals("/lic/a.azdlic", f(dlg, "licFile"));
        edt(() -> {
            ((JPasswordField) f(dlg, "jPasswordFieldOld")).setText("old");
            return null;
        });
        click(f(dlg, "jButtonOk"));
        assertEquals(INVALID, closeMessage());
        // A refused change leaves the dialog open; only Cancel closes it.
        assertTrue(edt(dlg::isShowing));
        click(f(dlg, "jButtonCancel"));
        waitFor(() -> !dlg.isShowing());
    }

    @Test
    void storedLanguageRestoredOnExactMatchOnly() throws Exception {
        node().put(BrivoLioPrefs.LANG, "Czech");
        JDLoginJFrame fr = start();
        assertEquals("Czech", edt(((JComboBox<?>) f(fr, "jComboBoxLanguage"))::getSelectedItem));
        assertEquals("Heslo:", edt(() -> text(fr, "jLabel1")));
        // The first window is disposed directly, so start() finds the second; the node is not
        // cleared, and the next put just replaces the stored language.
        closeWindows();
        node().put(BrivoLioPrefs.LANG, "czech");
        JDLoginJFrame en = start();
        assertEquals("English", edt(((JComboBox<?>) f(en, "jComboBoxLanguage"))::getSelectedItem));
        // A stored name that matches no item exactly falls back to English and is left as stored,
        // not overwritten.
        assertEquals("czech", node().get(BrivoLioPrefs.LANG, null));
    }
}
