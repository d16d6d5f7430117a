/*
 * Checks the math helpers, with a new UtilityMath instance for each test. Polynomials up to degree
 * 6 are passed as seven coefficients, constant term first. parseFormula6Grado returns them from
 * trendline text, Curva6GradoAt evaluates them and CalcolaZeriPolinomio6Grado searches them for a
 * root. The root search leaves the slope direction in a public field that is read right after the
 * call.
 */
package cit.myjavalib;

import static org.junit.Assert.*;

import org.junit.Test;

public class UtilityMathTest {
    private final UtilityMath m = new UtilityMath();

    @Test
    public void curve6GradoParseEvaluateRoots() {
        // the contact angle curve of draroza: 180 - 2*asin(x/2) in degrees
        double[] a = m.parseFormula6Grado("y = -4,12179516392644000000 x4 + 6,93141470960109000000 x3 - 7,80397952225758000000 x2 - 54,73316469250130000000 x + 179,81341282848900000000");
        assertEquals(7, a.length);
        for (double x : new double[] {0, 0.5, 1})
            assertEquals(180 - 2 * Math.toDegrees(Math.asin(x / 2)), m.Curva6GradoAt(a, x), 0.3);
        // trendline text in scientific notation
        assertArrayEquals(new double[] {-5, 3.5, -0.5, 2e-5, 0, 0, 0},
                m.parseFormula6Grado("y = 2E-05x3 - 0,5x2 + 3,5E+00x - 5"), 1e-12);
        // x^2 - 2 on [0, 2], rising and falling
        assertEquals(Math.sqrt(2), m.CalcolaZeriPolinomio6Grado(new double[] {-2, 0, 1, 0, 0, 0, 0}, 1e-6, 0, 2), 1e-5);
        // x^2 - 2 runs from -2 at 0 to 2 at 2, so it rises; the negated polynomial falls.
        assertTrue(m.Polinomio6GradoCrescente);
        assertEquals(Math.sqrt(2), m.CalcolaZeriPolinomio6Grado(new double[] {2, 0, -1, 0, 0, 0, 0}, 1e-6, 0, 2), 1e-5);
        assertFalse(m.Polinomio6GradoCrescente);
    }

    @Test
    public void equazioneCostruitaSiRilegge() {
        // the builder writes "y =  + 2.0E-5x2 + 3.5x + 5.0": scientific notation with a leading plus
        String equazione = m.RegressionebuildEquazione(new double[] {5, 3.5, 2e-5});
        assertArrayEquals(new double[] {5, 3.5, 2e-5, 0, 0, 0, 0}, m.parseFormula6Grado(equazione), 1e-12);
    }

    @Test
    public void regressione() {
        // exact parabola y = 1 + 2x + 3x^2
        m.RegressionesetPunti(new double[] {0, 1, 2, 3, 4}, new double[] {1, 6, 17, 34, 57}, 2);
        assertArrayEquals(new double[] {1, 2, 3}, m.RegressionegetCoefficenti(), 1e-9);
        assertEquals(1, m.RegressionegetESquared(), 1e-9);
        // least squares line: Sxx = 5, Sxy = 5.5, Syy = 8.75
        m.RegressionesetPunti(new double[] {0, 1, 2, 3}, new double[] {1, 3, 2, 5}, 1);
        // The means are 1.5 and 2.75, so the slope is 5.5/5 = 1.1 and the intercept is 2.75 -
        // 1.1*1.5 = 1.1.
        assertArrayEquals(new double[] {1.1, 1.1}, m.RegressionegetCoefficenti(), 1e-9);
        // R squared for a line is Sxy^2/(Sxx*Syy), about 0.691.
        assertEquals(5.5 * 5.5 / (5 * 8.75), m.RegressionegetESquared(), 1e-9);
    }

    @Test
    public void arrotondamentiSommeOrdinamentoMassimo() {
        assertEquals(3.14, m.ArrotondaDouble(3.14159, 2), 0);
        // Without a digit count, four significant figures are kept: 1234.567 gives 1235 and
        // 0.0123456789 gives 0.01235.
        assertEquals(1235, m.ArrotondaDouble(1234.567), 0);
        assertEquals(0.01235, m.ArrotondaDouble(0.0123456789), 1e-12);
        assertEquals(0.001235, m.ArrotondaDouble(0.0012345678), 1e-12);
        // Two levels of 90 add on a log scale: 10*log10(2*10^9) = 90 + 10*log10 2, about 93.01.
        assertEquals(90 + 10 * Math.log10(2), m.RisultanteDaIstrogramma(new double[] {90, 90}), 1e-9);
        double[] n = {3, 1, 2}, c = {30, 10, 20};
        // The second array is reordered in step with the first.
        m.sort(n, c);
        assertArrayEquals(new double[] {1, 2, 3}, n, 0);
        assertArrayEquals(new double[] {10, 20, 30}, c, 0);
        // 2 - (x-3.3)^2 peaks at x = 3.3 with value 2, inside the [0, 10] range given to set.
        UtilityMath.calcolaMaxyUgualeFDix max = new UtilityMath.calcolaMaxyUgualeFDix();
        max.set(0, 10, new UtilityMath.yUgualeFDix() {
            @Override
            public double calcola(double x) {
                return 2 - (x - 3.3) * (x - 3.3);
            }
        });
        max.calcolaMax();
        assertEquals(3.3, max.currX, 1e-4);
        assertEquals(2, max.maxY, 1e-6);
    }
}
