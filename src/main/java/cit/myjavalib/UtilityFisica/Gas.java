/*
 * Plain record of one gas, with formula, descriptions and numeric properties as public mutable
 * fields.
 */
package cit.myjavalib.UtilityFisica;

public class Gas {
	public String formula = null;
	public String descrizione = null;
	public String descrizioneGB = null;
	public double densitaRelativa = 0.0;
	public double TBK = 0.0;
	public double percentuale = 0.0;
	
	
	public Gas() {
		
	}

}
