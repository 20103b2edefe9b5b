// Small replacement for the missing jddocgen library: only what this project's code calls.
package jddocgen;

/**
 * Output of a document; JDDoc calls it depth-first, then end() once.
 */
public abstract class JDDocOut {

    /** a heading of the given level */
    protected abstract void heading(int level, String text);

    /** a paragraph, given as HTML */
    protected abstract void text(String html);

    /** a table */
    protected abstract void table(JDTable table);

    /** the children of the last heading follow */
    protected abstract void enter();

    /** the children of the last entered heading are done */
    protected abstract void leave();

    /** the document is done: write and close it */
    protected abstract void end();
}
