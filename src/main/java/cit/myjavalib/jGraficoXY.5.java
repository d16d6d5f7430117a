package cit.myjavalib;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.io.Serializable;
import java.text.NumberFormat;
import java.util.ArrayList;
import javax.swing.JComponent;

public class jGraficoXY extends JComponent implements Serializable
{
    private UtilityMath UtilityMath = new UtilityMath();
  private cit.utility.UtilityGraphics UtilityGraphics = new cit.utility.UtilityGraphics();

  public class AsseX
  {
    int Tipo = 0; // 0=asse lineare, 1 = asse logaritmico,2 = asse quadraticoPeriodico
    boolean Speciale = false; // se true e Tipo=2, le tacche non sono più quadratiche per tutto l'asse ma
                              // vengono definite tramite array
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

  public ArrayList<AsseY> elencoAssiY = new ArrayList<AsseY>();

  public class Curva
  {
    int AsseX = 0; // punta ad AssiX
    int AsseY = 0; // punta ad AssiY

    boolean Hided = false;

    Color Colore = g_DefaultColoreCurva;
    double[] XP = null;
    double[] YP = null;

    Color ColoreTitolo = null;
    String Titolo = "";
    boolean TitoloUp = true;
    boolean TitoloFine = true;
    String TitoloAusiliario1 = null;
    String TitoloAusiliario2 = null;

    int TipoStroke = 0; // 0 = continuo,1 = tratti larghi,2 = tratti lunghi
    int SpessoreRelativoStroke = -1; // spessore relativo in centesimi, <= 0 o 100 = spessore standard, 200 =
                                     // spessore doppio...

    int AltezzaIncrementaleTitolo = 0;
  }

  public class Curva6Grado
  {
    int AsseX = 0; // punta ad AssiX
    int AsseY = 0; // punta ad AssiY

    boolean Hided = false;

    Color Colore = g_DefaultColoreCurva;
    double Xmin = 0;
    double Xmax = 0;
    double[] A =
      { 0, 0, 0, 0, 0, 0, 0 };
    int nPunti = 0;

    Color ColoreTitolo = null;
    String Titolo = "";
    boolean TitoloUp = true;
    boolean TitoloFine = true;
    String TitoloAusiliario1 = null;
    String TitoloAusiliario2 = null;

    int TipoStroke = 0; // 0 = continuo,1 = tratti larghi,2 = tratti lunghi
    int SpessoreRelativoStroke = -1; // spessore relativo in centesimi, <= 0 o 100 = spessore standard, 200 =
                                     // spessore doppio...

    int AltezzaIncrementaleTitolo = 0;
  }

  public class Istogramma
  {
    int AsseX = 0; // punta ad AssiX
    int AsseY = 0; // punta ad AssiY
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

  private int g_VirtualControlWidth = 0;
  private int g_VirtualControlHeight = 0;
  private int g_Virtual120 = 0;

  private int g_VirtualoffsetX0Left = 0;
  private int g_VirtualoffsetY0Base = 0;
  private int g_VirtualoffsetX0Right = 0;
  private int g_VirtualoffsetY0 = 0;
  private BasicStroke g_StrokeCurve = null;
  private BasicStroke g_StrokeTacche = null;
  private float[] g_TrattoCurva = null;
  private float[] g_TrattoPuntoCurva = null;
  private BasicStroke g_StrokeTrattoCurva = null;
  private BasicStroke g_StrokeTrattoPuntoCurva = null;
  private float font15 = 0;
  private float fontBarreIstogrammi = 0;
  private double g_ScalaY;

  private NumberFormat g_fmtDouble;

  /**
   * Draws bars in equal slots along the first X axis, one per YP value, ignoring XP. Bars are
   * placed by index, not by X value.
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

    g_fmtDouble.setMaximumFractionDigits(2);
    g_fmtDouble.setMinimumFractionDigits(2);

    // Y values are drawn negated, so the clip starts at -clipY. clipRect intersects with the
    // current clip and is not restored here.
    g2.clipRect(clipX, -clipY, clipWidth, clipHeight);

    l_SH = UtilityGraphics.getTextHeightHTML(g2,"0.0");
    // Label offset is a quarter of the top margin left after the text height and a fifth of
    // g_Virtual120. Adding it to -yIsto lifts the label above the bar top.
    i_temp = -(g_VirtualoffsetY0 - l_SH - g_Virtual120 / 5) / 4;

    l_VirtualLunghezzaAsseX = g_VirtualControlWidth - g_VirtualoffsetX0Left - g_VirtualoffsetX0Right;

    for (int i = 0; i < elencoIstogrammi.size(); i++)
    {
      l_isto = elencoIstogrammi.get(i);
      if (l_isto.Hided == false)
      {
        // Writes the shared field, so the last visible histogram's font size remains after the
        // loop.
        fontBarreIstogrammi = (float) l_isto.altezzaFontBarre;
        if (fontBarreIstogrammi <= 0) fontBarreIstogrammi = font15;
        g2.setFont(condizionaFont(1.8f, fontBarreIstogrammi, g_ScalaY));

        l_ax = elencoAssiX.get(0);
        // Slot width uses the larger of tick count and value count, but only the smaller count of
        // bars is drawn (line 204). With an axis width of 600, NTacche 10 and 12 values, the step
        // is 50, the bar is 46 wide and 10 bars are drawn. At least one of the two counts must be
        // positive.
        l_NTacche = Math.max(l_ax.NTacche, l_isto.YP.length);
        l_VirtualStep = l_VirtualLunghezzaAsseX / l_NTacche;
        // Leaves a 4-unit gap between bars. When the slot is 4 units or less, the bar fills the
        // whole slot instead.
        l_VirtualLunghezzaSingolo = l_VirtualStep - 4;
        if (l_VirtualLunghezzaSingolo <= 0) l_VirtualLunghezzaSingolo = l_VirtualStep;

        if (l_VirtualLunghezzaSingolo > 0)
        {

          l_NTacche = Math.min(l_ax.NTacche, l_isto.YP.length);

          // This overrides the two-digit setting above. The shared formatter keeps this
          // histogram's digit count after the method returns.
          g_fmtDouble.setMaximumFractionDigits(l_isto.NDecimali);
          g_fmtDouble.setMinimumFractionDigits(l_isto.NDecimali);

          for (int j = 0; j < l_NTacche; j++)
          {

            // Values below the Y axis minimum get no bar. A noise series still shows its label at
            // the axis minimum, but only when the value is above -200.
            if (l_isto.YP[j] >= elencoAssiY.get(l_isto.AsseY).FisicalMin)
            {
              yIsto = RemapFisicalY(l_isto.AsseY, l_isto.YP[j]);

              // Centres the bar in slot j. The slot's right edge minus half of (step + width)
              // equals its left edge plus half the gap. With step 50 and width 46, bar 0 starts 2
              // units past the left offset.
              xSinistra = g_VirtualoffsetX0Left + l_VirtualStep * (j + 1) - (l_VirtualStep + l_VirtualLunghezzaSingolo) / 2;
              g2.setStroke(g_StrokeCurve);

              // Only the last drawn bar can take the separate colour. A null ColoreUltimaBarra
              // falls back to Colore.
              if (j == l_NTacche - 1 && l_isto.ColoreUltimaBarra != null)
                g2.setColor(l_isto.ColoreUltimaBarra);
              else
                g2.setColor(l_isto.Colore);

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
   * Draws each bar centred on its own XP value, using the AsseY of the histogram. YP must be at
   * least as long as XP.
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
    // clipY now equals g_VirtualoffsetY0, and bars are drawn from the value down to that level.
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
        // Starts from an equal share of the axis width. XP must not be empty.
        l_VirtualLunghezzaSingolo = l_VirtualLunghezzaAsseX / l_isto.XP.length;

        minDX = UtilityMath.HUGE_REAL;
        // Narrows bars to the smallest pixel gap between neighbouring X values so adjacent bars do
        // not overlap. This assumes XP is ascending.
        for (int j = 0; j < l_isto.XP.length - 1; j++)
        {
          if (l_isto.XP[j + 1] - l_isto.XP[j] < minDX)
          {
            minDX = l_isto.XP[j + 1] - l_isto.XP[j];
          }
        }

        if (RemapFisicalX(minDX) - RemapFisicalX(0d) < l_VirtualLunghezzaSingolo)
          l_VirtualLunghezzaSingolo = RemapFisicalX(minDX) - RemapFisicalX(0d);

        if (l_VirtualLunghezzaSingolo > 4)
        {
          l_VirtualLunghezzaSingolo -= 4;
        }

        if (l_VirtualLunghezzaSingolo > 0)
        {
          for (int j = 0; j < l_isto.XP.length; j++)
          {
            xSinistra = RemapFisicalX(l_isto.XP[j]) - (l_VirtualLunghezzaSingolo) / 2;
            yIsto = RemapFisicalY(l_isto.AsseY, l_isto.YP[j]);

            g2.setStroke(g_StrokeCurve);
            g2.setColor(l_isto.Colore);
            g2.fillRect(xSinistra, -yIsto, l_VirtualLunghezzaSingolo, yIsto - clipY);

            g2.setColor(Color.BLACK);
            g2.drawRect(xSinistra, -yIsto, l_VirtualLunghezzaSingolo, yIsto - clipY);

            if (l_isto.ViewValore == true)
            {
              // Uses the full double text, so NDecimali has no effect here.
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
   * Returns the mean of the two Y values whose X values bracket xtarget, not a linear
   * interpolation. The first matching interval wins. Outside the range it returns -1.0, which
   * cannot be told apart from a real mean of -1. x must be ascending and at least as long as y.
   */
  private double calcolaIntersezione(double xtarget, double[] x, double[] y)
  {
    for (int i = 1; i < y.length; i++)
    {
      if (xtarget <= x[i] && xtarget >= x[i - 1])
      {
        return ((double) (y[i] + y[i - 1]) / 2.0);
      }
    }
    return (-1.0);
  }

  private void setStrokePunti(Graphics2D g2, int spessoreRelativoStroke)
  {
    BasicStroke l_StrokeCurve;
    // The value is in hundredths, so 200 gives twice the base line width. Zero or negative keeps
    // the shared stroke. Only the width is kept, and cap and join fall back to the BasicStroke
    // defaults.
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

  private void setStrokeCurveTrattoCurve(Graphics2D g2, int tipoStroke,int spessoreRelativoStroke)
  {
    BasicStroke l_StrokeTrattoCurva;

    float spessoreStroke = (float)spessoreRelativoStroke / 100f;
    // 100 means standard width, so the shared prebuilt strokes are reused instead of building an
    // identical one.
    if (spessoreStroke == 1) spessoreStroke = -1;

    if (tipoStroke == 1) // tratto
    {
      if (spessoreStroke <= 0)
      {
        g2.setStroke(g_StrokeTrattoCurva);
      }
      else
      {
        // Only the width is scaled. The dash pattern keeps its base lengths.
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

  private void setStrokeTrattoCurve(Graphics2D g2, Curva l_nc)
  {
    // l_nc.TipoStroke 0 = continuo,1 = tratti larghi,2 = tratti lunghi
    // setStrokeCurveTrattoCurve ha come secondo parametro 0 continuo, 1 tratto, 2 punto
    int tipo = 2;
    // The swap means a solid curve gets a dashed stroke and a dashed curve gets a solid one. Any
    // other TipoStroke gives type 2.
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
}
