/*
 * Paints like a normal label but also renders itself into an off-screen RGB image, so the last
 * painted look can be read back or saved as a PNG. paint and storePNG share the g2d field and the
 * immagine buffer. paint sets g2d to the screen graphics, while storePNG sets it to the buffer's
 * own graphics. Both size the buffer to the larger of the text size and the component size,
 * enlarge the component to match, and paint into the buffer.
 */
package cit.myjcomponents.label;

import cit.utility.UtilityGraphics;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;
import javax.swing.JLabel;

public class jLabel0Gradi extends JLabel
{
	Graphics2D g2d = null;
	private UtilityGraphics UtilityGraphics = new UtilityGraphics();

    private BufferedImage immagine = null;

	/**
	 * Returns the buffer last drawn by paint or storePNG, or null before either has run.
	 */
	public BufferedImage getBufferedImage()
	{
		try
		{
			return immagine;
		}catch (Exception e)
		{
			System.out.println(this.getClass().getName()+": "+e);
			return null;
		}
	}
	
	public Image getImage()
	{
		return getBufferedImage();
	}

	private Dimension getTextDimension()
	{
		// Measures with whatever Graphics2D is stored in g2d, so the caller must set g2d first; a
		// 5-pixel margin is added on each axis.
		Dimension r = UtilityGraphics.getTextDimensionHTML(g2d,getText());
		
		r.width += 5;
		r.height += 5;

		return r;
	}

    public boolean storePNG(String nomefile)
	{
		boolean opaque = isOpaque();
		try
		{
            // Forced opaque so the background is painted into the buffer; the earlier value is put
            // back on both the success path and the failure path.
            setOpaque(true);
			if (immagine == null)
			{
				// A 10x10 placeholder exists only to supply a Graphics for measuring text; it is
				// replaced below unless the needed size is exactly 10x10.
				immagine 	= new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB);
			}
		    g2d 	= (Graphics2D) immagine.getGraphics();
		    Dimension r = getTextDimension();
		    Dimension r1 = getSize();

		    // Each axis takes the larger value, e.g. text 80x20 in a 60x30 label gives an 80x30
		    // image.
		    r.width = Math.max(r.width,r1.width);
		    r.height = Math.max(r.height,r1.height);

			if ((r.width != immagine.getWidth(null)) || (r.height != immagine.getHeight(null)))
			{
				immagine = new BufferedImage((int) r.width, (int) r.height, BufferedImage.TYPE_INT_RGB);
			}
			
			// Grows the component to the image size so super.paint fills the whole buffer.
			super.setSize(r);
			Graphics big = immagine.getGraphics();
			super.paint(big);
						
			File outputfile = new File(nomefile);
			ImageIO.write(immagine,"png",outputfile);


            MediaTracker imgStoreCheck = new MediaTracker(this);
            imgStoreCheck.waitForID(0);

            setOpaque(opaque);

			return true;
		}catch (Exception e)
		{
			System.out.println(this.getClass().getName()+": "+e);
            setOpaque(opaque);
			return false;
		}
	}

	public void paint(java.awt.Graphics g)
    {   
    	super.paint(g);
    	g2d = (Graphics2D) g;

	    Dimension r = getTextDimension();
	    Dimension r1 = getSize();

	    r.width = Math.max(r.width,r1.width);
	    r.height = Math.max(r.height,r1.height);

		// The buffer is reallocated only when missing or when its size differs, and otherwise
		// reused.
		if ((immagine == null) || (r.width != immagine.getWidth(null)) || (r.height != immagine.getHeight(null)))
		{
			immagine = new BufferedImage((int) r.width, (int) r.height, BufferedImage.TYPE_INT_RGB);
		}
		
		super.setSize(r);

		Graphics big = immagine.getGraphics();
		super.paint(big);
		big.dispose();
    }
    
}
