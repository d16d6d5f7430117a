/*
 * Maps plain chemical formula strings to HTML with subscripted digits. The constructor fills the
 * map with a fixed set of gases, addFormulaChimicaHTML adds or overwrites entries, and
 * TraduciFormulaChimicaHTML looks a formula up, wraps a found value in html tags, and returns the
 * input unchanged when no entry exists.
 */
package cit.myjavalib.UtilityFisica;

import java.util.HashMap;

public class UtilityFormuleChimiche {
	
	/**
	 * Raw HashMap keyed by plain formula with HTML strings as values; a later put with the same
	 * key replaces the earlier value.
	 */
	private HashMap mapFormuleChimicheHTML = new HashMap();
	
	public UtilityFormuleChimiche() {
		initFormuleChimicheHTML();
	}
	
	public String TraduciFormulaChimicaHTML(String fChimica)
	{
		String traduzioneFChimica = null;
		// Formulas with no entry, including null, are returned exactly as passed in.
		Object traduzione = mapFormuleChimicheHTML.get(fChimica);
		if (traduzione!=null) {
			traduzioneFChimica = traduzione.toString();
			// Values already starting with <html> are returned as stored, others are wrapped, e.g.
			// CO2 becomes <html>CO<sub>2</sub></html>.
			if (!traduzioneFChimica.startsWith("<html>")) {
				traduzioneFChimica = "<html>" + traduzioneFChimica + "</html>";
			}
		} else {
			traduzioneFChimica = fChimica;
		}
		return traduzioneFChimica;
	}
	
	/**
	 * The value is stored as given; wrapping in html tags happens only on lookup.
	 */
	public void addFormulaChimicaHTML(String formulaChimica, String formulaChimicaHTML) {
		mapFormuleChimicheHTML.put(formulaChimica, formulaChimicaHTML);
	}
	
	private void initFormuleChimicheHTML() {
		// ARIA maps to an empty string, so its translation is <html></html> rather than the key.
		mapFormuleChimicheHTML.put("ARIA","");
		mapFormuleChimicheHTML.put("C2H2","C<sub>2</sub>H<sub>2</sub>");
		mapFormuleChimicheHTML.put("NH3","NH<sub>3</sub>");
		mapFormuleChimicheHTML.put("Ar","Ar");
		mapFormuleChimicheHTML.put("Br2","Br<sub>2</sub>");
		mapFormuleChimicheHTML.put("C4H10","C<sub>4</sub>H<sub>10</sub>");
		mapFormuleChimicheHTML.put("C4H8","C<sub>4</sub>H<sub>8</sub>");
		mapFormuleChimicheHTML.put("CO2","CO<sub>2</sub>");
		mapFormuleChimicheHTML.put("CS2","CS<sub>2</sub>");
		mapFormuleChimicheHTML.put("CO","CO");
		mapFormuleChimicheHTML.put("Cl2","Cl<sub>2</sub>");
		mapFormuleChimicheHTML.put("(CN)2","(CN)<sub>2</sub>");
		mapFormuleChimicheHTML.put("D2","D<sub>2</sub>");
		mapFormuleChimicheHTML.put("C2H5Cl","C<sub>2</sub>H<sub>5</sub>Cl");
		mapFormuleChimicheHTML.put("C2H4","C<sub>2</sub>H<sub>4</sub>");
		mapFormuleChimicheHTML.put("C2H6","C<sub>2</sub>H<sub>6</sub>");
		mapFormuleChimicheHTML.put("F2","F<sub>2</sub>");
		mapFormuleChimicheHTML.put("CH2O","CH<sub>2</sub>O");
		mapFormuleChimicheHTML.put("He","He");
		mapFormuleChimicheHTML.put("H2","H<sub>2</sub>");
		mapFormuleChimicheHTML.put("HCl","HCl");
		mapFormuleChimicheHTML.put("H2S","H<sub>2</sub>S");
		mapFormuleChimicheHTML.put("Kr","Kr");		
		mapFormuleChimicheHTML.put("CH4","CH<sub>4</sub>");
		mapFormuleChimicheHTML.put("CH3Br","CH<sub>3</sub>Br");
		mapFormuleChimicheHTML.put("CH3Cl","CH<sub>3</sub>Cl");
		mapFormuleChimicheHTML.put("Ne","Ne");
		mapFormuleChimicheHTML.put("NO","NO");
		mapFormuleChimicheHTML.put("N2","N<sub>2</sub>");
		mapFormuleChimicheHTML.put("N2O","N<sub>2</sub>O");
		mapFormuleChimicheHTML.put("O2","O<sub>2</sub>");
		mapFormuleChimicheHTML.put("O3","O<sub>3</sub>");  
		mapFormuleChimicheHTML.put("COCl2","COCl<sub>2</sub>");
		mapFormuleChimicheHTML.put("PH3","PH<sub>3</sub>");
		mapFormuleChimicheHTML.put("C3H8","C<sub>3</sub>H<sub>8</sub>");
		mapFormuleChimicheHTML.put("C3H6","C<sub>3</sub>H<sub>6</sub>");    		
		mapFormuleChimicheHTML.put("SO2","SO<sub>2</sub>");
		mapFormuleChimicheHTML.put("SO3","SO<sub>3</sub>");
		mapFormuleChimicheHTML.put("C2H3Cl","C<sub>2</sub>H<sub>3</sub>Cl");
		mapFormuleChimicheHTML.put("H2O","H<sub>2</sub>O");    		
		mapFormuleChimicheHTML.put("Xe","Xe");
	}
	
}
