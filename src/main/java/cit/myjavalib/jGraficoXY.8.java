package cit.myjavalib;
import cit.utility.UtilityGraphics;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.geom.AffineTransform;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;
import java.io.Serializable;
import java.util.ArrayList;
import javax.swing.JComponent;

/**
 * Layout is computed in virtual units and scaled to the component by g_ScalaX and g_ScalaY.
 * Virtual Y grows upward, so every draw call passes the negated Y.
 */
public class jGraficoXY extends JComponent implements Serializable {
	private UtilityGraphics UtilityGraphics = new UtilityGraphics();

	private Image g_buffer = null;
	private BufferedImage immagine = null;
	private Color g_ColoreSfondo = Color.WHITE;

	private boolean legendaEnabled = false;
	private int legendaQuadrante = 2;

	private boolean legendaManualeEnabled = false;
	private int legendaManualeQuadrante = 2;

	/**
	 * TipoCurva 0 takes the colour and stroke from elencoCurve, any other value from
	 * elencoCurve6Grado. With IndexCurva below 0 no sample line is drawn and the text keeps the
	 * colour left by the previous row.
	 */
	public class LegendaManuale {
		int TipoCurva = 0; //0: curva 1: curva6grado
		int IndexCurva = -1;
		String Stringa = null;
	}
	public ArrayList<LegendaManuale> elencoLegendaManuale = new ArrayList<LegendaManuale>();
	/**
	 * Sample-line length as a percentage of g_Virtual120: with g_Virtual120 = 120 and 50 here the
	 * segment slot is 60 units wide.
	 */
	public int percentualeTrattoLegenda = 100;

	public ArrayList<AsseX> elencoAssiX = new ArrayList<AsseX>();

	public ArrayList<Curva> elencoCurve = new ArrayList<Curva>();
	public ArrayList<Curva6Grado> elencoCurve6Grado = new ArrayList<Curva6Grado>();

	public class Memo {
		int AsseY = 0;
		boolean visible = true;
		double y;
		Color Colore = g_DefaultColoreMemo;
		String Testo = "";
	}
	public ArrayList<Memo> elencoMemo = new ArrayList<Memo>();


	/**
	 * quadrante as laid out by DrawPannelli: 0 top right, 1 top left, 2 bottom left, 3 bottom
	 * right. Other values are never drawn there.
	 */
	public class Pannello {
		int quadrante = 1;
		boolean centrato = false;
		String[] label = null;
	}
	public ArrayList<Pannello> elencoPannelli = new ArrayList<Pannello>();
	private Pannello pannelloInfo = new Pannello();



	private int g_VirtualControlWidth = 0;
	private int g_VirtualControlHeight = 0;
	private int g_Virtual120 = 0;
	private int g_VirtualoffsetX0Left = 0;
	private int g_VirtualoffsetY0Base = 0;
	private int g_VirtualoffsetX0Right = 0;
	private int g_VirtualoffsetY0 = 0;

	private BasicStroke g_StrokeCurve = null;
	private BasicStroke g_StrokeScritte = null;
	private BasicStroke g_StrokeTrattoMemo = null;

	private float font11 = 0;
	private float font12 = 0;

	/**
	 * Both start at 0 and are divisors in addInfoMouse, so they must be set before it is called.
	 */
	private double g_ScalaX = 0;
	private double g_ScalaY = 0;


	//****************************************************************
	//manipolazione dei dati
	//****************************************************************
	public void addInfoMouse(int x, int y, String[] label) {
		//creo finestra sovrapposta con le info
		if (immagine == null || immagine.getWidth() != g_buffer.getWidth(null) || immagine.getHeight() != g_buffer.getHeight(null)) {
			immagine= new BufferedImage(g_buffer.getWidth(null), g_buffer.getHeight(null), BufferedImage.TYPE_INT_RGB);
		}
		Graphics2D g2i = (Graphics2D)(immagine.getGraphics());
		g2i.drawImage(g_buffer,0,0,null);
		// Mouse position is in component pixels; dividing by the scale brings it into the unscaled
		// buffer space the overlay is drawn in.
		x = (int)(x / g_ScalaX);
		y = (int)(y / g_ScalaY);
		pannelloInfo.centrato = false;
		pannelloInfo.label = label;
		g2i.setFont(condizionaFont(1.4f, font11, g_ScalaY));
		// Index -1 selects pannelloInfo. This image has no Y flip, so Y is negated here and
		// negated back inside; the extra shift for -1 puts the panel's bottom edge at the mouse.
		DrawSingoloPannello(g2i, -1, x, -y);

		AffineTransform at = AffineTransform.getScaleInstance(g_ScalaX, g_ScalaY);
		AffineTransformOp aop = new AffineTransformOp(at, AffineTransformOp.TYPE_BILINEAR);

		// Painted straight onto the component, so the overlay lasts only until the next
		// paintComponent.
		Graphics2D g2 = (Graphics2D)(getGraphics());
		g2.drawImage(immagine, aop, 0,0);
	}


	//****************************************************************
	//Overridable methods
	//****************************************************************
	public void paintComponent(Graphics g) {
		disegnaGrafico(g, false);
	}


	//****************************************************************
	//Draw methods
	//****************************************************************
	private void DrawPannelli(Graphics2D g2) {
		// The counts only decide whether a quadrant's anchor is computed; panels of one quadrant
		// form a row in list order.
		int nPannelliQ0 = 0;
		int nPannelliQ1 = 0;
		int nPannelliQ2 = 0;
		int nPannelliQ3 = 0;
		for (int i = 0; i < elencoPannelli.size(); i++) {
			if (elencoPannelli.get(i).quadrante == 0) nPannelliQ0++;
			else if (elencoPannelli.get(i).quadrante == 1) nPannelliQ1++;
			else if (elencoPannelli.get(i).quadrante == 2) nPannelliQ2++;
			else if (elencoPannelli.get(i).quadrante == 3) nPannelliQ3++;
		}


		int l_VirtualoffsetX0 = 0;
		int l_VirtualoffsetY0 = 0;

		g2.setFont(condizionaFont(1.4f, font11, g_ScalaY));


		if (nPannelliQ0 > 0) {
			l_VirtualoffsetX0 = g_VirtualControlWidth - g_VirtualoffsetX0Right - g_Virtual120/10;
			// The top edge is raised by one g_VirtualoffsetY0Base per X axis beyond the first.
			l_VirtualoffsetY0 = g_VirtualControlHeight - g_VirtualoffsetY0 - g_Virtual120/10 + g_VirtualoffsetY0Base * (elencoAssiX.size() - 1);

			for (int i = 0; i < elencoPannelli.size(); i++) {
				if (elencoPannelli.get(i).quadrante == 0) {
					// Each call returns the X where the next panel in the same row starts.
					l_VirtualoffsetX0 = DrawSingoloPannello(g2, i, l_VirtualoffsetX0, l_VirtualoffsetY0);
				}
			}
		}

		if (nPannelliQ1 > 0) {
			l_VirtualoffsetX0 = g_VirtualoffsetX0Left + g_Virtual120/10;
			l_VirtualoffsetY0 = g_VirtualControlHeight - g_VirtualoffsetY0 - g_Virtual120/10 + g_VirtualoffsetY0Base * (elencoAssiX.size() - 1);

			for (int i = 0; i < elencoPannelli.size(); i++) {
				if (elencoPannelli.get(i).quadrante == 1) {
					l_VirtualoffsetX0 = DrawSingoloPannello(g2, i, l_VirtualoffsetX0, l_VirtualoffsetY0);
				}
			}
		}

		if (nPannelliQ2 > 0) {
			l_VirtualoffsetX0 = g_VirtualoffsetX0Left + g_Virtual120/10;
			l_VirtualoffsetY0 = g_VirtualoffsetY0 + g_Virtual120/10;

			for (int i = 0; i < elencoPannelli.size(); i++) {
				if (elencoPannelli.get(i).quadrante == 2) {
					l_VirtualoffsetX0 = DrawSingoloPannello(g2, i, l_VirtualoffsetX0, l_VirtualoffsetY0);
				}
			}
		}

		if (nPannelliQ3 > 0) {
			l_VirtualoffsetX0 = g_VirtualControlWidth - g_VirtualoffsetX0Right - g_Virtual120/10;
			l_VirtualoffsetY0 = g_VirtualoffsetY0 + g_Virtual120/10;

			for (int i = 0; i < elencoPannelli.size(); i++) {
				if (elencoPannelli.get(i).quadrante == 3) {
					l_VirtualoffsetX0 = DrawSingoloPannello(g2, i, l_VirtualoffsetX0, l_VirtualoffsetY0);
				}
			}
		}

	}

	private int DrawSingoloPannello(Graphics2D g2, int index, int virtualX, int virtualY) {
		Pannello l_p = null;

		if (index == -1) l_p = pannelloInfo;
		else l_p = elencoPannelli.get(index);

		int widthPannello = 0;
		int heightPannello = 0;
		// A null label array throws here; an empty one gives a panel with only margins.
		for (int l = 0; l < l_p.label.length; l++) {
			Dimension d = UtilityGraphics.getTextDimensionHTML(g2, l_p.label[l]);
			int widthLabel = d.width;
			int heightLabel = d.height;
			if (widthLabel > widthPannello) widthPannello = widthLabel;
			if (heightLabel > heightPannello) heightPannello = heightLabel;
		}
		int widthLabel = widthPannello;
		int heightLabel = heightPannello;
		// Row pitch is 1.5 times the tallest label: a 10-unit label gives 15, and three labels
		// give 15*3 + 7 = 52 of panel height.
		heightLabel = heightLabel * 3 / 2;
		widthLabel += g_Virtual120/10;

		widthPannello = g_Virtual120/10 + widthLabel;
		heightPannello = heightLabel * (l_p.label.length) + heightLabel/2;

		// Right-hand quadrants anchor on the right edge and bottom quadrants on the bottom edge,
		// so the box is moved back by its size to keep virtualY as the top edge.
		if (l_p.quadrante == 0 || l_p.quadrante == 3) virtualX -= widthPannello;
		if (l_p.quadrante == 2 || l_p.quadrante == 3) virtualY += heightPannello;
		if (index == -1) virtualY += heightPannello;

		g2.setColor(g_ColoreSfondo);
		g2.fillRect(virtualX, -virtualY, widthPannello, heightPannello);
		g2.setColor(Color.BLACK);
		g2.setStroke(g_StrokeCurve);
		g2.drawRect(virtualX, -virtualY, widthPannello, heightPannello);

		g2.setStroke(g_StrokeScritte);
		// The first baseline sits one row pitch below the top edge.
		int yLabel = virtualY-heightLabel;
		for (int l = 0; l < l_p.label.length; l++) {
			if (l_p.centrato) {
				widthLabel = UtilityGraphics.getTextWidthHTML(g2, l_p.label[l]);
				widthLabel = (widthPannello - widthLabel)/2;
			}
			else widthLabel = g_Virtual120/10;
			UtilityGraphics.drawStringHTML(g2, l_p.label[l],virtualX + widthLabel, -yLabel);
			yLabel -= heightLabel;
		}

		// Right-hand rows grow leftward, left-hand rows rightward, with a g_Virtual120/10 gap
		// between panels.
		if (l_p.quadrante == 0 || l_p.quadrante == 3) virtualX -= g_Virtual120/10;
		if (l_p.quadrante == 1 || l_p.quadrante == 2) virtualX = virtualX + widthPannello + g_Virtual120/10;

		return virtualX;
	}

	private void DrawLegendaManuale(Graphics2D g2) {
		int nTolaleCurve = elencoLegendaManuale.size();

		if ((nTolaleCurve > 0) && legendaManualeEnabled) {
			int l_VirtualoffsetX0 = 0;
			int l_VirtualoffsetY0 = 0;
			int l_VirtualWidth = 0;
			int l_VirtualHeight = 0;

			int widthTitolo = 0;
			int widthLabel = 0;
			int heightTitolo = 0;
			int heightLabel = 0;

			g2.setFont(condizionaFont(1.4f, font11, g_ScalaY));
			for (int i = 0; i < elencoLegendaManuale.size(); i++) {
				LegendaManuale l_l = elencoLegendaManuale.get(i);

				if (l_l.Stringa != null && !l_l.Stringa.equals("")) {
					Dimension d = UtilityGraphics.getTextDimensionHTML(g2, l_l.Stringa);
					widthTitolo = d.width;
					heightTitolo = d.height;
					if (widthTitolo > widthLabel) widthLabel = widthTitolo;
					if (heightTitolo > heightLabel) heightLabel = heightTitolo;
				}
			}
			// No non-empty string was found, so nothing is drawn.
			if (heightLabel <= 0) return;
			heightLabel = heightLabel * 3 / 2;
			widthLabel += g_Virtual120/10;
			int l_VirtualLenTratto = g_Virtual120 * percentualeTrattoLegenda / 100;
			l_VirtualWidth = l_VirtualLenTratto + widthLabel;
			// One extra row gives half a row of padding above and below the entries; every entry
			// takes a row even without text.
			l_VirtualHeight = heightLabel * (nTolaleCurve+1);

			l_VirtualoffsetY0 += l_VirtualHeight;

			if ((legendaManualeQuadrante == 1) || (legendaManualeQuadrante == 2)) {
				l_VirtualoffsetX0 = g_VirtualoffsetX0Left + g_Virtual120/10;
			}
			else {
				l_VirtualoffsetX0 = g_VirtualControlWidth - g_VirtualoffsetX0Right - g_Virtual120/10;
				l_VirtualoffsetX0 -= l_VirtualWidth;
			}

			if ((legendaManualeQuadrante == 0) || (legendaManualeQuadrante == 1)) {
				l_VirtualoffsetY0 = g_VirtualControlHeight - g_VirtualoffsetY0 - g_Virtual120/10 + g_VirtualoffsetY0Base * (elencoAssiX.size() - 1);
			}
			else {
				l_VirtualoffsetY0 = g_VirtualoffsetY0 + g_Virtual120/10;
				l_VirtualoffsetY0 += l_VirtualHeight;
			}

			g2.setColor(g_ColoreSfondo);
			g2.fillRect(l_VirtualoffsetX0, -l_VirtualoffsetY0, l_VirtualWidth, l_VirtualHeight);
			g2.setColor(Color.BLACK);
			g2.setStroke(g_StrokeCurve);
			g2.drawRect(l_VirtualoffsetX0, -l_VirtualoffsetY0, l_VirtualWidth, l_VirtualHeight);

			// Starts half a row plus one row below the top edge, matching the padding in the
			// height.
			int yLabel = l_VirtualoffsetY0-heightLabel/2-heightLabel;
			for (int i = 0; i < elencoLegendaManuale.size(); i++) {
				LegendaManuale l_l = elencoLegendaManuale.get(i);

				if (l_l.TipoCurva == 0) {
					// IndexCurva must be a valid index into the list chosen by TipoCurva.
					if (l_l.IndexCurva >= 0) g2.setColor(elencoCurve.get(l_l.IndexCurva).Colore);
					g2.setStroke(g_StrokeScritte);
					if (l_l.Stringa != null && !l_l.Stringa.equals("")) UtilityGraphics.drawStringHTML(g2, l_l.Stringa, l_VirtualoffsetX0 + l_VirtualLenTratto, -yLabel);
					if (l_l.IndexCurva >= 0) {
						setStrokeCurve(g2, elencoCurve.get(l_l.IndexCurva));
						// The sample line sits a third of a row above the text baseline, inset by
						// g_Virtual120/10 at both ends.
						g2.drawLine(l_VirtualoffsetX0 + g_Virtual120/10, -yLabel-heightLabel/3, l_VirtualoffsetX0 + l_VirtualLenTratto - g_Virtual120/10, -yLabel-heightLabel/3);
					}
					yLabel -= heightLabel;
				}
				else {
					if (l_l.IndexCurva >= 0) g2.setColor(elencoCurve6Grado.get(l_l.IndexCurva).Colore);
					g2.setStroke(g_StrokeScritte);
					if (l_l.Stringa != null && !l_l.Stringa.equals("")) UtilityGraphics.drawStringHTML(g2, l_l.Stringa, l_VirtualoffsetX0 + l_VirtualLenTratto, -yLabel);
					if (l_l.IndexCurva >= 0) {
						setStrokeCurve(g2, elencoCurve6Grado.get(l_l.IndexCurva));
						g2.drawLine(l_VirtualoffsetX0 + g_Virtual120/10, -yLabel-heightLabel/3, l_VirtualoffsetX0 + l_VirtualLenTratto - g_Virtual120/10, -yLabel-heightLabel/3);
					}
					yLabel -= heightLabel;
				}
			}
		}
	}

	private void DrawLegenda(Graphics2D g2) {
		// This first sum only gates drawing; the height uses the recount of titled curves below.
		int nTolaleCurve = elencoCurve6Grado.size() + elencoCurve.size();

		if ((nTolaleCurve > 0) && legendaEnabled) {
			int l_VirtualoffsetX0 = 0;
			int l_VirtualoffsetY0 = 0;
			int l_VirtualWidth = 0;
			int l_VirtualHeight = 0;

			int widthTitolo = 0;
			int widthLabel = 0;
			int heightTitolo = 0;
			int heightLabel = 0;

			g2.setFont(condizionaFont(1.4f, font11, g_ScalaY));
			nTolaleCurve = 0;
			for (int i = 0; i < elencoCurve6Grado.size(); i++) {
				if (elencoCurve6Grado.get(i).Titolo != null && !elencoCurve6Grado.get(i).Titolo.equals("")) {
					nTolaleCurve++;
					Dimension d = UtilityGraphics.getTextDimensionHTML(g2, elencoCurve6Grado.get(i).Titolo);
					widthTitolo = d.width;
					heightTitolo = d.height;
					if (widthTitolo > widthLabel) widthLabel = widthTitolo;
					if (heightTitolo > heightLabel) heightLabel = heightTitolo;
				}
			}
			for (int i = 0; i < elencoCurve.size(); i++) {
				if (elencoCurve.get(i).Titolo != null && !elencoCurve.get(i).Titolo.equals("")) {
					nTolaleCurve++;
					Dimension d = UtilityGraphics.getTextDimensionHTML(g2, elencoCurve.get(i).Titolo);
					widthTitolo = d.width;
					heightTitolo = d.height;
					if (widthTitolo > widthLabel) widthLabel = widthTitolo;
					if (heightTitolo > heightLabel) heightLabel = heightTitolo;
				}
			}
			if (heightLabel <= 0) return;
			heightLabel = heightLabel * 3 / 2;
			widthLabel += g_Virtual120/10;
			int l_VirtualLenTratto = g_Virtual120 * percentualeTrattoLegenda / 100;
			l_VirtualWidth = l_VirtualLenTratto + widthLabel;
			l_VirtualHeight = heightLabel * (nTolaleCurve+1);

			l_VirtualoffsetY0 += l_VirtualHeight;

			if ((legendaQuadrante == 1) || (legendaQuadrante == 2)) {
				l_VirtualoffsetX0 = g_VirtualoffsetX0Left + g_Virtual120/10;
			}
			else {
				l_VirtualoffsetX0 = g_VirtualControlWidth - g_VirtualoffsetX0Right - g_Virtual120/10;
				l_VirtualoffsetX0 -= l_VirtualWidth;
			}

			if ((legendaQuadrante == 0) || (legendaQuadrante == 1)) {
				l_VirtualoffsetY0 = g_VirtualControlHeight - g_VirtualoffsetY0 - g_Virtual120/10 + g_VirtualoffsetY0Base * (elencoAssiX.size() - 1);
			}
			else {
				l_VirtualoffsetY0 = g_VirtualoffsetY0 + g_Virtual120/10;
				l_VirtualoffsetY0 += l_VirtualHeight;
			}

			g2.setColor(g_ColoreSfondo);
			g2.fillRect(l_VirtualoffsetX0, -l_VirtualoffsetY0, l_VirtualWidth, l_VirtualHeight);
			g2.setColor(Color.BLACK);
			g2.setStroke(g_StrokeCurve);
			g2.drawRect(l_VirtualoffsetX0, -l_VirtualoffsetY0, l_VirtualWidth, l_VirtualHeight);

			int yLabel = l_VirtualoffsetY0-heightLabel/2-heightLabel;
			// Regular curves are listed above sixth-degree ones. yLabel advances for untitled
			// curves too.
			for (int i = 0; i < elencoCurve.size(); i++) {
				g2.setColor(elencoCurve.get(i).Colore);
				g2.setStroke(g_StrokeScritte);
				if (elencoCurve.get(i).Titolo != null && !elencoCurve.get(i).Titolo.equals("")) {
					UtilityGraphics.drawStringHTML(g2, elencoCurve.get(i).Titolo, l_VirtualoffsetX0 + l_VirtualLenTratto, -yLabel);
					setStrokeCurve(g2, elencoCurve.get(i));
					g2.drawLine(l_VirtualoffsetX0 + g_Virtual120/10, -yLabel-heightLabel/3, l_VirtualoffsetX0 + l_VirtualLenTratto - g_Virtual120/10, -yLabel-heightLabel/3);
				}
				yLabel -= heightLabel;
			}
			for (int i = 0; i < elencoCurve6Grado.size(); i++) {
				g2.setColor(elencoCurve6Grado.get(i).Colore);
				g2.setStroke(g_StrokeScritte);
				if (elencoCurve6Grado.get(i).Titolo != null && !elencoCurve6Grado.get(i).Titolo.equals("")) {
					UtilityGraphics.drawStringHTML(g2, elencoCurve6Grado.get(i).Titolo, l_VirtualoffsetX0 + l_VirtualLenTratto, -yLabel);
					setStrokeCurve(g2, elencoCurve6Grado.get(i));
					g2.drawLine(l_VirtualoffsetX0 + g_Virtual120/10, -yLabel-heightLabel/3, l_VirtualoffsetX0 + l_VirtualLenTratto - g_Virtual120/10, -yLabel-heightLabel/3);
				}
				yLabel -= heightLabel;
			}
		}
	}

	private void DrawMemo(Graphics2D g2) {
		// Limits memo lines and text to the plot area between the axis offsets.
		g2.clipRect(g_VirtualoffsetX0Left , - (g_VirtualControlHeight - g_VirtualoffsetY0Base), g_VirtualControlWidth - g_VirtualoffsetX0Right - g_VirtualoffsetX0Left, g_VirtualControlHeight - g_VirtualoffsetY0 - g_VirtualoffsetY0Base);
		g2.setStroke(g_StrokeTrattoMemo);
		for (int i = 0; i < elencoMemo.size(); i++) {
			Memo l_nm = elencoMemo.get(i);
			if (l_nm.visible) {
				// The memo value is mapped through the Y axis at index AsseY.
				int l_y = RemapFisicalY(l_nm.AsseY, l_nm.y);
				g2.setColor(l_nm.Colore);
				g2.drawLine(g_VirtualoffsetX0Left, -l_y, g_VirtualControlWidth - g_VirtualoffsetX0Right, -l_y);
				if (!l_nm.Testo.equals("")) {
					g2.setFont(condizionaFont(1.8f, font12, g_ScalaY));
					int l_SH = UtilityGraphics.getTextHeightHTML(g2, "0.0");
					g2.setStroke(g_StrokeScritte);
					// The text is raised half a text height above the memo line.
					UtilityGraphics.drawStringHTML(g2, l_nm.Testo, g_VirtualoffsetX0Left + g_Virtual120/10, -(l_y + l_SH/2));
				}
			}
		}

		g2.clipRect(0,-g_VirtualControlHeight, g_VirtualControlWidth, g_VirtualControlHeight);
	}


}
