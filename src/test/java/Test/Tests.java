package Test;

import javafx.scene.shape.Circle;
import javafx.scene.shape.Line;

import org.junit.Assert;
import org.junit.Test;

import testp.Geometry;

public class Tests {
    
    @Test
    public void TestAngoli()
    {
        Circle c0 = new Circle(0, 0, 100);
        
        Circle c2 = new Circle (80, -100,60);

        Geometry g = new Geometry();
 
        // Each of the two lines starts on c0 and ends on c2, at a right angle to both radii.
        Line[] test = g.drawLine(c0,c2, Geometry.tipo.Two);
        Assert.assertEquals(2, test.length);
        for (Line l : test) {
            double tx = l.getEndX() - l.getStartX(), ty = l.getEndY() - l.getStartY();
            Assert.assertEquals(100, Math.hypot(l.getStartX(), l.getStartY()), 1e-9);
            Assert.assertEquals(60, Math.hypot(l.getEndX() - 80, l.getEndY() + 100), 1e-9);
            Assert.assertEquals(0, l.getStartX() * tx + l.getStartY() * ty, 1e-6);
            Assert.assertEquals(0, (l.getEndX() - 80) * tx + (l.getEndY() + 100) * ty, 1e-6);
        }
    }
}
