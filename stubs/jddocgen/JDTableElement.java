// Small replacement for the missing jddocgen library: only what this project's code calls.
package jddocgen;

/**
 * Table cell: the image dir + fileName with text as its alt text, or only text when fileName is
 * null or empty.
 */
public class JDTableElement {
    final String dir;
    final String fileName;
    final String text;

    public JDTableElement(String dir, String fileName, String text) {
        this.dir = dir == null ? "" : dir;
        this.fileName = fileName;
        this.text = text == null ? "" : text;
    }

    boolean isImage() {
        return fileName != null && !fileName.isEmpty();
    }
}
