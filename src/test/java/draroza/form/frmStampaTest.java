/*
 * Checks the Excel sheet frmStampa writes for a solution. soluzione runs frmRicerca and keeps its
 * first solution; stampa opens frmStampa, types a client name and clicks cmdStampa while a
 * background thread answers the folder chooser; celle reads the written .xls back with jxl at the
 * cells the type's desc_calcoli XML lists. stampaEControlla ties these together and checks the
 * fields common to every belt type, the progressive number kept in vg and the message count. Each
 * test works in its own TemporaryFolder, with separate home and output folders.
 */
package draroza.form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import draroza.AmbienteProva;
import draroza.VariabiliGlobali;
import draroza.classi.Soluzione;

import java.io.File;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.xml.parsers.DocumentBuilderFactory;

import jxl.Sheet;
import jxl.Workbook;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * "Crea File Excel" of frmStampa behind the licence check: a solution of frmRicerca printed to a
 * temporary folder, read back with jxl from the cells that desc_calcoli_<tipo>.xml names.
 */
public class frmStampaTest {

    /**
     * TemporaryFolder deletes both folders after each test.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private VariabiliGlobali vg;
    private File cartella;
    private List<String> messaggi;

    @Before
    public void setUp() throws Exception {
        vg = AmbienteProva.creaVG(temp.newFolder("home"));
        // The output folder starts empty, so the cancel test can check that nothing was written by
        // counting its entries.
        cartella = temp.newFolder("uscita");
        messaggi = AmbienteProva.chiudiMessaggi();
    }

    @After
    public void tearDown() throws Exception {
        vg.Conn.close();
        vg.ConnTraduzioni.close();
    }

    /**
     * Uses getDeclaredField on the runtime class, so it reaches private fields of frmRicerca and
     * frmStampa alike, but not inherited ones.
     */
    private static Object campo(Object form, String nome) throws Exception {
        java.lang.reflect.Field f = form.getClass().getDeclaredField(nome);
        f.setAccessible(true);
        return f.get(form);
    }

    /** Calculates in frmRicerca and selects its first solution. */
    private Soluzione soluzione(int tipo, String... campiValori) throws Exception {
        frmRicerca ricerca = new frmRicerca(vg);
        vg.tipoCinghieCorrente = tipo;
        ricerca.inizializeForm();
        for (int i = 0; i < campiValori.length; i += 2) {
            ((JTextField) campo(ricerca, campiValori[i])).setText(campiValori[i + 1]);
        }
        ((JButton) campo(ricerca, "cmdCalcola")).doClick();
        ((JTable) campo(ricerca, "tblSoluzioni")).setRowSelectionInterval(0, 0);
        // The search form is closed before printing; the solution stays in vg.SoluzioneCorrente,
        // set by selecting row 0.
        ricerca.dispose();
        assertNotNull(vg.SoluzioneCorrente);
        return vg.SoluzioneCorrente;
    }

    /** Clicks "Crea File Excel" and answers the folder chooser with the folder, or cancels it (null). */
    private frmStampa stampa(File scelta) throws Exception {
        frmStampa stampa = new frmStampa(vg);
        stampa.inizializeForm();
        ((JTextField) campo(stampa, "txtCliente1")).setText("Rossi & C. Spa");
        // doClick runs on this thread and does not return while the chooser is open, so the answer
        // comes from another thread: it waits for the dialog, finds its JFileChooser and approves
        // or cancels it on the event thread.
        new Thread(() -> {
            try {
                JFileChooser fc = AmbienteProva.trova(AmbienteProva.attendiFinestra(JDialog.class), JFileChooser.class, x -> true).get(0);
                SwingUtilities.invokeLater(() -> {
                    if (scelta == null) {
                        fc.cancelSelection();
                    } else {
                        fc.setSelectedFile(scelta);
                        fc.approveSelection();
                    }
                });
            } catch (InterruptedException e) {
                // the test ends
            }
        }).start();
        ((JButton) campo(stampa, "cmdStampa")).doClick();
        // The form is returned after dispose because the tests only read its fields.
        stampa.dispose();
        return stampa;
    }

    /** Value of every variable of the descriptor, each checked to have a label on its left. */
    private Map<String, String> celle(String tipo, File xls) throws Exception {
        // Each Record of the descriptor names a variable, a sheet, a row and a column.
        NodeList record = DocumentBuilderFactory.newInstance().newDocumentBuilder()
            .parse(getClass().getResourceAsStream("/draroza/resources/db/desc_calcoli_" + tipo + ".xml"))
            .getElementsByTagName("Record");
        Workbook libro = Workbook.getWorkbook(xls);
        Map<String, String> valori = new HashMap<String, String>();
        for (int i = 0; i < record.getLength(); i++) {
            Element r = (Element) record.item(i);
            Sheet foglio = libro.getSheet(r.getElementsByTagName("foglio").item(0).getTextContent());
            // Rows and columns in the descriptor count from 1; jxl's getCell(column, row) counts
            // from 0.
            int riga = Integer.parseInt(r.getElementsByTagName("riga").item(0).getTextContent()) - 1;
            int colonna = Integer.parseInt(r.getElementsByTagName("colonna").item(0).getTextContent()) - 1;
            // The cell to the left must be non-empty: a value in descriptor column 3 (index 2)
            // needs its label at index 1.
            assertFalse(foglio.getCell(colonna - 1, riga).getContents().isEmpty());
            valori.put(r.getElementsByTagName("variabile").item(0).getTextContent(), foglio.getCell(colonna, riga).getContents());
        }
        // The title is read separately from the top-left cell of the first sheet.
        valori.put("titolo", libro.getSheet(0).getCell(0, 0).getContents());
        libro.close();
        return valori;
    }

    /**
     * Two fixed decimals with the default locale's separators, so 505 becomes "505.00" written the
     * way the sheet's cells are expected to read.
     */
    private static String fmt(double valore) {
        NumberFormat f = NumberFormat.getInstance();
        f.setMinimumFractionDigits(2);
        f.setMaximumFractionDigits(2);
        return f.format(valore);
    }

    /** Prints s; checks the values common to all types and the next progressive number. */
    private Map<String, String> stampaEControlla(String tipo, Soluzione s) throws Exception {
        // The sheet is numbered one past the last stored identifier; after writing, vg holds n and
        // the label shows n + 1 as the next number.
        int n = vg.UltimoIdentificativoCalcoli + 1;
        frmStampa stampa = stampa(cartella);
        // The expected file name is the number, the client name in parentheses with the ampersand
        // and dot removed (leaving two spaces), a dash and the belt type.
        Map<String, String> v = celle(tipo, new File(cartella, n + " (Rossi  C Spa)-" + s.TipoCinghia + ".xls"));
        assertEquals("Rif. N. " + n, v.get("Riferimento"));
        assertEquals("Rossi & C. Spa", v.get("ClienteRiga1"));
        assertEquals(s.TipoCinghia, v.get("TipoCinghia"));
        assertEquals(fmt(s.Interasse), v.get("Interasse"));
        assertEquals(fmt(s.TensioneMontaggio), v.get("Tensione1Montaggio"));
        assertEquals("+ " + fmt(s.TolleranzaTensionamentoCinghia), v.get("TolleranzaTensionamentoCinghia"));
        assertEquals(n, vg.UltimoIdentificativoCalcoli);
        assertEquals(Integer.toString(n + 1), ((JLabel) campo(stampa, "lblIDCalcoli")).getText());
        // Exactly one message is expected from a completed print.
        assertEquals(1, messaggi.size());
        // cmdVisualizza is enabled once a file has been written; the cancel test checks that it
        // stays disabled otherwise.
        assertTrue(((JButton) campo(stampa, "cmdVisualizza")).isEnabled());
        return v;
    }

    @Test
    public void trapezio() throws Exception {
        Soluzione s = soluzione(vg.GC_TIPO_TRAPEZIO, "txtPotenza", "7.5", "txtGiriMaster", "1450", "txtRapporto", "2",
                                "txtInterasse", "500", "txtFattoreServizio", "1.2");
        Map<String, String> v = stampaEControlla("trapezio", s);
        // The V-belt sheet writes the groove count before the belt code, while the poly sheet
        // writes code/ribs.
        assertEquals(s.NGole + " " + s.CodiceCinghia, v.get("CodiceCinghia"));
        // Maximum power is the power per belt times the number of grooves.
        assertEquals(fmt(s.PotenzaxCinghia * s.NGole), v.get("PotenzaMassimaTrasmissibile"));
        assertEquals(fmt(s.AngoloPuleggiaMinore), v.get("AngoloPuleggiaMinore"));
    }

    @Test
    public void polyInInglese() throws Exception {
        Soluzione s = soluzione(vg.GC_TIPO_POLY, "txtPotenza", "5.5", "txtGiriMaster", "2900", "txtRapporto", "1.5",
                                "txtInterasse", "400", "txtFattoreServizio", "1.3");
        // The language is switched after calculating and before printing, so only the sheet's
        // texts change.
        vg.myFont.IndexLingua = vg.myFont.IndexLinguaInglese;
        Map<String, String> v = stampaEControlla("poly", s);
        assertEquals("Poly-V belt drive calculation", v.get("titolo"));
        assertEquals(s.CodiceCinghia + "/" + s.NGole, v.get("CodiceCinghia"));
        assertEquals(fmt(s.PotenzaxCinghia * s.NGole), v.get("PotenzaMassimaTrasmissibile"));
    }

    @Test
    public void dentate() throws Exception {
        Soluzione s = soluzione(vg.GC_TIPO_DENTATE, "txtPotenza", "3", "txtGiriMaster", "1450", "txtRapporto", "2",
                                "txtInterasse", "350", "txtFattoreServizio", "1.4");
        Map<String, String> v = stampaEControlla("dentate", s);
        assertEquals(Integer.toString((int) s.NDentiCinghia), v.get("NDentiCinghia"));
        assertEquals(Integer.toString(s.NDentiSlave), v.get("NDentiSlave"));
        // Teeth in mesh are written under the smaller pulley: the master when its diameter is not
        // larger than the slave's.
        assertEquals(fmt(s.NDentiIngranati), v.get(s.DiametroMaster <= s.DiametroSlave ? "NDentiPresaMaster" : "NDentiPresaSlave"));
        // For toothed belts the power per belt is compared as it stands, with no multiplication by
        // grooves.
        assertEquals(fmt(s.PotenzaxCinghia), v.get("PotenzaMassimaTrasmissibile"));
    }

    @Test
    public void senzaCartellaNienteScritto() throws Exception {
        soluzione(vg.GC_TIPO_TRAPEZIO, "txtPotenza", "7.5", "txtGiriMaster", "1450", "txtRapporto", "2",
                  "txtInterasse", "500", "txtFattoreServizio", "1.2");
        int prima = vg.UltimoIdentificativoCalcoli;
        // Cancelling the chooser must write nothing, keep cmdVisualizza disabled, leave the
        // counter unchanged and show no message.
        frmStampa stampa = stampa(null);
        assertEquals(0, cartella.list().length);
        assertFalse(((JButton) campo(stampa, "cmdVisualizza")).isEnabled());
        assertEquals(prima, vg.UltimoIdentificativoCalcoli);
        assertTrue(messaggi.isEmpty());
    }
}
