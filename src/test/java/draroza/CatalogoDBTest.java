/*
 * Checks VariabiliGlobali's catalogue look-ups against the catalogue and translation databases
 * taken from the resources. apri extracts both into a fresh user folder before every test, opens
 * the connections and initialises translation, and chiudi closes them afterwards. The expected
 * figures come from the catalogue data itself. Many look-ups also leave results in fields such as
 * ElencoCinghie, AngoloCalcolato, Bussola and NDentiPuleggia, which the tests read right after the
 * call.
 */
package draroza;

import static org.junit.Assert.*;

import cit.utility.UtilityJarZip;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import draroza.classi.Cinghia;
import draroza.classi.Soluzione;

/**
 * The catalogue and translation databases built from src/main/sql, opened as DrarozaFrame opens
 * them (extracted into the user's Configuratori.Draroza folder, connettiDB type 1) and read through
 * VariabiliGlobali's look-ups.
 */
public class CatalogoDBTest {

    @Rule
    public TemporaryFolder cartella = new TemporaryFolder();

    private VariabiliGlobali vg;

    @Before
    public void apri() throws Exception {
        vg = new VariabiliGlobali();
        // The temporary root plus userHomeRoot, with a trailing slash so file names can be
        // appended.
        vg.userHome = cartella.getRoot().getPath().replace('\\', '/') + "/" + vg.userHomeRoot + "/";
        new File(vg.userHome).mkdirs();
        UtilityJarZip jz = new UtilityJarZip();
        for (String nome : new String[] {vg.GC_NOME_DB_CRYPT, vg.GC_NOME_DB_TRADUZIONI}) {
            jz.estraiFilefromResources("/draroza/resources/db/" + nome + ".h2.db", vg.userHome + nome + ".h2.db");
        }
        vg.Conn = vg.UtilitySql.connettiDB(vg.BD_Tecnico_Type, vg.userHome + vg.GC_NOME_DB_CRYPT);
        vg.ConnTraduzioni = vg.UtilitySql.connettiDB(vg.BD_Traduzioni_Type, vg.userHome + vg.GC_NOME_DB_TRADUZIONI);
        vg.UtilityTraduzioni.init(vg.ConnTraduzioni, "TraduzioniStringhe", vg.BD_Traduzioni_Type);
    }

    @After
    public void chiudi() throws Exception {
        vg.Conn.close();
        vg.ConnTraduzioni.close();
    }

    @Test
    public void diametroPiuVicinoACatalogo() {
        // For SPZ, 94 gives 90 and 95 gives 100, so a request exactly between two catalogue
        // diameters takes the larger one. 300 lies past the catalogue and gives -1.
        assertEquals(100, vg.getDiametroPulegiaTrapezio("SPZ", 100), 0);
        assertEquals(90, vg.getDiametroPulegiaTrapezio("SPZ", 94), 0);
        assertEquals(100, vg.getDiametroPulegiaTrapezio("SPZ", 95), 0);
        assertEquals(-1, vg.getDiametroPulegiaTrapezio("SPZ", 300), 0);
        assertEquals(40, vg.getDiametroPulegiaPoly("PJ", 30), 0);
        // Toothed pulleys return the catalogue value 56.02, not the requested 56.
        assertEquals(56.02, vg.getDiametroPulegiaDentate("8M", 56), 0);
    }

    @Test
    public void elencoCinghieDaLunghezzaMinima() {
        // Fills vg.ElencoCinghie with 8 belts for a requested 1500, and the list starts at SPZ
        // 1600.
        vg.getElencoCinghieTrapezio("SPZ", 1500);
        assertEquals(8, vg.ElencoCinghie.size());
        Cinghia prima = vg.ElencoCinghie.get(0);
        assertEquals("SPZ 1600", prima.Codice);
        assertEquals(1600, prima.SviluppoPrimitivo, 0);
        assertEquals(13, prima.CorrettoreInternoEsterno, 0);
        assertEquals("La = Ld + 13", prima.CorrettoreInternoEsternoDesc);

        // The same field is refilled, so the SPZ list is replaced by the 8M one.
        vg.getElencoCinghieDentate("8M", 1000);
        assertEquals("1040-8M", vg.ElencoCinghie.get(0).Codice);
        assertEquals(130, vg.ElencoCinghie.get(0).NDenti);
        assertEquals(0, vg.ElencoCinghie.get(0).CorrettoreInternoEsterno, 0);
    }

    @Test
    public void potenzaNominaleInterpolataELimitata() {
        Soluzione s = new Soluzione();
        s.TipoCinghiaEquivalente = "SPZ";
        // At 1450 rpm and 100 mm the table value comes back unchanged.
        assertEquals(2.478, vg.getPotenzaNominaleTrapezio(s, 1450, 100), 1e-9);
        // 90 mm between 80 and 100, 1200 rpm between the rows of 950 and 1450
        assertEquals(1.7035, vg.getPotenzaNominaleTrapezio(s, 1200, 90), 1e-9);
        assertEquals(0.792 / 2, vg.getPotenzaNominaleTrapezio(s, 350, 80), 1e-9);
        assertEquals(11.472, vg.getPotenzaNominaleTrapezio(s, 4000, 300), 1e-9);
        assertEquals(0.901, vg.getPotenzaNominaleTrapezio(s, 1450, 50), 1e-9);

        // For SPZ at 1200 rpm, a third argument of 2 adds 0.215 and 1 adds nothing.
        assertEquals(0.215, vg.getPotenzaIncrementoTrapezio("SPZ", 1200, 2), 1e-9);
        assertEquals(0, vg.getPotenzaIncrementoTrapezio("SPZ", 1200, 1), 0);
        assertEquals(0.023, vg.getPotenzaIncrementoPoly("PJ", 1450, 2), 1e-9);
    }

    @Test
    public void potenzaNominaleConUnaSolaRiga() throws Exception {
        // a belt type with a single row: one rpm band holding one diameter range
        try (java.sql.Statement st = vg.Conn.createStatement()) {
            st.executeUpdate("INSERT INTO POTENZENOMINALI_TRAPEZIO VALUES('ZZ', 700, 950, 80, 100, 1.0, 1.4)");
        }
        Soluzione s = new Soluzione();
        s.TipoCinghiaEquivalente = "ZZ";
        // 90 lies midway between 80 and 100, so the result lies midway between 1.0 and 1.4. The
        // look-up has no second row to interpolate towards.
        assertEquals(1.2, vg.getPotenzaNominaleTrapezio(s, 950, 90), 1e-9);
    }

    @Test
    public void correzioniLunghezzaEAngolo() {
        assertEquals(1.00, vg.getCorrezioneLunghezzaTrapezio("SPZ", 1700), 0);
        assertEquals(0.82, vg.getCorrezioneLunghezzaTrapezio("SPZ", 630), 0);
        assertEquals(1.13, vg.getCorrezioneLunghezzaTrapezio("SPZ", 5000), 0);
        assertEquals(0.9, vg.getCorrezioneLunghezzaDentate("8M", 800), 0);
        assertEquals(1.0, vg.getCorrezioneLunghezzaPoly("PL", 1715), 0);

        // Besides the factor, the call leaves the angle in vg.AngoloCalcolato, which the next line
        // reads. It matches 180 - 57.3 × (200 - 100) / 500, about 168.5.
        assertEquals(0.973, vg.getCorrezioneAngolo(200, 100, 500), 0.001);
        assertEquals(168.6, vg.AngoloCalcolato, 0.1);
        // 5M pulley of 22.28 mm (13 teeth once truncated) wrapped over 134 degrees: 4 teeth in mesh
        assertEquals(0.6, vg.getCorrezioneAngoloDentate("5M", 22.28, 100, 100), 0);
        assertEquals(134.3, vg.AngoloCalcolato, 0.1);
        // With equal diameters of 112.05 the factor is 1.
        assertEquals(1, vg.getCorrezioneAngoloDentate("8M", 112.05, 112.05, 300), 0);
    }

    @Test
    public void codicePuleggiaEBussola() {
        // The code look-up also sets vg.Bussola. A combination missing from the catalogue gives an
        // empty code and clears Bussola too.
        assertEquals("SPZ 100-2", vg.getCodicePuleggiaTrapezio("SPZ", 100, 2));
        assertEquals("1610", vg.Bussola);
        assertEquals("", vg.getCodicePuleggiaTrapezio("SPZ", 100, 5));
        assertEquals("", vg.Bussola);

        // The diameter look-up result is passed straight on, so 56 becomes 56.02, then code 22-8M
        // with 22 teeth. The same call sets NDentiPuleggia and Bussola.
        assertEquals("22-8M", vg.getCodicePuleggiaDentate("8M", vg.getDiametroPulegiaDentate("8M", 56), 0));
        assertEquals(22, vg.NDentiPuleggia);
        assertEquals("1008", vg.Bussola);
        // For the code ending in 85 another bushing is returned, and for the one ending in 20 the
        // second argument comes back.
        assertEquals("2517", vg.getBussolaDentate("34-8M-85", "1610"));
        assertEquals("1610", vg.getBussolaDentate("34-8M-20", "1610"));

        assertEquals("PJ 80-16", vg.getCodicePuleggiaPoly("PJ", 80, 12, true));
        assertEquals("1210", vg.Bussola);
    }

    @Test
    public void traduzioneInglese() {
        // Right after init, with no language set, Italian strings come back unchanged.
        assertEquals("Esci", vg.UtilityTraduzioni.TraduciStringa("Esci"));
        vg.UtilityTraduzioni.setLingua(2, false);
        assertEquals("Exit", vg.UtilityTraduzioni.TraduciStringa("Esci"));
        assertEquals("will send you the file", vg.UtilityTraduzioni.TraduciStringa("provvederà a consegnarvi il file"));
        assertEquals("Program Key Setup", vg.UtilityTraduzioni.TraduciTitolo("Impostazione Chiave Programma"));
    }
}
