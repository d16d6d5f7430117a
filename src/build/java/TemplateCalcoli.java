/*
 * Builds blank Excel report templates from record descriptions. For each calculation type that is
 * a key of TITOLI, main parses that type's XML once and writes one workbook per language from the
 * same Record list. Each record names a sheet, a 1-based row and column, and a variable. A sheet
 * is created with a title the first time a record names it, and every record adds a translated
 * label and an empty bordered value cell. Both lookup maps hold Italian text at index 0 and
 * English at index 1.
 */
import java.io.File;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import jxl.Workbook;
import jxl.format.Border;
import jxl.format.BorderLineStyle;
import jxl.write.Blank;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Build step (not shipped): makes the Excel templates that frmStampa fills through
 * UtilityExcell.AggiornaExcell, template_calcoli_<tipo>_<lingua>.xls for lingua 1 (Italian) and
 * 2 (English). For every Record of desc_calcoli_<tipo>.xml it writes the label in the column on
 * the left of the cell and a bordered blank cell to hold the value.
 * Run by exec-maven-plugin: java -cp <classpath> TemplateCalcoli.java <dir of the xml> <output dir>
 */
public class TemplateCalcoli {

    /**
     * Its keys select which desc_calcoli XML files are read and become part of each output file
     * name. Map.of has no fixed iteration order, so the types may be processed in any order; each
     * type writes only its own files.
     */
    static final Map<String, String[]> TITOLI = Map.of(
        "trapezio", new String[] {"Calcolo trasmissione con cinghie trapezoidali", "V-belt drive calculation"},
        "dentate", new String[] {"Calcolo trasmissione con cinghie dentate", "Timing belt drive calculation"},
        "poly", new String[] {"Calcolo trasmissione con cinghie poly-V", "Poly-V belt drive calculation"});

    /**
     * Keys must match the text of the variabile element of every Record in all the XML files. For
     * a variable missing here, get returns null and the array access stops the run.
     */
    static final Map<String, String[]> ETICHETTE = Map.ofEntries(
        Map.entry("Riferimento", new String[] {"Riferimento", "Reference"}),
        Map.entry("Data", new String[] {"Data", "Date"}),
        Map.entry("ClienteRiga1", new String[] {"Cliente", "Customer"}),
        Map.entry("ClienteRiga2", new String[] {"Cliente (riga 2)", "Customer (line 2)"}),
        Map.entry("ClienteRiga3", new String[] {"Cliente (riga 3)", "Customer (line 3)"}),
        Map.entry("PotenzaMotore", new String[] {"Potenza motore [kW]", "Motor power [kW]"}),
        Map.entry("CoppiaMotore", new String[] {"Coppia motore [Nm]", "Motor torque [Nm]"}),
        Map.entry("VelocitaMaster", new String[] {"Giri motrice [rpm]", "Driver speed [rpm]"}),
        Map.entry("DiametroMaster", new String[] {"Diametro puleggia motrice richiesto [mm]", "Required driver pulley diameter [mm]"}),
        Map.entry("DiametroSlave", new String[] {"Diametro puleggia condotta richiesto [mm]", "Required driven pulley diameter [mm]"}),
        Map.entry("InterasseRichiesto", new String[] {"Interasse richiesto [mm]", "Required centre distance [mm]"}),
        Map.entry("FattoreServizioRichiesto", new String[] {"Fattore di servizio richiesto", "Required service factor"}),
        Map.entry("PotenzaCalcolo", new String[] {"Potenza di calcolo [kW]", "Design power [kW]"}),
        Map.entry("FattoreServizio", new String[] {"Fattore di servizio", "Service factor"}),
        Map.entry("RapportoTrasmissione", new String[] {"Rapporto di trasmissione", "Speed ratio"}),
        Map.entry("VelocitaSlave", new String[] {"Giri condotta [rpm]", "Driven speed [rpm]"}),
        Map.entry("VelocitaPeriferica", new String[] {"Velocit\u00e0 periferica [m/s]", "Belt speed [m/s]"}),
        Map.entry("Interasse", new String[] {"Interasse [mm]", "Centre distance [mm]"}),
        Map.entry("PotenzaMassimaTrasmissibile", new String[] {"Potenza massima trasmissibile [kW]", "Maximum transmissible power [kW]"}),
        Map.entry("TipoCinghia", new String[] {"Sezione cinghia", "Belt section"}),
        Map.entry("CodiceCinghia", new String[] {"Codice cinghia", "Belt code"}),
        Map.entry("NDentiCinghia", new String[] {"N. denti cinghia", "Belt teeth"}),
        Map.entry("LunghezzaInternaEsterna", new String[] {"Lunghezza cinghia [mm]", "Belt length [mm]"}),
        Map.entry("CodicePuleggiaMaster", new String[] {"Puleggia motrice", "Driver pulley"}),
        Map.entry("NDentiMaster", new String[] {"N. denti puleggia motrice", "Driver pulley teeth"}),
        Map.entry("BussolaMaster", new String[] {"Bussola puleggia motrice", "Driver pulley bush"}),
        Map.entry("CodicePuleggiaSlave", new String[] {"Puleggia condotta", "Driven pulley"}),
        Map.entry("NDentiSlave", new String[] {"N. denti puleggia condotta", "Driven pulley teeth"}),
        Map.entry("BussolaSlave", new String[] {"Bussola puleggia condotta", "Driven pulley bush"}),
        Map.entry("AngoloPuleggiaMinore", new String[] {"Arco di contatto puleggia minore [\u00b0]", "Arc of contact, small pulley [\u00b0]"}),
        Map.entry("NDentiPresaMaster", new String[] {"Denti in presa puleggia motrice", "Teeth in mesh, driver pulley"}),
        Map.entry("NDentiPresaSlave", new String[] {"Denti in presa puleggia condotta", "Teeth in mesh, driven pulley"}),
        Map.entry("ReazioneStatica", new String[] {"Reazione statica sugli alberi [N]", "Static shaft load [N]"}),
        Map.entry("TensioneStaticaxCinghia", new String[] {"Tensione statica per cinghia [N]", "Static tension per belt [N]"}),
        Map.entry("Tensione1Montaggio", new String[] {"Tensione di primo montaggio [N]", "Initial installation tension [N]"}),
        Map.entry("Deflessione", new String[] {"Freccia [mm]", "Deflection [mm]"}),
        Map.entry("ForzaDeflessione1per100", new String[] {"Forza per freccia di 1/100 del ramo [N]", "Force for 1/100 span deflection [N]"}),
        Map.entry("FrequenzaOscillazione", new String[] {"Frequenza di oscillazione [Hz]", "Vibration frequency [Hz]"}),
        Map.entry("TolleranzaMontaggioCinghia", new String[] {"Corsa interasse per montaggio [mm]", "Centre distance allowance, installation [mm]"}),
        Map.entry("TolleranzaTensionamentoCinghia", new String[] {"Corsa interasse per tensionamento [mm]", "Centre distance allowance, tensioning [mm]"}));

    public static void main(String[] args) throws Exception {
        // Creates the output directory and any missing parents; an existing directory is left as
        // it is.
        new File(args[1]).mkdirs();
        for (String tipo : TITOLI.keySet()) {
            // Lists every Record element in document order, at any depth; the list is read once
            // per type and used for both languages.
            NodeList record = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new File(args[0], "desc_calcoli_" + tipo + ".xml")).getElementsByTagName("Record");
            // lingua takes the values 1 and 2, so lingua - 1 indexes the Italian/English arrays
            // while the number itself ends the file name.
            for (int lingua = 1; lingua <= 2; lingua++) {
                WritableWorkbook libro = Workbook.createWorkbook(new File(args[1], "template_calcoli_" + tipo + "_" + lingua + ".xls"));
                // The bold 14-point format is used only for sheet titles; the thin border on all
                // sides marks each cell the report fills.
                WritableCellFormat titolo = new WritableCellFormat(new WritableFont(WritableFont.ARIAL, 14, WritableFont.BOLD));
                WritableCellFormat valore = new WritableCellFormat(new WritableFont(WritableFont.ARIAL, 10));
                valore.setBorder(Border.ALL, BorderLineStyle.THIN);
                for (int i = 0; i < record.getLength(); i++) {
                    Element r = (Element) record.item(i);
                    // Sheets are looked up by name, so records of one sheet may be scattered
                    // through the file. An unseen name gives null, and the new sheet is appended
                    // after the others, keeping the order of first mention.
                    WritableSheet foglio = libro.getSheet(testo(r, "foglio"));
                    if (foglio == null) {
                        foglio = libro.createSheet(testo(r, "foglio"), libro.getNumberOfSheets());
                        // The title goes in cell A1 (column 0, row 0) of each new sheet.
                        foglio.addCell(new Label(0, 0, TITOLI.get(tipo)[lingua - 1], titolo));
                        // Widths are in characters: 45 for column A, 35 for column B.
                        foglio.setColumnView(0, 45);
                        foglio.setColumnView(1, 35);
                    }
                    // The XML counts rows and columns from 1, jxl from 0. For example, riga 5 and
                    // colonna 3 become 4 and 2, so the label goes to column 1 and the blank to
                    // column 2, cells B5 and C5 in Excel.
                    int riga = Integer.parseInt(testo(r, "riga")) - 1;
                    int colonna = Integer.parseInt(testo(r, "colonna")) - 1;
                    // The label sits one column left of the value, so colonna in the XML must be
                    // at least 2.
                    foglio.addCell(new Label(colonna - 1, riga, ETICHETTE.get(testo(r, "variabile"))[lingua - 1]));
                    // A Blank holds only the bordered format and no value, so the cell stays empty
                    // until the report fills it.
                    foglio.addCell(new Blank(colonna, riga, valore));
                }
                // Nothing reaches the file before write, and close must follow it to finish the
                // workbook and release the file.
                libro.write();
                libro.close();
            }
        }
    }

    /**
     * Returns the text of the first child with this tag. If the record lacks that tag, item(0) is
     * null and the call throws, so every Record needs foglio, riga, colonna and variabile.
     */
    private static String testo(Element r, String nome) {
        return r.getElementsByTagName(nome).item(0).getTextContent();
    }
}
