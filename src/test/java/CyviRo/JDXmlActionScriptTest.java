/*
 * Round-trips an action script through an XML file and a stream, checks the saved element layout
 * and the toString forms, and expects null both for a missing file and for a document with a DTD.
 */
package CyviRo;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JDXmlActionScriptTest {
    @TempDir
    Path tmp;

    @Test
    void scriptSavesAndLoadsBackAndRefusesDtd() throws Exception {
        String f = tmp.resolve("as.xml").toString();
        JDXmlActionScript s = new JDXmlActionScript();
        s.action.add(new JDXmlAction("ac1", "cmd1"));
        // An action with an empty command, whose toString must leave out the Command part.
        s.action.add(new JDXmlAction("ac2", ""));
        JDXmlActionScript.saveScript(s, f);
        // Collapses whitespace between tags, so the check ignores indentation and line breaks.
        String xml = Files.readString(Path.of(f)).replaceAll(">\\s+<", "><");
        // Each action is written as actionName followed by actionCommand, inside action_script.
        assertTrue(xml.contains("<action_script><action><actionName>ac1</actionName>"
                + "<actionCommand>cmd1</actionCommand></action><action>"), xml);
        JDXmlActionScript r = JDXmlActionScript.loadScript(f);
        assertEquals(2, r.action.size());
        assertEquals("Name:ac1 Command:cmd1", r.action.get(0).toString());
        assertEquals("Name:ac2", r.action.get(1).toString());
        // The stream loader reads the same compacted XML and keeps the action order.
        assertEquals("ac2", JDXmlActionScript.loadScriptFromStream(new ByteArrayInputStream(xml.getBytes()))
                .action.get(1).actionName);
        // A missing file yields null rather than an exception.
        assertNull(JDXmlActionScript.loadScript(tmp.resolve("missing.xml").toString()));
        // A DOCTYPE that declares an external entity; loading it must return null instead of
        // resolving the entity.
        String dtd = "<?xml version=\"1.0\"?><!DOCTYPE a [<!ENTITY x SYSTEM \"file:///etc/hostname\">]>"
                + "<action_script><action><actionName>&x;</actionName></action></action_script>";
        assertNull(JDXmlActionScript.loadScriptFromStream(new ByteArrayInputStream(dtd.getBytes())));
    }
}
