/*
 * Public mutable record of a measurement unit; conversion factor defaults to 1.0.
 */
package cit.myjavalib.UtilityFisica;

public class UnitaMisura {
	public int index = -1;
	public String descrizione = "";
	public String simbolo = "";
	public double fattoreConversione = 1.0;
	public int nDecimaliStampa = 0;
}
