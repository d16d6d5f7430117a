package cit.myjavalib;

import cit.utility.UtilityGraphics;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Polygon;
import java.io.File;
import java.io.InputStream;
import java.io.Serializable;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JComponent;

/**
* <p>Titolo: myJavaLib</p>
* <p>Descrizione: 
* jDisplayImage Ereditiamo da un JComponent e lo utilizziamo per Visualizzare una immagine
</p>
*/
public class jDisplayImage extends JComponent implements Serializable
	{
		/**
		 * A true sovrappone all'immagine caricata una velatura rossa con la scritta di debug
		 */
		public boolean redCross = false;

		/**
		 * Flag di debug
		 */
		public boolean debug = false;

		/**
		 * A true indica che voglio il buco in mezzo al disegno
		 */
		private boolean withHole	 	= false;
		
		/**
		 * Colore con cui disegno il buco
		 */
		private Color coloreHole	 	= new Color(255,255,255,192);
		
		/**
		 * Percentuale che indica la quantita di buco 0.5 e 0.5*500pixel=250pixel de 500 pixel
		 * in percentuale 25%
		 */
		private double percentualeHole	 	= 0.5;
		
		/**
		 * true Lo scalo e lo adatto al Imageble
		 */
		private boolean 	g_AutoScale 			= false;
		
		/**
		 * true Strachfo a 1,1 per tale che sia uguale a Graphical dove lo metto
		 */
		private boolean 	g_Strach 		= false;

		/**
		 * Colore di sfondo al Jpanel
		 */
		private Color 		g_ColoreSfondo 		= Color.WHITE;

		/**
		 * true se voglio che lo sfondo rimanga visibile. Le zone non colorate sono trasparenti
		 */
		private boolean 	g_Trasparente 		= true;

		/**
		 * Immagine da Visualizzare
		 */
		private Image 		g_Image 			= null;
		private Image 		g_ImageQ1 			= null;
		private Image 		g_ImageQ2 			= null;
		private Image 		g_ImageQ3 			= null;
		private Image 		g_ImageQ4 			= null;
		
		/**
		 * Larghezza del JPanel su cui mettiamo il jDisplayImage
		 */
		private int 		g_GraphicalControlWidth  	= 100;

		/**
		 * Altezza del JPanel su cui mettiamo il jDisplayImage
		 */
		private int 		g_GraphicalControlHeight 	= 100;
		
		/**
		 * Ultimo File aperto
		 */
		private String			fileName		= null;

		/**
		 * Dimensioni originali dell'ultima immagine caricata da risorse o InputStream
		 */
		public int				widthOriginale		= 0;
		public int				heightOriginale		= 0;
		private UtilityGraphics	UtilityGraphics 	= new UtilityGraphics();

		//----------------------------------------------------------------------------------
		// Constructor:jDisplayImage
		//----------------------------------------------------------------------------------
		/**
		 * jDisplayImage :<br>
		 *  Metto la definiozione delle dimensioni con i valori Iniziali                                   
		 */
		public jDisplayImage()
			{
				// The preferred size starts at 100x100 and does not follow later loads.
				setPreferredSize(new Dimension(g_GraphicalControlWidth, g_GraphicalControlHeight));
			} // jDisplayImage

		//----------------------------------------------------------------------------------
		// Method:setStrach
		//----------------------------------------------------------------------------------
		/**
		 * setStrach :<br>
		 *  Val=True strachefa l'imagin a 1,1 x 1,1  Valore di SetAutoscale deve essere in modo da non asere il
		 * controllo o in strachmode oppure se il controllo e piu piccolo lui lo rimpicciolisce, ma non ingrandisce
		 * con rapport > 1:1
		 * Imposto tale caratteristivca                         
		 */
		public void setStrach( boolean Strach) 
			{
			 g_Strach	= Strach;
			}	// setStrach


		//----------------------------------------------------------------------------------
		// Method:getStrach
		//----------------------------------------------------------------------------------
		/**
		 * getStrach :<br>
		 * Fornisce il valore impostato con SetStrach                          
		 */
		public boolean getStrach() 
			{
				return g_Strach;
			}	// getStrach

		
		//----------------------------------------------------------------------------------
		// Method:setAutoScale
		//----------------------------------------------------------------------------------
		/**
		 * setAutoScale :<br>
		 *  Setto un flag per vedere se devo preoccuparmi oppure no di farsi l'adattamento                                 
		 */
		public void setAutoScale( boolean AutoScale) 
			{
			 g_AutoScale	= AutoScale;
			}	// setAutoScale

		
		//----------------------------------------------------------------------------------
		// Method:setTrasparente
		//----------------------------------------------------------------------------------
		/**
		 * setTrasparente :<br>
		 *  Metto tutto il background colorato oppure no. In caso di backgroun rende
		 * trasparente
		 */
		public void setTrasparente( boolean Trasparente) 
			{
			 g_Trasparente	= Trasparente;
			}	// setTrasparente

		
		//----------------------------------------------------------------------------------
		// Method:setColoreSfondo
		//----------------------------------------------------------------------------------
		/**
		 * setColoreSfondo :<br>
		 *  setto quale colore ha il background                                  
		 */
		public void setColoreSfondo( Color Backcolor) 
			{
			 g_ColoreSfondo	= Backcolor;
			}	// setColoreSfondo

		
		//----------------------------------------------------------------------------------
		// Method:getColoreSfondo
		//----------------------------------------------------------------------------------
		/**
		 * getColoreSfondo :<br>
		 *  getto quale colore ha il background                                   
		 */
		public Color getColoreSfondo() 
			{
				return g_ColoreSfondo;
			}	// getColoreSfondo

		
		//----------------------------------------------------------------------------------
		// Method:getAutoScale
		//----------------------------------------------------------------------------------
		/**
		 * getAutoScale :<br>
		 * Fornisce al valore impostato con SetAutoscale                                
		 */
		public boolean getAutoScale() 
			{
				return g_AutoScale;
			}	// getAutoScale

		
		//----------------------------------------------------------------------------------
		// Method:getTrasparente
		//----------------------------------------------------------------------------------
		/**
		 * getTrasparente :<br>
		 * Fornisce al valore impostato con SetTrasparente                               
		 */
		public boolean getTrasparente() 
			{
				return g_Trasparente;
			}	// getTrasparente

		
		//----------------------------------------------------------------------------------
		// Method:SetImage
		//----------------------------------------------------------------------------------
		/**
		 * SetImage :<br>
		 * Setto una immagine                        
		 */
		public void setImage(Image img)
			{
				// The reset clears the quadrants and the hole flag before the new image is stored.
				resetImage(false);
				g_Image = img;
				repaint();
			}	// setImage


		//----------------------------------------------------------------------------------
		// Method:setImage
		//----------------------------------------------------------------------------------
		/**
		 * setImage :<br>
		 *  Setto un immagine                                  
		 */
		public void setImage(ImageIcon img)
			{
				resetImage(false);
				// img must not be null. The reset has already cleared the previous image by this
				// point.
				g_Image = img.getImage() ;
				repaint();
			}	// setImage

		//----------------------------------------------------------------------------------
		// Method:GetImage
		//----------------------------------------------------------------------------------
		/**
		 * GetImage :<br>
		 *  Ritorna l'immagine correntemente set                                   
		 */
		public Image getImage() 
			{
				return g_Image;
			}	// getImage
		
		//----------------------------------------------------------------------------------
		// Method:buildImage
		//----------------------------------------------------------------------------------
		/**
		 * buildImage :<br>
		 * Faccio in modo di aver caricato l'imagin finale con le quattro immagini dei quadranti<br>
		 * Puo essere che il main abbia fatto una chiamata a DisplayfromResources e poi abbia richiamato <br>
		 * quest a routine                        
		 */
		public Image buildImage()
		{
			if (g_Image == null)
				return null;
	       
			try {
				int l_ImageWidth  	= g_Image.getWidth(null);
				int l_ImageHeight 	= g_Image.getHeight(null);

				// Compositing writes into g_Image itself. getGraphics works only on off-screen
				// images, so any failure, including one from a toolkit image, makes this return
				// null.
				Graphics g = g_Image.getGraphics();
				if ( g_ImageQ1 != null )
					g.drawImage(g_ImageQ1, l_ImageWidth - g_ImageQ1.getWidth(null), 0, g_ImageQ1.getWidth(null), g_ImageQ1.getHeight(null), null);
				
				if ( g_ImageQ2 != null )
					g.drawImage(g_ImageQ2, l_ImageWidth - g_ImageQ2.getWidth(null), l_ImageHeight - g_ImageQ2.getHeight(null), g_ImageQ2.getWidth(null), g_ImageQ2.getHeight(null), null);
				
				if ( g_ImageQ3 != null )
					g.drawImage(g_ImageQ3, 0, l_ImageHeight - g_ImageQ3.getHeight(null), g_ImageQ3.getWidth(null), g_ImageQ3.getHeight(null), null);
				
				if ( g_ImageQ4 != null )
					g.drawImage(g_ImageQ4, 0, 0, g_ImageQ4.getWidth(null), g_ImageQ4.getHeight(null), null);
				g.dispose();
				g_ImageQ1		= null;
				g_ImageQ2		= null;
				g_ImageQ3		= null;
				g_ImageQ4		= null;
			}
              catch (Exception e){
            	return null;
              }

           return g_Image;
		}
		
		//----------------------------------------------------------------------------------
		// Method:DisplayfromResources
		//----------------------------------------------------------------------------------
		/**
		 * DisplayfromResources :<br>
		 *  Display del file che trovo di risorse,<br>
		 * senza immagini per i quadranti.<br> 
		 */
		public boolean DisplayfromResources(Class classe,  String NomeFile)
		{
			return DisplayfromResources(classe, NomeFile, null, null, null, null);
		}
			
		//----------------------------------------------------------------------------------
		// Method:DisplayfromResources
		//----------------------------------------------------------------------------------
		/**
		 * DisplayfromResources :<br>
		 *  Display del file che trovo di risorse,<br>
		 * senza immagini per i quadranti.<br> 
		 */
		public boolean DisplayfromResources(String NomeFile)
		{
			return DisplayfromResources(null, NomeFile, null, null, null, null);
		}
		
		/**
		 * To display File Img from Resources folder, with the images for the four quads<br>   
		 * Q1 top right, Q2 bottom right, Q3 bottom left, Q4 top left, null if missing<br>
		 *                              
		 *  @param NomeFile File Img
		 */
		public boolean DisplayfromResources(String NomeFile,
				String NomeFileQ1,
				String NomeFileQ2,
				String NomeFileQ3,
				String NomeFileQ4)
		{
			return DisplayfromResources(null, NomeFile, NomeFileQ1, NomeFileQ2, NomeFileQ3, NomeFileQ4);
		}
			
		/**
		 * To display Img from InputStrem, without images for the quads<br>   
		 *                              
		 *  @param ISFile
		 */
		public boolean DisplayfromInputStream(InputStream ISFile)
		{
			return DisplayfromInputStream(ISFile, null, null, null, null);
		}

		/**
		 * The veil and text are written into the loaded image itself, so they stay in the image
		 * returned by getImage().
		 */
		private void fillRedCross() {
			if (!redCross)
				return;
			
			String  onlyForDebug	= "for debug only";
			
			// prova di sgranamento
	        Graphics2D g2 = (Graphics2D) g_Image.getGraphics();
	        g2.setColor(new java.awt.Color(255, 0, 0, 32));
	        g2.fillRect (0, 0, g_Image.getWidth(this), g_Image.getHeight(this)); 
	        g2.setColor(new java.awt.Color(255, 0, 0, 64));
	        g2.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 40));
	        g2.setStroke(new BasicStroke(5.0f*8.0f));
	        // The text is placed 1.1 times its own width and height in from the bottom right
	        // corner.
	        g2.drawString(onlyForDebug, g_Image.getWidth(this) - (int)(UtilityGraphics.getTextWidthHTML(g2, onlyForDebug)*1.1) , g_Image.getHeight(this) - (int)(UtilityGraphics.getTextHeightHTML(g2, onlyForDebug)*1.1) ); 
	        g2.dispose();
		}
		
		/**
		 * To display Img from InputStrem, with the images for the four quads<br>   
		 * Q1 top right, Q2 bottom right, Q3 bottom left, Q4 top left, null if missing<br>
		 *                              
		 *  @param ISFile
		 *  @param ISQ1,2,3,4
		 */
		public boolean DisplayfromInputStream(InputStream ISFile,
				InputStream ISQ1,
				InputStream ISQ2,
				InputStream ISQ3,
				InputStream ISQ4)
		{
			boolean 	ret			= false;
			try {
				 // This marker replaces the file name, since a stream carries none.
				 fileName	= "InputStream";
				 
				//	----------------------------------------------------------------------------------------------
				//	Carichiamo tutto nella immagine base. Il Quadrante se esiste lo andiamo a mettere sopra.
				//	Quello senza nulla, ha colore bianco
				//	----------------------------------------------------------------------------------------------
				g_Image = javax.imageio.ImageIO.read(ISFile);
				// widthOriginale and heightOriginale are updated only by the InputStream and
				// resource loaders. The URL and file loaders leave the previous values.
				widthOriginale = g_Image.getWidth(null);
				heightOriginale = g_Image.getHeight(null);

				fillRedCross();
				// -----------------------------------------------
				//	Azzero il Quadranti interni
				// -----------------------------------------------
				g_ImageQ1		= null;
				g_ImageQ2		= null;
				g_ImageQ3		= null;
				g_ImageQ4		= null;
				
				//	A
				if ( ISQ1 != null )
				try {
	            	g_ImageQ1 = ImageIO.read(ISQ1);
				}
				catch (Exception e2)
				{
					g_ImageQ1 = null;
				}
			
				//	B
				if ( ISQ2 != null )
				try {
	            	g_ImageQ2 = ImageIO.read(ISQ2);
				}
				catch (Exception e2)
				{
					g_ImageQ2 = null;
				}
			
				//	C
				if ( ISQ3 != null )
				try {
	            	g_ImageQ3 = ImageIO.read(ISQ3);
				}
				catch (Exception e2)
				{
					g_ImageQ3 = null;
				}
			
				//	D
				if ( ISQ4 != null )
				try {
	            	g_ImageQ4 = ImageIO.read(ISQ4);
				}
				catch (Exception e2)
				{
					g_ImageQ4 = null;
				}
			
				ret		= true;
			}
              catch (Exception e){
				g_Image 	= null;
              }
              repaint();
              return ret;
		}
		
		/**
		 * To display Img from Resources<br>
		 * If you put Resources on Quads we take this resource and we paste on the 4 quads<br>   
		 * Q1 top right, Q2 bottom right, Q3 bottom left, Q4 top left<br>
		 * With a class the resources are searched in /&lt;first package&gt;/resources/<br>
		 *                              
		 *  @param NomeFile File Img
		 */
		public boolean DisplayfromResources(Class classe, String NomeFile,
				String NomeFileQ1,
				String NomeFileQ2,
				String NomeFileQ3,
				String NomeFileQ4)
		{
			boolean 	ret			= false;
			try {
				 // fileName is recorded even if loading then fails.
				 fileName	= NomeFile;
				 URL url 	= null;
				 String		splitName[]		= null;
				 if (classe == null)
					 url		= getClass().getResource(NomeFile); 
				 else {
					 // Only the first package segment is used. For example, for class
					 // cit.myjavalib.Foo the lookup is /cit/resources/NomeFile. A class in the
					 // default package uses its whole simple name as the segment.
					 splitName		= classe.getName().replace(".", ";").split(";");
					 url	= classe.getResource("/"+splitName[0]+"/"+"resources"+"/"+NomeFile);
				 }
					 
				//	----------------------------------------------------------------------------------------------
				//	Carichiamo tutto nella immagine base. Il Quadrante se esiste lo andiamo a mettere sopra.
				//	Quello senza nulla, ha colore bianco
				//	----------------------------------------------------------------------------------------------
				g_Image = javax.imageio.ImageIO.read(url);
				widthOriginale = g_Image.getWidth(null);
				heightOriginale = g_Image.getHeight(null);

				// The red veil is painted into the base image before the quadrants are loaded, so
				// the quadrants later cover it where they are drawn.
				fillRedCross();

				// -----------------------------------------------
				//	Azzero il Quadranti interni
				// -----------------------------------------------
				g_ImageQ1		= null;
				g_ImageQ2		= null;
				g_ImageQ3		= null;
				g_ImageQ4		= null;
				
				//	A
				if ( NomeFileQ1 != null )
				try {
					 if (classe == null)
						 url		= getClass().getResource(NomeFileQ1); 
					 else
						 url	= classe.getResource("/"+splitName[0]+"/"+"resources"+"/"+NomeFileQ1);

	            	// A missing or unreadable quadrant only leaves that quadrant null; it does not
	            	// make the whole call fail.
	            	g_ImageQ1 = ImageIO.read(url);
				}
				catch (Exception e2)
				{
					g_ImageQ1 = null;
				}
			
				//	B
				if ( NomeFileQ2 != null )
				try {
					 if (classe == null)
						 url		= getClass().getResource(NomeFileQ2); 
					 else
						 url	= classe.getResource("/"+splitName[0]+"/"+"resources"+"/"+NomeFileQ2);
	            	g_ImageQ2 = ImageIO.read(url);
				}
				catch (Exception e2)
				{
					g_ImageQ2 = null;
				}
			
				//	C
				if ( NomeFileQ3 != null )
				try {
					 if (classe == null)
						 url		= getClass().getResource(NomeFileQ3); 
					 else
						 url	= classe.getResource("/"+splitName[0]+"/"+"resources"+"/"+NomeFileQ3);
	            	g_ImageQ3 = ImageIO.read(url);
				}
				catch (Exception e2)
				{
					g_ImageQ3 = null;
				}
			
				//	D
				if ( NomeFileQ4 != null )
				try {
					 if (classe == null)
						 url		= getClass().getResource(NomeFileQ4); 
					 else
						 url	= classe.getResource("/"+splitName[0]+"/"+"resources"+"/"+NomeFileQ4);
	            	g_ImageQ4 = ImageIO.read(url);
				}
				catch (Exception e2)
				{
					g_ImageQ4 = null;
				}
			
				ret		= true;
			}
              catch (Exception e){
				g_Image 	= null;
              }
              repaint();
              return ret;
		}
		
		//----------------------------------------------------------------------------------
		// Method:DisplayWhitHolefromResources
		//----------------------------------------------------------------------------------
		/**
		 * DisplayWhitHolefromResources :<br>
		 *  Faccio vedere una icona o meglio cerco di far vedere una icona, e se esiste lo faccio vedere.<br>
		 *	 Gli disegno sopra un buco in mezzo ad una percentuale che gli viene passata                                    
		 */
		public void  DisplayWhitHolefromResources(String NomeFile, double percentuale)
			{
				// The success result of the loader is discarded here.
				DisplayWhitHolefromResources(NomeFile, null, percentuale);
			}	// DisplayWhitHolefromResources
		
		//----------------------------------------------------------------------------------
		// Method:DisplayWhitHolefromResources
		//----------------------------------------------------------------------------------
		/**
		 * DisplayWhitHolefromResources :<br>
		 *  Faccio vedere una icona o meglio cerco di far vedere una icona, e se esiste lo faccio vedere.<br>
		 *	 Gli disegno sopra un buco in mezzo ad una percentuale che gli viene passata 
		 *	 Utilizzo il Colore passato per il buco                                    
		 *                              
		 *  @param colore colore del buco, null per lasciare quello corrente
		 */
		public boolean DisplayWhitHolefromResources(String NomeFile, Color colore, double percentuale)
			{
				boolean 	ret		= false;
				
				if ( percentuale > 0 && percentuale <= 1.0 )
				{
					// resetImage(true) must run before loading, because DisplayfromResources does
					// not reset the hole flag. The flag set here therefore survives the load. A
					// percentage outside (0,1] turns the hole off and keeps the previous
					// percentualeHole.
					resetImage(true);					// prima di leggere la imagine la provo a settare secondo la mui esigenza
					percentualeHole		= percentuale;
				}
				else
					resetImage(false);
				
				// A null color keeps the current hole color, which starts as white at alpha 192.
				if ( colore != null )		coloreHole	= colore;
				ret 		= DisplayfromResources(NomeFile, null, null, null, null);
				return ret;
		        
			}	// DisplayWhitHolefromResources
		
		//----------------------------------------------------------------------------------
		// Method:DisplayfromURL
		//----------------------------------------------------------------------------------
		/**
		 * DisplayfromURL :<br>
		 *  Display del file on URL                                   
		 */
		public boolean DisplayfromURL(String urlName)
		{
			boolean 	ret		= false;
			// The URL overload resets again, and a malformed string is caught here, leaving no
			// image and returning false.
			resetImage(false);
			try {
				URL url = new URL(urlName);
	            ret 	= DisplayfromURL(url);            
			}
              catch (Exception e){
				g_Image 	= null;
              }
              repaint();
              return ret;
		}
		
		//----------------------------------------------------------------------------------
		// Method:DisplayfromURL
		//----------------------------------------------------------------------------------
		/**
		 * DisplayfromURL :<br>
		 *  Display del file on URL                                   
		 */
		public boolean DisplayfromURL(URL url)
		{
			boolean 	ret		= false;
			resetImage(false);
			try {
				// A null result from ImageIO.read still returns true here, and the component then
				// shows only its background.
				g_Image = javax.imageio.ImageIO.read(url);

				ret		= true;
			}
              catch (Exception e){
				g_Image 	= null;
              }
              repaint();
              return ret;
		}
		
		//----------------------------------------------------------------------------------
		// Method:DisplayfromFile
		//----------------------------------------------------------------------------------
		/**
		 * DisplayfromFile :<br>
		 *  Display del file direct link                              
		 */
		public boolean DisplayfromFile(String NomeFile)
		{
			boolean 	ret		= false;
			resetImage(false);
			try {
				File l_File = new File(NomeFile);
				// As with URLs, an unsupported format yields a null image with a true result.
				g_Image = javax.imageio.ImageIO.read(l_File);
				ret		= true;
			}
            catch (Exception e){
				g_Image 	= null;
            }
            repaint();
            return ret;
		}

		//----------------------------------------------------------------------------------
		// Method:reset
		//----------------------------------------------------------------------------------
		/**
		 * reset :<br>
		 *  Azzero Contenuto Lasciando pero la visualizzazione                                 
		 */
		public void reset()
			{
				// This clears the image and the hole flag; the display settings stay unchanged.
				resetImage(false);
			    repaint();
			} // reset

		//----------------------------------------------------------------------------------
		// Method:resetImage
		//----------------------------------------------------------------------------------
		/**
		 * resetImage :<br>
		 *  Azzero Contenuto                                 
		 */
		private void resetImage(boolean hole)
			{
				// Every loader except the resource and stream ones passes false, so loading that
				// way turns the hole off.
				withHole	 	= hole;
				g_Image 		= null;
	            g_ImageQ1 		= null;
	            g_ImageQ2 		= null;
	            g_ImageQ3 		= null;
	            g_ImageQ4 		= null;
			} // resetImage

		//----------------------------------------------------------------------------------
		// Method:paintComponent
		//----------------------------------------------------------------------------------
		/**
		 * paintComponent :<br>
		 *  Disegna l'immagine con i quadranti, scalata secondo Strach/AutoScale, ed eventualmente il buco
		 *                              
		 *  @param g Graphics
		 */
		public void paintComponent(Graphics g)
		{
			super.paintComponent(g);
			Graphics2D l_g2 	= (Graphics2D)g;
			Dimension l_d 		= getSize();
			// The cached control size follows the real component size on every paint.
			g_GraphicalControlWidth  	= l_d.width;
			g_GraphicalControlHeight 	= l_d.height;
			// When transparent, nothing is cleared, so whatever lies behind shows through the
			// areas the image does not cover.
			if (!g_Trasparente)
			{
				l_g2.setBackground (g_ColoreSfondo); 
				l_g2.clearRect (0, 0, g_GraphicalControlWidth, g_GraphicalControlHeight);
			}

			if (g_Image == null)	return;

			try {
				int l_ImageWidth  	= g_Image.getWidth(null);
				int l_ImageHeight 	= g_Image.getHeight(null);
				
				// -----------------------------------------------
				//	Nel caso abbia dei quadranti le applico all'imagin senza rirpresentare
				// -----------------------------------------------
				if ( g_ImageQ1 != null || g_ImageQ2 != null || g_ImageQ3 != null || g_ImageQ4 != null )
				{
				Graphics l_gimg2 	= g_Image.getGraphics();
				// Parte A1	in alto a Destra
				if ( g_ImageQ1 != null )
					l_gimg2.drawImage(g_ImageQ1, l_ImageWidth - g_ImageQ1.getWidth(null), 0, g_ImageQ1.getWidth(null), g_ImageQ1.getHeight(null), null);
				
				// Parte B1	in basso a Destra
				if ( g_ImageQ2 != null )
				  	l_gimg2.drawImage(g_ImageQ2, l_ImageWidth - g_ImageQ2.getWidth(null), l_ImageHeight - g_ImageQ2.getHeight(null), g_ImageQ2.getWidth(null), g_ImageQ2.getHeight(null), null);
				
				// Parte C1	in basso a sinistra
				if ( g_ImageQ3 != null )
					l_gimg2.drawImage(g_ImageQ3, 0, l_ImageHeight - g_ImageQ3.getHeight(null), g_ImageQ3.getWidth(null), g_ImageQ3.getHeight(null), null);
				
				// Parte D1	in Alto a Sinistra
				if ( g_ImageQ4 != null )
					l_gimg2.drawImage(g_ImageQ4, 0, 0, g_ImageQ4.getWidth(null), g_ImageQ4.getHeight(null), null);
				l_gimg2.dispose();
				g_ImageQ1		= null;
				g_ImageQ2		= null;
				g_ImageQ3		= null;
				g_ImageQ4		= null;
				}
				
				// Uniform scale is the smaller of the two ratios, so the whole image fits. For
				// example, a 400x400 image in a 200x100 component gives 0.5 and 0.25, so the scale
				// is 0.25, the image is drawn 100x100, and x0=(200-100)/2=50, y0=0.
				double l_scalax = (double)g_GraphicalControlWidth / l_ImageWidth;
				double l_scalay = (double)g_GraphicalControlHeight / l_ImageHeight;
				double l_scala = Math.min(l_scalax, l_scalay);

				int l_x0;
				int l_y0;
				
				// Se voglio fare lo strach non faccio un controllo sulla grandezza
				if ( g_Strach )
				{
					l_x0	= 0;
					l_y0	= 0;
				}
				else
				{
					if (g_AutoScale)
					{
						l_scalax = l_scala;
						l_scalay = l_scala;
						l_x0 = (g_GraphicalControlWidth - (int)(l_ImageWidth * l_scalax)) / 2;
						l_y0 = (g_GraphicalControlHeight - (int)(l_ImageHeight * l_scalay)) / 2;
					}
					else
					{
						// Only this cap depends on the if; the next four lines always run. The
						// image is shrunk to fit but never enlarged. For example, a 50x50 image in
						// a 200x100 component has its scale of 2 capped to 1 and is drawn 50x50 at
						// (75,25).
						if (l_scala > 1.0)  l_scala = 1.0;
							l_scalax = l_scala;
							l_scalay = l_scala;
							l_x0 = (g_GraphicalControlWidth - (int)(l_ImageWidth * l_scalax)) / 2;
							l_y0 = (g_GraphicalControlHeight - (int)(l_ImageHeight * l_scalay)) / 2;
					}
				}

				int l_dx = (int)(l_ImageWidth * l_scalax);
				int l_dy = (int)(l_ImageHeight* l_scalay);

				g.drawImage(g_Image, l_x0, l_y0, l_dx, l_dy, null);
				
				//	*************************************************************************************************
				//	Disegna Buco al Centro
				//	mi preparo un poligono rettangolo da cui levare una ellise sul centro
				//	*************************************************************************************************
				if (withHole && (l_dx == l_dy))
				{
					g.setColor( coloreHole );
					int cx = l_x0+(l_dx/2);
					int cy = l_y0+(l_dy/2);
					
					// The hole diameter is a fraction of the drawn width. For example, with
					// l_dx=200 and percentualeHole=0.5 the diameter is 100 and the radius is 50,
					// leaving a 50 pixel veil on each side.
					double diametro 	= (l_dx*percentualeHole);
					double raggio		= diametro/2;

					// Each polygon is one half of the drawn square with a half disc cut out.
					// Filling both halves paints everything except the central circle.
					Polygon pR = new Polygon();
					
					pR.addPoint(cx, cy-(l_dy/2));
					pR.addPoint(cx+(l_dx/2), cy-(l_dy/2));
					pR.addPoint(cx+(l_dx/2), cy+(l_dy/2));
					pR.addPoint(cx, cy+(l_dy/2));
					pR.addPoint(cx, cy+(int)raggio);													
					
					Polygon pL = new Polygon();
					
					pL.addPoint(cx, cy-(l_dy/2));
					pL.addPoint(cx-(l_dx/2), cy-(l_dy/2));
					pL.addPoint(cx-(l_dx/2), cy+(l_dy/2));
					pL.addPoint(cx, cy+(l_dy/2));
					pL.addPoint(cx, cy+(int)raggio);
					
					double alfa=0.0;
					// Angles run from -90 to 89 degrees. With y pointing down, pR traces the right
					// semicircle from the top of the circle down towards the bottom. pL, with the
					// signs negated, traces the left semicircle from the bottom upwards.
					for ( int i =-90 ; i< 90;i++)
					{
						alfa	= Math.toRadians(i);
						pR.addPoint((int)(cx+(raggio*Math.cos(alfa))),(int)(cy+(raggio*Math.sin(alfa))));
						pL.addPoint((int)(cx-(raggio*Math.cos(alfa))),(int)(cy-(raggio*Math.sin(alfa))));
					}
					pR.addPoint(cx, cy+(int)raggio);													
					pL.addPoint(cx, cy-(int)raggio);
					
					
					
					g.fillPolygon(pR);
					
					//	**************************************************
					//	Disegno part sinistra
					//	***************************************************
					g.fillPolygon(pL);
				}
				
				
			}
              catch (Exception e){
				g.setColor(Color.RED);
            }

		}
		
		



	} // class jDisplayImage
