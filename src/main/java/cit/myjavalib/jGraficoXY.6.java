package cit.myjavalib;
import cit.utility.UtilityGraphics;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.io.Serializable;
import java.text.NumberFormat;
import java.util.ArrayList;
import javax.swing.JComponent;

public class jGraficoXY extends JComponent implements Serializable 
{
   /**
    * These fields share their class names and obscure them, so in expressions such as
    * UtilityMath.HUGE_REAL the name refers to this instance, not to the class.
    */
   private UtilityMath          UtilityMath = new UtilityMath();
   private UtilityGraphics UtilityGraphics = new UtilityGraphics();

   private int                          g_IndexMarkerOrizontal = -1;       // indice della curva su cui si calcola la Y del marker
   /**
    * When true, the marker index refers to elencoCurve6Grado. DrawCurve computes the marker Y from
    * elencoCurve only when this is false.
    */
   private boolean       g_IndexMarkerOrizontal6Grado = true;
   private int                   g_IndexTratteggioCurva6Grado = -1;       // indice della curva 6 grado che genera il tratteggio
   private int                          g_IndexTratteggioCurva = -1;       // indice della curva che genera il tratteggio
   private int                                g_IndexMemoTratteggio = -1; // indice del memo utilizzato per trovare con quale curva interseca
   /**
    * Set by CalcolaFisicalLimiteTratteggio. True dashes the part beyond the limit; false dashes
    * the part before it.
    */
   private boolean                         g_CurvaTratteggioSale = true; 
   private boolean                               legendaEnabled = false;  // se abilitato disegna la legenda al posto dei titoli 
   

   // X del marker in riferimento "fisico"
      private double     g_FisicalMarkerX                 = 0;          
   
   // Y del marker in riferimento "fisico" (intersezione con la curva del marker)
      private double     g_FisicalMarkerY                 = 0;   
      
   /**
    * Non-static inner class: each instance needs a jGraficoXY, and Colore takes
    * g_DefaultColoreCurva at creation time.
    */
   public class Curva
   {
        int                 AsseX                 = 0;
        int                 AsseY                 = 0;
        boolean             Hided                 = false;
        Color               Colore                = g_DefaultColoreCurva;
        double[]            XP                    = null;
        double[]            YP                    = null;
        Color               ColoreTitolo          = null;
        String              Titolo                = "";
        boolean             TitoloUp              = true;      // Se true il titolo e' disegnato sopra la curva, altrimenti di lato
        boolean             TitoloFine            = true;      // Se true mette il titolo sempre e solo alla fine
        String              TitoloAusiliario1     = null;      // disegnato all'inizio della curva
        String              TitoloAusiliario2     = null;      // su una seconda riga
        int                 TipoStroke            = 0;
        int                 SpessoreRelativoStroke= -1;
        /**
         * Values outside -2..2 use the normal size.
         */
        int                 AltezzaIncrementaleTitolo = 0;     // da -2 a 2: dimensione del font del titolo, 0 rappresenta la dimensione normale
   }
   public ArrayList<Curva>                   elencoCurve = new ArrayList<Curva>(); 
   
   public class Curva6Grado
   {
        int                    AsseX                   = 0;
        int                    AsseY                   = 0;
        boolean                Hided                   = false;
        Color                  Colore                  = g_DefaultColoreCurva;
        double                 Xmin                    = 0;
        double                 Xmax                    = 0;               // estremi dell'area fisica di X
        /**
         * Seven coefficients, with A[0] as the constant term. Callers index all seven.
         */
        double[]               A                       = new double[]{0,0,0,0,0,0,0}; // coefficienti della curva
        int                    nPunti                  = 0;               // numero di punti considerati su Xmin-Xmax
        Color                  ColoreTitolo            = null;
        String                 Titolo                  = "";
        boolean                TitoloUp                = true;      // Se true il titolo e' disegnato sopra la curva, altrimenti di lato
        boolean                TitoloFine              = true;
        String                 TitoloAusiliario1       = null;
        String                 TitoloAusiliario2       = null;
        int                    TipoStroke              = 0;
        int                    SpessoreRelativoStroke  = -1;
        int                    AltezzaIncrementaleTitolo = 0;
   }
   public ArrayList<Curva6Grado>   elencoCurve6Grado = new ArrayList<Curva6Grado>();
   
   public class Memo
   {
       int                 AsseY              = 0;
       boolean             visible            = true;
       Color               Colore             = g_DefaultColoreMemo;
       /**
        * Compared directly with the curves' Y values; for polynomial curves only when AsseY
        * matches.
        */
       double              y;
       String              Testo              = "";
   }
   
   public ArrayList<Memo>          elencoMemo = new ArrayList<Memo>();
   
   // Dimensioni controllo e offset dell'area reale di rappresentazione del grafico
   // =================================================================================================  
   private int    g_VirtualControlWidth = 0;
   private int    g_VirtualControlHeight= 0;
   private int    g_VirtualoffsetX0Left  = 0;
   private int    g_VirtualoffsetY0Base  = 0;
   private int    g_VirtualhTitolo       = 0;
   private int    g_VirtualoffsetX0Right = 0;
   private int    g_VirtualoffsetY0      = 0;

   private BasicStroke    g_StrokeScritte = null;
   
   // Dimensioni nominali dei caratteri del grafico
   //============================================================================================================
   private float   font9     = 0f;
   private float   font10    = 0f;
   private float   font11    = 0f;
   private float   font12    = 0f;
   private float   font13    = 0f;
  
   private double  g_ScalaY;  // fattore di scala dell'altezza dei font del grafico
   
   private NumberFormat          g_fmtDouble             = null;
   
   private boolean               g_Debug = false;

   // ===========================================================================
   // DrawCurve()  Disegna le curve e i relativi titoli
   // ===========================================================================
   private void DrawCurve(Graphics2D g2)
   {
       // =====================================================================
       // Disegna le curve - Clip dell'area grafica
       // =====================================================================
      int clipX = g_VirtualoffsetX0Left;
      // With height 400, base offset 40 and top offset 20: clipY is 360 and clipHeight is 340, so
      // the rectangle spans y -360 to -20.
      int clipY = g_VirtualControlHeight-g_VirtualoffsetY0Base;
      int clipWidth = g_VirtualControlWidth-g_VirtualoffsetX0Right-g_VirtualoffsetX0Left;
      int clipHeight= g_VirtualControlHeight-g_VirtualoffsetY0-g_VirtualoffsetY0Base;
      
      // Computed once for all curves. It also sets g_CurvaTratteggioSale, which the loops below
      // read, so it must run before them.
      double Limite = CalcolaFisicalLimiteTratteggio(); // X fisica
      
      for (int i=0;i<elencoCurve.size();i++)
      {
         // The clip is re-applied on each iteration because it is cleared below to draw titles. Y
         // is negated throughout, so the plot grows towards negative y.
         g2.clipRect(clipX, -clipY, clipWidth, clipHeight);
         // The font is chosen even for hidden curves. Values -2..2 map to font9..font13, any other
         // value to font11, all scaled by g_ScalaY.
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
         
         // The marker Y is taken even from a hidden curve, because this comes before the Hided
         // test.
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
                 // Normal curves are split when a memo is set and either kind of dashing source is
                 // set. Otherwise every point joins the solid line.
                 if ( (g_IndexTratteggioCurva<0 && g_IndexTratteggioCurva6Grado<0) || g_IndexMemoTratteggio<0)
                    l_p.addPoint(RemapFisicalX(l_nc.AsseX,l_FisX),-RemapFisicalY(l_nc.AsseY,l_FisY));
                 else 
                 { // i punti oltre il limite del tratteggio vanno nella polilinea tratteggiata
                     // il controllo presuppone che l'incremento di l_nc.XP sia crescente per ogni curva normale
                     if (g_CurvaTratteggioSale)
                     {
                          // With a rising source, points strictly beyond Limite are dashed. A
                          // point exactly at Limite stays solid.
                          if (l_nc.XP[j]>Limite)
                             l_pTratto.addPoint(RemapFisicalX(l_nc.AsseX,l_FisX),-RemapFisicalY(l_nc.AsseY,l_FisY));  
                          else
                             l_p.addPoint(RemapFisicalX(l_nc.AsseX,l_FisX),-RemapFisicalY(l_nc.AsseY,l_FisY));
                     }
                     else
                     {
                          // With a falling source, the dashed part is the one before Limite.
                          if (l_nc.XP[j]<Limite)
                               l_pTratto.addPoint(RemapFisicalX(l_nc.AsseX,l_FisX),-RemapFisicalY(l_nc.AsseY,l_FisY));  
                          else
                               l_p.addPoint(RemapFisicalX(l_nc.AsseX,l_FisX),-RemapFisicalY(l_nc.AsseY,l_FisY));
                     }
                 }
           } // for (int j

           // The two polylines share no point, so the segment that crosses Limite belongs to
           // neither and is not drawn.
           setStrokeCurve(g2,l_nc);
           g2.drawPolyline(l_p.xpoints, l_p.ypoints, l_p.npoints);
           setStrokeTrattoCurve(g2,l_nc);
           g2.drawPolyline(l_pTratto.xpoints, l_pTratto.ypoints, l_pTratto.npoints);

           // Titles may extend outside the plot area. The clip is set again at the next curve.
           g2.setClip(null);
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
                     // Walks back from the last point in steps of 5 samples. The title goes at the
                     // first sample whose x is below clipWidth and whose y exceeds the label
                     // height. If none fits, no title is drawn.
                     for (int j=l_nc.XP.length-1;j>=0;j-=5)
                     {
                        double l_FisX = l_nc.XP[j];
                        double l_FisY = getCurvaAt(i,l_FisX); // interpolazione
                        int l_xt = RemapFisicalX(l_nc.AsseX,l_FisX);
                        int l_yt = RemapFisicalY(l_nc.AsseY,l_FisY);
                        if (l_xt<clipWidth && l_yt>heightLabel)
                        {
                           // When TitoloUp is set, the title starts at the point, raised by
                           // hTitolo. Otherwise it is shifted right by hTitolo and centred
                           // vertically.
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
                     // Walks forward from the first point. The title ends hTitolo to the left of
                     // the chosen point.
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
                // Errors are only printed; drawing goes on with the auxiliary titles and the next
                // curves.
                System.out.println(getClass().getName()+": "+e);
            }
           } // if (l_nc.Titolo!=null && !l_nc.Titolo.equals(""))
           
           // Auxiliary titles are drawn even when legendaEnabled is set, always at the first
           // point. An empty XP throws, and the error is only printed.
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
                      // Centres the shorter line in the wider block: widths 40 and 60 give deX1 =
                      // 10, deX2 = 0 and a block of 60.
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
                     // The first line goes above the point and the second below. The block ends
                     // hTitolo to the left of the first point.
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
            // Takes nPunti samples starting at Xmin, so Xmax itself is never evaluated. Xmin 0,
            // Xmax 10 and nPunti 5 give X = 0,2,4,6,8. With nPunti 0 nothing is drawn.
            double l_FisStepX = (l_nc.Xmax-l_nc.Xmin)/((double)(l_nc.nPunti));
            double l_FisY=0;
            for (int j=0;j<l_nc.nPunti;j++)
            {
                l_FisY=CalcolaCurva6Grado(l_FisX,  l_nc.A[0],l_nc.A[1],l_nc.A[2],l_nc.A[3],l_nc.A[4],l_nc.A[5],l_nc.A[6]);
                // Polynomial curves are split only when the dashing source is itself a polynomial
                // curve, not a normal one.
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
                  
                // X is accumulated step by step, so rounding in the step can add up over many
                // points.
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
                  if (g_Debug)
                  {
                      // Debug text shows only A[0]..A[3], with two decimals. g_fmtDouble must be
                      // set when g_Debug is true; a null formatter throws to the outer catch and
                      // the title is not drawn.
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
                  // The step is subtracted before each evaluation. With Xmin 0 and Xmax 20 the
                  // tried X are 19, 18, ... 0, so Xmax itself is never tried.
                  l_FisX=l_nc.Xmax;
                  int kk=0; 
                  for (int j=0;j<20;j++)
                  {
                     // A failing sample is ignored and the search goes on with the next one. If no
                     // sample fits, no title is drawn.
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
                  // For polynomial curves, the auxiliary titles sit at Xmin.
                  l_FisX = l_nc.Xmin;
                  l_FisY = getCurva6GradoAt(i,l_FisX); // interpolazione
                  int l_xt = RemapFisicalX(l_nc.AsseX,l_FisX);
                  int l_yt = RemapFisicalY(l_nc.AsseY,l_FisY);
        
                  if (l_nc.TitoloAusiliario2!=null && !l_nc.TitoloAusiliario2.equals(""))
                  {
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
     // clipRect intersects with the current clip, so this gives the whole control only if the last
     // curve drawn cleared the clip. After a hidden last curve, the plot-area clip stays.
     g2.clipRect(0, -g_VirtualControlHeight, g_VirtualControlWidth,g_VirtualControlHeight);  
     
   } // DrawCurve
   
   // Calcola la X fisica oltre la quale la curva di riferimento va tratteggiata
   private double CalcolaFisicalLimiteTratteggio()
   {
       double XMin=UtilityMath.HUGE_REAL;
       double XMax=-UtilityMath.HUGE_REAL;
       // Only the first and last XP of each curve are read, so the range holds only for monotonic
       // X. With no curves at all, XMax stays -HUGE_REAL.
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
          
       if ( (g_IndexTratteggioCurva<0 && g_IndexTratteggioCurva6Grado<0) || g_IndexMemoTratteggio<0)
               return XMax;
       else
       {
          // g_IndexMemoTratteggio must index elencoMemo. An out-of-range index throws out of
          // DrawCurve, because this call sits outside any try.
          Memo l_nm = elencoMemo.get(g_IndexMemoTratteggio);
          if (g_IndexTratteggioCurva6Grado>=0)
          {
                Curva6Grado l_nc = elencoCurve6Grado.get(g_IndexTratteggioCurva6Grado);
                // When memo and polynomial are on different Y axes, no crossing is searched: XMax
                // is returned and g_CurvaTratteggioSale keeps its previous value.
                if (l_nc.AsseY!=l_nm.AsseY)
                   return XMax;
                else
                {
                     // Works on a copy, so the curve's own A is untouched. A[0] is the constant
                     // term, so subtracting the memo y turns the crossing p(x)=y into a root:
                     // A[0]=5 with y=3 gives A[0]=2. The root is searched only in [XMin, XMax] of
                     // all curves. The rising flag is read after this search, so keep that order.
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
                Curva l_nc = elencoCurve.get(g_IndexTratteggioCurva);
                // determino se la curva sale o scende
                if (l_nc.YP[0]<l_nc.YP[l_nc.YP.length/2])
                {
                   g_CurvaTratteggioSale=true;
                   int i;
                   // For a rising curve, stop at the first sample at or above the memo. With YP =
                   // 1,3,5,7 and memo 4 the loop stops at i=2, so XP[2] is the limit. If no sample
                   // reaches the memo, the limit is XMax.
                   for (i=0;i<l_nc.YP.length && !(l_nm.y<=l_nc.YP[i]);i++)
                       ;
                   if (i>= l_nc.YP.length)
                       return XMax;
                   return l_nc.XP[i];
                }
                else
                {
                   g_CurvaTratteggioSale=false;
                   int i;
                   // For a falling curve, stop at the first sample at or below the memo. The limit
                   // is its X, or XMax if there is none.
                   for (i=0;i<l_nc.YP.length && !(l_nm.y>=l_nc.YP[i]);i++)
                       ;
                   if (i>= l_nc.YP.length)
                       return XMax;
                   return l_nc.XP[i];
                }
          }
        }
   }
        
   /**
    * A must have at least seven entries.
    */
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
   
   
}
