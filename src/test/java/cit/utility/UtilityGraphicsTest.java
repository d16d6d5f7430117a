/*
 * Measures HTML-marked text with UtilityGraphics on a 40-point Dialog font, which is large enough
 * to widen the gaps the assertions depend on. Sub- and superscripts are compared with plain text,
 * and unknown or unclosed tags are checked. The disegna helper compares drawn output by rendering
 * into fresh images.
 */
package cit.utility;

import static org.junit.Assert.*;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class UtilityGraphicsTest {
    @Test
    public void misuraPediciEApici() {
        // The 10x10 image only supplies a Graphics2D with font metrics, and nothing is drawn on
        // it.
        Graphics2D g2 = new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB).createGraphics();
        g2.setFont(new Font(Font.DIALOG, Font.PLAIN, 40));
        UtilityGraphics ug = new UtilityGraphics();
        // a smaller subscript: wider than "HO", narrower than "H2O" in full size
        int w = ug.getTextWidthHTML(g2, "H<sub>2</sub>O");
        assertTrue(w > ug.getTextWidthHTML(g2, "HO") + 5);
        assertTrue(w < ug.getTextWidthHTML(g2, "H2O") - 3);
        // getTextWidth with the markup wrapped in html tags must give the same width as
        // getTextWidthHTML on the bare markup.
        assertEquals(w, ug.getTextWidth(g2, "<html>H<sub>2</sub>O</html>"));
        // the subscript reaches below the baseline, the superscript above the top of "m"
        assertTrue(ug.getTextHeightHTML(g2, "H<sub>2</sub>") > ug.getTextHeightHTML(g2, "H") + 3);
        assertTrue(ug.getTextHeightHTML(g2, "m<sup>3</sup>") > ug.getTextHeightHTML(g2, "m") + 3);
        // An empty string measures zero wide.
        assertEquals(0, ug.getTextDimensionHTML(g2, "").width);
        g2.dispose();
    }

    @Test
    public void misuraTagSconosciutiENonChiusi() {
        Graphics2D g2 = new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB).createGraphics();
        g2.setFont(new Font(Font.DIALOG, Font.PLAIN, 40));
        UtilityGraphics ug = new UtilityGraphics();
        assertTrue(ug.getTextWidthHTML(g2, "a<b>x</b>y") > ug.getTextWidthHTML(g2, "a"));
        assertTrue(ug.getTextWidthHTML(g2, "H<sub>2") > ug.getTextWidthHTML(g2, "H"));
        // a subscript left open is measured and drawn as the closed one
        assertEquals(ug.getTextWidthHTML(g2, "H<sub>2</sub>"), ug.getTextWidthHTML(g2, "H<sub>2"));
        assertArrayEquals(disegna(ug, "H<sub>2</sub>"), disegna(ug, "H<sub>2"));
        g2.dispose();
    }

    /**
     * Draws the text at x 10 on baseline 60 and returns every pixel row by row. Two results are
     * equal only if the drawings match pixel for pixel.
     */
    private static int[] disegna(UtilityGraphics ug, String testo) {
        BufferedImage bi = new BufferedImage(200, 80, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = bi.createGraphics();
        g.setFont(new Font(Font.DIALOG, Font.PLAIN, 40));
        ug.drawStringHTML(g, testo, 10, 60);
        g.dispose();
        return bi.getRGB(0, 0, 200, 80, null, 0, 200);
    }
}
