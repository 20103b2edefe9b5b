/*
 * Checks name search in a TreeModel (first match, next match, all matches and their order),
 * selecting and revealing a found path, and writing a tree to a text file. It also checks the XML
 * node and attribute texts and enum lookups of the same package. The event-thread helper comes
 * from CaldeLix.JDJPanelTablesTest.
 */
package evmevan;

import static CaldeLix.JDJPanelTablesTest.edt;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JDTreeSelectNodeByNameTest {

    /** root: motor(motor start, motor stop), pump(pump on), valve(motor valve) */
    static TreeModel tree() {
        // Builds the fixed three-branch tree described above; children are added in array order,
        // which is the order the searches are expected to follow.
        DefaultMutableTreeNode r = new DefaultMutableTreeNode("root");
        String[][] kids = {{"motor", "motor start", "motor stop"}, {"pump", "pump on"}, {"valve", "motor valve"}};
        for (String[] k : kids) {
            DefaultMutableTreeNode n = new DefaultMutableTreeNode(k[0]);
            for (int i = 1; i < k.length; i++) n.add(new DefaultMutableTreeNode(k[i]));
            r.add(n);
        }
        return new DefaultTreeModel(r);
    }

    @Test
    void findsSelectsAndSavesATree(@TempDir Path dir) throws Exception {
        DefaultMutableTreeNode r = new DefaultMutableTreeNode("r");
        DefaultMutableTreeNode a = new DefaultMutableTreeNode("a");
        r.add(a);
        a.add(new DefaultMutableTreeNode("b"));
        DefaultTreeModel m = new DefaultTreeModel(r);
        // Lower-case "b" is found from "B", so the search ignores case here.
        TreePath p = JDTreeSelectNodeByName.getPath4String(m, "B");
        assertEquals("[r, a, b]", p.toString());
        JTree tree = new JTree(m);
        // Collapsing the root hides a and b, so the isVisible check below proves select() expanded
        // the path, not just selected it.
        tree.collapseRow(0);
        edt(() -> JDTreeSelectNodeByName.select(tree, p));
        assertEquals(p, tree.getSelectionPath());
        assertTrue(tree.isVisible(p));

        String f = dir.resolve("tree.txt").toString();
        // Each depth level adds two spaces: r at depth 0, a at 2, b at 4, each line ending in a
        // newline.
        JDTreeSelectNodeByName.saveTree2File(m, f, 2);
        assertEquals("r\n  a\n    b\n", Files.readString(Path.of(f)));
    }

    @Test
    void nextAndAllFollowTheTreeOrder() {
        TreeModel m = tree();
        // The first match in depth-first order is the branch node motor itself, found before its
        // children.
        TreePath first = JDTreeSelectNodeByName.getPath4String(m, "MOTOR");
        assertEquals("[root, motor]", first.toString());
        TreePath next = JDTreeSelectNodeByName.getNextPath4String(m, "motor", first);
        assertEquals("[root, motor, motor start]", next.toString());
        // Each call starts after the given path, so passing the last result back steps through the
        // matches.
        next = JDTreeSelectNodeByName.getNextPath4String(m, "motor", next);
        assertEquals("[root, motor, motor stop]", next.toString());
        next = JDTreeSelectNodeByName.getNextPath4String(m, "motor", next);
        assertEquals("[root, valve, motor valve]", next.toString());
        // After the last match, motor valve, no search wraps around; null is returned.
        assertNull(JDTreeSelectNodeByName.getNextPath4String(m, "motor", next));
        // A name found nowhere gives null, and below an empty list.
        assertNull(JDTreeSelectNodeByName.getPath4String(m, "fan"));

        List<TreePath> all = JDTreeSelectNodeByName.getAllPaths4String(m, "motor");
        assertEquals("[[root, motor], [root, motor, motor start], [root, motor, motor stop], [root, valve, motor valve]]",
                all.toString());
        // comparePaths gives -1 when the first path comes earlier in tree order and 1 when it
        // comes later.
        assertEquals(-1, JDTreeSelectNodeByName.comparePaths(m, all.get(1), all.get(2)));
        assertEquals(1, JDTreeSelectNodeByName.comparePaths(m, all.get(1), all.get(0)));
        assertTrue(JDTreeSelectNodeByName.getAllPaths4String(m, "fan").isEmpty());
    }

    @Test
    void anyXmlNodeShowsAttributesAndEnumNames() {
        JDAnyXmlNode n = new JDAnyXmlNode("x", "5");
        assertEquals("<html>x:<b>5</b>", n.toString());
        n.getAttributes().add(new JDAnyXmlAttribute("a", "b"));
        // Attributes appear in braces after the name, each as name=value followed by a space.
        assertEquals("<html>x {a=b }:<b>5</b>", n.toString());
        // A node built with no name or value can still be printed.
        assertDoesNotThrow(() -> new JDAnyXmlNode().toString());
        // The HTML setting is static and shared, so it is switched back in finally to keep other
        // tests on the HTML form.
        JDAnyXmlNode.setHtmlString(false);
        try {
            assertEquals("x {a=b }:5", n.toString());
        } finally {
            JDAnyXmlNode.setHtmlString(true);
        }
        JDAnyXmlEnum e = new JDAnyXmlEnum("GPWM", "page");
        e.getVals().add(new JDXmlEnumValue(3, "Breaklist"));
        e.getVals().add(new JDXmlEnumValue(4, "Pwm"));
        JDAnyXmlenumList list = new JDAnyXmlenumList();
        list.addEnum(e);
        // The list finds the enum by element and attribute name, then maps number 3 to its name.
        assertEquals("Breaklist", list.getEnumString4ElementAndVal("GPWM", "page", 3));
        assertEquals(4, e.getVal4String("Pwm"));
        // A number with no entry gives null.
        assertNull(e.getString4Val(5));
    }
}
