/*
 * Checks that myFont.applicaComponentFontAndOrientation reaches a child label even when the parent
 * panel already has the target font. The label takes the new family and right-to-left orientation.
 */
package cit.utility.classi;

import static org.junit.Assert.assertEquals;

import java.awt.ComponentOrientation;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.junit.Test;

public class myFontTest {

    /** A panel already on the font still passes it to a label on another font. */
    @Test
    public void figliDiUnContenitoreGiaSulFont() {
        JPanel pannello = new JPanel();
        pannello.setFont(new Font(Font.DIALOG, Font.PLAIN, 12));
        JLabel etichetta = new JLabel("x");
        etichetta.setFont(new Font(Font.SERIF, Font.BOLD, 14));
        pannello.add(etichetta);

        // Only the family is applied to the label: its bold style and 14-point size stay, and the
        // 11-point size is not used.
        new myFont().applicaComponentFontAndOrientation(pannello, new Font(Font.DIALOG, Font.PLAIN, 11),
                ComponentOrientation.RIGHT_TO_LEFT);
        assertEquals(Font.DIALOG, etichetta.getFont().getFamily());
        assertEquals(Font.BOLD, etichetta.getFont().getStyle());
        assertEquals(14, etichetta.getFont().getSize());
        assertEquals(ComponentOrientation.RIGHT_TO_LEFT, etichetta.getComponentOrientation());
    }
}
