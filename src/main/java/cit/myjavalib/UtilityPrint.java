/*
 * Prints one Swing component on a single page, or an array of components one per page, through
 * java.awt.print. print() shows the printer dialog and, if confirmed, hands this object to a
 * PrinterJob. The job then calls print(Graphics, PageFormat, int) for pages 0, 1, 2 and onward
 * until NO_SUCH_PAGE. Each page is scaled to fit the imageable area at its own aspect ratio,
 * turned 90 degrees when wider than tall, and painted with double buffering off. The l_ fields are
 * rewritten on every page call.
 */
package cit.myjavalib;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.swing.RepaintManager;

/**
 * Classe che implementa un interfaccia con la stampante 
 *
 */
public class UtilityPrint implements Printable { 
    // -------------------------------
    // prepared to print this component
    private Component                   componentToBePrinted; 
    /**
     * Each constructor sets one of the two component fields and nulls the other, and the page
     * method branches on which one is set.
     */
    private Component[]                 ArraycomponentToBePrinted; 
    private int                         l_Orientation;  
    private int                         l_controlWidth;
    private int                         l_controlHeight;
    private int                         l_shiftX = 0;
    private int                         l_shiftY = 0;
    private float                       l_pageWidth;
    private float                       l_pageHeight;
    private double                      l_scala;
    private double                      l_scalax;
    private double                      l_scalay;
    
    //Inizializzazione stampante
    public UtilityPrint(Component componentToBePrinted) 
    {
        this.componentToBePrinted = componentToBePrinted; 
        ArraycomponentToBePrinted = null;
    } 
    
    public UtilityPrint(Component[] componentToBePrinted) 
    {
        ArraycomponentToBePrinted = componentToBePrinted; 
        this.componentToBePrinted = null;
    } 
    
    //stampa
    public void print() { 
        // A cancelled dialog prints nothing; a PrinterException is only written to standard
        // output, so the caller gets no signal.
        PrinterJob printJob = PrinterJob.getPrinterJob(); 

        printJob.setPrintable(this); 
        if (printJob.printDialog()) { 
            try { 
                printJob.print(); 
            } catch(PrinterException pe) { 
                System.out.println(getClass().getName() + ": " + pe);
            } 
        } 
    } 

    @Override
    //imposta gli elementi di stampa
    public int print(Graphics g, PageFormat pageFormat, int pageIndex) { 
        // The printing system may ask for the same page more than once, so each call rebuilds the
        // transform on the Graphics it receives.
        if (componentToBePrinted != null)
        {
            if (pageIndex > 0) { 
                return(Printable.NO_SUCH_PAGE); 

            } else { 
                Graphics2D g2d = (Graphics2D)g; 

                int l_cW = componentToBePrinted.getWidth();    
                int l_cH = componentToBePrinted.getHeight();

                double l_pW = pageFormat.getImageableWidth();   
                double l_pH = pageFormat.getImageableHeight(); 

                // Portrait when the component is at least as tall as wide. In landscape it will be
                // turned, so its width is matched against the page height and its height against
                // the page width.
                if (l_cH >= l_cW) // Ritratto
                {
                    l_Orientation = PageFormat.PORTRAIT;

                    l_scalax = l_pW / (double)l_cW;
                    l_scalay = l_pH / (double)l_cH;
                    l_shiftX = l_cW  - (int)l_pH;
                    l_shiftY = 0;
                }
                else // Landscape
                {
                    l_Orientation = PageFormat.LANDSCAPE;

                    l_scalax = l_pH / (double)l_cW;
                    l_scalay = l_pW / (double)l_cH;
                    l_shiftX = 0;
                    l_shiftY = l_cH - (int)l_pW;
                }

                // The smaller ratio fits both dimensions while keeping proportions, capped at 100.
                // An 800×600 component on a 468×648 imageable area is landscape: 648/800 = 0.81
                // and 468/600 = 0.78, so the scale is 0.78.
                l_scala = 100.0;

                if (l_scalax < l_scala) l_scala = l_scalax;
                if (l_scalay < l_scala) l_scala = l_scalay;

                // The drawing starts at the imageable area's corner. The scale is applied before the
                // rotation, so the translations below are in component units.
                g2d.translate(pageFormat.getImageableX(), pageFormat.getImageableY());
                g2d.scale(l_scala, l_scala); 

                if (l_cH < l_cW) 
                { 
                    g2d.rotate(Math.PI / 2.0); 
                    // The rotation swings the drawing off the page, and this translation brings it
                    // back. The second translation then centres it across the page width.
                    g2d.translate(0, -l_cH);
                    // For a 1000×400 component on that page the scale is 0.648 and the offset is
                    // (400 - 722.2)/2 ≈ -161, splitting the spare width evenly.
                    g2d.translate(l_shiftX, (l_cH - l_pW / l_scala) / 2);
                }    

                // With double buffering off, the component paints straight onto the printer
                // Graphics rather than an offscreen buffer. The setting belongs to the shared
                // RepaintManager, so it affects other components while off.
                disableDoubleBuffering(componentToBePrinted); 
                componentToBePrinted.paint(g2d); 
                enableDoubleBuffering(componentToBePrinted); 
                return(Printable.PAGE_EXISTS); 
            } 
        } 
        else
        {
            // Pages follow array positions, and an index past the end or a null entry returns
            // NO_SUCH_PAGE. That ends the job, so components after a null entry are not printed.
            if (pageIndex >= ArraycomponentToBePrinted.length || ArraycomponentToBePrinted[pageIndex] == null) { 
                return(Printable.NO_SUCH_PAGE); 

            } else { 
                Graphics2D g2d = (Graphics2D)g; 

                int l_cW = ArraycomponentToBePrinted[pageIndex].getWidth();    
                int l_cH = ArraycomponentToBePrinted[pageIndex].getHeight();

                double l_pW = pageFormat.getImageableWidth();   
                double l_pH = pageFormat.getImageableHeight(); 

                if (l_cH >= l_cW) // Ritratto
                {
                    l_Orientation = PageFormat.PORTRAIT;

                    l_scalax = l_pW / (double)l_cW;
                    l_scalay = l_pH / (double)l_cH;
                    l_shiftX = l_cW  - (int)l_pH;
                    l_shiftY = 0;
                }
                else // Landscape
                {
                    l_Orientation = PageFormat.LANDSCAPE;

                    l_scalax = l_pH / (double)l_cW;
                    l_scalay = l_pW / (double)l_cH;
                    l_shiftX = 0;
                    l_shiftY = l_cH - (int)l_pW;
                }

                l_scala = 100.0;

                if (l_scalax < l_scala) l_scala = l_scalax;
                if (l_scalay < l_scala) l_scala = l_scalay;

                g2d.translate(pageFormat.getImageableX(), pageFormat.getImageableY());
                g2d.scale(l_scala, l_scala); 

                if (l_cH < l_cW) 
                { 
                    g2d.rotate(Math.PI / 2.0); 
                    g2d.translate(0, -l_cH);
                    g2d.translate(l_shiftX, (l_cH - l_pW / l_scala) / 2);
                }    

                disableDoubleBuffering(ArraycomponentToBePrinted[pageIndex]); 
                ArraycomponentToBePrinted[pageIndex].paint(g2d); 
                enableDoubleBuffering(ArraycomponentToBePrinted[pageIndex]); 
                return(Printable.PAGE_EXISTS); 
            } 
        }
    } 
    
    //Gestisce dettagli stampanti
    private static void disableDoubleBuffering(Component c) { 
        RepaintManager currentManager = RepaintManager.currentManager(c); 
        currentManager.setDoubleBufferingEnabled(false); 
    } 
    
    //Gestisce dettagli stampanti
    private static void enableDoubleBuffering(Component c) { 
        RepaintManager currentManager = RepaintManager.currentManager(c); 
        currentManager.setDoubleBufferingEnabled(true); 
    } 
}
