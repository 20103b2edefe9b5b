// Small replacement for the missing jddocgen library: only what this project's code calls.
package jddocgen;

/**
 * Document with report data; the callers pass placeholders, and nothing reads or prints them.
 */
public class JDDocReport extends JDDoc {

    public JDDocReport(String reportName, String reporterName, String docName, String author) {
    }
}
