package cit.myjavalib;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

/**
 * Prints one AWT component on a single page, shrunk to fit if needed and centred.
 */
public class myPrintComponent implements Printable
 {
    private Component g_Component = null;
   
    public myPrintComponent(Component Component)
    {
        if(Component != null) g_Component = Component;
    }
    public void print()
    {
       if(g_Component == null) return;

	    PrinterJob l_pj = PrinterJob.getPrinterJob();
	    l_pj.setPrintable(this);
        
	    try 
	   {
	      l_pj.print();
        }
   	   catch (Exception e) 
        {
	       System.out.println (getClass().getName() + ": " + e);
        }
   }
    public int print (Graphics p_g, PageFormat p_pageFormat, int p_pageIndex) throws PrinterException 
    {
    	 // Only page 0 exists, so the job always produces exactly one page.
    	 if ((p_pageIndex > 0) || (g_Component == null)) return (Printable.NO_SUCH_PAGE);

	    Graphics2D l_g2 = (Graphics2D) p_g;
  
      double l_pageWidth    = p_pageFormat.getImageableWidth();
      double l_pageHeight   = p_pageFormat.getImageableHeight();
      
       // larghezza e altezza del componente da stampare
      double l_controlWidth = g_Component.getWidth();
      double l_controlHeight= g_Component.getHeight();
    
       // si vede se è il caso di ruotare la pagina  
      int l_Orientation;
      // Components that are taller than wide, or square, print portrait; wider ones print
      // landscape.
      if (l_controlHeight >= l_controlWidth) l_Orientation =  PageFormat.PORTRAIT;
      else                                   l_Orientation =  PageFormat.LANDSCAPE;
      p_pageFormat.setOrientation(l_Orientation);
      l_pageWidth    = p_pageFormat.getImageableWidth();
      l_pageHeight   = p_pageFormat.getImageableHeight();
      double l_scale = 1;
      double l_scale1= 1;
       //  cerco di adattare la larghezza ottenuta a pag. orizzontale
      if (l_controlWidth >= l_pageWidth) l_scale = l_pageWidth / l_controlWidth;
       //  cerco di adattare l'altezza ottenuta a pag. verticale
      if (l_controlHeight >= l_pageHeight) l_scale1= l_pageHeight/ l_controlHeight;
        //  prendo il minimo
      if (l_scale1 < l_scale) l_scale=l_scale1;

      if(l_Orientation == PageFormat.LANDSCAPE)
      {
         // Rotates -90 degrees and shifts by the paper height so the drawing uses landscape
         // page coordinates.
         l_g2.rotate(-Math.PI/2);
         l_g2.translate(-p_pageFormat.getPaper().getHeight(), 0);
      }
           
      l_g2.translate(p_pageFormat.getImageableX(), p_pageFormat.getImageableY());
      l_g2.scale(l_scale,l_scale);
  
      // Leftover space is split evenly on each side to centre the component; the shift is
      // applied after the scale, so it is given in component units.
      double sx = (l_pageWidth-l_controlWidth*l_scale)/2;
      double sy = (l_pageHeight-l_controlHeight*l_scale)/2 ;
      l_g2.translate(sx/l_scale,sy/l_scale);
      g_Component.paint(l_g2); 
  
     return (Printable.PAGE_EXISTS);
    }  
 
 }
