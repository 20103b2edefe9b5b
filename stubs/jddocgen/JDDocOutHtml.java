// Small replacement for the missing jddocgen library: only what this project's code calls.
package jddocgen;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

/**
 * Writes the document as an HTML file in UTF-8; the file is (over)written at end(). Paragraphs and
 * text cells are HTML as given; headings, heads and image attributes are escaped.
 */
public class JDDocOutHtml extends JDDocOut {
    private final String fileName;
    private final StringBuilder sb = new StringBuilder();
    private String indent = "";

    public JDDocOutHtml(String fileName) {
        this.fileName = fileName;
        sb.append("<!DOCTYPE html>\n<html>\n<head><meta charset=\"UTF-8\"></head>\n<body>\n");
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private void line(String s) {
        sb.append(indent).append(s).append('\n');
    }

    @Override
    protected void heading(int level, String text) {
        line("<h" + level + ">" + esc(text) + "</h" + level + ">");
    }

    @Override
    protected void text(String html) {
        line("<p>" + html + "</p>");
    }

    @Override
    protected void table(JDTable table) {
        line("<table border=\"1\">");
        if (table.head != null) {
            StringBuilder r = new StringBuilder("<tr>");
            for (String h : table.head) {
                r.append("<th>").append(esc(h == null ? "" : h)).append("</th>");
            }
            line(r.append("</tr>").toString());
        }
        for (List<JDTableElement> row : table.rows) {
            StringBuilder r = new StringBuilder("<tr>");
            for (JDTableElement e : row) {
                r.append("<td>");
                if (e.isImage()) {
                    r.append("<img src=\"").append(esc(e.dir + e.fileName)).append("\" alt=\"").append(esc(e.text)).append("\">");
                } else {
                    r.append(e.text);
                }
                r.append("</td>");
            }
            for (int i = row.size(); i < table.columns; i++) {
                r.append("<td></td>");
            }
            line(r.append("</tr>").toString());
        }
        line("</table>");
    }

    @Override
    protected void enter() {
        line("<div style=\"margin-left:2em\">");
        indent += "  ";
    }

    @Override
    protected void leave() {
        indent = indent.substring(2);
        line("</div>");
    }

    @Override
    protected void end() {
        sb.append("</body>\n</html>\n");
        try {
            Files.write(Paths.get(fileName), sb.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
