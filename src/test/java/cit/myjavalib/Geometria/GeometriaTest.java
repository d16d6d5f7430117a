/*
 * Checks the geometry classes on cases whose answers can be worked by hand. The cases cover line
 * and circle intersections, tangents, perpendiculars, lengths, areas, point-in-shape tests,
 * rotation, arcs and regular polygons. They also cover the rejection of three collinear points and
 * the drawing of a circle through three points. Coordinates are compared within 1e-9. Where two
 * results may come in either order, the checks test a property that both answers must share.
 */
package cit.myjavalib.Geometria;

import static org.junit.Assert.*;

import org.junit.Test;

public class GeometriaTest {
    private static final double E = 1e-9;

    private static void assertPunto(double x, double y, Punto p) {
        assertEquals(x, p.x, E);
        assertEquals(y, p.y, E);
    }

    private static double dist(Punto a, Punto b) {
        return Math.hypot(a.x - b.x, a.y - b.y);
    }

    @Test
    public void intersezioni() {
        // Linea(a, b) behaves as y = a*x + b here: y = x and y = -x + 2 meet at (1,1).
        assertPunto(1, 1, new Punto(new Linea(1, 0), new Linea(-1, 2)));
        // A vertical line through two points, x = 3, has no slope, yet it still meets y = x at
        // (3,3).
        assertPunto(3, 3, new Punto(new Linea(new Punto(3, 0), new Punto(3, 5)), new Linea(1, 0)));
        assertPunto(0, 2, new Punto(new Linea("assey"), new Linea(1, 2)));
        // The line y = 3 cuts the circle of radius 5 where x² = 25 - 9, that is at x = ±4, and P1
        // takes +4.
        duePunti lc = new duePunti(new Linea(0, 3), new Circonferenza(new Punto(0, 0), 5));
        assertPunto(4, 3, lc.P1);
        assertPunto(-4, 3, lc.P2);
        duePunti cc = new duePunti(new Circonferenza(new Punto(0, 0), 5), new Circonferenza(new Punto(4, 3), 5));
        // Either order of the two crossings is accepted, as long as each lies 5 from both centres.
        for (Punto p : new Punto[] {cc.P1, cc.P2}) {
            assertEquals(5, dist(p, new Punto(0, 0)), E);
            assertEquals(5, dist(p, new Punto(4, 3)), E);
        }
        // centres at the same height, radii 5 and sqrt(45): radical axis x = 2.75
        cc = new duePunti(new Circonferenza(new Punto(0, 0), 5), new Circonferenza(new Punto(8, 0), Math.sqrt(45)));
        // Subtracting x²+y²=25 from (x-8)²+y²=45 gives -16x+64=20, so x=44/16. P1 is the crossing
        // with positive y.
        assertPunto(2.75, Math.sqrt(25 - 2.75 * 2.75), cc.P1);
        assertPunto(2.75, -Math.sqrt(25 - 2.75 * 2.75), cc.P2);
    }

    @Test
    public void tangenti() {
        // from (2,0) to the unit circle: tangent points at x = 1/2
        duePunti t = new Circonferenza(new Punto(0, 0), 1).tangente(new Punto(2, 0));
        // Tangent points lie at x = r²/d = 1/2 and y = ±sqrt(1 - 1/4), and P1 has the positive y.
        assertPunto(0.5, Math.sqrt(0.75), t.P1);
        assertPunto(0.5, -Math.sqrt(0.75), t.P2);
        // The circle centred at (3,-2) that touches the x axis has radius 2, its distance from the
        // line.
        assertEquals(2, new Linea(new Punto(0, 0), new Punto(1, 0)).tangente(new Punto(3, -2)).raggio, E);
        // radius 1 tangent to y = 0 and y = x: four centres, each 1 from both lines
        Linea l1 = new Linea(new Punto(0, 0), new Punto(10, 0));
        Linea l2 = new Linea(new Punto(0, 0), new Punto(10, 10));
        java.util.Set<String> centri = new java.util.HashSet<>();
        for (boolean u1 : new boolean[] {true, false})
            for (boolean u2 : new boolean[] {true, false}) {
                // The four combinations of the two booleans must give four distinct centres.
                Circonferenza c = new Circonferenza(l1, l2, 1, u1, u2);
                assertEquals(1, l1.perp(c.centro).lunghezza(), E);
                assertEquals(1, l2.perp(c.centro).lunghezza(), E);
                // Centres are rounded to thousandths before going into the set, so rounding noise
                // cannot split one centre into two entries.
                centri.add(Math.round(c.centro.x * 1000) + "," + Math.round(c.centro.y * 1000));
                Arco a = new Arco(l1, l2, 1, u1, u2);
                // the ends are the feet of the perpendiculars from the centre to the two lines
                Punto f1 = l1.perp(a.centro).P2, f2 = l2.perp(a.centro).P2;
                // The arc's ends may come in either order, so the smaller of the two pairings must
                // be zero.
                assertEquals(0, Math.min(dist(a.P1, f1) + dist(a.P2, f2), dist(a.P1, f2) + dist(a.P2, f1)), 1e-6);
            }
        assertEquals(4, centri.size());
    }

    @Test
    public void distanzeEMisure() {
        // The perpendicular from (0,5) to the line through (0,0) and (4,2) has its foot P2 at
        // (2,1), and its length is sqrt(2²+4²) = sqrt(20).
        Linea p = new Linea(new Punto(0, 0), new Punto(4, 2)).perp(new Punto(0, 5));
        assertPunto(2, 1, p.P2);
        assertEquals(Math.sqrt(20), p.lunghezza(), E);
        Linea l = new Linea(new Punto(1, 1), new Punto(4, 5));
        // The segment (1,1)-(4,5) has length 5. Setting the length to 10 keeps P1 and the
        // direction and doubles the offset (3,4) to (6,8), so P2 = (7,9).
        l.setlunghezza(10);
        assertPunto(7, 9, l.P2);
        // A right triangle with legs 3 and 4 has area 6.
        assertEquals(6, new Punto(0, 0).area(new Punto(3, 0), new Punto(0, 4)), E);
        assertTrue(new Punto(1, 1).interno(new Punto(0, 0), new Punto(3, 0), new Punto(0, 4)));
        // (3,3) lies beyond the hypotenuse, since 3/3 + 3/4 > 1.
        assertFalse(new Punto(3, 3).interno(new Punto(0, 0), new Punto(3, 0), new Punto(0, 4)));
        Punto[] quadrato = {new Punto(0, 0), new Punto(2, 0), new Punto(2, 2), new Punto(0, 2)};
        assertTrue(new Punto(1, 1).isInPoligono(quadrato));
        assertFalse(new Punto(3, 1).isInPoligono(quadrato));
        Punto r = new Punto(2, 1);
        // Angles are in degrees. Turning the offset (1,0) by 90 degrees counter-clockwise gives
        // (0,1), so the point ends at (1,2).
        r.ruota(new Punto(1, 1), 90);
        assertPunto(1, 2, r);
        // hexagon of side 1: R = 1, apothem sqrt(3)/2, area 3*sqrt(3)/2
        Poligono esagono = new Poligono(new Punto(0, 0), new Punto(1, 0), 6, true);
        // Built from the side (0,0)-(1,0), the centre is 1 from that vertex. The polygon from
        // circoscritto() has an apothem equal to this radius.
        assertEquals(1, dist(esagono.centro, new Punto(0, 0)), E);
        assertEquals(1, esagono.raggio, E);
        assertEquals(1.5 * Math.sqrt(3), esagono.area(), E);
        assertEquals(1, esagono.circoscritto().apotema(), E);
    }

    @Test
    public void archi() {
        // The arc runs from (1,0) through (0,1) to (-1,0) on the unit circle, so it spans half the
        // circle and has length π.
        Arco a = new Arco(new Punto(1, 0), new Punto(0, 1), new Punto(-1, 0));
        assertPunto(0, 0, a.centro);
        assertEquals(1, a.raggio, E);
        assertEquals(Math.PI, a.lunghezza(true), E);
        // quarter of the circle of radius 2 centred in (2,2)
        a = new Arco(new Punto(2, 0), new Punto(0, 2), 2, true);
        assertPunto(2, 2, a.centro);
        // area() matches the sector, π·2²/4 = π.
        assertEquals(Math.PI, a.area(), E);
        assertEquals(Math.PI, a.lunghezza(true), E);
        // lunghezza(true) is the quarter arc, 2·2π/4 = π. lunghezza(false) is the rest of the
        // circle, 4π - π = 3π.
        assertEquals(3 * Math.PI, a.lunghezza(false), E);
        // Built from the angle π/2 and the same two ends, the radius comes out as 2 again.
        assertEquals(2, new Arco(Math.PI / 2, new Punto(2, 0), new Punto(0, 2), true).raggio, E);
        duePunti medi = a.medi();
        // The two midpoints lie at 45 degrees from the centre, at distance 2, which is 2·cos45° =
        // sqrt(2) on each axis.
        assertPunto(2 + Math.sqrt(2), 2 + Math.sqrt(2), medi.P1);
        assertPunto(2 - Math.sqrt(2), 2 - Math.sqrt(2), medi.P2);
    }

    @Test
    public void trePuntiAllineatiNonDannoCerchio() {
        Punto a = new Punto(0, 0), b = new Punto(1, 1), c = new Punto(2, 2);
        // No circle passes through collinear points, so both constructors reject them.
        assertThrows(IllegalArgumentException.class, () -> new Arco(a, b, c));
        assertThrows(IllegalArgumentException.class, () -> new Poligono(a, b, c, 6));
    }

    @Test
    public void arcoRuotatoESpostato() {
        Arco a = new Arco(new Punto(1, 0), new Punto(0, 1), new Punto(-1, 0));
        // A 90-degree turn about the centre moves the ends (1,0) and (-1,0) to (0,1) and (0,-1).
        // The start and end angles, held in radians, become π/2 and 3π/2.
        a.ruota(new Punto(0, 0), 90);
        assertPunto(0, 1, a.P1);
        assertPunto(0, -1, a.P2);
        assertEquals(Math.PI / 2, a.ainz, E);
        assertEquals(3 * Math.PI / 2, a.afin, E);
        // sposta shifts the centre and both ends by the vector from the first point to the second,
        // here (2,3).
        a.sposta(new Punto(0, 0), new Punto(2, 3));
        assertPunto(2, 3, a.centro);
        assertPunto(2, 4, a.P1);
        assertPunto(2, 2, a.P2);
    }

    @Test
    public void circonferenzaPerTrePuntiConDueAllaStessaY() {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(100, 100, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        // Before drawing, the origin moves to the bottom edge of the 100-pixel image.
        g.translate(0, 100);
        g.setColor(java.awt.Color.RED);
        // A(20,50) and B(80,50) share y: centre (50,50), radius 30
        new myGeometria(g).disCirconf(20, 50, 80, 50, 50, 80);
        g.dispose();
        // B(80,50) lies on the circle, so its pixel must be painted red.
        assertEquals(java.awt.Color.RED.getRGB(), img.getRGB(80, 50));
    }
}
