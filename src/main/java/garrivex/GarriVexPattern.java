package garrivex;

import java.util.Locale;

/**
 * A filter pattern: a text is accepted when it contains the pattern, ignoring case. An empty
 * pattern accepts everything.
 */
public class GarriVexPattern {
    private final String pattern;

    public GarriVexPattern(String pattern) {
        this.pattern = pattern == null ? "" : pattern.toLowerCase(Locale.ROOT);
    }

    public boolean isAccepted(String text) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(pattern);
    }
}
