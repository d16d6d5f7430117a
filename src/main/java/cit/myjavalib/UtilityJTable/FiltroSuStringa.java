package cit.myjavalib.UtilityJTable;

import javax.swing.JTable;
import javax.swing.RowFilter;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

/**
 * Un filtro di righe di una tabella jTable per filtrare i record secondo il valore di una 
 * determinata colonna.
 * 
 * Attivare il filtro:
 * - filtrodina = new FiltroSuStringa();
 *   filtrodina.indicecolonna = posizione della colonna da verificare; e.g. 0
 *   filtrodina.valorefiltro =  "valore di verifica del campo"; 
 *   filtrodina.setFiltro( tabella );
 * 
 * Disabilitare il filtro:
 * - filtrodina.resetFiltro( tabella );
 *
 * Le variabili del filtro vengono lette dall'istanza anche dalla classe anonima
 * che definisce l'oggetto filtro. 
 *
 */
public class FiltroSuStringa extends RowFilter {
	
	// Indice della colonna su cui verificare il codice impostato
	public int indicecolonna = 0;
	// Codice al quale confrontare il valore di una colonna 
	public String valorefiltro = "";
	// Riferimento al filtro della colonna
	private RowFilter<Object,Object> l_Filtro = null;
	
	/**
	 * Costruttore
	 */
	public FiltroSuStringa() {
		// The filtro field initializer runs before this body, so the anonymous filter already
		// exists when it is copied here.
		l_Filtro = filtro;
	}

	/**
	 * Riemette tutti i dati filtrati con l'attuale valore del codice filtro.
	 * 
	 * I parametri del filtro (codice e colonna) vanno impostati prima
	 *
	 * @param tabella jTable nella quale va applicato il filtro
	 */ 
	public void setFiltro (JTable tabella) {
		// A new sorter is installed on every call, so any previous sort order on the table is
		// dropped.
		TableModel a_model = tabella.getModel();
		TableRowSorter<TableModel> l_sorter = new TableRowSorter<TableModel>(a_model);
		l_sorter.setRowFilter(filtro);
		tabella.setRowSorter(l_sorter);
	}	

	/**
	 * Riemette tutti i dati non filtrati 
	 *
	 * @param tabella jTable nella quale va tolto il filtro
	 */ 
	public void resetFiltro( JTable tabella ) {
		TableModel a_model = tabella.getModel();
		TableRowSorter<TableModel> l_sorter = new TableRowSorter<TableModel>(a_model);
		// Clearing also installs a fresh sorter, which drops the sort keys as well as the filter.
		l_sorter.setRowFilter(null);
		tabella.setRowSorter(l_sorter);
	}
	
	/**
	 * Include tutte le righe; il filtro effettivo e' l'oggetto filtro.
	 */
	public boolean include(RowFilter.Entry paramlEntry) 
	{
		// Used as a RowFilter itself, this class lets every row through. setFiltro installs filtro
		// instead.
		return(true);
	}

	/**
	 * Include le righe il cui valore nella colonna indicecolonna 
	 * e' uguale a valorefiltro
	 */
	private RowFilter<Object,Object> filtro = new RowFilter<Object,Object>() {
	 	public boolean include(Entry paramlEntry) 
	 	{
	 		// indicecolonna and valorefiltro are read each time a row is tested, so new values
	 		// take effect at the next filtering. The match is exact and case-sensitive. A
	 		// non-String cell or a null cell is excluded.
	 		Object l_ElementoEnable = paramlEntry.getValue(indicecolonna); 
	 		return(l_ElementoEnable instanceof String && l_ElementoEnable.equals(valorefiltro));
	 	}
	};

}
