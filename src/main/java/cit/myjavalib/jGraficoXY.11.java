package cit.myjavalib;
import cit.utility.UtilityGraphics;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.io.Serializable;
import java.text.NumberFormat;
import java.util.ArrayList;
import javax.swing.JComponent;

/**
 * Swing component that draws an XY chart; this part draws the stacked X axes with their ticks,
 * labels, grid lines and titles.
 */
public class jGraficoXY extends JComponent implements Serializable {
	/**
	 * Maps an axis value to the value printed as its label. The default returns x unchanged; a
	 * derived axis supplies its own to relabel its main axis's ticks.
	 */
	public static class graficoXYFunzione {
		public double calcola(double x) {
			return x;
		}

	};

	private UtilityGraphics UtilityGraphics = new UtilityGraphics();
	private boolean g_HaveGrid = true;
	/**
	 * Settings for one X axis. In the drawing code, Tipo 0 is linear, 1 is logarithmic and 2 is
	 * quadratic. A Speciale axis places its ticks from PercetualiAsseSpeciale (0..100 along the
	 * axis) paired index by index with TaccheAsseSpeciale, so both arrays must be the same length.
	 */
	public class AsseX {
		int Tipo = 0;// 0 lineare / 1 logaritmico
		boolean Speciale = false;
		double[] PercetualiAsseSpeciale = null;
		double[] TaccheAsseSpeciale = null;
		boolean Hided = false;
		boolean HaveGrid = false;
		String Titolo = "";
		double FisicalMin = 0;
		double FisicalMax = 0;
		boolean isAutoMax = true;
		double maggiorazioneAutoSize = 1.05;
		int NTacche = 10;
		double XMinimaPotenzaLogaritmico = -1;
		int StepXLogaritmico = 0;
		int PotenzaXQuadratico = 1;
		int StepXQuadratico = 0;
		int PrimaPotenzaXQuadratico = 0;
		double FisicalStep = -1;
		double FisicalScala;
		String[] labelIstogramma = null;// ASSE X Only
		boolean AsseDerivato = false;
		int IndexAssePrincipale = -1;
		graficoXYFunzione Funzione = null;
		double valoreMaxTacche = -1;
	}

	public ArrayList<AsseX> elencoAssiX = new ArrayList<AsseX>();

	public ArrayList<AsseY> elencoAssiY = new ArrayList<AsseY>();
	private int g_VirtualControlWidth = 0;
	private int g_VirtualControlHeight = 0;
	private int g_Virtual120 = 0;
	private int g_VirtualoffsetX0Left = 0;
	private int g_VirtualoffsetY0Base = 0;
	private int g_VirtualoffsetX0Right = 0;
	private int g_VirtualoffsetY0 = 0;
	private BasicStroke g_StrokeAssi = null;
	private BasicStroke g_StrokeScritte = null;
	private BasicStroke g_StrokeTacche = null;
	private BasicStroke g_StrokeTrattoGriglia = null;
	private float font10 = 0;
	private float font13 = 0;
	private double g_ScalaY;
	private NumberFormat g_fmtDouble;

	/**
	 * Draws every X axis in elencoAssiX, the first on the plot base and each later one
	 * g_VirtualoffsetY0Base lower. Vertical positions are passed negated. If the first non-special
	 * axis has an empty range, nothing is drawn; a later one is only skipped.
	 */
	private void DrawAssiX(Graphics2D g2) {
		int l_VirtualLunghezzaX = 0;
		double l_VirtualStep = 0;
		int l_NStep = 0;
		int i = 0;
		int ii_temp = 0;
		graficoXYFunzione funzione = null;
		String titoloDerivato = null;
		boolean derivato = false;
		boolean speciale = false;
		double valore = 0;
		String titolo = null;
		// Each Y axis beyond two takes one left offset of width, and the title is centred in what
		// is left: 4 Y axes with an offset of 60 remove 120.
		int sfridoAssiY = (elencoAssiY.size() - 2) * g_VirtualoffsetX0Left;
		int xTitolo = 0;
		if (sfridoAssiY < 0) {
			sfridoAssiY = 0;
		}
		int n;
		for (n = 0; n < elencoAssiX.size(); n++) {
			// Reset on every pass because the title below switches to the larger font.
			g2.setFont(condizionaFont(1.8F, font10, g_ScalaY));
			derivato = false;
			AsseX l_ax = elencoAssiX.get(n);
			speciale = l_ax.Speciale;
			if (l_ax.AsseDerivato) {
				funzione = l_ax.Funzione;
				titoloDerivato = l_ax.Titolo;
				// A derived axis draws with its main axis's range and tick count but keeps its own
				// function and title. IndexAssePrincipale must be a valid index.
				l_ax = elencoAssiX.get(l_ax.IndexAssePrincipale);
				derivato = true;
				speciale = true;
			}
			if (!speciale) {
				if ((l_ax.FisicalMax <= l_ax.FisicalMin) && (n == 0))
					return;
				if (l_ax.FisicalMax <= l_ax.FisicalMin)
					continue;
			}
			SettaColore("nero", g2);
			g2.setStroke(g_StrokeAssi);
			int l_VirtualoffsetY0 = g_VirtualoffsetY0 - g_VirtualoffsetY0Base
					* n;
			l_VirtualLunghezzaX = g_VirtualControlWidth - g_VirtualoffsetX0Left
					- g_VirtualoffsetX0Right;
			if (speciale) {
				if (derivato) {
					// Rebuilds the tick arrays on the main axis itself, evenly spaced. NTacche 4
					// over 0..200 gives percentages 0,25,50,75,100 and ticks 0,50,100,150,200.
					l_ax.PercetualiAsseSpeciale = new double[l_ax.NTacche + 1];
					l_ax.TaccheAsseSpeciale = new double[l_ax.NTacche + 1];
					double percento = 100.0 / l_ax.NTacche;
					double stepvalore = (l_ax.FisicalMax - l_ax.FisicalMin)
							/ l_ax.NTacche;
					l_ax.PercetualiAsseSpeciale[0] = 0;
					l_ax.TaccheAsseSpeciale[0] = l_ax.FisicalMin;
					for (i = 1; i <= l_ax.NTacche; i++) {
						l_ax.PercetualiAsseSpeciale[i] = l_ax.PercetualiAsseSpeciale[i - 1]
								+ percento;
						l_ax.TaccheAsseSpeciale[i] = l_ax.TaccheAsseSpeciale[i - 1]
								+ stepvalore;
					}
				}
				if (l_ax.TaccheAsseSpeciale == null)
					continue;

				if (n == 0) {
					// Only the first axis line extends a tenth of g_Virtual120 left of the origin.
					g2.drawLine(g_VirtualoffsetX0Left - g_Virtual120 / 10,
							-l_VirtualoffsetY0, g_VirtualControlWidth
									- g_VirtualoffsetX0Right, -l_VirtualoffsetY0);
				} else {
					g2.drawLine(g_VirtualoffsetX0Left, -l_VirtualoffsetY0,
							g_VirtualControlWidth - g_VirtualoffsetX0Right,
							-l_VirtualoffsetY0);
				}
				g2.setStroke(g_StrokeTacche);
				g2.setColor(Color.BLACK);
				for (i = 0; i < l_ax.TaccheAsseSpeciale.length; i++) {
					// Percentage to pixels: on a 500 px axis, 25 gives 125.
					int i_temp = (int) (l_VirtualLunghezzaX
							* l_ax.PercetualiAsseSpeciale[i] / 100);
					g2.drawLine(g_VirtualoffsetX0Left + i_temp, -l_VirtualoffsetY0,
							g_VirtualoffsetX0Left + i_temp, -(l_VirtualoffsetY0 - g_Virtual120 / 10));
				}
				SettaColore("blu", g2);
				int l_SH = (int) UtilityGraphics.getTextHeightHTML(g2, "0.0");
				int y_temp, l_Decimali;
				y_temp = -(l_VirtualoffsetY0 - l_SH - g_Virtual120 / 5);
				l_Decimali = 0;
				g2.setStroke(g_StrokeScritte);
				for (i = 0; i < l_ax.TaccheAsseSpeciale.length; i++) {
					valore = l_ax.TaccheAsseSpeciale[i];
					if (derivato) {
						valore = funzione.calcola(valore);
					}
					l_Decimali = calcolaDecimali(valore);
					// g_fmtDouble is shared, so minimum and maximum are set together to give each
					// label exactly this many decimals.
					g_fmtDouble.setMaximumFractionDigits(l_Decimali);
					g_fmtDouble.setMinimumFractionDigits(l_Decimali);
					String l_Stringa = g_fmtDouble.format(valore);
					int i_temp = (int) (l_VirtualLunghezzaX
							* l_ax.PercetualiAsseSpeciale[i] / 100);
					UtilityGraphics.drawStringHTML(g2, l_Stringa,
							g_VirtualoffsetX0Left
									+ i_temp
									- (int) UtilityGraphics.getTextWidthHTML(g2,
											l_Stringa) / 2, y_temp);
				}
				SettaColore("nero", g2);
			} else if (l_ax.Tipo == 0) { // lineare
				// Auto range applies only when the minimum is 0. If the search finds nothing
				// positive, the previous maximum is kept if it was above the minimum; otherwise
				// the axis is skipped.
				if (l_ax.isAutoMax && (l_ax.FisicalMin == 0)) {
					double oldFisicalMax = l_ax.FisicalMax;
					l_ax.FisicalMax = cercaMaxX(n);
					if (l_ax.FisicalMax <= 0) {
						if (oldFisicalMax > l_ax.FisicalMin) // se il
																// precedente
																// aveva valori
																// questo prende
																// quelli
							l_ax.FisicalMax = oldFisicalMax;
						else
							continue;
					}
					l_ax.FisicalMax = arrotondaMaxFisicalAsse(l_ax.FisicalMax);
					l_ax.NTacche = RicalcolaTaccheAsse(l_ax.FisicalMax);
					// The minimum is 0 here, so the step is simply max / tick count.
					l_ax.FisicalStep = l_ax.FisicalMax / l_ax.NTacche;
					l_NStep = l_ax.NTacche;
				} else {
					if (l_ax.NTacche <= 0)
						l_ax.NTacche = 10;
					l_ax.FisicalStep = (l_ax.FisicalMax - l_ax.FisicalMin)
							/ l_ax.NTacche;
					l_NStep = (int) ((l_ax.FisicalMax - l_ax.FisicalMin) / l_ax.FisicalStep);
				}
				if (l_NStep <= 0)
					continue;
				if (n == 0) {
					g2.drawLine(g_VirtualoffsetX0Left - g_Virtual120 / 10,
							-l_VirtualoffsetY0, g_VirtualControlWidth
									- g_VirtualoffsetX0Right, -l_VirtualoffsetY0);
				} else {
					g2.drawLine(g_VirtualoffsetX0Left, -l_VirtualoffsetY0,
							g_VirtualControlWidth - g_VirtualoffsetX0Right,
							-l_VirtualoffsetY0);
				}
				// Pixels per unit: width 600 with offsets 60 and 40 over a range of 0..100 gives
				// 5.
				l_ax.FisicalScala = (g_VirtualControlWidth
						- g_VirtualoffsetX0Right - g_VirtualoffsetX0Left)
						/ (l_ax.FisicalMax - l_ax.FisicalMin);
				l_VirtualStep = l_ax.FisicalStep * l_VirtualLunghezzaX
						/ (l_ax.FisicalMax - l_ax.FisicalMin);
				g2.setStroke(g_StrokeTacche);
				g2.setColor(Color.BLACK);
				for (i = 0; i <= l_NStep; i++) {
					int i_temp = (int) (l_VirtualStep * i);
					g2.drawLine(g_VirtualoffsetX0Left + i_temp, -l_VirtualoffsetY0,
							g_VirtualoffsetX0Left + i_temp, -(l_VirtualoffsetY0
									- g_Virtual120 / 10));
					// g_HaveGrid gates all grid lines. The first axis draws one at every tick,
					// later axes only when their own HaveGrid is set, and never at the origin.
					if ((g_HaveGrid) && ((n == 0) || (l_ax.HaveGrid && (i > 0)))) {
						if (i > 0) {
							g2.setStroke(g_StrokeTrattoGriglia);
							g2.setColor(Color.GRAY);
							g2.drawLine(g_VirtualoffsetX0Left + i_temp,
									-(g_VirtualControlHeight - g_VirtualoffsetY0Base),
									g_VirtualoffsetX0Left + i_temp, -g_VirtualoffsetY0);
							g2.setStroke(g_StrokeTacche);
							g2.setColor(Color.BLACK);
						}
					}
				}
				SettaColore("blu", g2);
				int l_SH = (int)UtilityGraphics.getTextHeightHTML(g2,"0.0");
				int l_Decimali, i_temp;
				l_Decimali = calcolaDecimali(l_ax.FisicalStep);
				g_fmtDouble.setMaximumFractionDigits(l_Decimali);
				g_fmtDouble.setMinimumFractionDigits(l_Decimali);
				i_temp = -(l_VirtualoffsetY0 - l_SH - g_Virtual120 / 5);
				g2.setStroke(g_StrokeScritte);
				String l_Stringa = g_fmtDouble.format(l_ax.FisicalMin
						+ l_ax.FisicalStep * l_NStep);
				// The label for the largest value is used as the widest. If it is wider than a
				// tick gap, only every l_step-th tick is labelled: width 70 with a 30 px gap gives
				// 3.
				int l_ws = UtilityGraphics.getTextWidthHTML(g2,l_Stringa);
				int l_step = 1;
				if (l_ws > l_VirtualStep) {
					l_step = l_ws / (int)l_VirtualStep + 1;
				}
				for (i = 0; i <= l_NStep; i += l_step) {
					ii_temp = (int) (l_VirtualStep * i);
					valore = l_ax.FisicalMin + l_ax.FisicalStep * i;
					if (derivato) {
						valore = funzione.calcola(valore);
					}
					l_Stringa = g_fmtDouble.format(valore);
					UtilityGraphics.drawStringHTML(g2,l_Stringa, g_VirtualoffsetX0Left
							+ ii_temp -
							(int)UtilityGraphics.getTextWidthHTML(g2,l_Stringa) / 2,
							i_temp);
				}
				SettaColore("nero", g2);
			} else if (l_ax.Tipo == 1) { // logaritmica
				double l_MinXLog;
				double l_MaxXLog;
				double l_MinPX = 2;
				double l_MaxPX = 3;
				int l_salto = 1;
				int indexxx = 0;
				// calcolo la potenza minima e massima
				if (l_ax.isAutoMax && (l_ax.FisicalMin == 0)) {
					double oldFisicalMax = l_ax.FisicalMax;
					l_ax.FisicalMax = cercaMaxX(n);
					if (l_ax.FisicalMax <= 0) {
						if (oldFisicalMax > 0)// se il precedente
												// aveva valori
							l_ax.FisicalMax = oldFisicalMax;
						else
							continue;
					}
					l_ax.FisicalMin = cercaMinX(n);
					if (l_ax.FisicalMin <= 0)
						l_ax.FisicalMin = l_ax.FisicalMax / 10000;
				}
				if (l_ax.FisicalMin <= 0)
					continue;
				l_MinXLog = Math.log10(l_ax.FisicalMin);
				l_MaxXLog = Math.log10(l_ax.FisicalMax);
				// Rounds the minimum down and the maximum up to whole decades: 0.05..350 gives
				// powers -2..3, so 5 decades.
				if (l_MinXLog == (int) l_MinXLog)
					l_MinPX = (int) l_MinXLog;
				else if (l_MinXLog >= 0)
					l_MinPX = (int) l_MinXLog;
				else
					l_MinPX = (int) l_MinXLog - 1;
				if (l_MaxXLog == (int) (l_MaxXLog))
					l_MaxPX = (int) (l_MaxXLog);
				else if (l_MaxXLog < 0)
					l_MaxPX = (int) (l_MaxXLog);
				else
					l_MaxPX = (int) (l_MaxXLog) + 1;
				l_NStep = (int) (l_MaxPX - l_MinPX);
				if (l_NStep <= 0)
					continue;
				// Integer pixels per decade: 500 / 3 gives 166.
				l_VirtualStep = l_VirtualLunghezzaX / l_NStep;

				l_ax.XMinimaPotenzaLogaritmico = l_MinPX;
				l_ax.StepXLogaritmico = (int) l_VirtualStep;

				// With more than 5 decades, only every l_salto-th decade is drawn: 7 gives
				// round(1.9) = 2 and 12 gives 3.
				if (l_NStep > 5)
					l_salto = (int) Math.round(l_NStep / 5.0 + 0.5);// piu di
																	// 5 lo
																	// justifico
				if (n == 0) {
					g2.drawLine(g_VirtualoffsetX0Left - g_Virtual120 / 10,
							-l_VirtualoffsetY0, g_VirtualControlWidth
									- g_VirtualoffsetX0Right, -l_VirtualoffsetY0);
				} else {
					g2.drawLine(g_VirtualoffsetX0Left, -l_VirtualoffsetY0,
							g_VirtualControlWidth - g_VirtualoffsetX0Right,
							-l_VirtualoffsetY0);

				}
				// Pixel offsets of 1..9 times l_salto within one decade; index 1 is the 2 mark and
				// index 4 is the 5 mark.
				int[] l_VirtualStepXX = new int[9];
				l_VirtualStepXX[indexxx++] = (int) (l_VirtualStep * Math
						.log10(1 * l_salto));
				l_VirtualStepXX[indexxx++] = (int) (l_VirtualStep * Math
						.log10(2 * l_salto));
				l_VirtualStepXX[indexxx++] = (int) (l_VirtualStep * Math
						.log10(3 * l_salto));
				l_VirtualStepXX[indexxx++] = (int) (l_VirtualStep * Math
						.log10(4 * l_salto));
				l_VirtualStepXX[indexxx++] = (int) (l_VirtualStep * Math
						.log10(5 * l_salto));
				l_VirtualStepXX[indexxx++] = (int) (l_VirtualStep * Math
						.log10(6 * l_salto));
				l_VirtualStepXX[indexxx++] = (int) (l_VirtualStep * Math
						.log10(7 * l_salto));
				l_VirtualStepXX[indexxx++] = (int) (l_VirtualStep * Math
						.log10(8 * l_salto));
				l_VirtualStepXX[indexxx++] = (int) (l_VirtualStep * Math
						.log10(9 * l_salto));
				int i_temp = -(l_VirtualoffsetY0 - g_Virtual120 / 10);

				g2.setStroke(g_StrokeTacche);
				g2.setColor(Color.BLACK);

				for (i = 0; i <= l_NStep; i += l_salto) {
					ii_temp = (int) (l_VirtualStep * i);
					indexxx = 0;
					int VirtualStep0 = 0;
					g2.drawLine(g_VirtualoffsetX0Left + ii_temp - VirtualStep0
							, -l_VirtualoffsetY0, g_VirtualoffsetX0Left + ii_temp - VirtualStep0
							, -(l_VirtualoffsetY0 - g_Virtual120 / 10));
					// indexxx was just set to 0, so only the last decade mark, at the right end,
					// gets no intermediate ticks.
					if ((i != l_NStep) && (indexxx == 0)) {
						// tacche intermedie in corrispondenza di 2 e 5
						for (indexxx = 1; indexxx <= 4; indexxx += 3) {
							g2.drawLine(g_VirtualoffsetX0Left + ii_temp
									+ l_VirtualStepXX[indexxx] - VirtualStep0
									, -l_VirtualoffsetY0, g_VirtualoffsetX0Left
											+ ii_temp + l_VirtualStepXX[indexxx]
											- VirtualStep0
									, (i_temp));
						}
					}
					if ((g_HaveGrid) && (n == 0)) {
						g2.setStroke(g_StrokeTrattoGriglia);
						g2.setColor(Color.GRAY);
						if (i > 0) {
							g2.drawLine(
									g_VirtualoffsetX0Left + ii_temp
											- VirtualStep0
									, -(g_VirtualControlHeight - g_VirtualoffsetY0Base),
									g_VirtualoffsetX0Left + ii_temp
											- VirtualStep0
									, -g_VirtualoffsetY0);
						}
						// Minor grid lines at the nine sub-decade offsets, only on the first axis.
						if (i < l_NStep) {
							indexxx = 0;
							for (indexxx = 0; indexxx < 9; indexxx++) {
								g2.drawLine(
										g_VirtualoffsetX0Left
												+ ii_temp
												- l_salto
												+ l_VirtualStepXX[indexxx]
												- VirtualStep0
										, -(g_VirtualControlHeight - g_VirtualoffsetY0Base),
										g_VirtualoffsetX0Left
												+ ii_temp
												- l_salto
												+ l_VirtualStepXX[indexxx]
												- VirtualStep0
										, -g_VirtualoffsetY0);
							}
						}
						g2.setStroke(g_StrokeTacche);
						g2.setColor(Color.BLACK);
					}
				}
				double l_Potenza = l_MinPX;

				SettaColore("blu", g2);
				int l_SH = (int)UtilityGraphics.getTextHeightHTML(g2,"0.0");
				i_temp = -(l_VirtualoffsetY0 - l_SH - g_Virtual120 / 5);
				g2.setStroke(g_StrokeScritte);
				for (i = 0; i <= l_NStep; i += l_salto) {
					ii_temp = (int) (l_VirtualStep * i);
					// A negative power gives that many decimals, so 10^-2 prints as 0.01; zero or
					// above prints none.
					if (l_Potenza < 0) {
						g_fmtDouble.setMaximumFractionDigits((int) -l_Potenza);
						g_fmtDouble.setMinimumFractionDigits((int) -l_Potenza);
					} else {
						g_fmtDouble.setMaximumFractionDigits(0);
						g_fmtDouble.setMinimumFractionDigits(0);
					}
					valore = Math.pow(10, l_Potenza);// potenza di 10
					if (derivato) {
						valore = funzione.calcola(valore);
					}
					String l_Stringa = g_fmtDouble.format(valore);
					UtilityGraphics.drawStringHTML(g2,l_Stringa,
							g_VirtualoffsetX0Left
									+ ii_temp
									- (int) UtilityGraphics.getTextWidthHTML(g2,
											l_Stringa) / 2, i_temp);
					if (i != l_NStep) {
						// The 2 and 5 labels share the decade's decimal count and scale with
						// l_salto.
						valore = (Math.pow(10, l_Potenza) * (1 * l_salto * 2));

						if (derivato) {
							valore = funzione.calcola(valore);
						}
						l_Stringa = g_fmtDouble.format(valore);
						UtilityGraphics.drawStringHTML(g2,l_Stringa, g_VirtualoffsetX0Left
								+ ii_temp + l_VirtualStepXX[1]
								- UtilityGraphics.getTextWidthHTML(g2,l_Stringa) / 2,
								i_temp);

						valore = (Math.pow(10, l_Potenza) * (1 * l_salto * 5));
						if (derivato) {
							valore = funzione.calcola(valore);
						}
						l_Stringa = g_fmtDouble.format(valore);
						UtilityGraphics.drawStringHTML(g2,l_Stringa, g_VirtualoffsetX0Left
								+ ii_temp + l_VirtualStepXX[4]
								- UtilityGraphics.getTextWidthHTML(g2,l_Stringa) / 2,
								i_temp);

					}
					l_Potenza += l_salto; // calcolo la potenza virtuale ovvero
											// log10 di quello delle tacche da
											// scrivere

				}
			}
			else if (l_ax.Tipo == 2) { // quadrica
				// The quadratic minimum is clamped to at least 0.0001.
				if (l_ax.FisicalMin < 0.0001)
					l_ax.FisicalMin = 0.0001;
				l_NStep = calcolaNStepQuadratico(l_ax);
				l_VirtualStep = l_VirtualLunghezzaX / l_NStep;
				l_ax.StepXQuadratico = (int) l_VirtualStep;
				g2.setStroke(g_StrokeTacche);
				g2.setColor(Color.BLACK);
				if (l_NStep <= 0)
					continue;
				if (n == 0) {
					g2.drawLine(g_VirtualoffsetX0Left - g_Virtual120 / 10,
							-l_VirtualoffsetY0, g_VirtualControlWidth
									- g_VirtualoffsetX0Right, -l_VirtualoffsetY0);

				} else {
					g2.drawLine(g_VirtualoffsetX0Left, -l_VirtualoffsetY0,
							g_VirtualControlWidth - g_VirtualoffsetX0Right,
							-l_VirtualoffsetY0);

				}
				for (i = 0; i <= l_NStep; i++) {
					int i_temp = (int) (l_VirtualStep * i);
					g2.drawLine(g_VirtualoffsetX0Left + i_temp, -l_VirtualoffsetY0,
							g_VirtualoffsetX0Left + i_temp, -(l_VirtualoffsetY0
									- g_Virtual120 / 10));
				}

				SettaColore("blu", g2);
				int l_SH = (int)UtilityGraphics.getTextHeightHTML(g2,"0.0");
				int i_temp = -(l_VirtualoffsetY0 - l_SH - g_Virtual120 / 5);
				g2.setStroke(g_StrokeScritte);
				String l_Stringa = g_fmtDouble.format(l_ax.FisicalMin
						+ l_ax.FisicalStep * l_NStep);
				int l_ws = UtilityGraphics.getTextWidthHTML(g2,l_Stringa);
				int l_step = 1;
				if (l_ws > l_VirtualStep) {
					l_step = l_ws / (int)l_VirtualStep + 1;
				}
				int l_PrimaPotenzaQuadratico = l_ax.PrimaPotenzaXQuadratico;
				for (i = 0; i <= l_NStep; i += l_step) {

					ii_temp = (int) (l_VirtualStep * i);
					if (l_PrimaPotenzaQuadratico < 0) {
						g_fmtDouble.setMaximumFractionDigits(-l_PrimaPotenzaQuadratico);
						g_fmtDouble.setMinimumFractionDigits(-l_PrimaPotenzaQuadratico);
					} else {
						g_fmtDouble.setMaximumFractionDigits(0);
						g_fmtDouble.setMinimumFractionDigits(0);
					}
					// Labels are successive powers of PotenzaXQuadratico starting from
					// PrimaPotenzaXQuadratico. The exponent advances once per drawn label, not
					// once per tick.
					valore = Math.pow(l_ax.PotenzaXQuadratico,
							l_PrimaPotenzaQuadratico++);
					if (derivato) {
						valore = funzione.calcola(valore);
					}
					l_Stringa = g_fmtDouble.format(valore);
					UtilityGraphics.drawStringHTML(g2, l_Stringa,
							g_VirtualoffsetX0Left
									+ ii_temp
									- (int) UtilityGraphics.getTextWidthHTML(g2,
											l_Stringa) / 2, i_temp);

				}
				SettaColore("nero", g2);
			}
			SettaColore("nero", g2);
			titolo = l_ax.Titolo;
			if (derivato) {
				titolo = titoloDerivato;
			}
			if (titolo != null)
				if (!titolo.equals("")) {
					g2.setFont(condizionaFont(2.8F, font13, g_ScalaY));
					g2.setStroke(g_StrokeScritte);
					// The title is centred in the width left after the extra Y axes and clamped to
					// 0 when it is wider than that.
					xTitolo = ((g_VirtualControlWidth - (int) UtilityGraphics
							.getTextWidthHTML(g2, titolo)) -sfridoAssiY) / 2;
					if (xTitolo < 0) {
						xTitolo = 0;
					}
					// The title sits 0.55 × g_Virtual120 below this axis line.
					UtilityGraphics.drawStringHTML(g2, titolo, xTitolo, -(l_VirtualoffsetY0 - (int) (5.5 * g_Virtual120) / 10));
				}
		}
	}

}
