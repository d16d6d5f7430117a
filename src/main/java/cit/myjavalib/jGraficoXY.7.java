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
 * Classe specializzata per la costruzione di grafici 2D.
 * <ul>
 * <li> lo sfondo della compoente è del colore stabilito con 'setColoreSfondo'
 * <li> il disegno avviene in un sistema di coordinate virtuali di 60000x40000 riscalate in base a un divisore
 * e poi adattate alla dimensione reale del controllo.
 * <li> è possibile inserire un indicatore rosso nella posizione definita
 * </ul>
 */
public class jGraficoXY extends JComponent implements Serializable {
	public boolean statchImage = true;
	private UtilityGraphics UtilityGraphics = new UtilityGraphics();
	private Image g_buffer = null;
	private Image g_bufferForPrint = null;
	private Image g_imgSfondo = null;
	private BufferedImage immagine = null;
	private BufferedImage immagineForPrint = null;
	private boolean immagineRedCross = false;
	private int tipoGrafico = 0;
	private String g_TitoloGrafico = "";
	private String g_TitoloGraficoSecondaRiga = "";
	private Color g_ColoreTitolo = Color.BLACK;
	private Color g_ColoreSfondo = Color.WHITE;
	private int g_GraphicalControlWidth = 800;
	private int g_GraphicalControlHeight = 540;
	//possibilità di disegnare la griglia
	private boolean g_HaveGrid = true;
	//possibilità di disegnare il puntatore
	private boolean g_HaveMarker = false;
	private boolean g_HaveRedMarker = false;
	private boolean g_HaveMarkerOrizontal = false;
	private boolean g_isMarkerOrizontalSpecial = false;
	private int g_IndexMarkerOrizontal = -1;
	private boolean g_IndexMarkerOrizontal6Grado = true;
	private int nAssiYVisualizzati = 0;

	public class AsseX {
		int Tipo = 0;
		boolean Speciale = false;
		double[] PercetualiAsseSpeciale = null;
		double[] TaccheAsseSpeciale = null;
		boolean Hided = false;
		boolean HaveGrid = false;

		String Titolo = "";
		double FisicalMin = 0;
		double FisicalMax = 0;
		boolean isAutoMax = true;
		double maggiorazioneAutoSize = 1.05d; //piccola spaziatura in alto
		int NTacche = 10;
		double XMinimaPotenzaLogaritmico = -1;
		int StepXLogaritmico = 0;
		int PotenzaXQuadratico = 1;
		int StepXQuadratico = 0;
		int PrimaPotenzaXQuadratico = 0;
		double FisicalStep = -1;
		double FisicalScala;

		String[] labelIstogramma = null;

		boolean AsseDerivato = false;
		int IndexAssePrincipale = -1;
		graficoXYFunzione Funzione = null;

		double valoreMaxTacche = -1d;
	}
	public ArrayList<AsseX> elencoAssiX = new ArrayList<AsseX>();
	private double g_FisicalMarkerX = 0.0; //posizione x del marcatore
	/**
	 * Field initialisers run in order, so both fields copy the initial 0.0 of g_FisicalMarkerX.
	 * Later changes to g_FisicalMarkerX do not move them.
	 */
	private double g_FisicalMarkerStartX = g_FisicalMarkerX; //posizione x iniziale del marcatore
	private double g_FisicalRedMarkerX = g_FisicalMarkerX; //posizione x del marcatore rosso

	public ArrayList<AsseY> elencoAssiY = new ArrayList<AsseY>();
	private Color g_DefaultColoreCurva = Color.BLACK; //colore default della curva

	public ArrayList<Curva> elencoCurve = new ArrayList<Curva>();

	public ArrayList<Curva6Grado> elencoCurve6Grado = new ArrayList<Curva6Grado>();

	public ArrayList<Istogramma> elencoIstogrammi = new ArrayList<Istogramma>();
	public ArrayList<Punto> elencoPunti = new ArrayList<Punto>();

	public ArrayList<Memo> elencoMemo = new ArrayList<Memo>();

	public Cornice cornice = null;

	//variabili modificate in base al dispositivo di stampa
	private int g_DivisoreBaseForPrint = 50;

	//private variabili dipendenti dal divisore
	private int g_Divisore = 0;
	private float DivisoreFont = 0;
	private int g_VirtualControlWidth = 0;
	private int g_VirtualControlHeight = 0;
	private int g_Virtual120 = 0;
	private int g_VirtualoffsetX0Left = 0;
	private int g_VirtualoffsetY0Base = 0;
	private int g_VirtualhTitolo = 0;
	private int g_VirtualoffsetX0Right = 0;
	private int g_VirtualoffsetY0 = 0;

	private BasicStroke g_StrokeCurve = null;
	private BasicStroke g_StrokeAssi = null;
	private BasicStroke g_StrokeRedMarker = null;
	private BasicStroke g_StrokeScritte = null;
	private BasicStroke g_StrokeTacche = null;
	private float g_TrattoMemo[] = null;
	private float g_TrattoGliglia[] = null;
	private float g_TrattoMarker[] = null;
	private float g_TrattoCurva[] = null;
	private float g_TrattoPuntoCurva[] = null;
	private BasicStroke g_StrokeTrattoMemo = null;
	private BasicStroke g_StrokeTrattoGriglia = null;
	private BasicStroke g_StrokeTrattoMarker = null;
	private BasicStroke g_StrokeTrattoCurva = null;
	private BasicStroke g_StrokeTrattoPuntoCurva = null;

	private float font9 = 0;
	private float font10 = 0;
	private float font11 = 0;
	private float font12 = 0;
	private float font13 = 0;
	private float font15 = 0;
	private float font40 = 0;
	private double g_ScalaX;
	private double g_ScalaY;

	/**
	 * Imposta il testo del titolo del grafico e il colore (se nullo lascia quello vecchio).
	 * @param TitoloGrafico
	 * @param TitoloGraficoSecondaRiga
	 * @param Colore the Colore to set
	 */
	public void setTitoloGrafico(String TitoloGrafico, String TitoloGraficoSecondaRiga, Color Colore) {
		g_TitoloGrafico = TitoloGrafico;
		g_TitoloGraficoSecondaRiga = TitoloGraficoSecondaRiga;
		// A null colour keeps the previous title colour. Both strings are stored as given,
		// including null.
		if (Colore != null) {
			g_ColoreTitolo = Colore;
		}
	}

	/**
	 * Recupera il titolo del grafico impostato.
	 * @return restutisce il titolo del grafico
	 */
	public String getTitoloGrafico() {
		return g_TitoloGrafico;
	}

	/**
	 * Recupera la seconda riga del titolo del grafico impostato.
	 * @return restutisce la seconda riga del titolo del grafico
	 */
	public String getTitoloGraficoSecondaRiga() {
		return g_TitoloGraficoSecondaRiga;
	}

	/**
	 * Permette di disegnare o meno la griglia di riferimento del grafico.
	 * @param HaveGrid true se si vuole disegnare la gliglia di riferimento
	 */
	public void setHaveGrid(boolean HaveGrid) {
		g_HaveGrid = HaveGrid;
	}

	/**
	 * Recupera lo stato della griglia di riferimento.
	 * @return Ritorna true se la gliglia viene disegnata.
	 */
	public boolean getHaveGrid() {
		return g_HaveGrid;
	}

	/**
	 * Imposta la visualizzazione del marker.
	 * @param HaveMarker
	 */
	public void setHaveMarker(boolean HaveMarker) {
		g_HaveMarker = HaveMarker;
	}

	/**
	 * Recupera lo stato del marker.
	 * @return true se il marker viene disengnato
	 */
	public boolean getHaveMarker() {
		return g_HaveMarker;
	}

	public void setHaveMarkerOrizontal(boolean HaveMarker) {
		g_HaveMarkerOrizontal = HaveMarker;
	}

	public boolean getHaveMarkerOrizontal() {
		return g_HaveMarkerOrizontal;
	}

	public void setHaveMarkerOrizontalSpecial(boolean HaveMarker) {
		g_isMarkerOrizontalSpecial = HaveMarker;
	}

	public boolean getHaveMarkerOrizontalSpecial() {
		return g_isMarkerOrizontalSpecial;
	}

	public void setIndexMarkerOrizontal(int IndexCurva) {
		g_IndexMarkerOrizontal = IndexCurva;
		g_IndexMarkerOrizontal6Grado = true;
	}

	public void setIndexMarkerOrizontal(int IndexCurva, boolean curva6Grado) {
		g_IndexMarkerOrizontal = IndexCurva;
		g_IndexMarkerOrizontal6Grado = curva6Grado;
	}

	public int getIndexMarkerOrizontal() {
		return g_IndexMarkerOrizontal;
	}

	/**
	 * Imposta e visualizza/nasconde l'indicatore rosso.
	 * @param HaveRedMarker
	 */
	public void setHaveRedMarker(boolean HaveRedMarker) {
		g_HaveRedMarker = HaveRedMarker;
	}

	/**
	 * Resituisce lo stato corrente dell'indicatore rosso.
	 * @return HaveRedMarker
	 */
	public boolean getHaveRedMarker() {
		return g_HaveRedMarker;
	}

	/**
	 * Imposta il colore dello sfondo.
	 * @param Backcolor
	 */
	public void setColoreSfondo(Color Backcolor) {
		g_ColoreSfondo = Backcolor;
	}

	/**
	 * Indica il colore di sfondo del grafico.
	 * @return il colore di sfondo
	 */
	public Color getColoreSfondo() {
		return g_ColoreSfondo;
	}

	/**
	 * Imposta il colore che verrà usato per visualizzare le curve che non hanno un colore proprio.
	 * @param DefaultColoreCurva il colore che verrà usato per visualizzare le curve che non hanno un colore proprio
	 */
	public void setDefaultColoreCurva(Color DefaultColoreCurva) {
		g_DefaultColoreCurva = DefaultColoreCurva;
	}

	/**
	 * Restutuisce il colore di default usato per le curve.
	 * @return il colore che verrà usato per visualizzare le curve che non hanno un colore proprio
	 */
	public Color getDefaultColoreCurva() {
		return g_DefaultColoreCurva;
	}

	/**
	 * Restuisce il valore fisico minimo dell'asse delle X.
	 * @return Il valore fisico minimo dell'asse delle X
	 */
	public double getFisicalMinX() {
		// Requires at least one X axis; if elencoAssiX is empty this throws
		// IndexOutOfBoundsException.
		return elencoAssiX.get(0).FisicalMin;
	}

	public double getFisicalMinX(int indexAsseX) {
		return elencoAssiX.get(indexAsseX).FisicalMin;
	}

	/**
	 * Restuisce il valore fisico massimo dell'asse delle X.
	 * @return Il valore fisico massimo dell'asse delle X
	 */
	public double getFisicalMaxX() {
		return elencoAssiX.get(0).FisicalMax;
	}

	public double getFisicalMaxX(int indexAsseX) {
		return elencoAssiX.get(indexAsseX).FisicalMax;
	}

	/**
	 * Imposta la posizione del marcatore rosso.
	 * @param FisicalMarkerRedX la posizione del marcatore rosso
	 */
	public void setFisicalRedMarkerX(double FisicalMarkerRedX) {
		g_FisicalRedMarkerX = FisicalMarkerRedX;
	}

	/**
	 * Restuisce l'ultima posizione del marcatore rosso impostato via software.
	 * @return l'ultima posizione del marcatore rosso impostato
	 */
	public double getFisicalRedMarkerX() {
		return g_FisicalRedMarkerX;
	}

	/**
	 * Imposta la posizione del marcatore dato l'asse X.
	 */
	private void setFisicalMarkerX(int indexAsseX, double FisicalMarkerX) {
		// An index outside elencoAssiX throws IndexOutOfBoundsException.
		AsseX l_ax = elencoAssiX.get(indexAsseX);
		if (l_ax.Tipo == 0) {
			// FisicalMax is refreshed from cercaMaxX only for an auto axis whose minimum is 0.
			// Otherwise the stored limits stay as they were set.
			if (l_ax.isAutoMax && l_ax.FisicalMin == 0) {
				l_ax.FisicalMax = cercaMaxX(indexAsseX);
			}
			// The marker is clamped into [FisicalMin, FisicalMax]. For example, 120 on a 0..100
			// axis lands on 100.
			if (FisicalMarkerX < l_ax.FisicalMin) {
				g_FisicalMarkerX = l_ax.FisicalMin;
			} else if (FisicalMarkerX > l_ax.FisicalMax) {
				g_FisicalMarkerX = l_ax.FisicalMax;
			} else {
				g_FisicalMarkerX = FisicalMarkerX;
			}
		} else if (l_ax.Tipo == 1) {
			// Tipo 1 also refreshes the minimum from cercaMinX. An axis of any other Tipo leaves
			// the marker where it was.
			if (l_ax.isAutoMax && l_ax.FisicalMin == 0) {
				l_ax.FisicalMax = cercaMaxX(indexAsseX);
				l_ax.FisicalMin = cercaMinX(indexAsseX);
			}
			if (FisicalMarkerX < l_ax.FisicalMin) {
				g_FisicalMarkerX = l_ax.FisicalMin;
			} else if (FisicalMarkerX > l_ax.FisicalMax) {
				g_FisicalMarkerX = l_ax.FisicalMax;
			} else {
				g_FisicalMarkerX = FisicalMarkerX;
			}
		}
	}

	/**
	 * Imposta la posizione del marcatore sul primo asse X.
	 * @param FisicalMarkerX
	 */
	public void setFisicalMarkerX(double FisicalMarkerX) {
		setFisicalMarkerX(0, FisicalMarkerX);
	}

	/**
	 * Recupera la posizione sull'asse delle X del marcatore.
	 * @return posizione sull'asse delle X del marcatore
	 */
	public double getFisicalMarkerX() {
		return g_FisicalMarkerX;
	}

	public double getFisicalMarkerStratX() {
		return g_FisicalMarkerStartX;
	}

	/**
	 * Restuisce il valore fisico dello step tra due tacche dell'asse delle X.
	 * @return Il valore fisico dello step tra due tacche dell'asse delle X
	 */
	public double getFisicalStepX(int indexAsseX) {
		return elencoAssiX.get(indexAsseX).FisicalStep;
	}

	/**
	 * Restuisce il valore fisico dello step tra due tacche dell'asse delle X.
	 * @return Il valore fisico dello step tra due tacche dell'asse delle X
	 */
	public double getFisicalStepX() {
		return elencoAssiX.get(0).FisicalStep;
	}

	/**
	 * Specifica la larghezza per le stampe.
	 * <p>Potrebbe essere in mm, cm, pollici o quello che si vuole.
	 * L'importante è rispettare l'unità di misura.
	 * @param width la larghezza prefissata in unità adatta all'utente
	 */
	public void setWidthForPrint(int width) {
		if (width > 0) {
			// Integer division. A width of 300 gives divisor 200, so the print canvas is 300x200
			// virtual units. Widths up to 60000 give a divisor of at least 1. A non-positive width
			// keeps the previous divisor.
			g_DivisoreBaseForPrint = 60000 / width;
		}
	}

	/**
	 * Calcola tutte le costanti necessarie al disegno del grafrico, in base al divisore passato.
	 * <p>Il divisore serve a riscalare le costanti.
	 * I parametri In input 'hardcoded' sono riferiti all'oggetto non riscalato.
	 */
	private void setCostanti(int divisore) {
		g_Divisore = divisore;
		// With divisor 50 this is 12.5.
		DivisoreFont = (float) (divisore / 4.0d); //notare che solo il divisore va riscalato in base al dispositivo di stampa
		//costanti in virtuali
		g_VirtualControlWidth = 60000 / g_Divisore; //notare che solo il divisore va riscalato in base al dispositivo di stampa
		g_VirtualControlHeight = 40000 / g_Divisore; //notare che solo il divisore va riscalato in base al dispositivo di stampa
		g_Virtual120 = 6000 / g_Divisore; //notare che solo il divisore va riscalato in base al dispositivo di stampa
		g_VirtualoffsetX0Left = 5000 / g_Divisore; //notare che solo il divisore va riscalato in base al dispositivo di stampa
		g_VirtualoffsetY0Base = 4000 / g_Divisore; //notare che solo il divisore va riscalato in base al dispositivo di stampa
		g_VirtualhTitolo = 500 / g_Divisore; //notare che solo il divisore va riscalato in base al dispositivo di stampa
		g_VirtualoffsetX0Right = 0; //sarà ricalcolata dal disegno in base al numero di assi
		g_VirtualoffsetY0 = 0; //sarà ricalcolata dal disegno in base al numero di assi
		//strati in virtual, il divisore non li influenza perchè l'immagine è riscalabile
		g_StrokeCurve = new BasicStroke(2.0f);
		g_StrokeAssi = new BasicStroke(3.0f);
		g_StrokeRedMarker = new BasicStroke(8.0f);
		g_StrokeScritte = new BasicStroke(2.0f);
		g_StrokeTacche = new BasicStroke(3.0f);

		g_TrattoMemo = new float[2];
		// Dash lengths shrink with the divisor, while the plain stroke widths above do not. With
		// divisor 50 the memo dash is 40 on, 10 off, and the grid dash is 8.
		g_TrattoMemo[0] = 2000f / g_Divisore; //costante in virtual, notare che solo il divisore va riscalato in base al dispositivo di stampa
		g_TrattoMemo[1] = 500f / g_Divisore; //costante in virtual, notare che solo il divisore va riscalato in base al dispositivo di stampa

		g_TrattoGliglia = new float[1];
		g_TrattoGliglia[0] = 400f / g_Divisore; //costante in virtual, notare che solo il divisore va riscalato in base al dispositivo di stampa

		g_TrattoMarker = new float[2];
		g_TrattoMarker[0] = 200f / g_Divisore; //costante in virtual, notare che solo il divisore va riscalato in base al dispositivo di stampa
		g_TrattoMarker[1] = 100f / g_Divisore; //costante in virtual, notare che solo il divisore va riscalato in base al dispositivo di stampa

		g_TrattoCurva = new float[2];
		g_TrattoCurva[0] = 500f / g_Divisore; //costante in virtual, notare che solo il divisore va riscalato in base al dispositivo di stampa
		g_TrattoCurva[1] = 500f / g_Divisore; //costante in virtual, notare che solo il divisore va riscalato in base al dispositivo di stampa

		g_TrattoPuntoCurva = new float[4];
		g_TrattoPuntoCurva[0] = 1500f / g_Divisore; //costante in virtual, notare che solo il divisore va riscalato in base al dispositivo di stampa
		g_TrattoPuntoCurva[1] = 200f / g_Divisore; //costante in virtual, notare che solo il divisore va riscalato in base al dispositivo di stampa
		g_TrattoPuntoCurva[2] = 300f / g_Divisore; //costante in virtual, notare che solo il divisore va riscalato in base al dispositivo di stampa
		g_TrattoPuntoCurva[3] = 200f / g_Divisore; //costante in virtual, notare che solo il divisore va riscalato in base al dispositivo di stampa

		g_StrokeTrattoMemo = new BasicStroke(90f / g_Divisore,
				BasicStroke.CAP_BUTT,
				BasicStroke.JOIN_MITER,
				1.0f,
				g_TrattoMemo,
				0.0f); //notare che solo il divisore va riscalato in base al dispositivo di stampa
		g_StrokeTrattoGriglia = new BasicStroke(90f / g_Divisore,
				BasicStroke.CAP_BUTT,
				BasicStroke.JOIN_MITER,
				1.0f,
				g_TrattoGliglia,
				0.0f); //notare che solo il divisore va riscalato in base al dispositivo di stampa
		g_StrokeTrattoMarker = new BasicStroke(100f / g_Divisore,
				BasicStroke.CAP_BUTT,
				BasicStroke.JOIN_MITER,
				1.0f,
				g_TrattoMarker,
				0.0f); //notare che solo il divisore va riscalato in base al dispositivo di stampa
		g_StrokeTrattoCurva = new BasicStroke(100f / g_Divisore,
				BasicStroke.CAP_BUTT,
				BasicStroke.JOIN_MITER,
				1.0f,
				g_TrattoCurva,
				0.0f); //notare che solo il divisore va riscalato in base al dispositivo di stampa
		g_StrokeTrattoPuntoCurva = new BasicStroke(100f / g_Divisore,
				BasicStroke.CAP_BUTT,
				BasicStroke.JOIN_MITER,
				1.0f,
				g_TrattoPuntoCurva,
				0.0f); //notare che solo il divisore va riscalato in base al dispositivo di stampa
		//dimensioni dei font proporzionali all'altezza virtuale del controllo
		font9 = (float) ((g_VirtualControlHeight / 500.0d) * 9.0d);
		font10 = (float) ((g_VirtualControlHeight / 500.0d) * 10.0d);
		font11 = (float) ((g_VirtualControlHeight / 500.0d) * 11.0d);
		font12 = (float) ((g_VirtualControlHeight / 500.0d) * 12.0d);
		font13 = (float) ((g_VirtualControlHeight / 500.0d) * 13.0d);
		font15 = (float) ((g_VirtualControlHeight / 500.0d) * 15.0d);
		font40 = (float) ((g_VirtualControlHeight / 500.0d) * 40.0d);
	}

	/**
	 * Esegue il disegno del grafico nel componente grafico.
	 * @param g
	 * @param printBuffer
	 */
	private void disegnaGrafico(Graphics g, boolean printBuffer) {
		/*
		 * La classe ha due modalità di visualizzazione:
		 * - modalità a schermo, disegnata in g_buffer con divisore 50
		 * - modalità stampante, disegnata in g_bufferForPrint con divisore g_DivisoreBaseForPrint
		 */

		Graphics2D screengc2 = null;
		Dimension l_dscreengc2 = getSize();
		//Limito il rapporto minimo tra altezza e larghezza 1:2
		if (l_dscreengc2.width > l_dscreengc2.height * 2) {
			l_dscreengc2.width = l_dscreengc2.height * 2;
			setSize(l_dscreengc2);
		}

		// area grafica
		if (!printBuffer) {
			//Setto le costanti e gli extrascreen
			setCostanti(50);
			g_GraphicalControlWidth = l_dscreengc2.width;
			g_GraphicalControlHeight = l_dscreengc2.height;
			screengc2 = (Graphics2D) g;
			// create double buffers graphics
			try {
				// The screen buffer is recreated only when the virtual size changes. Since divisor
				// 50 fixes that size, the buffer is normally built once. If creation throws, the
				// error is printed and the previous buffer is used.
				if (g_buffer == null || g_buffer.getWidth(null) != g_VirtualControlWidth || g_buffer.getHeight(null) != g_VirtualControlHeight) {
					g_buffer = createImage(g_VirtualControlWidth, g_VirtualControlHeight);
				}
			}
			catch (Exception e) {
				System.out.println(getClass().getName() + ": " + e);
			}
			g = g_buffer.getGraphics();
		} else {
			//Setto le costanti e gli extrascreen in base alla specializzazione delle stampa
			setCostanti(g_DivisoreBaseForPrint);
			// In print mode the graphical size equals the virtual size, so g_ScalaX and g_ScalaY
			// both come out as 1.
			g_GraphicalControlWidth = g_VirtualControlWidth;
			g_GraphicalControlHeight = g_VirtualControlHeight;
			// create double buffers graphics
			try {
				if (g_bufferForPrint == null || g_bufferForPrint.getWidth(null) != g_VirtualControlWidth || g_bufferForPrint.getHeight(null) != g_VirtualControlHeight) {
					g_bufferForPrint = new BufferedImage(g_VirtualControlWidth, g_VirtualControlHeight, BufferedImage.TYPE_INT_RGB);
				}
			}
			catch (Exception e) {
				System.out.println(getClass().getName() + ": " + e);
			}
			g = g_bufferForPrint.getGraphics();
		}


		Graphics2D g2 = (Graphics2D) g;
		g2.setColor(Color.BLACK);
		g2.setBackground(g_ColoreSfondo);
		// The canvas is cleared to the background colour before the optional background image is
		// drawn, so any areas the image leaves transparent show g_ColoreSfondo.
		g2.clearRect(0, 0, g_VirtualControlWidth, g_VirtualControlHeight);
		if (g_imgSfondo != null) {
			g2.drawImage(g_imgSfondo, 0, 0, g_VirtualControlWidth, g_VirtualControlHeight, null);
		}
		g_ScalaX = ((double) g_GraphicalControlWidth) / ((double) g_VirtualControlWidth);
		g_ScalaY = ((double) g_GraphicalControlHeight) / ((double) g_VirtualControlHeight);
		//Per ogni scala Y ricalcolo le scale
		for (int i = 0; i < elencoAssiY.size(); i++) {
			AsseY l_na = elencoAssiY.get(i);
			// g_VirtualoffsetY0 is still the 0 set by setCostanti at this point, because it is
			// recomputed only further down. For example, height 800, base offset 80 and a 0..100
			// range give 720/100 = 7.2 virtual units per physical unit. If FisicalMin equals
			// FisicalMax this is a double division by zero, which gives an infinite scale rather
			// than an exception.
			l_na.FisicalScala = (g_VirtualControlHeight - g_VirtualoffsetY0 - g_VirtualoffsetY0Base) / (l_na.FisicalMax - l_na.FisicalMin);
			// Percentuale reduces the axis to a share of the plot height. At 50, the 7.2 above
			// becomes 3.6.
			l_na.FisicalScala = (l_na.FisicalScala * l_na.Percentuale) / 100d;
			elencoAssiY.set(i, l_na);
		}
		//sposto l'origine in basso a sinistra: i disegni usano coordinate y negative
		g2.translate(0, g_VirtualControlHeight - 1);
		UtilityGraphics.initRenderingHint(g2);


		// offset tra l'asse delle X e l'inizio del grafico
		//calcolo l'offset in basso in base al numero di assi X
		if (elencoAssiX.size() <= 1) {
			g_VirtualoffsetY0 = g_VirtualoffsetY0Base;
		} else {
			// Each X axis beyond the first adds one more base offset below the plot. Three axes
			// with base 80 give 240.
			g_VirtualoffsetY0 = g_VirtualoffsetY0Base + (g_VirtualoffsetY0Base * (elencoAssiX.size() - 1));
		}
		//calcolo il numero di assi Y visualizzati
		nAssiYVisualizzati = 0;
		for (int i = 0; i < elencoAssiY.size(); i++) {
			if (!elencoAssiY.get(i).Hided) {
				nAssiYVisualizzati++;
			}
		}
		//calcolo l'offset a destra in base al numero di assi Y visualizzati
		if (nAssiYVisualizzati <= 2) {
			g_VirtualoffsetX0Right = g_VirtualoffsetX0Left;
		} else {
			g_VirtualoffsetX0Right = g_VirtualoffsetX0Left * (nAssiYVisualizzati - 1);
		}
		// Draw the title
		DrawTitolo(g2);

		// The call order sets the stacking: later calls paint over earlier ones, so markers,
		// legends, panels and bands sit above curves and points. Without at least one X axis and
		// one Y axis, only the title, the debug overlay and the frame are drawn.
		if (tipoGrafico == 0) {
			if (elencoAssiX.size() > 0) {
				// Draw current axis
				DrawAssiX(g2);
				if (elencoAssiY.size() > 0) {
					DrawAssiY(g2);
					if (elencoIstogrammi.size() > 0) {
						DrawIstogrammiXStandard(g2);
					}
					if (elencoCurve.size() > 0 || elencoCurve6Grado.size() > 0) {
						DrawCurve(g2);
					}
					if (elencoPunti.size() > 0) {
						DrawPunti(g2);
					}
					if (elencoMemo.size() > 0) {
						// Draw Memo
						DrawMemo(g2);
					}
					// HaveMarker
					DrawMarker(g2);
					// HaveRedMarker
					DrawRedMarker(g2);
					// Draw Legend
					DrawLegenda(g2);
					// Draw Manual Legend
					DrawLegendaManuale(g2);
					// Pannelli
					DrawPannelli(g2);
					// Draw Poligoni
					DrawPoligoni(g2);
					// Bande
					DrawBande(g2);
					// Draw Range Y
					DrawRangeY(g2);
				}
			}
		} else if (tipoGrafico == 1 && elencoAssiX.size() == 1) {
			DrawAsseXIstogramma(g2);
			if (elencoAssiY.size() > 0) {
				// Draw current axis
				DrawAssiY(g2);
				DrawIstogrammiXIstogramma(g2);

			}
		}
		if (immagineRedCross) {
			DrawOnlyForDebug(g2);
		}
		DrawCornice(g2);

		if (!printBuffer) {
			//modalità a video

			//creo l'immagine solo quando serve
			if (immagine == null || immagine.getWidth() != g_buffer.getWidth(null) || immagine.getHeight() != g_buffer.getHeight(null)) {
				immagine = new BufferedImage(g_buffer.getWidth(null), g_buffer.getHeight(null), BufferedImage.TYPE_INT_RGB);
			}
			Graphics big = immagine.getGraphics();
			big.drawImage(g_buffer, 0, 0, null);

			int dx = 0;
			int dy = 0;
			AffineTransform at = null;
			// Stretch mode scales width and height independently, so the canvas fills the whole
			// component and may be distorted.
			if (statchImage) {
				at = AffineTransform.getScaleInstance(g_ScalaX, g_ScalaY);
			} else {
				// Uniform mode keeps the canvas aspect ratio and centres the image. A 600x300
				// component gives scales 0.5 and 0.375. The smaller one is used, so the image is
				// drawn at 450x300 with dx = 75 and dy = 0.
				double scala = Math.min(g_ScalaX, g_ScalaY);
				dx = (int) (l_dscreengc2.width - (immagine.getWidth() * scala)) / 2;
				dy = (int) (l_dscreengc2.height - (immagine.getHeight() * scala)) / 2;
				at = AffineTransform.getScaleInstance(scala, scala);
				//erase background
				screengc2.setColor(g_ColoreSfondo);
				screengc2.fillRect(0, 0, l_dscreengc2.width, l_dscreengc2.height);
			}
			AffineTransformOp aop = new AffineTransformOp(at, AffineTransformOp.TYPE_BILINEAR);
			screengc2.drawImage(immagine, aop, dx, dy);
		} else {
			//modalità a stampante

			//creo l'immagine solo quando serve
			if (immagineForPrint == null || immagineForPrint.getWidth() != g_bufferForPrint.getWidth(null) || immagineForPrint.getHeight() != g_bufferForPrint.getHeight(null)) {
				immagineForPrint = new BufferedImage(g_bufferForPrint.getWidth(null), g_bufferForPrint.getHeight(null), BufferedImage.TYPE_INT_RGB);
			}
			Graphics big = immagineForPrint.getGraphics();
			big.drawImage(g_bufferForPrint, 0, 0, null);
		}

	}

	private void DrawCornice(Graphics2D g2) {
		if (cornice == null) {
			return;
		}
		// Integer division. A spessoreRelativo of 350 gives molt 3 and a stroke three times the
		// curve width. Any value under 200 falls back to 1.
		int molt = cornice.spessoreRelativo / 100;
		if (molt < 1) {
			molt = 1;
		}
		if (molt != 1) {
			BasicStroke l_StrokeCurve = new BasicStroke(g_StrokeCurve.getLineWidth() * molt); //aumento lo spessore creando una nuova penna
			g2.setStroke(l_StrokeCurve);
		} else {
			g2.setStroke(g_StrokeCurve);
		}
		g2.setColor(cornice.colore);
		// The clip covers the whole canvas in the translated, negative-y coordinates, replacing
		// any clip left by earlier drawing.
		g2.setClip(0, -g_VirtualControlHeight, g_VirtualControlWidth, g_VirtualControlHeight);
		// The lines are inset by molt so the thicker stroke stays inside the canvas edge.
		g2.drawLine(molt, -molt, g_VirtualControlWidth - molt, -molt);
		g2.drawLine(g_VirtualControlWidth - molt, -molt, g_VirtualControlWidth - molt, -g_VirtualControlHeight + molt);
		g2.drawLine(g_VirtualControlWidth - molt, -g_VirtualControlHeight + molt, molt, -g_VirtualControlHeight + molt);
		g2.drawLine(molt, -g_VirtualControlHeight + molt, molt, -molt);
	}

	/**
	 * Scrive la scrittura only for debug!
	 * @param g2
	 */
	private void DrawOnlyForDebug(Graphics2D g2) {
		String onlyForDebug = "for debug only";
		g2.setClip(0, -g_VirtualControlHeight, g_VirtualControlWidth, g_VirtualControlHeight);
		// Alpha 32 tints the whole chart without hiding it. The text uses alpha 64 so it stands
		// out from the tint.
		g2.setColor(new Color(255, 0, 0, 32));
		g2.fillRect(0, -g_VirtualControlHeight, g_VirtualControlWidth, g_VirtualControlHeight);
		g2.setColor(new Color(255, 0, 0, 64));
		g2.setStroke(g_StrokeScritte);
		g2.setFont(condizionaFont(2.4f, font40, g_ScalaY));
		// The text is right-aligned with a margin of half g_Virtual120, and its baseline sits one
		// text height above the bottom edge.
		UtilityGraphics.drawStringHTML(g2, onlyForDebug, g_VirtualControlWidth - UtilityGraphics.getTextWidthHTML(g2, onlyForDebug) - (g_Virtual120 / 2), -UtilityGraphics.getTextHeightHTML(g2, onlyForDebug));
	}
}
