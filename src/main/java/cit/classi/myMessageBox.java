/*
 * Shows modal information, link, yes/no and error dialogs whose text is rendered as HTML in a
 * read-only JEditorPane. Every public method packs its lines into an array and calls
 * buildEditorPane. That method writes each line followed by two breaks, optionally appends a
 * clickable link, and styles the body from the stored font. The pane is then passed to JOptionPane
 * with no parent window. The font set through setFont is shared by all later dialogs of the
 * instance; when none was set, the first dialog stores the default label font there.
 */
package cit.classi;

import java.awt.Desktop;
import java.awt.Font;

import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

public class myMessageBox {

    /**
     * These equal JOptionPane.YES_OPTION (0) and NO_OPTION (1), so callers can compare
     * showQuestionBox results against them.
     */
    public static final int RET_YES = 0;
    public static final int RET_NO = 1;

    /**
     * Null until setFont or the first dialog; buildEditorPane replaces null with the
     * look-and-feel's label font and keeps it.
     */
    private Font font = null;

    public void setFont(Font lfont) {
        font = lfont;
    }

    public void showInformationBox(String titolo, String[] righe) {
        JEditorPane ep = buildEditorPane(null, righe);
        JOptionPane.showMessageDialog(null, ep, titolo, JOptionPane.INFORMATION_MESSAGE);
    }

    public void showInformationBox(String titolo, String riga1) {
        String righe[] = {riga1};
        JEditorPane ep = buildEditorPane(null, righe);
        JOptionPane.showMessageDialog(null, ep, titolo, JOptionPane.INFORMATION_MESSAGE);
    }

    public void showInformationBox(String titolo, String riga1, String riga2) {
        String righe[] = {riga1, riga2};
        JEditorPane ep = buildEditorPane(null, righe);
        JOptionPane.showMessageDialog(null, ep, titolo, JOptionPane.INFORMATION_MESSAGE);
    }

    public void showInformationBox(String titolo, String riga1, String riga2, String riga3) {
        String righe[] = {riga1, riga2, riga3};
        JEditorPane ep = buildEditorPane(null, righe);
        JOptionPane.showMessageDialog(null, ep, titolo, JOptionPane.INFORMATION_MESSAGE);
    }

    public void showLinkBox(String titolo, String link, String righe[]) {
        JEditorPane ep = buildEditorPane(link, righe);
        JOptionPane.showMessageDialog(null, ep, titolo, JOptionPane.INFORMATION_MESSAGE);
    }

    public void showLinkBox(String titolo, String link, String riga1) {
        String righe[] = {riga1};
        JEditorPane ep = buildEditorPane(link, righe);
        JOptionPane.showMessageDialog(null, ep, titolo, JOptionPane.INFORMATION_MESSAGE);
    }

    public void showLinkBox(String titolo, String link, String riga1, String riga2) {
        String righe[] = {riga1, riga2};
        JEditorPane ep = buildEditorPane(link, righe);

        JOptionPane.showMessageDialog(null, ep, titolo, JOptionPane.INFORMATION_MESSAGE);
    }

    public void showLinkBox(String titolo, String link, String riga1, String riga2, String riga3) {
        String righe[] = {riga1, riga2, riga3};
        JEditorPane ep = buildEditorPane(link, righe);
        JOptionPane.showMessageDialog(null, ep, titolo, JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * Returns the JOptionPane choice: RET_YES, RET_NO, or JOptionPane.CLOSED_OPTION (-1) when the
     * dialog is closed without answering.
     */
    public int showQuestionBox(String titolo, String[] righe) {
        JEditorPane ep = buildEditorPane(null, righe);
        return JOptionPane.showConfirmDialog(null, ep, titolo, JOptionPane.YES_NO_OPTION);
    }

    public int showQuestionBox(String titolo, String riga1) {
        String righe[] = {riga1};
        JEditorPane ep = buildEditorPane(null, righe);

        return JOptionPane.showConfirmDialog(null, ep, titolo, JOptionPane.YES_NO_OPTION);
    }

    public int showQuestionBox(String titolo, String riga1, String riga2) {
        String righe[] = {riga1, riga2};
        JEditorPane ep = buildEditorPane(null, righe);

        return JOptionPane.showConfirmDialog(null, ep, titolo, JOptionPane.YES_NO_OPTION);
    }

    public int showQuestionBox(String titolo, String riga1, String riga2, String riga3) {
        String righe[] = {riga1, riga2, riga3};
        JEditorPane ep = buildEditorPane(null, righe);

        return JOptionPane.showConfirmDialog(null, ep, titolo, JOptionPane.YES_NO_OPTION);
    }

    public int showQuestionBox(String titolo, String riga1, String riga2, String riga3, String riga4) {
        String righe[] = {riga1, riga2, riga3, riga4};
        JEditorPane ep = buildEditorPane(null, righe);

        return JOptionPane.showConfirmDialog(null, ep, titolo, JOptionPane.YES_NO_OPTION);
    }

    /**
     * Same layout as the information box, but with the error message type and icon.
     */
    public void showFatalBox(String titolo, String[] righe) {
        JEditorPane ep = buildEditorPane(null, righe);

        JOptionPane.showMessageDialog(null, ep, titolo, JOptionPane.ERROR_MESSAGE);
    }

    public void showFatalBox(String titolo, String riga1) {
        String righe[] = {riga1};
        JEditorPane ep = buildEditorPane(null, righe);

        JOptionPane.showMessageDialog(null, ep, titolo, JOptionPane.ERROR_MESSAGE);
    }

    public void showFatalBox(String titolo, String riga1, String riga2) {
        String righe[] = {riga1, riga2};
        JEditorPane ep = buildEditorPane(null, righe);

        JOptionPane.showMessageDialog(null, ep, titolo, JOptionPane.ERROR_MESSAGE);
    }

    public void showFatalBox(String titolo, String riga1, String riga2, String riga3) {
        String righe[] = {riga1, riga2, riga3};
        JEditorPane ep = buildEditorPane(null, righe);

        JOptionPane.showMessageDialog(null, ep, titolo, JOptionPane.ERROR_MESSAGE);
    }

//////////////////////////////Private///////////////////////////////////
    private JEditorPane buildEditorPane(String link, String... righe) {
        // Because the fallback is cached in the field, a later setFont still takes effect, while
        // every dialog before it uses the label font.
        if (font == null) {
            JLabel label = new JLabel();
            font = label.getFont();
        }

        // Example: a plain 11-point Tahoma font yields
        // font-family:Tahoma;font-weight:normal;font-size:11pt;, which goes into the body's style
        // attribute.
        StringBuffer style = new StringBuffer("font-family:" + font.getFamily() + ";");
        style.append("font-weight:" + (font.isBold() ? "bold" : "normal") + ";");
        style.append("font-size:" + font.getSize() + "pt;");

        String msg = "<html><body bgcolor=\"#E6E6FA\" style=\"" + style + "\">";
        // Lines are appended without escaping, so HTML tags in them are rendered as markup. righe
        // must not be null; an empty array leaves only the optional link in the body.
        for (int i = 0; i < righe.length; i++) {
            msg = msg + righe[i] + "<BR><BR>";
        }
        if (link != null) {
            msg += "<a href=\"http://" + link + "\">" + link + "</a><BR><BR>";
        }
        msg += "</body></html>";

        JEditorPane ep = new JEditorPane("text/html", msg);
        if (link != null) {

            ep.addHyperlinkListener(new HyperlinkListener() {
                @Override
                public void hyperlinkUpdate(HyperlinkEvent e) {
                    // Only clicks act; hover enter and exit events are ignored. Any exception
                    // while opening the system browser is swallowed, so the dialog stays open
                    // either way.
                    if (e.getEventType().equals(HyperlinkEvent.EventType.ACTIVATED)) {
                        try {
                            Desktop.getDesktop().browse(e.getURL().toURI());
                        } catch (Exception ex) {
                        }
                    }
                }
            });
        }
        // JEditorPane fires hyperlink events only when it is not editable, so this is what makes
        // the link clickable.
        ep.setEditable(false);
        return ep;
    }

}
