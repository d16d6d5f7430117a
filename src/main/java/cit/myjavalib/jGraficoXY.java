package cit.myjavalib;

import cit.myjcomponents.label.jLabel270Gradi;
import cit.myjcomponents.label.jLabel90Gradi;
import cit.utility.UtilityGraphics;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Polygon;
import java.awt.geom.AffineTransform;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.text.NumberFormat;
import java.util.ArrayList;

import javax.imageio.ImageIO;
import javax.swing.JComponent;

/**
 * As a JComponent it is painted by Swing through paintComponent; all chart state lives in the
 * public item lists and the private fields below, so the public lists can also be edited directly
 * between paints.
 */
public class jGraficoXY extends JComponent implements Serializable {

    /**
     * Offscreen image for the screen path, created with createImage at the virtual size and reused
     * until that size changes; addInfoMouse copies from it after the first paint.
     */
    private Image g_buffer = null;
    /**
     * Offscreen RGB image for the print path, sized by the print divisor set through
     * setWidthForPrint and reallocated only when that size changes.
     */
    private Image g_bufferForPrint = null;
    /**
     * Integer codes stored in the Tipo field of the axes. X axes accept all three (isTipoAsseXOK),
     * Y axes only linear and logarithmic (isTipoAsseYOK); the histogram X axis reuses value 2
     * through asseXPerIstrogramma.
     */
    public static class graficoXYTipiAssi {
        public static final int asseLINEARE=0;
        public static final int asseLOGARITMICO=1;
        public static final int asseQUADRATICO=2; 
    };

    /**
     * Value mapping for derived X axes: DrawAssiX passes each tick value of the principal axis
     * through calcola and prints the result. The base version returns x unchanged, so a subclass
     * overriding calcola supplies the actual mapping.
     */
    public static class graficoXYFunzione {
        public double calcola(double x) {
            return (x);
        }
    }

    /**
     * True stretches the rendered buffer separately in X and Y to fill the component; false scales
     * it by the smaller factor, keeps the aspect ratio and centres it on a background-filled area.
     */
    public boolean statchImage=true;
    
    /**
     * Chart modes selected by tipoGrafico: disegnaGrafico draws axes, curves, points and overlays
     * in the standard mode, and only the category X axis, the Y axes and the bars in the histogram
     * mode.
     */
    private final int tipoGraficoStandard=0;
    private final int tipoGraficoIstogramma=1;
    private int tipoGrafico=tipoGraficoStandard;

    
    /**
     * Optional background picture, drawn stretched over the whole virtual canvas right after
     * clearing; null when unset or when setImgSfondo could not read it.
     */
    private Image g_imgSfondo=null;
    /**
     * Screen image copied from g_buffer at the end of each screen paint, at the virtual size
     * rather than the component size; getBufferedImage and getImage return it, so both give null
     * before the first paint.
     */
    private BufferedImage immagine=null;    
    /**
     * When true, every render overlays a translucent red wash and a text label through
     * DrawOnlyForDebug; set by ResetGrafico(boolean).
     */
    private boolean immagineRedCross = false;

    /**
     * Title rows drawn centred at the top by DrawTitolo; an empty string suppresses its row, and
     * with both empty DrawTitolo draws nothing.
     */
    private String g_TitoloGrafico = "";
    private String g_TitoloGraficoSecondaRiga = "";
    private Color g_ColoreTitolo = Color.BLACK;
    private Color g_ColoreSfondo = Color.WHITE;
    /**
     * Component size in pixels: starts as the preferred size, then each screen paint overwrites it
     * with the actual component size and each print render with the virtual size. g_ScalaX,
     * g_ScalaY and the mouse conversions divide it by the virtual size.
     */
    private int g_GraphicalControlWidth = 800;
    private int g_GraphicalControlHeight = 540;
    /**
     * Master grid switch: DrawAssiX and DrawAssiY draw dashed grey grid lines only when it is
     * true, and then only for axis 0 or for axes whose own HaveGrid is set.
     */
    private boolean g_HaveGrid = true;
    /**
     * Marker flags read by DrawMarker: the vertical marker, its horizontal companion, and the
     * special mode that marks each curve's value at the marker X with a dot instead of one
     * horizontal line.
     */
    private boolean g_HaveMarker = false;
    private boolean g_HaveRedMarker = false;
    private boolean g_HaveMarkerOrizontal = false;
    private boolean g_isMarkerOrizontalSpecial = false;
    /**
     * Curve the horizontal marker follows; -1 selects none. Whether it indexes elencoCurve6Grado
     * or elencoCurve depends on g_IndexMarkerOrizontal6Grado.
     */
    private int g_IndexMarkerOrizontal = -1;
    private boolean g_IndexMarkerOrizontal6Grado = true;
    /**
     * Dashed-tail settings: when a memo index and a reference curve index (regular or
     * sixth-degree) are both set, DrawCurve splits the curves at the X where the reference curve
     * reaches the memo level, computed by CalcolaFisicalLimiteTratteggio; -1 disables.
     */
    private int g_IndexTratteggioCurva6Grado = -1;
    private int g_IndexTratteggioCurva = -1;
    private int g_IndexMemoTratteggio = -1;
    /**
     * Direction written by CalcolaFisicalLimiteTratteggio: true dashes the points beyond the limit
     * X, false dashes those before it.
     */
    private boolean g_CurvaTratteggioSale = true;
    /**
     * Tipo given to the single histogram X axis; DrawAsseXIstogramma draws nothing unless axis 0
     * has this value.
     */
    private final int asseXPerIstrogramma = 2;
    /**
     * Number of non-hidden Y axes, recounted by each render before drawing; it sets the right
     * margin and the x position of each right-side Y axis.
     */
    private int nAssiYVisualizzati = 0;
    /**
     * Length of the line sample in both legends as a percentage of g_Virtual120; 100 on the screen
     * divisor gives 120 virtual units.
     */
    public int percentualeTrattoLegenda = 100;

    /**
     * Entry of the manual legend: TipoCurva 0 takes colour and stroke from elencoCurve, 1 from
     * elencoCurve6Grado; IndexCurva -1 draws text without a line sample, and a null or empty
     * Stringa draws only the line.
     */
    public class LegendaManuale {
        int TipoCurva = 0;
        int IndexCurva = -1;
        String Stringa = null;
    }

    /**
     * X axis description. The first fields are set by the add methods; FisicalScala, the
     * logarithmic and quadratic step fields and, for auto-ranged axes, FisicalMax, NTacche and
     * FisicalStep are rewritten by DrawAssiX on every render and then read by RemapFisicalX and
     * the mouse conversion.
     */
    public class AsseX {
        int Tipo = graficoXYTipiAssi.asseLINEARE;
        /**
         * Special axes place ticks at explicit percentages of the axis length with explicit values
         * instead of deriving them from a range.
         */
        boolean Speciale = false;
        /**
         * Tick positions as 0-100 percentages of the axis length, and the values printed at them,
         * paired index by index.
         */
        double[] PercetualiAsseSpeciale = null;
        double[] TaccheAsseSpeciale = null;
        boolean Hided = false;
        boolean HaveGrid = false;
        String Titolo = "";
        double FisicalMin = 0;
        double FisicalMax = 0;
        /**
         * With isAutoMax and FisicalMin equal to 0, DrawAssiX replaces FisicalMax by the largest
         * data X times maggiorazioneAutoSize, then rounds it up; e.g. data up to 87 with 1.05
         * gives 91.35, drawn as 100.
         */
        boolean isAutoMax = true;
        double maggiorazioneAutoSize = 1.05;
        int NTacche = 10;
        /**
         * Lowest decade exponent and virtual units per decade of a logarithmic axis, both written
         * by DrawAssiX; until the first render they hold -1 and 0.
         */
        double XMinimaPotenzaLogaritmico = -1;
        int StepXLogaritmico = 0;
        /**
         * Quadratic axis layout from calcolaNStepQuadratico and DrawAssiX: ticks are successive
         * powers of PotenzaXQuadratico starting at exponent PrimaPotenzaXQuadratico,
         * StepXQuadratico virtual units apart.
         */
        int PotenzaXQuadratico = 1;
        int StepXQuadratico = 0;
        int PrimaPotenzaXQuadratico = 0;
        /**
         * Physical distance between ticks; -1 until DrawAssiX computes it for a linear axis.
         */
        double FisicalStep = -1;
        /**
         * Virtual units per physical unit on a linear axis, e.g. 1000 virtual units over a 0-100
         * range gives 10.
         */
        double FisicalScala;
        /**
         * Category labels of the histogram X axis; entries past the copied length stay null.
         */
        String[] labelIstogramma = null;
        /**
         * A derived axis has no range of its own: it draws the ticks of
         * elencoAssiX[IndexAssePrincipale] with values passed through Funzione.
         */
        boolean AsseDerivato = false;
        int IndexAssePrincipale = -1;
        graficoXYFunzione Funzione = null;
        double valoreMaxTacche = -1;
    }

    /**
     * X axes; index 0 is the main axis and each further axis is drawn one base margin below the
     * previous. Items refer to axes by index, so the order must stay stable.
     */
    public ArrayList<AsseX> elencoAssiX = new ArrayList<AsseX>();

    /**
     * Marker positions in physical units; g_FisicalMarkerY is overwritten by DrawCurve when the
     * horizontal marker follows a regular curve.
     */
    private double g_FisicalMarkerX = 0;
    private double g_FisicalMarkerY = 0;
    private double g_FisicalMarkerStartX = g_FisicalMarkerX;
    private double g_FisicalRedMarkerX = g_FisicalMarkerX;

    /**
     * Y axis description. Percentuale, Offset and Botton place the axis in a band of the plot
     * height; FisicalScala, VirtualZero, the logarithmic fields, valoreMaxTacche and, for
     * auto-ranged axes, FisicalMax and NTacche are rewritten by DrawAssiY on every render.
     */
    public class AsseY {
        int Tipo = graficoXYTipiAssi.asseLINEARE;
        boolean Hided = false;
        /**
         * True anchors the band to the bottom of the plot (raised by Offset percent), false to the
         * top (lowered by Offset percent).
         */
        boolean Botton = true;
        Color coloreLabel = Color.BLACK;
        boolean HaveGrid = false;
        /**
         * Lowest decade exponent and virtual units per decade of a logarithmic Y axis, written by
         * DrawAssiY and read by RemapFisicalY.
         */
        int PotenzeMinimaLogaritmico = -1;
        int StepYLogaritmico = 0;
        double FisicalMin = 0;
        double FisicalMax = 100;
        boolean isAutoMax = true;
        double maggiorazioneAutoSize = 1.05;
        /**
         * Copy of the maximum passed at creation; setFisicalAsseY and auto-ranging change
         * FisicalMax but not this.
         */
        double FisicalMaxBase = 100;
        double FisicalStep = 10;
        int NTacche = 10;
        String Titolo = "";
        double FisicalScala;
        /**
         * Share of the plot height that the axis band occupies; addAsseY accepts 1 to 100.
         */
        int Percentuale = 100;
        /**
         * Shift of the band in percent of plot height; applied only when Percentuale plus Offset
         * is at most 100 and Offset is not 0.
         */
        int Offset = 0;
        /**
         * Virtual height of the band's bottom above the X axis line, computed by DrawAssiY and
         * added by RemapFisicalY.
         */
        int VirtualZero = 0;
        /**
         * Draws the axis title rotated along the axis instead of horizontally above it.
         */
        boolean labelVerticale = false;
        /**
         * Value of the last tick label DrawAssiY printed; DrawBande uses it as the top of every
         * band on this axis.
         */
        double valoreMaxTacche = -1;
    }
    
    public ArrayList<AsseY> elencoAssiY = new ArrayList<AsseY>();

    /**
     * Default colour captured by the field initialisers of Curva, Curva6Grado, Istogramma and
     * Punto when each object is created, so changing it affects only items added afterwards.
     */
    private Color g_DefaultColoreCurva = Color.BLACK;

    /**
     * Polyline curve with its own copies of the X and Y arrays; getCurvaAt, the dashed-tail split
     * and the X auto-range search expect XP in ascending order.
     */
    public class Curva {
        int AsseX = 0;
        int AsseY = 0;
        boolean Hided = false;
        Color Colore = g_DefaultColoreCurva;
        double[] XP = null;
        double[] YP = null;
        Color ColoreTitolo = null;
        String Titolo = "";
        /**
         * Title placement: TitoloFine labels near the last point (else the first), TitoloUp puts
         * it above the curve (else beside it).
         */
        boolean TitoloUp = true;
        boolean TitoloFine = true;
        /**
         * Two optional lines drawn left of the first point, centred on each other.
         */
        String TitoloAusiliario1 = null;
        String TitoloAusiliario2 = null;
        /**
         * TipoStroke 0 solid, 1 dashed, 2 dash-dot; SpessoreRelativoStroke scales the line width
         * in percent, -1 keeping the base; AltezzaIncrementaleTitolo from -2 to 2 picks font9 to
         * font13 for the title, other values font11.
         */
        int TipoStroke = 0;
        int SpessoreRelativoStroke = -1;
        int AltezzaIncrementaleTitolo = 0;
    }

    public ArrayList<Curva> elencoCurve = new ArrayList<Curva>();

    private Color g_DefaultColoreRangeY = Color.BLUE;
    private int g_DefaultSpessoreRelativoStrokeRangeY = -1;

    /**
     * Vertical segment at physical X from Y0 to Y1; when dX is positive, DrawRangeY adds
     * horizontal caps dX wide at both ends.
     */
    public class RangeY {
        int AsseX = 0;
        int AsseY = 0;
        double X = 0;
        double dX = 0;
        double Y0 = 0;
        double Y1 = 0;
        Color Colore = g_DefaultColoreRangeY;
        int SpessoreRelativoStroke = g_DefaultSpessoreRelativoStrokeRangeY;
    }

    public ArrayList<RangeY> elencoRangeY = new ArrayList<RangeY>();

    private Color g_DefaultColoreBordoPoligono = Color.BLACK;
    /**
     * Default polygon fill: yellow with alpha 64 of 255, so data beneath stays visible.
     */
    private Color g_DefaultColoreFillPoligono = new Color(255, 255, 0, 64);

    /**
     * Closed polygon in physical coordinates with at least three vertices, filled and/or outlined
     * by DrawPoligoni; its vertices also count in the auto-range searches.
     */
    public class Poligono {
        int AsseX = 0;
        int AsseY = 0;
        boolean Hided = false;
        int indexAncorTitolo = -1;
        String titolo = null;
        boolean isFilled = true;
        boolean conBordo = true;
        Color ColoreBordo = g_DefaultColoreBordoPoligono;
        Color ColoreFill = g_DefaultColoreFillPoligono;
        Color ColoreTitolo = g_DefaultColoreBordoPoligono;
        double[] XP = null;
        double[] YP = null;
    }

    public ArrayList<Poligono> elencoPoligoni = new ArrayList<Poligono>();

    private Color g_DefaultColoreBordoBanda = Color.BLACK;
    private Color g_DefaultColoreFillBanda = new Color(0, 255, 0, 64);

    /**
     * Vertical band between two physical X values; XP holds the four corner X values, and
     * DrawBande supplies the Y values when drawing.
     */
    public class Banda {
        int AsseX = 0;
        int AsseY = 0;
        boolean Hided = false;
        int indexAncorTitolo = -1;
        String titolo = null;
        boolean isFilled = true;
        boolean conBordo = true;
        Color ColoreBordo = g_DefaultColoreBordoBanda;
        Color ColoreFill = g_DefaultColoreFillBanda;
        Color ColoreTitolo = g_DefaultColoreBordoBanda;
        double[] XP = new double[4];
        double[] YP = new double[4];
    }

    public ArrayList<Banda> elencoBande = new ArrayList<Banda>();

    /**
     * Sixth-degree polynomial curve with coefficients A[0..6], evaluated through
     * UtilityMath.Curva6GradoAt and sampled nPunti times from Xmin when drawn; no point arrays are
     * stored.
     */
    public class Curva6Grado {
        int AsseX = 0;
        int AsseY = 0;
        boolean Hided = false;
        Color Colore = g_DefaultColoreCurva;
        double Xmin = 0;
        double Xmax = 0;
        double[] A = {0, 0, 0, 0, 0, 0, 0};
        int nPunti = 0;
        Color ColoreTitolo = null;
        String Titolo = "";
        boolean TitoloUp = true;
        boolean TitoloFine = true;
        String TitoloAusiliario1 = null;
        String TitoloAusiliario2 = null;
        int TipoStroke = 0;
        int SpessoreRelativoStroke = -1;
        int AltezzaIncrementaleTitolo = 0;
    }
    
    public ArrayList<Curva6Grado> elencoCurve6Grado = new ArrayList<Curva6Grado>();

    /**
     * Bar series: in histogram mode bars sit in equal category slots and XP is ignored; in
     * standard mode each bar is centred on XP[i].
     */
    public class Istogramma {
        int AsseX = 0;
        int AsseY = 0;
        /**
         * Noise series: in histogram mode values below the Y minimum but above -200 still get
         * their value label at the axis floor.
         */
        boolean isRumore = false;
        int NDecimali = 2;
        /**
         * Label font size for the bars and, in histogram mode, for the Y labels and title; 0 or
         * less falls back to font15.
         */
        double altezzaFontBarre = 0;
        boolean Hided = false;
        boolean ViewValore = false;
        Color ColoreValore = g_DefaultColoreCurva;
        Color Colore = g_DefaultColoreCurva;
        /**
         * Colour of the last drawn bar in histogram mode; null uses Colore.
         */
        Color ColoreUltimaBarra = g_DefaultColoreCurva;
        double[] XP = null;
        double[] YP = null;
    }

    public ArrayList<Istogramma> elencoIstogrammi = new ArrayList<Istogramma>();

    /**
     * Marker at a physical point. Raggio 0 draws an X-shaped cross of ±5 virtual units, otherwise
     * a circle of that radius; Cross adds a dashed vertical line and a horizontal line, or with
     * Speciale a dot and a tick on the Y axis.
     */
    public class Punto {
        int AsseX = 0;
        int AsseY = 0;
        boolean Filled = true;
        boolean Cross = false;
        boolean Speciale = false;
        double x;
        double y;
        boolean Hided = false;
        Color Colore = g_DefaultColoreCurva;
        double Raggio = 0;
        String Titolo = "";
        int SpessoreRelativoStroke = -1;
    }
    
    public ArrayList<Punto> elencoPunti = new ArrayList<Punto>();

    private Color g_DefaultColoreMemo = Color.BLUE;

    /**
     * Dashed horizontal line across the plot at physical y on axis AsseY, with optional text at
     * its left end.
     */
    public class Memo {
        int AsseY = 0;
        boolean visible = true;
        Color Colore = g_DefaultColoreMemo;
        double y;
        String Testo = "";
    }

    public ArrayList<Memo> elencoMemo = new ArrayList<Memo>();

    /**
     * Text box in a plot corner: quadrante 0 top-right, 1 top-left, 2 bottom-left, 3 bottom-right;
     * boxes in the same corner are laid out side by side.
     */
    public class Pannello {
        int quadrante = 1;
        boolean centrato = false;
        String[] label = null;
    }

    public ArrayList<Pannello> elencoPannelli = new ArrayList<Pannello>();
    /**
     * Reusable panel for addInfoMouse, drawn with index -1 so DrawSingoloPannello puts its
     * bottom-left corner at the pointer.
     */
    private Pannello pannelloInfo = new Pannello();

    /**
     * Screen divisor: setCostanti divides fixed numbers by it, so 50 gives a 1200 by 800 virtual
     * canvas.
     */
    private final int g_DivisoreBase = 50;
    /**
     * Print divisor, 60000 divided by the width given to setWidthForPrint; a smaller divisor means
     * a larger, higher-resolution print canvas.
     */
    private int g_DivisoreBaseForPrint = 50;
    /**
     * Recomputed at each render, e.g. a 600-pixel-wide component over 1200 virtual units gives
     * 0.5.
     */
    private double g_ScalaX, g_ScalaY; /* fattori di scala rispetto X e Y */
    /**
     * DivisoreFont is the divisor over 4, 12.5 on the screen, and is used only by condizionaFont.
     */
    private int g_Divisore = 0;
    private float DivisoreFont = 0;
    /**
     * Virtual canvas size, 60000 and 40000 over the divisor.
     */
    private int g_VirtualControlWidth = 0, g_VirtualControlHeight = 0;
    /**
     * Base length unit, 6000 over the divisor (120 on the screen); tick lengths, gaps and dot
     * sizes are fractions of it.
     */
    private int g_Virtual120 = 0;
    /**
     * Left margin, 100 on the screen, which is also the spacing between right-side Y axes.
     */
    private int g_VirtualoffsetX0Left=0;
    /**
     * Base bottom margin, 80 on the screen, taken once per X axis.
     */
    private int g_VirtualoffsetY0Base=0;
    /**
     * Gap between a curve and its title, 10 on the screen.
     */
    private int g_VirtualhTitolo = 0;
    /**
     * Both field names obscure their class names, so every UtilityMath.x and UtilityGraphics.x
     * expression in this class goes through these instances.
     */
    private UtilityMath UtilityMath = new UtilityMath();
    private UtilityGraphics UtilityGraphics=new UtilityGraphics();
    /**
     * Right margin: equal to the left margin for up to two visible Y axes, otherwise one left
     * margin per visible axis after the first, e.g. 300 for four.
     */
    private int g_VirtualoffsetX0Right = 0;
    /**
     * Bottom of the plot area above the canvas edge: one base margin per X axis, so 80 for one
     * axis and 240 for three on the screen.
     */
    private int g_VirtualoffsetY0 = 0;

    /**
     * Solid strokes with fixed widths, rebuilt by setCostanti; unlike the dashed strokes below
     * they are not divided by the divisor.
     */
    private BasicStroke g_StrokeCurve = null;
    private BasicStroke g_StrokeAssi = null;
    private BasicStroke g_StrokeRedMarker = null;
    private BasicStroke g_StrokeScritte = null;
    private BasicStroke g_StrokeTacche = null;
    
    /**
     * Dash patterns and dashed strokes in virtual units, all divided by the divisor in
     * setCostanti.
     */
    private float[] g_TrattoMemo = null;
    private float[] g_TrattoGliglia = null;    
    private float[] g_TrattoMarker = null;
    private float[] g_TrattoCurva = null;
    private float[] g_TrattoPuntoCurva = null;
    private BasicStroke g_StrokeTrattoMemo = null;
    private BasicStroke g_StrokeTrattoGriglia = null;
    private BasicStroke g_StrokeTrattoMarker = null;
    private BasicStroke g_StrokeTrattoCurva = null;
    private BasicStroke g_StrokeTrattoPuntoCurva = null;
    
    /**
     * Lets condizionaFont cap a size at the base size times the vertical scale.
     */
    private boolean fontResizable = true;
    /**
     * Font family and base for every derived font; setFont changes it and condizionaFont derives
     * sizes from it.
     */
    private Font g_fontBase = new Font("Arial", Font.PLAIN, 11);
    /**
     * Font sizes proportional to the virtual height, height/500 times the nominal size: 1.6 times
     * on the 800-unit screen canvas, so font11 is 17.6.
     */
    private float font9=0;
    private float font10=0;
    private float font11=0;
    private float font12=0;
    private float font13=0; 
    private float font15=0;
    private float font40=0;
    private float fontBarreIstogrammi=0;

    /**
     * Each failure appends a reason followed by a semicolon; GraficoException reads it when its
     * message is built, so a message carries every reason gathered so far unless the caller clears
     * this public field.
     */
    public String grafico_exception_msg = "";
    
    /**
     * Adds the first four coefficients to sixth-degree curve titles.
     */
    private boolean g_Debug = false;
    
    /**
     * Rotated labels for vertical Y-axis titles: 90 degrees for axis 0 on the left, 270 for the
     * others.
     */
    private jLabel90Gradi label90Gradi = new jLabel90Gradi();
    private jLabel270Gradi label270Gradi = new jLabel270Gradi();

    /**
     * Shared formatter using the default locale; each drawing step sets its fraction digits right
     * before formatting, so a step that does not set them inherits what the previous step left.
     */
    private NumberFormat g_fmtDouble;
    
    /**
     * Only sets the preferred size and the formatter; nothing is drawn until Swing paints.
     */
    public jGraficoXY() {
        setPreferredSize(new Dimension(g_GraphicalControlWidth, g_GraphicalControlHeight));
        g_fmtDouble = NumberFormat.getInstance();
    }

    /**
     * Reads the picture with ImageIO; a format it cannot decode leaves null, and any exception
     * also resets the background to null.
     */
    public void setImgSfondo(InputStream is) {
        try {
             g_imgSfondo = ImageIO.read(is);
        } catch (Exception e) {
            g_imgSfondo=null;
        }
    }
    
    public int getNCurve() {
        return (elencoCurve.size());
    }    

    public int getNCurve6Grado() {
        return (elencoCurve6Grado.size());
    }    
    
    /**
     * Returns the unscaled virtual-size screen image from the last paint itself, which the next
     * paint overwrites in place.
     */
    public BufferedImage getBufferedImage() {
        return (immagine);
    }

    public Image getImage() {
        return (immagine);
    }
    
    
    private boolean legendaManualeEnabled = false;
    private int legendaManualeQuadrante = 2;
    public ArrayList<LegendaManuale> elencoLegendaManuale = new ArrayList<LegendaManuale>();     
    
    
    /**
     * Quadrants outside 0 to 3 fall back to 2 (bottom-left); the entries themselves come from the
     * add...LegendaManuale methods.
     */
    public void setLegendaManuale(boolean enabled, int quadrante) {
        legendaManualeEnabled = enabled;
        if ((quadrante < 0) || (quadrante > 3)) {
            quadrante = 2;
        }
        legendaManualeQuadrante = quadrante;
    }    
    
    
    /**
     * Automatic legend of all titled curves; while enabled, DrawCurve does not draw titles beside
     * the curves.
     */
    private boolean legendaEnabled = false;
    private int legendaQuadrante = 2;
 
    
    /**
     * Same quadrant fallback as the manual legend.
     */
    public void setLegenda(boolean enabled, int quadrante) {
        legendaEnabled = enabled;
        if ((quadrante < 0) || (quadrante > 3)) {
            quadrante = 2;
        }
        legendaQuadrante = quadrante;
    }    

    /**
     * Result of the last print render, at the virtual size set by setWidthForPrint.
     */
    private BufferedImage immagineForPrint = null;

    /**
     * Renders through the print path on each call and returns the shared image, which the next
     * print render overwrites; on failure prints the exception and returns null.
     */
    public BufferedImage getBufferedImageForPrint() {

        try {
            disegnaGrafico(null,true);
           return (immagineForPrint);
        } catch (Exception e) {
            System.out.println(getClass().getName() + ": " + e);
        }
        return (null);
    }

    public Image getImageForPrint() {
        return (getBufferedImageForPrint());
    }
    
    /**
     * Renders the print version and writes it as PNG to the named file; returns false and prints
     * the exception on any failure.
     */
    public boolean storePNG(String nomeFile) {

        try {
            disegnaGrafico(null,true);
            File outputfile = new File(nomeFile);
            ImageIO.write(immagineForPrint, "png", outputfile);
            
            MediaTracker imgStoreCheck = new MediaTracker(this);
            imgStoreCheck.waitForID(0);
            
            return (true);
        } catch (Exception e) {
            System.out.println(getClass().getName() + ": " + e);
        }
        return (false);
    }

    /**
     * Same as the file version but writes to the given stream, which is left open for the caller.
     */
    public boolean storePNG(OutputStream outputStream) {

        try {
            disegnaGrafico(null,true);

            ImageIO.write(immagineForPrint, "png", outputStream);
             
            MediaTracker imgStoreCheck = new MediaTracker(this);
            imgStoreCheck.waitForID(0);
            
            return (true);
        } catch (Exception e) {
            System.out.println(getClass().getName() + ": " + e);
        }
        return (false);
    }
    
   
    
    /**
     * Inner class so getMessage and toString read the component's accumulated
     * grafico_exception_msg at the moment they are called.
     */
    public class GraficoException extends Exception {

        GraficoException() {
            super("Grafico exception: ");
        }

        @Override
        public String getMessage() {
            return super.getMessage()+grafico_exception_msg;
        }

        @Override
        public String toString() {
            return super.getMessage()+grafico_exception_msg;
        }
    }

    public double getFisicalXfromMouseX(int xMouse) throws GraficoException {
        return(getFisicalXfromMouseX(0,xMouse));
    }

    /**
     * Converts a component pixel x to a physical value on the given X axis using the sizes and
     * scales stored by the last paint. Example: a component 600 wide over 1200 virtual gives
     * factor 0.5, so pointer 300 becomes 600; minus the 100 left margin is 500; with FisicalScala
     * 10 and minimum 0 the result is 50.
     */
    public double getFisicalXfromMouseX(int indexAsseX, int xMouse) throws GraficoException {

        if ((indexAsseX >= 0) && (indexAsseX < elencoAssiX.size())) {
            AsseX l_ax = elencoAssiX.get(indexAsseX);
            double ret = -1;
            double scalaImg=( (double)g_GraphicalControlWidth / (double)g_VirtualControlWidth );
            double xx=  ((double)xMouse / scalaImg);
            if(l_ax.Tipo==graficoXYTipiAssi.asseLINEARE) {
                xx=xx-g_VirtualoffsetX0Left;
                ret = (xx / l_ax.FisicalScala) + l_ax.FisicalMin;
            } else if(l_ax.Tipo==graficoXYTipiAssi.asseLOGARITMICO) {
                // Log axis: the virtual offset over the per-decade step plus the lowest exponent
                // gives log10 of the value, e.g. 666 over 333 plus 1 gives 3, so 1000.
                xx=( (xx-g_VirtualoffsetX0Left) / (double)l_ax.StepXLogaritmico) + l_ax.XMinimaPotenzaLogaritmico;
                ret = java.lang.Math.pow(10,xx);
            } else {
                ret=-1;
            }
            
            // A value outside the axis range means the pointer is in a margin; it is reported as
            // an exception rather than clamped.
            if ((ret < l_ax.FisicalMin) || (ret > l_ax.FisicalMax)) {
                grafico_exception_msg += "Mouse Fuori dal Grafico;";
                throw new GraficoException();
            }
            return (ret);
        }
        grafico_exception_msg += "Asse NON Definito;";
        throw new GraficoException();
    }
        
    public double getFisicalYfromMouseY(int yMouse) throws GraficoException {
       return(getFisicalYfromMouseY(0,yMouse));
    }
    
    /**
     * Same conversion for Y: getHeight() minus the pointer y gives the distance from the bottom,
     * since screen y grows downward. Example: height 400, pointer 100 gives 300, over factor 0.5
     * is 600, minus the 80 base margin is 520, over FisicalScala 6.4 is 81.25.
     */
    public double getFisicalYfromMouseY(int indexAsseY, int yMouse) throws GraficoException {

        if ((indexAsseY >= 0) && (indexAsseY < elencoAssiY.size())) {
            
            AsseY l_ay = elencoAssiY.get(indexAsseY);
            double ret = -1;
            double scalaImg=( (double)g_GraphicalControlHeight / (double)g_VirtualControlHeight );
            double yy=  ( ( (double)(getHeight()-yMouse)) / scalaImg);
            if(l_ay.Tipo==graficoXYTipiAssi.asseLINEARE) {
                yy=yy-g_VirtualoffsetY0Base;                
                ret = (yy / l_ay.FisicalScala) + l_ay.FisicalMin;
            } else if(l_ay.Tipo==graficoXYTipiAssi.asseLOGARITMICO) {
                yy=( (yy-g_VirtualoffsetY0Base) / (double)l_ay.StepYLogaritmico) + l_ay.PotenzeMinimaLogaritmico;
                ret = java.lang.Math.pow(10,yy);
            } else {
                ret=-1;
            }
            
            if ((ret < l_ay.FisicalMin) || (ret > l_ay.FisicalMax)) {
                grafico_exception_msg += "Mouse Fuori dal Grafico;";
                throw new GraficoException();
            }
            return (ret);
        }
        grafico_exception_msg += "Asse NON Definito;";
        throw new GraficoException();
    }

   
    
    
    /**
     * Optional frame around the whole canvas; spessoreRelativo 100 uses the base curve stroke
     * width.
     */
    public class Cornice {
   
        Color colore=Color.BLACK;
        int spessoreRelativo=100;
    }    
    
    /**
     * Null means no frame; set by addCornice, cleared by ResetGrafico.
     */
    public Cornice cornice=null;    
    
    
    /**
     * True draws point titles centred above the point, false to its right.
     */
    private boolean g_LabelUp = false;

    public void setLaberPuntiUp(boolean valore) {
        g_LabelUp = valore;
    }

    private boolean isTipoAsseXOK(int tipo) {
        return ((tipo == graficoXYTipiAssi.asseLINEARE) || (tipo == graficoXYTipiAssi.asseLOGARITMICO)||(tipo == graficoXYTipiAssi.asseQUADRATICO));
    }

    private boolean isTipoAsseYOK(int tipo) {
        return ((tipo == graficoXYTipiAssi.asseLINEARE) || (tipo == graficoXYTipiAssi.asseLOGARITMICO));
    }

    /**
     * Arial and Tahoma both map to plain Arial 11; any other family replaces the base font,
     * keeping its style and size, only when the family differs from the current one. A null font
     * is ignored, and the component's own Swing font is left unchanged.
     */
    @Override
    public void setFont(Font font) {
        if (font == null) {
            return;
        }
        if ((font.getName().equals("Arial")) || (font.getName().equals("Tahoma"))) {
            if (!(g_fontBase.getName().equals("Arial"))) {
                g_fontBase = new Font("Arial", Font.PLAIN, 11);
            }
        } else if (!(g_fontBase.getName().equals(font.getName()))) {
            g_fontBase = font;
        }
    }
    
    /**
     * The flag only matters while FisicalMin is 0: DrawAssiX and setFisicalMarkerX auto-range an
     * axis only when both hold.
     */
    public void setAsseXAutoMax(int indexAsseX, boolean valore) throws GraficoException {
        if ((indexAsseX >= 0) && (indexAsseX < elencoAssiX.size())) {
           AsseX ax=elencoAssiX.get(indexAsseX);
           ax.isAutoMax = valore;
        } else {
            grafico_exception_msg += "Asse NON Definito;";
            throw new GraficoException();
        }
    }
    
    /**
     * Factor applied to the data extremes found by cercaMaxX and cercaMinX, e.g. 1.05 turns a data
     * maximum of 100 into 105 before rounding.
     */
    public void setAsseXMaggiorazineSize(int indexAsseX, double valore) throws GraficoException {
        if ((indexAsseX >= 0) && (indexAsseX < elencoAssiX.size())) {
           AsseX ax=elencoAssiX.get(indexAsseX);
           ax.maggiorazioneAutoSize = valore;
        } else {
            grafico_exception_msg += "Asse NON Definito;";
            throw new GraficoException();
        }
    }

    public void setTitoloAsseX(String titolo) throws GraficoException {
        setTitoloAsseX(0, titolo);
    }

    
    public void setTitoloAsseX(int indexAsseX, String titolo) throws GraficoException {
        if ((indexAsseX >= 0) && (indexAsseX < elencoAssiX.size())) {
          AsseX ax=elencoAssiX.get(indexAsseX);  
            // A null title is rejected; an empty one is accepted and suppresses the title.
            if (titolo == null) {
                grafico_exception_msg += "Titolo non valido;";
                throw new GraficoException();
            }
            ax.Titolo = titolo;
        } else {
            grafico_exception_msg += "Asse NON Definito;";
            throw new GraficoException();
        }
    }    

    
    public void setAsseYAutoMax(int indexAsseY, boolean valore) throws GraficoException {
        if ((indexAsseY >= 0) && (indexAsseY < elencoAssiY.size())) {
            AsseY ay=elencoAssiY.get(indexAsseY);
            ay.isAutoMax = valore;
        } else {
            grafico_exception_msg += "Asse NON Definito;";
            throw new GraficoException();
        }
    }
    
    public void setAsseYMaggiorazineSize(int indexAsseY, double valore) throws GraficoException {
        if ((indexAsseY >= 0) && (indexAsseY < elencoAssiY.size())) {
            AsseY ay=elencoAssiY.get(indexAsseY);
            ay.maggiorazioneAutoSize = valore;
        } else {
            grafico_exception_msg += "Asse NON Definito;";
            throw new GraficoException();
        }
    }

    public void setTitoloAsseY(String titolo) throws GraficoException {
        setTitoloAsseY(0, titolo);
    }
    
    public void setTitoloAsseY(int indexAsseY, String titolo) throws GraficoException {
        if ((indexAsseY >= 0) && (indexAsseY < elencoAssiY.size())) {
            AsseY ay=elencoAssiY.get(indexAsseY);
            if (titolo == null) {
                grafico_exception_msg += "Titolo non valido;";
                throw new GraficoException();
            }
            ay.Titolo = titolo;
        } else {
            grafico_exception_msg += "Asse NON Definito;";
            throw new GraficoException();
        }
    }
    
    /**
     * Switches the title between horizontal and rotated drawing; see labelVerticale.
     */
    public void setTitoloAsseYVerticale(int indexAsseY, boolean valore) throws GraficoException {
        if ((indexAsseY >= 0) && (indexAsseY < elencoAssiY.size())) {
            AsseY ay=elencoAssiY.get(indexAsseY);
            ay.labelVerticale = valore;
        } else {
            grafico_exception_msg += "Asse NON Definito;";
            throw new GraficoException();
        }
    }
    

    /**
     * Must come before addAsseXIstogramma, which rejects the axis unless this mode is set.
     */
    public void setTipoIstogramma() {
        tipoGrafico = tipoGraficoIstogramma;
    }

    public void setTipoGraficoStandard() {
        tipoGrafico = tipoGraficoStandard;
    }

//CURVE
    //eccezioni:
    //-1 ==> indice curva non valido
    public void setTitoloCurva(int indexCurva, String titolo) throws GraficoException {
        // The index check comes first, so a bad index is reported even when the title is also
        // null.
        if (indexCurva < 0 || indexCurva >= elencoCurve.size()) {
            grafico_exception_msg += "Curva NON Definita;";
            throw new GraficoException();
        }
        if (titolo == null) {
            grafico_exception_msg += "Titolo non valido;";
            throw new GraficoException();
        }

        elencoCurve.get(indexCurva).Titolo = titolo;
    }

    public void setTitoloCurva6Grado(int indexCurva6Grado, String titolo) throws GraficoException {
        if (indexCurva6Grado < 0 || indexCurva6Grado >= elencoCurve6Grado.size()) {
            grafico_exception_msg += "Curva NON Definita;";
            throw new GraficoException();
        }
        if (titolo == null) {
            grafico_exception_msg += "Titolo non valido;";
            throw new GraficoException();
        }

        elencoCurve6Grado.get(indexCurva6Grado).Titolo = titolo;
    }

//serve per aggiungere un asse X derivato dall'asse principale indicato
//eccezzioni:
//-1 se l'indice dell'asse principale non e' valido
//-2 se la funzione == null
    public int addAsseXDerivato(int assePrincipale, graficoXYFunzione funzione, String titolo) throws GraficoException {
        if (assePrincipale < 0 || assePrincipale >= elencoAssiX.size()) {
            grafico_exception_msg += "Asse principale indefinito;";
            throw new GraficoException();
        }
        if (funzione == null) {
            grafico_exception_msg += "Funzione == null;";
            throw new GraficoException();
        }

        // The derived axis stores no range: DrawAssiX switches to the principal axis, rebuilds its
        // tick arrays from NTacche and prints each value through funzione, while the title stays
        // the derived one.
        AsseX l_a = new AsseX();
        l_a.Titolo = titolo;
        l_a.AsseDerivato = true;
        l_a.IndexAssePrincipale = assePrincipale;
        l_a.Funzione = funzione;

        elencoAssiX.add(l_a);

        return elencoAssiX.size() - 1;
    }

    //eccezioni
    //-1: max <= min
    //-2: percentuali non specificate
    //NB le percentuali devono essere > 0 e < 100 altrimenti non sono coinvolte nel grafico
    public int addAsseXSpeciale(double valoreMin, double valoreMax, double[] percentualiX, String titolo) throws GraficoException {
        // Equal or reversed limits are rejected before anything is stored.
        if (valoreMin >= valoreMax) {
            grafico_exception_msg += "Minimo > Massimo;";
            throw new GraficoException();
        }

        if (percentualiX == null) {
            grafico_exception_msg += "Percentuali non definite;";
            throw new GraficoException();
        }

        AsseX l_a = new AsseX();

        l_a.Speciale = true;
        l_a.Titolo = titolo;

        // per calcolare le tacche prende il valore min e max e calcola i punti intermedi percentuali
        l_a.PercetualiAsseSpeciale = new double[percentualiX.length];
        l_a.TaccheAsseSpeciale = new double[percentualiX.length];
        for (int i = 0; i < percentualiX.length; i++) {
            l_a.PercetualiAsseSpeciale[i] = percentualiX[i];
            // Example: valoreMin 0, valoreMax 200 and percentage 25 give a tick value of 50.
            l_a.TaccheAsseSpeciale[i] = ((valoreMax - valoreMin) * percentualiX[i] / 100d) + valoreMin;
        }

        elencoAssiX.add(l_a);

        return elencoAssiX.size() - 1;
    }

    /**
     * Percentages and values are paired index by index and trimmed to the shorter array; no range
     * check is made.
     */
    public int addAsseXSpeciale(double[] percentualiX, double[] valoriX, String titolo) throws GraficoException {
        //le percentualiX devono essere  0-100
        AsseX l_a = new AsseX();

        l_a.Speciale = true;
        l_a.Titolo = titolo;

        // A null or empty array leaves the tick arrays null, and DrawAssiX then skips this axis.
        if (percentualiX == null || valoriX == null) {
            //ok
        } else {
            int NTacche = Math.min(percentualiX.length, valoriX.length);
            if (NTacche > 0) {
                l_a.PercetualiAsseSpeciale = new double[NTacche];
                l_a.TaccheAsseSpeciale = new double[NTacche];

                for (int i = 0; i < NTacche; i++) {
                    l_a.PercetualiAsseSpeciale[i] = percentualiX[i];
                    l_a.TaccheAsseSpeciale[i] = valoriX[i];
                }
            }
        }

        elencoAssiX.add(l_a);

        return elencoAssiX.size() - 1;
    }

    //-1=> min >= max
    //-2=> asse non riconosciuto
    public int addAsseX(int tipo, double FisicalMinX, double FisicalMaxX, int NTacche, String Titolo) throws GraficoException {

        // Rejects empty or reversed ranges and unknown types; NTacche is stored but DrawAssiX
        // recomputes it for auto-ranged linear axes.
        if (FisicalMinX >= FisicalMaxX) {
            grafico_exception_msg += "AsseX Minimo >= Massimo [" + FisicalMinX + ":" + FisicalMaxX + "];";
            throw new GraficoException();
        }

        if (!isTipoAsseXOK(tipo)) {
            grafico_exception_msg += "Tipo Asse non Previsto;";
            throw new GraficoException();
        }

        AsseX l_a = null;

        l_a = new AsseX();
        l_a.Tipo = tipo;
        l_a.NTacche = NTacche;
        l_a.FisicalMin = FisicalMinX;
        l_a.FisicalMax = FisicalMaxX;
        l_a.Titolo = Titolo;

        elencoAssiX.add(l_a);
        return elencoAssiX.size() - 1;
    }

    public int addAsseXIstogramma(String[] label, String titolo) throws GraficoException {
        return addAsseXIstogramma(label, -1, titolo);
    }

    /**
     * Category axis for histogram mode: allowed only in that mode and only as the very first X
     * axis. NTacche becomes the label count, or labelLen if smaller; -1 means use all labels.
     */
    public int addAsseXIstogramma(String[] label, int labelLen, String titolo) throws GraficoException {
        if (tipoGrafico != tipoGraficoIstogramma) {
            grafico_exception_msg += "Il grafico non è un istogramma;";
            throw new GraficoException();
        }

        if (elencoAssiX.size() != 0) {
            grafico_exception_msg += "Deve essere il primo e unico;";
            throw new GraficoException();
        }
        if (label == null || label.length < 1) {
            grafico_exception_msg += "NTacche < 1;";
            throw new GraficoException();
        }

        AsseX l_a = new AsseX();
        l_a.Tipo = asseXPerIstrogramma;
        int labellen = 0;
        if (labelLen == -1) {
            labellen = label.length;
        } else {
            labellen = Math.min(label.length, labelLen);
        }
        l_a.NTacche = labellen;
        l_a.Titolo = titolo;
        // The array has the full input length but only the first labellen entries are copied;
        // DrawAsseXIstogramma reads only indexes below NTacche.
        l_a.labelIstogramma = new String[label.length];

        for (int i = 0; i < labellen; i++) {
            l_a.labelIstogramma[i] = label[i];
        }

        elencoAssiX.add(l_a);

        return elencoAssiX.size() - 1;
    }

    //exception
    //-1: min>=max
    public int addAsseXLineare(double FisicalMinX, double FisicalMaxX, String Titolo) throws GraficoException {
        // Type 0 is linear, with one tick interval unless DrawAssiX auto-ranges the axis, which
        // happens when FisicalMinX is 0.
        return addAsseX(0, FisicalMinX, FisicalMaxX, 1, Titolo);
    }

    //exception
    //-1: min>=max
    public int addAsseXLineare(double FisicalMinX, double FisicalMaxX, int NTacche, String Titolo) throws GraficoException {
        return addAsseX(0, FisicalMinX, FisicalMaxX, NTacche, Titolo);
    }

    //exception
    //-1: min>=max
    public int addAsseX(int tipo, String Titolo) throws GraficoException {
        // Default range 0-100 with one tick interval.
        return addAsseX(tipo, 0, 100, 1, Titolo);
    }

    //exception
    //-1: min>=max
    public int addAsseX(int tipo, double FisicalMinX, double FisicalMaxX, String Titolo) throws GraficoException {
        return addAsseX(tipo, FisicalMinX, FisicalMaxX, 1, Titolo);
    }

    //exception
    //-1: min>=max
    public int addAsseXLogaritmico(double FisicalMinX, double FisicalMaxX, String Titolo) throws GraficoException {
        // Type 1 is logarithmic; the tick count is not used by the log drawing, which places one
        // major tick per decade.
        return addAsseX(1, FisicalMinX, FisicalMaxX, 10, Titolo);
    }

    //exception
    //-1: min>=max
    public int addAsseXQuadratico(double FisicalMinX, double FisicalMaxX, String Titolo) throws GraficoException {
        // Type 2 is quadratic; DrawAssiX chooses the tick base and count through
        // calcolaNStepQuadratico.
        return addAsseX(2, FisicalMinX, FisicalMaxX, 10, Titolo);
    }

    //exception
    //-1: min>=max
    public int addAsseYLogaritmico(double FisicalMin, double FisicalMax, String Titolo) throws GraficoException {
        // Log Y axis over the full plot height.
        return addAsseY(1, FisicalMin, FisicalMax, 10, 100, Titolo, Color.BLACK);
    }

    /*
     * exception -1: min >= max
     * exception -2: percentuale > 100 o <= 0
     */
    public int addAsseYLogaritmico(double FisicalMin, double FisicalMax, int Percentuale, String Titolo, Color coloreLabel) throws GraficoException {
        return addAsseY(1, FisicalMin, FisicalMax, 1, Percentuale, Titolo, coloreLabel);
    }

    /**
     * Default range 0-100 over the full height.
     */
    public int addAsseY(int tipo, String Titolo, Color coloreLabel) throws GraficoException {
        return addAsseY(tipo, 0, 100, 1, 100, Titolo, coloreLabel);
    }

    /*
     * exception -1: min >= max
     */
    public int addAsseY(int tipo, double FisicalMin, double FisicalMax, String Titolo, Color coloreLabel) throws GraficoException {
        return addAsseY(tipo, FisicalMin, FisicalMax, 1, 100, Titolo, coloreLabel);
    }

    public int addAsseY(int tipo, double FisicalMin, double FisicalMax, int Percentuale, String Titolo, Color coloreLabel) throws GraficoException {
        return addAsseY(tipo, FisicalMin, FisicalMax, 1, Percentuale, Titolo, coloreLabel);
    }

    public int addAsseYLogaritmico(double FisicalMin, double FisicalMax, int Percentuale, String Titolo) throws GraficoException {
        return addAsseY(1, FisicalMin, FisicalMax, 1, Percentuale, Titolo, Color.BLACK);
    }

    public int addAsseYLineare(double FisicalMin, double FisicalMax, String Titolo) throws GraficoException {
        return addAsseY(0, FisicalMin, FisicalMax, 10, 100, Titolo, Color.BLACK);
    }

    public int addAsseYLineare(double FisicalMin, double FisicalMax, int Percentuale, String Titolo, Color coloreLabel) throws GraficoException {
        return addAsseY(0, FisicalMin, FisicalMax, 1, Percentuale, Titolo, coloreLabel);
    }

    /*
     * exception -2: percentuale > 100 o <= 0
     */
    public int addAsseYLineare(double FisicalMin, double FisicalMax, int Percentuale, String Titolo) throws GraficoException {
        return addAsseY(0, FisicalMin, FisicalMax, 1, Percentuale, Titolo, Color.BLACK);
    }

    /*
     * exception
     * -1: min >= max
     * -2: percentuale > 100 o <= 0
     * -3: se il tipo asse non e' definito
     */
    public int addAsseY(int tipo, double FisicalMin, double FisicalMax, int NTacche, int Percentuale, String Titolo, Color coloreLabel) throws GraficoException {
        // Main Y-axis constructor: validates range, height share and type, then appends the axis
        // and returns its index.
        int l_iNAsseYAdd = elencoAssiY.size();
        if (FisicalMin >= FisicalMax) {
            grafico_exception_msg += "AsseY Minimo >= Massimo [" + FisicalMin + ":" + FisicalMax + "];";
            throw new GraficoException();
        }

        if (Percentuale <= 0 || Percentuale > 100) {
            grafico_exception_msg += "Percentuale NON Valida;";
            throw new GraficoException();
        }

        if (!isTipoAsseYOK(tipo)) {
            grafico_exception_msg += "Tipo Asse non Previsto;";
            throw new GraficoException();
        }

        AsseY l_na = new AsseY();

        l_na.coloreLabel = coloreLabel;

        l_na.Tipo = tipo;
        l_na.FisicalMin = FisicalMin;
        l_na.FisicalMax = FisicalMax;
        l_na.FisicalMaxBase = FisicalMax;
        l_na.NTacche = NTacche;
        l_na.Percentuale = Percentuale;
        // Provisional scale: the layout constants are 0 before the first render, giving 0 here,
        // and disegnaGrafico recomputes the scale for every axis on each render.
        l_na.FisicalScala = (g_VirtualControlHeight - g_VirtualoffsetY0 - g_VirtualoffsetY0Base) / (l_na.FisicalMax - l_na.FisicalMin);
        l_na.FisicalScala = l_na.FisicalScala * l_na.Percentuale / 100;
        l_na.Titolo = Titolo;
        elencoAssiY.add(l_na);

        return elencoAssiY.size() - 1;
    }

    /**
     * Colour used for the axis title; tick labels stay blue.
     */
    public void setColoreAsseY(int indexAsseY, Color colore) throws GraficoException {
        if (indexAsseY < 0 || indexAsseY >= elencoAssiY.size()) {
            grafico_exception_msg += "Indixe Asse Y Invalido;";
            throw new GraficoException();
        }
        elencoAssiY.get(indexAsseY).coloreLabel = colore;
    }

    /**
     * Replaces the range and tick count without the min < max check that addAsseY performs;
     * FisicalMaxBase is not updated.
     */
    public void setFisicalAsseY(int indexAsseY, double FisicalMin, double FisicalMax, int NTacche) throws GraficoException {
        if (indexAsseY < 0 || indexAsseY >= elencoAssiY.size()) {
            grafico_exception_msg += "Indixe Asse Y Invalido;";
            throw new GraficoException();
        }

        elencoAssiY.get(indexAsseY).FisicalMin = FisicalMin;
        elencoAssiY.get(indexAsseY).FisicalMax = FisicalMax;
        elencoAssiY.get(indexAsseY).NTacche = NTacche;
    }

    //eccezioni:
    //ritorna l'indice del punto sull'asse
    //se l'indice e' negativo allora ci sono problemi...
    public int addPunto(int NAsseY, double X, double Y, String Titolo, Color Colore, double Raggio) throws GraficoException {
        // Delegates down to addPunto(int, int, ...) on X axis 0, then sets the title on the entry
        // just appended, the last one.
        int l_ret = addPunto(NAsseY, X, Y, Colore, Raggio);
        if (l_ret == -1) {
            return -1;
        }
        elencoPunti.get(elencoPunti.size() - 1).Titolo = Titolo;
        return elencoPunti.size() - 1;
    }

    /**
     * Adds a point on X axis 0 and sets colour and radius on the new last entry; Raggio 0 draws a
     * cross instead of a circle.
     */
    public int addPunto(int NAsseY, double X, double Y, Color Colore, double Raggio) throws GraficoException {
        int l_ret = addPunto(NAsseY, X, Y);
        if (l_ret == -1) {
            return -1;
        }
        int l_numeroPunto = elencoPunti.size() - 1;
        Punto l_np = elencoPunti.get(l_numeroPunto);
        //dati generali
        l_np.Colore = Colore;
        l_np.Raggio = Raggio;
        //aggiornamento l_ np
        elencoPunti.set(l_numeroPunto, l_np);
        return elencoPunti.size() - 1;
    }

    //eccezioni: vedi aggiunta punto
    public int addPuntoNoFilled(int NAsseY, double X, double Y, Color Colore, double Raggio) throws GraficoException {
        // Like addPunto with colour, but the circle is outlined only.
        int l_ret = addPunto(NAsseY, X, Y);
        if (l_ret == -1) {
            return -1;
        }
        int l_numeroPunto = elencoPunti.size() - 1;
        Punto l_np = elencoPunti.get(l_numeroPunto);
        //dati generali
        l_np.Colore = Colore;
        l_np.Raggio = Raggio;
        //particolare
        l_np.Filled = false;
        //aggiornamento l_ np
        elencoPunti.set(l_numeroPunto, l_np);
        return elencoPunti.size() - 1;
    }

    //eccezioni= vedi aggiunta punto
    public int addPuntoCross(int NAsseY, double X, double Y, Color colore, int raggio) throws GraficoException {
        //implementata la stessa asse X per ogni grafico cross
        return addPuntoCross(0, NAsseY, X, Y, colore, raggio, false);
    }

    //eccezioni= vedi aggiunta punto
    public int addPuntoCross(int NAsseX, int NAsseY, double X, double Y, Color Colore, double Raggio, boolean Speciale) throws GraficoException {
        // Appends the point with an empty title, then marks it Cross so DrawPunti also draws the
        // guide lines; Speciale switches those to a dot and a tick on the Y axis.
        int l_ret = addPunto(NAsseX, NAsseY, X, Y, "");
        if (l_ret == -1) {
            return -1;
        }
        int l_numeroPunto = elencoPunti.size() - 1;
        Punto l_np = elencoPunti.get(l_numeroPunto);

        //particolare
        l_np.Cross = true;
        //dati generali
        l_np.Speciale = Speciale;
        l_np.Colore = Colore;
        l_np.Raggio = Raggio;

        //aggiornamento l_ np
        elencoPunti.set(l_numeroPunto, l_np);
        return elencoPunti.size() - 1;
    }

    /**
     * Appends a point on axes 0/0 without checking that those axes exist; a null colour keeps the
     * default.
     */
    public int addPunto(double X, double Y, String Titolo, Color colore) throws GraficoException {

        Punto l_np = new Punto();
        l_np.Titolo = Titolo;
        l_np.x = X;
        l_np.y = Y;
        if (colore != null) {
            l_np.Colore = colore;
        }
        elencoPunti.add(l_np);
        return elencoPunti.size() - 1;
    }

    /**
     * Base of the indexed addPunto overloads: checks both axis indexes and appends a Punto with
     * default look.
     */
    public int addPunto(int indexAsseX, int indexAsseY, double X, double Y, String Titolo) throws GraficoException {

        if (indexAsseX < 0 || indexAsseX >= elencoAssiX.size()) {
            grafico_exception_msg += "Asse X Invalido;";
            throw new GraficoException();
        }

        if (indexAsseY < 0 || indexAsseY >= elencoAssiY.size()) {
            grafico_exception_msg += "Indixe Asse Y Invalido;";
            throw new GraficoException();
        }

        Punto l_np = new Punto();
        l_np.Titolo = Titolo;
        l_np.AsseX = indexAsseX;
        l_np.AsseY = indexAsseY;
        l_np.x = X;
        l_np.y = Y;
        elencoPunti.add(l_np);
        return elencoPunti.size() - 1;
    }

    //funzione per aggiungere il punto assuroo che l'asse sia sempre 0
    //eccezioni: vedi aggiunta punto esteso...
    public int addPunto(int NAsseY, double X, double Y) throws GraficoException {
        int l_ret = addPunto(NAsseY, X, Y, "");
        if (l_ret == -1) {
            return -1;
        }
        return elencoPunti.size() - 1;
    }

    //eccezioni: vedi aggiunta punto esteso...
    public int addPunto(int NAsseY, double X, double Y, String Titolo) throws GraficoException {
        return addPunto(0, NAsseY, X, Y, Titolo);
    }

    /**
     * Out-of-range indexes are ignored silently, unlike the add methods.
     */
    public void hideCurva(int index, boolean valore) {
        if (index >= elencoCurve.size() || index < 0) {
            return;
        }
        elencoCurve.get(index).Hided = valore;
    }

    public void hidePunto(int index, boolean valore) {
        if (index >= elencoPunti.size() || index < 0) {
            return;
        }
        elencoPunti.get(index).Hided = valore;
    }

    //l'asse Y di indice 0 non puo essere nascosto
    public void hideAsseY(int index, boolean valore) {
        // Indexes below 1 are ignored, so this method cannot hide axis 0.
        if (index >= elencoAssiY.size() || index < 1) {
            return;
        }
        elencoAssiY.get(index).Hided = valore;
    }

//CURVE
    /*
     * @return la prima curva aggiunta
     *
     */
    public int addIstogrammaRumore(double[] YY, Color Colore, boolean ViewValore) throws GraficoException {
        // Noise histogram on axes 0/0 with one decimal. dX -1 only affects XP, which histogram
        // mode ignores; in standard mode it gives centres -0.5, -1.5 and so on.
        return addIstogramma(0, 0, -1d, YY, -1, true, Colore, null, Color.black, ViewValore, 1);
    }

    /*
     * @return la prima curva aggiunta
     *
     */
    public int addIstogrammaRumore(double[] YY, Color Colore, Color ColoreUltimaBarra, boolean ViewValore) throws GraficoException {
        return addIstogramma(0, 0, -1d, YY, -1, true, Colore, ColoreUltimaBarra, Color.black, ViewValore, 1);
    }

    /*
     * @return la prima curva aggiunta
     *
     */
    public int addIstogrammaRumore(double[] YY, int lenYY, Color Colore, Color ColoreUltimaBarra, boolean ViewValore) throws GraficoException {
        // lenYY limits how many values are used; -1 means all.
        return addIstogramma(0, 0, -1d, YY, lenYY, true, Colore, ColoreUltimaBarra, Color.black, ViewValore, 1);
    }

    /*
     * Aggiunge una curva-Istogramma il cui originale è YY e un originale delle X
     * pari agli indici.
     * @return la prima curva aggiunta
     *
     */
    public int addIstogramma(double[] YY, Color Colore) throws GraficoException {
        // Histogram on axes 0/0 with value labels shown and two decimals.
        return addIstogramma(0, 0, -1d, YY, -1, false, Colore, Colore, Color.black, true, 2);
    }

    /*
     * Aggiunge una curva-Istogramma il cui originale è YY e un originale delle X
     * pari agli indici.
     * @return la prima curva aggiunta
     *
     */
    public int addIstogramma(double[] YY, Color Colore, Color ColoreValore) throws GraficoException {
        return addIstogramma(0, 0, -1d, YY, -1, false, Colore, Colore, ColoreValore, true, 2);
    }

    /*
     * Aggiunge una curva-Istogramma il cui originale è YY e un originale delle X
     * pari agli indici.
     * @return la prima curva aggiunta
     *
     */
    public int addIstogramma(double[] YY, Color Colore, boolean ViewValore) throws GraficoException {
        return addIstogramma(0, 0, -1d, YY, -1, false, Colore, Colore, Color.black, ViewValore, 2);
    }

    /*
     * Aggiunge una curva-Istogramma il cui originale è YY e un originale delle X
     * pari agli indici.
     * @return la prima curva aggiunta
     *
     */
    public int addIstogramma(double[] YY, Color Colore, Color ColoreUltimaBarra, boolean ViewValore) throws GraficoException {
        return addIstogramma(0, 0, -1d, YY, -1, false, Colore, ColoreUltimaBarra, Color.black, ViewValore, 2);
    }

    /*
     * @return la prima curva aggiunta
     *
     */
    public int addIstogramma(double dX, double[] YY, Color Colore) throws GraficoException {
        // dX sets the bar spacing for standard mode, bar i centred at dX*i + dX/2.
        return addIstogramma(0, 0, dX, YY, -1, false, Colore, Colore, Color.black, true, 2);
    }

    /*
     * @return la prima curva aggiunta
     *
     */
    public int addIstogramma(double dX, double[] YY, Color Colore, boolean ViewValore) throws GraficoException {
        return addIstogramma(0, 0, dX, YY, -1, false, Colore, Colore, Color.black, ViewValore, 2);
    }

	/**
	 * Decimals for this series' value labels in histogram mode; standard mode prints values with
	 * Double.toString.
	 */
	public void setIstogrammaDecimali(int indexIstogramma, int NDecimali) throws GraficoException
	{
		if((indexIstogramma>=0) && (indexIstogramma < elencoIstogrammi.size()))
		{
			elencoIstogrammi.get(indexIstogramma).NDecimali = NDecimali;
		}
		else
		{
			grafico_exception_msg = grafico_exception_msg+"Indice Istogramma Invalido;";
    		throw new GraficoException();
		}
	}

	/**
	 * Font size for this series' value labels; 0 or less means font15. In histogram mode the first
	 * series' size also drives the Y labels, X labels and title.
	 */
	public void setFontBarreIstogramma(int indexIstogramma, double altezza) throws GraficoException
	{
		if((indexIstogramma>=0) && (indexIstogramma < elencoIstogrammi.size()))
    	{
			elencoIstogrammi.get(indexIstogramma).altezzaFontBarre = altezza;
    	}
    	else
    	{
    		grafico_exception_msg = grafico_exception_msg+"Indice Istogramma Invalido;";
    		throw new GraficoException();
    	}
	}

	/**
	 * Main histogram constructor: validates both axis indexes and a non-empty value array, copies
	 * up to lenYY values and fills XP with bar centres.
	 */
	public int addIstogramma(int indexAsseX, int indexAsseY, double dX, double[] YY, int lenYY,
							 boolean isRumore,
							 Color Colore,
							 Color ColoreUltimaBarra, 
							 Color ColoreValore,
							 boolean ViewValore,
							 int NDecimali) throws GraficoException
	{
		// VERIFICA PARAMETRI
		if (   (indexAsseX>=0) 
			&& (indexAsseX<elencoAssiX.size()))
		{
			if (   (indexAsseY>=0) 
				&& (indexAsseY<elencoAssiY.size()))
			{
				// A null or empty value array is rejected.
				if ((YY!=null) && (YY.length!=0))
				{
					Istogramma l_isto = new Istogramma();
					
					l_isto.isRumore = isRumore;					
					// Copiature campi
					int lenyy = 0;
					if(lenYY==-1)
					{
						lenyy = YY.length;
					}
				    else
				    {
				    	// A lenYY larger than the array is trimmed to its length.
				    	lenyy = Math.min(YY.length, lenYY);
				    }
					l_isto.XP = new double[lenyy];
					l_isto.YP = new double[lenyy];
					l_isto.AsseX = indexAsseX;
					l_isto.AsseY = indexAsseY;
					l_isto.Colore = Colore;
					l_isto.ColoreUltimaBarra = ColoreUltimaBarra;
					l_isto.ColoreValore = ColoreValore;
					l_isto.ViewValore = ViewValore;
					l_isto.NDecimali = NDecimali;
					// Copiatura punti
					for(int i=0; i<lenyy; i++)
					{
						// Centre of slot i, e.g. dX 2 gives 1, 3, 5.
						l_isto.XP[i] = dX*i + dX/2;
						l_isto.YP[i] = YY[i];
					}					
					// Aggiungo l'istogramma alla lista
					elencoIstogrammi.add(l_isto);
					return elencoIstogrammi.size()-1;
				}
				else
				{
					grafico_exception_msg = grafico_exception_msg+"Barre Istogramma Invalide;";
					throw new GraficoException();
				}
			}
			else
			{
				grafico_exception_msg = grafico_exception_msg+"Indice Asse Y Invalido;";
				throw new GraficoException();
			}
		}
		else 
		{
			grafico_exception_msg = grafico_exception_msg+"Asse X Invalido;";
			throw new GraficoException();
		}
	}

	/**
	 * Main range constructor; a null colour keeps the default and spessoreStroke 0 or less draws
	 * with the base stroke.
	 */
	public int addRangeY(int indexAsseX, int indexAsseY, double x, double dx, double y0, double y1, Color colore, int spessoreStroke) throws GraficoException
	{
		// VERIFICA PARAMETRI
		if(indexAsseX>=0 && indexAsseX<elencoAssiX.size())
		{
			if(indexAsseY>=0 && indexAsseY<elencoAssiY.size())
			{
				RangeY l_r = new RangeY();
				l_r.AsseX = indexAsseX;
				l_r.AsseY = indexAsseY;
				l_r.X = x;
				l_r.dX = dx;
				l_r.Y0= y0;
				l_r.Y1= y1;
				
				if(colore!=null)
					l_r.Colore = colore;

				l_r.SpessoreRelativoStroke = spessoreStroke;

				elencoRangeY.add(l_r);
				return elencoRangeY.size()-1;
			}
			else
			{
				grafico_exception_msg = grafico_exception_msg+"Index Asse Y Invalido;";
				throw new GraficoException();
			}
		}
		else
		{
			grafico_exception_msg = grafico_exception_msg+"Index Asse X Invalido;";
			throw new GraficoException();				
		}
	}

	public int addRangeY(double x, double y0, double y1) throws GraficoException
	{
		// dx 0 means no end caps.
		return addRangeY(0, 0, x, 0, y0, y1, g_DefaultColoreRangeY, g_DefaultSpessoreRelativoStrokeRangeY);
	}

	public int addRangeY(double x, double dx, double y0, double y1) throws GraficoException
	{
		return addRangeY(0, 0, x, dx,y0, y1, g_DefaultColoreRangeY, g_DefaultSpessoreRelativoStrokeRangeY);
	}

	/**
	 * Unboxes each element with a cast, so an element that is not a Double throws
	 * ClassCastException and a null element NullPointerException.
	 */
	public int addPoligono(int indexAsseX, int indexAsseY, Object[] xx, Object[] yy, Color coloreBordo, Color coloreFill, int indexAncorTitolo, String Titolo, Color coloreTitolo) throws GraficoException
	{
		double[] XX = new double[xx.length];
		double[] YY = new double[yy.length];
		for(int i=0; i<xx.length;i++)
			XX[i] = (Double) xx[i];
		for(int i=0; i<yy.length;i++)
			YY[i] = (Double) yy[i];
		return addPoligono(indexAsseX, indexAsseY, XX, YY, coloreBordo, coloreFill, indexAncorTitolo, Titolo, coloreTitolo);
	}

	/**
	 * Main polygon constructor: the vertex count is the shorter array length and must be at least
	 * 3; a title is stored only when non-null, with its anchor index and optional colour.
	 */
	public int addPoligono(int indexAsseX, int indexAsseY, double[] XX, double[] YY, Color coloreBordo, Color coloreFill, int indexAncorTitolo, String Titolo, Color coloreTitolo) throws GraficoException
	{
		// VERIFICA PARAMETRI
		if(indexAsseX>=0 && indexAsseX<elencoAssiX.size())
		{
			if(indexAsseY>=0 && indexAsseY<elencoAssiY.size())
			{
				// Both arrays must be non-null.
				if((XX!=null)&&(YY!=null))
				{
					// Calcolo il minimo Range nei due array
					int np = Math.min(XX.length, YY.length);
					
					if(np<3)
					{
						grafico_exception_msg = grafico_exception_msg+"Poligono np < 3;";
						throw new GraficoException();						
					}

					Poligono l_po 	= new Poligono();
					// Imposto l_po
					l_po.AsseX		= indexAsseX;
					l_po.AsseY	 	= indexAsseY;
					l_po.XP 		= new double[np];
					l_po.YP 		= new double[np];
					// Vertices are copied, so later changes to the caller's arrays do not move the
					// polygon.
					for(int i=0; i<np; i++)
					{
						l_po.XP[i] = XX[i];
						l_po.YP[i] = YY[i];
					}
					if(coloreBordo!=null)
					{
						l_po.ColoreBordo = coloreBordo;
					}
					if(coloreFill!=null)
					{
						l_po.ColoreFill = coloreFill;						
					}
					if(Titolo!=null)
					{
						l_po.titolo = Titolo;
						l_po.indexAncorTitolo = indexAncorTitolo;
						if(coloreTitolo!=null)
						{
							l_po.ColoreTitolo = coloreTitolo;
						}
					}
					// Aggiungo il poligono nell'array...
					elencoPoligoni.add(l_po);
					// E' andato tutto OK	
					return elencoPoligoni.size()-1;
				}
				else 
				{
					grafico_exception_msg = grafico_exception_msg+"Poligono Array X/Y Invalido;";
					throw new GraficoException();
				}
			}
			else
			{
				grafico_exception_msg = grafico_exception_msg+"Index Asse Y Invalido;";
				throw new GraficoException();
			}
		}
		else 
		{
			grafico_exception_msg = grafico_exception_msg+"Index Asse X Invalido;";
			throw new GraficoException();				
		}

	}

	public int addPoligono(double[] XX, double[] YY) throws GraficoException
	{
		return addPoligono(0, 0, XX, YY, null, null, -1, null, null);
	}

	public int addPoligono(ArrayList<Double> xx, ArrayList<Double> yy) throws GraficoException
	{
		Object[] XX = xx.toArray();
		Object[] YY = yy.toArray();
		
		return addPoligono(0, 0, XX, YY, null, null, -1, null, null);
	}

	public int addBanda(double minX, double maxX) throws GraficoException
	{
		return addBanda(0, 0, minX, maxX, null, null, -1, null, null);		
	}

	public int addBanda(int indexAsseY, double minX, double maxX) throws GraficoException
	{
		return addBanda(0, indexAsseY, minX, maxX, null, null, -1, null, null);		
	}

	/**
	 * Main band constructor; only the X limits are stored, the height comes from the Y axis when
	 * drawing.
	 */
	public int addBanda(int indexAsseX, int indexAsseY, double minX, double maxX, Color coloreBordo, Color coloreFill, int indexAncorTitolo, String Titolo, Color coloreTitolo) throws GraficoException
	{
		// VERIFICA PARAMETRI
		if(indexAsseX>=0 && indexAsseX<elencoAssiX.size())
		{
			if(indexAsseY>=0 && indexAsseY<elencoAssiY.size())
			{
				Banda l_ba 	= new Banda();
				// Imposto l_ba
				l_ba.AsseX		= indexAsseX;
				l_ba.AsseY	 	= indexAsseY;
				// Corners in order minX, maxX, maxX, minX, matching the bottom, bottom, top, top Y
				// values DrawBande assigns.
				l_ba.XP[0] = l_ba.XP[3] = minX;
				l_ba.XP[1] = l_ba.XP[2] = maxX;
				if(coloreBordo!=null)
				{
					l_ba.ColoreBordo = coloreBordo;
				}
				if(coloreFill!=null)
				{
					l_ba.ColoreFill = coloreFill;						
				}
				if(Titolo!=null)
				{
					l_ba.titolo = Titolo;
					l_ba.indexAncorTitolo = indexAncorTitolo;
					if(coloreTitolo!=null)
					{
						l_ba.ColoreTitolo = coloreTitolo;
					}
				}
				// Aggiungo la banda nell'array...
				elencoBande.add(l_ba);
				// E' andato tutto OK	
				return elencoBande.size()-1;
			}
			else
			{
				grafico_exception_msg = grafico_exception_msg+"Index Asse Y Invalido;";
				throw new GraficoException();
			}
		}
		else 
		{
			grafico_exception_msg = grafico_exception_msg+"Index Asse X Invalido;";
			throw new GraficoException();				
		}
	}

	/**
	 * Main curve constructor: checks both axis indexes, non-null arrays and that nPunti fits both,
	 * then copies the first nPunti pairs. nPunti 0 gives an empty curve, which draws no line and
	 * is skipped by the auto-range searches.
	 */
	public int addCurva(int indexAsseX, int indexAsseY, double[] XX, double[] YY, int nPunti) throws GraficoException
	{
		// VERIFICA PARAMETRI
		if(indexAsseX>=0 && indexAsseX<elencoAssiX.size())
		{
			if(indexAsseY>=0 && indexAsseY<elencoAssiY.size())
			{
				if((XX!=null)&&(YY!=null))
				{
					if((nPunti<=XX.length)&&(nPunti<=YY.length))
					{
						Curva l_nc 		= new Curva();
						// Imposto i punti
						l_nc.XP 		= new double[nPunti];
						l_nc.YP 		= new double[nPunti];
						// Imposto l_nc
						l_nc.AsseX		= indexAsseX;
						l_nc.AsseY	 	= indexAsseY;
						// Copies are taken, so the caller can reuse its arrays.
						for(int i=0; i<nPunti; i++)
						{
							l_nc.XP[i] = XX[i];
							l_nc.YP[i] = YY[i];
						}
						// Aggiungo la curva nell'array...
						elencoCurve.add(l_nc);
						// E' andato tutto OK	
						return elencoCurve.size()-1;
					}
					else 
					{
						grafico_exception_msg = grafico_exception_msg+"NP curva Invalido;";
						throw new GraficoException();				
					}
				}
				else
				{
					grafico_exception_msg = grafico_exception_msg+"XX or YY Invalido;";
					throw new GraficoException();				
				}
			}
			else
			{
				grafico_exception_msg = grafico_exception_msg+"Indix Asse Y Invalido;";
				throw new GraficoException();				
			}
		}
		else 
		{
			grafico_exception_msg = grafico_exception_msg+"Asse X Invalido;";
			throw new GraficoException();				
		}
	}

	public int addCurva(int indexAsseX, int indexAsseY, double[] XX, double[] YY) throws GraficoException
	{
		// Null arrays fail here with NullPointerException, before the delegate's null check.
		int nPunti = Math.min(XX.length, YY.length);
		return addCurva(indexAsseX, indexAsseY, XX, YY, nPunti);
	}

	public int addCurva(int AsseY, double[] XX, double[] YY) throws GraficoException
	{
		return addCurva(0, AsseY, XX, YY);
	}

	/**
	 * Curve on X axis 0 and Y axis 0; a non-null colour is then applied to the appended entry.
	 */
	public int addCurva(double[] XX, double[] YY, Color Colore) throws GraficoException
	{
		// Aggiungo agli assi di default
		int l_ncurva = addCurva(0, XX, YY);
		// Preselevo la curva dalla lista di quelle disponibili
		Curva l_nc = elencoCurve.get(l_ncurva);
		// Ci operiamo sopra ...
		if(Colore!=null)
		{
			l_nc.Colore = Colore;
		}
		// Riaggiungo nella lista di quelle disponibili la curva modificata 
		elencoCurve.set(l_ncurva, l_nc);
		// E' andato tutto OK
		return l_ncurva;
	}

	public int addCurva(int AsseY, double[] XX, double[] YY, Color Colore) throws GraficoException
	{
		// Aggiungo
		int l_ncurva = addCurva(AsseY, XX, YY);
		// Preselevo la curva dalla lista di quelle disponibili
		Curva l_nc = elencoCurve.get(l_ncurva);
		// Ci operiamo sopra ...
		if(Colore!=null)
		{
			l_nc.Colore = Colore;
		}
		// Riaggiungo nella lista di quelle disponibili la curva modificata 
		elencoCurve.set(l_ncurva, l_nc);
		// E' andato tutto OK
		return l_ncurva;
	}

	/**
	 * A null colour keeps the default, but Titolo is stored even when null.
	 */
	public int addCurva(int asseX, int AsseY, double[] XX, double[] YY, int nPunti, Color Colore, String Titolo) throws GraficoException
	{
		// Aggiungo
		int l_ncurva = addCurva(asseX, AsseY,XX, YY, nPunti);
		// Preselevo la curva dalla lista di quelle disponibili
		Curva l_nc = elencoCurve.get(l_ncurva);
		// Ci operiamo sopra ...
		if(Colore!=null)
		{
			l_nc.Colore = Colore;
		}
		l_nc.Titolo = Titolo;
		// Riaggiungo nella lista di quelle disponibili la curva modificata 
		elencoCurve.set(l_ncurva, l_nc);
		// E' andato tutto OK
		return l_ncurva;
	}

	public int addCurva(int asseX, int AsseY, double[] XX, double[] YY, Color Colore, String Titolo) throws GraficoException
	{
		// Aggiungo
		int l_ncurva = addCurva(asseX, AsseY,XX, YY);
		// Preselevo la curva dalla lista di quelle disponibili
		Curva l_nc = elencoCurve.get(l_ncurva);
		// Ci operiamo sopra ...
		if(Colore!=null)
		{
			l_nc.Colore = Colore;
		}
		l_nc.Titolo = Titolo;
		// Riaggiungo nella lista di quelle disponibili la curva modificata 
		elencoCurve.set(l_ncurva, l_nc);
		// E' andato tutto OK
		return l_ncurva;
	}

	public int addCurva(int AsseY, double[] XX, double[] YY, int nPunti, Color Colore, String Titolo) throws GraficoException
	{
		// Aggiungo
		int l_ncurva = addCurva(0, AsseY,XX, YY, nPunti);
		// Preselevo la curva dalla lista di quelle disponibili
		Curva l_nc = elencoCurve.get(l_ncurva);
		// Ci operiamo sopra ...
		if(Colore!=null)
		{
			l_nc.Colore = Colore;
		}
		l_nc.Titolo = Titolo;
		// Riaggiungo nella lista di quelle disponibili la curva modificata 
		elencoCurve.set(l_ncurva, l_nc);
		// E' andato tutto OK
		return l_ncurva;
	}

	public int addCurva(int AsseY, double[] XX, double[] YY, Color Colore, String Titolo) throws GraficoException
	{
		// Aggiungo
		int l_ncurva = addCurva(0, AsseY,XX, YY);
		// Preselevo la curva dalla lista di quelle disponibili
		Curva l_nc = elencoCurve.get(l_ncurva);
		// Ci operiamo sopra ...
		if(Colore!=null)
		{
			l_nc.Colore = Colore;
		}
		l_nc.Titolo = Titolo;
		// Riaggiungo nella lista di quelle disponibili la curva modificata 
		elencoCurve.set(l_ncurva, l_nc);
		// E' andato tutto OK
		return l_ncurva;
	}

	public int addCurva(int AsseY, double[] XX, double[] YY, String Titolo) throws GraficoException
	{
		// Aggiungo
		int l_ncurva = addCurva(AsseY,XX, YY);
		// Preselevo la curva dalla lista di quelle disponibili
		Curva l_nc = elencoCurve.get(l_ncurva);
		// Ci operiamo sopra ...
		l_nc.Titolo = Titolo;
		// Riaggiungo nella lista di quelle disponibili la curva modificata 
		elencoCurve.set(l_ncurva, l_nc);
		// E' andato tutto OK
		return l_ncurva;
	}

	/**
	 * Parses the formula into coefficients through UtilityMath.parseFormula6Grado and reads seven
	 * of them, so the parser must return at least seven.
	 */
	public int addCurva6Grado(int AsseY, double Xmin, double Xmax, int nPunti, String Formula, String Titolo, Color Colore) throws GraficoException
	{
		// Estraggo i parametri della formula
		double[] A  = UtilityMath.parseFormula6Grado(Formula);
		// Aggiungo la curva
		return addCurva6Grado(AsseY, Xmin, Xmax, nPunti, A[0], A[1], A[2], A[3], A[4], A[5],A[6], Titolo, Colore);
	}

	public int addCurva6Grado(int AsseY, double Xmin, double Xmax, int nPunti, String Formula, String Titolo) throws GraficoException
	{
		// Estraggo i parametri della formula
		double[] A  = UtilityMath.parseFormula6Grado(Formula);
		// Aggiungo la curva
		return addCurva6Grado(AsseY, Xmin, Xmax, nPunti, A[0], A[1], A[2], A[3], A[4], A[5],A[6], Titolo, g_DefaultColoreCurva);
	}

	/**
	 * Reads A[0] to A[6]; a shorter array throws ArrayIndexOutOfBoundsException.
	 */
	public int addCurva6Grado(int AsseY, double Xmin, double Xmax, int nPunti, double[] A, String Titolo, Color Colore) throws GraficoException
	{
		return addCurva6Grado(AsseY, Xmin, Xmax, nPunti, A[0], A[1], A[2], A[3], A[4], A[5],A[6], Titolo, Colore);						
	}

	/**
	 * Out-of-range indexes are ignored.
	 */
	public void hideCurva6Grado(int index, boolean valore)
	{
		if((index<elencoCurve6Grado.size())&&(index>=0))
		{
			elencoCurve6Grado.get(index).Hided = valore;
		}
		else
		{
			return;
		}
	}

	public int addCurva6Grado(int AsseY, double Xmin, double Xmax, int nPunti, double A0, double A1, double A2, double A3, double A4, double A5, double A6, String Titolo, Color Colore) throws GraficoException
	{
		// Aggiungo
		int l_ncurva = addCurva6Grado(AsseY, Xmin, Xmax, nPunti, A0, A1, A2, A3, A4, A5, A6);
		// Preselevo la curva dalla lista di quelle disponibili
		Curva6Grado l_nc = elencoCurve6Grado.get(l_ncurva);
		// Ci operiamo sopra ...
		if(Colore!=null)
		{
			l_nc.Colore = Colore;
		}
		l_nc.Titolo = Titolo;
		// Riaggiungo nella lista di quelle disponibili la curva modificata 
		elencoCurve6Grado.set(l_ncurva, l_nc);
		// E' andato tutto OK
		return l_ncurva;
	}

	public int addCurva6Grado(int AsseX, int AsseY, double Xmin, double Xmax, int nPunti, double A0, double A1, double A2, double A3, double A4, double A5, double A6, String Titolo, Color Colore) throws GraficoException
	{
		// Aggiungo
		int l_ncurva = addCurva6Grado(AsseX, AsseY, Xmin, Xmax, nPunti, A0, A1, A2, A3, A4, A5, A6);
		// Preselevo la curva dalla lista di quelle disponibili
		Curva6Grado l_nc = elencoCurve6Grado.get(l_ncurva);
		// Ci operiamo sopra ...
		if(Colore!=null)
		{
			l_nc.Colore = Colore;
		}
		l_nc.Titolo = Titolo;
		// Riaggiungo nella lista di quelle disponibili la curva modificata 
		elencoCurve6Grado.set(l_ncurva, l_nc);
		// E' andato tutto OK
		return l_ncurva;
	}

	public int addCurva6Grado(int AsseY, double Xmin, double Xmax, int nPunti, double[] A) throws GraficoException
	{
		return addCurva6Grado(0, AsseY, Xmin, Xmax, nPunti, A[0], A[1], A[2], A[3], A[4], A[5],A[6]);						
	}

	/**
	 * Removing shifts later curves down by one, so stored indexes to them (manual legend entries,
	 * marker and dashed-tail indexes) then refer to different curves.
	 */
	public void removeCurva6Grado(int index)
	{
		if((index>=0) && (index<elencoCurve6Grado.size()))
		{
			// Rimuovo la curva
			elencoCurve6Grado.remove(index);
		}
		else
		{
			return;
		}
	}

	public void removeCurva(int index)
	{
		if((index>=0) && (index<elencoCurve.size()))
		{
			// Rimuovo la curva
			elencoCurve.remove(index);
		}
		else
		{
			return;
		}
	}

    /**
     * Returns to standard mode and clears every item list and axis, the titles, markers, frame and
     * automatic legend, then sets the debug overlay flag. Colours, grid, manual-legend enable and
     * marker positions are kept.
     */
    public void ResetGrafico(boolean redCross) {
        tipoGrafico = tipoGraficoStandard;
        ClearPunti();
        ClearMemo();
        ClearPannelli();
        ClearCurve();
        ClearAssi();
        ClearLegendaManuale();
        ClearPoligoni();
        ClearBande();
        ClearRangeY();
        g_TitoloGrafico = "";
        g_TitoloGraficoSecondaRiga = "";
        g_HaveMarker = false;
        g_HaveRedMarker = false;
        g_HaveMarkerOrizontal = false;
        g_isMarkerOrizontalSpecial = false;
        cornice = null;
        legendaEnabled = false;
        legendaQuadrante = 2;
        immagineRedCross = redCross;
    }

    public void ResetGrafico() {
        ResetGrafico(false);
    }

    /**
     * spessoreRelativo is divided by 100 with integer division, at least 1: 250 gives twice the
     * base stroke, 50 the base.
     */
    public void addCornice(Color colore, int spessoreRelativo) {
        cornice = new Cornice();
        cornice.colore = colore;
        cornice.spessoreRelativo = spessoreRelativo;
    }

    /**
     * Main sixth-degree constructor: both axis indexes must exist, Xmin < Xmax and nPunti > 0.
     */
    public int addCurva6Grado(int indexAsseX, int indexAsseY, double Xmin, double Xmax, int nPunti, double A0, double A1, double A2, double A3, double A4, double A5, double A6) throws GraficoException {
        Curva6Grado l_nc;
        if (indexAsseX < 0 || indexAsseX >= elencoAssiX.size()) {
            grafico_exception_msg = grafico_exception_msg + "Asse X Invalido;";
            throw new GraficoException();
        }
        if (indexAsseY < 0 || indexAsseY >= elencoAssiY.size()) {
            grafico_exception_msg = grafico_exception_msg + "Indixe Asse Y Invalido;";
            throw new GraficoException();
        }
        if (Xmin >= Xmax) {
            grafico_exception_msg = grafico_exception_msg + "Estremi Errati;";
            throw new GraficoException();
        }
        if (nPunti <= 0) {
            grafico_exception_msg = grafico_exception_msg + "nPunti <= 0;";
            throw new GraficoException();
        }
        l_nc = new Curva6Grado();
        l_nc.AsseX = indexAsseX;
        l_nc.AsseY = indexAsseY;
        l_nc.Xmin = Xmin;
        l_nc.Xmax = Xmax;
        l_nc.nPunti = nPunti;
        l_nc.A[0] = A0;
        l_nc.A[1] = A1;
        l_nc.A[2] = A2;
        l_nc.A[3] = A3;
        l_nc.A[4] = A4;
        l_nc.A[5] = A5;
        l_nc.A[6] = A6;
        elencoCurve6Grado.add(l_nc);
        return elencoCurve6Grado.size() - 1;
    }

    public int addCurva6Grado(int AsseY, double Xmin, double Xmax, int nPunti, double A0, double A1, double A2, double A3, double A4, double A5, double A6) throws GraficoException {
        return addCurva6Grado(0, AsseY, Xmin, Xmax, nPunti, A0, A1, A2, A3, A4, A5, A6);
    }

    /**
     * Wraps one line in an array; a null label is ignored.
     */
    public void addPannello(int quadrante, boolean centrato, String label) {
        String l_label[];
        if (label == null) {
            return;
        }
        l_label = new String[1];
        l_label[0] = label;
        addPannello(quadrante, centrato, l_label);
    }

    public void addPannello(int quadrante, String label) {
        addPannello(quadrante, false, label);
    }

    /**
     * Empty or null arrays are ignored and quadrants outside 0 to 3 become 2; the labels are
     * copied.
     */
    public void addPannello(int quadrante, boolean centrato, String label[]) {
        Pannello l_p;
        if (label == null) {
            return;
        }
        if (label.length <= 0) {
            return;
        }
        if (quadrante < 0 || quadrante > 3) {
            quadrante = 2;
        }
        l_p = new Pannello();
        l_p.quadrante = quadrante;
        l_p.label = new String[label.length];
        l_p.centrato = centrato;
        for (int i = 0; i < label.length; i++) {
            l_p.label[i] = label[i];
        }
        elencoPannelli.add(l_p);

    }

    public void addPannello(int quadrante, String label[]) {
        addPannello(quadrante, false, label);
    }

    //##################################################################################
    //##################################################################################
    //##################################################################################
    //# Gestione Memo
    public void setMemo(int iMemo, double Y, String Testo) {
        // Indexes at or past the end are ignored; the memo keeps its axis and colour.
        if (iMemo >= elencoMemo.size()) {
            return;
        }
        elencoMemo.get(iMemo).Testo = Testo;
        elencoMemo.get(iMemo).y = Y;
    }

    public void setMemoVisible(int iMemo, boolean value) {
        if (iMemo >= elencoMemo.size()) {
            return;
        }
        elencoMemo.get(iMemo).visible = value;
    }

    public int addMemo(int NAsse, double Y, String Testo) throws GraficoException {
        return addMemo(NAsse, g_DefaultColoreMemo, Y, Testo);
    }

    /**
     * The X index is validated but not stored, since a memo spans the whole plot width.
     */
    private int addMemo(int indexAsseX, int indexAsseY, Color Colore, double Y, String Testo) throws GraficoException {
        Memo l_m;
        if (indexAsseX < 0 || indexAsseX >= elencoAssiX.size()) {
            grafico_exception_msg = grafico_exception_msg + "Asse X Invalido;";
            throw new GraficoException();
        }
        if (indexAsseY < 0 || indexAsseY >= elencoAssiY.size()) {
            grafico_exception_msg = grafico_exception_msg + "Indixe Asse Y Invalido;";
            throw new GraficoException();
        }
        l_m = new Memo();
        l_m.AsseY = indexAsseY;
        l_m.Colore = Colore;
        l_m.y = Y;
        l_m.Testo = Testo;
        elencoMemo.add(l_m);
        return elencoMemo.size() - 1;
    }

    public int addMemo(int NAsse, Color Colore, double Y, String Testo) throws GraficoException {
        return addMemo(0, NAsse, Colore, Y, Testo);
    }

    public String getException() {
        return grafico_exception_msg;
    }

    /**
     * Recomputes the dashed-tail limit X; as a side effect it also updates g_CurvaTratteggioSale.
     */
    public double getLimiteTratteggo() {
        return CalcolaFisicalLimiteTratteggio();
    }

    public void setIndexTratteggioCurva6Grado(int Index) {
        g_IndexTratteggioCurva6Grado = Index;
    }

    //#################################################################################
    //#################################################################################        

    public void setIndexTratteggioCurva(int Index) {
        // Index into elencoCurve; a sixth-degree reference index set at the same time takes
        // precedence.
        g_IndexTratteggioCurva = Index;
    }

    //#################################################################################
    //#################################################################################        

    public void setIndexMemoTratteggio(int Index) {
        // Memo whose y is the threshold; -1 disables the split.
        g_IndexMemoTratteggio = Index;
    }

    //#################################################################################
    //#################################################################################        

    public void setDebugFlag(boolean Valore) {
        g_Debug = Valore;
    }

    //#################################################################################
    public void ClearPunti() {
        elencoPunti.clear();
    }

    public void ClearMemo() {
        elencoMemo.clear();
        // Reset because the stored index would refer to a removed memo.
        g_IndexMemoTratteggio = -1;
    }

    public void ClearPannelli() {
        elencoPannelli.clear();
    }

    public void ClearPoligoni() {
        elencoPoligoni.clear();
    }

    public void ClearBande() {
        elencoBande.clear();
    }

    public void ClearRangeY() {
        elencoRangeY.clear();
    }

    public void ClearCurve() {
        elencoCurve.clear();
        elencoCurve6Grado.clear();
        elencoIstogrammi.clear();
        g_IndexTratteggioCurva = -1;
        g_IndexTratteggioCurva6Grado = -1;
    }

    private void ClearAssi() {
        // Clears every list that refers to axes by index, along with the axes themselves.
        elencoPunti.clear();
        elencoCurve.clear();
        elencoCurve6Grado.clear();
        elencoIstogrammi.clear();
        elencoAssiY.clear();
        elencoAssiX.clear();
        elencoMemo.clear();
        elencoLegendaManuale.clear();
        elencoPoligoni.clear();
        elencoBande.clear();
        elencoRangeY.clear();
    }

    public void ClearLegendaManuale() {
        elencoLegendaManuale.clear();
    }

    //#################################################################################
    public void setAsseYBotton(int indexAsse, boolean valore) throws GraficoException {
        if (indexAsse < 0 || indexAsse >= elencoAssiY.size()) {
            grafico_exception_msg = grafico_exception_msg + "Indice Asse Y Invalido;";
            throw new GraficoException();
        }
        AsseY l_AsseY = elencoAssiY.get(indexAsse);
        l_AsseY.Botton = valore;
    }

    public void setAsseYOffset(int indexAsse, int offset) throws GraficoException {
        if (indexAsse < 0 || indexAsse >= elencoAssiY.size()) {
            grafico_exception_msg = grafico_exception_msg + "Indix Asse Y Invalido;";
            throw new GraficoException();
        }
        AsseY l_AsseY = elencoAssiY.get(indexAsse);
        // Offset is a percentage of plot height; see AsseY.Offset.
        if (offset < 0) {
            grafico_exception_msg = grafico_exception_msg + "Offset negativo;";
            throw new GraficoException();
        }
        l_AsseY.Offset = offset;
    }

    public void setAsseYPercentualeOffset(int indexAsse, int percentuale, int offset) throws GraficoException {
        if (indexAsse < 0 || indexAsse >= elencoAssiY.size()) {
            grafico_exception_msg = grafico_exception_msg + "Indix Asse Y Invalido;";
            throw new GraficoException();
        }
        AsseY l_AsseY = elencoAssiY.get(indexAsse);
        if (offset < 0) {
            grafico_exception_msg = grafico_exception_msg + "Offset negativo;";
            throw new GraficoException();
        }
        // Only negative values are rejected here, unlike addAsseY, which limits the percentage to
        // 1-100.
        if (percentuale < 0) {
            grafico_exception_msg = grafico_exception_msg + "Percentuale negativa;";
            throw new GraficoException();
        }
        l_AsseY.Percentuale = percentuale;
        l_AsseY.Offset = offset;
    }

    public void setCurva6GradoTitoloAusiliario(int NCurva, String titolo1, String titolo2) throws GraficoException {
        if (NCurva < 0 || NCurva >= elencoCurve6Grado.size()) {
            grafico_exception_msg = grafico_exception_msg + "Indice Curva6Grado Invalido;";
            throw new GraficoException();
        }
        elencoCurve6Grado.get(NCurva).TitoloAusiliario1 = titolo1;
        elencoCurve6Grado.get(NCurva).TitoloAusiliario2 = titolo2;
    }

    public void setCurvaTitoloAusiliario(int NCurva, String titolo1, String titolo2) throws GraficoException {
        if (NCurva < 0 || NCurva >= elencoCurve.size()) {
            grafico_exception_msg = grafico_exception_msg + "Indice Curva Invalido;";
            throw new GraficoException();
        }
        elencoCurve.get(NCurva).TitoloAusiliario1 = titolo1;
        elencoCurve.get(NCurva).TitoloAusiliario2 = titolo2;
    }

    public void addCurva6GradoLegendaManuale(int NCurva, String stringa) throws GraficoException {
        if (NCurva < 0 || NCurva >= elencoCurve6Grado.size()) {
            grafico_exception_msg = grafico_exception_msg + "Indice Curva6Grado Invalido;";
            throw new GraficoException();
        }
        // TipoCurva 1 marks a sixth-degree curve entry.
        LegendaManuale l_l = new LegendaManuale();
        l_l.TipoCurva = 1;
        l_l.IndexCurva = NCurva;
        l_l.Stringa = stringa;
        elencoLegendaManuale.add(l_l);
    }

    public void setCurva6GradoPosizioneTitolo(int NCurva, Color coloreTitolo, boolean titoloFine, boolean titoloUp) throws GraficoException {
        if (NCurva < 0 || NCurva >= elencoCurve6Grado.size()) {
            grafico_exception_msg = grafico_exception_msg + "Indice Curva6Grado Invalido;";
            throw new GraficoException();
        }
        elencoCurve6Grado.get(NCurva).ColoreTitolo = coloreTitolo;
        elencoCurve6Grado.get(NCurva).TitoloFine = titoloFine;
        elencoCurve6Grado.get(NCurva).TitoloUp = titoloUp;
    }

    public void setCurva6GradoStroke(int NCurva, int tipoStroke) throws GraficoException {
        setCurva6GradoStroke(NCurva, tipoStroke, -1);
    }

    public void setCurva6GradoAltezzaTitolo(int NCurva, int incrementoAltezza) throws GraficoException {
        if (NCurva < 0 || NCurva >= elencoCurve6Grado.size()) {
            grafico_exception_msg = grafico_exception_msg + "Indice Curva6Grado Invalido;";
            throw new GraficoException();
        }
        elencoCurve6Grado.get(NCurva).AltezzaIncrementaleTitolo = incrementoAltezza;
    }

    public void setCurva6GradoStroke(int NCurva, int tipoStroke, int spessoreRelativoStroke) throws GraficoException {
        Curva6Grado l_nc;
        if (NCurva < 0 || NCurva >= elencoCurve6Grado.size()) {
            grafico_exception_msg = grafico_exception_msg + "Indice Curva6Grado Invalido;";
            throw new GraficoException();
        }
        l_nc = elencoCurve6Grado.get(NCurva);
        // A negative type keeps the current one; the width percentage is written regardless, -1
        // restoring the base width.
        if (tipoStroke >= 0) {
            l_nc.TipoStroke = tipoStroke;
        }
        l_nc.SpessoreRelativoStroke = spessoreRelativoStroke;
    }

    public void addCurvaLegendaManuale(int NCurva, String stringa) throws GraficoException {
        // Only the upper bound is checked here; -1 gives a text-only entry.
        if (NCurva >= elencoCurve.size()) {
            grafico_exception_msg = grafico_exception_msg + "Indice Curva Invalido;";
            throw new GraficoException();
        }
        LegendaManuale l_l = new LegendaManuale();
        l_l.TipoCurva = 0;
        l_l.IndexCurva = NCurva;
        l_l.Stringa = stringa;
        elencoLegendaManuale.add(l_l);
    }

    public void setCurvaStroke(int NCurva, int tipoStroke) throws GraficoException {
        setCurvaStroke(NCurva, tipoStroke, -1);
    }

    public void setCurvaPosizioneTitolo(int NCurva, Color coloreTitolo, boolean titoloFine, boolean titoloUp) throws GraficoException {
        if (NCurva < 0 || NCurva >= elencoCurve.size()) {
            grafico_exception_msg = grafico_exception_msg + "Indice Curva6Grado Invalido;";
            throw new GraficoException();
        }
        elencoCurve.get(NCurva).ColoreTitolo = coloreTitolo;
        elencoCurve.get(NCurva).TitoloFine = titoloFine;
        elencoCurve.get(NCurva).TitoloUp = titoloUp;
    }

    public void setCurvaAltezzaTitolo(int NCurva, int incrementoAltezza) throws GraficoException {
        if (NCurva < 0 || NCurva >= elencoCurve.size()) {
            grafico_exception_msg = grafico_exception_msg + "Indice Curva6Grado Invalido;";
            throw new GraficoException();
        }
        elencoCurve.get(NCurva).AltezzaIncrementaleTitolo = incrementoAltezza;
    }

    public void setCurvaStroke(int NCurva, int tipoStroke, int spessoreRelativoStroke) throws GraficoException {
        Curva l_nc;
        if (NCurva < 0 || NCurva >= elencoCurve.size()) {
            grafico_exception_msg = grafico_exception_msg + "Indice Curva Invalido;";
            throw new GraficoException();
        }
        l_nc = elencoCurve.get(NCurva);
        if (tipoStroke >= 0) {
            l_nc.TipoStroke = tipoStroke;
        }
        l_nc.SpessoreRelativoStroke = spessoreRelativoStroke;
    }

    /**
     * Evaluates the polynomial at any X, not only within Xmin..Xmax.
     */
    public double getCurva6GradoAt(int NCurva, double X0) throws GraficoException {
        if (NCurva < 0 || NCurva >= elencoCurve6Grado.size()) {
            grafico_exception_msg = grafico_exception_msg + "Indice Curva6Grado Invalido;";
            throw new GraficoException();
        }
        Curva6Grado l_nc = elencoCurve6Grado.get(NCurva);
        return CalcolaCurva6Grado(X0, l_nc.A[0], l_nc.A[1], l_nc.A[2], l_nc.A[3], l_nc.A[4], l_nc.A[5], l_nc.A[6]);
    }

    //###############################################################################################

    public double getCurvaAt(int NCurva, double X0) throws GraficoException {
        double y0;
        int i0, i1;
        // Linear interpolation between the two points bracketing X0; XP must be ascending.
        // Example: XP {0,10,20}, YP {0,5,20}, X0 15 stops at i0 1, i1 2 and gives 5 + 15*5/10 =
        // 12.5.
        if (NCurva < 0 || NCurva >= elencoCurve.size()) {
            grafico_exception_msg = grafico_exception_msg + "getCurvaAt: Indice Curva Invalido;";
            throw new GraficoException();
        }
        Curva l_nc = elencoCurve.get(NCurva);
        // A curve with no points cannot be interpolated.
        if (l_nc.XP.length == 0) {
            grafico_exception_msg = grafico_exception_msg + "getCurvaAt: Curva Senza Punti;";
            throw new GraficoException();
        }
        // X0 outside the first and last X throws instead of extrapolating.
        if (X0 < l_nc.XP[0]) {
            grafico_exception_msg = grafico_exception_msg + "getCurvaAt: X < Minimo;";
            throw new GraficoException();
        }
        if (X0 > l_nc.XP[l_nc.XP.length - 1]) {
            grafico_exception_msg = grafico_exception_msg + "getCurvaAt: X > Massimo;";
            throw new GraficoException();
        }
        // A single point returns its Y for the only X allowed.
        if (l_nc.XP.length == 1) {
            return l_nc.YP[0];
        }
        i0 = 0;
        i1 = 1;
        // Advances until XP[i1] is at least X0, with i0 one behind.
        while (i1 < l_nc.XP.length) {
            if (X0 <= l_nc.XP[i1]) {
                break;
            }
            i0 = i1;
            i1++;
        }
        //equazione della retta
        y0 = l_nc.YP[i0];
        // Equal consecutive X values at X0 make the denominator 0, giving NaN or infinity instead
        // of an exception.
        y0 = y0 + (l_nc.YP[i1] - l_nc.YP[i0]) * (X0 - l_nc.XP[i0]) / (l_nc.XP[i1] - l_nc.XP[i0]);
        return y0;
    }

  /**
   * Histogram-mode bars: the plot width is split into max(NTacche, values) equal slots, each bar
   * is its slot minus 4 units, and only min(NTacche, values) bars are drawn, from slot 0.
   */
  private void DrawIstogrammiXIstogramma(Graphics2D g2)
  {
    AsseX l_ax;
    Istogramma l_isto;

    int yIsto, xSinistra;
    int i_temp, l_SH;

    int l_VirtualStep = 0;
    int l_VirtualLunghezzaAsseX = 0;
    int l_VirtualLunghezzaSingolo = 0;

    String titolo = "";

    int clipX, clipY, clipWidth, clipHeight;

    int l_NTacche = 0;

    clipX = g_VirtualoffsetX0Left;
    clipY = g_VirtualControlHeight - g_VirtualoffsetY0Base;
    clipWidth = g_VirtualControlWidth - g_VirtualoffsetX0Right - g_VirtualoffsetX0Left;
    clipHeight = g_VirtualControlHeight - g_VirtualoffsetY0 - g_VirtualoffsetY0Base;

    // Default two decimals, replaced per series below.
    g_fmtDouble.setMaximumFractionDigits(2);
    g_fmtDouble.setMinimumFractionDigits(2);

    // clipRect intersects with the current clip; y is negated because the origin sits at the
    // bottom-left.
    g2.clipRect(clipX, -clipY, clipWidth, clipHeight);

    l_SH = UtilityGraphics.getTextHeightHTML(g2,"0.0");
    // Vertical offset of value labels above the bar top. Example: offset 80, text height 20 and
    // g_Virtual120 120 give -(80-20-24)/4 = -9, so labels sit 9 units higher.
    i_temp = -(g_VirtualoffsetY0 - l_SH - g_Virtual120 / 5) / 4;

    l_VirtualLunghezzaAsseX = g_VirtualControlWidth - g_VirtualoffsetX0Left - g_VirtualoffsetX0Right;

    for (int i = 0; i < elencoIstogrammi.size(); i++)
    {
      l_isto = elencoIstogrammi.get(i);
      if (l_isto.Hided == false)
      {
        fontBarreIstogrammi = (float) l_isto.altezzaFontBarre;
        if (fontBarreIstogrammi <= 0) fontBarreIstogrammi = font15;
        g2.setFont(condizionaFont(1.8f, fontBarreIstogrammi, g_ScalaY));

        l_ax = elencoAssiX.get(0);
        l_NTacche = Math.max(l_ax.NTacche, l_isto.YP.length);
        // Integer slot width, e.g. 1000 units over 10 slots is 100, leaving a 96-unit bar.
        l_VirtualStep = l_VirtualLunghezzaAsseX / l_NTacche;
        l_VirtualLunghezzaSingolo = l_VirtualStep - 4;
        // Slots of 4 units or less keep their full width.
        if (l_VirtualLunghezzaSingolo <= 0) l_VirtualLunghezzaSingolo = l_VirtualStep;

        if (l_VirtualLunghezzaSingolo > 0)
        {

          l_NTacche = Math.min(l_ax.NTacche, l_isto.YP.length);

          g_fmtDouble.setMaximumFractionDigits(l_isto.NDecimali);
          g_fmtDouble.setMinimumFractionDigits(l_isto.NDecimali);

          for (int j = 0; j < l_NTacche; j++)
          {

            // Values below the axis minimum draw no bar.
            if (l_isto.YP[j] >= elencoAssiY.get(l_isto.AsseY).FisicalMin)
            {
              yIsto = RemapFisicalY(l_isto.AsseY, l_isto.YP[j]);

              // Bar centred in slot j: for j 0 and slot 100 it starts at 100+100-98 = 102, 2 units
              // in from the slot edge.
              xSinistra = g_VirtualoffsetX0Left + l_VirtualStep * (j + 1) - (l_VirtualStep + l_VirtualLunghezzaSingolo) / 2;
              g2.setStroke(g_StrokeCurve);

              if (j == l_NTacche - 1 && l_isto.ColoreUltimaBarra != null)
                g2.setColor(l_isto.ColoreUltimaBarra);
              else
                g2.setColor(l_isto.Colore);

              // Height down to g_VirtualoffsetY0Base, which equals the X-axis line here because
              // histogram mode has a single X axis.
              g2.fillRect(xSinistra, -yIsto, l_VirtualLunghezzaSingolo, yIsto - g_VirtualoffsetY0Base);

              g2.setColor(Color.BLACK);
              g2.drawRect(xSinistra, -yIsto, l_VirtualLunghezzaSingolo, yIsto - g_VirtualoffsetY0Base);
              if (l_isto.ViewValore == true)
              {
                titolo = g_fmtDouble.format(l_isto.YP[j]);
                g2.setStroke(g_StrokeTacche);
                g2.setColor(l_isto.ColoreValore);
                UtilityGraphics.drawStringHTML(g2,titolo, xSinistra + (l_VirtualLunghezzaSingolo - UtilityGraphics.getTextWidthHTML(g2,titolo)) / 2,
                    -yIsto + i_temp);
              }
            }
            else
            {
              // Noise series still show values between -200 and the axis minimum, printed at the
              // axis floor.
              if (l_isto.isRumore && l_isto.YP[j] > -200 && l_isto.ViewValore == true)
              {
                yIsto = RemapFisicalY(l_isto.AsseY, elencoAssiY.get(l_isto.AsseY).FisicalMin);
                xSinistra = g_VirtualoffsetX0Left + l_VirtualStep * (j + 1) - (l_VirtualStep + l_VirtualLunghezzaSingolo)/2;

                titolo = g_fmtDouble.format(l_isto.YP[j]);
                g2.setStroke(g_StrokeTacche);
                g2.setColor(l_isto.ColoreValore);
                UtilityGraphics.drawStringHTML(g2,titolo, xSinistra + (l_VirtualLunghezzaSingolo - UtilityGraphics.getTextWidthHTML(g2,titolo)) / 2,
                    -yIsto + i_temp);
              }
            }
          }
        }
      }
    }
  }

  /**
   * Standard-mode bars centred on XP: the width starts as plot width over the bar count, is
   * narrowed to the smallest XP spacing in virtual units, and loses 4 units of gap.
   */
  private void DrawIstogrammiXStandard(Graphics2D g2)
  {
    Istogramma l_isto;

    int yIsto, xSinistra;
    int i_temp, l_SH;
    int l_VirtualLunghezzaAsseX = 0;
    int l_VirtualLunghezzaSingolo = 0;
    String titolo = "";
    int clipX, clipY, clipWidth, clipHeight;
    double minDX = UtilityMath.HUGE_REAL;

    xSinistra = -1;

    clipX = g_VirtualoffsetX0Left;
    clipY = g_VirtualControlHeight - g_VirtualoffsetY0Base;
    clipWidth = g_VirtualControlWidth - g_VirtualoffsetX0Right - g_VirtualoffsetX0Left;
    clipHeight = g_VirtualControlHeight - g_VirtualoffsetY0 - g_VirtualoffsetY0Base;

    g2.clipRect(clipX, -clipY, clipWidth, clipHeight);
    // Moves clipY to the bottom of the plot area (g_VirtualoffsetY0), which becomes the bars'
    // base.
    clipY -= clipHeight;

    g2.setFont(condizionaFont(1.8f, font15, g_ScalaY));
    l_SH = UtilityGraphics.getTextHeightHTML(g2,"0.0");
    i_temp = -(g_VirtualoffsetY0 - l_SH - g_Virtual120 / 5) / 4;

    for (int i = 0; i < elencoIstogrammi.size(); i++)
    {
      l_isto = elencoIstogrammi.get(i);
      if (l_isto.Hided == false)
      {

        l_VirtualLunghezzaAsseX = g_VirtualControlWidth - g_VirtualoffsetX0Left - g_VirtualoffsetX0Right;
        l_VirtualLunghezzaSingolo = l_VirtualLunghezzaAsseX / l_isto.XP.length;

        minDX = UtilityMath.HUGE_REAL;
        // Smallest spacing between consecutive XP values; a single bar keeps HUGE_REAL and skips
        // the narrowing.
        for (int j = 0; j < l_isto.XP.length - 1; j++)
        {
          if (l_isto.XP[j + 1] - l_isto.XP[j] < minDX)
          {
            minDX = l_isto.XP[j + 1] - l_isto.XP[j];
          }
        }

        // Spacing in virtual units is the distance between the remapped positions, e.g. spacing 1
        // at scale 50 gives 50, so each bar ends up 46 wide.
        if (minDX < UtilityMath.HUGE_REAL && RemapFisicalX(l_isto.AsseX, minDX) - RemapFisicalX(l_isto.AsseX, 0d) < l_VirtualLunghezzaSingolo)
          l_VirtualLunghezzaSingolo = RemapFisicalX(l_isto.AsseX, minDX) - RemapFisicalX(l_isto.AsseX, 0d);

        if (l_VirtualLunghezzaSingolo > 4)
        {
          l_VirtualLunghezzaSingolo -= 4;
        }

        if (l_VirtualLunghezzaSingolo > 0)
        {
          for (int j = 0; j < l_isto.XP.length; j++)
          {
            xSinistra = RemapFisicalX(l_isto.AsseX, l_isto.XP[j]) - (l_VirtualLunghezzaSingolo) / 2;
            yIsto = RemapFisicalY(l_isto.AsseY, l_isto.YP[j]);

            g2.setStroke(g_StrokeCurve);
            g2.setColor(l_isto.Colore);
            g2.fillRect(xSinistra, -yIsto, l_VirtualLunghezzaSingolo, yIsto - clipY);

            g2.setColor(Color.BLACK);
            g2.drawRect(xSinistra, -yIsto, l_VirtualLunghezzaSingolo, yIsto - clipY);

            if (l_isto.ViewValore == true)
            {
              // Unlike histogram mode, values are printed with Double.toString, ignoring
              // NDecimali.
              titolo = java.lang.Double.toString(l_isto.YP[j]);
              g2.setStroke(g_StrokeTacche);
              g2.setColor(l_isto.ColoreValore);
              UtilityGraphics.drawStringHTML(g2,titolo, xSinistra + (l_VirtualLunghezzaSingolo - UtilityGraphics.getTextWidthHTML(g2,titolo)) / 2,
                  -yIsto + i_temp);
            }
          }
        }
      }
    }
  }

  /**
   * Finds the first segment containing xtarget and returns the mean of its two Y values, not an
   * interpolation; -1 when no segment contains it. Example: x {0,10}, y {2,6}, target 3 gives 4.
   */
  private double calcolaIntersezione(double xtarget, double[] x, double[] y)
  {
    for (int i = 1; i < y.length; i++)
    {
      if (xtarget <= x[i] && xtarget >= x[i - 1])
      {
        return ((y[i] + y[i - 1]) / 2.0);
      }
    }
    return (-1.0);
  }

  /**
   * Point stroke width as a percentage of the base curve width: 150 gives 3.0 from 2.0; 0 or less
   * keeps the base stroke.
   */
  private void setStrokePunti(Graphics2D g2, int spessoreRelativoStroke)
  {
    BasicStroke l_StrokeCurve;
    float spessoreStroke = (float)spessoreRelativoStroke / 100f;
    if (spessoreStroke <= 0)
    {
      g2.setStroke(g_StrokeCurve);
    }
    else
    {
      l_StrokeCurve = new BasicStroke(g_StrokeCurve.getLineWidth() * spessoreStroke);

      g2.setStroke(l_StrokeCurve); // solo per disegnare i punti
    }
  }

  /**
   * Picks a stroke by type, 1 dashed, 2 dash-dot, anything else solid, scaling the width by
   * spessoreRelativoStroke percent. Exactly 100 is turned into -1 so the prebuilt stroke is
   * reused; e.g. 200 on a dashed curve gives width 4 with the same 10-on, 10-off pattern on
   * screen.
   */
  private void setStrokeCurveTrattoCurve(Graphics2D g2, int tipoStroke,int spessoreRelativoStroke)
  {
    BasicStroke l_StrokeTrattoCurva;

    float spessoreStroke = (float)spessoreRelativoStroke / 100f;
    if (spessoreStroke == 1) spessoreStroke = -1;

    if (tipoStroke == 1) // tratto
    {
      if (spessoreStroke <= 0)
      {
        g2.setStroke(g_StrokeTrattoCurva);
      }
      else
      {
        l_StrokeTrattoCurva = new BasicStroke(g_StrokeTrattoCurva.getLineWidth() * spessoreStroke,
            BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 1f, g_TrattoCurva, 0f);

        g2.setStroke(l_StrokeTrattoCurva);
      }
    }
    else if (tipoStroke == 2) // punto
    {
      if (spessoreStroke <= 0)
      {
        g2.setStroke(g_StrokeTrattoPuntoCurva);
      }
      else
      {
        l_StrokeTrattoCurva = new BasicStroke(g_StrokeTrattoPuntoCurva.getLineWidth() * spessoreStroke,
            BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 1f, g_TrattoPuntoCurva, 0f);

        g2.setStroke(l_StrokeTrattoCurva);
      }
    }
    else if (spessoreStroke <= 0)
    {
      g2.setStroke(g_StrokeCurve);
    }
    else
    {
      BasicStroke l_StrokeCurve = new BasicStroke(g_StrokeCurve.getLineWidth() * spessoreStroke);

      g2.setStroke(l_StrokeCurve);
    }
  }

  private void setStrokeCurve(Graphics2D g2, Curva l_nc)
  {
    setStrokeCurveTrattoCurve(g2,l_nc.TipoStroke,l_nc.SpessoreRelativoStroke);
  }

  /**
   * Stroke for the part past the dashed-tail limit, chosen to contrast with the curve's own style:
   * solid curves get a dashed tail, dashed curves a solid one, and dash-dot stays dash-dot.
   */
  private void setStrokeTrattoCurve(Graphics2D g2, Curva l_nc)
  {
    // l_nc.TipoStroke 0 = continuo,1 = tratti larghi,2 = tratti lunghi
    // setStrokeCurveTrattoCurve ha come secondo parametro 0 continuo, 1 tratto, 2 punto
    int tipo = 2;
    if (l_nc.TipoStroke == 0)
      tipo = 1;
    else if (l_nc.TipoStroke == 1)
      tipo = 0;

    setStrokeCurveTrattoCurve(g2,tipo,l_nc.SpessoreRelativoStroke);
  }

  private void setStrokeCurve(Graphics2D g2, Curva6Grado l_nc)
  {
    setStrokeCurveTrattoCurve(g2,l_nc.TipoStroke,l_nc.SpessoreRelativoStroke);
  }

  private void setStrokeTrattoCurve(Graphics2D g2, Curva6Grado l_nc)
  {
    // l_nc.TipoStroke 0 = continuo,1 = tratti larghi,2 = tratti lunghi
    // setStrokeCurveTrattoCurve ha come secondo parametro 0 continuo, 1 tratto, 2 punto
    int tipo = 2;
    if (l_nc.TipoStroke == 0)
      tipo = 1;
    else if (l_nc.TipoStroke == 1)
      tipo = 0;

    setStrokeCurveTrattoCurve(g2,tipo,l_nc.SpessoreRelativoStroke);
  }

   // ===========================================================================
   // DrawCurve()  Disegna le curve e i relativi titoli
   // ===========================================================================
   private void DrawCurve(Graphics2D g2)
   {
       // =====================================================================
       // Disegna le curve - Clip dell'area grafica
       // =====================================================================
      int clipX = g_VirtualoffsetX0Left;
      // Plot area clip rectangle in the bottom-left coordinate system.
      int clipY = g_VirtualControlHeight-g_VirtualoffsetY0Base;
      int clipWidth = g_VirtualControlWidth-g_VirtualoffsetX0Right-g_VirtualoffsetX0Left;
      int clipHeight= g_VirtualControlHeight-g_VirtualoffsetY0-g_VirtualoffsetY0Base;
      
      // Computed once per render; it also sets g_CurvaTratteggioSale, used below.
      double Limite = CalcolaFisicalLimiteTratteggio(); // X fisica
      
      for (int i=0;i<elencoCurve.size();i++)
      {
         // Reapplied for each curve because title drawing below clears the clip with
         // setClip(null).
         g2.clipRect(clipX, -clipY, clipWidth, clipHeight);
         Curva l_nc = elencoCurve.get(i);
         // l'altezza dei titoli dipende dalla scala g_ScalaY e da AltezzaIncrementaleTitolo
                   if (l_nc.AltezzaIncrementaleTitolo==-2)
             g2.setFont(condizionaFont(1f,font9,g_ScalaY));   
         else if (l_nc.AltezzaIncrementaleTitolo==-1)
             g2.setFont(condizionaFont(1f,font10,g_ScalaY));
         else if (l_nc.AltezzaIncrementaleTitolo==1)
             g2.setFont(condizionaFont(1f,font12,g_ScalaY));
         else if (l_nc.AltezzaIncrementaleTitolo==2)
             g2.setFont(condizionaFont(1f,font13,g_ScalaY));
         else 
             g2.setFont(condizionaFont(1f,font11,g_ScalaY));
         
         // Side effect for DrawMarker, which runs later in the same render: the horizontal
         // marker's Y for a regular curve comes from here, even if the curve is hidden.
         if (g_IndexMarkerOrizontal==i && !g_IndexMarkerOrizontal6Grado)
            g_FisicalMarkerY=calcolaIntersezione(g_FisicalMarkerX,l_nc.XP,l_nc.YP);
         if (!l_nc.Hided)
         {
            g2.setColor(l_nc.Colore);
            Polygon l_p = new Polygon();
            Polygon l_pTratto = new Polygon();

            for (int j=0;j<l_nc.XP.length;j++)
            {
                 double l_FisY = l_nc.YP[j];
                 double l_FisX = l_nc.XP[j];
                 // Without both a reference curve and a memo, every point goes to the solid
                 // polyline.
                 if ( (g_IndexTratteggioCurva<0 && g_IndexTratteggioCurva6Grado<0) || g_IndexMemoTratteggio<0)
                    l_p.addPoint(RemapFisicalX(l_nc.AsseX,l_FisX),-RemapFisicalY(l_nc.AsseY,l_FisY));
                 else 
                 { // i punti oltre il limite del tratteggio vanno nella polilinea tratteggiata
                     // il controllo presuppone che l'incremento di l_nc.XP sia crescente per ogni curva normale
                     if (g_CurvaTratteggioSale)
                     {
                          // Rising reference: points with X above the limit go to the dashed
                          // polyline, e.g. limit 50 sends X 60 there.
                          if (l_nc.XP[j]>Limite)
                             l_pTratto.addPoint(RemapFisicalX(l_nc.AsseX,l_FisX),-RemapFisicalY(l_nc.AsseY,l_FisY));  
                          else
                             l_p.addPoint(RemapFisicalX(l_nc.AsseX,l_FisX),-RemapFisicalY(l_nc.AsseY,l_FisY));
                     }
                     else
                     {
                          if (l_nc.XP[j]<Limite)
                               l_pTratto.addPoint(RemapFisicalX(l_nc.AsseX,l_FisX),-RemapFisicalY(l_nc.AsseY,l_FisY));  
                          else
                               l_p.addPoint(RemapFisicalX(l_nc.AsseX,l_FisX),-RemapFisicalY(l_nc.AsseY,l_FisY));
                     }
                 }
           } // for (int j

           // Both polylines are drawn; an empty one draws nothing.
           setStrokeCurve(g2,l_nc);
           g2.drawPolyline(l_p.xpoints, l_p.ypoints, l_p.npoints);
           setStrokeTrattoCurve(g2,l_nc);
           g2.drawPolyline(l_pTratto.xpoints, l_pTratto.ypoints, l_pTratto.npoints);

           // Titles may lie outside the plot area, so the clip is removed.
           g2.setClip(null);
           // Curve titles are drawn beside the curve only while the automatic legend is off.
           if (l_nc.Titolo!=null && !l_nc.Titolo.equals("") && !legendaEnabled)
           {
            try 
            {
               if (l_nc.Titolo!=null && !l_nc.Titolo.equals(""))
               {
                  if (l_nc.ColoreTitolo!=null)
                     g2.setColor(l_nc.ColoreTitolo);
                  g2.setStroke(g_StrokeScritte);

                  Dimension d     =UtilityGraphics.getTextDimensionHTML(g2, l_nc.Titolo);
                  int       widthLabel =  d.width;    
                  int       heightLabel=  d.height;
                  
                  if (l_nc.TitoloFine)
                  {
                     // Tries every fifth point backward from the last and uses the first whose
                     // virtual x is below clipWidth and whose virtual y exceeds the label height.
                     for (int j=l_nc.XP.length-1;j>=0;j-=5)
                     {
                        double l_FisX = l_nc.XP[j];
                        // For strictly ascending XP, interpolating at a stored X returns that
                        // point's own Y.
                        double l_FisY = getCurvaAt(i,l_FisX); // interpolazione
                        int l_xt = RemapFisicalX(l_nc.AsseX,l_FisX);
                        int l_yt = RemapFisicalY(l_nc.AsseY,l_FisY);
                        if (l_xt<clipWidth && l_yt>heightLabel)
                        {
                           if (l_nc.TitoloUp)
                              UtilityGraphics.drawStringHTML(g2, l_nc.Titolo, l_xt, -(l_yt+g_VirtualhTitolo));
                           else
                              UtilityGraphics.drawStringHTML(g2, l_nc.Titolo, l_xt+g_VirtualhTitolo, -(l_yt-heightLabel/2));
                           break;
                        }
                     } // for (int j
                  }
                  else
                  {
                     // Same search forward from the first point, placing the title to the left of
                     // the curve.
                     for (int j=0;j<l_nc.XP.length;j+=5)
                     {
                        double l_FisX = l_nc.XP[j];
                        double l_FisY = getCurvaAt(i,l_FisX); // interpolazione
                        int l_xt = RemapFisicalX(l_nc.AsseX,l_FisX);
                        int l_yt = RemapFisicalY(l_nc.AsseY,l_FisY);
                        if (l_xt<clipWidth && l_yt>heightLabel)
                        {
                           if (l_nc.TitoloUp) 
                              UtilityGraphics.drawStringHTML(g2, l_nc.Titolo, l_xt-widthLabel-g_VirtualhTitolo, -(l_yt-heightLabel/2    -g_VirtualhTitolo));                       
                           else               
                              UtilityGraphics.drawStringHTML(g2, l_nc.Titolo, l_xt-widthLabel-g_VirtualhTitolo, -(l_yt-heightLabel/2));                       
                           break;
                        }
                     } // for (int j
                  }// titolo
               } // se visibile la Label
            }
            catch (Exception e)
            {
                System.out.println(getClass().getName()+": "+e);
            }
           } // if (l_nc.Titolo!=null && !l_nc.Titolo.equals(""))
           
           // Auxiliary titles go left of the first point; with two lines the narrower one is
           // shifted to centre it, e.g. widths 40 and 60 give shifts 10 and 0 and a block width of
           // 60.
           if (l_nc.TitoloAusiliario1!=null && !l_nc.TitoloAusiliario1.equals(""))
           {
               if (l_nc.ColoreTitolo!=null)
                  g2.setColor(l_nc.ColoreTitolo);

               try 
               {
                  int heightLabel = UtilityGraphics.getTextHeightHTML(g2, l_nc.TitoloAusiliario1);
                  int widthLabel =  UtilityGraphics.getTextWidth(g2, l_nc.TitoloAusiliario1);
                  int deX1 = 0;
                  int deX2 = 0;
                  if (l_nc.TitoloAusiliario2!=null && !l_nc.TitoloAusiliario2.equals(""))
                  {
                      int widthLabel2 = UtilityGraphics.getTextWidth(g2, l_nc.TitoloAusiliario2);
                      deX1 = (Math.max(widthLabel, widthLabel2)-widthLabel)/2;
                      deX2 = (Math.max(widthLabel, widthLabel2)-widthLabel2)/2;
                      widthLabel = Math.max(widthLabel, widthLabel2);
                  }
                  
                  double l_FisX = l_nc.XP[0];
                  double l_FisY = getCurvaAt(i,l_FisX); // interpolazione
                  int l_xt = RemapFisicalX(l_nc.AsseX,l_FisX);
                  int l_yt = RemapFisicalY(l_nc.AsseY,l_FisY);
                  
                  if (l_nc.TitoloAusiliario2!=null && !l_nc.TitoloAusiliario2.equals(""))
                  {
                     UtilityGraphics.drawStringHTML(g2, l_nc.TitoloAusiliario1, l_xt-widthLabel-g_VirtualhTitolo+deX1, -(l_yt+heightLabel/2));
                     UtilityGraphics.drawStringHTML(g2, l_nc.TitoloAusiliario2, l_xt-widthLabel-g_VirtualhTitolo+deX2, -(l_yt-heightLabel));
                  }
                  else
                  {
                     UtilityGraphics.drawStringHTML(g2, l_nc.TitoloAusiliario1, l_xt-widthLabel-g_VirtualhTitolo, -(l_yt-heightLabel/2));
                  }
               }
               catch (Exception e) {System.out.println(getClass().getName()+": "+e);}
           }
        } //if (!l_nc.Hided)
      } // for (int i

      // Sixth-degree curves are sampled on the fly rather than stored.
      for (int i=0;i<elencoCurve6Grado.size();i++)
      {
         g2.clipRect(clipX, -clipY, clipWidth, clipHeight);
         Curva6Grado l_nc = elencoCurve6Grado.get(i);
         if (!l_nc.Hided)
         {
            g2.setColor(l_nc.Colore);
            Polygon    l_p = new Polygon();
            Polygon    l_pTratto = new Polygon();
            double l_FisX = l_nc.Xmin;
            // Sampling step; nPunti samples start at Xmin, so 0 to 10 with 5 points gives 0, 2, 4,
            // 6, 8, stopping one step short of Xmax.
            double l_FisStepX = (l_nc.Xmax-l_nc.Xmin)/((double)(l_nc.nPunti));
            double l_FisY=0;
            for (int j=0;j<l_nc.nPunti;j++)
            {
                l_FisY=CalcolaCurva6Grado(l_FisX,  l_nc.A[0],l_nc.A[1],l_nc.A[2],l_nc.A[3],l_nc.A[4],l_nc.A[5],l_nc.A[6]);
                // Unlike regular curves, only the sixth-degree reference index enables the split
                // here.
                if (g_IndexTratteggioCurva6Grado<0 || g_IndexMemoTratteggio<0)
                   l_p.addPoint(RemapFisicalX(l_nc.AsseX,l_FisX),-RemapFisicalY(l_nc.AsseY,l_FisY));
                else
                {
                     if (g_CurvaTratteggioSale)
                     {
                          if (l_FisX>Limite)
                                l_pTratto.addPoint(RemapFisicalX(l_nc.AsseX,l_FisX),-RemapFisicalY(l_nc.AsseY,l_FisY));
                          else
                                l_p.addPoint(RemapFisicalX(l_nc.AsseX,l_FisX),-RemapFisicalY(l_nc.AsseY,l_FisY));
                     }
                     else
                     {   
                          if (l_FisX<Limite)
                                l_pTratto.addPoint(RemapFisicalX(l_nc.AsseX,l_FisX),-RemapFisicalY(l_nc.AsseY,l_FisY));
                          else
                                l_p.addPoint(RemapFisicalX(l_nc.AsseX,l_FisX),-RemapFisicalY(l_nc.AsseY,l_FisY));
                     }
                }
                  
                l_FisX+=l_FisStepX;
            } // for (int j
            
            
            setStrokeCurve(g2,l_nc);
            g2.drawPolyline(l_p.xpoints, l_p.ypoints, l_p.npoints);
            setStrokeTrattoCurve(g2,l_nc);
            g2.drawPolyline(l_pTratto.xpoints, l_pTratto.ypoints, l_pTratto.npoints);

            g2.setClip(null);
            if (l_nc.Titolo!=null && !l_nc.Titolo.equals("") && !legendaEnabled)
            {
               if (l_nc.ColoreTitolo!=null)
                  g2.setColor(l_nc.ColoreTitolo);
               try 
               {
                  String l_s =l_nc.Titolo;
                  // Debug mode appends the first four coefficients to the title.
                  if (g_Debug)
                  {
                      l_s+="   [";
                      g_fmtDouble.setMaximumFractionDigits(2);
                      g_fmtDouble.setMinimumFractionDigits(2);
                      l_s+=g_fmtDouble.format(l_nc.A[0])+"] [";
                      l_s+=g_fmtDouble.format(l_nc.A[1])+"] [";
                      l_s+=g_fmtDouble.format(l_nc.A[2])+"] [";
                      l_s+=g_fmtDouble.format(l_nc.A[3])+"]";
                  }
               
                  int heightLabel = UtilityGraphics.getTextHeightHTML(g2, l_s);
                  // cerca la posizione del titolo partendo da Xmax a passi di 1/20 dell'intervallo
                  double l_FisStep = (l_nc.Xmax-l_nc.Xmin)/((double)20);
                  l_FisX=l_nc.Xmax;
                  int kk=0; 
                  for (int j=0;j<20;j++)
                  {
                     try
                     {
                       l_FisX-=l_FisStep;
                       l_FisY = getCurva6GradoAt(i,l_FisX); // interpolazione
                       int l_xt = RemapFisicalX(l_nc.AsseX,l_FisX);
                       int l_yt = RemapFisicalY(l_nc.AsseY,l_FisY);
                       if (l_xt<clipWidth && l_yt>heightLabel)
                       {
                          g2.setStroke(g_StrokeScritte);
                          if (l_nc.TitoloUp)
                               UtilityGraphics.drawStringHTML(g2, l_s, l_xt, -(l_yt+g_VirtualhTitolo));
                          else
                               UtilityGraphics.drawStringHTML(g2, l_s, l_xt+g_VirtualhTitolo, -(l_yt-heightLabel/2));
                          break;
                       }
                    } 
                    catch (Exception e) {}
                  }
                } 
                catch (Exception e)
                {
                   System.out.println(getClass().getName()+": "+e);
                }
            } // if (l_nc.Titolo!=null
           
            if (l_nc.TitoloAusiliario1!=null && !l_nc.TitoloAusiliario1.equals(""))
            {
               if (l_nc.ColoreTitolo!=null)
                   g2.setColor(l_nc.ColoreTitolo);

               try 
               {
                  int heightLabel = UtilityGraphics.getTextHeightHTML(g2, l_nc.TitoloAusiliario1);
                  int widthLabel =  UtilityGraphics.getTextWidth(g2, l_nc.TitoloAusiliario1);
                  int deX1 = 0;
                  int deX2 = 0;
                  if (l_nc.TitoloAusiliario2!=null && !l_nc.TitoloAusiliario2.equals(""))
                  {
                      int widthLabel2 = UtilityGraphics.getTextWidth(g2, l_nc.TitoloAusiliario2);
                      deX1 = (Math.max(widthLabel, widthLabel2)-widthLabel)/2;
                      deX2 = (Math.max(widthLabel, widthLabel2)-widthLabel2)/2;
                      widthLabel = Math.max(widthLabel, widthLabel2);
                  }
                  // Auxiliary titles anchor at the polynomial's value at Xmin.
                  l_FisX = l_nc.Xmin;
                  l_FisY = getCurva6GradoAt(i,l_FisX); // interpolazione
                  int l_xt = RemapFisicalX(l_nc.AsseX,l_FisX);
                  int l_yt = RemapFisicalY(l_nc.AsseY,l_FisY);
        
                  if (l_nc.TitoloAusiliario2!=null && !l_nc.TitoloAusiliario2.equals(""))
                  {
                     // The upper line sits a quarter label height above the anchor here, half a
                     // height for regular curves.
                     UtilityGraphics.drawStringHTML(g2, l_nc.TitoloAusiliario1, l_xt-widthLabel-g_VirtualhTitolo+deX1, -(l_yt+heightLabel/4));
                     UtilityGraphics.drawStringHTML(g2, l_nc.TitoloAusiliario2, l_xt-widthLabel-g_VirtualhTitolo+deX2, -(l_yt-heightLabel));
                  }
                  else
                  {
                     UtilityGraphics.drawStringHTML(g2, l_nc.TitoloAusiliario1, l_xt-widthLabel-g_VirtualhTitolo, -(l_yt-heightLabel/2));
                  }
               }
               catch (Exception e) {System.out.println(getClass().getName()+": "+e);}               
           }
        }
     }
     // setClip replaces the current clip, so the whole control is restored even after a hidden
     // last curve.
     g2.setClip(0, -g_VirtualControlHeight, g_VirtualControlWidth,g_VirtualControlHeight);  
     
   } // DrawCurve

   // Calcola la X fisica oltre la quale la curva di riferimento va tratteggiata
   private double CalcolaFisicalLimiteTratteggio()
   {
       // Overall X span from the first and last point of each regular curve and the limits of each
       // sixth-degree curve; it bounds the root search and serves as the fallback limit.
       double XMin=UtilityMath.HUGE_REAL;
       double XMax=-UtilityMath.HUGE_REAL;
       for (int i=0;i<elencoCurve.size();i++)
       {
          Curva l_nc = elencoCurve.get(i);
          if (l_nc.XP.length>0)
          {
                 if (XMin>l_nc.XP[0]) XMin=l_nc.XP[0];
                 if (XMax<l_nc.XP[0]) XMax=l_nc.XP[0];
                 int i_x1=l_nc.XP.length-1;
                 if (XMin>l_nc.XP[i_x1]) XMin=l_nc.XP[i_x1];
                 if (XMax<l_nc.XP[i_x1]) XMax=l_nc.XP[i_x1];
          }
       }
       for (int i=0;i<elencoCurve6Grado.size();i++)
       {
          Curva6Grado l_nc = elencoCurve6Grado.get(i);
          if (XMin>l_nc.Xmin) XMin=l_nc.Xmin;
          if (XMax<l_nc.Xmax) XMax=l_nc.Xmax;
       }
          
       // No split configured: the limit is the largest X, so nothing lies beyond it.
       if ( (g_IndexTratteggioCurva<0 && g_IndexTratteggioCurva6Grado<0) || g_IndexMemoTratteggio<0)
               return XMax;
       else
       {
          // The memo index is used without a bounds check, so it must refer to an existing memo.
          Memo l_nm = elencoMemo.get(g_IndexMemoTratteggio);
          if (g_IndexTratteggioCurva6Grado>=0)
          {
                Curva6Grado l_nc = elencoCurve6Grado.get(g_IndexTratteggioCurva6Grado);
                // A reference curve on a different Y axis than the memo cannot be compared with
                // its level.
                if (l_nc.AsseY!=l_nm.AsseY)
                   return XMax;
                else
                {
                     // Subtracting the memo y from A[0] turns the crossing into a root, which
                     // UtilityMath searches between XMin and XMax; the rising flag is read from
                     // the helper instance right after that call.
                     double[] l_Coefficenti = {0.0,0.0,0.0,0.0,0.0,0.0,0.0};
                     for (int i=0;i<7;i++)
                         l_Coefficenti[i]=l_nc.A[i];
                       // porto a quota zero la quota del MEMO
                     l_Coefficenti[0]-=l_nm.y;
                     // Determino l'intersezione con Quota()=0
                     double XZero= UtilityMath.CalcolaZeriPolinomio6Grado(l_Coefficenti,UtilityMath.EPS,XMin,XMax);
                     // determino se la curva sale o scende
                     g_CurvaTratteggioSale = UtilityMath.Polinomio6GradoCrescente;
                    return XZero;  
                }
          }
          else
          {
                // Rising if the first Y is below the middle Y; then the limit is the first X whose
                // Y reaches the memo level. Example: YP {1,3,7} with memo 5 stops at index 2, so
                // the limit is XP[2].
                Curva l_nc = elencoCurve.get(g_IndexTratteggioCurva);
                // determino se la curva sale o scende
                if (l_nc.YP[0]<l_nc.YP[l_nc.YP.length/2])
                {
                   g_CurvaTratteggioSale=true;
                   int i;
                   for (i=0;i<l_nc.YP.length && !(l_nm.y<=l_nc.YP[i]);i++)
                       ;
                   // No point reaches the level: fall back to the largest X.
                   if (i>= l_nc.YP.length)
                       return XMax;
                   return l_nc.XP[i];
                }
                else
                {
                   // Falling curve: the limit is the first X whose Y is at or below the memo
                   // level.
                   g_CurvaTratteggioSale=false;
                   int i;
                   for (i=0;i<l_nc.YP.length && !(l_nm.y>=l_nc.YP[i]);i++)
                       ;
                   if (i>= l_nc.YP.length)
                       return XMax;
                   return l_nc.XP[i];
                }
          }
        }
   }

   private double CalcolaCurva6Grado(double X,double[] A)
   {
        return CalcolaCurva6Grado(X, A[0], A[1],A[2],A[3],A[4],A[5],A[6]) ;
   }

   private double CalcolaCurva6Grado(double X, double A0,double A1,double A2,double A3,double A4,double A5,double A6)
   {
        return UtilityMath.Curva6GradoAt(A0,A1,A2,A3,A4,A5,A6,X);
   }

   //*********************************************************************************
   // setTitoloGrafico (...) 
   // in:   TitoloGrafico          Titolo di grafico              STRING
   //       TitoloGraficoSecondaRiga Titolo di grafico seconda riga (allineato in basso) STRING
   //       Colore                 Colore del grafico             Color
   //*********************************************************************************
   public void setTitoloGrafico(String TitoloGrafico, Color Colore)
   {
       // Keeps the current colour and clears the second row.
       setTitoloGrafico(TitoloGrafico,"",Colore);
   }

   public void setTitoloGrafico(String TitoloGrafico)
   {
       setTitoloGrafico(TitoloGrafico,"",null);
   }

   public void setTitoloGrafico(String TitoloGrafico,String TitoloGraficoSecondaRiga)
   {
       setTitoloGrafico(TitoloGrafico,TitoloGraficoSecondaRiga,null);
   }

	/**
	 * Imposta il testo del titolo del grafico e il colore (se nullo lascia quello vecchio).
	 * @param TitoloGrafico
	 * @param TitoloGraficoSecondaRiga
	 * @param Colore the Colore to set
	 */
	public void setTitoloGrafico(String TitoloGrafico, String TitoloGraficoSecondaRiga, Color Colore) {
		g_TitoloGrafico = TitoloGrafico;
		g_TitoloGraficoSecondaRiga = TitoloGraficoSecondaRiga;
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

	/**
	 * Enables the horizontal companion drawn by DrawMarker; it has effect only while g_HaveMarker
	 * is set.
	 */
	public void setHaveMarkerOrizontal(boolean HaveMarker) {
		g_HaveMarkerOrizontal = HaveMarker;
	}

	public boolean getHaveMarkerOrizontal() {
		return g_HaveMarkerOrizontal;
	}

	/**
	 * Switches DrawMarker from one horizontal line to a dot per curve.
	 */
	public void setHaveMarkerOrizontalSpecial(boolean HaveMarker) {
		g_isMarkerOrizontalSpecial = HaveMarker;
	}

	public boolean getHaveMarkerOrizontalSpecial() {
		return g_isMarkerOrizontalSpecial;
	}

	public void setIndexMarkerOrizontal(int IndexCurva) {
		g_IndexMarkerOrizontal = IndexCurva;
		// This overload assumes a sixth-degree curve.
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
		// Throws IndexOutOfBoundsException when no X axis exists.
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
		// Clamps the requested X into the axis range, e.g. 150 on 0-100 gives 100. An auto-ranged
		// axis first takes its maximum from the data (unrounded until the next render), and a
		// logarithmic one its minimum too; other axis types leave the marker unchanged.
		AsseX l_ax = elencoAssiX.get(indexAsseX);
		if (l_ax.Tipo == graficoXYTipiAssi.asseLINEARE) {
			if (l_ax.isAutoMax && l_ax.FisicalMin == 0) {
				l_ax.FisicalMax = cercaMaxX(indexAsseX);
			}
			if (FisicalMarkerX < l_ax.FisicalMin) {
				g_FisicalMarkerX = l_ax.FisicalMin;
			} else if (FisicalMarkerX > l_ax.FisicalMax) {
				g_FisicalMarkerX = l_ax.FisicalMax;
			} else {
				g_FisicalMarkerX = FisicalMarkerX;
			}
		} else if (l_ax.Tipo == graficoXYTipiAssi.asseLOGARITMICO) {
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
		// Sets the print divisor by integer division, e.g. width 2400 gives 25 and a 2400 by 1600
		// print canvas. Widths above 60000 give divisor 0, and the next print render then divides
		// by zero; 0 or negative widths are ignored.
		if (width > 0) {
			g_DivisoreBaseForPrint = 60000 / width;
		}
	}

	/**
	 * Calcola tutte le costanti necessarie al disegno del grafrico, in base al divisore passato.
	 * <p>Il divisore serve a riscalare le costanti.
	 * I parametri In input 'hardcoded' sono riferiti all'oggetto non riscalato.
	 */
	private void setCostanti(int divisore) {
		// Derives every virtual constant from the divisor. With 50 the canvas is 1200 by 800,
		// g_Virtual120 120, left margin 100, base bottom margin 80 and title gap 10; the solid
		// strokes keep fixed widths because the finished image is scaled.
		g_Divisore = divisore;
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

		// Dash lengths at divisor 50: memo 40 on, 10 off; grid 8; marker 4 and 2; curve 10 and 10;
		// dash-dot 30, 4, 6, 4.
		g_TrattoMemo = new float[2];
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

		// Dashed stroke widths are divided too: 1.8 for memo and grid, 2.0 for marker and curves
		// at divisor 50.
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
		// On the screen canvas the factor is 800/500 = 1.6, so font10 is 16 and font15 is 24.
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
		// The component's size at the moment of rendering, reused for the final scaling.
		Dimension l_dscreengc2 = getSize();
		//Limito il rapporto minimo tra altezza e larghezza 1:2
		if (l_dscreengc2.width > l_dscreengc2.height * 2) {
			// Keeps the width at most twice the height by shrinking the component itself, e.g.
			// 1000 by 300 becomes 600 by 300.
			l_dscreengc2.width = l_dscreengc2.height * 2;
			setSize(l_dscreengc2);
		}

		// area grafica
		if (!printBuffer) {
			//Setto le costanti e gli extrascreen
			setCostanti(g_DivisoreBase);
			// Records the real size so g_ScalaX and g_ScalaY map the virtual canvas onto it.
			g_GraphicalControlWidth = l_dscreengc2.width;
			g_GraphicalControlHeight = l_dscreengc2.height;
			screengc2 = (Graphics2D) g;
			// create double buffers graphics
			try {
				// The screen canvas size depends only on the fixed divisor, so the buffer is
				// normally created once and reused.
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
			// Print renders at scale 1: the output image is the virtual canvas itself.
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
		// Clears the whole canvas to the background colour before any drawing.
		g2.clearRect(0, 0, g_VirtualControlWidth, g_VirtualControlHeight);
		if (g_imgSfondo != null) {
			g2.drawImage(g_imgSfondo, 0, 0, g_VirtualControlWidth, g_VirtualControlHeight, null);
		}
		// Virtual-to-component factors, e.g. 600 by 400 pixels over 1200 by 800 gives 0.5 and 0.5.
		g_ScalaX = ((double) g_GraphicalControlWidth) / ((double) g_VirtualControlWidth);
		g_ScalaY = ((double) g_GraphicalControlHeight) / ((double) g_VirtualControlHeight);
		//Per ogni scala Y ricalcolo le scale
		for (int i = 0; i < elencoAssiY.size(); i++) {
			// Provisional scale for each Y axis: setCostanti has just reset g_VirtualoffsetY0 to
			// 0, so the full height above the base margin is used; DrawAssiY recomputes the scale
			// with the final offset for each axis it draws.
			AsseY l_na = elencoAssiY.get(i);
			l_na.FisicalScala = (g_VirtualControlHeight - g_VirtualoffsetY0 - g_VirtualoffsetY0Base) / (l_na.FisicalMax - l_na.FisicalMin);
			l_na.FisicalScala = (l_na.FisicalScala * l_na.Percentuale) / 100d;
			elencoAssiY.set(i, l_na);
		}
		//sposto l'origine in basso a sinistra: i disegni usano coordinate y negative
		g2.translate(0, g_VirtualControlHeight - 1);
		// Rendering hints come from UtilityGraphics.
		UtilityGraphics.initRenderingHint(g2);


		// offset tra l'asse delle X e l'inizio del grafico
		//calcolo l'offset in basso in base al numero di assi X
		if (elencoAssiX.size() <= 1) {
			// With several X axes, each extra axis takes one more base margin below the plot.
			g_VirtualoffsetY0 = g_VirtualoffsetY0Base;
		} else {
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
			// Up to two visible Y axes fit in a right margin equal to the left; each further axis
			// adds one left margin.
			g_VirtualoffsetX0Right = g_VirtualoffsetX0Left;
		} else {
			g_VirtualoffsetX0Right = g_VirtualoffsetX0Left * (nAssiYVisualizzati - 1);
		}
		// Draw the title
		DrawTitolo(g2);

		// Standard mode draws axes first because DrawAssiX and DrawAssiY store the scales and
		// VirtualZero the later steps read; DrawCurve precedes DrawMarker because it sets the
		// horizontal marker's Y.
		if (tipoGrafico == tipoGraficoStandard) {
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
		} else if (tipoGrafico == tipoGraficoIstogramma && elencoAssiX.size() == 1) {
			// Histogram mode needs exactly one X axis; with any other count only the title and the
			// overlays below are drawn.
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
		// Releases the buffer's Graphics; the caller's Graphics is not disposed.
		g.dispose();

		if (!printBuffer) {
			//modalità a video

			//creo l'immagine solo quando serve
			if (immagine == null || immagine.getWidth() != g_buffer.getWidth(null) || immagine.getHeight() != g_buffer.getHeight(null)) {
				// The screen image is reallocated only when the buffer size changes, then refilled
				// with a copy of the buffer.
				immagine = new BufferedImage(g_buffer.getWidth(null), g_buffer.getHeight(null), BufferedImage.TYPE_INT_RGB);
			}
			Graphics big = immagine.getGraphics();
			big.drawImage(g_buffer, 0, 0, null);
			big.dispose();

			int dx = 0;
			int dy = 0;
			AffineTransform at = null;
			// Stretch mode scales X and Y separately.
			if (statchImage) {
				at = AffineTransform.getScaleInstance(g_ScalaX, g_ScalaY);
			} else {
				// Aspect-preserving mode: a component of 800 by 400 gives factors 0.667 and 0.5,
				// so scale 0.5, a 600 by 400 image and dx 100, dy 0; the margin is filled with the
				// background first.
				double scala = Math.min(g_ScalaX, g_ScalaY);
				dx = (int) (l_dscreengc2.width - (immagine.getWidth() * scala)) / 2;
				dy = (int) (l_dscreengc2.height - (immagine.getHeight() * scala)) / 2;
				at = AffineTransform.getScaleInstance(scala, scala);
				//erase background
				screengc2.setColor(g_ColoreSfondo);
				screengc2.fillRect(0, 0, l_dscreengc2.width, l_dscreengc2.height);
			}
			// Bilinear interpolation smooths the resampled image.
			AffineTransformOp aop = new AffineTransformOp(at, AffineTransformOp.TYPE_BILINEAR);
			screengc2.drawImage(immagine, aop, dx, dy);
		} else {
			//modalità a stampante

			//creo l'immagine solo quando serve
			if (immagineForPrint == null || immagineForPrint.getWidth() != g_bufferForPrint.getWidth(null) || immagineForPrint.getHeight() != g_bufferForPrint.getHeight(null)) {
				// The print image is likewise reallocated only when its size changes.
				immagineForPrint = new BufferedImage(g_bufferForPrint.getWidth(null), g_bufferForPrint.getHeight(null), BufferedImage.TYPE_INT_RGB);
			}
			Graphics big = immagineForPrint.getGraphics();
			big.drawImage(g_bufferForPrint, 0, 0, null);
			big.dispose();
		}

	}

	/**
	 * Frame of four lines inset by the multiplier from the canvas edge, drawn after everything
	 * else with the clip reset to the full canvas.
	 */
	private void DrawCornice(Graphics2D g2) {
		if (cornice == null) {
			return;
		}
		// Integer multiplier, at least 1: 250 gives 2 and a stroke of 4.0.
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
		g2.setClip(0, -g_VirtualControlHeight, g_VirtualControlWidth, g_VirtualControlHeight);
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
		// Translucent red wash over the whole canvas and a large label near the bottom-right
		// corner.
		String onlyForDebug = "for debug only";
		g2.setClip(0, -g_VirtualControlHeight, g_VirtualControlWidth, g_VirtualControlHeight);
		g2.setColor(new Color(255, 0, 0, 32));
		g2.fillRect(0, -g_VirtualControlHeight, g_VirtualControlWidth, g_VirtualControlHeight);
		g2.setColor(new Color(255, 0, 0, 64));
		g2.setStroke(g_StrokeScritte);
		g2.setFont(condizionaFont(2.4f, font40, g_ScalaY));
		UtilityGraphics.drawStringHTML(g2, onlyForDebug, g_VirtualControlWidth - UtilityGraphics.getTextWidthHTML(g2, onlyForDebug) - (g_Virtual120 / 2), -UtilityGraphics.getTextHeightHTML(g2, onlyForDebug));
	}

	//****************************************************************
	//manipolazione dei dati
	//****************************************************************
	public void addInfoMouse(int x, int y, String[] label) {
		//creo finestra sovrapposta con le info
		if (immagine == null || immagine.getWidth() != g_buffer.getWidth(null) || immagine.getHeight() != g_buffer.getHeight(null)) {
			// Requires a previous screen paint, since it copies g_buffer; refreshes the screen
			// image from it before adding the panel.
			immagine= new BufferedImage(g_buffer.getWidth(null), g_buffer.getHeight(null), BufferedImage.TYPE_INT_RGB);
		}
		Graphics2D g2i = (Graphics2D)(immagine.getGraphics());
		g2i.drawImage(g_buffer,0,0,null);
		// Pointer coordinates converted to virtual units.
		x = (int)(x / g_ScalaX);
		y = (int)(y / g_ScalaY);
		pannelloInfo.centrato = false;
		pannelloInfo.label = label;
		g2i.setFont(condizionaFont(1.4f, font11, g_ScalaY));
		// Index -1 selects pannelloInfo and -y is passed, so the box ends up with its bottom-left
		// corner at the pointer.
		DrawSingoloPannello(g2i, -1, x, -y);

		AffineTransform at = AffineTransform.getScaleInstance(g_ScalaX, g_ScalaY);
		AffineTransformOp aop = new AffineTransformOp(at, AffineTransformOp.TYPE_BILINEAR);

		// Draws straight onto the component outside the paint cycle; the next repaint replaces it
		// with the plain chart.
		Graphics2D g2 = (Graphics2D)(getGraphics());
		g2.drawImage(immagine, aop, 0,0);
	}

	//****************************************************************
	//Overridable methods
	//****************************************************************
	public void paintComponent(Graphics g) {
		// Swing painting always uses the screen path.
		disegnaGrafico(g, false);
	}

	//****************************************************************
	//Draw methods
	//****************************************************************
	private void DrawPannelli(Graphics2D g2) {
		// Counts panels per corner, then lays out each corner's panels side by side from the
		// corner inward, DrawSingoloPannello returning the x for the next one.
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
			// Top edge just inside the plot: the added base margins cancel those in
			// g_VirtualoffsetY0 for extra X axes, so with one or two axes it is 708 on the screen
			// canvas.
			l_VirtualoffsetY0 = g_VirtualControlHeight - g_VirtualoffsetY0 - g_Virtual120/10 + g_VirtualoffsetY0Base * (elencoAssiX.size() - 1);

			for (int i = 0; i < elencoPannelli.size(); i++) {
				if (elencoPannelli.get(i).quadrante == 0) {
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
			// Bottom edge 12 units above the plot floor on the screen canvas.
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

	/**
	 * Sizes the box from the widest and tallest label, with rows 1.5 times the tallest and a
	 * 12-unit pad on screen. Example: labels up to 100 wide and 20 tall give rows of 30, a width
	 * of 124 and, for two labels, a height of 75.
	 */
	private int DrawSingoloPannello(Graphics2D g2, int index, int virtualX, int virtualY) {
		Pannello l_p = null;

		if (index == -1) l_p = pannelloInfo;
		else l_p = elencoPannelli.get(index);

		int widthPannello = 0;
		int heightPannello = 0;
		for (int l = 0; l < l_p.label.length; l++) {
			Dimension d = UtilityGraphics.getTextDimensionHTML(g2, l_p.label[l]);
			int widthLabel = d.width;
			int heightLabel = d.height;
			if (widthLabel > widthPannello) widthPannello = widthLabel;
			if (heightLabel > heightPannello) heightPannello = heightLabel;
		}
		int widthLabel = widthPannello;
		int heightLabel = heightPannello;
		heightLabel = heightLabel * 3 / 2;
		widthLabel += g_Virtual120/10;

		widthPannello = g_Virtual120/10 + widthLabel;
		heightPannello = heightLabel * (l_p.label.length) + heightLabel/2;

		// Right-hand corners grow leftward from x; bottom corners grow upward from y, so y is
		// moved to the box top.
		if (l_p.quadrante == 0 || l_p.quadrante == 3) virtualX -= widthPannello;
		if (l_p.quadrante == 2 || l_p.quadrante == 3) virtualY += heightPannello;
		// The mouse panel is raised by its height so its bottom sits at the given y.
		if (index == -1) virtualY += heightPannello;

		g2.setColor(g_ColoreSfondo);
		g2.fillRect(virtualX, -virtualY, widthPannello, heightPannello);
		g2.setColor(Color.BLACK);
		g2.setStroke(g_StrokeCurve);
		g2.drawRect(virtualX, -virtualY, widthPannello, heightPannello);

		g2.setStroke(g_StrokeScritte);
		// First baseline one row below the top.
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

		// Next anchor: a gap further left for right-hand corners, or past this box plus a gap for
		// left-hand corners.
		if (l_p.quadrante == 0 || l_p.quadrante == 3) virtualX -= g_Virtual120/10;
		if (l_p.quadrante == 1 || l_p.quadrante == 2) virtualX = virtualX + widthPannello + g_Virtual120/10;

		return virtualX;
	}

	/**
	 * Box of manual legend rows, each a line sample in the chosen curve's colour and stroke
	 * followed by its text.
	 */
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
			// Only non-empty strings set the height, so a legend whose entries all lack text is
			// not drawn.
			if (heightLabel <= 0) return;
			heightLabel = heightLabel * 3 / 2;
			widthLabel += g_Virtual120/10;
			int l_VirtualLenTratto = g_Virtual120 * percentualeTrattoLegenda / 100;
			l_VirtualWidth = l_VirtualLenTratto + widthLabel;
			// Box height is rows plus one, times 1.5 times the text height.
			l_VirtualHeight = heightLabel * (nTolaleCurve+1);

			// This value is replaced below by the quadrant-specific y.
			l_VirtualoffsetY0 += l_VirtualHeight;

			// Quadrants 1 and 2 sit at the left, 0 and 3 at the right; 0 and 1 at the top, 2 and 3
			// at the bottom.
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

			// First baseline 1.5 rows below the box top.
			int yLabel = l_VirtualoffsetY0-heightLabel/2-heightLabel;
			for (int i = 0; i < elencoLegendaManuale.size(); i++) {
				LegendaManuale l_l = elencoLegendaManuale.get(i);

				if (l_l.TipoCurva == 0) {
					// The colour is set only for a valid index; -1 entries inherit the previous
					// colour.
					if (l_l.IndexCurva >= 0) g2.setColor(elencoCurve.get(l_l.IndexCurva).Colore);
					g2.setStroke(g_StrokeScritte);
					if (l_l.Stringa != null && !l_l.Stringa.equals("")) UtilityGraphics.drawStringHTML(g2, l_l.Stringa, l_VirtualoffsetX0 + l_VirtualLenTratto, -yLabel);
					if (l_l.IndexCurva >= 0) {
						setStrokeCurve(g2, elencoCurve.get(l_l.IndexCurva));
						// Line sample a third of a row above the baseline, inset by 12 units at
						// both ends on screen.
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

	/**
	 * Automatic legend: the box is sized from titled curves of both kinds; untitled curves take no
	 * row.
	 */
	private void DrawLegenda(Graphics2D g2) {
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
			// Recounted as titled curves only.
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
			// Regular curves are listed above sixth-degree ones. yLabel advances only for titled
			// curves.
			for (int i = 0; i < elencoCurve.size(); i++) {
				g2.setColor(elencoCurve.get(i).Colore);
				g2.setStroke(g_StrokeScritte);
				if (elencoCurve.get(i).Titolo != null && !elencoCurve.get(i).Titolo.equals("")) {
					UtilityGraphics.drawStringHTML(g2, elencoCurve.get(i).Titolo, l_VirtualoffsetX0 + l_VirtualLenTratto, -yLabel);
					setStrokeCurve(g2, elencoCurve.get(i));
					g2.drawLine(l_VirtualoffsetX0 + g_Virtual120/10, -yLabel-heightLabel/3, l_VirtualoffsetX0 + l_VirtualLenTratto - g_Virtual120/10, -yLabel-heightLabel/3);
					yLabel -= heightLabel;
				}
			}
			for (int i = 0; i < elencoCurve6Grado.size(); i++) {
				g2.setColor(elencoCurve6Grado.get(i).Colore);
				g2.setStroke(g_StrokeScritte);
				if (elencoCurve6Grado.get(i).Titolo != null && !elencoCurve6Grado.get(i).Titolo.equals("")) {
					UtilityGraphics.drawStringHTML(g2, elencoCurve6Grado.get(i).Titolo, l_VirtualoffsetX0 + l_VirtualLenTratto, -yLabel);
					setStrokeCurve(g2, elencoCurve6Grado.get(i));
					g2.drawLine(l_VirtualoffsetX0 + g_Virtual120/10, -yLabel-heightLabel/3, l_VirtualoffsetX0 + l_VirtualLenTratto - g_Virtual120/10, -yLabel-heightLabel/3);
					yLabel -= heightLabel;
				}
			}
		}
	}

	/**
	 * Memos are clipped to the plot area and span its full width; the text sits just above the
	 * line near its left end.
	 */
	private void DrawMemo(Graphics2D g2) {
		g2.clipRect(g_VirtualoffsetX0Left , - (g_VirtualControlHeight - g_VirtualoffsetY0Base), g_VirtualControlWidth - g_VirtualoffsetX0Right - g_VirtualoffsetX0Left, g_VirtualControlHeight - g_VirtualoffsetY0 - g_VirtualoffsetY0Base);
		g2.setStroke(g_StrokeTrattoMemo);
		for (int i = 0; i < elencoMemo.size(); i++) {
			Memo l_nm = elencoMemo.get(i);
			if (l_nm.visible) {
				int l_y = RemapFisicalY(l_nm.AsseY, l_nm.y);
				g2.setColor(l_nm.Colore);
				g2.drawLine(g_VirtualoffsetX0Left, -l_y, g_VirtualControlWidth - g_VirtualoffsetX0Right, -l_y);
				if (!l_nm.Testo.equals("")) {
					g2.setFont(condizionaFont(1.8f, font12, g_ScalaY));
					// The text height sets how far above the line the text goes.
					int l_SH = UtilityGraphics.getTextHeightHTML(g2, "0.0");
					g2.setStroke(g_StrokeScritte);
					UtilityGraphics.drawStringHTML(g2, l_nm.Testo, g_VirtualoffsetX0Left + g_Virtual120/10, -(l_y + l_SH/2));
				}
			}
		}

		// Restores the full-canvas clip.
		g2.setClip(0,-g_VirtualControlHeight, g_VirtualControlWidth, g_VirtualControlHeight);
	}

  /**
   * Draws each visible Y axis and writes its layout back into the AsseY: band position
   * (VirtualZero), scale, log step, auto-range results and last tick value. Axis 0 goes on the
   * left edge of the plot; later visible axes stack from the right.
   */
  private void DrawAssiY(Graphics2D g2){
    double l_FisicalMinY;
    double l_FisicalMaxY;
    double l_FisicalStepY;
    double l_FisicalMaxYBase;
    double l_FisicalScala;
    int l_minXLabel;
    int l_maxLabelWidth;
    int l_NStep;
    int l_Decimali;
    double l_VirtualStep;
    int l_VirtualStep20;
    int l_VirtualStep30;
    int l_VirtualStep40;
    int l_VirtualStep50;
    int l_VirtualStep60;
    int l_VirtualStep70;
    int l_VirtualStep80;
    int l_VirtualStep90;
    double l_MinYLog;
    double l_MaxYLog;
    String l_Stringa;
    double l_NewMax;
    int l_MinPY;
    int l_MaxPY;
    int n;
    int i;
    int l_salto;
    int l_Potenza;
    int l_TitoloX0;
    int l_TitoloWidth;
    int l_TitoloHeight;
    String l_TitoloYstr;
    //variabili per multi asse
    int nAsseDisegnato = -1;
    int l_VirtualLunghezzaY;
    int l_LocaloffsetX0Right;
    //FINE variabili per multi asse

    int i_temp = 0;
    int ii_temp = 0;
    
    //Aggiorno i parametri dell'asse durante il disegno
    AsseY l_na;        
    int l_TH;
    
    for (n = 0; n < elencoAssiY.size(); n++) { 
      l_na = elencoAssiY.get(n);
      if (!l_na.Hided){
        nAsseDisegnato++;
        // Axis length in virtual units, e.g. a 640-unit plot at 50% gives 320.
        l_VirtualLunghezzaY = ((g_VirtualControlHeight - g_VirtualoffsetY0 - g_VirtualoffsetY0Base) * l_na.Percentuale) / 100;          
        if (!l_na.Botton){
          // Top-anchored band: 50% with offset 10 starts 40% up, 256 units on a 640 plot; offset 0
          // starts at 50%, filling the upper half.
          if (l_na.Percentuale + l_na.Offset <= 100  && l_na.Offset != 0){
            l_na.VirtualZero = ((g_VirtualControlHeight - g_VirtualoffsetY0 - g_VirtualoffsetY0Base) * (100 - l_na.Percentuale - l_na.Offset)) / 100;   
          }else{
            l_na.VirtualZero = ((g_VirtualControlHeight - g_VirtualoffsetY0 - g_VirtualoffsetY0Base) * (100 - l_na.Percentuale)) / 100;   
          }
        }else{
          // Bottom-anchored band: offset 20 raises it 128 units on a 640 plot; without offset it
          // starts at the X axis.
          if (l_na.Percentuale + l_na.Offset <= 100  && l_na.Offset != 0){
            l_na.VirtualZero = ((g_VirtualControlHeight - g_VirtualoffsetY0 - g_VirtualoffsetY0Base) * l_na.Offset) / 100;                 
          }else{
            l_na.VirtualZero = 0;            
          }            
        }
        // Distance of this axis from the right edge: with two visible axes the second sits 100
        // from the right; with three, the second at 200 and the third at 100.
        l_LocaloffsetX0Right = g_VirtualoffsetX0Left  * (nAssiYVisualizzati - nAsseDisegnato);
          //Asse Y        
      
          l_minXLabel = 32000;
          // Sentinel above any virtual x, lowered to the leftmost label x for vertical title
          // placement.
          l_maxLabelWidth = 0;
          //modifico il font se disegno un istogramma
          if (tipoGrafico == tipoGraficoIstogramma){
            //modifico il font delle tacche y
            Istogramma l_isto = elencoIstogrammi.isEmpty() ? null : elencoIstogrammi.get(0);
            // Histogram mode uses the first series' label size for the Y ticks too.
            fontBarreIstogrammi = (l_isto == null) ? 0f : (float)l_isto.altezzaFontBarre;
            if (fontBarreIstogrammi <= 0) fontBarreIstogrammi = font15;
            g2.setFont(condizionaFont((float)1.8, fontBarreIstogrammi, g_ScalaY));
            
          }else{
            g2.setFont(condizionaFont((float)1.8, font10, g_ScalaY));    
          }
                    
          if (l_na.Tipo == graficoXYTipiAssi.asseLINEARE){
            l_FisicalMaxY = l_na.FisicalMax;
            l_FisicalMaxYBase = l_na.FisicalMaxBase;
            l_FisicalMinY = l_na.FisicalMin;
            l_FisicalStepY = l_na.FisicalStep;
            // Invalid ranges or a non-positive step skip the axis; FisicalStep starts at 10, so a
            // new axis passes.
            if (l_FisicalMaxY < l_FisicalMinY || l_FisicalStepY <= 0) continue;
            //Scrivo Asse Y e tacche
            this.SettaColore("nero" , g2);            
            g2.setStroke(g_StrokeAssi);                    
            
            // Auto range: the maximum comes from data times maggiorazioneAutoSize, rounded up, and
            // the tick count from RicalcolaTaccheAsse. Example: a data maximum of 87 with 1.05
            // gives 91.35, rounded to 100, giving 10 ticks 10 apart.
            if (l_na.isAutoMax && l_na.FisicalMin == 0 && tipoGrafico != tipoGraficoIstogramma){
              l_NewMax = l_na.FisicalMax;
              l_FisicalMaxY = cercaMaxY(n);
              // No data yields a negative search result; the previous maximum is kept if above the
              // minimum, otherwise the axis is skipped.
              if (l_FisicalMaxY <= 0){
                if (l_NewMax > l_na.FisicalMin){
                  l_FisicalMaxY = l_NewMax;
                }else{
                  continue;
                }
              }
               
              l_FisicalMaxY = arrotondaMaxFisicalAsse(l_FisicalMaxY);
              l_na.NTacche = RicalcolaTaccheAsse(l_FisicalMaxY);
          
              l_FisicalStepY = (l_FisicalMaxY) / l_na.NTacche;
              l_NStep = l_na.NTacche;
            
              l_na.FisicalMax = l_FisicalMaxY;
              l_na.FisicalStep = l_FisicalStepY; 
              // Scale from the maximum alone, valid because this branch requires FisicalMin 0.
              l_FisicalScala = (g_VirtualControlHeight - g_VirtualoffsetY0 - g_VirtualoffsetY0Base) / l_FisicalMaxY;
              l_FisicalScala = l_FisicalScala * l_na.Percentuale / 100d;
                
              l_na.FisicalScala = l_FisicalScala;
          
              elencoAssiY.set(n, l_na);
              
            }else{
              //non devo autocalcolare il MAX
              if (l_na.NTacche <= 0) l_na.NTacche = 10; //Default
              
              // Fixed range split into NTacche intervals, e.g. 0-50 with 5 gives step 10.
              l_FisicalStepY = (l_FisicalMaxY - l_FisicalMinY) / l_na.NTacche;
              l_NStep = (int)((l_FisicalMaxY - l_FisicalMinY) / l_FisicalStepY);
              l_FisicalScala = (g_VirtualControlHeight - g_VirtualoffsetY0 - g_VirtualoffsetY0Base) / (l_na.FisicalMax - l_na.FisicalMin);
              l_FisicalScala = l_FisicalScala  * l_na.Percentuale / 100d;
                
              l_na.FisicalScala = l_FisicalScala;
          
              elencoAssiY.set(n, l_na);
            }
            
            if (l_NStep <= 0) continue;
            //Disegno l'asse
            if (n == 0){
              // Axis 0 on the left margin, other axes at their right-side x.
              g2.drawLine(g_VirtualoffsetX0Left, - (g_VirtualoffsetY0 + l_na.VirtualZero), g_VirtualoffsetX0Left, - (l_VirtualLunghezzaY + g_VirtualoffsetY0 + l_na.VirtualZero));      
            }else{
              g2.drawLine(g_VirtualControlWidth - l_LocaloffsetX0Right, - (g_VirtualoffsetY0 + l_na.VirtualZero), g_VirtualControlWidth - l_LocaloffsetX0Right, - (l_VirtualLunghezzaY + g_VirtualoffsetY0 + l_na.VirtualZero));      
            }
            
            // Virtual distance between ticks, e.g. step 10 over range 100 on a 640-unit axis gives
            // 64.
            l_VirtualStep = (l_FisicalStepY * l_VirtualLunghezzaY) / (l_FisicalMaxY - l_FisicalMinY);
            
            //Disegno le tacche sull'asse Y
            g2.setStroke(g_StrokeTacche);   
            g2.setColor(Color.BLACK);
            if (n == 0){
              // Left ticks extend 12 units out from the axis, right ticks 12 units to the right.
              i_temp = g_VirtualoffsetX0Left - g_Virtual120 / 10;  
            }else{
              i_temp = g_VirtualControlWidth - l_LocaloffsetX0Right;  
            }
            
            for (i = 0; i <= l_NStep; i++){
              ii_temp = (int)(l_VirtualStep * (i));                  
              g2.setStroke(g_StrokeTacche); 
              
              if (n == 0){
                g2.drawLine(i_temp, - (g_VirtualoffsetY0 + ii_temp + l_na.VirtualZero), g_VirtualoffsetX0Left, - (g_VirtualoffsetY0 + ii_temp + l_na.VirtualZero));
              }else{
                g2.drawLine(i_temp, - (g_VirtualoffsetY0 + ii_temp + l_na.VirtualZero), g_VirtualControlWidth - l_LocaloffsetX0Right + g_Virtual120 / 10, - (g_VirtualoffsetY0 + ii_temp + l_na.VirtualZero));
              }
              
              //Grigliata
              if (g_HaveGrid && (n == 0 || (l_na.HaveGrid && i > 0)) && i > 0){
                // Grid lines for axis 0, or for axes with their own HaveGrid, skipping the bottom
                // tick that lies on the X axis.
                g2.setStroke(g_StrokeTrattoGriglia);
                g2.setColor(Color.GRAY);
                g2.drawLine(g_VirtualoffsetX0Left, - (g_VirtualoffsetY0 + ii_temp + l_na.VirtualZero), g_VirtualControlWidth - g_VirtualoffsetX0Right, - (g_VirtualoffsetY0 + ii_temp + l_na.VirtualZero));
                g2.setStroke(g_StrokeTacche);
                g2.setColor(Color.BLACK);
              }
              //Fine Grigliata
            }
            this.SettaColore("blu", g2);
            l_TH = UtilityGraphics.getTextHeightHTML(g2,"00");
            
            g2.setStroke(g_StrokeScritte);   
            
            //Disegno i valori sulla scala Y
            i_temp = g_VirtualoffsetY0 - (l_TH / 2) + l_na.VirtualZero;
            // Label centre aligned with the tick: half the text height below.
            double valore=0D;
            for (i = 0; i <= l_NStep; i++){
              ii_temp = (int)(l_VirtualStep * (i)); 
              // Decimals follow the step, e.g. step 2.5 shows one decimal, 0.05 two.
              l_Decimali = calcolaDecimali(l_FisicalStepY);
              g_fmtDouble.setMaximumFractionDigits(l_Decimali);
              g_fmtDouble.setMinimumFractionDigits(l_Decimali);
              
              valore = l_FisicalMinY + l_FisicalStepY * (i);
              l_Stringa = g_fmtDouble.format(valore);
             
              if (n == 0){
                // Left labels end 24 units before the axis; the leftmost start is kept for the
                // vertical title.
                if (l_minXLabel > g_VirtualoffsetX0Left - (2 * g_Virtual120 / 10) - UtilityGraphics.getTextWidthHTML(g2, l_Stringa)){
                  l_minXLabel = g_VirtualoffsetX0Left - (2 * g_Virtual120 / 10) - UtilityGraphics.getTextWidthHTML(g2, l_Stringa);
                } 
                UtilityGraphics.drawStringHTML(g2, l_Stringa, g_VirtualoffsetX0Left - (2 * g_Virtual120 / 10) - UtilityGraphics.getTextWidthHTML(g2, l_Stringa), -(i_temp + ii_temp));
              }else{
                // Right labels start 24 units after the axis; the widest extent is kept for the
                // vertical title.
                if (l_maxLabelWidth < (2 * g_Virtual120 / 10) + UtilityGraphics.getTextWidthHTML(g2, l_Stringa)){
                  l_maxLabelWidth = (2 * g_Virtual120 / 10) + UtilityGraphics.getTextWidthHTML(g2, l_Stringa);
                } 
                UtilityGraphics.drawStringHTML(g2, l_Stringa, g_VirtualControlWidth - l_LocaloffsetX0Right +(2 * g_Virtual120 / 10) , -(i_temp + ii_temp));
              } 
            }
            
            // Last label value, the top tick, stored for DrawBande.
            l_na.valoreMaxTacche = valore;       
          }else if (l_na.Tipo == graficoXYTipiAssi.asseLOGARITMICO){
            //Logaritmico
            if (l_na.isAutoMax && l_na.FisicalMin == 0){
              // Auto range for log: maximum and minimum from the data; a non-positive minimum
              // becomes maximum / 10000, e.g. 10 for a 100000 maximum.
              l_NewMax = l_na.FisicalMax;
              l_na.FisicalMax = cercaMaxY(n);
              if (l_na.FisicalMax <= 0){
                if (l_NewMax > 0){
                  l_na.FisicalMax = l_NewMax;
                }else{
                  continue;
                }
              }   
              l_na.FisicalMin = cercaMinY(n);
              if (l_na.FisicalMin <= 0){
                l_na.FisicalMin = l_na.FisicalMax / 10000d;  //esempio tacchina da 10 Hz a 100kHz
              }
            } 
            //Scrivo Asse Y e tacche
            if (l_na.FisicalMin <= 0) continue;
            // From here FisicalMin is positive, so the logarithms below are finite.
            this.SettaColore("nero" , g2);
            g2.setStroke(g_StrokeAssi);                    
            
            //log in base 10        
            l_MinYLog = Math.log10(l_na.FisicalMin);
            l_MaxYLog = Math.log10(l_na.FisicalMax);
            
            // Floor of the minimum exponent, e.g. 30 gives 1 and 0.03 gives -2.
            if (l_MinYLog == (int)l_MinYLog){
              l_MinPY = (int)l_MinYLog;
            }else{
              if (l_MinYLog >= 0){
                l_MinPY = (int)l_MinYLog;
              }else{
                l_MinPY = (int)l_MinYLog - 1;
              }
            }
          
            // Ceiling of the maximum exponent, e.g. 20000 gives 5 and 0.3 gives 0.
            if (l_MaxYLog == (int)l_MaxYLog){
              l_MaxPY = (int)l_MaxYLog;
            }else{
              if (l_MaxYLog < 0){
                l_MaxPY = (int)l_MaxYLog;
              }else{
                l_MaxPY = (int)l_MaxYLog + 1;
              }
            }
          
            // Number of decades, e.g. exponents 1 to 5 give 4.
            l_NStep = l_MaxPY - l_MinPY;
            
            if (l_NStep <= 0) continue;
            
            if (n == 0){
              g2.drawLine(g_VirtualoffsetX0Left, - (g_VirtualoffsetY0 + l_na.VirtualZero), g_VirtualoffsetX0Left, - (l_VirtualLunghezzaY + g_VirtualoffsetY0 + l_na.VirtualZero));      
            }else{
              g2.drawLine(g_VirtualControlWidth - l_LocaloffsetX0Right, - (g_VirtualoffsetY0 + l_na.VirtualZero), g_VirtualControlWidth - l_LocaloffsetX0Right, - (l_VirtualLunghezzaY + g_VirtualoffsetY0 + l_na.VirtualZero));      
            }
            
            //Step Lineare
            l_VirtualStep = l_VirtualLunghezzaY / l_NStep;
            
            //SALVO I DATI PER LE CURVE SUCCESSIVE
            l_na.PotenzeMinimaLogaritmico = l_MinPY;
            // Truncated to int and read by RemapFisicalY, so values land on the drawn ticks; e.g.
            // 640 units over 4 decades gives 160.
            l_na.StepYLogaritmico = (int)l_VirtualStep;
            //Tacche grandi sull'asse Y ogni l_salto potenze di 10
            l_salto = 0;
            
            // With more than five decades, major ticks skip decades: 7 gives round(1.9) = 2, 12
            // gives round(2.9) = 3.
            if (l_NStep > 5){
              l_salto = (int)Math.round((((double)l_NStep / 5d)) + 0.5);
            }
            
            if (l_salto <= 0) l_salto = 1;
            // Offsets of the 2 to 9 multiples within a jump, e.g. log10(2) times 160 is 48 with a
            // jump of 1.
            l_VirtualStep20 = (int)(l_VirtualStep  * Math.log10(2d * l_salto));
            l_VirtualStep30 = (int)(l_VirtualStep  * Math.log10(3d * l_salto));
            l_VirtualStep40 = (int)(l_VirtualStep  * Math.log10(4d * l_salto));
            l_VirtualStep50 = (int)(l_VirtualStep  * Math.log10(5d * l_salto));
            l_VirtualStep60 = (int)(l_VirtualStep  * Math.log10(6d * l_salto));
            l_VirtualStep70 = (int)(l_VirtualStep  * Math.log10(7d * l_salto));
            l_VirtualStep80 = (int)(l_VirtualStep  * Math.log10(8d * l_salto));
            l_VirtualStep90 = (int)(l_VirtualStep  * Math.log10(9d * l_salto));
          
            //Ora ogni tacca grande di salto disegno anche quella piccola nel consono step logaritmico effettuato    
            g2.setStroke(g_StrokeTacche);   
            g2.setColor(Color.BLACK);
            // Major ticks at each jump, with minor ticks at 2 and 5 times the decade except after
            // the top one.
            for (i = 0; i <= l_NStep; i += l_salto){
              //Disegno tacca s ogni 10 di Y: potenze di 10
              ii_temp = (int)(l_VirtualStep * (i));
              
              if (n == 0){
                g2.drawLine(g_VirtualoffsetX0Left - (g_Virtual120 / 10), - (g_VirtualoffsetY0 + ii_temp + l_na.VirtualZero), g_VirtualoffsetX0Left, - (g_VirtualoffsetY0 + ii_temp + l_na.VirtualZero));  
                //inf1
                if (i != l_NStep){
                  g2.drawLine(g_VirtualoffsetX0Left - (g_Virtual120 / 10), - (g_VirtualoffsetY0 + ii_temp + l_na.VirtualZero) - l_VirtualStep20, g_VirtualoffsetX0Left, - (g_VirtualoffsetY0 + ii_temp + l_na.VirtualZero) - l_VirtualStep20);
                  //inf2
                  g2.drawLine(g_VirtualoffsetX0Left - (g_Virtual120 / 10), - (g_VirtualoffsetY0 + ii_temp + l_na.VirtualZero) - l_VirtualStep50, g_VirtualoffsetX0Left, - (g_VirtualoffsetY0 + ii_temp + l_na.VirtualZero) - l_VirtualStep50);
                }
              }else{
                g2.drawLine(g_VirtualControlWidth - l_LocaloffsetX0Right, - (g_VirtualoffsetY0 + ii_temp + l_na.VirtualZero), g_VirtualControlWidth - l_LocaloffsetX0Right + (g_Virtual120 / 10), - (g_VirtualoffsetY0 + ii_temp + l_na.VirtualZero));  
                //inf1
                if (i != l_NStep){
                  g2.drawLine(g_VirtualControlWidth - l_LocaloffsetX0Right, - (g_VirtualoffsetY0 + ii_temp + l_na.VirtualZero) - l_VirtualStep20, g_VirtualControlWidth - l_LocaloffsetX0Right + (g_Virtual120 / 10), - (g_VirtualoffsetY0 + ii_temp + l_na.VirtualZero) - l_VirtualStep20);
                  //inf2
                  g2.drawLine(g_VirtualControlWidth - l_LocaloffsetX0Right, - (g_VirtualoffsetY0 + ii_temp + l_na.VirtualZero) - l_VirtualStep50, g_VirtualControlWidth - l_LocaloffsetX0Right + (g_Virtual120 / 10), - (g_VirtualoffsetY0 + ii_temp + l_na.VirtualZero) - l_VirtualStep50);
                }
              }
              
              //Grigliata
              if (g_HaveGrid && n == 0){
                // Grid for axis 0: a line at each major tick above the bottom, and lines at the 2
                // to 9 multiples inside each jump.
                g2.setStroke(g_StrokeTrattoGriglia);   
                g2.setColor(Color.GRAY);
                if(i > 0){
                  g2.drawLine(g_VirtualoffsetX0Left, - (g_VirtualoffsetY0 + ii_temp + l_na.VirtualZero), g_VirtualControlWidth - g_VirtualoffsetX0Right, - (g_VirtualoffsetY0 + ii_temp + l_na.VirtualZero));  
                }
                if (i < l_NStep){
                  //inf1 
                  g2.drawLine(g_VirtualoffsetX0Left, - (g_VirtualoffsetY0 + ii_temp - l_salto + l_na.VirtualZero) - l_VirtualStep20, g_VirtualControlWidth - g_VirtualoffsetX0Right, - (g_VirtualoffsetY0 + ii_temp - l_salto + l_na.VirtualZero) - l_VirtualStep20);        
                  //inf2
                  g2.drawLine(g_VirtualoffsetX0Left, - (g_VirtualoffsetY0 + ii_temp - l_salto + l_na.VirtualZero) - l_VirtualStep30, g_VirtualControlWidth - g_VirtualoffsetX0Right, - (g_VirtualoffsetY0 + ii_temp - l_salto + l_na.VirtualZero) - l_VirtualStep30);
                  //inf3
                  g2.drawLine(g_VirtualoffsetX0Left, - (g_VirtualoffsetY0 + ii_temp - l_salto + l_na.VirtualZero) - l_VirtualStep40, g_VirtualControlWidth - g_VirtualoffsetX0Right, - (g_VirtualoffsetY0 + ii_temp - l_salto + l_na.VirtualZero) - l_VirtualStep40);
                  //inf4
                  g2.drawLine(g_VirtualoffsetX0Left, - (g_VirtualoffsetY0 + ii_temp - l_salto + l_na.VirtualZero) - l_VirtualStep50, g_VirtualControlWidth - g_VirtualoffsetX0Right, - (g_VirtualoffsetY0 + ii_temp - l_salto + l_na.VirtualZero) - l_VirtualStep50);
                  //inf5
                  g2.drawLine(g_VirtualoffsetX0Left, - (g_VirtualoffsetY0 + ii_temp - l_salto + l_na.VirtualZero) - l_VirtualStep60, g_VirtualControlWidth - g_VirtualoffsetX0Right, - (g_VirtualoffsetY0 + ii_temp - l_salto + l_na.VirtualZero) - l_VirtualStep60);
                  //inf6
                  g2.drawLine(g_VirtualoffsetX0Left, - (g_VirtualoffsetY0 + ii_temp - l_salto + l_na.VirtualZero) - l_VirtualStep70, g_VirtualControlWidth - g_VirtualoffsetX0Right, - (g_VirtualoffsetY0 + ii_temp - l_salto + l_na.VirtualZero) - l_VirtualStep70);
                  //inf7
                  g2.drawLine(g_VirtualoffsetX0Left, - (g_VirtualoffsetY0 + ii_temp - l_salto + l_na.VirtualZero) - l_VirtualStep80, g_VirtualControlWidth - g_VirtualoffsetX0Right, - (g_VirtualoffsetY0 + ii_temp - l_salto + l_na.VirtualZero) - l_VirtualStep80);
                  //inf8
                  g2.drawLine(g_VirtualoffsetX0Left, - (g_VirtualoffsetY0 + ii_temp - l_salto + l_na.VirtualZero) - l_VirtualStep90, g_VirtualControlWidth - g_VirtualoffsetX0Right, - (g_VirtualoffsetY0 + ii_temp - l_salto + l_na.VirtualZero) - l_VirtualStep90);        
                }
                g2.setStroke(g_StrokeTacche);   
                g2.setColor(Color.BLACK);
              }
              //Fine grigliata
            }
          
            //Disegno le scritte
            l_Potenza = l_MinPY;
            this.SettaColore("blu", g2);
            this.SettaColore("blu", g2);
            // Label height for vertical centring.
            l_TH = UtilityGraphics.getTextHeightHTML(g2,"00");
            
            //Disegno i valori sulla scala Y
            double valore = 0D;
            for (i = 0; i <= l_NStep; i += l_salto){
              //Disegno tacca s ogni 10 di Y: potenze di 10
              ii_temp = (int)(l_VirtualStep * (i));
              // Negative exponents need that many decimals, e.g. 10^-2 prints 0.01; others print
              // no decimals.
              if (l_Potenza < 0){
                g_fmtDouble.setMaximumFractionDigits(-l_Potenza);
                g_fmtDouble.setMinimumFractionDigits(-l_Potenza);
              }else{
                g_fmtDouble.setMaximumFractionDigits(0);
                g_fmtDouble.setMinimumFractionDigits(0);
              }
              valore = Math.pow(10d, l_Potenza);
              l_Stringa = g_fmtDouble.format(valore);    
              
              g2.setStroke(g_StrokeScritte);
              if (n == 0){
                if (l_minXLabel > g_VirtualoffsetX0Left - (2 * g_Virtual120 / 10) - UtilityGraphics.getTextWidthHTML(g2, l_Stringa)){
                  l_minXLabel = g_VirtualoffsetX0Left - (2 * g_Virtual120 / 10) - UtilityGraphics.getTextWidthHTML(g2, l_Stringa);
                } 
                UtilityGraphics.drawStringHTML(g2, l_Stringa, g_VirtualoffsetX0Left - (2 * g_Virtual120 / 10) - UtilityGraphics.getTextWidthHTML(g2,l_Stringa), - (g_VirtualoffsetY0 + ii_temp - (l_TH / 2) + l_na.VirtualZero));
                //in fondo sistemo inf1 e inf2
                if (i != l_NStep){
                 
                  //inf1
                  l_Stringa = g_fmtDouble.format(Math.pow(10d, l_Potenza) * 2d * l_salto);
                  
                  // Intermediate labels at 2 and 5 times the decade times the jump, beside the
                  // matching minor ticks.
                  if (l_minXLabel > g_VirtualoffsetX0Left - (2 * g_Virtual120 / 10) - UtilityGraphics.getTextWidthHTML(g2, l_Stringa)){
                    l_minXLabel = g_VirtualoffsetX0Left - (2 * g_Virtual120 / 10) - UtilityGraphics.getTextWidthHTML(g2, l_Stringa);
                  } 
                  UtilityGraphics.drawStringHTML(g2, l_Stringa, g_VirtualoffsetX0Left - (2 * g_Virtual120 / 10) - UtilityGraphics.getTextWidthHTML(g2, l_Stringa), - (g_VirtualoffsetY0 + ii_temp - (l_TH / 2) + l_na.VirtualZero) - l_VirtualStep20 );
                  
                  //inf2
                  l_Stringa = g_fmtDouble.format(Math.pow(10d, l_Potenza) * 5d * l_salto);
                  
                  if (l_minXLabel > g_VirtualoffsetX0Left - (2 * g_Virtual120 / 10) - UtilityGraphics.getTextWidthHTML(g2, l_Stringa)){
                    l_minXLabel = g_VirtualoffsetX0Left - (2 * g_Virtual120 / 10) - UtilityGraphics.getTextWidthHTML(g2, l_Stringa);
                  } 
                  UtilityGraphics.drawStringHTML(g2, l_Stringa, g_VirtualoffsetX0Left - (2 * g_Virtual120 / 10) - UtilityGraphics.getTextWidthHTML(g2, l_Stringa), - (g_VirtualoffsetY0 + ii_temp - (l_TH / 2) + l_na.VirtualZero) - l_VirtualStep50 );
                }
              }else{
                if (l_maxLabelWidth < (2 * g_Virtual120 / 10) + UtilityGraphics.getTextWidthHTML(g2, l_Stringa)){
                  l_maxLabelWidth = (2 * g_Virtual120 / 10) + UtilityGraphics.getTextWidthHTML(g2, l_Stringa);
                } 
                UtilityGraphics.drawStringHTML(g2, l_Stringa, g_VirtualControlWidth - l_LocaloffsetX0Right+(2 * g_Virtual120 / 10) , - (g_VirtualoffsetY0 + ii_temp - (l_TH / 2) + l_na.VirtualZero));
                //in fondo sistemo inf1 e inf2
                if (i != l_NStep){                    
                  //inf1
                  l_Stringa = g_fmtDouble.format(Math.pow(10d, l_Potenza) * 2d * l_salto);
                  
                  if (l_maxLabelWidth < (2 * g_Virtual120 / 10) + UtilityGraphics.getTextWidthHTML(g2,  l_Stringa)){
                    l_maxLabelWidth = (2 * g_Virtual120 / 10) + UtilityGraphics.getTextWidthHTML(g2,  l_Stringa);
                  } 
                  UtilityGraphics.drawStringHTML(g2, l_Stringa, g_VirtualControlWidth - l_LocaloffsetX0Right+(2 * g_Virtual120 / 10) , - (g_VirtualoffsetY0 + ii_temp - (l_TH / 2) + l_na.VirtualZero) - l_VirtualStep20);
                  
                  //inf2
                  l_Stringa = g_fmtDouble.format(Math.pow(10d, l_Potenza) * 5d * l_salto);
                  
                  if (l_maxLabelWidth < (2 * g_Virtual120 / 10) + UtilityGraphics.getTextWidthHTML(g2,  l_Stringa)){
                    l_maxLabelWidth = (2 * g_Virtual120 / 10) + UtilityGraphics.getTextWidthHTML(g2,  l_Stringa);
                  } 
                  UtilityGraphics.drawStringHTML(g2, l_Stringa, g_VirtualControlWidth - l_LocaloffsetX0Right+(2 * g_Virtual120 / 10) , - (g_VirtualoffsetY0 + ii_temp - (l_TH / 2) + l_na.VirtualZero) - l_VirtualStep50);
                }
              }
              // The next major label is l_salto decades up.
              l_Potenza = l_Potenza + l_salto;
            }
            // Top label value stored for DrawBande.
            l_na.valoreMaxTacche = valore;
          }
      
        SettaColore("nero" , g2);
        if (tipoGrafico == tipoGraficoIstogramma){
          //modifico il font delle tacche y
          g2.setFont(condizionaFont((float)1.8, fontBarreIstogrammi, g_ScalaY));
        }else{
          g2.setFont(condizionaFont((float)1.8, font13, g_ScalaY));    
        }
      
        // Axis title in the axis colour, rotated when labelVerticale is set.
        if (l_na.Titolo != null && !l_na.Titolo.equals("")){   
          l_TitoloYstr = l_na.Titolo;
          g2.setStroke(g_StrokeScritte);   
          g2.setColor(l_na.coloreLabel);        
      
          if (l_na.labelVerticale){
            l_TitoloHeight = UtilityGraphics.getTextHeightHTML(g2,l_TitoloYstr);
            if (n == 0){
              // Rotated left title centred between the canvas edge and the leftmost label, e.g.
              // leftmost 40 and height 20 give 10, clamped at 0.
              l_TitoloX0 = (l_minXLabel - l_TitoloHeight) / 2;   
              if (l_TitoloX0 < 0){
                l_TitoloX0 = 0;
              }
              label90Gradi.setText(l_TitoloYstr);
              label90Gradi.setPosition(l_TitoloX0 - 5, (g_VirtualControlHeight - g_VirtualoffsetY0Base - UtilityGraphics.getTextWidthHTML(g2, l_TitoloYstr)) / 2);
              label90Gradi.paint(g2);
            }else{
              // Rotated right title placed beyond the widest right label.
              l_TitoloX0 = g_VirtualControlWidth - l_LocaloffsetX0Right + g_VirtualoffsetX0Left - (g_VirtualoffsetX0Left - l_maxLabelWidth - l_TitoloHeight) / 2 - l_TitoloHeight;
              label270Gradi.setText(l_TitoloYstr);
              label270Gradi.setPosition(l_TitoloX0, (g_VirtualControlHeight - g_VirtualoffsetY0Base - UtilityGraphics.getTextWidthHTML(g2, l_TitoloYstr)) / 2);              
              label270Gradi.paint(g2);
            }
            
          }else{
            l_TitoloWidth = UtilityGraphics.getTextWidthHTML(g2,l_TitoloYstr);
            
            if (n == 0){
              // Horizontal left title centred on the axis line, e.g. 80 wide gives 60, but not
              // left of half the margin.
              l_TitoloX0 = g_VirtualoffsetX0Left - (l_TitoloWidth / 2);            
              if (l_TitoloX0 < g_VirtualoffsetX0Left / 2){
                l_TitoloX0 = g_VirtualoffsetX0Left / 2;
              }
            }else{
              l_TitoloX0 = (g_VirtualControlWidth - l_LocaloffsetX0Right) - (l_TitoloWidth / 2);
              // Right titles are pulled back inside the canvas when they would overflow.
              if (l_TitoloX0 + l_TitoloWidth > g_VirtualControlWidth){
                l_TitoloX0 = g_VirtualControlWidth - l_TitoloWidth - l_LocaloffsetX0Right / 2;
              }
            }            
            
            int posizioneX = 0;
            // List indexes above 1 place the title just above the axis band; axes 0 and 1 use the
            // top of the plot, 744 on the screen canvas.
            if (n > 1){
              posizioneX = l_VirtualLunghezzaY + g_VirtualoffsetY0 + l_na.VirtualZero + g_Virtual120 / 5;
            }else{
              posizioneX = g_VirtualControlHeight - g_VirtualoffsetY0Base + 2 * g_Virtual120 / 10;
            }
            UtilityGraphics.drawStringHTML(g2, l_TitoloYstr, l_TitoloX0, - posizioneX);            
          
          }    
        } 
      }//if asse  visibile
    }
  }

    // Numero di decimali adatto a rappresentare il valore (0 sotto 0.0001)
    private int calcolaDecimali(double valore) {
        // Examples: 3.0 gives 0, 3.5 and 0.25 give 1, 0.05 gives 2; negative values fall through
        // every test and get 0.
        if (valore >= 1.0) {
            return (valore == Math.floor(valore)) ? 0 : 1;
        }
        if (valore >= 0.1) {
            return 1;
        }
        if (valore >= 0.01) {
            return 2;
        }
        if (valore >= 0.001) {
            return 3;
        }
        if (valore >= 0.0001) {
            return 4;
        }
        return 0;
    }

    /**
     * Size is multiplier times base over DivisoreFont, capped at base times scale when
     * fontResizable, then raised to at least base. On the screen font11 is 17.6 and 1.4 × 17.6 /
     * 12.5 ≈ 1.97, so the result is 17.6; it exceeds base only when the multiplier exceeds
     * DivisoreFont.
     */
    private Font condizionaFont(float moltiplicatore, float fontabase, double scala) {
        float dimensione = ((moltiplicatore * fontabase) / DivisoreFont);
        if (dimensione > (fontabase * scala)) {
            if (fontResizable) {
                dimensione = (float) (fontabase * g_ScalaY);
            }
        }
        if (dimensione < fontabase) {
            dimensione = fontabase;
        }
        return g_fontBase.deriveFont(Font.PLAIN, dimensione);
    }

    /**
     * Draws up to two centred rows from the top of the canvas; heights are measured with "Wg"
     * prepended so each row leaves room for ascenders and descenders even when the title has none.
     */
    private void DrawTitolo(Graphics2D g2) {
        if ((!(g_TitoloGrafico.equals(""))) || (!(g_TitoloGraficoSecondaRiga.equals("")))) {
            // Stampa titolo con due righe distanziate

            g2.setColor(g_ColoreTitolo);
            g2.setStroke(g_StrokeScritte);
            if ((tipoGrafico == tipoGraficoIstogramma) && (g_TitoloGraficoSecondaRiga.equals(""))) {
                // Se altezzaFontBarre non e' impostata si usa font15
                Istogramma l_isto = elencoIstogrammi.isEmpty() ? null : elencoIstogrammi.get(0);
                fontBarreIstogrammi = (l_isto == null) ? 0f : (float) l_isto.altezzaFontBarre;
                if (fontBarreIstogrammi <= 0) {
                    fontBarreIstogrammi = font15;
                }
                // Histogram charts with a one-row title use 1.3 times the bar label size.
                g2.setFont(condizionaFont((float) 2.4, 1.3F * fontBarreIstogrammi, g_ScalaY));
            } else {
                g2.setFont(condizionaFont((float) 2.4, font15, g_ScalaY));
            }
            int hRiga1 = 0;
            if (!(g_TitoloGrafico.equals(""))) {
                hRiga1 = UtilityGraphics.getTextHeightHTML(g2, "Wg" + g_TitoloGrafico);
            }
            int hRiga2 = 0;
            if (!(g_TitoloGraficoSecondaRiga.equals(""))) {
                hRiga2 = UtilityGraphics.getTextHeightHTML(g2, "Wg" + g_TitoloGraficoSecondaRiga);
            }
            int yTitolo = g_VirtualControlHeight;
            if (!(g_TitoloGrafico.equals(""))) {
                yTitolo -= hRiga1;
                UtilityGraphics.drawStringHTML(g2, g_TitoloGrafico,
                        (((g_VirtualControlWidth
                                - UtilityGraphics.getTextWidthHTML(g2, g_TitoloGrafico)) / 2)),
                        -(yTitolo));
            }
            // The second row goes one of its own heights below the first.
            yTitolo -= hRiga2;
            if (!(g_TitoloGraficoSecondaRiga.equals(""))) {
                UtilityGraphics.drawStringHTML(g2, g_TitoloGraficoSecondaRiga,
                        (((g_VirtualControlWidth
                                - UtilityGraphics.getTextWidthHTML(g2, g_TitoloGraficoSecondaRiga)) / 2)),
                        -(yTitolo));
            }
        }
    }

    /**************************************************************************
     * L'asse X =0 viene disegnato con le tacche come un istogramma
     **************************************************************************/

    private void DrawAsseXIstogramma(Graphics2D g2) {
        // Category axis for histogram mode: NTacche equal slots with a tick at each boundary and
        // labels centred in their slots.
        int i_temp = 0;
        AsseX l_ax = elencoAssiX.get(0);
        // Only the histogram axis type is drawn here.
        if (l_ax.Tipo != asseXPerIstrogramma) {
            return;
        }

        SettaColore("nero", g2);
        g2.setStroke(g_StrokeAssi);

        g2.drawLine(g_VirtualoffsetX0Left - g_Virtual120 / 10, -g_VirtualoffsetY0, g_VirtualControlWidth
                - g_VirtualoffsetX0Right, -g_VirtualoffsetY0);

        int l_VirtualStep = 0;
        int l_VirtualLunghezzaX = g_VirtualControlWidth - g_VirtualoffsetX0Left - g_VirtualoffsetX0Right;
        // Integer slot width, e.g. 1000 units over 12 gives 83.
        l_VirtualStep = l_VirtualLunghezzaX / l_ax.NTacche;

        // Se altezzaFontBarre non e' impostata si usa font15
        Istogramma l_isto = elencoIstogrammi.isEmpty() ? null : elencoIstogrammi.get(0);
        fontBarreIstogrammi = (l_isto == null) ? 0f : (float) l_isto.altezzaFontBarre;
        if (fontBarreIstogrammi <= 0) {
            fontBarreIstogrammi = font15;
        }
        g2.setFont(condizionaFont((float) 1.8, fontBarreIstogrammi, g_ScalaY));
        g2.setStroke(g_StrokeTacche);

        for (int i = 0; i <= l_ax.NTacche; i++) { // disegna le tacche
            i_temp = l_VirtualStep * i;
            g2.drawLine(g_VirtualoffsetX0Left + i_temp, -g_VirtualoffsetY0, g_VirtualoffsetX0Left
                    + i_temp, -(g_VirtualoffsetY0 - g_Virtual120 / 10));
        }
        SettaColore("blu", g2);
        int l_SH = UtilityGraphics.getTextHeightHTML(g2, "0.0");
        String l_Stringa = "";
        g2.setStroke(g_StrokeScritte);
        i_temp = -(g_VirtualoffsetY0 - l_SH - g_Virtual120 / 10);

        // Labels need at least NTacche entries. The last label's width sets a stride, e.g. 150
        // wide in 83-unit slots shows every second label.
        if ((l_ax.labelIstogramma != null) && (l_ax.labelIstogramma.length >= l_ax.NTacche)) {
            l_Stringa = l_ax.labelIstogramma[l_ax.NTacche - 1];
            int l_SW = UtilityGraphics.getTextWidthHTML(g2, l_Stringa);
            int stepLabel = (l_SW / l_VirtualStep) + 1;
            if (stepLabel <= 0) {
                stepLabel = 1;
            }
            for (int i = 0; i < l_ax.NTacche; i += stepLabel) { // disegna le etichette
                l_Stringa = l_ax.labelIstogramma[i];
                if (!(l_Stringa.equals(""))) {
                    l_SW = UtilityGraphics.getTextWidthHTML(g2, l_Stringa);
                    // Labels still wider than their stride are skipped.
                    if (l_SW <= (l_VirtualStep * stepLabel)) {
                        UtilityGraphics.drawStringHTML(
                                g2,
                                l_Stringa,
                                g_VirtualoffsetX0Left + l_VirtualStep * i
                                        + (l_VirtualStep - UtilityGraphics.getTextWidthHTML(g2, l_Stringa)) / 2, i_temp);
                    }
                }
            }
        }

        SettaColore("nero", g2);
        if ((l_ax.Titolo != null) && !(l_ax.Titolo.equals(""))) { // Titolo asse X
            g2.setStroke(g_StrokeScritte);
            UtilityGraphics.drawStringHTML(g2, l_ax.Titolo,
                    (((g_VirtualControlWidth - UtilityGraphics.getTextWidthHTML(g2, l_ax.Titolo)) / 2)),
                    -(g_VirtualoffsetY0 - (int) (5.5 * g_Virtual120) / 10));
        }
    }

	/**
	 * Draws every X axis, stacked downward from the plot floor, and stores per-axis layout (scale,
	 * log step, quadratic base and step, auto-range results) used by RemapFisicalX. Special and
	 * derived axes use the percentage tick arrays; linear, logarithmic and quadratic axes compute
	 * their own ticks.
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
		// Extra right margin from Y axes beyond two; titles shift left by half of it, e.g. 100
		// with four axes.
		int sfridoAssiY = (elencoAssiY.size() - 2) * g_VirtualoffsetX0Left;
		int xTitolo = 0;
		if (sfridoAssiY < 0) {
			sfridoAssiY = 0;
		}
		int n;
		for (n = 0; n < elencoAssiX.size(); n++) {
			g2.setFont(condizionaFont(1.8F, font10, g_ScalaY));
			derivato = false;
			AsseX l_ax = elencoAssiX.get(n);
			speciale = l_ax.Speciale;
			if (l_ax.AsseDerivato) {
				funzione = l_ax.Funzione;
				titoloDerivato = l_ax.Titolo;
				// A derived axis draws with its principal axis's object, keeping its own function
				// and title.
				l_ax = elencoAssiX.get(l_ax.IndexAssePrincipale);
				derivato = true;
				speciale = true;
			}
			if (!speciale) {
				// An empty range on axis 0 stops all X drawing; on later axes it skips that axis.
				if ((l_ax.FisicalMax <= l_ax.FisicalMin) && (n == 0))
					return;
				if (l_ax.FisicalMax <= l_ax.FisicalMin)
					continue;
			}
			SettaColore("nero", g2);
			g2.setStroke(g_StrokeAssi);
			// Each further axis sits one base margin lower, e.g. axis 1 80 units below axis 0.
			int l_VirtualoffsetY0 = g_VirtualoffsetY0 - g_VirtualoffsetY0Base
					* n;
			l_VirtualLunghezzaX = g_VirtualControlWidth - g_VirtualoffsetX0Left
					- g_VirtualoffsetX0Right;
			if (speciale) {
				if (derivato) {
					// Rebuilds the principal axis's percentage arrays from its range and NTacche,
					// e.g. 0-100 with 4 ticks gives values 0, 25, 50, 75, 100 at the same
					// percentages; the principal keeps its own drawing path because its Speciale
					// flag is unchanged.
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
				// A special axis without tick arrays is skipped.
				if (l_ax.TaccheAsseSpeciale == null)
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
				g2.setStroke(g_StrokeTacche);
				g2.setColor(Color.BLACK);
				for (i = 0; i < l_ax.TaccheAsseSpeciale.length; i++) {
					// Percent to virtual offset, e.g. 25% of 1000 is 250.
					int i_temp = (int) (l_VirtualLunghezzaX
							* l_ax.PercetualiAsseSpeciale[i] / 100);
					g2.drawLine(g_VirtualoffsetX0Left + i_temp, -l_VirtualoffsetY0,
							g_VirtualoffsetX0Left + i_temp, -(l_VirtualoffsetY0 - g_Virtual120 / 10));
				}
				SettaColore("blu", g2);
				int l_SH = UtilityGraphics.getTextHeightHTML(g2, "0.0");
				int y_temp, l_Decimali;
				// Labels sit below the axis, text height plus 24 units down.
				y_temp = -(l_VirtualoffsetY0 - l_SH - g_Virtual120 / 5);
				l_Decimali = 0;
				g2.setStroke(g_StrokeScritte);
				for (i = 0; i < l_ax.TaccheAsseSpeciale.length; i++) {
					valore = l_ax.TaccheAsseSpeciale[i];
					if (derivato) {
						valore = funzione.calcola(valore);
					}
					// Decimals follow each label value here, not the step.
					l_Decimali = calcolaDecimali(valore);
					g_fmtDouble.setMaximumFractionDigits(l_Decimali);
					g_fmtDouble.setMinimumFractionDigits(l_Decimali);
					String l_Stringa = g_fmtDouble.format(valore);
					int i_temp = (int) (l_VirtualLunghezzaX
							* l_ax.PercetualiAsseSpeciale[i] / 100);
					UtilityGraphics.drawStringHTML(g2, l_Stringa,
							g_VirtualoffsetX0Left
									+ i_temp
									- UtilityGraphics.getTextWidthHTML(g2,
											l_Stringa) / 2, y_temp);
				}
				SettaColore("nero", g2);
			} else if (l_ax.Tipo == graficoXYTipiAssi.asseLINEARE) { // lineare
				// Auto range on a linear axis with minimum 0, with the same rounding as the Y
				// axes.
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
					l_ax.FisicalStep = l_ax.FisicalMax / l_ax.NTacche;
					l_NStep = l_ax.NTacche;
				} else {
					if (l_ax.NTacche <= 0)
						l_ax.NTacche = 10;
					// Fixed range split into NTacche intervals; 0 or fewer becomes 10.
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
				// Virtual units per physical unit, e.g. 1000 over a 0-100 range gives 10.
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
					// Grid for axis 0, or for other axes with their own HaveGrid, skipping the
					// origin tick.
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
				int l_SH = UtilityGraphics.getTextHeightHTML(g2,"0.0");
				int l_Decimali, i_temp;
				l_Decimali = calcolaDecimali(l_ax.FisicalStep);
				g_fmtDouble.setMaximumFractionDigits(l_Decimali);
				g_fmtDouble.setMinimumFractionDigits(l_Decimali);
				i_temp = -(l_VirtualoffsetY0 - l_SH - g_Virtual120 / 5);
				g2.setStroke(g_StrokeScritte);
				// The width of the last label sets a label stride, e.g. 45 wide over 25-unit steps
				// shows every second label.
				String l_Stringa = g_fmtDouble.format(l_ax.FisicalMin
						+ l_ax.FisicalStep * l_NStep);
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
							UtilityGraphics.getTextWidthHTML(g2,l_Stringa) / 2,
							i_temp);
				}
				SettaColore("nero", g2);
			} else if (l_ax.Tipo == graficoXYTipiAssi.asseLOGARITMICO) { // logaritmica
				double l_MinXLog;
				double l_MaxXLog;
				// Initial values are overwritten below.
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
				// Logarithmic axes need a positive minimum.
				if (l_ax.FisicalMin <= 0)
					continue;
				l_MinXLog = Math.log10(l_ax.FisicalMin);
				l_MaxXLog = Math.log10(l_ax.FisicalMax);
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
				// Integer division before widening, e.g. 1000 over 3 decades gives 333.
				l_VirtualStep = l_VirtualLunghezzaX / l_NStep;

				// Stored for RemapFisicalX and the mouse conversion.
				l_ax.XMinimaPotenzaLogaritmico = l_MinPX;
				l_ax.StepXLogaritmico = (int) l_VirtualStep;

				// Decade jump as for the Y axes: more than five decades skip some.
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
				// Offsets of 1 to 9 times the jump within a decade; indexes 1 and 4 are the 2 and
				// 5 ticks.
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
					// Minor ticks at 2 and 5 times the decade, except after the last major tick.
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
					// Grid for axis 0 only: major lines above the origin and lines at all nine
					// multiples inside each jump.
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
				int l_SH = UtilityGraphics.getTextHeightHTML(g2,"0.0");
				i_temp = -(l_VirtualoffsetY0 - l_SH - g_Virtual120 / 5);
				g2.setStroke(g_StrokeScritte);
				for (i = 0; i <= l_NStep; i += l_salto) {
					ii_temp = (int) (l_VirtualStep * i);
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
									- UtilityGraphics.getTextWidthHTML(g2,
											l_Stringa) / 2, i_temp);
					if (i != l_NStep) {
						// Intermediate labels, e.g. exponent 2 with jump 1 gives 200 and 500.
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
			else if (l_ax.Tipo == graficoXYTipiAssi.asseQUADRATICO) { // quadrica
				// Keeps log10 of the minimum finite.
				if (l_ax.FisicalMin < 0.0001)
					l_ax.FisicalMin = 0.0001;
				// -1 when no base fits within ten steps; the negative step then skips the axis
				// below.
				l_NStep = calcolaNStepQuadratico(l_ax);
				l_VirtualStep = l_VirtualLunghezzaX / l_NStep;
				// Stored for RemapFisicalX.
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
				int l_SH = UtilityGraphics.getTextHeightHTML(g2,"0.0");
				int i_temp = -(l_VirtualoffsetY0 - l_SH - g_Virtual120 / 5);
				g2.setStroke(g_StrokeScritte);
				// Measures a sample label to choose a label stride as for linear axes.
				String l_Stringa = g_fmtDouble.format(l_ax.FisicalMin
						+ l_ax.FisicalStep * l_NStep);
				int l_ws = UtilityGraphics.getTextWidthHTML(g2,l_Stringa);
				int l_step = 1;
				if (l_ws > l_VirtualStep) {
					l_step = l_ws / (int)l_VirtualStep + 1;
				}
				// Exponent of the first label.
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
					// PrimaPotenzaXQuadratico. The exponent advances by l_step per drawn label,
					// so it matches the tick.
					valore = Math.pow(l_ax.PotenzaXQuadratico,
							l_PrimaPotenzaQuadratico);
					l_PrimaPotenzaQuadratico += l_step;
					if (derivato) {
						valore = funzione.calcola(valore);
					}
					l_Stringa = g_fmtDouble.format(valore);
					UtilityGraphics.drawStringHTML(g2, l_Stringa,
							g_VirtualoffsetX0Left
									+ ii_temp
									- UtilityGraphics.getTextWidthHTML(g2,
											l_Stringa) / 2, i_temp);

				}
				SettaColore("nero", g2);
			}
			SettaColore("nero", g2);
			// Derived axes print their own title, not the principal's.
			titolo = l_ax.Titolo;
			if (derivato) {
				titolo = titoloDerivato;
			}
			if (titolo != null)
				if (!titolo.equals("")) {
					g2.setFont(condizionaFont(2.8F, font13, g_ScalaY));
					g2.setStroke(g_StrokeScritte);
					// Centred across the canvas minus the extra right margin, clamped at 0.
					xTitolo = ((g_VirtualControlWidth - UtilityGraphics
							.getTextWidthHTML(g2, titolo)) -sfridoAssiY) / 2;
					if (xTitolo < 0) {
						xTitolo = 0;
					}
					UtilityGraphics.drawStringHTML(g2, titolo, xTitolo, -(l_VirtualoffsetY0 - (int) (5.5 * g_Virtual120) / 10));
				}
		}
	}

///////////////////////////////////////////////////////////////////////////////////////////////////
//METODI PRIVATI DI CALCOLO DEI MIN\MAX
///////////////////////////////////////////////////////////////////////////////////////////////////
private int calcolaPrimaTaccaLogaritmico(double potenza)
{
	// Returns the first decimal digit of the fractional part: 2.37 gives 3; for negatives the
	// digit minus 1, e.g. -1.25 gives 1.
	if(potenza>=0)
	{
		potenza=potenza-(int)potenza;
		potenza=potenza*10;
		return (int)potenza;
	}
	else
	{
		potenza=potenza-(int)potenza;
		potenza=potenza*(-10);
		return (int)potenza-1;
	}
}

private double arrotondaPotenza10(double potenzaIn)
{
	// Truncates toward zero to one decimal, e.g. 2.37 gives 2.3 and -2.37 gives -2.3.
	int potenzaX10=(int)(potenzaIn*10);
	return ((double)potenzaX10)/10.0;
}

		  private double cercaMaxX(int indexAsse)
		  {
			  // Largest X on the axis from each curve's first and last point (assuming ascending
			  // XP), every point and every polygon vertex, times maggiorazioneAutoSize; with no
			  // data the result is negative (-Infinity for a factor above 1), which callers treat
			  // as no data.
			  double retMax=-Double.MAX_VALUE;
			  for(int i=0;i<elencoCurve.size();i++)
			  {
				  Curva l_c=elencoCurve.get(i);
				  if(l_c.AsseX==indexAsse&&l_c.XP.length!=0)
				  {
					  if(l_c.XP[0]>retMax)retMax=l_c.XP[0];
					  if(l_c.XP[l_c.XP.length-1]>retMax)retMax=l_c.XP[l_c.XP.length-1];
				  }
			  }
			  for(int i=0;i<elencoPunti.size();i++)
			  {
				  Punto l_p=elencoPunti.get(i);
				  if(l_p.AsseX==indexAsse&&l_p.x>retMax)retMax=l_p.x;
			  }
			  for(int i=0;i<elencoPoligoni.size();i++)
			  {
				  Poligono l_po=elencoPoligoni.get(i);
				  if(l_po.AsseX==indexAsse&&l_po.XP.length!=0)
				  {
					  for(int j=0;j<l_po.XP.length;j++)
					  {
						  if(l_po.XP[j]>retMax)retMax=l_po.XP[j];
					  }
				  }
			  }
			  return retMax*elencoAssiX.get(indexAsse).maggiorazioneAutoSize;
		  }

		  private double cercaMinX(int indexAsse)
		  {
			  // Smallest X on the axis from the same sources, divided by maggiorazioneAutoSize,
			  // e.g. 20 / 1.05 ≈ 19.05; with no data a huge positive value.
			  double retMin=Double.MAX_VALUE;
			  for(int i=0;i<elencoCurve.size();i++)
			  {
				  Curva l_c=elencoCurve.get(i);
				  if(l_c.AsseX==indexAsse&&l_c.XP.length!=0)
				  {
					  if(l_c.XP[0]<retMin)retMin=l_c.XP[0];
					  if(l_c.XP[l_c.XP.length-1]<retMin)retMin=l_c.XP[l_c.XP.length-1];
				  }
			  }
			  for(int i=0;i<elencoPunti.size();i++)
			  {
				  Punto l_p=elencoPunti.get(i);
				  if(l_p.AsseX==indexAsse&&l_p.x<retMin)retMin=l_p.x;
			  }
			  for(int i=0;i<elencoPoligoni.size();i++)
			  {
				  Poligono l_po=elencoPoligoni.get(i);
				  if(l_po.AsseX==indexAsse&&l_po.XP.length!=0)
				  {
					  for(int j=0;j<l_po.XP.length;j++)
					  {
						  if(l_po.XP[j]<retMin)retMin=l_po.XP[j];
					  }
				  }
			  }
			  return retMin/elencoAssiX.get(indexAsse).maggiorazioneAutoSize;
		  }

		  private double cercaMaxY(int indexAsse)
		  {
			  // Largest Y on the axis from every curve point, point and polygon vertex, times
			  // maggiorazioneAutoSize; histograms and sixth-degree curves are not searched.
			  double retMax=-Double.MAX_VALUE;
			  for(int i=0;i<elencoCurve.size();i++)
			  {
				  Curva l_c=elencoCurve.get(i);
				  if(l_c.AsseY==indexAsse&&l_c.YP.length!=0)
				  {
					  for(int j=0;j<l_c.YP.length;j++)
					  {
						  if(l_c.YP[j]>retMax)retMax=l_c.YP[j];
					  }
				  }
			  }
			  for(int i=0;i<elencoPunti.size();i++)
			  {
				  Punto l_p=elencoPunti.get(i);
				  if(l_p.AsseY==indexAsse&&l_p.y>retMax)retMax=l_p.y;
			  }
			  for(int i=0;i<elencoPoligoni.size();i++)
			  {
				  Poligono l_po=elencoPoligoni.get(i);
				  if(l_po.AsseY==indexAsse&&l_po.XP.length!=0)
				  {
					  for(int j=0;j<l_po.XP.length;j++)
					  {
						  if(l_po.YP[j]>retMax)retMax=l_po.YP[j];
					  }
				  }
			  }
			  return retMax*elencoAssiY.get(indexAsse).maggiorazioneAutoSize;
		  }

		  private double cercaMinY(int indexAsse)
		  {
			  // Smallest Y, divided by maggiorazioneAutoSize; DrawAssiY replaces a non-positive
			  // result for log axes.
			  double retMin=Double.MAX_VALUE;
			  for(int i=0;i<elencoCurve.size();i++)
			  {
				  Curva l_c=elencoCurve.get(i);
				  if(l_c.AsseY==indexAsse&&l_c.YP.length!=0)
				  {
					  for(int j=0;j<l_c.YP.length;j++)
					  {
						  if(l_c.YP[j]<retMin)retMin=l_c.YP[j];
					  }
				  }
			  }
			  for(int i=0;i<elencoPunti.size();i++)
			  {
				  Punto l_p=elencoPunti.get(i);
				  if(l_p.AsseY==indexAsse&&l_p.y<retMin)retMin=l_p.y;
			  }
			  for(int i=0;i<elencoPoligoni.size();i++)
			  {
				  Poligono l_po=elencoPoligoni.get(i);
				  if(l_po.AsseY==indexAsse&&l_po.XP.length!=0)
				  {
					  for(int j=0;j<l_po.XP.length;j++)
					  {
						  if(l_po.YP[j]<retMin)retMin=l_po.YP[j];
					  }
				  }
			  }
			  return retMin/elencoAssiY.get(indexAsse).maggiorazioneAutoSize;
		  }

		  private int calcolaNStepQuadratico(AsseX l_ax)
		  {
			  // Candidate bases tried in order; the first giving at most 10 steps wins. Example: 1
			  // to 1000 with base 2 gives first exponent 0 and ceil(9.97) = 10 steps.
			  double[] potenzePossibili= {2.0,5.0,10.0,50.0,100.0,500.0,1000.0};
			  double l_MinXQuad=l_ax.FisicalMin;
			  double l_MaxXQuad=l_ax.FisicalMax;
			  int l_NStepNeg=0;
			  int l_NStep=0;
			  for(int i=0;i<potenzePossibili.length;i++)
			  {
				  l_NStepNeg=(int)Math.ceil(Math.log10(l_MinXQuad)/Math.log10(potenzePossibili[i]));
				  // Steps the exponent down so base^exponent does not exceed the minimum.
				  if(Math.pow(potenzePossibili[i], l_NStepNeg)>l_MinXQuad)l_NStepNeg--;
				  
				  
				  l_NStep=(int)Math.ceil(Math.log10(l_MaxXQuad)/Math.log10(potenzePossibili[i]));
				  l_NStep=l_NStep-l_NStepNeg;
				  if(l_NStep<=10)
				  {
					   l_ax.PrimaPotenzaXQuadratico =l_NStepNeg;
					   l_ax.PotenzaXQuadratico=(int)potenzePossibili[i];
					   return l_NStep;
					 
				  }
			  }
			
			// No candidate base fits.
			return -1;
		  }

		  private int RicalcolaTaccheAsse(double ValIn)
		  {
			  double ValOut=ValIn;
			  while(ValOut<1.0)ValOut=ValOut*10.0;
			  while(ValOut>10.0)ValOut=ValOut/10.0;
			  int l_nt=1;
			  if(ValOut<1.5)
			  {
				  l_nt=(int)(ValOut/0.1);
				  if(l_nt==14)l_nt=7;
			  }
			  else if(ValOut==1.5)l_nt=(int)(ValOut/0.15);
			  else if(ValOut<=2.0)l_nt=(int)(ValOut/0.2);
			  else if(ValOut<=2.5)l_nt=(int)(ValOut/0.25);
			  else if(ValOut<=5.0)l_nt=(int)(ValOut/0.5);
			  else l_nt=(int)(ValOut/1.0);
			  return l_nt;
		  		      
		  }

		  private double arrotondaMaxFisicalAsse(double ValIn)
		  {
			  if(ValIn<=0)return ValIn;
			  int l_Npow=0;
			  try 
			  {
				  double ValOut=ValIn*0.99;
				  while(ValOut<1.0){ValOut=ValOut*10.0;l_Npow--;}
				  while(ValOut>10.0){ValOut=ValOut/10.0;l_Npow++;}
				  
				  if(ValOut<=1.5)ValOut=(1+((int)(ValOut/0.1)))*0.1;
				  else if(ValOut<=2.0)ValOut=(1+((int)(ValOut/0.2)))*0.2;
				  else if(ValOut<=2.5)ValOut=(1+((int)(ValOut/0.25)))*0.25;
				  else if(ValOut<=5.0)ValOut=(1+((int)(ValOut/0.5)))*0.5;
				  else ValOut=(1+((int)(ValOut/1.0)))*1.0;
				  return ValOut*Math.pow(10.0, l_Npow);
			  } 		   
			  catch (Exception e) 
			  {
				 System.out.println(this.getClass().getName()+": "+e);
			  }
			  
			  return ValIn;
		  }

///////////////////////////////////////////////////////////////////////////////////////////////////
//METODI PRIVATI DI RENDERING 
///////////////////////////////////////////////////////////////////////////////////////////////////
	  private void DrawRedMarker(Graphics2D g2)
	  {
		  if(!g_HaveRedMarker||elencoAssiX.size()<=0)return;
		  AsseX l_ax=elencoAssiX.get(0);
			if(g_FisicalRedMarkerX<l_ax.FisicalMin||g_FisicalRedMarkerX>l_ax.FisicalMax)return;
			g2.setStroke(g_StrokeRedMarker);

			int l_MarkerX0=RemapFisicalX(g_FisicalRedMarkerX);
			
			SettaColore("rosso",g2);
			g2.drawLine(l_MarkerX0, -(g_VirtualoffsetY0-(g_Virtual120/10)), l_MarkerX0, -(g_VirtualoffsetY0+(g_Virtual120/20)));
			
			
		}

		private void DrawMarker(Graphics2D g2)
		{
			if(!g_HaveMarker||elencoAssiX.size()<=0)return;
			AsseX l_ax=elencoAssiX.get(0);
			if(l_ax.Tipo==graficoXYTipiAssi.asseLINEARE)
			{
				if(g_FisicalMarkerX<l_ax.FisicalMin||g_FisicalMarkerX>l_ax.FisicalMax)return;
			}
			else
			{
				if(g_FisicalMarkerX<l_ax.XMinimaPotenzaLogaritmico||g_FisicalMarkerX>l_ax.FisicalMax)return;
			}
			g2.setStroke(g_StrokeTrattoMarker);
			
			SettaColore("nero",g2);
			int l_MarkerX0=RemapFisicalX(g_FisicalMarkerX);
			g2.drawLine(l_MarkerX0, -g_VirtualoffsetY0, l_MarkerX0, -(g_VirtualControlHeight-g_VirtualoffsetY0Base));
			if(g_HaveMarkerOrizontal)
			{
				if(elencoAssiY.size()<=0)return;
				if(!g_isMarkerOrizontalSpecial)
				{
					if(g_IndexMarkerOrizontal6Grado)
					{
						if(g_IndexMarkerOrizontal>=elencoCurve6Grado.size()||g_IndexMarkerOrizontal<0)return;
						Curva6Grado l_nc=elencoCurve6Grado.get(g_IndexMarkerOrizontal);
						if(l_nc.Hided)return;
						double l_FisY=CalcolaCurva6Grado(g_FisicalMarkerX, l_nc.A[0], l_nc.A[1], l_nc.A[2], l_nc.A[3], l_nc.A[4], l_nc.A[5], l_nc.A[6]); 
						g2.drawLine(this.g_VirtualoffsetX0Left, -RemapFisicalY(l_nc.AsseY, l_FisY), this.g_VirtualControlWidth-this.g_VirtualoffsetX0Right, -RemapFisicalY(l_nc.AsseY, l_FisY));

					}
					else
					{
						if(g_IndexMarkerOrizontal>=elencoCurve.size()||g_IndexMarkerOrizontal<0)return;
						Curva l_nc=elencoCurve.get(g_IndexMarkerOrizontal);
						if(l_nc.Hided)return;
						g2.drawLine(this.g_VirtualoffsetX0Left, -RemapFisicalY(l_nc.AsseY, g_FisicalMarkerY), this.g_VirtualControlWidth-this.g_VirtualoffsetX0Right, -RemapFisicalY(l_nc.AsseY, g_FisicalMarkerY));

					}
				}
				else
				{
					g2.setClip(0, -g_VirtualControlHeight, g_VirtualControlWidth, g_VirtualControlHeight);
					g2.setStroke(g_StrokeCurve);
					for(int i=0;i<elencoCurve6Grado.size();i++)
					{
						Curva6Grado l_nc=elencoCurve6Grado.get(i);
						if(l_nc.Hided)continue;
						double l_FisicalMarkerY=CalcolaCurva6Grado(g_FisicalMarkerX, l_nc.A[0], l_nc.A[1], l_nc.A[2], l_nc.A[3], l_nc.A[4], l_nc.A[5], l_nc.A[6]);
						g2.setColor(l_nc.Colore);
						
						g2.fillOval(l_MarkerX0-(g_Virtual120/30),-RemapFisicalY(l_nc.AsseY,l_FisicalMarkerY)-(g_Virtual120/30),g_Virtual120/15,g_Virtual120/15);
					}
					for(int i=0;i<elencoCurve.size();i++)
					{
						Curva l_nc=elencoCurve.get(i);
						if(l_nc.Hided)continue;
						
						double l_FisicalMarkerY=calcolaIntersezione(g_FisicalMarkerX,l_nc.XP,l_nc.YP);
						
						g2.setColor(l_nc.Colore);
						g2.fillOval(l_MarkerX0-(g_Virtual120/30),-RemapFisicalY(l_nc.AsseY,l_FisicalMarkerY)-(g_Virtual120/30),g_Virtual120/15,g_Virtual120/15);
						int l_MTrattoX0=this.g_VirtualoffsetX0Left-(g_Virtual120/10);
						if(l_nc.AsseY!=0)
						{
							l_MTrattoX0 =this.g_VirtualControlWidth-this.g_VirtualoffsetX0Left*(nAssiYVisualizzati-l_nc.AsseY)-(g_Virtual120/10);
						}
						g2.drawLine(l_MTrattoX0, -RemapFisicalY(l_nc.AsseY, l_FisicalMarkerY), l_MTrattoX0+(g_Virtual120/5), -RemapFisicalY(l_nc.AsseY, l_FisicalMarkerY));
					}
				}
			}
		}

		private int RemapFisicalX(int indexAssex,double X)
		{
			AsseX l_ax=elencoAssiX.get(indexAssex);
			if(l_ax.Tipo==graficoXYTipiAssi.asseLINEARE)
			{
				double nX=(X-l_ax.FisicalMin)*l_ax.FisicalScala;
				return ((int)Math.round(nX))+g_VirtualoffsetX0Left;
			}
			else if(l_ax.Tipo==graficoXYTipiAssi.asseLOGARITMICO)
			{
				if(X<=0)return -1;
				double l_p=Math.log10(X)-l_ax.XMinimaPotenzaLogaritmico;
				return ((int)Math.round(l_p*l_ax.StepXLogaritmico))+g_VirtualoffsetX0Left;
			}
			else if(l_ax.Tipo==graficoXYTipiAssi.asseQUADRATICO)
			{
				
				if(X<=0)return -1;
				double molt=Math.pow(l_ax.PotenzaXQuadratico, (double)(l_ax.PrimaPotenzaXQuadratico));
				double l_p=(Math.log10(X/molt)/Math.log10((double)l_ax.PotenzaXQuadratico));
				
				return ((int)Math.round(l_p*l_ax.StepXQuadratico))+g_VirtualoffsetX0Left;
			}
			return -1;
		}

		private int RemapFisicalX(double X)
		{
			return RemapFisicalX(0,X);
		}

		private int RemapFisicalY(int indexAsseY,double Y)
		{
			AsseY l_na=elencoAssiY.get(indexAsseY);
			if(l_na.Tipo==graficoXYTipiAssi.asseLINEARE)
			{
				double nY=(Y-l_na.FisicalMin)*l_na.FisicalScala;
				return ((int)Math.round(nY))+g_VirtualoffsetY0+l_na.VirtualZero;
			}
			else if(l_na.Tipo==graficoXYTipiAssi.asseLOGARITMICO)
			{
				
				double l_p=Math.log10(Y)-l_na.PotenzeMinimaLogaritmico;
				return ((int)Math.round(l_p*l_na.StepYLogaritmico))+g_VirtualoffsetY0+l_na.VirtualZero;
			}
			
			return -1;
		}

   private void DrawRangeY(Graphics2D g2)
   {
      if (elencoRangeY.size() <= 0) return;
      int l_x  = 0;
      int l_dx = 0;
      int l_y0 = 0;
      int l_y1 = 0;
      g2.clipRect(g_VirtualoffsetX0Left, -(g_VirtualControlHeight-g_VirtualoffsetY0Base), 
                  g_VirtualControlWidth-g_VirtualoffsetX0Right-g_VirtualoffsetX0Left, 
                  g_VirtualControlHeight-g_VirtualoffsetY0-g_VirtualoffsetY0Base);
      // ************ Plotto il buffer delle linee parallele agli assi
      for (int i = 0; i < elencoRangeY.size(); i++)
      {
         RangeY l_r = elencoRangeY.get(i);
         l_x  = RemapFisicalX(l_r.AsseX, l_r.X);
         l_dx = RemapFisicalX(l_r.AsseX, l_r.dX) - 
                g_VirtualoffsetX0Left;
         l_y0 = -RemapFisicalY(l_r.AsseY, l_r.Y0);
         l_y1 = -RemapFisicalY(l_r.AsseY, l_r.Y1);
         // ********* Spessore Stroke
         float spessoreStroke = ((float)l_r.SpessoreRelativoStroke/(float)100.0);
         if(spessoreStroke <= 0.0f) g2.setStroke(g_StrokeCurve);
         else 
         {
            BasicStroke l_StrokeCurve = new BasicStroke(g_StrokeCurve.getLineWidth()*spessoreStroke);
            g2.setStroke(l_StrokeCurve);
         } 
         // ********** Colore
         g2.setColor(l_r.Colore);
         // ********** Ordinata
         g2.drawLine(l_x, l_y0, l_x, l_y1);
         if(l_r.dX > 0.0)
         {
            g2.drawLine(l_x-l_dx/2, l_y0, l_x+l_dx/2, l_y0);
            g2.drawLine(l_x-l_dx/2, l_y1, l_x+l_dx/2, l_y1);
         }
      }//for        
      g2.clipRect(0, -g_VirtualControlHeight, g_VirtualControlWidth, g_VirtualControlHeight);
   }//DrawRangeY

   private void DrawBande(Graphics2D g2)
   {
      if (elencoBande.size() <= 0) return;
      int[] po_xx = new int[4]; int[] po_yy = new int[4];
      g2.clipRect(g_VirtualoffsetX0Left, -(g_VirtualControlHeight-g_VirtualoffsetY0Base), 
                  g_VirtualControlWidth-g_VirtualoffsetX0Right-g_VirtualoffsetX0Left, 
                  g_VirtualControlHeight-g_VirtualoffsetY0-g_VirtualoffsetY0Base);
      // ************ Plotto le curve di Bande
      for (int i = 0; i < elencoBande.size(); i++)
      {
         Banda l_ba = elencoBande.get(i);
         if(l_ba.Hided) continue;
         for(int j = 0; j < 4; j++) po_xx[j] = RemapFisicalX(l_ba.AsseX, l_ba.XP[j]);
         po_yy[1] = po_yy[0] = 0;
         po_yy[2] = po_yy[3] = -RemapFisicalY(l_ba.AsseY, elencoAssiY.get(l_ba.AsseY).valoreMaxTacche);
         if(l_ba.isFilled) 
         {
            g2.setColor(l_ba.ColoreFill);
            g2.fillPolygon(po_xx, po_yy, 4);
         }
         if(l_ba.conBordo) 
         {
            g2.setStroke(g_StrokeCurve);
            g2.setColor(l_ba.ColoreBordo);
            g2.drawPolygon(po_xx, po_yy, 4);
         }
      }//for        
      g2.clipRect(0, -g_VirtualControlHeight, g_VirtualControlWidth, g_VirtualControlHeight);
   }//DrawBande

   private void DrawPoligoni(Graphics2D g2)
   {
      if (elencoPoligoni.size() <= 0) return;
      int[] po_xx = null; int[] po_yy = null;
      g2.clipRect(g_VirtualoffsetX0Left, -(g_VirtualControlHeight-g_VirtualoffsetY0Base), 
                  g_VirtualControlWidth-g_VirtualoffsetX0Right-g_VirtualoffsetX0Left, 
                  g_VirtualControlHeight-g_VirtualoffsetY0-g_VirtualoffsetY0Base);
      // ************ Plotto le curve di Poligoni
      for (int i = 0; i < elencoPoligoni.size(); i++)
      {
         Poligono l_po = elencoPoligoni.get(i);
         if(l_po.Hided) continue;
         int np = l_po.XP.length; po_xx = new int[np]; po_yy = new int[np];
         for(int j = 0; j < np; j++) 
         {
            po_xx[j] = RemapFisicalX(l_po.AsseX, l_po.XP[j]);
            po_yy[j] = -RemapFisicalY(l_po.AsseY, l_po.YP[j]);
         }
         if(l_po.isFilled) 
         {
            g2.setColor(l_po.ColoreFill);
            g2.fillPolygon(po_xx, po_yy, np);
         }
         if(l_po.conBordo) 
         {
            g2.setStroke(g_StrokeCurve);
            g2.setColor(l_po.ColoreBordo);
            g2.drawPolygon(po_xx, po_yy, np);
         }
      }//for        
      g2.clipRect(0, -g_VirtualControlHeight, g_VirtualControlWidth, g_VirtualControlHeight);
   }//DrawPoligoni

   private void DrawPunti(Graphics2D g2)
   {
      int l_x; int l_y; int l_th; int l_tw; 
      int step = 0;
      g2.clipRect(g_VirtualoffsetX0Left, -(g_VirtualControlHeight-g_VirtualoffsetY0Base), 
                  g_VirtualControlWidth-g_VirtualoffsetX0Right-g_VirtualoffsetX0Left, 
                  g_VirtualControlHeight-g_VirtualoffsetY0-g_VirtualoffsetY0Base);
      // ************ Plotto i cerchi
      for(int i = 0; i < elencoPunti.size(); i++)
      {
         Punto np  =  elencoPunti.get(i);
         if(np.Hided) continue;
         setStrokePunti(g2,np.SpessoreRelativoStroke);
         l_x = RemapFisicalX(np.AsseX, np.x);
         l_y = RemapFisicalY(np.AsseY, np.y);
         g2.setColor(np.Colore);
         if(np.Raggio == 0) 
         {
            step = 5;
            g2.drawLine(l_x-step, -(l_y-step), l_x+step, -(l_y+step));
            g2.drawLine(l_x-step, -(l_y+step), l_x+step, -(l_y-step));
         }
         else 
         {
            step = (int)np.Raggio;
            g2.drawOval(l_x-step, -(l_y+step), 2*step, 2*step);
            if(np.Filled) g2.fillOval(l_x-step, -(l_y+step), 2*step, 2*step);
         }
         if(np.Titolo != null && !np.Titolo.equals(""))
         {
            Dimension d = UtilityGraphics.getTextDimensionHTML(g2, np.Titolo);
            l_tw = d.width;
            l_th = d.height;
            try
            {
               g2.setStroke(g_StrokeScritte);
               if(g_LabelUp) UtilityGraphics.drawStringHTML(g2, np.Titolo, l_x-l_tw/2, -(l_y+l_th+step)); 
               else          UtilityGraphics.drawStringHTML(g2, np.Titolo, l_x+(l_th)+step, -(l_y-l_th/2));
            }
            catch(Exception e) {System.out.println(this.getClass().getName()+": "+e);}
         }
         if(!np.Cross) continue;
         g2.setStroke(g_StrokeTrattoMarker);
         SettaColore("nero", g2);
         g2.drawLine(l_x, -g_VirtualoffsetY0, l_x, 
                     -(g_VirtualControlHeight-g_VirtualoffsetY0Base));
         if(np.Speciale)
         {
            g2.setClip(0, -g_VirtualControlHeight, g_VirtualControlWidth, g_VirtualControlHeight);
            g2.setStroke(g_StrokeCurve);
            g2.fillOval(l_x-g_Virtual120/30, -l_y-g_Virtual120/30, g_Virtual120/15, g_Virtual120/15);
            int l_MTrattoX0 = g_VirtualoffsetX0Left-g_Virtual120/10;
            if(np.AsseY != 0) l_MTrattoX0 = g_VirtualControlWidth-g_VirtualoffsetX0Left*(nAssiYVisualizzati-np.AsseY)-g_Virtual120/10;
            g2.drawLine(l_MTrattoX0, -l_y, l_MTrattoX0+g_Virtual120/5, -l_y);
         }
         else g2.drawLine(g_VirtualoffsetX0Left, -l_y, 
                           g_VirtualControlWidth-g_VirtualoffsetX0Right, -l_y);
      }//for
      g2.setClip(0, -g_VirtualControlHeight, g_VirtualControlWidth, g_VirtualControlHeight);
   }//DrawPunti

   private void SettaColore(String color, Graphics2D g2)
   {
       if("grigio".equals(color)) g2.setColor(Color.GRAY);
     else if("argento".equals(color)) g2.setColor(Color.LIGHT_GRAY);
     else if("bianco".equals(color)) g2.setColor(Color.WHITE);
     else if("rosso".equals(color)) g2.setColor(Color.RED);
     else if("arancio".equals(color)) g2.setColor(Color.ORANGE);
     else if("blu".equals(color)) g2.setColor(Color.BLUE);
     else if("nero".equals(color)) g2.setColor(Color.BLACK);
     else if("giallo".equals(color)) g2.setColor(Color.YELLOW);
     else if("marrone".equals(color)) g2.setColor(new Color(128, 64, 0));
     else if("verde".equals(color))  g2.setColor(Color.GREEN);
     else                            g2.setColor(Color.RED);
   }//private void SettaColore (String color, Graphics2D g2)
}
