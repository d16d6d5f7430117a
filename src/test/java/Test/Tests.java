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
 
        // Both arguments are the same circle, and the test only checks that some array comes back.
        Line[] test = g.drawLine(c2,c2, Geometry.tipo.Two);
        Assert.assertNotNull("ok", test);
    }
}
