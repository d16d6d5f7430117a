package cit.myjavalib;

import cit.utility.UtilityGraphics;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.io.Serializable;
import java.util.ArrayList;
import javax.swing.JComponent;

public class jGraficoXY extends JComponent implements Serializable {

    private UtilityGraphics UtilityGraphics = new UtilityGraphics();

    private Font g_fontBase = new Font("Arial", Font.PLAIN, 11);

    private int tipoGrafico = 0;

    private boolean fontResizable = true; // font resizabili oppure no

    private String g_TitoloGrafico = "";

    private String g_TitoloGraficoSecondaRiga = "";

    private Color g_ColoreTitolo = Color.BLACK;

    // //////////////////////////
    // Classe Asse X
    // //////////////////////////

    public class AsseX {
        int Tipo = 0;
        boolean Speciale = false;
        double PercetualiAsseSpeciale[] = null; // Specificare le percentuali
        double TaccheAsseSpeciale[] = null;
        boolean Hided = false; // asse  nascosto ma occupa lo spazio

        boolean HaveGrid = false;
        String Titolo = "";

        double FisicalMin = 0.0;
        double FisicalMax = 0.0;
        boolean isAutoMax = true;
        double maggiorazioneAutoSize = 1.05;
        int NTacche = 10;
        double XMinimaPotenzaLogaritmico = -1;

        int StepXLogaritmico = 0;
        int PotenzaXQuadratico = 1;
        int StepXQuadratico = 0;
        int PrimaPotenzaXQuadratico = 0;
        double FisicalStep = -1.0;

        double FisicalScala;

        String labelIstogramma[] = null;

        boolean AsseDerivato = false;
        int IndexAssePrincipale = -1;
        graficoXYFunzione Funzione = null;

        double valoreMaxTacche = -1.0;
    }

    public ArrayList<AsseX> elencoAssiX = new ArrayList<AsseX>();

    // //////////////////////////
    // Classe Istogrammi
    // //////////////////////////

    public class Istogramma {
        int AsseX = 0; // identificativo
        int AsseY = 0;
        boolean isRumore = false; // se  TRUE lo trasforma n riga
        int NDecimali = 2;
        double altezzaFontBarre = 0;
        boolean Hided = false;
        boolean ViewValore = false; // Flag di abilitazione alla visualizzazione del valore
        Color ColoreValore = g_DefaultColoreCurva;
        Color Colore = g_DefaultColoreCurva;
        Color ColoreUltimaBarra = g_DefaultColoreCurva;

        double XP[] = null;
        double YP[] = null;
    }

    public ArrayList<Istogramma> elencoIstogrammi = new ArrayList<Istogramma>();

    private float DivisoreFont = 0.0f;
    private int g_VirtualControlWidth = 0;
    private int g_VirtualControlHeight = 0;
    private int g_Virtual120 = 0;
    private int g_VirtualoffsetX0Left = 0;
    private int g_VirtualoffsetX0Right = 0;
    private int g_VirtualoffsetY0 = 0;

    private BasicStroke g_StrokeAssi = null;
    private BasicStroke g_StrokeScritte = null;
    private BasicStroke g_StrokeTacche = null;

    private float font15 = 0.0f;
    private float fontBarreIstogrammi = 0.0f;

    private double g_ScalaY;

    // Numero di decimali adatto a rappresentare il valore (0 sotto 0.0001)
    private int calcolaDecimali(double valore) {
        // Negative values fall through to 0 decimals. For example, 0.05 gives 2.
        if (valore >= 1.0) {
            return 0;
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

    private Font condizionaFont(float moltiplicatore, float fontabase, double scala) {
        float dimensione = ((moltiplicatore * fontabase) / DivisoreFont);
        // Above fontabase * scala the size is capped at fontabase * g_ScalaY, but only when
        // fontResizable is set. It is never smaller than fontabase. For example, with multiplier
        // 2.4, base 10 and DivisoreFont 3 the size is 8, which is raised to 10.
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

    private void DrawTitolo(Graphics2D g2) {
        if ((!(g_TitoloGrafico.equals(""))) || (!(g_TitoloGraficoSecondaRiga.equals("")))) {
            // Stampa titolo con due righe distanziate

            g2.setColor(g_ColoreTitolo);
            g2.setStroke(g_StrokeScritte);
            // A single-line title on chart type 1 takes its size from the first histogram's bar
            // font, enlarged by 1.3. This requires elencoIstogrammi to be non-empty.
            if ((tipoGrafico == 1) && (g_TitoloGraficoSecondaRiga.equals(""))) {
                // Se altezzaFontBarre non e' impostata si usa font15
                Istogramma l_isto = elencoIstogrammi.get(0);
                fontBarreIstogrammi = (float) l_isto.altezzaFontBarre;
                if (fontBarreIstogrammi <= 0) {
                    fontBarreIstogrammi = font15;
                }
                g2.setFont(condizionaFont((float) 2.4, 1.3F * fontBarreIstogrammi, g_ScalaY));
            } else {
                g2.setFont(condizionaFont((float) 2.4, font15, g_ScalaY));
            }
            int hRiga1 = 0;
            if (!(g_TitoloGrafico.equals(""))) {
                // The "Wg" prefix makes the measured height include ascender and descender
                // whatever the title's own letters are.
                hRiga1 = UtilityGraphics.getTextHeightHTML(g2, "Wg" + g_TitoloGrafico);
            }
            int hRiga2 = 0;
            if (!(g_TitoloGraficoSecondaRiga.equals(""))) {
                hRiga2 = UtilityGraphics.getTextHeightHTML(g2, "Wg" + g_TitoloGraficoSecondaRiga);
            }
            // Lines are stacked down from the top edge: the first line is one line height below
            // it, and the second line a further hRiga2 below that. hRiga2 is 0 when the second
            // line is empty.
            int yTitolo = g_VirtualControlHeight;
            if (!(g_TitoloGrafico.equals(""))) {
                yTitolo -= hRiga1;
                UtilityGraphics.drawStringHTML(g2, g_TitoloGrafico,
                        (int) (((g_VirtualControlWidth
                                - UtilityGraphics.getTextWidthHTML(g2, g_TitoloGrafico)) / 2)),
                        -(yTitolo));
            }
            yTitolo -= hRiga2;
            if (!(g_TitoloGraficoSecondaRiga.equals(""))) {
                UtilityGraphics.drawStringHTML(g2, g_TitoloGraficoSecondaRiga,
                        (int) (((g_VirtualControlWidth
                                - UtilityGraphics.getTextWidthHTML(g2, g_TitoloGraficoSecondaRiga)) / 2)),
                        -(yTitolo));
            }
        }
    }

    /**************************************************************************
     * L'asse X =0 viene disegnato con le tacche come un istogramma
     **************************************************************************/

    private void DrawAsseXIstogramma(Graphics2D g2) {
        int i_temp = 0;
        // Requires at least one X axis. Only axis 0 of type 2 is drawn here; any other type leaves
        // this method with nothing drawn.
        AsseX l_ax = elencoAssiX.get(0);
        if (l_ax.Tipo != 2) {
            return;
        }

        SettaColore("nero", g2);
        g2.setStroke(g_StrokeAssi);

        // The axis line starts a tick length (g_Virtual120 / 10) left of the origin. Y values are
        // passed negated throughout this drawing.
        g2.drawLine(g_VirtualoffsetX0Left - g_Virtual120 / 10, -g_VirtualoffsetY0, g_VirtualControlWidth
                - g_VirtualoffsetX0Right, -g_VirtualoffsetY0);

        int l_VirtualStep = 0;
        int l_VirtualLunghezzaX = g_VirtualControlWidth - g_VirtualoffsetX0Left - g_VirtualoffsetX0Right;
        // Integer division, and NTacche must be non-zero. With a length of 505 and 10 ticks the
        // step is 50, so the last 5 units get no tick.
        l_VirtualStep = l_VirtualLunghezzaX / l_ax.NTacche;

        // Se altezzaFontBarre non e' impostata si usa font15
        Istogramma l_isto = elencoIstogrammi.get(0);
        fontBarreIstogrammi = (float) l_isto.altezzaFontBarre;
        if (fontBarreIstogrammi <= 0) {
            fontBarreIstogrammi = font15;
        }
        g2.setFont(condizionaFont((float) 1.8, fontBarreIstogrammi, g_ScalaY));
        g2.setStroke(g_StrokeTacche);

        // Draws NTacche + 1 ticks, so both ends of the bar range are marked.
        for (int i = 0; i <= l_ax.NTacche; i++) { // disegna le tacche
            i_temp = l_VirtualStep * i;
            g2.drawLine(g_VirtualoffsetX0Left + i_temp, -g_VirtualoffsetY0, g_VirtualoffsetX0Left
                    + i_temp, -(g_VirtualoffsetY0 - g_Virtual120 / 10));
        }
        SettaColore("blu", g2);
        int l_SH = UtilityGraphics.getTextHeightHTML(g2, "0.0");
        String l_Stringa = "";
        g2.setStroke(g_StrokeScritte);
        // Labels sit below the axis by the tick length plus one text height, measured on "0.0".
        i_temp = -(g_VirtualoffsetY0 - l_SH - g_Virtual120 / 10);

        // Labels are used only when there is one per bar. The last label's width sets the spacing:
        // a width of 120 with a step of 50 gives 120/50 + 1 = 3, so every third bar is labelled.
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
                    // A label is skipped when it is wider than the space its spacing allows. A
                    // label that is drawn is centred on a single bar.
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
                    (int) (((g_VirtualControlWidth - UtilityGraphics.getTextWidthHTML(g2, l_ax.Titolo)) / 2)),
                    -(g_VirtualoffsetY0 - (int) (5.5 * g_Virtual120) / 10));
        }
    }
}
