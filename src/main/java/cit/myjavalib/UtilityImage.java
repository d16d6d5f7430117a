package cit.myjavalib;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/**
 * Classe di utilità sulla gestione di immagini
 * 
 * 
 */
public class UtilityImage
{

	/**
	 * Permette di ridimensionare un'immagine
	 * 
	 * @param image
	 *            immagine da ridimensionare
	 * @param width
	 *            larghezza di arrivo (se minore di zero usa l'altezza come riferimento)
	 * @param height
	 *            altezza di arrivo (se minore di zero usa la larghezza come riferimento)
	 * @return immagine ridimensionata
	 */
	public Image resizeImage(Image image,int width, int height)
	{
		// With width negative the longer side is fitted to height; with height negative, to width.
		// Otherwise both sizes are used as given and the aspect ratio is not kept. The image is
		// never enlarged.
		int l_width = 0;
		int l_height = 0;
		double ratio = 0;
		
		// Per calcolare la proporzione scelgo sempre quella con l'immagine piu' quadrata, se voglio mantenere le proporzioni
		if (width<0)
		{
			// Example: 800x600 with height 300 gives ratio 2, then 2*800/600 = 2.67 because the
			// image is wider than tall, so the result is 300x225. height must be positive here.
			ratio = (double) image.getHeight(null) / height;
			if (image.getWidth(null)>image.getHeight(null))
				ratio = ratio * image.getWidth(null) / image.getHeight(null);
			// A ratio of 1 or less would enlarge, so the original size is kept instead.
			if (ratio>1)
			{
				l_width = (int)(image.getWidth(null) / ratio);
				l_height = (int)(image.getHeight(null) / ratio);
			}
			else
			{
				l_width = image.getWidth(null);
				l_height = image.getHeight(null);
			}
		}
		else if (height<0)
		{
			// Example: 600x800 with width 300 gives ratio 2, then 2.67 because the image is taller
			// than wide, so the result is 225x300.
			ratio = (double) image.getWidth(null) / width;
			if (image.getWidth(null)<image.getHeight(null))
				ratio = ratio * image.getHeight(null) / image.getWidth(null);
			if (ratio>1)
			{
				l_width = (int)(image.getWidth(null) / ratio);
				l_height = (int)(image.getHeight(null) / ratio);
			}
			else
			{
				l_width = image.getWidth(null);
				l_height = image.getHeight(null);
			}
		}
		else
		{
			l_width = width;
			l_height = height;
		}
		// getWidth(null) returns -1 while an image's size is not yet known, so the input must be
		// fully loaded. ARGB keeps any transparency.
		Image temp = new BufferedImage(l_width, l_height, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g2 = (Graphics2D) temp.getGraphics();
		// Bilinear interpolation scales more smoothly than the default nearest-neighbour sampling.
		g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
		// disegno l'immagine originale scalata
		g2.drawImage(image, 0, 0, temp.getWidth(null), temp.getHeight(null), null);
		g2.dispose();
		return temp;
	}

	/**
	 * Permette di ridimensionare un'immagine
	 * 
	 * @param image
	 *            immagine da ridimensionare
	 * @param width
	 *            larghezza di arrivo (se minore di zero usa l'altezza come riferimento)
	 * @param height
	 *            altezza di arrivo (se minore di zero usa la larghezza come riferimento)
	 * @return immagine ridimensionata
	 */
	public BufferedImage resizeBufferedImage(BufferedImage image, int width, int height)
	{
		int l_width = 0;
		int l_height = 0;
		double ratio = 0;
		
		// Per calcolare la proporzione scelgo sempre quella con l'immagine piu' quadrata, se voglio mantenere le proporzioni
		if (width<0)
		{
			// Same sizing rules and examples as resizeImage(Image, int, int).
			ratio = (double) image.getHeight() / height;
			if (image.getWidth()>image.getHeight())
				ratio = ratio * image.getWidth() / image.getHeight();
			if (ratio>1)
			{
				l_width = (int)(image.getWidth() / ratio);
				l_height = (int)(image.getHeight() / ratio);
			}
			else
			{
				l_width = image.getWidth();
				l_height = image.getHeight();
			}
		}
		else if (height<0)
		{
			ratio = (double) image.getWidth() / width;
			if (image.getWidth()<image.getHeight())
				ratio = ratio * image.getHeight() / image.getWidth();
			if (ratio>1)
			{
				l_width = (int)(image.getWidth() / ratio);
				l_height = (int)(image.getHeight() / ratio);
			}
			else
			{
				l_width = image.getWidth();
				l_height = image.getHeight();
			}
		}
		else
		{
			l_width = width;
			l_height = height;
		}
		BufferedImage temp = new BufferedImage(l_width, l_height, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g2 = temp.createGraphics();
		g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
		// disegno l'immagine originale scalata
		g2.drawImage(image, 0, 0, temp.getWidth(), temp.getHeight(), null);
		g2.dispose();
		return temp;
	}

	/**
	 * Scrive una immagine partendo da un file ed un nome di file
	 * 
	 * @param nomein
	 *            file immagine di ingresso
	 * @param nomeout
	 *            nome di uscita. L'estensione di questo file stabilisce anche il formato dell'immagine di arrivo
	 * @param width
	 *            larghezza di arrivo (se minore di zero usa l'altezza come riferimento)
	 * @param hieght
	 *            altezza di arrivo (se minore di zero usa la larghezza come riferimento)
	 */
	public void resizeImage(String nomein, String nomeout, int width, int hieght)
	{
		try
		{
			File l_if = new File(nomein);
			// ImageIO.read returns null when no reader fits the file, and the resulting exception
			// lands in the catch below.
			BufferedImage l_bi = ImageIO.read(l_if);
			File l_tmpFile = new File(nomeout);
			int dot=0;
			// Without a dot, lastIndexOf gives -1 and the whole name becomes the format name. JPG
			// is used only when the name ends with a dot, as in "out.".
			dot = nomeout.lastIndexOf(".");
			String l_estensioneout = nomeout.substring(dot + 1);
			String l_estensione="JPG";
			if (!l_estensioneout.equals(""))
				l_estensione=l_estensioneout;
			BufferedImage l_out = resizeBufferedImage(l_bi, width, hieght);
			if (l_estensione.equalsIgnoreCase("jpg") || l_estensione.equalsIgnoreCase("jpeg"))
			{
				// JPEG has no alpha channel, so the image is copied to RGB before writing
				BufferedImage l_rgb = new BufferedImage(l_out.getWidth(), l_out.getHeight(), BufferedImage.TYPE_INT_RGB);
				Graphics2D g2 = l_rgb.createGraphics();
				g2.drawImage(l_out, 0, 0, null);
				g2.dispose();
				l_out = l_rgb;
			}
			ImageIO.write(l_out, l_estensione, l_tmpFile);
		}
		catch (Exception e)
		{
			// Failures are only printed, so the caller cannot tell whether the file was written.
			System.out.println(this.getClass().getName() + ": " + e);
		}
	}

}
