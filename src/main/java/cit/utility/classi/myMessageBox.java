/*
 * Shows modal Swing dialogs whose text is rendered as HTML inside a read-only JEditorPane. Each
 * information, link, question and fatal overload packs its lines, or the given array, into
 * buildEditorPane and passes the pane to JOptionPane with no parent window. The overloads differ
 * only in message type and, for questions, in a yes/no choice whose answer is returned. The font
 * set through setFont styles later dialogs; when none was set, the first dialog takes a default
 * JLabel's font and keeps it.
 */
package cit.utility.classi;

import java.awt.Desktop;
import java.awt.Font;

import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

public class myMessageBox {
	/**
	 * These match JOptionPane's YES_OPTION and NO_OPTION values, so callers can compare
	 * showQuestionBox results with them.
	 */
	public static final int RET_NO = 1;
	public static final int RET_YES = 0;
	private Font font = null; 
	public void setFont(Font lfont) {
		font = lfont;
	}
	public void showInformationBox(String titolo, String[] righe) {
		JEditorPane ep = this.buildEditorPane(null, righe);
		JOptionPane.showMessageDialog(null,
				ep, titolo, JOptionPane.INFORMATION_MESSAGE);
	}
	public void showInformationBox(String titolo, String riga1) {
		String[] righe = new String[1];
		righe[0] = riga1;
		JEditorPane ep = this.buildEditorPane(null, righe);
		JOptionPane.showMessageDialog(null,
				ep, titolo, JOptionPane.INFORMATION_MESSAGE);
	}
	public void showInformationBox(String titolo, String riga1, String riga2) {
		String[] righe = new String[2];
		righe[0] = riga1;
		righe[1] = riga2;
		JEditorPane ep = this.buildEditorPane(null, righe);
		JOptionPane.showMessageDialog(null,
				ep, titolo, JOptionPane.INFORMATION_MESSAGE);
	}
	public void showInformationBox(String titolo, String riga1, String riga2, String riga3) {
		String[] righe = new String[3];
		righe[0] = riga1;
		righe[1] = riga2;
		righe[2] = riga3;
		JEditorPane ep = this.buildEditorPane(null, righe);
		JOptionPane.showMessageDialog(null,
				ep, titolo, JOptionPane.INFORMATION_MESSAGE);
	}
	public void showLinkBox(String titolo, String link, String[] righe) 
	{
		JEditorPane ep = this.buildEditorPane(link, righe);
		JOptionPane.showMessageDialog(null, ep, titolo, JOptionPane.INFORMATION_MESSAGE);
	}
	public void showLinkBox(String titolo, String link, String riga1) 
	{
		String[] righe = new String[1];
		righe[0] = riga1;
		JEditorPane ep = this.buildEditorPane(link, righe);
		JOptionPane.showMessageDialog(null, ep, titolo, JOptionPane.INFORMATION_MESSAGE);
	}
	public void showLinkBox(String titolo, String link, String riga1, String riga2) 
	{
		String[] righe = new String[2];
		righe[0] = riga1;
		righe[1] = riga2;
		JEditorPane ep = this.buildEditorPane(link, righe);
		JOptionPane.showMessageDialog(null, ep, titolo, JOptionPane.INFORMATION_MESSAGE);
	}
	public void showLinkBox(String titolo, String link, String riga1, String riga2, String riga3) 
	{
		String[] righe = new String[3];
		righe[0] = riga1;
		righe[1] = riga2;
		righe[2] = riga3;
		JEditorPane ep = this.buildEditorPane(link, righe);
		JOptionPane.showMessageDialog(null, ep, titolo, JOptionPane.INFORMATION_MESSAGE);
	}
	/**
	 * Returns the raw showConfirmDialog result: RET_YES, RET_NO, or JOptionPane.CLOSED_OPTION when
	 * the dialog is closed without an answer.
	 */
	public int showQuestionBox(String titolo, String[] righe) {
		JEditorPane ep = this.buildEditorPane(null, righe);
		return JOptionPane.showConfirmDialog(null, ep, titolo, JOptionPane.YES_NO_OPTION);
	}
	public int showQuestionBox(String titolo, String riga1) {
		String[] righe = new String[1];
		righe[0] = riga1;
		JEditorPane ep = this.buildEditorPane(null, righe);
		return JOptionPane.showConfirmDialog(null, ep, titolo, JOptionPane.YES_NO_OPTION);
	}
	public int showQuestionBox(String titolo, String riga1, String riga2) {
		String[] righe = new String[2];
		righe[0] = riga1;
		righe[1] = riga2;
		JEditorPane ep = this.buildEditorPane(null, righe);
		return JOptionPane.showConfirmDialog(null, ep, titolo, JOptionPane.YES_NO_OPTION);
	}
	public int showQuestionBox(String titolo, String riga1, String riga2, String riga3) {
		String[] righe = new String[3];
		righe[0] = riga1;
		righe[1] = riga2;
		righe[2] = riga3;		
		JEditorPane ep = this.buildEditorPane(null, righe);
		return JOptionPane.showConfirmDialog(null, ep, titolo, JOptionPane.YES_NO_OPTION);
	}
	public int showQuestionBox(String titolo, String riga1, String riga2, String riga3, String riga4) {
		String[] righe = new String[4];
		righe[0] = riga1;
		righe[1] = riga2;
		righe[2] = riga3;		
		righe[3] = riga4;		
		JEditorPane ep = this.buildEditorPane(null, righe);
		return JOptionPane.showConfirmDialog(null, ep, titolo, JOptionPane.YES_NO_OPTION);
	}
	public void showFatalBox(String titolo, String[] righe) {
		JEditorPane ep = this.buildEditorPane(null, righe);
		JOptionPane.showMessageDialog(null,
				ep, titolo, JOptionPane.ERROR_MESSAGE);
	}
	public void showFatalBox(String titolo, String riga1) {
		String[] righe = new String[1];
		righe[0] = riga1;
		JEditorPane ep = this.buildEditorPane(null, righe);
		JOptionPane.showMessageDialog(null,
				ep, titolo, JOptionPane.ERROR_MESSAGE);
	}
	public void showFatalBox(String titolo, String riga1, String riga2) {
		String[] righe = new String[2];
		righe[0] = riga1;
		righe[1] = riga2;
		JEditorPane ep = this.buildEditorPane(null, righe);
		JOptionPane.showMessageDialog(null,
				ep, titolo, JOptionPane.ERROR_MESSAGE);
	}
	public void showFatalBox(String titolo, String riga1, String riga2, String riga3) {
		String[] righe = new String[3];
		righe[0] = riga1;
		righe[1] = riga2;
		righe[2] = riga3;
		JEditorPane ep = this.buildEditorPane(null, righe);
		JOptionPane.showMessageDialog(null,
				ep, titolo, JOptionPane.ERROR_MESSAGE);
	}
	/**
	 * Each line is concatenated into the HTML unescaped, so markup inside a line is rendered, and
	 * every line, the last included, is followed by two BR tags. Example: lines A and B give A,
	 * two breaks, B, two breaks, all styled through an inline CSS style on body with the font's
	 * family, weight and point size.
	 */
	private JEditorPane buildEditorPane(String link, String... righe) 
	{
		// The default is stored in the field, so it also applies to later dialogs until setFont
		// replaces it.
		if( this.font == null )
		{
			JLabel label = new JLabel();
			this.font = label.getFont();
		}
		StringBuffer style = new StringBuffer(
				"font-family:"+ this.font.getFamily() + ";");
		style.append("font-weight:"+ (this.font.isBold() ? "bold" : "normal") + ";");
		style.append("font-size:" + this.font.getSize() + "pt;");
		String msg = "<html><body bgcolor=\"#E6E6FA\" style=\""+style+"\">";
		for( int i=0; i<righe.length; i++ )
		{
			msg += righe[i] + "<BR><BR>";
		}
		if( link != null ) 
		{
			msg += "<a href=\"http://" + link +
				"\">" + link + "</a><BR><BR>";
		}
		msg += "</body></html>"; 

		JEditorPane ep = new JEditorPane("text/html", msg);
		if( link != null )
		{
			// Only an ACTIVATED event, a click on the link, opens it in the system's default
			// browser through Desktop. Any failure, such as a platform without browse support, is
			// swallowed and the dialog stays open.
			ep.addHyperlinkListener(new HyperlinkListener() 
			{
				public void hyperlinkUpdate(HyperlinkEvent e) 
				{
					if (e.getEventType().equals(HyperlinkEvent.EventType.ACTIVATED)) 
					{
						try {
							Desktop.getDesktop().browse(e.getURL().toURI());
						} catch (Exception e1) 
						{
						}
					}
				}
			});
		}		
		// JEditorPane fires hyperlink events only when it is not editable, so this is needed for
		// the link listener to work; it also keeps the user from editing the message.
		ep.setEditable(false);
		return ep;
	}
}
