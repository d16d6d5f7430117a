/*
 * Builds linear-axis charts with jGraficoXY, reads values back from its curves and writes PNGs
 * into a JUnit temporary folder. The first test checks interpolated curve values and that the
 * stored image is not one flat colour. The second checks a one-point curve, and that a histogram
 * chart holding only axes still stores.
 */
package cit.myjavalib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class jGraficoXYTest {

    /**
     * The rule gives each test a fresh folder, so the fixed file names cannot clash between runs.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Built as demo/test1 builds it: axes, a curve through points, a 6th-degree curve. */
    @Test
    public void curveValuesAndPng() throws Exception {
        jGraficoXY grafico = new jGraficoXY();
        double[] x = new double[100];
        double[] y = new double[100];
        // X runs 0, 10, …, 990 and Y equals the index, so every point of the curve has Y = X / 10.
        for (int i = 0; i < 100; i++) {
            x[i] = i * 10;
            y[i] = i;
        }
        grafico.ResetGrafico();
        grafico.setLegenda(true, 2);
        grafico.setTitoloGrafico("Prima riga", "Seconda riga");
        grafico.addAsseXLineare(0.0, 1000.0d, "asse x");
        grafico.addAsseYLineare(0.0, 100.0d, "asse y1");
        int curva = grafico.addCurva(0, x, y, Color.blue, "c1");
        int quartica = grafico.addCurva6Grado(0, 0.0d, 1000.0d, 100, 0.0, 0.0, 0.0001, 0.0, 0.0, 0.0, 0.0, "c3", Color.CYAN);

        assertEquals(50.0, grafico.getCurvaAt(curva, 500.0), 1e-9);
        // 505 lies halfway between the points (500, 50) and (510, 51), so 50.5 is expected only if
        // values between points are linearly interpolated.
        assertEquals(50.5, grafico.getCurvaAt(curva, 505.0), 1e-9);
        // The expected 25 is 0.0001 × 500², so the third of the seven coefficients is the x² term.
        assertEquals(25.0, grafico.getCurva6GradoAt(quartica, 500.0), 1e-9);

        File png = new File(tmp.getRoot(), "grafico.png");
        assertTrue(grafico.storePNG(png.getPath()));
        BufferedImage img = ImageIO.read(png);
        // Every pixel is compared with the corner one, and the loops stop at the first that
        // differs.
        int first = img.getRGB(0, 0);
        boolean disegnato = false;
        for (int i = 0; i < img.getWidth() && !disegnato; i++) {
            for (int j = 0; j < img.getHeight() && !disegnato; j++) {
                disegnato = img.getRGB(i, j) != first;
            }
        }
        assertTrue("the stored chart is blank", disegnato);
    }

    /** A single-point curve read at its X; a histogram chart stored before any histogram is added. */
    @Test
    public void curvaUnPuntoEIstogrammaVuoto() throws Exception {
        jGraficoXY grafico = new jGraficoXY();
        grafico.ResetGrafico();
        grafico.addAsseXLineare(0.0, 10.0d, "asse x");
        grafico.addAsseYLineare(0.0, 10.0d, "asse y");
        int curva = grafico.addCurva(0, new double[] {5.0}, new double[] {7.0}, Color.blue, "c1");
        assertEquals(7.0, grafico.getCurvaAt(curva, 5.0), 1e-9);

        jGraficoXY istogramma = new jGraficoXY();
        istogramma.ResetGrafico();
        istogramma.setTipoIstogramma();
        istogramma.addAsseXIstogramma(new String[] {"a", "b", "c"}, "asse x");
        istogramma.addAsseYLineare(0.0, 10.0d, "asse y");
        assertTrue(istogramma.storePNG(new File(tmp.getRoot(), "istogramma.png").getPath()));
    }
}
