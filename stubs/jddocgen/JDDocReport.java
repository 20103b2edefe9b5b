// Small replacement for the missing jddocgen library: only what this project's code calls.
package jddocgen;

/**
 * Document with report data; the data is kept, not printed.
 */
public class JDDocReport extends JDDoc {
    private final String reportName;
    private final String reporterName;
    private final String docName;
    private final String author;

    public JDDocReport(String reportName, String reporterName, String docName, String author) {
        this.reportName = reportName;
        this.reporterName = reporterName;
        this.docName = docName;
        this.author = author;
    }

    public String getReportName() {
        return reportName;
    }

    public String getReporterName() {
        return reporterName;
    }

    public String getDocName() {
        return docName;
    }

    public String getAuthor() {
        return author;
    }
}
