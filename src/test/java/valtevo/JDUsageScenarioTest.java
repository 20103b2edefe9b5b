/*
 * Runs JDUsageScenario.main, which writes scn1.xml into the working directory, then checks its
 * step element and that loading it gives back the name, the title and one step. It then adds a
 * second step with an empty description and checks the HTML generated from both steps.
 */
package valtevo;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;

import jddocgen.JDDocOutHtml;

class JDUsageScenarioTest {

    @Test
    void mainWritesScenarioThatLoadsBackAndDocumentsItsSteps() throws Exception {
        JDUsageScenario.main(new String[0]);
        String xml = new String(Files.readAllBytes(Paths.get("scn1.xml")), StandardCharsets.UTF_8);
        // Step fields are written in alphabetical order, description, screenShot, title, with four
        // spaces of indentation per level.
        assertTrue(xml.contains("<step>\n        <description>d1</description>\n"
                + "        <screenShot>ss1.png</screenShot>\n        <title>t1</title>\n    </step>"), xml);
        JDUsageScenario s = JDUsageScenario.loadObjectTree("scn1.xml");
        assertEquals("name", s.getScenarioName());
        assertEquals("xxxxxxx", s.getTitle());
        assertEquals(1, s.getSteps().size());
        JDUsageScenarioStep st = s.getSteps().get(0);
        assertEquals("t1", st.getTitle());
        assertEquals("d1", st.getDescription());
        assertEquals("ss1.png", st.getScreenShot());

        // The empty description makes the expected HTML for t2 have no paragraph, only its image
        // table.
        s.getSteps().add(new JDUsageScenarioStep("t2", "", "ss2.png"));
        JDUsageScenario.generateDocFromSccenario(s, new JDDocOutHtml("scn1.html"));
        String html = new String(Files.readAllBytes(Paths.get("scn1.html")), StandardCharsets.UTF_8)
                .replaceAll("\n *", "");
        // Each step becomes a heading followed by an indented block holding its description
        // paragraph, if any, and a one-cell table with the screenshot; the image src is the stored
        // file name as is.
        assertTrue(html.contains("<h1>Scenář</h1><div style=\"margin-left:2em\">"
                + "<h2>t1</h2><div style=\"margin-left:2em\"><p>d1</p>"
                + "<table border=\"1\"><tr><td><img src=\"ss1.png\" alt=\"t1\"></td></tr></table></div>"
                + "<h2>t2</h2><div style=\"margin-left:2em\">"
                + "<table border=\"1\"><tr><td><img src=\"ss2.png\" alt=\"t2\"></td></tr></table></div>"
                + "</div></body>"), html);
    }
}
