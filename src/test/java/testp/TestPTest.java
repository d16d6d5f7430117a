/*
 * Drives the TestP calculator through its JavaFX controls and compares the belt length it shows
 * with lengths computed here from tangent geometry. The window is built once on the Swing thread,
 * and every JavaFX action goes through fx, which waits for it on the FX thread. draw picks a
 * layout, fills the fields and presses the calculate button; pdfText writes the PDF and extracts
 * its text. Before each test the calculation toggle is put back in length mode, since one test
 * switches to distance mode.
 */
package testp;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;
import java.io.File;
import java.util.Locale;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import javafx.application.Platform;
import javafx.scene.control.Button;
import javafx.scene.control.RadioButton;
import javafx.scene.control.TextField;
import javax.swing.SwingUtilities;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import static org.junit.Assert.*;

/** The calculator driven as a user drives it: layout button, fields, "Calcola", "Genera Pdf". */
public class TestPTest {

    /**
     * Indexes of the layout toggles in tp.type: two pulleys, idler outside, idler inside.
     */
    static final int TWO = 0, OUTSIDE = 1, INSIDE = 2;
    static TestP tp;

    @BeforeClass
    public static void open() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            tp = new TestP();
            tp.init();
        });
        // Platform.runLater runs tasks in order, so waiting for an empty task means everything
        // queued during init has run and the controls exist.
        fx(() -> { });
    }

    @Before
    public void lengthMode() throws Exception {
        // Toggle 1 of calcolo is length mode; toggle 0 is distance mode.
        fx(() -> ((RadioButton) tp.calcolo.getToggles().get(1)).fire());
    }

    static void fx(Runnable r) throws Exception {
        // FutureTask lets the caller wait for the FX thread and rethrows any exception from r;
        // after 20 seconds get throws TimeoutException.
        FutureTask<Void> f = new FutureTask<>(r, null);
        Platform.runLater(f);
        f.get(20, TimeUnit.SECONDS);
    }

    /** Picks the layout, fills R1, P2 D, P2 X, P2 Y, P3 D, P3 X, P3 Y in turn, presses Calcola. */
    static void draw(int layout, String... values) throws Exception {
        fx(() -> {
            ((RadioButton) tp.type.getToggles().get(layout)).fire();
            TextField[] f = {tp.tfR1, tp.tfP2D, tp.tfP2X, tp.tfP2Y, tp.tfP3D, tp.tfP3X, tp.tfP3Y};
            // Values are diameters and positions; with fewer values the remaining fields keep
            // their text, so two-pulley tests give only R1, P2 D and P2 X.
            for (int i = 0; i < values.length; i++) {
                f[i].setText(values[i]);
            }
            ((Button) tp.vbResults.getChildren().get(3)).fire();
        });
    }

    /** The text of the PDF that "Genera Pdf" writes. */
    static String pdfText() throws Exception {
        // A new temporary file per call, deleted on exit; createPdf writes it on the FX thread,
        // then iText extracts each page's text, counting pages from 1.
        File pdf = File.createTempFile("testp", ".pdf");
        pdf.deleteOnExit();
        fx(() -> tp.createPdf(pdf));
        PdfReader reader = new PdfReader(pdf.getPath());
        String text = "";
        for (int p = 1; p <= reader.getNumberOfPages(); p++) {
            text += PdfTextExtractor.getTextFromPage(reader, p);
        }
        return text;
    }

    static double shown() {
        return Double.parseDouble(tp.tfLngth.getText());
    }

    /** Exact length of a belt round circles {x, y, r} met anticlockwise (y up); r < 0 when the belt runs inside. */
    static double belt(double[]... c) {
        int n = c.length;
        double len = 0;
        double[] dir = new double[n];
        for (int i = 0; i < n; i++) {
            double[] a = c[i], b = c[(i + 1) % n];
            double d = Math.hypot(b[0] - a[0], b[1] - a[1]);
            // For each pair of consecutive circles, the span leaves at the centre line's angle
            // plus asin((ra − rb)/d) and is sqrt(d² − (ra − rb)²) long.
            dir[i] = Math.atan2(b[1] - a[1], b[0] - a[0]) + Math.asin((a[2] - b[2]) / d);
            len += Math.sqrt(d * d - (a[2] - b[2]) * (a[2] - b[2]));
        }
        for (int i = 0; i < n; i++) {
            // The turn between incoming and outgoing spans is brought into [0, 2π); r > 0 adds r ×
            // turn, and r < 0 adds r × (turn − 2π), a product of two non-positive numbers, so no
            // arc is negative.
            double turn = ((dir[i] - dir[(i + n - 1) % n]) % (2 * Math.PI) + 2 * Math.PI) % (2 * Math.PI);
            len += c[i][2] * (c[i][2] > 0 ? turn : turn - 2 * Math.PI);
        }
        return len;
    }

    /**
     * Open belt: two spans of sqrt(c² − (r1 − r2)²), the larger pulley wrapped over π + 2b and the
     * smaller over π − 2b, b = asin((r1 − r2)/c). For c = 505, r1 = 150, r2 = 100: b ≈ 0.0992,
     * spans ≈ 1005.04, arcs ≈ 500.99 + 294.33, total ≈ 1800.36.
     */
    static double open(double c, double r1, double r2) {
        double b = Math.asin((r1 - r2) / c);
        return 2 * Math.sqrt(c * c - (r1 - r2) * (r1 - r2)) + r1 * (Math.PI + 2 * b) + r2 * (Math.PI - 2 * b);
    }

    @Test
    public void twoPulleysGiveTheOpenBeltLength() throws Exception {
        draw(TWO, "300", "200", "505");
        // Diameters 300 and 200 become radii 150 and 100; 0.006 is just over half of 0.01.
        assertEquals(open(505, 150, 100), shown(), 0.006);
    }

    @Test
    public void thirdInsideBelowGivesTheHullPerimeter() throws Exception {
        // The idler of diameter 120 at (300, −250) lies below the line of the other two, so the
        // expected length is the perimeter around all three, met anticlockwise from the origin.
        draw(INSIDE, "300", "200", "600", "0", "120", "300", "-250");
        assertEquals(belt(new double[]{0, 0, 150}, new double[]{300, -250, 60}, new double[]{600, 0, 100}), shown(), 0.006);
    }

    @Test
    public void thirdOutsideBelowGivesItsLength() throws Exception {
        draw(OUTSIDE, "300", "200", "600", "0", "100", "300", "-150");
        // The outside idler gets r = −50, so belt bends the belt around it the other way.
        assertEquals(belt(new double[]{0, 0, 150}, new double[]{300, -150, -50}, new double[]{600, 0, 100}), shown(), 0.006);
    }

    @Test
    public void distanceModeGivesTheCentreDistanceOfTheLengthAsked() throws Exception {
        fx(() -> {
            ((RadioButton) tp.type.getToggles().get(TWO)).fire();
            ((RadioButton) tp.calcolo.getToggles().get(0)).fire();
        });
        draw(TWO, "400", "100", "2000");
        // In distance mode the field shows the centre distance; fed back into open with radii 200
        // and 50 it must give 2000 within 1 mm, and the drawn circles must be that far apart.
        assertEquals(2000, open(shown(), 200, 50), 1.0);
        assertEquals(shown(), tp.c2.getCenterX() - tp.c1.getCenterX(), 0.006);
        assertTrue(pdfText().contains("Lunghezza cinghia richiesta: 2000.0 mm"));
    }

    @Test
    public void overlappingPulleysShowTheCollisionAndNoLength() throws Exception {
        // The idler at (120, 140) is about 184 from the origin, less than 150 + 50, so it overlaps
        // the first pulley.
        draw(INSIDE, "300", "200", "600", "0", "100", "120", "140");
        assertTrue(tp.error.isVisible());
        assertEquals("Le pulegge colliderebbero!", tp.error.getText());
        assertEquals("Errore", tp.tfLngth.getText());
    }

    @Test
    public void twoPulleysShowTheErrorTextWhenNoLengthCanBeGiven() throws Exception {
        // A centre distance of 100 is less than the radii 150 + 100, so the pulleys overlap.
        draw(TWO, "300", "200", "100");
        assertTrue(tp.error.isVisible());
        assertEquals("Errore", tp.tfLngth.getText());

        draw(TWO, "300", "", "505");
        assertEquals("Errore", tp.tfLngth.getText());

        // In distance mode 500 mm cannot wrap pulleys of radii 200 and 50: the larger one alone is
        // about 1257 round.
        fx(() -> ((RadioButton) tp.calcolo.getToggles().get(0)).fire());
        draw(TWO, "400", "100", "500");
        assertEquals("Errore", tp.tfLngth.getText());
    }

    @Test
    public void pdfHoldsTheLayoutAndTheLength() throws Exception {
        draw(OUTSIDE, "300", "200", "600", "0", "100", "300", "150");
        String text = pdfText();
        // The idler at (300, 150) lies above, so anticlockwise from the origin it comes after the
        // second pulley.
        double expected = belt(new double[]{0, 0, 150}, new double[]{600, 0, 100}, new double[]{300, 150, -50});
        assertTrue(text, text.contains("Tre Pulegge - Puleggia folle esterna"));
        // The length is formatted with a dot decimal and one digit whatever the default locale,
        // matching the PDF text.
        assertTrue(text, text.contains("Lunghezza cinghia richiesta: " + String.format(Locale.US, "%.1f", expected) + " mm"));
    }
}
