/*
 * Renders each table cell as a fresh JLabel. Integer and Long values are shown as plain text,
 * Double values with exactly two decimals, null as an empty label and anything else through
 * toString. Unselected rows alternate between a fixed colour and the table background, and switch
 * to a warning colour when the configured model column holds non-empty text. Selected rows use the
 * table's selection colours and are never highlighted.
 */
package draroza.classi;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.text.NumberFormat;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableModel;

public class TabelleRender extends DefaultTableCellRenderer {
	private  final Color ALTERNATE_COLOR = new Color(232, 242, 254);
	private  final Color WARNING_COLOR = new Color(255, 168, 168);

	/**
	 * Holds a model column index despite its name; any negative value turns the highlighting off.
	 */
	private int g_WarningRow = -1;

	private Font g_Font = null;


	public void setWarninRow(int WarningRow) {
		g_WarningRow = WarningRow;
	}
	
	@Override
	public void setFont(Font font) {
		g_Font = font;
	}
	
	@Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,int row, int col) {
	 	JLabel testLabel;
	 	// Uses the default locale, so 1234.5 prints as "1,234.50" in an English locale and
	 	// "1.234,50" in an Italian one.
	 	NumberFormat fmtnd = NumberFormat.getInstance();

	 	if (value == null) {
	 		testLabel = new JLabel("");
	 	} else if ( (value instanceof Long) ||  (value instanceof Integer)  ) {
	 		testLabel = new JLabel( value.toString(),RIGHT);
	 	} else if (value instanceof Double) {
	 		fmtnd.setMinimumFractionDigits(2);
			fmtnd.setMaximumFractionDigits(2);

	 		testLabel = new JLabel(fmtnd.format(value),RIGHT);
	 	}else {
	 		testLabel = new JLabel( value.toString());
	 	}
	 	
	 	if (g_Font != null) {
	 		testLabel.setFont(g_Font);
	 	}
        testLabel.setOpaque(true);
        // This overrides the RIGHT passed to the constructors above, so every cell ends up
        // centred.
        testLabel.setHorizontalAlignment( SwingConstants.CENTER );

        if (isSelected) {
         	testLabel.setForeground(table.getSelectionForeground());
         	testLabel.setBackground(table.getSelectionBackground());
        } else {
        	testLabel.setForeground(table.getForeground());
        	if (row%2 == 0) {
        		testLabel.setBackground(ALTERNATE_COLOR);
        	} else {
        		testLabel.setBackground(table.getBackground());
        	}
        	
        	// evidenzia le righe che hanno un valore nella colonna dei warning
        	if (g_WarningRow >= 0){
	        	// The row argument is a view index; converting it keeps the highlight on the right
	        	// record when the table is sorted or filtered.
	        	int modelRow = table.convertRowIndexToModel(row);
	        	
	        	TableModel l_tm = table.getModel();
	        	Object l_value = l_tm.getValueAt(modelRow, g_WarningRow);
	        	if ( l_value != null && ! l_value.toString().equals("")) {
	        		testLabel.setBackground(WARNING_COLOR);
	        	}
        	}
        		        
        }

        return testLabel;
	}
}
