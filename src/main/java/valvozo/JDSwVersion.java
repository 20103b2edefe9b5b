/*
 * Holds a software name, a three-part version number, an info text and a license name, compares
 * versions numerically and formats them as dotted or underscored strings.
 */
package valvozo;

public class JDSwVersion {

    String swName;
    int major;
    int minor;
    int fix;
    String info;
    String licSwName;

    public JDSwVersion(String swName, int major, int minor, int fix, String info, String licSwName) {
        this.swName = swName;
        this.major = major;
        this.minor = minor;
        this.fix = fix;
        this.info = info;
        this.licSwName = licSwName;
    }

    /**
     * Name, info and license name become empty strings.
     */
    public JDSwVersion(int major, int minor, int fix) {
        this("", major, minor, fix, "", "");
    }

    /**
     * @return 0 if equal 1 if this > version -1 if this < version
     */
    public int compareTo(JDSwVersion version) {
        // Compares major, then minor, then fix, and decides at the first part that differs. For
        // example, 1.2.3 against 1.3.0 gives -1 from the minor part, and 2.0.0 against 1.9.9 gives
        // 1. Names and info are not compared.
        int res;

        if (major == version.major) {
            if (minor == version.minor) {
                if (fix == version.fix) {
                    res = 0;
                } else if (fix > version.fix) {
                    res = 1;
                } else {
                    res = -1;
                }
            } else if (minor > version.minor) {
                res = 1;
            } else {
                res = -1;
            }
        } else if (major > version.major) {
            res = 1;
        } else {
            res = -1;
        }
        return res;
    }

    public String getVersion() {
        return "" + major + "." + minor + "." + fix;
    }

    public String getVersion4Update() {
        // The same numbers joined by underscores, for example 1_2_3.
        return "" + major + "_" + minor + "_" + fix;
    }

    public String getInfo() {
        return info;
    }

    public String getLicSwName() {
        return licSwName;
    }

    public String getVersionAndInfo() {
        // Dotted version, a space, then info; with empty info a trailing space remains.
        return "" + major + "." + minor + "." + fix + " " + info;
    }

    public String getName() {
        return swName;
    }

    public String getNameAndVersion() {
        return getName() + " " + getVersion();
    }
}
