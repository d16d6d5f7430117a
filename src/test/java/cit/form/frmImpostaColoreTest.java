/*
 * Checks the colour dialog: opened on the event thread with red, it shows red in its
 * JColorChooser, and after the chooser is set to blue and OK is clicked, the dialog holds blue in
 * coloreOut and is hidden.
 */
package cit.form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;

import javax.swing.AbstractButton;
import javax.swing.JColorChooser;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class frmImpostaColoreTest {

    /**
     * Depth-first search of the component tree for the first child of the given type. When testo
     * is not null the child is cast to AbstractButton and must carry that text, so a text filter
     * only works with button types.
     */
    private static Component trova(Container c, Class<?> tipo, String testo) {
        for (Component figlio : c.getComponents()) {
            if (tipo.isInstance(figlio) && (testo == null || testo.equals(((AbstractButton) figlio).getText()))) {
                return figlio;
            }
            if (figlio instanceof Container) {
                Component trovato = trova((Container) figlio, tipo, testo);
                if (trovato != null) {
                    return trovato;
                }
            }
        }
        return null;
    }

    @Test
    public void restituisceIlColoreScelto() throws Exception {
        // A one-element array lets the lambda run on the event thread hand the dialog back to the
        // test thread.
        frmImpostaColore[] frm = new frmImpostaColore[1];
        SwingUtilities.invokeAndWait(() -> {
            frm[0] = new frmImpostaColore(null, false);
            frm[0].inizializeForm(Color.RED, "Colore", "Prova", "OK");
            frm[0].setVisible(true);
        });
        assertEquals(Color.RED, ((JColorChooser) trova(frm[0].getContentPane(), JColorChooser.class, null)).getColor());
        SwingUtilities.invokeAndWait(() -> {
            ((JColorChooser) trova(frm[0].getContentPane(), JColorChooser.class, null)).setColor(Color.BLUE);
            ((AbstractButton) trova(frm[0].getContentPane(), AbstractButton.class, "OK")).doClick();
        });
        // invokeAndWait has returned, so the click has finished and coloreOut can be read from the
        // test thread.
        assertEquals(Color.BLUE, frm[0].coloreOut);
        assertFalse(frm[0].isVisible());
        SwingUtilities.invokeAndWait(() -> frm[0].dispose());
    }
}
