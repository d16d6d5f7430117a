/*
 * A text field whose length is capped at maxlen characters. myTextMaxLenDocument accepts any
 * character but trims each insertion, typed, pasted or from setText, to the room left. getValue
 * and setValue read and replace the raw text. setFocusColor and resetFocusColor add and remove one
 * shared listener that swaps background and foreground on focus gain and loss.
 */
package cit.myjcomponents.text;

import java.awt.Color;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class jTextMaxLen extends JTextField {

    /**
     * Checked on each insertion only; lowering it leaves longer text in place but blocks input
     * until the text is shorter.
     */
    private int maxlen = 128;
    private Color backColorDefaut = null;
    private Color foreColorDefaut = null;
    private Color backColorCurrent = null;
    private Color foreColorCurrent = null;
    private FocusListener focusListener = null;

    public jTextMaxLen() {
        this.setDocument(new myTextMaxLenDocument());
        // Colore di default
        backColorDefaut = this.getBackground();
        foreColorDefaut = this.getForeground();

        // Built once and reused, so resetFocusColor can remove the exact instance that
        // setFocusColor registered.
        focusListener = new FocusListener() {

            public void focusGained(FocusEvent evt) {
                FocusGained(evt);
            }

            public void focusLost(FocusEvent evt) {
                FocusLost(evt);
            }
        };
    }

    /**
     * Takes the current colors as the defaults restored on focus loss, then registers the
     * listener.
     */
    public void setFocusColor(Color background, Color foreground) {

        // Colore di default
        backColorDefaut = this.getBackground();
        foreColorDefaut = this.getForeground();
        backColorCurrent = background;
        foreColorCurrent = foreground;
        this.addFocusListener(focusListener);
    }

    /**
     * Removes the listener and applies the defaults captured by the last setFocusColor call or by
     * the constructor.
     */
    public void resetFocusColor() {

        this.removeFocusListener(focusListener);
        backColorCurrent = backColorDefaut;
        foreColorCurrent = foreColorDefaut;
        this.setBackground(backColorDefaut);
        this.setForeground(foreColorDefaut);
    }

    /**
     * Runs only while the listener is registered, between setFocusColor and resetFocusColor.
     */
    private void FocusGained(FocusEvent evt) {

        this.setBackground(backColorCurrent);
        this.setForeground(foreColorCurrent);
    }

    private void FocusLost(FocusEvent evt) {

        this.setBackground(backColorDefaut);
        this.setForeground(foreColorDefaut);
    }


    public void setmaxlen(int maxlen) {
        this.maxlen = maxlen;
    }

    public int getmaxlen() {
        return this.maxlen;
    }

    /**
     * Returns the text as it stands, with no trimming or conversion.
     */
    public String getValue() {
        return getText();
    }

    /**
     * setText clears the field first and then inserts the value in one step, so a value longer
     * than maxlen keeps its first maxlen characters.
     */
    public void setValue(String value) {
        try {
            setText(value);
        } catch (Exception e) {
            setText("0");
        }
    }

    private String TogliPorcheria(String strIn) {
        String CaratteriBuoni = "-0123456789,";
        String Risultato = "";

        for (int i = 0; i < strIn.length(); i++) {
            if (CaratteriBuoni.indexOf(strIn.charAt(i)) >= 0) {

                Risultato += strIn.charAt(i);
            }
        }

        return Risultato;
    }

    protected class myTextMaxLenDocument extends PlainDocument {

        @Override
        public void insertString(int offs, String str, AttributeSet attributes) throws BadLocationException {
            String s = getText(0, getLength());
            char[] old = s.toCharArray();
            char[] source = str.toCharArray();
            char[] result = new char[source.length];
            int j = 0;

            // Every character passes unchanged, up to the room left: with maxlen 5, text of length
            // 4 takes the first character of a 3-character paste, while text of length 5 takes
            // nothing.
            if (s.length() < maxlen) {
                for (int i = 0; i < result.length && s.length() + j < maxlen; i++) {
                    result[j++] = source[i];
                }
                super.insertString(offs, new String(result, 0, j), attributes);
            }
        }
    }
}
