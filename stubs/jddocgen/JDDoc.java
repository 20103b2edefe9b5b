// Small replacement for the missing jddocgen library: only what this project's code calls.
package jddocgen;

import java.util.ArrayList;
import java.util.List;

/**
 * Document tree with a cursor. Headings added by addElement, or by addCaptionElement with enter,
 * become the cursor; texts and tables are leaves.
 */
public class JDDoc {

    /** one node: a heading (text with level), a paragraph (text) or a table */
    private static class Node {
        Node parent;
        int level;
        String text;
        JDTable table;
        List<Node> children = new ArrayList<Node>();
    }

    private final Node root = new Node();
    private Node current = root;

    private Node add(Node n) {
        n.parent = current;
        current.children.add(n);
        return n;
    }

    private Node heading(int level, String text) {
        Node n = new Node();
        n.level = level;
        n.text = text == null ? "" : text;
        return add(n);
    }

    /**
     * adds a heading of the given level and moves the cursor into it
     */
    public void addElement(int level, int kind, String text, boolean b1, boolean b2, boolean b3, boolean b4) {
        current = heading(level, text);
    }

    /**
     * adds a heading of the given level; enter moves the cursor into it
     */
    public void addCaptionElement(int level, String text, boolean enter) {
        Node n = heading(level, text);
        if (enter) {
            current = n;
        }
    }

    /**
     * adds a paragraph; html is written as it is
     */
    public void addTextElement(String html) {
        Node n = new Node();
        n.text = html == null ? "" : html;
        add(n);
    }

    /**
     * adds a table
     */
    public void addTable(JDTable table) {
        Node n = new Node();
        n.table = table;
        add(n);
    }

    /**
     * moves the cursor to the parent; no-op at the root
     */
    public void goToUpperElement() {
        if (current.parent != null) {
            current = current.parent;
        }
    }

    /**
     * writes the whole document to out and closes it
     */
    public void printDoc2DocOut(JDDocOut out) {
        print(root, out);
        out.end();
    }

    private void print(Node node, JDDocOut out) {
        for (Node n : node.children) {
            if (n.table != null) {
                out.table(n.table);
            } else if (n.level == 0) {
                out.text(n.text);
            } else {
                out.heading(n.level, n.text);
                if (!n.children.isEmpty()) {
                    out.enter();
                    print(n, out);
                    out.leave();
                }
            }
        }
    }
}
