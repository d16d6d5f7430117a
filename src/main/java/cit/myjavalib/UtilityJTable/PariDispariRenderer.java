package cit.myjavalib.UtilityJTable;

import java.awt.Color;
import java.awt.Component;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

/**
 * Permette di disegnare celle differenziando per colori le righe, stabilite dal numero di riga
 * dispari o pari 
 * Per renderla utilizzabile con immagini, si eseguono operazioni come per ImageCellRenderer
 * diversificando da tutte le altre colonne dei dati
 */
public class PariDispariRenderer implements TableCellRenderer {

	// Dimensioni utilizzate su una cella di immagini
	public int cellHeight = 0;
	public int cellWidth = 0;

	// Crea il colore di background alla riga selezionata
	public Color BackgroundSelected = new Color( 49, 106, 197) ;
	// Colore di background alle righe pari
	public Color BackgroundPari = java.awt.Color.WHITE;
	// Colore di background alle righe dispari
	public Color BackgroundDispari = new Color(255, 200, 200);
	// Colore di Foreground alle righe pari
	public Color ForegroundPari = java.awt.Color.BLACK;
	// Colore di Foreground alle righe dispari
	public Color ForegroundDispari = java.awt.Color.BLACK;


	// Renderer di default 
	private static DefaultTableCellRenderer DEFAULT_RENDERER = new DefaultTableCellRenderer();

	/**
	 * Restituisce il componente della cella con background alternati   
	 */
	public Component getTableCellRendererComponent(JTable table, Object value, 
			boolean isSelected, boolean hasFocus, int row, int column) {        
		// Booleans become a centred check box and images are scaled as in ImageCellRenderer.
		// Everything else goes to a shared DefaultTableCellRenderer. The background then
		// alternates by row parity.
		Component                   l_renderer;
		
		if( value != null ) {
			// Only the exact Boolean class matches. A new check box is built on every call.
			if( value.getClass() == Boolean.class ) {
				// Disegna i controlli boolean
				l_renderer = new JCheckBox();
				((JCheckBox)l_renderer).setSelected(value.toString().equals( "true" ));
				((JCheckBox)l_renderer).setHorizontalAlignment(SwingConstants.CENTER);
				((JCheckBox)l_renderer).setVerticalAlignment(SwingConstants.CENTER);
			}
			else if( ((value instanceof Image)) 
					&& cellHeight > 0 && cellWidth > 0 ) {
				// Le immagini vengono gestite in maniera automatica senza preselezionarle
				l_renderer = new JLabel();

				Image ii = (Image)value;

		    	double scalax = (double) cellWidth / ii.getWidth(null);
		    	double scalay = (double) cellHeight / ii.getHeight(null);

				Image iis = null;

		    	// The smaller ratio decides the scaled side. For example, a 100x300 image in an
		    	// 80x80 cell gives scalax 0.8 and scalay about 0.27, so it is drawn about 27x80.
		    	if (scalax < scalay) {
		    		iis = ii.getScaledInstance(cellWidth, -1, Image.SCALE_SMOOTH);
		    	} else {
		    		iis = ii.getScaledInstance(-1, cellHeight, Image.SCALE_SMOOTH);
		    	}
				
				ImageIcon icc = new ImageIcon (iis);
				
				((JLabel)l_renderer).setIcon(icc);
		    	((JLabel)l_renderer).setHorizontalAlignment(SwingConstants.CENTER);
		    	((JLabel)l_renderer).setVerticalAlignment(SwingConstants.CENTER);
		    	((JLabel)l_renderer).setOpaque(true);
			}
			else {
				l_renderer = DEFAULT_RENDERER.getTableCellRendererComponent(table, value, isSelected, hasFocus
						, row, column);
			}
		} else {
			l_renderer = DEFAULT_RENDERER.getTableCellRendererComponent(table, value, isSelected, hasFocus
					, row, column);
		}

		// Colora le righe delle celle, se non sono selezionate, 
		// con il colore abgiamento pari o dispari
		if (!isSelected) {
			// row is the view index, so the stripes stay alternating after sorting or filtering.
			// Rows 0, 2, 4 use BackgroundPari.
			if (row % 2 == 0) {
				l_renderer.setBackground( BackgroundPari );
			} else {
				l_renderer.setBackground( BackgroundDispari );
			}
		}  else {
			// Selection overrides parity. The JLabel used for images is made opaque so that this
			// colour shows.
			l_renderer.setBackground( BackgroundSelected );
		}
		return(l_renderer);
	}




}
