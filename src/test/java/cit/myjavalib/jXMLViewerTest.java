/*
 * Writes a small XML file, loads it into jXMLViewer through its file URI and checks the node tree
 * it builds. The tree has a document root labelled with the URI and one node per element, with
 * attribute nodes before child elements and text, and entity references decoded. The tree is found
 * by searching the viewer's component hierarchy, and its nodes are read through their user
 * objects.
 */
package cit.myjavalib;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.Test;

public class jXMLViewerTest {

    @Test
    public void drawTreeShowsElementsAttributesAndText() throws Exception {
        File xml = File.createTempFile("viewer", ".xml");
        xml.deleteOnExit();
        Files.writeString(xml.toPath(),
            "<cinghie tipo=\"SPA\"><cinghia codice=\"1250\" n=\"2\">Lunga &amp; stretta</cinghia><vuota/></cinghie>");
        jXMLViewer viewer = new jXMLViewer();
        viewer.drawTree(xml.toURI().toString());

        DefaultMutableTreeNode root = (DefaultMutableTreeNode) findTree(viewer).getModel().getRoot();
        assertEquals("XML Document: " + xml.toURI(), root.getUserObject());
        DefaultMutableTreeNode cinghie = (DefaultMutableTreeNode) root.getChildAt(0);
        assertEquals(1, root.getChildCount());
        assertEquals("Element: cinghie", cinghie.getUserObject());
        // There are three children: the one attribute, then the two elements in document order;
        // the empty element vuota still gets a node.
        assertEquals(3, cinghie.getChildCount());
        assertEquals("Attribute: tipo = SPA", child(cinghie, 0));
        assertEquals("Element: cinghia", child(cinghie, 1));
        assertEquals("Element: vuota", child(cinghie, 2));
        DefaultMutableTreeNode cinghia = (DefaultMutableTreeNode) cinghie.getChildAt(1);
        assertEquals(3, cinghia.getChildCount());
        assertEquals("Attribute: codice = 1250", child(cinghia, 0));
        assertEquals("Attribute: n = 2", child(cinghia, 1));
        // The &amp; entity in the source shows decoded as a plain ampersand.
        assertEquals("Text: Lunga & stretta", child(cinghia, 2));
    }

    private static Object child(DefaultMutableTreeNode node, int i) {
        return ((DefaultMutableTreeNode) node.getChildAt(i)).getUserObject();
    }

    /**
     * Depth-first search that returns the first JTree met, or null when none is nested in the
     * container.
     */
    private static JTree findTree(Container container) {
        for (Component c : container.getComponents()) {
            if (c instanceof JTree) {
                return (JTree) c;
            }
            if (c instanceof Container) {
                JTree tree = findTree((Container) c);
                if (tree != null) {
                    return tree;
                }
            }
        }
        return null;
    }

}
