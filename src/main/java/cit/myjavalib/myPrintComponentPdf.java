/*
 * Writes one or more AWT components into an A4 PDF file, one component per page, and can send that
 * file to a printer. The first AddComponent call takes the page orientation and scale from that
 * component and opens the document; later calls add a page and reuse the same scale. The caller
 * sets the file name first, closes the document with BuildFile or ExecPrint, and only then calls
 * Print.
 */
package cit.myjavalib;

import cit.myitexttools.Executable;

import com.itextpdf.awt.DefaultFontMapper;
import com.itextpdf.text.Document;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfTemplate;
import com.itextpdf.text.pdf.PdfWriter;

import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.io.FileOutputStream;

public class myPrintComponentPdf  
{
    private Component l_Component = null;
    private String l_NomeFile = "";
    private Document  l_document =null;
    /**
     * The smaller of l_scalax and l_scalay, capped at 1; it is set by the first component and used
     * for every page.
     */
    private double    l_scala;
    private double    l_scalax;
    private double    l_scalay;
    private int       l_Orientation;
    private int       l_controlWidth; 
    private int    l_controlHeight; 
    
    private int       l_shiftX=0;
    private int       l_shiftY=0;                
    private float l_pageWidth;
    private float l_pageHeight;
    private PdfWriter writer;
    /**
     * Stays true until a document and writer exist, so if opening fails the next AddComponent
     * tries again.
     */
    private boolean PrimaPagina=true;
    
    
    public myPrintComponentPdf()
    {
        super();
    }
    public void setNomeFile(String NomeFile)
    {
        this.l_NomeFile=NomeFile;
    }
    public void ExecPrint()
    {
       l_document.close();
    }
    public void BuildFile()
    {
        l_document.close();
    }
    public void Print()
    {
        if ((l_Component != null) && (l_NomeFile.equals("") == false))
       {
           Executable e = new Executable();
	       try { 
 	               e.printDocumentSilent(l_NomeFile);
               }  
               	       catch (Exception ex) 
   		          {
	                      System.out.println (this.getClass().getName() + ": " + ex);

                  }
	       int i=0;
        }
      
    }
    public void AddComponent(Component Component)
    {
       l_Component = Component;
      if (PrimaPagina==true)
      {
          this.InitDocument();
          // Returns without drawing when InitDocument could not open the document, for example
          // when no file name was set.
          if ((writer == null) || (l_document==null)) return;
          PrimaPagina=false;
     }
      else
      {
           if ((writer == null) || (l_document==null)) return;
           l_document.newPage();
      }
      DrawComponent();
   }
   private void InitDocument()
   {

       if ((l_Component != null) && (l_NomeFile.equals("") == false))
       {
           
           // larghezza e altezza del componente da stampare
           l_controlWidth = l_Component.getWidth();
           l_controlHeight= l_Component.getHeight();

           l_pageWidth = PageSize.A4.getWidth();
           l_pageHeight= PageSize.A4.getHeight();
    
           // Wider components go landscape and compare their width with the A4 height; for an
           // 800×600 component, scalax = 842/800 ≈ 1.05 and scalay = 595/600 ≈ 0.99.
           if(l_controlHeight >= l_controlWidth) 
            {
               l_Orientation       =  PageFormat.PORTRAIT;
               l_scalax            =  l_pageWidth  / l_controlWidth;
               l_scalay            =  l_pageHeight / l_controlHeight;
           }
            else  
            {
               l_Orientation =  PageFormat.LANDSCAPE;
               l_scalax            =  l_pageHeight  / l_controlWidth;
               l_scalay            =  l_pageWidth   / l_controlHeight;
           }
           // Starts high so the two ratios decide; the cap at 1 means a component can shrink to
           // fit but never grows, so 0.99 stays and 1.05 becomes 1.
           l_scala=100;
           if (l_scalax<l_scala){l_scala=l_scalax;}
           if (l_scalay<l_scala){l_scala=l_scalay;}
           if (l_scala>1){l_scala=1;}

          
           if(l_Orientation  ==  PageFormat.LANDSCAPE)
           {
               l_document = new Document(PageSize.A4.rotate());
           }
           else l_document = new Document(PageSize.A4);

    
    
           try 
           {
              writer =  PdfWriter.getInstance(l_document, new FileOutputStream(l_NomeFile));
               
              l_document.open();
           }
           catch (Exception e) 
           {
               System.err.println(e);
           }
          
       }
   }
   private void DrawComponent()
   {
    
     if ((writer != null) && (l_Component != null) && (l_NomeFile.equals("") == false))
        {
      
          try {
             DefaultFontMapper mapper = new DefaultFontMapper();
             PdfContentByte cb = writer.getDirectContent();
             PdfTemplate tp = cb.createTemplate(l_document.getPageSize().getWidth(),l_document.getPageSize().getHeight());
             Graphics2D g2 = tp.createGraphics(l_document.getPageSize().getWidth(),l_document.getPageSize().getHeight(),mapper);
              // The ratio that set the scale fills its axis and the other axis is centred: for
              // 800×600 landscape the scale equals scalay, so shiftX = (842 − 793) / 2 = 24 and
              // shiftY = 0; when the scale is capped at 1, both axes are centred unscaled.
              if (l_scala==l_scalax)
             {
                 l_shiftY= ((int)l_document.getPageSize().getHeight() -(int)(l_controlHeight*l_scala)) / 2 ;
                 l_shiftX= 0;
              }
             else if (l_scala==l_scalay)
             {
                 l_shiftY= 0;
                 l_shiftX= ((int)l_document.getPageSize().getWidth() -(int)(l_controlWidth*l_scala)) / 2 ;
              }
             else 
             {
                 l_shiftY= ((int)l_document.getPageSize().getHeight() - l_controlHeight) / 2 ;
                 l_shiftX= ((int)l_document.getPageSize().getWidth()  - l_controlWidth ) / 2 ;
             }
              // Translation comes before scaling, so the shifts are in page points, not component
              // units.
              g2.translate(l_shiftX,l_shiftY);
               
             g2.scale(l_scala,l_scala);
             l_Component.paint(g2);
             g2.dispose();
             // Places the finished template at the origin of the current page.
             cb.addTemplate(tp, 0, 0);
             
          } 
          catch (Exception e)
          {
              System.err.println(e);
          }
         
      } 
   

            
   }
  
}
