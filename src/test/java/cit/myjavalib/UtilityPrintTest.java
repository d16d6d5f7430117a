/*
 * Runs the two Printable classes against a Letter page format, drawing into a BufferedImage
 * graphics instead of a printer. The test component records the transform in force when it is
 * painted. suPagina maps the component's own bounds through that transform to find where it lands
 * on the page. Page 0 must exist and page 1 must not.
 */
package cit.myjavalib;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;

import javax.swing.JPanel;

import org.junit.Test;

/**
 * UtilityPrint and myPrintComponent: where a component lands on a Letter page with one-inch
 * margins (imageable area 72,72 468x648), computed without a printer.
 */
public class UtilityPrintTest {

    /**
     * Set by the component's paint and overwritten on each call, so it is meaningful only after
     * print has painted page 0.
     */
    private AffineTransform disegno;

    private Component componente(int w, int h) {
        JPanel p = new JPanel() {
            @Override
            public void paint(Graphics g) {
                disegno = ((Graphics2D) g).getTransform();
            }
        };
        p.setSize(w, h);
        return p;
    }

    private static PageFormat pagina() {
        Paper carta = new Paper();
        carta.setSize(612, 792);
        carta.setImageableArea(72, 72, 468, 648);
        PageFormat pf = new PageFormat();
        pf.setPaper(carta);
        return pf;
    }

    /**
     * Both pages are asked for before the transform is read, so the result is the one left by page
     * 0 as long as page 1 does not paint.
     */
    private Rectangle2D suPagina(Printable p, Component c) throws Exception {
        Graphics2D g = new BufferedImage(612, 792, BufferedImage.TYPE_INT_RGB).createGraphics();
        assertEquals(Printable.PAGE_EXISTS, p.print(g, pagina(), 0));
        assertEquals(Printable.NO_SUCH_PAGE, p.print(g, pagina(), 1));
        // The bounding box of the transformed rectangle also handles a rotated drawing, where the
        // component's width and height come out swapped on the page.
        return disegno.createTransformedShape(new Rectangle(0, 0, c.getWidth(), c.getHeight())).getBounds2D();
    }

    private static void assertRettangolo(double x, double y, double w, double h, Rectangle2D r) {
        assertEquals(r.toString(), x, r.getX(), 1e-6);
        assertEquals(r.toString(), y, r.getY(), 1e-6);
        assertEquals(r.toString(), w, r.getWidth(), 1e-6);
        assertEquals(r.toString(), h, r.getHeight(), 1e-6);
    }

    @Test
    public void utilityPrintTurnsAWideComponentAndCentresItInTheImageableArea() throws Exception {
        // 900x300 turned: min(648/900, 468/300) = 0.72, so 216 wide and 648 high, (468-216)/2 = 126 from the margin
        Component c = componente(900, 300);
        assertRettangolo(198, 72, 216, 648, suPagina(new UtilityPrint(c), c));
        // The array constructor with a single component must place it exactly like the
        // single-component constructor.
        assertRettangolo(198, 72, 216, 648, suPagina(new UtilityPrint(new Component[] { c }), c));
    }

    @Test
    public void myPrintComponentShrinksATallComponentAndCentresIt() throws Exception {
        // 500x1296: min(468/500, 648/1296) = 0.5, so 250x648, (468-250)/2 = 109 from the margin
        Component c = componente(500, 1296);
        assertRettangolo(181, 72, 250, 648, suPagina(new myPrintComponent(c), c));
    }
}
