// A small replacement for the missing autoupdater library: only what the code calls.
package autoupdater;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import valvozo.JDSwVersion;

/**
 * Reads the version out of an update file's name, e.g. MelteLor_1_1_0.zip gives MelteLor 1.1.0.
 */
public class JDUpdateFileNameParser {

    /** name_major_minor_fix, then ".zip" in any case; the name may hold '_' or be empty. */
    private static final Pattern NAME = Pattern.compile("(?:(.*)_)?(\\d{1,9})_(\\d{1,9})_(\\d{1,9})(?:\\.zip)?",
            Pattern.CASE_INSENSITIVE);

    /** @return the version, or null when the name does not end in three numbers */
    public static JDSwVersion parse(String fileName) {
        Matcher m = NAME.matcher(fileName);
        if (!m.matches()) {
            return null;
        }
        return new JDSwVersion(m.group(1) == null ? "" : m.group(1), Integer.parseInt(m.group(2)),
                Integer.parseInt(m.group(3)), Integer.parseInt(m.group(4)), "", "");
    }
}
