package cit.utility;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.font.FontRenderContext;
import java.awt.font.LineBreakMeasurer;
import java.awt.font.TextAttribute;
import java.awt.font.TextLayout;
import java.awt.geom.Rectangle2D;
import java.io.Serializable;
import java.text.AttributedCharacterIterator;
import java.text.AttributedString;
import java.util.ArrayList;

/**
 * Measures and draws strings that may mix plain text with <sub> and <sup> tags. Each call to
 * buildAttributedString overwrites the subPresente flag, so one instance carries the state of the
 * last string built.
 */
public class UtilityGraphics implements Serializable{
	private cit.utility.Utility Utility = new cit.utility.Utility();
	private boolean subPresente = false;

	public UtilityGraphics() {
	}
	
	/**
	 * Effettua l'inizo di di tutti i setting che servono
	 * alla gestione di eventuali stringhe in formato <html>.
	 * 
	 * @param g2
	 */
	public void initGraphics(Graphics2D g2){
		// Only sets the rendering hints. The hints stay on the passed Graphics2D after the call.
		initRenderingHint(g2);
	}

	/**
	 * Effettua l'inizo di di tutti i setting che servono
	 * alla gestione delle stringhe in formato <html>.
	 * 
	 * @param g2
	 */
	public void initRenderingHint(Graphics2D g2){
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION,RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR);
        g2.setRenderingHint(RenderingHints.KEY_DITHERING, RenderingHints.VALUE_DITHER_ENABLE);
	}

	/**
	 * Tool per la gestione delle stringhe che possono avere
	 * una formattazione mista ( testo semplice, <sub>testo</sub>,<sup>testo</sup>)
	 * Restituisce la larghezza in pixel della stringa.
	 * @param g2
	 * @param stringa
	 * @return
	 */
	public int getTextWidthHTML(Graphics2D g2, String stringa){
		// Same result as getTextWidth; both measure through getTextDimensionHTML.
		if(stringa== null || stringa.equals("")) return 0;

		Dimension d=getTextDimensionHTML(g2, stringa);

		return d.width;
	}

	/**
	 * Tool per la gestione delle stringhe che possono avere
	 * una formattazione mista ( testo semplice, <sub>testo</sub>,<sup>testo</sup>)
	 * Restituisce la larghezza in pixel della stringa.
	 * @param g2
	 * @param stringa
	 * @return
	 */
	public int getTextWidth(Graphics2D g2, String stringa){
		if(stringa== null || stringa.equals("")) return 0;
		
		Dimension d=getTextDimensionHTML(g2, stringa);

		return d.width;
	}
	
	/**
	 * Tool per la gestione delle stringhe che possono avere
	 * una formattazione mista ( testo semplice, <sub>testo</sub>,<sup>testo</sup>)
	 * Restituisce l'altezza in pixel della stringa.
	 * @param g2
	 * @param stringa
	 * @return
	 */
	public int getTextHeightHTML(Graphics2D g2, String stringa){
		// Same result as getTextHeight; both measure through getTextDimensionHTML.
		if(stringa== null || stringa.equals("")) return 0;

		Dimension d=getTextDimensionHTML(g2, stringa);

		return d.height;
	}

	/**
	 * Tool per la gestione delle stringhe che possono avere
	 * una formattazione mista ( testo semplice, <sub>testo</sub>,<sup>testo</sup>)
	 * Restituisce l'altezza in pixel della stringa.
	 * @param g2
	 * @param stringa
	 * @return
	 */
	public int getTextHeight(Graphics2D g2, String stringa){
		if(stringa== null || stringa.equals("")) return 0;

		Dimension d=getTextDimensionHTML(g2, stringa);

		return d.height;
	}

	/**
	 * Tool per la gestione delle stringhe che possono avere
	 * una formattazione mista ( testo semplice, <sub>testo</sub>,<sup>testo</sup>)
	 * Costruisce il testo con la gestione da inviare al metodo di disegno del testo.
	 * In caso di errore restituisce null.
	 * 
	 * @param g2
	 * @param testoToUse
	 */
	private AttributedString buildAttributedString(Graphics2D g2, String testoToUse){
		String testoToPrint=testoToUse;

        ArrayList<Integer> index0Attrib = new ArrayList<Integer>();
        ArrayList<Integer> index1Attrib = new ArrayList<Integer>();
        ArrayList<Integer> typeAttrib = new ArrayList<Integer>();

        // Reset on every build so the flag describes only this string. drawStringHTML reads it
        // right after the call.
        subPresente=false;

        try{
        	testoToUse = testoToUse.replaceAll("<html>", "");
        	testoToUse = testoToUse.replaceAll("</html>", "");
	        
	        String split[];
	        // Splits only when both '<' and '>' occur; otherwise the whole text is printed as one
	        // plain run.
	        if(testoToUse.contains("<") && testoToUse.contains(">"))
	        	split=testoToUse.split("<");
	        else{
	        	split=new String[1];
	        	split[0]=testoToUse;
	        }
	        testoToPrint=split[0];
	        // Steps by two. Each tag yields an opening piece at i ("sub>text") and a closing piece
	        // at i+1 ("/sub>tail"). substring(4) drops "sub>" and substring(5) drops "/sub>".
	        // Example: "H<sub>2</sub>O" gives "H", "sub>2", "/sub>O", so the text is "H2O" with
	        // subscript on range [1,2). A sub or sup tag left open at the end applies to the rest.
	        for(int i = 1; i < split.length; i+=2){
	            // A sub or sup tag is applied only when some text precedes it. Any other tag, or a
	            // tag at the very start, keeps only the text after its closing tag.
	            if((split[i].startsWith("sub>")) && testoToPrint.length()>0){
	            	subPresente=true;
	                // SUBSCRIPT
	                index0Attrib.add(testoToPrint.length());
	                testoToPrint = testoToPrint.concat(split[i].substring(4));
	                index1Attrib.add(testoToPrint.length());
	                typeAttrib.add(TextAttribute.SUPERSCRIPT_SUB);
	                if(i+1 < split.length) testoToPrint = testoToPrint.concat(split[i+1].substring(5));
	            }else if(split[i].startsWith("sup>") && testoToPrint.length()>0){
	                // SUPERSCRIPT
	                index0Attrib.add(testoToPrint.length());
	                testoToPrint = testoToPrint.concat(split[i].substring(4));
	                index1Attrib.add(testoToPrint.length());
	                typeAttrib.add(TextAttribute.SUPERSCRIPT_SUPER);
	                if(i+1 < split.length) testoToPrint = testoToPrint.concat(split[i+1].substring(5));
	            }else{
	                testoToPrint = testoToPrint.concat(split[i+1].substring(split[i+1].indexOf('>')+1));
	            }
	        }
	        
	        //Inserisco gli altri attributi
	        AttributedString attString = new AttributedString(testoToPrint);
			if(g2.getFont().isItalic()){
				attString.addAttribute(TextAttribute.POSTURE, TextAttribute.POSTURE_OBLIQUE);
			}
			if(g2.getFont().isBold()){
				attString.addAttribute(TextAttribute.WEIGHT, TextAttribute.WEIGHT_BOLD);
			}
			// The AttributedString has no font of its own, so family, size, bold and italic are
			// copied from g2's font.
			attString.addAttribute(TextAttribute.FAMILY, g2.getFont().getFamily());
			attString.addAttribute(TextAttribute.SIZE, g2.getFont().getSize());
			for(int i=0;i<index0Attrib.size();i++){
				if(typeAttrib.get(i)==TextAttribute.SUPERSCRIPT_SUB ||
						typeAttrib.get(i)==TextAttribute.SUPERSCRIPT_SUPER){
					attString.addAttribute(TextAttribute.SUPERSCRIPT, typeAttrib.get(i), index0Attrib.get(i),index1Attrib.get(i));
				}
			}

	        return attString;
        }catch (Exception e) {
			// On any exception the result is null. drawStringHTML catches this and draws the raw
			// text.
			return null;
		}
	}

	/**
	 * Restituisce la dimensione in pixel della stringa passata.
	 * @param g2
	 * @param testo
	 * @return
	 */
	public Dimension getTextDimensionHTML(Graphics2D g2, String testo){
		if(testo== null || testo.equals("")) return new Dimension(0,0);

        AttributedString attString = buildAttributedString(g2, testo);
        if(attString == null) attString = new AttributedString(testo, g2.getFont().getAttributes());
        AttributedCharacterIterator paragraph = attString.getIterator();
        int paragraphStart = paragraph.getBeginIndex();
        int paragraphEnd = paragraph.getEndIndex();
        // Identity transform with no antialiasing or fractional metrics. Measurements do not
        // depend on g2's hints or transform.
        FontRenderContext frc = new FontRenderContext(null, false, false);
        LineBreakMeasurer lineMeasurer = new LineBreakMeasurer(paragraph, frc);

        double w=0;
        // Sentinel above any bound so the first layout sets ymin. TextLayout bounds are relative
        // to the baseline, so ymin is negative for glyphs above it.
        double ymin=10000;
        double ymax=0;

        lineMeasurer.setPosition(paragraphStart);
        while (lineMeasurer.getPosition() < paragraphEnd) {
            // A wrapping width of 10000 normally keeps the text on one layout. If it does wrap,
            // the widths of the layouts are added together.
            TextLayout layout = lineMeasurer.nextLayout(10000);
            Rectangle2D r=layout.getBounds();
            w+=r.getWidth();
            if(ymax<r.getMaxY())
            	ymax=r.getMaxY();
            if(ymin>r.getMinY())
            	ymin=r.getMinY();
        }

		// Height spans the highest and lowest glyph extents. Example: bounds from -9 to 3 give 12.
		// Both values are truncated to int.
		return new Dimension((int) w,(int)( ymax-ymin));
	}

	/**
	 * Tool per la gestione delle stringhe che possono avere
	 * una formattazione mista ( testo semplice, <sub>testo</sub>,<sup>testo</sup>)
	 * Disegna il testo alla posizione indicata; in caso di errore
	 * disegna il testo cosi' com'e'.
	 * 
	 * @param g2
	 * @param testo
	 * @param x
	 * @param y
	 */
	public void drawStringHTML(Graphics2D g2, String testo, int x, int y){
		if(testo== null || testo.equals("")) return;
		int dy=0;

		try{
	        AttributedString attString = buildAttributedString(g2, testo);
	        
	        //Mi centro sul testo che non e' un apice grandino.
        	if(subPresente)
        		dy=getTextHeightHTML(g2, "M")/2;
	
	        g2.drawString(attString.getIterator(),x,y-dy);
		}catch (Exception e) {
			g2.drawString(testo,x,y);
		}
	}
}
