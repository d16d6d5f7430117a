/*
 * A text field for a decimal number. myDoubleDocument filters every insertion, whether typed,
 * pasted or from setText, down to digits, a single decimal point (a ',' becomes '.'), a leading
 * '-' when conSegno is set, and at most NDecimali digits after the point. setValue formats through
 * a default-locale NumberFormat and strips unlisted characters before setText, so its output
 * passes through the same filter. getValue parses the text back with Double.parseDouble.
 * setFocusColor and resetFocusColor add and remove one shared listener that swaps colors on focus
 * gain and loss.
 */
package cit.myjcomponents.text;

import java.awt.Color;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class jTextDouble extends JTextField {

    private boolean conSegno = false;
    /**
     * Maximum digits after the point, read by the insertion filter and by every setValue call;
     * changing it does not trim text already present.
     */
    private int NDecimali = 2;
    private NumberFormat doubleFormatter;
    /**
     * Colors restored on focus loss and by resetFocusColor, captured at construction and again by
     * each setFocusColor call.
     */
    private Color backColorDefaut = null;
    private Color foreColorDefaut = null;
    private Color backColorCurrent = null;
    private Color foreColorCurrent = null;
    private FocusListener focusListener = null;
    private final String CaratteriBuoniAllLangage = "-0123456789";
    /**
     * Characters setValue keeps; the constructor appends the default locale's decimal separator,
     * so grouping separators are dropped.
     */
    private String CaratteriBuoni = CaratteriBuoniAllLangage;

    public jTextDouble() {
        this.doubleFormatter = NumberFormat.getNumberInstance(Locale.getDefault());

        DecimalFormatSymbols unusualSymbols = new DecimalFormatSymbols(Locale.getDefault());

        CaratteriBuoni = CaratteriBuoni + unusualSymbols.getDecimalSeparator();


        this.doubleFormatter.setParseIntegerOnly(false);
        this.doubleFormatter.setMinimumFractionDigits(0);
        this.doubleFormatter.setMaximumFractionDigits(NDecimali);

        // Installed before any text is set, so every later insertion passes through the filter
        // below.
        this.setDocument(new myDoubleDocument());

        // Colore di default
        backColorDefaut = this.getBackground();
        foreColorDefaut = this.getForeground();

        // Built once and reused, so resetFocusColor removes the same instance that setFocusColor
        // added.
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

    public void setNDecimali(int NDecimali) {
        this.NDecimali = NDecimali;
    }

    public int getNDecimali() {
        return this.NDecimali;
    }

    public void setConSegno(boolean ConSegno) {
        this.conSegno = ConSegno;
    }

    public boolean getConSegno() {
        return this.conSegno;
    }

    /**
     * Empty text, a lone '-' or any text that does not parse yields 0 instead of an exception.
     */
    public double getValue() {
        double retVal = 0;
        try {
            retVal = Double.parseDouble(getText());
        } catch (Exception e) {
        }
        return retVal;
    }

    public void setValue(double value) {

        try {
            doubleFormatter.setMaximumFractionDigits(this.NDecimali);
            String s = doubleFormatter.format(value);
            // setText replaces the content through myDoubleDocument, so a ',' kept here turns into
            // '.' and a '-' survives only when conSegno is set.
            setText(TogliPorcheria(s));
        } catch (Exception e) {
            setText("");
        }
    }

    private String TogliPorcheria(String strIn) {
        String Risultato = "";

        for (int i = 0; i < strIn.length(); i++) {
            if (CaratteriBuoni.indexOf(strIn.charAt(i)) >= 0) {

                Risultato += strIn.charAt(i);
            }
        }

        return Risultato;
    }

    protected class myDoubleDocument extends PlainDocument {

        @Override
        public void insertString(int offs, String str, AttributeSet attributes) throws BadLocationException {
            // For the existing text, posizionePunto is the index of the point and nd counts the
            // point plus every character after it, staying 0 when there is no point: for "12.34"
            // they are 2 and 3.
            boolean punto = false;
            int posizionePunto = -1;
            int nd = 0;
            String s = getText(0, getLength());
            char[] old = s.toCharArray();
            int i = 0;
            for (i = 0; i < old.length; i++) {
                if (old[i] == '.') {
                    punto = true;
                    posizionePunto = i;
                    break;
                }
            }
            for (; i < old.length; i++) {
                nd++;
            }

            // Gets the string as a character array and reads character by character
            char[] source = str.toCharArray();
            char[] result = new char[source.length];
            int j = 0;

            // One digit too far past the point rejects the whole insertion: with NDecimali 2, a
            // digit at offset 4 of "12.3" gives 4-2=2 and nd 2, so it is accepted, while at offset
            // 5 of "12.34" both checks exceed 2 and nothing is inserted.
            for (i = 0; i < result.length; i++) {
                if (Character.isDigit(source[i])) {
                    if (punto && (offs + j - posizionePunto) > NDecimali) {
                        return;
                    }
                    if (punto && (offs > posizionePunto) && (nd > NDecimali)) {
                        return;
                    }
                    result[j++] = source[i];

                } else if (source[i] == '-' && offs == 0 && conSegno) {
                    result[j++] = source[i];
                } else if (source[i] == '.' && !punto) {
                    posizionePunto = offs + j;
                    result[j++] = source[i];
                    punto = true;
                } else if (source[i] == ',' && !punto) {
                    posizionePunto = offs + j;
                    result[j++] = '.';
                    punto = true;
                } else {
                    // Any other character is printed to standard output and dropped.
                    System.out.println(source[i]);
                }
            }



            // Insert the filtered string
            super.insertString(offs, new String(result, 0, j), attributes);

        }
    }
}
