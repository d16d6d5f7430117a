package testp;

import javafx.scene.paint.Color;
import javafx.scene.shape.Circle;
import javafx.scene.shape.Line;

/**
 * The pulleys and the belt's straight spans of TestP's drawing. Coordinates are in mm, as
 * drawn on screen (y grows downward).
 */
public class Geometry {

    /**
     * Two: two pulleys. ThreeOutside: a third pulley pressing on the belt from outside.
     * ThreeInside: a third pulley inside the belt.
     */
    public enum tipo {
        Two, ThreeOutside, ThreeInside
    }

    public Geometry() {
    }

    public Circle createPulley(double cx, double cy, double r, String id) {
        Circle c = new Circle(cx, cy, r);
        c.setId(id);
        c.setFill(Color.TRANSPARENT);
        c.setStroke(Color.BLACK);
        return c;
    }

    /**
     * The two lines tangent to a and b, each from its point on a to its point on b: the outer
     * tangents for Two and ThreeInside, the crossed ones for ThreeOutside. Index 0 touches a on
     * the left of a->b as seen on screen, index 1 on the right.
     */
    public Line[] drawLine(Circle a, Circle b, tipo t) {
        double dx = b.getCenterX() - a.getCenterX();
        double dy = b.getCenterY() - a.getCenterY();
        double d = Math.hypot(dx, dy);
        // rb changes sign for the crossed tangents, which touch b on the other side.
        double rb = (t == tipo.ThreeOutside) ? -b.getRadius() : b.getRadius();
        double k = (a.getRadius() - rb) / d;
        double s = Math.sqrt(1 - k * k);
        Line[] lines = new Line[2];
        for (int i = 0; i < 2; i++) {
            double side = (i == 0) ? 1 : -1;
            // Unit normal of the tangent line: k along a->b, s across it (left on screen).
            double nx = (k * dx + side * s * dy) / d;
            double ny = (k * dy - side * s * dx) / d;
            lines[i] = new Line(a.getCenterX() + a.getRadius() * nx, a.getCenterY() + a.getRadius() * ny,
                    b.getCenterX() + rb * nx, b.getCenterY() + rb * ny);
        }
        return lines;
    }
}
