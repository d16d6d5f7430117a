/*
 * Places the custom Swing components in a frame and drives them as a user would. It clicks
 * numeric-keyboard keys, types or pastes into the numeric and length-limited fields, sets dates,
 * clicks the image chooser and paints gauge and clock into images to compare pixels. Component
 * work runs through edt, which blocks until the task ends on the event thread, and results are
 * checked afterwards. mostra keeps the frame it opens so the @After method can dispose it.
 */
package cit.myjcomponents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import cit.myjcomponents.date.jDatePicker;
import cit.myjcomponents.myvirtualkeyboard.PanelVirtualNumericKeyboard;
import cit.myjcomponents.myvirtualkeyboard.jVirtualNumericKeyboard;
import cit.myjcomponents.text.jTextDouble;
import cit.myjcomponents.text.jTextInteger;
import cit.myjcomponents.text.jTextMaxLen;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JProgressBar;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Test;

/**
 * The cit.myjcomponents components placed on a frame and used as a form uses them.
 */
public class ComponentiSwingTest {

    private JFrame frame;

    @After
    public void chiudi() throws Exception {
        edt(() -> {
            if (frame != null) {
                frame.dispose();
            }
        });
    }

    /**
     * invokeAndWait blocks until the runnable finishes on the event dispatch thread and rethrows
     * its failure wrapped in an InvocationTargetException, so a failing call inside still fails
     * the test.
     */
    static void edt(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
    }

    /**
     * Depth-first walk that collects every descendant of the requested type, each parent before
     * its own children; matching containers are still searched.
     */
    public static <T extends Component> List<T> trova(Container c, Class<T> tipo) {
        List<T> l = new ArrayList<T>();
        for (Component figlio : c.getComponents()) {
            if (tipo.isInstance(figlio)) {
                l.add(tipo.cast(figlio));
            }
            if (figlio instanceof Container) {
                l.addAll(trova((Container) figlio, tipo));
            }
        }
        return l;
    }

    /**
     * Returns the first button whose text equals the given one exactly, and fails the test when
     * none does.
     */
    static AbstractButton tasto(Container c, String testo) {
        for (AbstractButton b : trova(c, AbstractButton.class)) {
            if (testo.equals(b.getText())) {
                return b;
            }
        }
        throw new AssertionError("no key " + testo);
    }

    /**
     * Paints at the component's current size, so the component must already be laid out: a zero
     * width or height makes the BufferedImage constructor throw.
     */
    static BufferedImage dipingi(JComponent c) {
        BufferedImage bi = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = bi.createGraphics();
        c.paint(g);
        g.dispose();
        return bi;
    }

    /**
     * The preferred size is set before pack so the frame sizes the component to w × h.
     */
    private void mostra(JComponent c, int w, int h) {
        frame = new JFrame();
        frame.getContentPane().add(c);
        c.setPreferredSize(new java.awt.Dimension(w, h));
        frame.pack();
        frame.setVisible(true);
    }

    @Test
    public void tastieraScriveNelCampoEPremeInvio() throws Exception {
        jTextDouble campo = new jTextDouble();
        campo.setConSegno(true);
        jVirtualNumericKeyboard[] k = new jVirtualNumericKeyboard[1];
        edt(() -> k[0] = new jVirtualNumericKeyboard(null, campo));
        edt(() -> {
            // The second dot is refused because the text already holds one, leaving -12.5.
            for (String t : new String[] {"-", "1", "2", ".", "5", "."}) {
                tasto(k[0].getContentPane(), t).doClick();
            }
        });
        assertEquals("-12.5", campo.getText());
        assertEquals(-12.5, campo.getValue(), 0.0);
        assertFalse(k[0].enterPressed);
        // The Enter key is reached through the private jBEnter field of the keyboard panel rather
        // than by its caption.
        Field f = PanelVirtualNumericKeyboard.class.getDeclaredField("jBEnter");
        f.setAccessible(true);
        PanelVirtualNumericKeyboard p = trova(k[0].getContentPane(), PanelVirtualNumericKeyboard.class).get(0);
        edt(() -> {
            try {
                ((AbstractButton) f.get(p)).doClick();
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        });
        assertTrue(k[0].enterPressed);
        assertFalse(k[0].isVisible());
    }

    @Test
    public void datePickerMostraERestituisceLaData() throws Exception {
        Date data = new SimpleDateFormat("dd/MM/yyyy").parse("25/12/2020");
        jDatePicker[] p = new jDatePicker[1];
        edt(() -> {
            p[0] = new jDatePicker();
            mostra(p[0], 101, 22);
        });
        JTextField txt = trova(p[0], JTextField.class).get(0);
        assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(new Date()), txt.getText());
        edt(() -> p[0].setDate(data));
        assertEquals(data, p[0].getDate());
        assertEquals("25/12/2020", txt.getText());
    }

    @Test
    public void imageChooserMostraLImmagineEPassaAllaSuccessiva() throws Exception {
        jImageChooser[] ic = new jImageChooser[1];
        edt(() -> {
            ic[0] = new jImageChooser();
            ic[0].addImage(pieno(Color.RED), "uno");
            ic[0].addImage(pieno(Color.GREEN), "due");
            mostra(ic[0], 400, 200);
            ic[0].startImageChooser(0);
        });
        // Gives the fader time to finish before the pixel is sampled.
        Thread.sleep(1200); // fader
        int[] rgb = new int[1];
        // Point (200, 80) lies inside the 400 × 200 chooser, where the red image is expected.
        edt(() -> rgb[0] = dipingi(ic[0]).getRGB(200, 80));
        assertEquals(Color.RED.getRGB(), rgb[0]);
        jImagePresentation pres = trova(ic[0], jImagePresentation.class).get(0);
        edt(() -> {
            // A click at x = 350, in the right part of the component, is expected to move to the
            // next image, index 1.
            pres.dispatchEvent(new MouseEvent(pres, MouseEvent.MOUSE_CLICKED, 0, 0, 350, 80, 1, false));
            rgb[0] = dipingi(ic[0]).getRGB(200, 80);
        });
        assertEquals(1, ic[0].getImageIndex());
        assertEquals(Color.GREEN.getRGB(), rgb[0]);
    }

    @Test
    public void busyGiraESiFerma() throws Exception {
        jBusy b = new jBusy();
        edt(() -> {
            mostra(b, 120, 16);
            b.setBusy(true);
        });
        JProgressBar bar = trova(b, JProgressBar.class).get(0);
        assertTrue(b.isRunning());
        assertTrue(bar.isVisible());
        edt(() -> b.setBusy(false));
        assertFalse(b.isRunning());
        assertFalse(bar.isVisible());
    }

    @Test
    public void gaugeEOrologioDisegnanoIlValore() throws Exception {
        jGauge g = new jGauge();
        jClock c = new jClock();
        JComponent pannello = new javax.swing.JPanel(new java.awt.GridLayout(1, 2));
        pannello.add(g);
        pannello.add(c);
        edt(() -> mostra(pannello, 400, 200));
        BufferedImage[] img = new BufferedImage[4];
        edt(() -> {
            g.setValue(20);
            img[0] = dipingi(g);
            g.setValue(80);
            img[1] = dipingi(g);
            img[2] = dipingi(c);
        });
        // More than a second passes, so the two clock paintings should differ.
        Thread.sleep(1100); // the second hand moves
        edt(() -> img[3] = dipingi(c));
        assertFalse(Arrays.equals(pixel(img[0]), pixel(img[1])));
        assertFalse(Arrays.equals(pixel(img[2]), pixel(img[3])));
    }

    @Test
    public void orologioRiavviatoTieneUnSoloTimerDemone() throws Exception {
        // Threads alive before the clock starts are removed from the later snapshot, and of the
        // new ones only those named Timer-, the default naming of java.util.Timer threads, are
        // kept.
        List<Thread> prima = new ArrayList<Thread>(Thread.getAllStackTraces().keySet());
        jClock c = new jClock();
        c.start(false);
        Thread.sleep(200);
        List<Thread> timer = new ArrayList<Thread>(Thread.getAllStackTraces().keySet());
        timer.removeAll(prima);
        timer.removeIf(t -> !t.getName().startsWith("Timer-"));
        assertEquals(1, timer.size());
        // The timer thread is a daemon, so it cannot keep the JVM alive.
        assertTrue(timer.get(0).isDaemon());
    }

    private static int[] pixel(BufferedImage bi) {
        return bi.getRGB(0, 0, bi.getWidth(), bi.getHeight(), null, 0, bi.getWidth());
    }

    @Test
    public void campiNumericiRifiutanoLettereERispettanoILimiti() throws Exception {
        jTextInteger ti = new jTextInteger();
        ti.setmaxlen(3);
        jTextDouble td = new jTextDouble();
        edt(() -> {
            // split("") yields one-character strings, so each replaceSelection acts as a single
            // keystroke: "1a234" keeps 1, 2 and 3, refuses the letter and drops 4 past maxlen 3.
            for (String t : "1a234".split("")) {
                ti.replaceSelection(t);
            }
            // "1x.234" keeps 1, the dot, 2 and 3, while the letter and the third decimal 4 are
            // refused, leaving 1.23.
            for (String t : "1x.234".split("")) {
                td.replaceSelection(t);
            }
        });
        assertEquals(123, ti.getValue());
        assertEquals("1.23", td.getText());
    }

    @Test
    public void incollaSoloQuantoStaInMaxlen() throws Exception {
        jTextMaxLen tm = new jTextMaxLen();
        tm.setmaxlen(5);
        jTextInteger ti = new jTextInteger();
        ti.setmaxlen(3);
        jTextInteger segno = new jTextInteger();
        segno.setmaxlen(3);
        segno.setConSegno(true);
        edt(() -> {
            tm.setText("abcd");
            tm.setCaretPosition(4);
            // Pasting "xyz" after "abcd" with maxlen 5 keeps only the x that fits.
            tm.replaceSelection("xyz");
            ti.setText("1");
            ti.setCaretPosition(1);
            ti.replaceSelection("2345");
            // With a sign allowed, "-1234" is cut to "-123", so the minus does not count towards
            // maxlen 3.
            segno.setText("-1234");
        });
        assertEquals("abcdx", tm.getText());
        assertEquals("123", ti.getText());
        assertEquals("-123", segno.getText());
    }

    @Test
    public void campoDoubleIncollaRispettandoIDecimali() throws Exception {
        jTextDouble td = new jTextDouble();
        edt(() -> {
            td.setText("123");
            td.setCaretPosition(3);
            td.replaceSelection(".5");
        });
        assertEquals("123.5", td.getText());
        edt(() -> {
            td.setText("1.2");
            td.setCaretPosition(3);
            // Pasting 345 after 1.2 would give more decimals than allowed, so the whole paste is
            // refused rather than cut, unlike the integer paste above.
            td.replaceSelection("345");
        });
        assertEquals("1.2", td.getText());
    }

    @Test
    public void tastieraPassaDaCampoInteroACampoDouble() throws Exception {
        jTextInteger ti = new jTextInteger();
        jTextDouble td = new jTextDouble();
        JTextField gost = new JTextField();
        PanelVirtualNumericKeyboard[] p = new PanelVirtualNumericKeyboard[1];
        edt(() -> {
            p[0] = new PanelVirtualNumericKeyboard();
            // The second call switches the keys from ti to td; gost is given td's text and its
            // caret is set at the end before a key is pressed, and ti must stay empty.
            p[0].setTextComponent(gost, ti);
            td.setText("1.2");
            gost.setText("1.2");
            p[0].setTextComponent(gost, td);
            gost.setCaretPosition(3);
            tasto(p[0], "3").doClick();
        });
        assertEquals("1.23", td.getText());
        assertEquals("", ti.getText());
        // a third decimal is refused and the field keeps its value
        edt(() -> tasto(p[0], "4").doClick());
        assertEquals("1.23", td.getText());
    }

    @Test
    public void comboCompletaIlPrefisso() throws Exception {
        jComboBoxAuto cb = new jComboBoxAuto();
        // Typing the prefix To into the editor is expected to select Torino and fill the editor
        // with the full item.
        edt(() -> {
            cb.addItem("Milano");
            cb.addItem("Roma");
            cb.addItem("Torino");
            mostra(cb, 150, 24);
            ((JTextComponent) cb.getEditor().getEditorComponent()).replaceSelection("To");
        });
        assertEquals("Torino", cb.getSelectedItem());
        assertEquals("Torino", ((JTextComponent) cb.getEditor().getEditorComponent()).getText());
    }

    /**
     * A 50 × 50 image of one colour, so any pixel sampled from it shows that colour.
     */
    private static BufferedImage pieno(Color c) {
        BufferedImage bi = new BufferedImage(50, 50, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = bi.createGraphics();
        g.setColor(c);
        g.fillRect(0, 0, 50, 50);
        g.dispose();
        return bi;
    }
}
