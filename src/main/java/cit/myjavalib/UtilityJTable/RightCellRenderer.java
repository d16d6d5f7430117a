package cit.myjavalib.UtilityJTable;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Classe che permette il disegno a destra del contenuto di una cella di una JTable
 * Config:
 * - XXXTable. getColumnModel().getColumn(PrimoNumero1).setCellRenderer( new RightCellRenderer() ); + altre colonne se occorre
 */

public class RightCellRenderer extends DefaultTableCellRenderer
{
	 
	 protected void setValue (Object l_value)
	 {
		// The appended space keeps right-aligned text off the cell border. A null value shows as
		// "null ".
		super.setValue( (l_value+" ") );
	    this.setHorizontalAlignment(RIGHT);
	 }

}
