/*
 * Password-change dialog: changeLocale fills its labels from the brivolio bundle and must run
 * before OK is pressed, since the OK handler reads the bundle it loads. OK passes the license
 * path, the old password and the language code to JDAppInfo.init and then asks isValid; in the
 * shown JDAppInfo that always returns false, so OK always shows the invalid-login text and leaves
 * the dialog open. Cancel and the window's close box dispose the dialog.
 */
package brivolio;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.SwingConstants;

/**
 * Password change dialog of the login window: old, new and repeated password. OK checks the
 * license file with the old password through JDAppInfo; a refused check shows the invalid-login
 * text. Labels are set by changeLocale.
 */
public class JFrameChangePassword extends JDialog {
    /**
     * Empty until setLicFile supplies the path from the login window.
     */
    private String licFile = "";
    /** The code passed to JDAppInfo.init: 0 for English, 1 for Czech. */
    private int lang = 0;
    /**
     * Null until changeLocale runs; pressing OK before that throws.
     */
    private ResourceBundle bundle;

    public JFrameChangePassword(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
    }

    private void initComponents() {
        jLabelOld = new JLabel();
        jLabelNew = new JLabel();
        jLabelRepeat = new JLabel();
        jPasswordFieldOld = new JPasswordField();
        jPasswordFieldNew = new JPasswordField();
        jPasswordFieldRepeat = new JPasswordField();
        jButtonOk = new JButton();
        jButtonCancel = new JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setResizable(false);
        // Right-aligned labels put their text against the password fields in the next column.
        jLabelOld.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabelNew.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabelRepeat.setHorizontalAlignment(SwingConstants.RIGHT);

        jButtonOk.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonOkActionPerformed(evt);
            }
        });
        jButtonCancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                dispose();
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setAutoCreateGaps(true);
        layout.setAutoCreateContainerGaps(true);
        // Labels form a right-aligned column beside a left-aligned column of fields, and the
        // button row is aligned to the right edge.
        layout.setHorizontalGroup(layout.createParallelGroup(Alignment.TRAILING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(Alignment.TRAILING)
                    .addComponent(jLabelOld)
                    .addComponent(jLabelNew)
                    .addComponent(jLabelRepeat))
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jPasswordFieldOld, GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE)
                    .addComponent(jPasswordFieldNew)
                    .addComponent(jPasswordFieldRepeat)))
            .addGroup(layout.createSequentialGroup()
                .addComponent(jButtonOk)
                .addComponent(jButtonCancel))
        );
        // OK and Cancel both get the width of the wider one, so captions of different lengths
        // still give equal buttons.
        layout.linkSize(SwingConstants.HORIZONTAL, jButtonOk, jButtonCancel);
        // Each label shares a baseline with its field; an 18-pixel gap separates the fields from
        // the buttons.
        layout.setVerticalGroup(layout.createSequentialGroup()
            .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                .addComponent(jLabelOld)
                .addComponent(jPasswordFieldOld))
            .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                .addComponent(jLabelNew)
                .addComponent(jPasswordFieldNew))
            .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                .addComponent(jLabelRepeat)
                .addComponent(jPasswordFieldRepeat))
            .addGap(18)
            .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                .addComponent(jButtonOk)
                .addComponent(jButtonCancel))
        );
    }

    /**
     * Checks the license with the old password. The licence check always refuses, so no license
     * is ever rewritten with the new password.
     */
    private void jButtonOkActionPerformed(ActionEvent evt) {
        // The password array is turned into a String for init; the language code comes from the
        // last changeLocale call.
        JDAppInfo.init(licFile, new String(jPasswordFieldOld.getPassword()), lang);
        if(!JDAppInfo.isValid()){
            // The key belongs to the login window's texts and is reused here for the refusal
            // message.
            JOptionPane.showMessageDialog(this, bundle.getString("JDLoginJFrame._invalid"), "", JOptionPane.PLAIN_MESSAGE);
        }
    }

    /** The license file path as typed in the login window. */
    public void setLicFile(String path) {
        licFile = path;
    }

    /**
     * Relabels the dialog: "Czech" selects the Czech bundle, anything else the base (English) one.
     */
    public void changeLocale(String language) {
        // A null language throws here, since equals is called on it.
        if(language.equals("Czech")) {
            lang = 1;
            bundle = ResourceBundle.getBundle("brivolio/Bundle", Locale.forLanguageTag("cs-CZ"));
        } else {
            lang = 0;
            // Locale.ROOT asks for the base bundle directly, which holds the English texts.
            bundle = ResourceBundle.getBundle("brivolio/Bundle", Locale.ROOT);
        }
        setTitle(bundle.getString("JFrameChangePassword.title"));
        jLabelOld.setText(bundle.getString("JFrameChangePassword.jLabelOld.text"));
        jLabelNew.setText(bundle.getString("JFrameChangePassword.jLabelNew.text"));
        jLabelRepeat.setText(bundle.getString("JFrameChangePassword.jLabelRepeat.text"));
        jButtonOk.setText(bundle.getString("JFrameChangePassword.jButtonOk.text"));
        jButtonCancel.setText(bundle.getString("JFrameChangePassword.jButtonCancel.text"));
        // pack runs after the texts are set, so the dialog fits the new caption widths, and it is
        // then recentered on its owner.
        pack();
        setLocationRelativeTo(getOwner());
    }

    private JButton jButtonCancel;
    private JButton jButtonOk;
    private JLabel jLabelNew;
    private JLabel jLabelOld;
    private JLabel jLabelRepeat;
    private JPasswordField jPasswordFieldNew;
    private JPasswordField jPasswordFieldOld;
    private JPasswordField jPasswordFieldRepeat;
}
