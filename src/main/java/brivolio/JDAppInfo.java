package brivolio;

import java.awt.Image;
import java.io.InputStream;

import javax.swing.ImageIcon;

import JDIcons.JDIcons_2;
import meltelor.MelteLor;
import valvozo.JDSwVersion;

/**
 * Application information: language, licence, resources and version.
 * <p>
 * The licence check here is a STAND-IN that always refuses: no licence file or key exists for it,
 * so isValid() is always false. Without a loaded licence the default licence has privilege level 0.
 */
public class JDAppInfo {

    /** The licence; the default one has privilege level 0. */
    public static class Licence {
        public int getPrivLev() {
            return 0;
        }
    }

    /** 0 English, 1 Czech. */
    private static int language = 0;
    private static final Licence lic = new Licence();

    /** Stores the language; the licence check stand-in refuses every licence and password. */
    public static void init(String licFile, String pass, int lang) {
        language = lang;
    }

    public static boolean isValid() {
        return false;
    }

    public static boolean isInExpirationWarningPeriod() {
        return false;
    }

    public static int getExpireTimeInDays() {
        return 0;
    }

    public static JDUpdater getUpdater() {
        return null;
    }

    /** Starts the application. */
    public static void run(String[] args) {
        MelteLor.main(args);
    }

    public static Image getAppIcon() {
        ImageIcon icon = JDIcons_2.createImageIcon("diagexploer_LS06.png");
        return icon == null ? null : icon.getImage();
    }

    public static boolean isAutologin() {
        return false;
    }

    public static String getAutopass() {
        return "";
    }

    public static int getLanguage() {
        return language;
    }

    public static Licence getLic() {
        return lic;
    }

    /** A resource at the root of the class path; null when absent. */
    public static InputStream getResourceAsStream(String name) {
        return JDAppInfo.class.getResourceAsStream("/" + name);
    }

    public static boolean isUseInternalCfg() {
        return false;
    }

    public static JDSwVersion getSwVersion() {
        return new JDSwVersion("MelteLor", MelteLor.VERSION_MAJOR, MelteLor.VERSION_MINOR, 0, "", "");
    }
}
