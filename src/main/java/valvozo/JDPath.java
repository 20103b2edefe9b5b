/*
 * Splits a slash-separated path into its non-empty elements and offers three views of them: a
 * normalised string, a tree-table string that blanks the prefix shared with a previous path, and a
 * cursor that steps through the elements. The cursor state is currentElementIdx, which starts at
 * -1, before the first element.
 */
package valvozo;

import java.util.ArrayList;
import java.util.List;

public class JDPath {

    private static String DELIMITER = "/";
    private ArrayList<String> pathElements;
    private int currentElementIdx = -1;

    public JDPath(String path) {
        pathElements = new ArrayList<>();
        boolean done = false;
        int idx = 0;
        int lastIdx = 0;
        // Empty pieces from leading, trailing or doubled slashes are dropped, so "/a//b/" yields
        // [a, b] and "" yields no elements. After the last piece idx is -1 and the loop ends.
        while (!done) {
            idx = path.indexOf(DELIMITER, lastIdx);
            String pitem = null;
            if (idx == -1) {
                done = true;
                // add last sequence
                pitem = path.substring(lastIdx);
            } else {
                pitem = path.substring(lastIdx, idx);
            }
            // add item to path and set last idx
            if (pitem != null && !pitem.equals("")) {
                pathElements.add(pitem);
            }
            lastIdx = idx + DELIMITER.length();
        }
    }

    public String getLastItemInPath() {
        int idx = pathElements.size() - 1;
        if (idx >= 0) {
            return pathElements.get(idx);
        }
        return null;
    }

    @Override
    public String toString() {
        // The result always starts with one slash, so an empty path prints "/" and "a/b" prints
        // "/a/b".
        String res = "/";
        for (int i = 0; i < pathElements.size(); i++) {
            if (i == pathElements.size() - 1) {
                res += pathElements.get(i);
            } else {
                res += pathElements.get(i) + DELIMITER;
            }
        }
        return res;
    }

    public List<String> getPathElements() {
        // Returns the internal list itself, so changes made through it change this path.
        return pathElements;
    }

    /**
     * Returns path string in which the leading elements shared with the path
     * in parameter are replaced by spaces, the rest is written as "/element".
     */
    public String getPathString4TableTree(JDPath prevPath) {
        // firstDiff becomes true at the first element differing from prevPath and stays true. Only
        // an unbroken leading run of equal elements is blanked, each by its length plus one spaces
        // to cover the missing slash.
        boolean firstDiff = false;
        String res;
        // When prevPath is longer, the last element is written out even if it matches. With prev
        // /aaaaa/ddddd/bbbbb/ccccc/xxxx and this /aaaaa/ddddd/bbbbb/ccccc, the result is 18 spaces
        // then "/ccccc". In the other branch an identical path becomes all spaces.
        if (prevPath.pathElements.size() > pathElements.size()) {
            res = "";
            for (int i = 0; i < pathElements.size(); i++) {
                String currPathEle = pathElements.get(i);
                if (prevPath.pathElements.size() > i) {
                    String prevPathEle = prevPath.pathElements.get(i);
                    // last element is always written out
                    if (i == pathElements.size() - 1) {
                        res += "/" + currPathEle;
                    } else if (currPathEle.equals(prevPathEle) && !firstDiff) {
                        res += JDStringUtils.spaces(currPathEle.length() + 1);
                    } else {
                        firstDiff = true;
                        res += "/" + currPathEle;
                    }
                } else {
                    res += "/" + currPathEle;
                }
            }
        } else {
            res = "";
            for (int i = 0; i < pathElements.size(); i++) {
                String currPathEle = pathElements.get(i);
                if (prevPath.pathElements.size() > i) {
                    String prevPathEle = prevPath.pathElements.get(i);

                    if (currPathEle.equals(prevPathEle) && !firstDiff) {
                        res += JDStringUtils.spaces(currPathEle.length() + 1);
                    } else {
                        firstDiff = true;
                        res += "/" + currPathEle;
                    }
                } else {
                    // Elements beyond the end of prevPath are always written out, as with
                    // "/xxxx/yyyy" after 24 spaces in the second example in main.
                    res += "/" + currPathEle;
                }
            }
        }
        return res;
    }

    public String getCurrentElement() {
        // Advances the cursor and returns the element it now points at, or null once past the
        // last, so the first call returns element 0.
        if (currentElementIdx < pathElements.size() - 1) {
            currentElementIdx++;
            return pathElements.get(currentElementIdx);
        } else {
            return null;
        }
    }

    public void goToPrevElement() {
        // Can move back to -1, so the next getCurrentElement returns the first element again.
        if (currentElementIdx >= 0) {
            currentElementIdx--;
        }
    }

    public boolean isCurrentElementLastInPath() {
        // True right after the last element has been returned; for a path with no elements it is
        // true from the start.
        return currentElementIdx == pathElements.size() - 1;
    }

    public void resetCurrElement2First() {
        currentElementIdx = -1;
    }

    public static void main(String[] args) {

        JDPath path1 = new JDPath("/aaaaa/ddddd/bbbbb/ccccc/xxxx");
        JDPath path2 = new JDPath("/aaaaa/ddddd/bbbbb/ccccc/");

        String currEle = null;
        while ((currEle = path1.getCurrentElement()) != null) {
            System.out.println("Element:" + currEle);
        }

        String res = path2.getPathString4TableTree(path1);
        System.out.println("res = " + res);

        JDPath path11 = new JDPath("/aaaaa/ddddd/bbbbb/ccccc/");
        JDPath path21 = new JDPath("/aaaaa/ddddd/bbbbb/ccccc/xxxx/yyyy");

        String res1 = path21.getPathString4TableTree(path11);
        System.out.println("res = " + res1);
    }
}
