/*
 * Builds a toolbar of two named buttons, a separator and a toggle button, and writes its
 * documentation to HTML twice: once vertically, and once with the static horizontal flag set. Each
 * file's body is then compared with exact expected markup. The flag is reset in a finally block so
 * later callers see the default vertical layout.
 */
package lorvovik;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.swing.JButton;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;

import org.junit.jupiter.api.Test;

import jddocgen.JDDocOutHtml;

class JDJToolbarDocGenTest {

    static String body(String f) throws Exception {
        // Dropping each newline together with the indentation after it joins the output into one
        // line, so exact strings can be compared; the +6 skips the length of "<body>".
        String s = new String(Files.readAllBytes(Paths.get(f)), StandardCharsets.UTF_8).replaceAll("\n *", "");
        return s.substring(s.indexOf("<body>") + 6, s.indexOf("</body>"));
    }

    static JButton button(String name, String tip) {
        JButton b = new JButton(name);
        // The expected markup uses the component name as the image file and alt text, and the
        // tooltip as the caption.
        b.setName(name);
        b.setToolTipText(tip);
        return b;
    }

    @Test
    void toolbarDocumentVerticalAndHorizontal() throws Exception {
        JToolBar tb = new JToolBar();
        tb.add(button("open.png", "Otevřít"));
        tb.addSeparator();
        tb.add(button("save.png", "Uložit"));
        JToggleButton t = new JToggleButton("t");
        t.setName("tog.png");
        t.setToolTipText("Přepnout");
        tb.add(t);
        try {
            JDJToolbarDocGen.generateDocFromMenu(tb, new JDDocOutHtml("tbv.html"));
            // horizontal is a static field, so it stays set for every later call until the finally
            // block clears it.
            JDJToolbarDocGen.horizontal = true;
            JDJToolbarDocGen.generateDocFromMenu(tb, new JDDocOutHtml("tbh.html"));
        } finally {
            JDJToolbarDocGen.horizontal = false;
        }
        // replace changes every "%s", so src and alt both get the same file name.
        String img = "<td><img src=\"./images/%s\" alt=\"%s\"></td>";
        // last component no JButton: an empty row, padded to the two columns
        assertEquals("<h1>Nabídka</h1><div style=\"margin-left:2em\"><table border=\"1\">"
                + "<tr><th>Funkce</th><th>Ikona</th></tr>"
                + "<tr><td>Otevřít</td>" + img.replace("%s", "open.png") + "</tr>"
                + "<tr><td>Uložit</td>" + img.replace("%s", "save.png") + "</tr>"
                + "<tr><td></td><td></td></tr></table></div>", body("tbv.html"));
        // captions follow the table at the top level, after goToUpperElement
        assertEquals("<h1>Nabídka</h1><div style=\"margin-left:2em\"><table border=\"1\">"
                + "<tr><td>1</td><td>2</td><td>3</td><td>4</td></tr>"
                + "<tr>" + img.replace("%s", "open.png") + "<td>2</td>" + img.replace("%s", "save.png")
                + img.replace("%s", "tog.png") + "</tr></table></div>"
                + "<h2>Otevřít</h2><h2>Uložit</h2><h2>Přepnout</h2>", body("tbh.html"));
    }
}
