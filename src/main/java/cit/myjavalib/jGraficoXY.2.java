package cit.myjavalib;

import java.awt.Color;
import java.io.Serializable;
import java.util.ArrayList;
import javax.swing.JComponent;

//grafico lineare bidimensionale
//definizione: vericale = asse Y, orizzontale = asse X
public class jGraficoXY extends JComponent implements Serializable {

    /**
     * The default calcola is the identity. A derived X axis uses an override to map values of its
     * main axis.
     */
    public static class graficoXYFunzione {

        public double calcola(double x) {
            return x;
        }
    }

    //tipo grafico
    private int tipoGrafico = 0; //0= normale, 1=istogramma
    /**
     * Sets tipoGrafico to 1, which addAsseXIstogramma requires.
     */
    public void setTipoIstogramma() {
        tipoGrafico = 1;
    }

    public void setTipoGraficoStandard() {
        tipoGrafico = 0;
    }

    //Asse X
    public class AsseX {

        //0 = lineare
        //1 = logaritmico
        int Tipo = 0;
        /**
         * When Speciale is true, ticks come from PercetualiAsseSpeciale and TaccheAsseSpeciale
         * rather than from NTacche.
         */
        boolean Speciale = false;
        double[] PercetualiAsseSpeciale = null;
        double[] TaccheAsseSpeciale = null;
        boolean Hided = false; //un asse puo essere escluso dalla visualizzazione con hide...
        boolean HaveGrid = false;
        String Titolo = "";
        //se fisicale max < min allora il grafico sara fuori scala ==> vuoto...
        double FisicalMin = 0d;
        double FisicalMax = 0d;
        boolean isAutoMax = true;
        double maggiorazioneAutoSize = 1.05d;

        int NTacche = 10;
        int StepXLogaritmico = 0;
        double XMinimaPotenzaLogaritmico = -1d;
        int PotenzaXQuadratico = 1;
        int StepXQuadratico = 0;
        int PrimaPotenzaXQuadratico = 0;

        //non hanno senso come parametri immessi dall'utente, ma e solo un sistema per
        //poter ridisegnare...
        double FisicalStep = -1.0; //per disegnare il lineare
        double FisicalScala; //serve per disegnare

        //label istogramma
        String[] labelIstogramma = null;

        //derivazione:
        boolean AsseDerivato = false;
        /**
         * The index stays at -1 unless the axis was made by addAsseXDerivato.
         */
        int IndexAssePrincipale = -1;
        graficoXYFunzione Funzione = null;
        double valoreMaxTacche = -1d;
    }
    public ArrayList<AsseX> elencoAssiX = new ArrayList<AsseX>();
    //Asse Y
    public class AsseY {

        //0 = lineare
        //1 = logaritmico
        int Tipo = 0;
        boolean Hided = false; //un asse puo essere escluso dalla visualizzazione con hide...
        boolean Botton = true; //true = e' l'asse principale, false = asse secondario
        Color coloreLabel = Color.BLACK; //colore label asse
        boolean HaveGrid = false;
        int PotenzeMinimaLogaritmico = -1;
        int StepYLogaritmico = 0;
        double FisicalMin = 0d;
        double FisicalMax = 100d;
        boolean isAutoMax = true;
        double maggiorazioneAutoSize = 1.05d;
        double FisicalMaxBase = 100d;
        double FisicalStep = 10d;
        int NTacche = 10;
        String Titolo = "";
        double FisicalScala;
        /**
         * Kept in 1..100 by addAsseY.
         */
        int Percentuale = 100; //percentuale grafico utilizzato
        int Offset = 0;
        int VirtualZero = 0;
        boolean labelVerticale = false;
        double valoreMaxTacche = -1d;
    }
    public ArrayList<AsseY> elencoAssiY = new ArrayList<AsseY>();
    //CURVE
    public ArrayList<Curva> elencoCurve = new ArrayList<Curva>();
    public ArrayList<Curva6Grado> elencoCurve6Grado = new ArrayList<Curva6Grado>();

    public class Punto {

        /**
         * These are indices into elencoAssiX and elencoAssiY. They default to the first axis of
         * each list.
         */
        int AsseX = 0;
        int AsseY = 0;
        boolean Filled = true;
        boolean Cross = false;
        boolean Speciale = false;
        double x, y;
        boolean Hided = false; //un punto puo essere escluso dalla visualizzazione con hide...
        /**
         * The default colour is taken from the owning chart when the point is created.
         */
        Color Colore = g_DefaultColoreCurva;
        double Raggio = 0d; //raggio del punto nella visualizzazione
        String Titolo = "";
        int SpessoreRelativoStroke = -1;
    }
    public ArrayList<Punto> elencoPunti = new ArrayList<Punto>();

    //in pixel come se il grafico non fosse scalato...
    private int g_VirtualControlHeight = 0;
    //piccolo spazio in pixel da aggiungere all'estremo superiore
    //e piccolo spazio in pixel da aggiungere all'estremo inferiore
    private int g_VirtualoffsetY0Base = 0;
    //comprende g_VirtualoffsetY0Base
    private int g_VirtualoffsetY0 = 0;

    /**
     * Each failing check appends a ";"-terminated message and nothing shown here clears it. Later
     * exceptions therefore also report all earlier messages.
     */
    public String grafico_exception_msg = "";

    /**
     * This is an inner class so that getMessage and toString can read grafico_exception_msg of the
     * owning chart. It can only be created through a chart instance.
     */
    public class GraficoException extends Exception {

        GraficoException() {
            super("Grafico exception: ");
        }

        @Override
        public String getMessage() {
            // super.getMessage() is only the fixed "Grafico exception: " prefix from the
            // constructor; the details come from the outer field.
            String s = super.getMessage().toString();
            // The outer field is read when getMessage is called, not when the exception is thrown,
            // so the text shows whatever has been appended by then.
            s += grafico_exception_msg;
            return s;
        }

        @Override
        public String toString() {
            String s = super.getMessage().toString();
            s += grafico_exception_msg;
            return s;
        }
    }

//CURVE
    //eccezioni:
    //-1 ==> indice curva non valido
    public void setTitoloCurva(int indexCurva, String titolo) throws GraficoException {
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
        // The main axis must already be in elencoAssiX. Only the index range is checked.
        if (assePrincipale < 0 || assePrincipale >= elencoAssiX.size()) {
            grafico_exception_msg += "Asse principale indefinito;";
            throw new GraficoException();
        }
        if (funzione == null) {
            grafico_exception_msg += "Funzione == null;";
            throw new GraficoException();
        }

        // A derived axis keeps the default range 0..0 and Tipo 0; it is described only by its main
        // axis index and Funzione.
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
        // Equal bounds are rejected too, so the range always has nonzero width.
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
        // PercetualiAsseSpeciale and TaccheAsseSpeciale are parallel arrays of the same length, so
        // entry i of each describes one tick.
        for (int i = 0; i < percentualiX.length; i++) {
            l_a.PercetualiAsseSpeciale[i] = percentualiX[i];
            // Ticks are linear between min and max. Example: min 10, max 50, 25% gives 10 + 40 *
            // 25 / 100 = 20.
            l_a.TaccheAsseSpeciale[i] = ((valoreMax - valoreMin) * percentualiX[i] / 100d) + valoreMin;
        }

        elencoAssiX.add(l_a);

        return elencoAssiX.size() - 1;
    }

    public int addAsseXSpeciale(double[] percentualiX, double[] valoriX, String titolo) throws GraficoException {
        //le percentualiX devono essere  0-100
        AsseX l_a = new AsseX();

        l_a.Speciale = true;
        l_a.Titolo = titolo;

        // If either array is null the axis is still added, but with no ticks and both arrays left
        // null.
        if (percentualiX == null || valoriX == null) {
            //ok
        } else {
            // When the lengths differ, the extra entries of the longer array are ignored. Example:
            // 4 percentages and 3 values give 3 ticks.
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

        // The message carries both bounds, which helps trace which call failed.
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

    public int addAsseXIstogramma(String[] label, int labelLen, String titolo) throws GraficoException {
        // setTipoIstogramma must be called before this method, otherwise it throws.
        if (tipoGrafico != 1) {
            grafico_exception_msg += "Il grafico non è un istogramma;";
            throw new GraficoException();
        }

        // The histogram axis must be the first X axis added, so on success it always gets index 0.
        if (elencoAssiX.size() != 0) {
            grafico_exception_msg += "Deve essere il primo e unico;";
            throw new GraficoException();
        }
        if (label == null || label.length < 1) {
            grafico_exception_msg += "NTacche < 1;";
            throw new GraficoException();
        }

        AsseX l_a = new AsseX();
        // Tipo is set here without isTipoAsseXOK. It is the same value that addAsseXQuadratico
        // passes.
        l_a.Tipo = 2;
        int labellen = 0;
        // A labelLen of -1 means all labels; any other value is capped at label.length.
        if (labelLen == -1) {
            labellen = label.length;
        } else {
            labellen = Math.min(label.length, labelLen);
        }
        l_a.NTacche = labellen;
        l_a.Titolo = titolo;
        // The array is sized to all labels, but only the first labellen entries are copied.
        // Example: 5 labels with labelLen 3 gives NTacche 3 and slots 3 and 4 left null.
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
        // The linear shortcut asks for 1 tick, while the logarithmic and quadratic ones ask for
        // 10.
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
        // Without bounds the axis spans 0..100 with 1 tick.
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
        return addAsseX(1, FisicalMinX, FisicalMaxX, 10, Titolo);
    }

    //exception
    //-1: min>=max
    public int addAsseXQuadratico(double FisicalMinX, double FisicalMaxX, String Titolo) throws GraficoException {
        return addAsseX(2, FisicalMinX, FisicalMaxX, 10, Titolo);
    }

    //exception
    //-1: min>=max
    public int addAsseYLogaritmico(double FisicalMin, double FisicalMax, String Titolo) throws GraficoException {
        // This overload passes 10 ticks, while the overloads that take a Percentuale pass 1.
        return addAsseY(1, FisicalMin, FisicalMax, 10, 100, Titolo, Color.BLACK);
    }

    /*
     * exception -1: min >= max
     * exception -2: percentuale > 100 o <= 0
     */
    public int addAsseYLogaritmico(double FisicalMin, double FisicalMax, int Percentuale, String Titolo, Color coloreLabel) throws GraficoException {
        return addAsseY(1, FisicalMin, FisicalMax, 1, Percentuale, Titolo, coloreLabel);
    }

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
        // This overload passes 10 ticks and full height, while the overloads that take a
        // Percentuale pass 1 tick.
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
        int l_iNAsseYAdd = elencoAssiY.size();
        if (FisicalMin >= FisicalMax) {
            grafico_exception_msg += "AsseY Minimo >= Massimo [" + FisicalMin + ":" + FisicalMax + "];";
            throw new GraficoException();
        }

        // Percentuale must be 1..100. It scales the share of the drawing height this axis uses.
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
        // FisicalMaxBase keeps the maximum given at creation; setFisicalAsseY changes only
        // FisicalMax.
        l_na.FisicalMaxBase = FisicalMax;
        l_na.NTacche = NTacche;
        l_na.Percentuale = Percentuale;
        // FisicalScala is the pixels per physical unit, computed once here from the virtual height
        // at the time the axis is added. The subtraction is done in int before dividing. Example:
        // height 400, offsets 20 and 10, range 0..100 gives 370/100 = 3.7, and Percentuale 50 then
        // gives 1.85. With the heights still at their initial 0 the scale is 0.
        l_na.FisicalScala = (g_VirtualControlHeight - g_VirtualoffsetY0 - g_VirtualoffsetY0Base) / (l_na.FisicalMax - l_na.FisicalMin);
        l_na.FisicalScala = l_na.FisicalScala * l_na.Percentuale / 100;
        l_na.Titolo = Titolo;
        elencoAssiY.add(l_na);

        return elencoAssiY.size() - 1;
    }

    public void setColoreAsseY(int indexAsseY, Color colore) throws GraficoException {
        if (indexAsseY < 0 || indexAsseY >= elencoAssiY.size()) {
            grafico_exception_msg += "Indixe Asse Y Invalido;";
            throw new GraficoException();
        }
        elencoAssiY.get(indexAsseY).coloreLabel = colore;
    }

    public void setFisicalAsseY(int indexAsseY, double FisicalMin, double FisicalMax, int NTacche) throws GraficoException {
        if (indexAsseY < 0 || indexAsseY >= elencoAssiY.size()) {
            grafico_exception_msg += "Indixe Asse Y Invalido;";
            throw new GraficoException();
        }

        // This only stores the new values. FisicalScala and FisicalMaxBase keep what addAsseY
        // computed, and min < max is not checked here.
        elencoAssiY.get(indexAsseY).FisicalMin = FisicalMin;
        elencoAssiY.get(indexAsseY).FisicalMax = FisicalMax;
        elencoAssiY.get(indexAsseY).NTacche = NTacche;
    }

    //eccezioni:
    //ritorna l'indice del punto sull'asse
    //se l'indice e' negativo allora ci sono problemi...
    public int addPunto(int NAsseY, double X, double Y, String Titolo, Color Colore, double Raggio) throws GraficoException {
        int l_ret = addPunto(NAsseY, X, Y, Colore, Raggio);
        if (l_ret == -1) {
            return -1;
        }
        // This relies on the point just created being the last entry of elencoPunti.
        elencoPunti.get(elencoPunti.size() - 1).Titolo = Titolo;
        return elencoPunti.size() - 1;
    }

    public int addPunto(int NAsseY, double X, double Y, Color Colore, double Raggio) throws GraficoException {
        int l_ret = addPunto(NAsseY, X, Y);
        if (l_ret == -1) {
            return -1;
        }
        int l_numeroPunto = elencoPunti.size() - 1;
        // Punto is a mutable reference, so the fields set below change the point already stored in
        // the list.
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
        int l_ret = addPunto(NAsseY, X, Y);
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
     * This overload checks no axis, so the point stays on X axis 0 and Y axis 0. A null colore
     * keeps the default curve colour.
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

    public int addPunto(int indexAsseX, int indexAsseY, double X, double Y, String Titolo) throws GraficoException {

        // Both indices must refer to axes that already exist. Because the overloads without an X
        // index pass 0, at least one X axis is needed before adding points that way.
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

    public void hideCurva(int index, boolean valore) {
        // Out-of-range indices are ignored without an exception, unlike the setters that throw.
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
        // The lower bound is 1, so Y axis 0 can never be hidden. Out-of-range indices are ignored
        // without an exception.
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
        // The Rumore variants pass true and 1 where the plain variants pass false and 2. The
        // variants without dX pass -1d in its place.
        return addIstogramma(0, 0, -1d, YY, -1, true, Colore, null, Color.black, ViewValore, 1);
    }

    /*
     * @return la prima curva aggiunta
     *
     */
    public int addIstogrammaRumore(double[] YY, Color Colore, Color ColoreUltimaBarra, boolean ViewValore) throws GraficoException {
        // A null last-bar colour is passed here, whereas the plain variants pass the bar colour
        // itself.
        return addIstogramma(0, 0, -1d, YY, -1, true, Colore, ColoreUltimaBarra, Color.black, ViewValore, 1);
    }

    /*
     * @return la prima curva aggiunta
     *
     */
    public int addIstogrammaRumore(double[] YY, int lenYY, Color Colore, Color ColoreUltimaBarra, boolean ViewValore) throws GraficoException {
        return addIstogramma(0, 0, -1d, YY, lenYY, true, Colore, ColoreUltimaBarra, Color.black, ViewValore, 1);
    }

    /*
     * Aggiunge una curva-Istogramma il cui originale è YY e un originale delle X
     * pari agli indici.
     * @return la prima curva aggiunta
     *
     */
    public int addIstogramma(double[] YY, Color Colore) throws GraficoException {
        // When no separate last-bar colour is given, the bar colour is used for it as well.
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
        return addIstogramma(0, 0, dX, YY, -1, false, Colore, Colore, Color.black, true, 2);
    }

    /*
     * @return la prima curva aggiunta
     *
     */
    public int addIstogramma(double dX, double[] YY, Color Colore, boolean ViewValore) throws GraficoException {
        return addIstogramma(0, 0, dX, YY, -1, false, Colore, Colore, Color.black, ViewValore, 2);
    }

}
