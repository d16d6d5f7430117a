/*
 * Shows the shared test DXF in jCADFileViewer inside a visible frame, checks the label text
 * substituted from a map and polls the Batik canvas until the drawing appears. It then loads both
 * the DXF and its SVG conversion without a frame and checks the PNG written for printing. The
 * canvas is located by walking the viewer's component tree.
 */
package cit.myjcomponents.cad;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.HashMap;

import javax.imageio.ImageIO;

import javax.swing.JFrame;

import org.apache.batik.swing.JSVGCanvas;
import org.junit.Test;

import cit.myjcomponents.UtilityDXF;
import cit.myjcomponents.UtilityDXFTest;

public class jCADFileViewerTest {

    /**
     * Depth-first search for the first JSVGCanvas nested in the container, or null.
     */
    private static JSVGCanvas findCanvas(Container c) {
        for (Component k : c.getComponents()) {
            if (k instanceof JSVGCanvas) return (JSVGCanvas) k;
            if (k instanceof Container && findCanvas((Container) k) != null) return findCanvas((Container) k);
        }
        return null;
    }

    @Test
    public void showsDxfWithTextFromTheMap() throws Exception {
        String file = UtilityDXFTest.write("drawing.dxf", UtilityDXFTest.DXF).getPath();
        HashMap<String, String> map = new HashMap<>();
        map.put("D1", "12");
        jCADFileViewer viewer = new jCADFileViewer();
        JFrame frame = new JFrame();
        frame.add(viewer);
        frame.setSize(600, 400);
        frame.setVisible(true);
        try {
            // Given the map D1 → 12 and the replacement Ø, the text %%cD1 is expected to read Ø12.
            assertTrue(viewer.setfile(file, map, "\u00d8"));
            JSVGCanvas canvas = findCanvas(viewer);
            assertEquals("\u00d812", canvas.getSVGDocument().getElementsByTagName("text").item(0).getTextContent());

            // the drawing gets rendered on the canvas
            int dark = 0;
            // JSVGCanvas renders asynchronously, so the canvas is repainted every 100 ms, up to
            // 100 tries, until at least 100 pixels have a blue channel below 128.
            for (int i = 0; i < 100 && dark < 100; i++) {
                Thread.sleep(100);
                BufferedImage img = new BufferedImage(canvas.getWidth(), canvas.getHeight(), BufferedImage.TYPE_INT_RGB);
                canvas.paint(img.getGraphics());
                dark = 0;
                for (int x = 0; x < img.getWidth(); x++)
                    for (int y = 0; y < img.getHeight(); y++)
                        if ((img.getRGB(x, y) & 0xff) < 128) dark++;
            }
            assertTrue("dark pixels: " + dark, dark >= 100);
        } finally {
            // Disposing in finally closes the frame even when an assertion fails.
            frame.dispose();
        }
    }

    /** The print PNG, written right after loading, holds the drawing at the print size. */
    @Test
    public void printPngOfDxfAndSvg() throws Exception {
        File dxf = UtilityDXFTest.write("drawing.dxf", UtilityDXFTest.DXF);
        File svg = new File(dxf.getParent(), "drawing.svg");
        assertTrue(new UtilityDXF().convertFileFromDXFtoSVG(dxf.getPath(), svg.getPath()));
        for (File f : new File[] {dxf, svg}) {
            jCADFileViewer viewer = new jCADFileViewer();
            // The single-argument setfile is used here, with no text map.
            assertTrue(viewer.setfile(f.getPath()));
            viewer.setDimensionForPrint(600, 400);
            File png = new File(f.getPath() + ".png");
            viewer.storePNGForPrint(png.getPath());
            BufferedImage img = ImageIO.read(png);
            assertEquals(600, img.getWidth());
            int drawn = 0;
            // Pixels that differ from the top-left one count as drawn.
            for (int x = 0; x < img.getWidth(); x++)
                for (int y = 0; y < img.getHeight(); y++)
                    if (img.getRGB(x, y) != img.getRGB(0, 0)) drawn++;
            assertTrue(f.getName() + " drawn pixels: " + drawn, drawn >= 100);
        }
    }
}
