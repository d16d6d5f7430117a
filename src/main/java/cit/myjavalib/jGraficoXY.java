package cit.myjavalib;

import cit.myjcomponents.label.jLabel270Gradi;
import cit.myjcomponents.label.jLabel90Gradi;
import cit.utility.UtilityGraphics;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.text.NumberFormat;
import java.util.ArrayList;

import javax.imageio.ImageIO;
import javax.swing.JComponent;

public class jGraficoXY extends JComponent implements Serializable {

    private Image g_buffer = null;
    private Image g_bufferForPrint = null;
    public static class graficoXYTipiAssi {
        public static final int asseLINEARE=0;
        public static final int asseLOGARITMICO=1;
        public static final int asseQUADRATICO=2; 
    };

    /**
     * Identity mapping by default. Subclasses override calcola to define the transform for an axis
     * with AsseDerivato set.
     */
    public static class graficoXYFunzione {
        public double calcola(double x) {
            return (x);
        }
    }

    public boolean statchImage=true;
    
    private final int tipoGraficoStandard=0;
    private final int tipoGraficoIstogramma=1;
    private int tipoGrafico=0;

    
    private Image g_imgSfondo=null;
    private BufferedImage immagine=null;    
    private boolean immagineRedCross = false;

    private String g_TitoloGrafico = "";
    private String g_TitoloGraficoSecondaRiga = "";
    private Color g_ColoreTitolo = Color.BLACK;
    private Color g_ColoreSfondo = Color.WHITE;
    private int g_GraphicalControlWidth = 800;
    private int g_GraphicalControlHeight = 540;
    private boolean g_HaveGrid = true;
    private boolean g_HaveMarker = false;
    private boolean g_HaveRedMarker = false;
    private boolean g_HaveMarkerOrizontal = false;
    private boolean g_isMarkerOrizontalSpecial = false;
    private int g_IndexMarkerOrizontal = -1;
    private boolean g_IndexMarkerOrizontal6Grado = true;
    private int g_IndexTratteggioCurva6Grado = -1;
    private int g_IndexTratteggioCurva = -1;
    private int g_IndexMemoTratteggio = -1;
    private boolean g_CurvaTratteggioSale = true;
    private final int asseXPerIstrogramma = 2;
    private int nAssiYVisualizzati = 0;
    public int percentualeTrattoLegenda = 100;

    public class LegendaManuale {
        int TipoCurva = 0;
        int IndexCurva = -1;
        String Stringa = null;
    }

    public class AsseX {
        int Tipo = graficoXYTipiAssi.asseLINEARE;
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
        String[] labelIstogramma = null;
        boolean AsseDerivato = false;
        int IndexAssePrincipale = -1;
        graficoXYFunzione Funzione = null;
        double valoreMaxTacche = -1;
    }

    public ArrayList<AsseX> elencoAssiX = new ArrayList<AsseX>();

    private double g_FisicalMarkerX = 0;
    private double g_FisicalMarkerY = 0;
    /**
     * Field initializers run in declaration order, so these copies take the value g_FisicalMarkerX
     * has at construction, which is 0.
     */
    private double g_FisicalMarkerStartX = g_FisicalMarkerX;
    private double g_FisicalRedMarkerX = g_FisicalMarkerX;

    public class AsseY {
        int Tipo = graficoXYTipiAssi.asseLINEARE;
        boolean Hided = false;
        boolean Botton = true;
        Color coloreLabel = Color.BLACK;
        boolean HaveGrid = false;
        int PotenzeMinimaLogaritmico = -1;
        int StepYLogaritmico = 0;
        double FisicalMin = 0;
        double FisicalMax = 100;
        boolean isAutoMax = true;
        double maggiorazioneAutoSize = 1.05;
        double FisicalMaxBase = 100;
        double FisicalStep = 10;
        int NTacche = 10;
        String Titolo = "";
        double FisicalScala;
        int Percentuale = 100;
        int Offset = 0;
        int VirtualZero = 0;
        boolean labelVerticale = false;
        double valoreMaxTacche = -1;
    }
    
    public ArrayList<AsseY> elencoAssiY = new ArrayList<AsseY>();

    private Color g_DefaultColoreCurva = Color.BLACK;

    public class Curva {
        int AsseX = 0;
        int AsseY = 0;
        boolean Hided = false;
        /**
         * Field initializers of this inner class read the outer default when each Curva is
         * created. Changing g_DefaultColoreCurva later affects only curves created afterwards. The
         * same holds for the default colors and stroke in the other element classes.
         */
        Color Colore = g_DefaultColoreCurva;
        double[] XP = null;
        double[] YP = null;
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

    public ArrayList<Curva> elencoCurve = new ArrayList<Curva>();

    private Color g_DefaultColoreRangeY = Color.BLUE;
    private int g_DefaultSpessoreRelativoStrokeRangeY = -1;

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
     * Alpha 64 of 255 makes the default polygon fill about a quarter opaque, so what lies beneath
     * stays visible.
     */
    private Color g_DefaultColoreFillPoligono = new Color(255, 255, 0, 64);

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
        /**
         * A band is always a four-vertex shape. The arrays are preallocated, unlike Poligono,
         * where they start null.
         */
        double[] XP = new double[4];
        double[] YP = new double[4];
    }

    public ArrayList<Banda> elencoBande = new ArrayList<Banda>();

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

    public class Istogramma {
        int AsseX = 0;
        int AsseY = 0;
        boolean isRumore = false;
        int NDecimali = 2;
        double altezzaFontBarre = 0;
        boolean Hided = false;
        boolean ViewValore = false;
        Color ColoreValore = g_DefaultColoreCurva;
        Color Colore = g_DefaultColoreCurva;
        Color ColoreUltimaBarra = g_DefaultColoreCurva;
        double[] XP = null;
        double[] YP = null;
    }

    public ArrayList<Istogramma> elencoIstogrammi = new ArrayList<Istogramma>();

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

    public class Memo {
        int AsseY = 0;
        boolean visible = true;
        Color Colore = g_DefaultColoreMemo;
        double y;
        String Testo = "";
    }

    public ArrayList<Memo> elencoMemo = new ArrayList<Memo>();

    public class Pannello {
        int quadrante = 1;
        boolean centrato = false;
        String[] label = null;
    }

    public ArrayList<Pannello> elencoPannelli = new ArrayList<Pannello>();
    private Pannello pannelloInfo = new Pannello();

    private final int g_DivisoreBase = 50;
    private int g_DivisoreBaseForPrint = 50;
    private double g_ScalaX, g_ScalaY; /* fattori di scala rispetto X e Y */
    private int g_Divisore = 0;
    private float DivisoreFont = 0;
    private int g_VirtualControlWidth = 0, g_VirtualControlHeight = 0;
    private int g_Virtual120 = 0;
    private int g_VirtualoffsetX0Left=0;
    private int g_VirtualoffsetY0Base=0;
    private int g_VirtualhTitolo = 0;
    private UtilityMath UtilityMath = new UtilityMath();
    private UtilityGraphics UtilityGraphics=new UtilityGraphics();
    private int g_VirtualoffsetX0Right = 0;
    private int g_VirtualoffsetY0 = 0;

    private BasicStroke g_StrokeCurve = null;
    private BasicStroke g_StrokeAssi = null;
    private BasicStroke g_StrokeRedMarker = null;
    private BasicStroke g_StrokeScritte = null;
    private BasicStroke g_StrokeTacche = null;
    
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
    
    private boolean fontResizable = true;
    private Font g_fontBase = new Font("Arial", Font.PLAIN, 11);
    private float font9=0;
    private float font10=0;
    private float font11=0;
    private float font12=0;
    private float font13=0; 
    private float font15=0;
    private float font40=0;
    private float fontBarreIstogrammi=0;

    public String grafico_exception_msg = "";
    
    private boolean g_Debug = false;
    
    private jLabel90Gradi label90Gradi = new jLabel90Gradi();
    private jLabel270Gradi label270Gradi = new jLabel270Gradi();

    private NumberFormat g_fmtDouble;
    
    /**
     * The preferred size comes from the 800x540 defaults. The number format follows the default
     * locale, so decimal separators vary with it.
     */
    public jGraficoXY() {
        setPreferredSize(new Dimension(g_GraphicalControlWidth, g_GraphicalControlHeight));
        g_fmtDouble = NumberFormat.getInstance();
    }

    /**
     * Any read error leaves no background image. ImageIO.read also yields null when no reader
     * accepts the stream.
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
    
    public BufferedImage getBufferedImage() {
        return (immagine);
    }

    /**
     * Returns the same object as getBufferedImage, not a copy.
     */
    public Image getImage() {
        return (immagine);
    }
    
    
    private boolean legendaManualeEnabled = false;
    private int legendaManualeQuadrante = 2;
    public ArrayList<LegendaManuale> elencoLegendaManuale = new ArrayList<LegendaManuale>();     
    
    
    /**
     * Only quadrants 0 to 3 are accepted. Any other value falls back to 2, while the enabled flag
     * is stored unchanged.
     */
    public void setLegendaManuale(boolean enabled, int quadrante) {
        legendaManualeEnabled = enabled;
        if ((quadrante < 0) || (quadrante > 3)) {
            quadrante = 2;
        }
        legendaManualeQuadrante = quadrante;
    }    
    
    
    private boolean legendaEnabled = false;
    private int legendaQuadrante = 2;
 
    
    /**
     * Same quadrant rule as the manual legend: outside 0..3 becomes 2.
     */
    public void setLegenda(boolean enabled, int quadrante) {
        legendaEnabled = enabled;
        if ((quadrante < 0) || (quadrante > 3)) {
            quadrante = 2;
        }
        legendaQuadrante = quadrante;
    }    

    private BufferedImage immagineForPrint = null;

    /**
     * Redraws the print-size image on every call. Any error is printed and turned into null.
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
     * The print image is redrawn before writing, so the file reflects the current state. Errors,
     * including I/O failures, are printed and reported as false.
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
     * Same as the file variant. The stream is neither closed nor flushed here, so it stays owned
     * by the caller.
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
     * The message is built when it is read, not when the exception is created. It therefore shows
     * the whole content of grafico_exception_msg at that moment, including reasons appended by
     * earlier failures.
     */
    public class GraficoException extends Exception {

        GraficoException() {
            super("Grafico exception: ");
        }

        @Override
        public String getMessage() {
            String s = super.getMessage().toString()+grafico_exception_msg;
            return (s);
        }

        @Override
        public String toString() {
            String s = super.getMessage().toString()+grafico_exception_msg;
            return (s);
        }
    }

    public double getFisicalXfromMouseX(int xMouse) throws GraficoException {
        return(getFisicalXfromMouseX(0,xMouse));
    }

    /**
     * Converts a widget x pixel to a value on the given X axis. It first rescales from widget
     * pixels to the virtual drawing width, then undoes the axis mapping. Any failure appends a
     * reason to grafico_exception_msg before throwing.
     */
    public double getFisicalXfromMouseX(int indexAsseX, int xMouse) throws GraficoException {

        if ((indexAsseX >= 0) && (indexAsseX < elencoAssiX.size())) {
            AsseX l_ax = elencoAssiX.get(indexAsseX);
            double ret = -1;
            // g_VirtualControlWidth starts at 0, so the result means something only once it holds
            // the width used for drawing. With widget 800 and virtual 400, scalaImg is 2 and mouse
            // x 500 becomes virtual 250.
            double scalaImg=( (double)g_GraphicalControlWidth / (double)g_VirtualControlWidth );
            double xx=  ((double)xMouse / scalaImg);
            if(l_ax.Tipo==graficoXYTipiAssi.asseLINEARE) {
                // Linear: the offset from the left plot origin, divided by pixels per unit, plus
                // the axis minimum. With offset 120, scale 2 and min 10, virtual 250 gives
                // (250-120)/2+10 = 75.
                xx=xx-g_VirtualoffsetX0Left;
                ret = (xx / (double) l_ax.FisicalScala) + l_ax.FisicalMin;
            } else if(l_ax.Tipo==graficoXYTipiAssi.asseLOGARITMICO) {
                // Logarithmic: StepXLogaritmico is virtual pixels per decade and
                // XMinimaPotenzaLogaritmico the exponent at the origin. With offset 120, step 200
                // and minimum power -1, virtual 320 gives exponent 0, so the value is 1.
                xx=( (xx-g_VirtualoffsetX0Left) / (double)l_ax.StepXLogaritmico) + l_ax.XMinimaPotenzaLogaritmico;
                ret = java.lang.Math.pow(10,xx);
            } else {
                // Quadratic axes have no inverse here. The -1 then fails the range check whenever
                // FisicalMin is above -1.
                ret=-1;
            }
            
            // Values outside the axis limits are reported as an exception, never clamped.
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
     * Same conversion for the Y axis. The pixel is taken from the bottom edge of the component,
     * because screen y grows downward while the axis grows upward.
     */
    public double getFisicalYfromMouseY(int indexAsseY, int yMouse) throws GraficoException {

        if ((indexAsseY >= 0) && (indexAsseY < elencoAssiY.size())) {
            
            AsseY l_ay = elencoAssiY.get(indexAsseY);
            double ret = -1;
            double scalaImg=( (double)g_GraphicalControlHeight / (double)g_VirtualControlHeight );
            // getHeight() is the live component height, while scalaImg uses
            // g_GraphicalControlHeight.
            double yy=  ( ( (double)(getHeight()-yMouse)) / scalaImg);
            if(l_ay.Tipo==graficoXYTipiAssi.asseLINEARE) {
                yy=yy-g_VirtualoffsetY0Base;                
                ret = (yy / (double) l_ay.FisicalScala) + (double) l_ay.FisicalMin;
            } else if(l_ay.Tipo==graficoXYTipiAssi.asseLOGARITMICO) {
                // Logarithmic Y: StepYLogaritmico virtual pixels per decade, starting from
                // exponent PotenzeMinimaLogaritmico.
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

   
    
    
    public class Cornice {
   
        Color colore=Color.BLACK;
        int spessoreRelativo=100;
    }    
    
    public Cornice cornice=null;    
    
    
    private boolean g_LabelUp = false;

    public void setLaberPuntiUp(boolean valore) {
        g_LabelUp = valore;
    }

    /**
     * X axes accept all three types.
     */
    private boolean isTipoAsseXOK(int tipo) {
        return ((tipo == graficoXYTipiAssi.asseLINEARE) || (tipo == graficoXYTipiAssi.asseLOGARITMICO)||(tipo == graficoXYTipiAssi.asseQUADRATICO));
    }

    /**
     * Y axes accept only linear and logarithmic; quadratic is rejected.
     */
    private boolean isTipoAsseYOK(int tipo) {
        return ((tipo == graficoXYTipiAssi.asseLINEARE) || (tipo == graficoXYTipiAssi.asseLOGARITMICO));
    }

    /**
     * A null font is ignored. Arial and Tahoma both map to plain Arial 11. Any other font replaces
     * the base only when its name differs, so a new size or style under the same name is dropped.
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
     * Out-of-range indexes throw instead of being ignored. The same rule holds for the other
     * per-axis setters.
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

    
    /**
     * The index is checked first, so with a bad index the reason recorded is the undefined axis
     * even if the title is also null. Null titles are rejected, while an empty string is accepted.
     */
    public void setTitoloAsseX(int indexAsseX, String titolo) throws GraficoException {
        if ((indexAsseX >= 0) && (indexAsseX < elencoAssiX.size())) {
          AsseX ax=elencoAssiX.get(indexAsseX);  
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
    
    /**
     * Same rules as setTitoloAsseX: index check first, then null title rejection.
     */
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
    
    public void setTitoloAsseYVerticale(int indexAsseY, boolean valore) throws GraficoException {
        if ((indexAsseY >= 0) && (indexAsseY < elencoAssiY.size())) {
            AsseY ay=elencoAssiY.get(indexAsseY);
            ay.labelVerticale = valore;
        } else {
            grafico_exception_msg += "Asse NON Definito;";
            throw new GraficoException();
        }
    }
    
}
