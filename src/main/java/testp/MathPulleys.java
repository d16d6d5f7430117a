package testp;

import javafx.scene.shape.Circle;
import javafx.scene.shape.Line;

/**
 * Measures on TestP's pulleys and belt spans, in mm.
 */
public class MathPulleys {

    /** True when the two pulleys overlap. */
    public boolean circleIntersect(Circle a, Circle b) {
        return Math.hypot(b.getCenterX() - a.getCenterX(), b.getCenterY() - a.getCenterY())
                < a.getRadius() + b.getRadius();
    }

    /**
     * Which side of the belt round c1 and c2 (spans l0 and l1, from drawLine(c1, c2)) the third
     * pulley lies on: "up" on l0's side, "down" on l1's. "error" when it does not meet the belt:
     * inside, it must reach out past the span; outside, it must cut into it.
     */
    public String isUpOrDown(Circle c1, Circle c2, Circle c3, Line l0, Line l1, boolean inside) {
        double x = c3.getCenterX();
        double y = c3.getCenterY();
        // How far the centre of c3 lies beyond each span, away from the belt.
        double dx0 = l0.getEndX() - l0.getStartX();
        double dy0 = l0.getEndY() - l0.getStartY();
        double h0 = (dy0 * (x - l0.getStartX()) - dx0 * (y - l0.getStartY())) / Math.hypot(dx0, dy0);
        double dx1 = l1.getEndX() - l1.getStartX();
        double dy1 = l1.getEndY() - l1.getStartY();
        double h1 = (dx1 * (y - l1.getStartY()) - dy1 * (x - l1.getStartX())) / Math.hypot(dx1, dy1);
        double h = Math.max(h0, h1);
        if (inside ? h + c3.getRadius() <= 0 : h - c3.getRadius() >= 0) {
            return "error";
        }
        return (h0 >= h1) ? "up" : "down";
    }

    /** The two arcs of c between two of its points: {minor, major}. */
    public Double[] getArc(double x1, double y1, double x2, double y2, Circle c) {
        double ax = x1 - c.getCenterX();
        double ay = y1 - c.getCenterY();
        double bx = x2 - c.getCenterX();
        double by = y2 - c.getCenterY();
        double angle = Math.abs(Math.atan2(ax * by - ay * bx, ax * bx + ay * by));
        return new Double[]{c.getRadius() * angle, c.getRadius() * (2 * Math.PI - angle)};
    }

    /**
     * True when the centre of c lies on the right of the line from (x1,y1) to (x2,y2), with the y
     * axis as the coordinates hold it (on screen, where y grows downward, that is the left).
     */
    public boolean aDestra(Circle c, double x1, double y1, double x2, double y2) {
        return (x2 - x1) * (c.getCenterY() - y1) - (y2 - y1) * (c.getCenterX() - x1) < 0;
    }

    public double getSingleLineLength(Line l) {
        return Math.hypot(l.getEndX() - l.getStartX(), l.getEndY() - l.getStartY());
    }

    /**
     * The angle between the line of centres and the tangents drawLine gives for t, in radians:
     * asin((ra - rb) / d) for the outer tangents, asin((ra + rb) / d) for the crossed ones.
     */
    public double getAngoloNew(Circle a, Circle b, Geometry.tipo t) {
        double d = Math.hypot(b.getCenterX() - a.getCenterX(), b.getCenterY() - a.getCenterY());
        double rb = (t == Geometry.tipo.ThreeOutside) ? -b.getRadius() : b.getRadius();
        return Math.asin((a.getRadius() - rb) / d);
    }
}
