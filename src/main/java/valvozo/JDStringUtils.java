/*
 * Small string helpers that locate the first differing character, build repeated strings and give
 * a null-safe toString.
 */
package valvozo;

public class JDStringUtils {

    /**
     * Returns index which chars in strings are different
     *
     * @param st1
     * @param st2
     * @return index or -1 if there is no difference
     */
    public static final int findFirstDifference(String st1, String st2) {

        // For example, "abc" against "abd" gives 2, "ab" against "abc" gives 2 (the shorter
        // length), and equal strings give -1.
        int l1 = st1.length();
        int l2 = st2.length();
        int min = l1;
        if (l2 < l1) {
            min = l2;
        }

        for (int i = 0; i < min; i++) {
            char ch1 = st1.charAt(i);
            char ch2 = st2.charAt(i);
            if (ch1 != ch2) {
                return i;
            }
        }

        if (l1 == l2) {
            return -1;
        } else {
            return min;
        }
    }

    public static final int findFirstDifference4TableTree(String curr, String prev) {
        return -1;
    }

    /**
     * A zero or negative count gives an empty string; JDPath uses this to blank matching path
     * elements.
     */
    public static String spaces(int numberOfSpaces) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < numberOfSpaces; i++) {
            sb.append(" ");
        }
        return sb.toString();
    }

    public static String addString(int count, String add) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            sb.append(add);
        }
        return sb.toString();
    }

    /**
     * Returns fallBack for null, so the result is null only when fallBack is null or toString
     * returns null.
     */
    public static String objectToString(Object o, String fallBack) {
        if (o == null) {
            return fallBack;
        } else {
            return o.toString();
        }
    }

}
