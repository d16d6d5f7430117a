/*
 * A text field for a whole number. myIntegerDocument filters every insertion down to digits, plus
 * a '-' at offset 0 when conSegno is set, and caps the length at maxlen without counting the sign.
 * setValue formats through a default-locale NumberFormat and relies on that filter to strip
 * anything else. getValue and getLongValue parse the text back and yield 0 when it does not parse.
 * setFocusColor and resetFocusColor add and remove one shared listener that swaps colors on focus
 * changes.
 */
package cit.myjcomponents.text;

import java.awt.Color;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.text.NumberFormat;
import java.util.Locale;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class jTextInteger extends JTextField {

    private boolean conSegno = false;
    /**
     * Checked only on insertion; lowering it does not trim existing text, it only blocks input
     * until the text is shorter.
     */
    private int maxlen = 128;
    private NumberFormat integerFormatter;
    private Color backColorDefaut = null;
    private Color foreColorDefaut = null;
    private Color backColorCurrent = null;
    private Color foreColorCurrent = null;
    private FocusListener focusListener = null;

    public jTextInteger() {
        // Only formatting is used here; any grouping separators it emits are removed by the
        // document filter.
        this.integerFormatter = NumberFormat.getNumberInstance(Locale.getDefault());

        this.integerFormatter.setParseIntegerOnly(true);

        // Installed first, so setText and typing both go through the filter below.
        this.setDocument(new myIntegerDocument());

        // Colore di default
        backColorDefaut = this.getBackground();
        foreColorDefaut = this.getForeground();

        focusListener = new FocusListener() {

            public void focusGained(FocusEvent evt) {
                FocusGained(evt);
            }

            public void focusLost(FocusEvent evt) {
                FocusLost(evt);
            }
        };
    }

    public void setFocusColor(Color background, Color foreground) {

        // Colore di default
        backColorDefaut = this.getBackground();
        foreColorDefaut = this.getForeground();
        backColorCurrent = background;
        foreColorCurrent = foreground;
        this.addFocusListener(focusListener);
    }

    public void resetFocusColor() {

        this.removeFocusListener(focusListener);
        backColorCurrent = backColorDefaut;
        foreColorCurrent = foreColorDefaut;
        this.setBackground(backColorDefaut);
        this.setForeground(foreColorDefaut);
    }

    private void FocusGained(FocusEvent evt) {
        this.setBackground(backColorCurrent);
        this.setForeground(foreColorCurrent);
    }

    private void FocusLost(FocusEvent evt) {

        this.setBackground(backColorDefaut);
        this.setForeground(foreColorDefaut);
    }

    public void setConSegno(boolean ConSegno) {
        this.conSegno = ConSegno;
    }

    public boolean getConSegno() {
        return this.conSegno;
    }

    public void setmaxlen(int maxlen) {
        this.maxlen = maxlen;
    }

    public int getmaxlen() {
        return this.maxlen;
    }

    /**
     * Empty text, a lone '-' or a value outside the int range gives 0; getLongValue does the same
     * for long.
     */
    public int getValue() {
        int retVal = 0;
        try {
            retVal = Integer.parseInt(getText());
        } catch (Exception e) {
        }
        return retVal;
    }

    public long getLongValue() {
        long retVal = 0;
        try {
            retVal = Long.parseLong(getText());
        } catch (Exception e) {
        }
        return retVal;
    }

    public void setValue(int value) {
        try {
            // setText goes through myIntegerDocument, so only digits and, with conSegno, a leading
            // '-' remain, cut to maxlen digits.
            setText(integerFormatter.format(value));
        } catch (Exception e) {
            setText("0");
        }
    }

    public void setValue(long value) {
        try {
            setText(integerFormatter.format(value));
        } catch (Exception e) {
            setText("0");
        }
    }

    protected class myIntegerDocument extends PlainDocument {

        @Override
        public void insertString(int offs, String str, AttributeSet attributes) throws BadLocationException {
            String s = getText(0, getLength());
            char[] old = s.toCharArray();
            char[] source = str.toCharArray();
            char[] result = new char[source.length];
            int j = 0;
            // A local copy, so the sign allowances below widen the limit for this call only.
            int l_maxlen = maxlen;

            // An existing leading '-' does not use up maxlen: with maxlen 3 and conSegno, "-12"
            // still takes one more digit.
            if (conSegno && s.startsWith("-")) {
                l_maxlen++;
            }

            // maxlen is compared with the text already present; once it is reached, the whole
            // insertion is ignored, and before that only the characters that fit are inserted.
            if (s.length() < l_maxlen) {
                // j counts only accepted characters, so dropped ones take no room: with maxlen 3,
                // text "1" and a paste of "a2b3c", "23" is inserted.
                for (int i = 0; i < result.length && s.length() + j < l_maxlen; i++) {
                    if (Character.isDigit(source[i])) {
                        result[j++] = source[i];
                    } else if (source[i] == '-' && offs == 0 && conSegno) {
                        result[j++] = source[i];
                        // A sign inserted now gets its own extra slot, so a '-' and maxlen digits
                        // fit in one paste.
                        l_maxlen++;
                    }
                }
                super.insertString(offs, new String(result, 0, j), attributes);
            }
        }
    }
}
