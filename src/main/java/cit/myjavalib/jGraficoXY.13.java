package cit.myjavalib;
import cit.utility.UtilityGraphics;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.io.Serializable;
import java.util.ArrayList;
import javax.swing.JComponent;

public class jGraficoXY extends JComponent implements Serializable
{
   private UtilityGraphics UtilityGraphics = new UtilityGraphics();
   private int nAssiYVisualizzati = 0;
   public ArrayList<AsseY> elencoAssiY = new ArrayList<AsseY>();
   public class RangeY
   {
      int    AsseX      = 0;
      int    AsseY      = 0;
      double X          = 0;
      double dX         = 0;
      double Y0         = 0;
      double Y1         = 0;
      Color  Colore     = g_DefaultColoreRangeY;
      int    SpessoreRelativoStroke = g_DefaultSpessoreRelativoStrokeRangeY;
   }
   public ArrayList<RangeY> elencoRangeY = new ArrayList<RangeY>();
   public class Poligono
   {
      int     AsseX            = 0;
      int     AsseY            = 0;
      boolean Hided            = false;
      int     indexAncorTitolo = -1;
      String  titolo           = null;
      boolean isFilled         = true;
      boolean conBordo         = true;
      Color   ColoreBordo      = g_DefaultColoreBordoPoligono;
      Color   ColoreFill       = g_DefaultColoreFillPoligono;
      Color   ColoreTitolo     = g_DefaultColoreBordoPoligono;
      double[] XP = null;
      double[] YP = null;
   }
   public ArrayList<Poligono> elencoPoligoni = new ArrayList<Poligono>();
   public class Banda
   {
      int     AsseX            = 0;
      int     AsseY            = 0;
      boolean Hided            = false;
      int     indexAncorTitolo = -1;
      String  titolo           = null;
      boolean isFilled         = true;
      boolean conBordo         = true;
      Color   ColoreBordo      = g_DefaultColoreBordoBanda;
      Color   ColoreFill       = g_DefaultColoreFillBanda;
      Color   ColoreTitolo     = g_DefaultColoreBordoBanda;
      double[] XP = new double[4];
      double[] YP = new double[4];
   }
   public ArrayList<Banda> elencoBande = new ArrayList<Banda>();
   public class Punto
   {
      int    AsseX      = 0;
      int    AsseY      = 0;
      boolean Filled     = true;
      boolean Cross      = false;
      boolean Speciale   = false;
      double x;
      double y;
      boolean Hided      = false;
      Color  Colore      = g_DefaultColoreCurva;
      double Raggio      = 0;
      String Titolo      = "";
      int    SpessoreRelativoStroke = -1;
   }
   private boolean g_LabelUp = false;
   public ArrayList<Punto> elencoPunti = new ArrayList<Punto>();
   private int g_VirtualControlWidth  = 0;
   private int g_VirtualControlHeight = 0;
   private int g_Virtual120 = 0;
   private int g_VirtualoffsetX0Left  = 0;
   private int g_VirtualoffsetY0Base  = 0;
   private int g_VirtualoffsetX0Right = 0;
   private int g_VirtualoffsetY0      = 0;
   private BasicStroke g_StrokeCurve       = null;
   private BasicStroke g_StrokeScritte     = null;
   private BasicStroke g_StrokeTrattoMarker= null;
   public String grafico_exception_msg = "";   
   private void DrawRangeY(Graphics2D g2)
   {
      if (elencoRangeY.size() <= 0) return;
      int l_x  = 0;
      int l_dx = 0;
      int l_y0 = 0;
      int l_y1 = 0;
      // Clip to the plot area, between the left and right margins and between the top offset and
      // the base line; y values are negated because everything is drawn upward from a base at y =
      // 0.
      g2.clipRect(g_VirtualoffsetX0Left, -(g_VirtualControlHeight-g_VirtualoffsetY0Base), 
                  g_VirtualControlWidth-g_VirtualoffsetX0Right-g_VirtualoffsetX0Left, 
                  g_VirtualControlHeight-g_VirtualoffsetY0-g_VirtualoffsetY0Base);
      // ************ Plotto il buffer delle linee parallele agli assi
      for (int i = 0; i < elencoRangeY.size(); i++)
      {
         RangeY l_r = elencoRangeY.get(i);
         l_x  = RemapFisicalX(l_r.AsseX, l_r.X);
         // dX is a width, not a position: the left offset is subtracted so only the mapped span
         // remains.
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
         // The horizontal caps are drawn only for a positive dX, centred on X, half the width on
         // each side.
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
         // Only XP is used: the band always runs from the base line to the top tick of its Y axis,
         // and YP is ignored.
         for(int j = 0; j < 4; j++) po_xx[j] = RemapFisicalX(l_ba.AsseX, l_ba.XP[j]);
         // Vertices 0 and 1 lie on the base and 2 and 3 at the top, so XP must run around the
         // outline, e.g. {a, b, b, a}, or the edges cross.
         po_yy[1] = po_yy[0] = 0;
         // AsseY must be a valid index into elencoAssiY.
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
         // XP and YP start as null and must be set before drawing, with YP at least as long as XP.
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
         // A zero radius draws an X with a half size of 5 pixels; step is also reused below to
         // offset the title.
         if(np.Raggio == 0) 
         {
            step = 5;
            g2.drawLine(l_x-step, -(l_y-step), l_x+step, -(l_y+step));
            g2.drawLine(l_x-step, -(l_y+step), l_x+step, -(l_y-step));
         }
         else 
         {
            // The radius is truncated to whole pixels.
            step = (int)np.Raggio;
            g2.drawOval(l_x-step, -(l_y+step), 2*step, 2*step);
            if(np.Filled) g2.fillOval(l_x-step, -(l_y+step), 2*step, 2*step);
         }
         // A null or empty title draws no label.
         if(np.Titolo != null && !np.Titolo.equals(""))
         {
            Dimension d = UtilityGraphics.getTextDimensionHTML(g2, np.Titolo);
            l_tw = d.width;
            l_th = d.height;
            try
            {
               g2.setStroke(g_StrokeScritte);
               // With g_LabelUp the label is centred above the point, otherwise it is placed to
               // its right.
               if(g_LabelUp) UtilityGraphics.drawStringHTML(g2, np.Titolo, l_x-l_tw/2, -(l_y+l_th+step)); 
               else          UtilityGraphics.drawStringHTML(g2, np.Titolo, l_x+(l_th)+step, -(l_y-l_th/2));
            }
            catch(Exception e) {System.out.println(this.getClass().getName()+": "+e);}
         }
         // Only points with Cross get the vertical guide line through the plot.
         if(!np.Cross) continue;
         g2.setStroke(g_StrokeTrattoMarker);
         SettaColore("nero", g2);
         g2.drawLine(l_x, -g_VirtualoffsetY0, l_x, 
                     -(g_VirtualControlHeight-g_VirtualoffsetY0Base));
         if(np.Speciale)
         {
            // The dot and tick sit on the axis in the margin, outside the plot clip, so the clip
            // is widened to the whole control.
            g2.setClip(0, -g_VirtualControlHeight, g_VirtualControlWidth, g_VirtualControlHeight);
            g2.setStroke(g_StrokeCurve);
            // The dot is centred on the point: radius g_Virtual120/30, diameter g_Virtual120/15.
            g2.fillOval(l_x-g_Virtual120/30, -l_y-g_Virtual120/30, g_Virtual120/15, g_Virtual120/15);
            int l_MTrattoX0 = g_VirtualoffsetX0Left-g_Virtual120/10;
            // Axis 0 is on the left; other axes sit on the right, one left offset apart from the
            // right edge. Example: width 1000, left offset 80, 3 visible axes, AsseY 1 gives 1000
            // - 160 - g_Virtual120/10.
            if(np.AsseY != 0) l_MTrattoX0 = g_VirtualControlWidth-g_VirtualoffsetX0Left*(nAssiYVisualizzati-np.AsseY)-g_Virtual120/10;
            // The tick starts g_Virtual120/10 before the axis and is g_Virtual120/5 long, so it is
            // centred on the axis line.
            g2.drawLine(l_MTrattoX0, -l_y, l_MTrattoX0+g_Virtual120/5, -l_y);
         }
         else g2.drawLine(g_VirtualoffsetX0Left, -l_y, 
                           g_VirtualControlWidth-g_VirtualoffsetX0Right, -l_y);
      }//for
      g2.clipRect(0, -g_VirtualControlHeight, g_VirtualControlWidth, g_VirtualControlHeight);
   }//DrawPunti
   /**
    * Unknown names, and null, fall back to red.
    */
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
   public class GraficoException extends Exception
   {
    GraficoException(){super("Grafico exception: ");}
    @Override
    public String getMessage()
    {
      // grafico_exception_msg of the owning chart is read when the message is built, so a change
      // made after the throw still shows.
      String s = super.getMessage().toString()+grafico_exception_msg;
      return s;
    }//getMessage
    @Override
    public String toString()
    {
      String s = super.getMessage().toString()+grafico_exception_msg;
      return s;
    }//toString  
  }//GraficoException
}//public  class jGraficoXY extends javax.swing.JComponent
