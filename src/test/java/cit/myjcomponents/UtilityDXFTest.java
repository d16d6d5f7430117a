/*
 * Converts a small DXF held in a string to SVG and PNG with UtilityDXF. It parses the SVG with the
 * DOM parser to count its elements and counts the non-white pixels of the PNG. A plain text file
 * with a .dxf name must be rejected. The DXF constant and write are also used by the CAD viewer
 * tests.
 */
package cit.myjcomponents;

import static org.junit.Assert.*;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;

public class UtilityDXFTest {

    /** A DXF with a line, a circle, an arc, a closed polyline and the text "%%cD1". */
    public static final String DXF = String.join("\n", "0", "SECTION", "2", "ENTITIES",
            "0", "LINE", "8", "0", "10", "0", "20", "0", "11", "100", "21", "50",
            "0", "CIRCLE", "10", "50", "20", "25", "40", "10",
            "0", "ARC", "10", "80", "20", "25", "40", "10", "50", "0", "51", "180",
            "0", "LWPOLYLINE", "90", "3", "70", "1", "10", "0", "20", "60", "10", "20", "20", "60", "10", "20", "20", "80",
            "0", "TEXT", "10", "10", "20", "90", "40", "8", "1", "%%cD1",
            "0", "ENDSEC", "0", "EOF", "");

    /**
     * Each call makes its own temporary directory, so repeated file names never overwrite one
     * another.
     */
    public static File write(String name, String text) throws Exception {
        File f = new File(Files.createTempDirectory("dxf").toFile(), name);
        Files.write(f.toPath(), text.getBytes("UTF-8"));
        return f;
    }

    @Test
    public void convertsDxfToSvgAndPng() throws Exception {
        File dxf = write("drawing.dxf", DXF);
        UtilityDXF u = new UtilityDXF();
        File svg = new File(dxf.getParent(), "drawing.svg");
        assertTrue(u.convertFileFromDXFtoSVG(dxf.getPath(), svg.getPath()));
        Document d = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(svg);
        // Exactly one element of each of these tags is expected; the text entity becomes the text
        // element checked next.
        for (String tag : new String[] {"line", "circle", "path", "polygon"})
            assertEquals(tag, 1, d.getElementsByTagName(tag).getLength());
        // The %%c sequence is expected to come out as U+2205 followed by the rest of the text.
        assertEquals("\u2205D1", d.getElementsByTagName("text").item(0).getTextContent());

        File png = new File(dxf.getParent(), "drawing.png");
        assertTrue(u.convertFileFromDXFtoPNG(dxf.getPath(), png.getPath()));
        BufferedImage img = ImageIO.read(png);
        // A pixel counts as drawn when its RGB, with alpha masked off, is not pure white.
        int drawn = 0;
        for (int x = 0; x < img.getWidth(); x++)
            for (int y = 0; y < img.getHeight(); y++)
                if ((img.getRGB(x, y) & 0xffffff) != 0xffffff) drawn++;
        assertTrue("drawn pixels: " + drawn, drawn > 100);
    }

    @Test
    public void fileThatIsNotDxfIsNotConverted() throws Exception {
        File txt = write("notes.dxf", "This is not a drawing.\nJust text.\n");
        assertFalse(new UtilityDXF().convertFileFromDXFtoSVG(txt.getPath(), txt.getPath() + ".svg"));
    }
}
