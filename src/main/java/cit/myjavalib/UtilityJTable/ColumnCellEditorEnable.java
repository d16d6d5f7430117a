package cit.myjavalib.UtilityJTable;

import cit.myjcomponents.text.jTextDouble;
import cit.myjcomponents.text.jTextInteger;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

/**
 * Cell editor that governe cell positions in a table. Only predefined cells are 
 * editable (enabled). Other cells are viewable (disabled). Type jTextInteger or
 * jTextDouble can be choiced. In this implementation cell editability can depend
 * only on line index. This implementation can not only use in a table with a dynamic
 * number of lines.
 * 
 */
public class ColumnCellEditorEnable extends AbstractCellEditor implements TableCellEditor {

	public final static int jTextIntegerType = 0;
	public final static int jTextDoubleType = 1;

	private int tipo = -1;
	/**
	 * The constructor replaces this array for both known types. Any other type keeps three null
	 * entries.
	 */
	private JComponent[] component = new JComponent[3];
	private boolean[] isEditEnabled = null;

	private JComponent componentCurrent = null;

	/**
	 * Constructor of cell editor
	 * @param type jTextInteger or jTextDouble
	 * @param isEditable boolean array that contains info about cell editability
	 */
	public ColumnCellEditorEnable(int type, boolean[] isEditable) {
		// One editor component per row, indexed by row number. The caller's array is kept as the
		// same reference, so later changes to it change editability.
		tipo = type;
		isEditEnabled = isEditable;
		if( type == jTextIntegerType ) {
			component = new JComponent[isEditable.length];
			for( int i=0; i<isEditable.length; i++ ) {
				component[i] = new jTextInteger();
			}
		} else if( type == jTextDoubleType ) {
			component = new JComponent[isEditable.length];
			for( int i=0; i<isEditable.length; i++ ) {
				component[i] = new jTextDouble();
			}
		}		
	}

	/**
	 * Returns null when no edit has started, when the type is unknown, or when getValue throws.
	 */
	public Object getCellEditorValue() {
		try {
			if( componentCurrent == null )
				return null;
			else if( tipo == jTextIntegerType )
				return ((jTextInteger)componentCurrent).getValue();
			else if( tipo == jTextDoubleType )
				return ((jTextDouble)componentCurrent).getValue();
			else
				return null;
		} catch(Exception ex) {
		}
		return null;
	}

	public Component getTableCellEditorComponent(JTable table, Object value,
			boolean isSelected, int row, int column) {

		// Returning null means the row is not editable. Rows past the end of the array are never
		// editable.
		if( isEditEnabled == null || component == null || row >= isEditEnabled.length || !isEditEnabled[row] ) return null;

		componentCurrent = component[row];

		if( tipo == jTextIntegerType ) {
			if( table.getValueAt(row, column) != null )
				((jTextInteger)componentCurrent).setValue(Integer.parseInt(table.getValueAt(row, column).toString()));
			return (jTextInteger)componentCurrent;
		}
		else if( tipo ==jTextDoubleType ) {
			if( table.getValueAt(row, column) != null )
				((jTextDouble)componentCurrent).setValue(Double.parseDouble(table.getValueAt(row, column).toString()));
			return (jTextDouble)componentCurrent;
		}
		else {
			return null;
		}	
	}

}
