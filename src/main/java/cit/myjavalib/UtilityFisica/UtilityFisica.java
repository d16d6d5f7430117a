/*
 * Computes air properties for flow calculations: density corrected for temperature, altitude,
 * pressure drop and humidity, viscosity by curve fit or Sutherland's law, atmospheric pressure and
 * Reynolds number. A reference temperature and matching reference pressure are held as instance
 * state; settemperaturaRiferimentoC sets both together, while calcolaDensitaFuido and
 * getReynoldsNumberAria read them, so the reference must be set before those calls to take effect.
 * Curve fits are evaluated through UtilityMath.Curva6GradoAt.
 */
package cit.myjavalib.UtilityFisica;

import cit.myjavalib.UtilityMath;

public class UtilityFisica {
	public final double RAria = 287.05;
	public final double pressioneAtmosferica15C0mPa = 101325.0;
	public final double pressioneAtmosferica15C0mmmHg = 760.0;
	public final double pressioneAtmosferica15C0atm = 1.0;
	public final double pressioneAtmosferica15C0bar = 1.013250;
	public final double densitaAria0C0m = 1.293;
	public final double densitaAria15C0m = 1.225;
	public final double densitaAria20C0m = 1.204;
	public final double pesoMolecolareAria = 28.9644;
	
	//coefficienti formula viscosità Sutherland
	public final double SutherlandCAria = 120.0;
	public final double SutherlandT0Aria = 291.15;
	public final double Sutherlandnu0Aria = 18.27;
	
	/**
	 * Seven coefficients passed to Curva6GradoAt by getViscositaAriakgms with absolute temperature
	 * in K; the last two are zero.
	 */
	private double[] aInterpolazioneDensitaAria =  new double[] {-0.0500295904457594,0.00814276186127142,-0.0000072824781818942,4.34144835045e-9,-9.9159465e-13,0.0,0.0};
	
	/**
	 * Reference state defaults to 15 C with 101325 Pa; settemperaturaRiferimentoC changes both
	 * together.
	 */
	private int temperaturaRiferimentoC = 15;
	private double pressioneAtmosfericaRiferimento = UtilityFisica.this.pressioneAtmosferica15C0mPa;
	
	private UtilityMath UtilityMath = new UtilityMath();

	public UtilityFisica() {
		
	}
	
	public double getReynoldsNumberAria(double velocitams, double fim, double temperaturaC, double altezzam)
	{
		// Density starts from the table value at the reference temperature and is corrected to the
		// given temperature and altitude, with no pressure drop and no humidity.
		double densita = calcolaDensitaFuido(this.getDensitaAria(this.temperaturaRiferimentoC), temperaturaC, altezzam, 0.0, 0.0);
		double viscosita = this.getViscositaAriakgms( temperaturaC );
		
		// Re = rho*v*D/mu; e.g. rho 1.2, v 10 m/s, D 0.1 m, mu 1.8e-5 gives about 66667.
		return densita*velocitams*fim/viscosita;
	}
	
	public double getViscositaAriakgms( double temperaturaC ) {        
        double T = 273.15 + temperaturaC;
        return UtilityMath.Curva6GradoAt(aInterpolazioneDensitaAria, T) * 1E-5;            
    }
	
	public double getViscositaAriakgmsSutherland(double temperaturaC)
    {
        double lamda;
        double viscosita;

        // Sutherland's law: lamda = nu0*(T0+C)/T0^1.5 and mu = lamda*T^1.5/(T+C); at 18 C (T = T0
        // = 291.15 K) the result is exactly 18.27, and dividing by 1E6 gives 1.827e-5.
        lamda = Sutherlandnu0Aria * (SutherlandT0Aria + SutherlandCAria) / Math.pow(SutherlandT0Aria, 3.0 / 2.0);
        viscosita = lamda * Math.pow(temperaturaC + 273.15, 3.0 / 2.0) / (temperaturaC + 273.15 + SutherlandCAria);
        return viscosita / 1E6;
    }
	
	public double getpressioneAtmosfericaRiferimentoPa()
	{
		return pressioneAtmosfericaRiferimento;
	}
	
	public double getpressioneAtmosfericaPa(double temperaturaC, double altezzam) 
	{
		double[] coef = {0.999669579013984,-0.00011826394838892,5.57662881058e-09,-1.2802445e-13,1.32e-18,0.0,0.0};
		// The fit returns a factor close to 1 at 0 m, which scales the sea-level pressure.
		double percentualeAltezza = UtilityMath.Curva6GradoAt(coef, altezzam);
		
		// Scales 101325 Pa in proportion to absolute temperature relative to 288.15 K, so at 15 C
		// pressione0mPa equals 101325.
		double R = pressioneAtmosferica15C0mPa/288.15;
		double pressione0mPa = R * (273.15 + temperaturaC);
		return (pressione0mPa * percentualeAltezza);
	}
	
	/**
	 * Only 0, 15, 18 and 20 are recognised, and any other value falls back to 15 C; for 0, 18 and
	 * 20 the pressure comes from p = rho*R*T, e.g. 1.204*287.05*293.15 is about 101315 Pa, and 18
	 * shares the 20 C expression.
	 */
	public void settemperaturaRiferimentoC( int temperatutaC) {
		switch (temperatutaC) {
		case 0:
			temperaturaRiferimentoC = 0;
			pressioneAtmosfericaRiferimento = UtilityFisica.this.densitaAria0C0m * UtilityFisica.this.RAria * 273.15;
			break;
		case 15:
			temperaturaRiferimentoC = 15;
			pressioneAtmosfericaRiferimento = UtilityFisica.this.pressioneAtmosferica15C0mPa;
			break;
		case 18:
			temperaturaRiferimentoC = 18;
			pressioneAtmosfericaRiferimento = UtilityFisica.this.densitaAria20C0m * UtilityFisica.this.RAria * 293.15;
			break;
		case 20:
			temperaturaRiferimentoC = 20;
			pressioneAtmosfericaRiferimento = UtilityFisica.this.densitaAria20C0m * UtilityFisica.this.RAria * 293.15;
			break;
		default:
			temperaturaRiferimentoC = 15;
			pressioneAtmosfericaRiferimento = UtilityFisica.this.pressioneAtmosferica15C0mPa;
			break;
		}
	}
	
	public double getDensitaAria(int temperatutaC) {
		double densita = 0.0;
		// Any temperature other than 0, 15, 18 or 20 returns 0.0; 18 is derived from the 20 C value at constant pressure.
		switch (temperatutaC) {
		case 0:
			densita = densitaAria0C0m;
			break;
		case 15:
			densita = densitaAria15C0m;
			break;
		case 18:
			densita = densitaAria20C0m * 293.15 / 291.15;
			break;
		case 20:
			densita = densitaAria20C0m;
			break;
		}
		return densita;
	}
	
	/**
	 * Multiplies the input density by the temperature ratio kt (reference over actual, in K),
	 * altitude factor kh and pressure factor kp, then subtracts a humidity term; e.g. 20 C
	 * reference at 40 C gives kt = 293.15/313.15, about 0.936.
	 */
	public double calcolaDensitaFuido( double densitaIn, double temperaturaC, double altezzam, 
			double deltaPressionePa, double umiditaperc) {
		double kt, kh, kp, kumid;
		kt = (273.15+temperaturaRiferimentoC)/(273.15+temperaturaC);
		// At 1000 m kh = (1-0.022567)^5.255, about 0.887; at 0 m it is 1.
		kh = Math.pow(1-0.022567*altezzam/1000,5.255);
		kp = (pressioneAtmosfericaRiferimento - deltaPressionePa)/pressioneAtmosfericaRiferimento;
		kumid = 0.0;
		// Above 100 C the humidity term stays zero.
		if (temperaturaC<=100.0)
		{
			// At 20 C: 0.0032 - 0.0036 + 0.008 + 0.004 = 0.0116, then scaled by the humidity
			// percentage.
			kumid = 0.0000004 * Math.pow(temperaturaC,3) - 0.000009*Math.pow(temperaturaC,2) + 0.0004*temperaturaC + 0.0040;
			kumid = kumid * umiditaperc/100.0;
		}
		return densitaIn * kt * kh * kp - kumid;			
	}
	
	/***
	 * Viene preso in considerazione un gas ideale. O aria secca 100% N2 e O2
	 */
	public double CalcolaDensitaRelativaAriaSecca(double AltezzaMetri, double TemperaturaCelsius)
    {
        double PressioneAtmosfericammHg;

        // Pressure in mmHg from an altitude fit is converted to Pa by 133.322 and divided by m
        // times the temperature taken as 273 + C.
        PressioneAtmosfericammHg = UtilityMath.Curva6GradoAt(760.184065934071, -0.0914307350308, 5.4065934e-06, -3.17e-10, 0.0, 0.0, 0.0, AltezzaMetri);
        double m = 346.37725;

        return 133.322 * PressioneAtmosfericammHg / (m * (273.0+ TemperaturaCelsius));
    } 
	
}
