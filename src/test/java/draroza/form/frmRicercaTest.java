/*
 * Drives frmRicerca through its private controls: each test sets the belt type on a fresh
 * VariabiliGlobali, lets inizializeForm prepare the form, fills named text fields and clicks
 * cmdCalcola. The solutions the form leaves in vg.ElencoSoluzioni are then checked against
 * catalogue lookups and recalculations made through the same vg. Message texts are collected into
 * messaggi so they can be counted. Warning filters in vg.warningSelezione stay set between two
 * calculations of one test, which lets a test compare a run with a warning code allowed against
 * one with it excluded.
 */
package draroza.form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import draroza.AmbienteProva;
import draroza.VariabiliGlobali;
import draroza.classi.Soluzione;

/**
 * The belt selection form behind the licence check, on the built catalogue: VariabiliGlobali set
 * up as DrarozaFrame sets it up (AmbienteProva), no key read.
 */
public class frmRicercaTest {

    private VariabiliGlobali vg;
    private frmRicerca form;
    /**
     * Message texts collected through AmbienteProva.chiudiMessaggi; the missing-power test expects
     * exactly one entry.
     */
    private List<String> messaggi;

    @Before
    public void setUp() throws Exception {
        // A new temporary directory for each test, so no test sees the state another left behind.
        vg = AmbienteProva.creaVG(Files.createTempDirectory("pibelt").toFile());
        form = new frmRicerca(vg);
        messaggi = AmbienteProva.chiudiMessaggi();
    }

    @After
    public void tearDown() throws Exception {
        // The form goes first, then both connections opened by creaVG, so the next test starts
        // from a new VariabiliGlobali.
        form.dispose();
        vg.Conn.close();
        vg.ConnTraduzioni.close();
    }

    /**
     * Arguments come in name/value pairs: "txtPotenza", "7.5" sets field txtPotenza to 7.5. The
     * type is set before inizializeForm so the form is prepared for that belt type.
     */
    private void calcola(int tipo, String... campiValori) throws Exception {
        vg.tipoCinghieCorrente = tipo;
        form.inizializeForm();
        for (int i = 0; i < campiValori.length; i += 2) {
            ((JTextField) campo(campiValori[i])).setText(campiValori[i + 1]);
        }
        ((JButton) campo("cmdCalcola")).doClick();
    }

    /**
     * Reads a private field of frmRicerca by name, so renaming a control makes the test fail with
     * NoSuchFieldException.
     */
    private Object campo(String nome) throws Exception {
        java.lang.reflect.Field f = frmRicerca.class.getDeclaredField(nome);
        f.setAccessible(true);
        return f.get(form);
    }

    /**
     * Warning holds the codes joined with ", "; an empty Warning gives a one-element list holding
     * the empty string.
     */
    private List<String> codici(Soluzione s) {
        return Arrays.asList(s.Warning.split(", "));
    }

    @Test
    public void trapezioCopreLaPotenzaConInterasseDaLunghezzaStandard() throws Exception {
        // Power 7.5 with service factor 1.2 asks for 9.0; grooves times power per belt must reach
        // it, with 1e-9 allowed for rounding.
        calcola(vg.GC_TIPO_TRAPEZIO, "txtPotenza", "7.5", "txtGiriMaster", "1450", "txtRapporto", "2",
                "txtInterasse", "500", "txtFattoreServizio", "1.2");

        assertFalse(vg.ElencoSoluzioni.isEmpty());
        for (Soluzione s : vg.ElencoSoluzioni) {
            assertTrue(s.NGole * s.PotenzaxCinghia >= 7.5 * 1.2 - 1e-9);
            // Looking up the section and length fills vg.ElencoCinghie; its first entry must have
            // the same length, so the chosen length is a catalogue one and the centre distance is
            // recomputed from it.
            vg.getElencoCinghieTrapezio(s.TipoCinghia, (long) s.SviluppoCinghia);
            assertEquals(s.SviluppoCinghia, vg.ElencoCinghie.firstElement().SviluppoPrimitivo, 1e-9);
            assertEquals(vg.calcolaInterasse(s.SviluppoCinghia, s.DiametroMaster, s.DiametroSlave), s.Interasse, 1e-9);
            assertTrue(s.TensioneStaticaxCinghia > 0 && s.ReazioneStatica > 0 && s.FrequenzaOscillazione > 0);
        }
        JTable tabella = (JTable) campo("tblSoluzioni");
        assertEquals(vg.ElencoSoluzioni.size(), tabella.getRowCount());
        // Selecting row 1 needs at least two solutions; the selection sets SoluzioneCorrente,
        // whose code must be the one in column 0.
        tabella.setRowSelectionInterval(1, 1);
        assertEquals(tabella.getValueAt(1, 0), vg.SoluzioneCorrente.CodiceSoluzione);
        JButton stampa = (JButton) campo("cmdStampa");
        // The click goes through invokeLater so the test thread stays free to wait for the
        // frmStampa window and close it.
        SwingUtilities.invokeLater(() -> stampa.doClick());
        AmbienteProva.attendiFinestra(frmStampa.class).dispose();
    }

    @Test
    public void senzaPotenzaMessaggioENessunaSoluzione() throws Exception {
        // txtPotenza is left as inizializeForm sets it, so the calculation stops with one
        // missing-data message and no solution.
        calcola(vg.GC_TIPO_TRAPEZIO, "txtGiriMaster", "1450", "txtRapporto", "2",
                "txtInterasse", "500", "txtFattoreServizio", "1.2");

        assertEquals(1, messaggi.size());
        assertTrue(messaggi.get(0).contains("Dato obbligatorio mancante"));
        assertTrue(vg.ElencoSoluzioni.isEmpty());
    }

    @Test
    public void warningEsclusoTogliLeSoluzioni() throws Exception {
        String[] richiesta = {"txtPotenza", "7.5", "txtGiriMaster", "1450", "txtRapporto", "2",
                              "txtInterasse", "500", "txtFattoreServizio", "1.2"};
        calcola(vg.GC_TIPO_TRAPEZIO, richiesta);
        int prima = vg.ElencoSoluzioni.size();
        // The code comes from the last solution carrying a warning; if none carries one, codice
        // stays null and indexOf gives -1, so the array read below throws.
        String codice = null;
        for (Soluzione s : vg.ElencoSoluzioni) {
            if (!s.Warning.equals("")) codice = codici(s).get(0);
        }
        // WarningMemo lists the codes by index; the same index addresses WarningCount and the
        // selectable flag.
        int indice = Arrays.asList(vg.warningSelezione.WarningMemo).indexOf(codice);
        assertTrue(vg.warningSelezione.WarningCount[indice] > 0);

        // With the code no longer selectable, the second calculation drops every solution carrying
        // it, so fewer remain.
        vg.warningSelezione.setRecordSelezionabile(indice, false);
        calcola(vg.GC_TIPO_TRAPEZIO, richiesta);

        assertTrue(vg.ElencoSoluzioni.size() < prima);
        for (Soluzione s : vg.ElencoSoluzioni) {
            assertFalse(codici(s).contains(codice));
        }
    }

    /**
     * Rib count of a standard poly pulley with that code and pitch diameter, or -1 when no
     * standard row matches, which fails the callers' >= check.
     */
    private int nervatureStandard(String codice, double diametro) throws Exception {
        java.sql.PreparedStatement st = vg.Conn.prepareStatement(
                "select NGOLE from PULEGGE_POLY where CODICEPULEGGIA = ? and DIAMETROPRIMITIVOMM = ? and STANDARD = TRUE");
        st.setString(1, codice);
        st.setDouble(2, diametro);
        java.sql.ResultSet rs = st.executeQuery();
        int gole = rs.next() ? rs.getInt(1) : -1;
        st.close();
        return gole;
    }

    @Test
    public void polyNervatureCopronoLaPotenzaSuPuleggeStandard() throws Exception {
        // 5.5 times 1.3 gives 7.15 to be covered by ribs times power per rib.
        calcola(vg.GC_TIPO_POLY, "txtPotenza", "5.5", "txtGiriMaster", "2900", "txtRapporto", "1.5",
                "txtInterasse", "400", "txtFattoreServizio", "1.3");

        int standard = 0;
        for (Soluzione s : vg.ElencoSoluzioni) {
            assertTrue(s.NGole * s.PotenzaxCinghia >= 5.5 * 1.3 - 1e-9);
            // Only solutions on two standard pulleys are checked against the catalogue: each
            // pulley must have at least as many ribs as the belt.
            if (s.PuleggiaMasterStandard && s.PuleggiaSlaveStandard) {
                assertTrue(nervatureStandard(s.CodicePuleggiaMaster, s.DiametroMaster) >= s.NGole);
                assertTrue(nervatureStandard(s.CodicePuleggiaSlave, s.DiametroSlave) >= s.NGole);
                standard++;
            }
        }
        // At least one such solution must exist, or the loop proved nothing.
        assertTrue(standard > 0);
    }

    @Test
    public void polyPotenzaCheNessunaSezionePortaEFatale() throws Exception {
        // 100 with factor 1.3 asks for 130, which the test expects no poly section to carry.
        String[] richiesta = {"txtPotenza", "100", "txtGiriMaster", "2900", "txtRapporto", "1.5",
                              "txtInterasse", "400", "txtFattoreServizio", "1.3"};
        calcola(vg.GC_TIPO_POLY, richiesta);
        assertTrue(vg.ElencoSoluzioni.isEmpty());
        // Even with no solution left, the FS counter records the rejections.
        assertTrue(vg.warningSelezione.WarningCount[vg.warningSelezione.IndexFS] > 0);

        // Allowing FS brings the rejected solutions back, each flagged as fatal and carrying FS.
        vg.warningSelezione.setRecordSelezionabile(vg.warningSelezione.IndexFS, true);
        calcola(vg.GC_TIPO_POLY, richiesta);
        assertFalse(vg.ElencoSoluzioni.isEmpty());
        for (Soluzione s : vg.ElencoSoluzioni) {
            assertTrue(s.ErroreFatalRiassuntivo && codici(s).contains("FS"));
        }
    }

    @Test
    public void dentateConLarghezzaEDentiSuEntrambeLePulegge() throws Exception {
        calcola(vg.GC_TIPO_DENTATE, "txtPotenza", "2.2", "txtGiriMaster", "1450", "txtRapporto", "2",
                "txtInterasse", "400", "txtFattoreServizio", "1.5");

        assertFalse(vg.ElencoSoluzioni.isEmpty());
        for (Soluzione s : vg.ElencoSoluzioni) {
            assertFalse(s.CodiceLarghezzaDentate.equals(""));
            assertTrue(s.NDentiMaster > 0 && s.NDentiSlave > 0);
            // A toothed belt either carries 2.2 × 1.5 = 3.3 or is marked FatalDentata1.
            assertTrue(s.PotenzaxCinghia >= 2.2 * 1.5 || s.FatalDentata1);
            // Slave speed follows the tooth ratio: 18 and 36 teeth would give 1450 × 18 / 36 =
            // 725.
            assertEquals(1450.0 * s.NDentiMaster / s.NDentiSlave, s.VelocitaSlave, 1e-9);
            // anche la puleggia fuori catalogo (5M: 101.86 -> 203.72) ha i denti del suo diametro
            double dentiPerMm = vg.calcolaDentiPuleggeDentate(s.TipoCinghia, 1000000) / 1000000.0;
            // Teeth per millimetre come from a diameter of 1000000, where rounding to whole teeth
            // hardly counts; each pulley must be within half a tooth of its diameter times that
            // rate.
            assertEquals(s.DiametroMaster * dentiPerMm, s.NDentiMaster, 0.5);
            assertEquals(s.DiametroSlave * dentiPerMm, s.NDentiSlave, 0.5);
        }
    }

    @Test
    public void dentateMenoDiSeiDentiInPresaDanno6D() throws Exception {
        // 6D is allowed first; otherwise the solutions with fewer than six teeth in mesh would be
        // dropped and the list would be empty.
        vg.warningSelezione.setRecordSelezionabile(vg.warningSelezione.Index6D, true);
        // Tooth counts stand in for the ratio here; 18 and 72 teeth on a 75 mm centre distance
        // must leave fewer than six teeth in mesh.
        calcola(vg.GC_TIPO_DENTATE, "txtPotenza", "0.1", "txtGiriMaster", "1450", "txtDentiMaster", "18",
                "txtDentiSlave", "72", "txtInterasse", "75", "txtFattoreServizio", "1.4");

        assertFalse(vg.ElencoSoluzioni.isEmpty());
        for (Soluzione s : vg.ElencoSoluzioni) {
            assertEquals(18, s.NDentiMaster);
            assertTrue(s.NDentiIngranati < 6);
            assertTrue(codici(s).contains("6D"));
        }
    }
}
