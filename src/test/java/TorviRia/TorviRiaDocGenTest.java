/*
 * Checks the HTML configuration documentation: once as written by JDModuleCfg at start when
 * JDValteVo.enabled is set, and once generated directly from TorviRiaLoader's sample tree. Each
 * group opens an indented div holding its description, its child groups and its value table, and
 * tables list name, type, description and default value.
 */
package TorviRia;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import CyteNor.JDModuleContext;
import ZalreLio.JDActionsTable;
import ZalreLio.JDMenu;
import jddocgen.JDDocOutHtml;
import valtevo.JDValteVo;

class TorviRiaDocGenTest {
    /**
     * The header row the generator writes before each group's values.
     */
    static final String HEAD = "<table border=\"1\"><tr><th>Jméno</th><th>Typ</th><th>Popis</th><th>Výchozí hodnota</th></tr>";
    /**
     * Opens one nesting level; each group's content sits inside one of these.
     */
    static final String DIV = "<div style=\"margin-left:2em\">";

    static String read(String f) throws Exception {
        // Strips each newline with its following indentation, so the assertions can compare
        // against one continuous string.
        return new String(Files.readAllBytes(Paths.get(f)), StandardCharsets.UTF_8).replaceAll("\n *", "");
    }

    @Test
    void moduleWritesCfgdocOfTheShippedConfigAtStartWhenEnabled() throws Exception {
        // Deleted first, so the check sees only a file written by this test.
        Files.deleteIfExists(Paths.get("cfgdoc.html"));
        // The flag is static and is reset in finally, so a failure here does not leave it on for
        // other tests.
        JDValteVo.enabled = true;
        try {
            // Started on the EDT with only an actions table and menu in the context; the other
            // context parts are null.
            SwingUtilities.invokeAndWait(() -> new JDModuleCfg().start(
                    new JDModuleContext(null, new JDActionsTable(new JDMenu()), null, null, null, "docsTest")));
        } finally {
            JDValteVo.enabled = false;
        }
        assertTrue(read("cfgdoc.html").contains("<body><h1>Konfigurace</h1>" + DIV + "<h2>Configuration</h2>" + DIV
                + "<p>Settings</p><h4>Startup</h4>" + DIV + "<p>Actions run at start</p>" + HEAD
                + "<tr><td>Startup action script</td><td>Path</td><td>Action script run at start</td><td>as.xml</td></tr>"
                + "</table></div></div></div></body>"));
    }

    @Test
    void sampleConfigDocumentNestsGroupsWithTheirTables() throws Exception {
        // Writes the sample torviria.xml, which the next line reads back.
        TorviRiaLoader.main(new String[0]);
        TorviRiaNode root = TorviRiaLoader.loadCfg("torviria.xml");
        TorviRiaDocGen.generateDocFromCfg(root, new JDDocOutHtml("cfgdoc.html"));
        String html = read("cfgdoc.html");
        assertTrue(html.startsWith("<!DOCTYPE html><html><head><meta charset=\"UTF-8\"></head>"), html);
        // the child group with its table inside the root's, then the root's own table
        assertTrue(html.contains("<h1>Konfigurace</h1>" + DIV + "<h2>CfgNode1</h2>" + DIV + "<p>desc1</p>"
                + "<h4>CfgNode2</h4>" + DIV + "<p>desc2</p>" + HEAD
                + "<tr><td>bool1</td><td>Bool</td><td>desc bool</td><td>true</td></tr>"
                + "<tr><td>pth2</td><td>Path</td><td><b>desc</b></td><td>/</td></tr>"), html);
        assertTrue(html.contains("<tr><td>pth1</td><td>Path</td><td><b>desc</b></td><td>/</td></tr></table></div>" + HEAD
                + "<tr><td>bool1</td><td>Bool</td><td>desc boolt</td><td>true</td></tr>"), html);
        assertTrue(html.endsWith("<tr><td>e1</td><td>Enum</td><td>dsc</td><td>e2</td></tr></table></div></div></body></html>"), html);
        // Splitting on the row opener gives one more piece than there are rows, so this counts
        // exactly 10 value rows.
        assertEquals(10, html.split("<tr><td>").length - 1);
    }
}
