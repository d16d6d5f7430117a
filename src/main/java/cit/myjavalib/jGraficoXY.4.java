package cit.myjavalib;

import java.awt.Color;
import java.io.Serializable;
import java.util.ArrayList;
import javax.swing.JComponent;

public class jGraficoXY extends JComponent implements Serializable {
//###############################################################################################
//                            PARTE PUBBLICA 	
// ###############################################################################################
    private boolean immagineRedCross = false;

    /**
     * Clears all content, title, markers, frame and legend settings and sets immagineRedCross.
     * ClearAssi also empties both axis lists, so every add that takes an axis index throws until
     * axes are added again. grafico_exception_msg is kept.
     */
    public void ResetGrafico(boolean redCross) {
        tipoGrafico = 0;
        // ClearMemo and ClearCurve run before ClearAssi because they also reset the dashing
        // indices to -1, which ClearAssi leaves unchanged.
        ClearPunti();
        ClearMemo();
        // ClearAssi does not empty the panels, so this call is needed.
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
    //#################################################################################
    //# Aspetto del Grafico
    private int tipoGrafico = 0;

    public class Cornice {
        Color colore = Color.BLACK;
        int spessoreRelativo = 100;
    }
    public Cornice cornice = null;

    /**
     * Replaces any existing frame. A null cornice means no frame, which is what ResetGrafico
     * restores.
     */
    public void addCornice(Color colore, int spessoreRelativo) {
        cornice = new Cornice();
        cornice.colore = colore;
        cornice.spessoreRelativo = spessoreRelativo;
    }

    private String g_TitoloGrafico = "";
    private String g_TitoloGraficoSecondaRiga = "";

    private boolean g_HaveMarker = false;
    private boolean g_HaveRedMarker = false;

    private boolean g_HaveMarkerOrizontal = false;
    private boolean g_isMarkerOrizontalSpecial = false;

    /**
     * -1 means no index is set. The Clear methods restore -1 when they empty the list each index
     * points into.
     */
    private int g_IndexTratteggioCurva6Grado = -1;
    private int g_IndexTratteggioCurva = -1;
    private int g_IndexMemoTratteggio = -1;

    //#################################################################################
    //# Legenda
    private boolean legendaEnabled = false;
    private int legendaQuadrante = 2;

    public class LegendaManuale {

        int TipoCurva = 0;
        int IndexCurva = -1;
        String Stringa = null;
    }
    public ArrayList<LegendaManuale> elencoLegendaManuale = new ArrayList<LegendaManuale>();

    //#################################################################################
    //# Memo
    public class Memo {

        int AsseY = 0;
        boolean visible = true;
        /**
         * The initializer reads the outer default colour each time a Memo is created, so changing
         * g_DefaultColoreMemo affects only memos added later.
         */
        Color Colore = g_DefaultColoreMemo;
        double y;
        String Testo = "";
    }
    public ArrayList<Memo> elencoMemo = new ArrayList<Memo>();

    //#################################################################################
    //# Pannelli
    public class Pannello {

        int quadrante = 1;
        boolean centrato = false;
        String label[] = null;
    }
    public ArrayList<Pannello> elencoPannelli = new ArrayList<Pannello>();

    //#################################################################################
    //# Assi
    public ArrayList<AsseX> elencoAssiX = new ArrayList<AsseX>();

    public ArrayList<AsseY> elencoAssiY = new ArrayList<AsseY>();

    //#################################################################################
    //# Curve6Grado
    public class Curva6Grado {

        int AsseX = 0;
        int AsseY = 0;
        boolean Hided = false;
        Color Colore = g_DefaultColoreCurva;
        double Xmin = 0;
        double Xmax = 0;
        /**
         * Seven coefficients, A[0] to A[6], filled by addCurva6Grado.
         */
        double A[] = {0, 0, 0, 0, 0, 0, 0};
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
     * Checks both axis indices against the current axis lists and requires Xmin < Xmax and nPunti
     * > 0. A0..A6 go into A[0..6]. Returns the new curve's position in elencoCurve6Grado, which
     * the Curva6Grado setters take as NCurva.
     */
    public int addCurva6Grado(int indexAsseX, int indexAsseY, double Xmin, double Xmax, int nPunti, double A0, double A1, double A2, double A3, double A4, double A5, double A6) throws GraficoException {
        Curva6Grado l_nc;
        if (indexAsseX < 0 || indexAsseX >= elencoAssiX.size()) {
            // Each failing check appends its reason and throws, so grafico_exception_msg grows
            // with every rejected call.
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

    /**
     * Uses X axis 0, so at least one X axis must exist or the call throws.
     */
    public int addCurva6Grado(int AsseY, double Xmin, double Xmax, int nPunti, double A0, double A1, double A2, double A3, double A4, double A5, double A6) throws GraficoException {
        return addCurva6Grado(0, AsseY, Xmin, Xmax, nPunti, A0, A1, A2, A3, A4, A5, A6);
    }

    /**
     * A null label adds nothing. Otherwise the label is wrapped in a one-element array.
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

    public void addPannello(int quadrante, boolean centrato, String label[]) {
        Pannello l_p;
        if (label == null) {
            return;
        }
        // A null or empty label array adds nothing and raises no error.
        if (label.length <= 0) {
            return;
        }
        // A quadrant outside 0..3 falls back to 2, the same default as legendaQuadrante.
        if (quadrante < 0 || quadrante > 3) {
            quadrante = 2;
        }
        l_p = new Pannello();
        l_p.quadrante = quadrante;
        // The label array is copied, so later changes to the caller's array do not reach the
        // panel. The strings themselves are shared.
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

    //#################################################################################
    //# Punti
    public ArrayList<Punto> elencoPunti = new ArrayList<Punto>();

    //#################################################################################
    //# Curve
    public class Curva {

        int AsseX = 0;
        int AsseY = 0;
        boolean Hided = false;
        Color Colore = g_DefaultColoreCurva;
        double XP[] = null;
        double YP[] = null;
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

    public ArrayList<RangeY> elencoRangeY = new ArrayList<RangeY>();

    //#################################################################################
    //# Istogramma
    public ArrayList<Istogramma> elencoIstogrammi = new ArrayList<Istogramma>();
    //# Bande
    public ArrayList<Banda> elencoBande = new ArrayList<Banda>();
    //# Poligono
    public ArrayList<Poligono> elencoPoligoni = new ArrayList<Poligono>();
    //##################################################################################
    //##################################################################################
    //##################################################################################
    //# Gestione Memo
    public void setMemo(int iMemo, double Y, String Testo) {
        // An index at or past the end is ignored without error.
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
     * Both axis indices are validated, but only the Y index is stored in the memo.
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

    /**
     * Uses X axis 0, so at least one X axis must exist.
     */
    public int addMemo(int NAsse, Color Colore, double Y, String Testo) throws GraficoException {
        return addMemo(0, NAsse, Colore, Y, Testo);
    }

    public String getException() {
        return grafico_exception_msg;
    }

    /**
     * The limit is computed on each call.
     */
    public double getLimiteTratteggo() {
        return CalcolaFisicalLimiteTratteggio();
    }

    //#################################################################################
    // Ridefinizione dei colori di default
    private Color g_DefaultColoreMemo = Color.BLUE;

    /**
     * All validation failures throw this after appending a reason ending in ";" to
     * grafico_exception_msg.
     */
    public class GraficoException extends Exception {

        GraficoException() {
            super("Grafico exception: ");
        }

        @Override
        public String getMessage() {
            // The text is read from the shared grafico_exception_msg when the message is asked
            // for, not when the exception is built. It holds every error appended so far, and
            // ResetGrafico does not clear it.
            String s = super.getMessage().toString() + grafico_exception_msg;
            return s;
        }

        @Override
        public String toString() {
            String s = super.getMessage().toString() + grafico_exception_msg;
            return s;
        }
    }

    public void setIndexTratteggioCurva6Grado(int Index) {
        g_IndexTratteggioCurva6Grado = Index;
    }
    //#################################################################################
    //#################################################################################        

    public void setIndexTratteggioCurva(int Index) {
        g_IndexTratteggioCurva = Index;
    }
    //#################################################################################
    //#################################################################################        

    public void setIndexMemoTratteggio(int Index) {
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

    /**
     * Curves, memos, points, histograms, legend entries, polygons, bands and Y ranges are cleared
     * together with the axes, because curves and memos store axis indices that would no longer
     * point at a valid axis.
     */
    private void ClearAssi() {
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
        // Checked before any write, so a rejected call leaves the axis unchanged.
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
        // Both values are checked before either is written, so a failure changes nothing.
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
        LegendaManuale l_l = new LegendaManuale();
        // TipoCurva 1 means IndexCurva refers to elencoCurve6Grado.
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

    /**
     * Passes -1, so the relative thickness goes back to its initial value.
     */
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

    /**
     * A negative tipoStroke keeps the current stroke type. The relative thickness is always
     * overwritten, and -1 is its initial value.
     */
    public void setCurva6GradoStroke(int NCurva, int tipoStroke, int spessoreRelativoStroke) throws GraficoException {
        Curva6Grado l_nc;
        if (NCurva < 0 || NCurva >= elencoCurve6Grado.size()) {
            grafico_exception_msg = grafico_exception_msg + "Indice Curva6Grado Invalido;";
            throw new GraficoException();
        }
        l_nc = elencoCurve6Grado.get(NCurva);
        if (tipoStroke >= 0) {
            l_nc.TipoStroke = tipoStroke;
        }
        l_nc.SpessoreRelativoStroke = spessoreRelativoStroke;
    }

    public void addCurvaLegendaManuale(int NCurva, String stringa) throws GraficoException {
        if (NCurva >= elencoCurve.size()) {
            grafico_exception_msg = grafico_exception_msg + "Indice Curva Invalido;";
            throw new GraficoException();
        }
        LegendaManuale l_l = new LegendaManuale();
        // TipoCurva 0 means IndexCurva refers to elencoCurve.
        l_l.TipoCurva = 0;
        l_l.IndexCurva = NCurva;
        l_l.Stringa = stringa;
        elencoLegendaManuale.add(l_l);
    }

    /**
     * Passes -1, so the relative thickness goes back to its initial value.
     */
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

    /**
     * A negative tipoStroke keeps the current type. The thickness is always overwritten.
     */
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
     * Evaluates with the stored coefficients at any X0. The curve's Xmin..Xmax is not checked
     * here.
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
        if (NCurva < 0 || NCurva >= elencoCurve.size()) {
            grafico_exception_msg = grafico_exception_msg + "getCurvaAt: Indice Curva Invalido;";
            throw new GraficoException();
        }
        Curva l_nc = elencoCurve.get(NCurva);
        if (l_nc.XP.length == 0) {
            grafico_exception_msg = grafico_exception_msg + "getCurvaAt: Curva Senza Punti;";
            throw new GraficoException();
        }
        if (X0 < l_nc.XP[0]) {
            grafico_exception_msg = grafico_exception_msg + "getCurvaAt: X < Minimo;";
            throw new GraficoException();
        }
        if (X0 > l_nc.XP[l_nc.XP.length - 1]) {
            grafico_exception_msg = grafico_exception_msg + "getCurvaAt: X > Massimo;";
            throw new GraficoException();
        }
        i0 = 0;
        i1 = 1;
        // XP must be sorted ascending, and YP must be at least as long as XP. The scan stops at
        // the first XP[i1] >= X0, so an X0 equal to a stored point returns that point's Y.
        while (i1 < l_nc.XP.length) {
            if (X0 <= l_nc.XP[i1]) {
                break;
            }
            i0 = i1;
            i1++;
        }
        //equazione della retta
        y0 = l_nc.YP[i0];
        // Linear interpolation between the two bracketing points. Example: XP={0,2,4},
        // YP={10,20,40}, X0=3 gives i0=1, i1=2 and y=20+(40-20)*(3-2)/(4-2)=30.
        y0 = y0 + (l_nc.YP[i1] - l_nc.YP[i0]) * (X0 - l_nc.XP[i0]) / (l_nc.XP[i1] - l_nc.XP[i0]);
        return y0;
    }
    //##################################################################################
    public String grafico_exception_msg = "";
    //# Parte Private
    private boolean g_Debug = false;
}
