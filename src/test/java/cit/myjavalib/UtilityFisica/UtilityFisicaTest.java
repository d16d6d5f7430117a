package cit.myjavalib.UtilityFisica;

import static org.junit.Assert.*;

import org.junit.Test;

public class UtilityFisicaTest {

    @Test
    public void proprietaAria() {
        UtilityFisica f = new UtilityFisica();
        // air viscosity: 1.789E-5 Pa s at 15 C, 1.81E-5 at 20 C, 2.18E-5 at 100 C
        assertEquals(1.789e-5, f.getViscositaAriakgms(15), 0.02e-5);
        assertEquals(1.81e-5, f.getViscositaAriakgmsSutherland(20), 0.03e-5);
        assertEquals(2.18e-5, f.getViscositaAriakgms(100), 0.03e-5);
        // Re = rho v d / mu with rho 1.225 and mu 1.789E-5
        assertEquals(1.225 * 10 * 0.1 / 1.789e-5, f.getReynoldsNumberAria(10, 0.1, 15, 0), 300);
        // standard atmosphere at 1000 m: 89875 Pa
        assertEquals(89875, f.getpressioneAtmosfericaPa(15, 1000), 100);
        // ideal gas: rho ~ 1/T, and the barometric pressure ratio at 1000 m
        assertEquals(1.225 * 288.15 / 313.15, f.calcolaDensitaFuido(1.225, 40, 0, 0, 0), 1e-6);
        assertEquals(1.225 * Math.pow(1 - 2.25577e-5 * 1000, 5.25588), f.calcolaDensitaFuido(1.225, 15, 1000, 0, 0), 1e-3);
        assertEquals(1.225 * 0.9, f.calcolaDensitaFuido(1.225, 15, 0, 10132.5, 0), 1e-6);
        // saturated air at 20 C is about 0.0105 kg/m3 lighter than dry air
        assertEquals(0.0105, f.calcolaDensitaFuido(1.204, 20, 0, 0, 0) - f.calcolaDensitaFuido(1.204, 20, 0, 0, 100), 0.0015);
        f.settemperaturaRiferimentoC(20);
        assertEquals(101325, f.getpressioneAtmosfericaRiferimentoPa(), 50);
    }

    @Test
    public void temperaturaRiferimento18C() {
        UtilityFisica f = new UtilityFisica();
        f.settemperaturaRiferimentoC(18);
        // 1.204 kg/m3 at 20 C is 1.212 at 18 C; the reference pressure is the same as at 20 C
        assertEquals(1.212, f.getDensitaAria(18), 0.001);
        assertEquals(101325, f.getpressioneAtmosfericaRiferimentoPa(), 50);
        // Re = rho v d / mu with rho 1.212 and mu 1.80E-5
        assertEquals(1.212 * 10 * 0.1 / 1.80e-5, f.getReynoldsNumberAria(10, 0.1, 18, 0), 400);
    }

    @Test
    public void conversioniUnitaMisura() {
        UtilityUnitaMisura u = new UtilityUnitaMisura();
        assertEquals(100000, u.fromXXToPa(1, u.getPressioneUM(u.Bar)), 1e-9);
        assertEquals(100, u.fromXXToPa(1, u.getPressioneUM(u.milliBar)), 1e-9);
        assertEquals(760, u.fromPaToXX(101325, u.getUM("[mmHg]")), 1e-9);
        assertEquals(9.80665, u.fromXXToPa(1, u.getPressioneUM(u.mmacqua)), 1e-3);
        assertEquals(249.09, u.fromXXToPa(1, u.getPressioneUM(u.polliciacqua)), 0.01);
        assertEquals(3.6, u.fromXXTom3h(1, u.getPortataUM(u.litrisecondo)), 1e-9);
        assertEquals(1.699, u.fromXXTom3h(1, u.getPortataUM(u.piedicubiminuto)), 0.002);
        assertEquals(2.5, u.fromWToXX(2500, u.getUM("[kW]")), 1e-9);
        assertEquals(745.7, u.fromXXToW(1, u.getPotenzaUM(u.CavalliVapore)), 0.1);
        assertEquals(735.5, u.fromXXToW(1, u.getPotenzaUM(u.Cavalli)), 0.1);
        assertEquals(12, u.frommToXX(u.fromXXTom(1, u.getLunghezzaUM(u.piedi)), u.getLunghezzaUM(u.pollici)), 1e-9);
        assertEquals(1000, u.frommToXX(1, u.getLunghezzaUM(u.millimetri)), 1e-9);
        assertEquals(100, u.fromXXtoCelsius(u.gradiFarenheit, 212), 1e-9);
        assertEquals(-40, u.fromCelsiusToXX(u.gradiFarenheit, -40), 1e-9);
        assertEquals(273.15, u.fromCelsiusToXX(u.gradiKelvin, 0), 1e-9);
    }

    @Test
    public void formuleChimicheHTML() {
        UtilityFormuleChimiche fc = new UtilityFormuleChimiche();
        assertEquals("<html>H<sub>2</sub>O</html>", fc.TraduciFormulaChimicaHTML("H2O"));
        assertEquals("<html>C<sub>4</sub>H<sub>10</sub></html>", fc.TraduciFormulaChimicaHTML("C4H10"));
        assertEquals("XYZ", fc.TraduciFormulaChimicaHTML("XYZ"));
    }
}
