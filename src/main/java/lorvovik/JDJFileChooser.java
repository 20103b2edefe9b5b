/*
 * Offers a file chooser opened at a given directory, plus static switches that write Czech texts
 * into the global UIManager defaults or take them out again. Each switch walks one key-and-text
 * table and writes a value for every key in it: the Czech text, or null to drop the override.
 * Because UIManager is shared by the whole application, a switch changes the texts of every
 * chooser or option pane that later reads these keys, not only those of this class. The file
 * chooser and option pane tables are switched independently, so the two can show different
 * languages.
 */
package lorvovik;

import javax.swing.JFileChooser;
import javax.swing.UIManager;

/**
 * File chooser of the application; the static methods switch the texts of choosers and option
 * panes created afterwards between Czech and the look and feel's defaults.
 */
public class JDJFileChooser extends JFileChooser {

    /** Czech texts of the file chooser, key and text. */
    private static final String[][] CS_FILECHOOSER = {
        {"FileChooser.openButtonText", "Otev\u0159\u00edt"},
        {"FileChooser.saveButtonText", "Ulo\u017eit"},
        {"FileChooser.cancelButtonText", "Zru\u0161it"},
        {"FileChooser.updateButtonText", "Aktualizovat"},
        {"FileChooser.helpButtonText", "N\u00e1pov\u011bda"},
        {"FileChooser.directoryOpenButtonText", "Otev\u0159\u00edt"},
        {"FileChooser.openButtonToolTipText", "Otev\u0159\u00edt vybran\u00fd soubor"},
        {"FileChooser.saveButtonToolTipText", "Ulo\u017eit vybran\u00fd soubor"},
        {"FileChooser.cancelButtonToolTipText", "Zav\u0159\u00edt dialog"},
        {"FileChooser.updateButtonToolTipText", "Aktualizovat obsah slo\u017eky"},
        {"FileChooser.helpButtonToolTipText", "N\u00e1pov\u011bda"},
        {"FileChooser.directoryOpenButtonToolTipText", "Otev\u0159\u00edt vybranou slo\u017eku"},
        {"FileChooser.openDialogTitleText", "Otev\u0159\u00edt"},
        {"FileChooser.saveDialogTitleText", "Ulo\u017eit"},
        {"FileChooser.lookInLabelText", "Hledat v:"},
        {"FileChooser.saveInLabelText", "Ulo\u017eit do:"},
        {"FileChooser.fileNameLabelText", "N\u00e1zev souboru:"},
        {"FileChooser.folderNameLabelText", "N\u00e1zev slo\u017eky:"},
        {"FileChooser.filesOfTypeLabelText", "Typ soubor\u016f:"},
        {"FileChooser.upFolderToolTipText", "O \u00farove\u0148 v\u00fd\u0161"},
        {"FileChooser.homeFolderToolTipText", "Domovsk\u00e1 slo\u017eka"},
        {"FileChooser.newFolderToolTipText", "Vytvo\u0159it novou slo\u017eku"},
        {"FileChooser.listViewButtonToolTipText", "Seznam"},
        {"FileChooser.detailsViewButtonToolTipText", "Podrobnosti"},
        {"FileChooser.acceptAllFileFilterText", "V\u0161echny soubory"},
        {"FileChooser.fileNameHeaderText", "N\u00e1zev"},
        {"FileChooser.fileSizeHeaderText", "Velikost"},
        {"FileChooser.fileDateHeaderText", "Zm\u011bn\u011bno"},
        {"FileChooser.newFolderErrorText", "Chyba p\u0159i vytv\u00e1\u0159en\u00ed slo\u017eky"}
    };

    /** Czech texts of the option pane, key and text. */
    private static final String[][] CS_OPTIONPANE = {
        {"OptionPane.yesButtonText", "Ano"},
        {"OptionPane.noButtonText", "Ne"},
        {"OptionPane.okButtonText", "OK"},
        {"OptionPane.cancelButtonText", "Zru\u0161it"},
        {"OptionPane.titleText", "Vyberte mo\u017enost"},
        {"OptionPane.messageDialogTitle", "Zpr\u00e1va"},
        {"OptionPane.inputDialogTitle", "Vstup"}
    };

    /**
     * The path is handed unchanged to JFileChooser, which decides what happens with a missing or
     * null directory.
     */
    public JDJFileChooser(String currentDirectoryPath) {
        super(currentDirectoryPath);
    }

    /** Puts the texts, or null (the look and feel's default) when cs is false. */
    private static void put(String[][] texts, boolean cs) {
        // Every key of the table is written on each call, so repeating a switch gives the same
        // result and a later call fully replaces an earlier one for those keys.
        for (String[] t : texts) {
            UIManager.put(t[0], cs ? t[1] : null);
        }
    }

    /**
     * Touches only the file chooser keys; option pane buttons keep whatever texts they had before.
     */
    public static void setCsLocale2FileChooser() {
        put(CS_FILECHOOSER, true);
    }

    /**
     * Touches only the option pane keys, such as the yes, no and cancel buttons and the dialog
     * titles.
     */
    public static void setCsLocale2OptionPane() {
        put(CS_OPTIONPANE, true);
    }

    /**
     * Writes null to each option pane key, undoing setCsLocale2OptionPane.
     */
    public static void setDefaulrLocale2OptionPane() {
        put(CS_OPTIONPANE, false);
    }

    /**
     * Writes null to each file chooser key, undoing setCsLocale2FileChooser.
     */
    public static void setDefaultLocale2FileChooser() {
        put(CS_FILECHOOSER, false);
    }
}
