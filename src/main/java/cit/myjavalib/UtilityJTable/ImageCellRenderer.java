package cit.myjavalib.UtilityJTable;

import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Classe che permette la visualizzazione di immagini in una JTable,
 * utilizzando il motore di disegno dei default cell renderer

 * Configurarla quindi per utilizzarla:
 * - XXX Table.setDefaultRenderer( Image.class, renderer );
 * - XXX Table.setRowHeight( theheightycell );
 * - renderer.cellHeight = 80;
 * - renderer.cellWidth = 80;
 *
 */

public class ImageCellRenderer extends javax.swing.table.DefaultTableCellRenderer {

	// Quota occupata dall'immagine nella tabella, altezza
	public int cellHeight = 0;

	// Quota occupata dall'immagine nella tabella, larghezza
	public int cellWidth = 0;
	 
	 /**
	  * Scales an Image so it fits within cellWidth x cellHeight and keeps its proportions. For
	  * example, a 200x100 image in an 80x80 cell gives scalax 0.4 and scalay 0.8, so it is drawn
	  * 80x40.
	  */
	 protected void setValue (Object l_value) {
		
		if (l_value instanceof Image) {
			if (l_value != null) {
				Image ii = (Image)l_value;
		    	
				double scalax = (double) cellWidth / ii.getWidth(null);
		    	double scalay = (double) cellHeight / ii.getHeight(null);

				Image iis = null;

		    	if (scalax < scalay) {
		    		iis = ii.getScaledInstance(cellWidth, -1, Image.SCALE_SMOOTH);
		    	} else {
		    		iis = ii.getScaledInstance(-1, cellHeight, Image.SCALE_SMOOTH);
		    	}
				
				ImageIcon icc = new ImageIcon (iis);
				
				setIcon(icc);
		    	setHorizontalAlignment(SwingConstants.CENTER);
		    	setVerticalAlignment(SwingConstants.CENTER);
			} else {
				setIcon(null);
			}
		} else {
	    	// Null and non-image values are drawn as text by the default renderer.
	    	setIcon(null);
	    	super.setValue(l_value);
		}
	 	}

}
