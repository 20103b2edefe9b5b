/*
 * Shows a login window where the user picks a language, a license file and a password, then checks
 * them through JDAppInfo and either starts the application or reports the failure. Saved
 * preferences prefill the path and language when the frame is built, and choosing a file or
 * language writes the value back. Each language change runs changeLocale, which swaps the bundle,
 * the JVM default locale, the chooser and option-pane strings and all labels. Login runs from the
 * button, from Enter in the password field, or from login() when main finds autologin enabled.
 */
package brivolio;

import JDIcons.JDIcons_2;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.plaf.nimbus.NimbusLookAndFeel;

import lorvovik.JDJFileChooser;

public class JDLoginJFrame extends JFrame {
        /**
         * Command-line arguments from main, passed on unchanged to JDAppInfo.run once a login
         * succeeds.
         */
        private String[] args;
        private BrivoLioPrefs prefs;
        /**
         * Stays false while the constructor fills and preselects the language box, so the
         * selection events fired then neither overwrite the saved language nor call changeLocale
         * before the frame is ready.
         */
        private boolean initialized;
        /**
         * Bundle for the chosen language, assigned only by changeLocale; the failed-login message
         * reads it, which works because the constructor calls changeLocale before any login can
         * run.
         */
        ResourceBundle bundle;
    /**
     * Creates new form JDLoginJFrame
     */
    public JDLoginJFrame(String[] args) {
        this.args = args;
        // Built before initComponents and changeLocale because changeLocale ends by relabelling
        // this dialog, so it must exist when the constructor calls changeLocale.
        passChange = new JFrameChangePassword(this,true);
        initComponents();
        jLabelImage.setBackground(new Color(0x5496));
        jLabelImage.setIcon(JDIcons_2.createImageIcon("diagexploer_LS06.png") );
        prefs = new BrivoLioPrefs();
        prefs.getPrefs().openPrefs();
        // Adding the first item to the empty box selects it and fires an action event, which the
        // listener ignores because initialized is still false; a saved language matching neither
        // item leaves English selected.
        jComboBoxLanguage.addItem("English");
        jComboBoxLanguage.addItem("Czech");
        jPasswordField1.requestFocus();
        String path = prefs.getPrefs().getValue(BrivoLioPrefs.LICPATH);
        jTextFieldLicenseFile.setText(path);
        String lang  = prefs.getPrefs().getValue(BrivoLioPrefs.LANG);
        // Selects the item whose text equals the saved language; setSelectedIndex fires the
        // listener, which again does nothing while initialized is false.
        for(int i=0; i<jComboBoxLanguage.getItemCount(); i++){
            if(lang.equals(jComboBoxLanguage.getItemAt(i).toString())){
                jComboBoxLanguage.setSelectedIndex(i);
            }
        }
        // From here on selection changes are saved and relabel the frame; the explicit
        // changeLocale call applies the restored language once, since the listener skipped it.
        initialized = true;
        changeLocale();

    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jLabelLanguage = new JLabel();
        jComboBoxLanguage = new JComboBox<>();
        jLabelLicense = new JLabel();
        jTextFieldLicenseFile = new JTextField();
        jButton1 = new JButton();
        jLabel1 = new JLabel();
        jPasswordField1 = new JPasswordField();
        jButton2 = new JButton();
        jButton3 = new JButton();
        jButton4 = new JButton();
        jLabelImage = new JLabel();

        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        // This local bundle shadows the field and gives only the first texts; changeLocale
        // replaces most of them right after construction.
        ResourceBundle bundle = ResourceBundle.getBundle("brivolio/Bundle"); // NOI18N
        setTitle(bundle.getString("JDLoginJFrame.title")); // NOI18N
        setResizable(false);

        jLabelLanguage.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabelLanguage.setText(bundle.getString("JDLoginJFrame.jLabelLanguage.text")); // NOI18N

        jComboBoxLanguage.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jComboBoxLanguageActionPerformed(evt);
            }
        });

        jLabelLicense.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabelLicense.setText(bundle.getString("JDLoginJFrame.jLabelLicense.text")); // NOI18N

        jTextFieldLicenseFile.setText(bundle.getString("JDLoginJFrame.jTextFieldLicenseFile.text")); // NOI18N
        jTextFieldLicenseFile.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jTextFieldLicenseFileActionPerformed(evt);
            }
        });

        jButton1.setText(bundle.getString("JDLoginJFrame.jButton1.text")); // NOI18N
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        jLabel1.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel1.setText(bundle.getString("JDLoginJFrame.jLabel1.text")); // NOI18N

        jPasswordField1.setText(bundle.getString("JDLoginJFrame.jPasswordField1.text")); // NOI18N
        jPasswordField1.setFocusCycleRoot(true);
        jPasswordField1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jPasswordField1ActionPerformed(evt);
            }
        });

        jButton2.setText(bundle.getString("JDLoginJFrame.jButton2.text")); // NOI18N
        jButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        jButton3.setText(bundle.getString("JDLoginJFrame.jButton3.text")); // NOI18N
        jButton3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });

        jButton4.setText(bundle.getString("JDLoginJFrame.jButton4.text")); // NOI18N
        jButton4.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton4ActionPerformed(evt);
            }
        });

        jLabelImage.setText(bundle.getString("JDLoginJFrame.jLabelImage.text")); // NOI18N
        jLabelImage.setOpaque(true);

        // The image spans the top at 535 by 151 pixels; below it a right-aligned label column sits
        // beside the language box, the license path with its browse button and the password field,
        // with the three action buttons at the bottom right.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(Alignment.TRAILING, false)
                            .addComponent(jLabel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jLabelLicense, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jLabelLanguage, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(jComboBoxLanguage, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                                .addComponent(jTextFieldLicenseFile)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(jButton1))
                            .addComponent(jPasswordField1)))
                    .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addComponent(jButton4)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(jButton3)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(jButton2)))
                .addContainerGap())
            .addComponent(jLabelImage, GroupLayout.PREFERRED_SIZE, 535, GroupLayout.PREFERRED_SIZE)
        );

        // The exit, password-change and login buttons share one width, so their differing texts do
        // not give them different sizes.
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {jButton2, jButton3, jButton4});

        layout.setVerticalGroup(layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jLabelImage, GroupLayout.PREFERRED_SIZE, 151, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabelLanguage)
                    .addComponent(jComboBoxLanguage, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jTextFieldLicenseFile, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jButton1)
                    .addComponent(jLabelLicense))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(jPasswordField1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jButton2)
                    .addComponent(jButton3)
                    .addComponent(jButton4))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void jButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        JFileChooser openDialog = new JFileChooser();
        openDialog.setLocale(Locale.UK);
        // The filter offers .azdlic files, and the UK locale is set on this chooser only.
        openDialog.setFileFilter(new FileNameExtensionFilter("license file","azdlic"));
        try{
            // Starts in the folder of the current path when that folder exists. For the default
            // "/" the parent is null, the call throws NullPointerException, and the catch leaves
            // the chooser at its own default folder.
            String licFilePath = jTextFieldLicenseFile.getText();
            File f = new File(licFilePath);
            if(f.getParentFile().exists()){
                openDialog.setCurrentDirectory(f.getParentFile());
            }
        }catch(Exception e){
            //pass
        }
        int res = openDialog.showOpenDialog(this);
        // Only an approved choice updates the field and the saved license path, both with the
        // absolute path; cancel changes nothing.
        if(res == JFileChooser.APPROVE_OPTION){
            jTextFieldLicenseFile.setText(openDialog.getSelectedFile().getAbsolutePath());
            prefs.getPrefs().setValue(BrivoLioPrefs.LICPATH, openDialog.getSelectedFile().getAbsolutePath());
        }
    }//GEN-LAST:event_jButton1ActionPerformed

    private void jTextFieldLicenseFileActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jTextFieldLicenseFileActionPerformed
    }//GEN-LAST:event_jTextFieldLicenseFileActionPerformed

    private void jComboBoxLanguageActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jComboBoxLanguageActionPerformed
        System.out.println("locale changed");
        // Events fired while the constructor fills the box are ignored; after that a change is
        // saved under LANG and relabels the frame at once.
        if(initialized){
            if(jComboBoxLanguage.getSelectedItem() != null){
            prefs.getPrefs().setValue(BrivoLioPrefs.LANG, jComboBoxLanguage.getSelectedItem().toString());
            }
            changeLocale();
        }

    }//GEN-LAST:event_jComboBoxLanguageActionPerformed

    private void jButton4ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton4ActionPerformed
        // Ends the JVM with status 0, skipping the license check.
        System.exit(0);
    }//GEN-LAST:event_jButton4ActionPerformed

    private void jButton2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton2ActionPerformed
        // Login reads path, password and language straight from the form, so setPass followed by
        // login works without the frame ever being shown.
        String license = jTextFieldLicenseFile.getText();
        String pass = new String(jPasswordField1.getPassword());
        // The box always holds two items and the first addItem selected one, so getSelectedItem is
        // not null here.
        String language = jComboBoxLanguage.getSelectedItem().toString();
        // The language reaches JDAppInfo as a code: "Czech" gives 1 with cs-CZ as default locale,
        // any other text gives 0 with English.
        int lang = 0;
        
        if(language.equals("Czech")){
            lang = 1;
            Locale.setDefault(Locale.forLanguageTag("cs-CZ"));
        }else{
            Locale.setDefault(Locale.ENGLISH);
        }
        JDAppInfo.init(license, pass, lang);
        // On a valid license the expiry warning shows if due, then an optional updater runs, and
        // only then is the frame hidden and the application started with the original arguments.
        if(JDAppInfo.isValid()){
            if(JDAppInfo.isInExpirationWarningPeriod()){
                // Loaded after the default locale was set above, so the warning follows the chosen
                // language.
                ResourceBundle bundle = ResourceBundle.getBundle("brivolio/Bundle");
                String base = bundle.getString("JDLoginJFrame._txtLicExp");
                // The bundle text is used as a String.format pattern with the remaining day count
                // as its single argument.
                String locStr = String.format(base, JDAppInfo.getExpireTimeInDays());
                JOptionPane.showMessageDialog(this, locStr, bundle.getString("JDLoginJFrame._txtLicWarnTitle"),JOptionPane.INFORMATION_MESSAGE);
            }
            JDUpdater appUpdater = JDAppInfo.getUpdater();
            if(appUpdater != null){
                appUpdater.update();
            }
            setVisible(false);
            JDAppInfo.run(args);
        }else{
            // Uses the field bundle set by changeLocale, not the locale chosen just above.
            JOptionPane.showMessageDialog(rootPane, bundle.getString("JDLoginJFrame._invalid"), "", JOptionPane.PLAIN_MESSAGE);
            // Only the password is cleared after a failed check. The license path stays for the
            // next attempt, in the frame shown even when autologin kept it hidden.
            jPasswordField1.setText("");
            setVisible(true);
        }
    }//GEN-LAST:event_jButton2ActionPerformed

    private void jButton3ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton3ActionPerformed
        // The dialog is set not to be blocked by application-modal dialogs and receives the
        // license path currently in the field before it is shown.
        passChange.setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
        passChange.setLicFile(jTextFieldLicenseFile.getText());
        passChange.setVisible(true);
    }//GEN-LAST:event_jButton3ActionPerformed

    private void jPasswordField1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jPasswordField1ActionPerformed
        // Enter in the password field runs the same login as the button.
        jButton2ActionPerformed(evt);
    }//GEN-LAST:event_jPasswordField1ActionPerformed

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        
        try {
            // Nimbus with its default font replaced by Arial Unicode MS 12 pt; if Nimbus is
            // unsupported the error is logged and the platform default look and feel stays.
            UIManager.setLookAndFeel(new NimbusLookAndFeel(){

                @Override
                public UIDefaults getDefaults() {
                    UIDefaults ret= super.getDefaults();
                    Font f= new Font("Arial Unicode MS",Font.PLAIN,12);
                    ret.put("defaultFont",f);
                    return ret;
                }

            });
        } catch (UnsupportedLookAndFeelException ex) {
            Logger.getLogger(JDLoginJFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        //</editor-fold>

        new BrivoLioPrefs();

        /* Create and display the form */
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                // The display language and country are captured before the default locale changes,
                // so both prints show the locale the JVM started with.
                java.util.Locale locale = java.util.Locale.getDefault(); 
                String lang = locale.getDisplayLanguage(); 
                String country = locale.getDisplayCountry();
                Locale.setDefault(Locale.ENGLISH);
                System.out.println("lang:" + lang + " country:" + country);
                // The default ends as cs-CZ here, so initComponents resolves its bundle for that
                // locale; the constructor's changeLocale then sets it again from the restored
                // selection.
                java.util.Locale.setDefault(java.util.Locale.forLanguageTag("cs-CZ"));
                
                System.out.println("lang:" + lang + " country:" + country);
                JDLoginJFrame loginFrame =  new JDLoginJFrame(args);
                loginFrame.setIconImage(JDAppInfo.getAppIcon());
                loginFrame.setLocationRelativeTo(null);
                // With autologin the frame is shown only after a failed check, with the
                // invalid-login message.
                if(JDAppInfo.isAutologin()) {
                    // The stored autologin password goes into the field and login runs the same
                    // check as the button, on the event thread.
                    loginFrame.setPass(JDAppInfo.getAutopass());
                    loginFrame.login();
                } else {
                    loginFrame.setVisible(true);

                }
            }
        });
    }
    private void changeLocale(){
        // Starts from the default-locale bundle, kept only if the selection is neither item; Czech
        // and English each replace it with a fixed locale.
        bundle = ResourceBundle.getBundle("brivolio/Bundle");        
        if(jComboBoxLanguage.getSelectedItem().equals("Czech")) {
            // Czech also switches the Swing file-chooser and option-pane strings and makes cs-CZ
            // the JVM default locale.
            bundle = ResourceBundle.getBundle("brivolio/Bundle", Locale.forLanguageTag("cs-CZ"));
            JDJFileChooser.setCsLocale2FileChooser();
            JDJFileChooser.setCsLocale2OptionPane();
            java.util.Locale.setDefault(java.util.Locale.forLanguageTag("cs-CZ"));
            
        } else if(jComboBoxLanguage.getSelectedItem().equals("English")) {      
            // Locale.ROOT selects the base bundle, while the JVM default becomes English and the
            // Swing strings return to their defaults.
            bundle = ResourceBundle.getBundle("brivolio/Bundle", Locale.ROOT);
            JDJFileChooser.setDefaulrLocale2OptionPane();
            JDJFileChooser.setDefaultLocale2FileChooser();
            Locale.setDefault(Locale.ENGLISH);
        }
        // Relabels title, labels and buttons; the image label, license path and password keep
        // their contents.
        setTitle(bundle.getString("JDLoginJFrame.title"));
        jLabelLanguage.setText((bundle.getString("JDLoginJFrame.jLabelLanguage.text"))); // NOI18N
        jLabelLicense.setText(bundle.getString("JDLoginJFrame.jLabelLicense.text"));
        jButton1.setText(bundle.getString("JDLoginJFrame.jButton1.text"));
        jLabel1.setText( bundle.getString("JDLoginJFrame.jLabel1.text"));
        jButton2.setText( bundle.getString("JDLoginJFrame.jButton2.text"));
        jButton3.setText( bundle.getString("JDLoginJFrame.jButton3.text"));
        jButton4.setText( bundle.getString("JDLoginJFrame.jButton4.text"));
        // The password-change dialog receives the item text, "Czech" or "English", to relabel
        // itself the same way.
        passChange.changeLocale(jComboBoxLanguage.getSelectedItem().toString());
    }
    
    /**
     * Fills the password field; main pairs it with login for autologin.
     */
    public void setPass(String pass){
        jPasswordField1.setText(pass);
    }
    /**
     * Runs the login handler with a null event, which the handler never reads.
     */
    public void login(){
        jButton2ActionPerformed(null);
    }
    /**
     * Password-change dialog created once with this frame in the constructor and reused by every
     * click on the change-password button.
     */
    private JFrameChangePassword passChange;
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton jButton1;
    private JButton jButton2;
    private JButton jButton3;
    private JButton jButton4;
    private JComboBox jComboBoxLanguage;
    private JLabel jLabel1;
    private JLabel jLabelImage;
    private JLabel jLabelLanguage;
    private JLabel jLabelLicense;
    private JPasswordField jPasswordField1;
    private JTextField jTextFieldLicenseFile;
    // End of variables declaration//GEN-END:variables
    
}
