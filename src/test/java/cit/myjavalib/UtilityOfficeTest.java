/*
 * Builds small Office files by hand in a temporary folder and runs the library's fillers on them.
 * For the .docx test, a zip holding a content-types entry and word/document.xml is enough. The
 * saved document must then differ only by the replaced name, still hold the other entry, and the
 * working folder must be gone. The .xls tests write a template with the jxl library and an XML map
 * of Records, each naming a sheet, a variable, a row, a column and optional formatting. They call
 * AggiornaExcell with parallel lists of names and values and read cells back by zero-based column
 * and row.
 */
package cit.myjavalib;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import jxl.NumberCell;
import jxl.Sheet;
import jxl.Workbook;
import jxl.format.Alignment;
import jxl.write.Blank;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** UtilityWord2010 (text replaced in a .docx) and UtilityExcell (an .xls template filled from an XML map). */
public class UtilityOfficeTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void replacesATextInADocx() throws Exception {
        File docx = new File(tmp.getRoot(), "modello.docx");
        // Non-ASCII text appears in both the body and the new name, so the saved XML must keep
        // UTF-8 byte for byte.
        String corpo = "<w:document><w:body><w:p><w:r><w:t>Gentile NOME, città</w:t></w:r></w:p></w:body></w:document>";
        try (ZipOutputStream z = new ZipOutputStream(new FileOutputStream(docx))) {
            z.putNextEntry(new ZipEntry("[Content_Types].xml"));
            z.write("<Types/>".getBytes());
            z.putNextEntry(new ZipEntry("word/document.xml"));
            z.write(corpo.getBytes(StandardCharsets.UTF_8));
        }
        File temp = new File(tmp.getRoot(), "temp"), out = new File(tmp.getRoot(), "lettera.docx");
        UtilityWord2010 w = new UtilityWord2010();
        assertTrue(w.openFromFile(docx.getPath(), temp.getPath()));
        w.replaceString("NOME", "Però Rossi");
        assertTrue(w.closeAndSave(out.getPath()));
        // closeAndSave must delete the working folder given to openFromFile.
        assertFalse(temp.exists());
        try (ZipFile z = new ZipFile(out)) {
            String doc = new String(z.getInputStream(z.getEntry("word/document.xml")).readAllBytes(), StandardCharsets.UTF_8);
            assertEquals(corpo.replace("NOME", "Però Rossi"), doc);
            assertNotNull(z.getEntry("[Content_Types].xml"));
        }
    }

    /**
     * The time limit fails the test after a minute rather than letting a stuck filler block the
     * run.
     */
    @Test(timeout = 60000)
    public void fillsAnXlsTemplate() throws Exception {
        File modello = new File(tmp.getRoot(), "modello.xls"), xml = new File(tmp.getRoot(), "mappa.xml");
        WritableWorkbook wb = Workbook.createWorkbook(modello);
        WritableSheet sh = wb.createSheet("Foglio1", 0);
        // Every template cell uses 12-point Arial, so the point size read back shows whether a
        // filled cell kept the template's format.
        WritableCellFormat fmt = new WritableCellFormat(new WritableFont(WritableFont.ARIAL, 12));
        sh.addCell(new Label(0, 0, "Titolo", fmt));
        // Formatted blanks in B2 to B6 give the filler existing formatted cells to overwrite.
        for (int riga = 1; riga <= 5; riga++)
            sh.addCell(new Blank(1, riga, fmt));
        wb.write();
        wb.close();
        // The Array[] record maps rootnome plus an index, voce0 and voce1, to dimensione
        // consecutive rows starting at row 4 of column 2, which are B4 and B5.
        Files.write(xml.toPath(), Arrays.asList("<Records>",
                "<Record><foglio>Foglio1</foglio><variabile>titolo</variabile><riga>1</riga><colonna>1</colonna></Record>",
                "<Record><foglio>Foglio1</foglio><variabile>quantita</variabile><riga>2</riga><colonna>2</colonna>"
                        + "<bold>TRUE</bold><allineamento>right</allineamento></Record>",
                "<Record><foglio>Foglio1</foglio><variabile>Array[]</variabile><rootnome>voce</rootnome>"
                        + "<dimensione>2</dimensione><riga>4</riga><colonna>2</colonna></Record>",
                "</Records>"));
        File out = new File(tmp.getRoot(), "out.xls");
        // senzaCella has no record in the map, and the call must still report success.
        ArrayList<Object> nomi = new ArrayList<>(Arrays.asList("titolo", "quantita", "voce0", "voce1", "senzaCella"));
        ArrayList<Object> valori = new ArrayList<>(Arrays.asList("Offerta", 7, "cinghia", 2.5, "x"));
        assertTrue(new UtilityExcell().AggiornaExcell(xml.getPath(), modello.getPath(), out.getPath(), nomi, valori));
        Sheet s = Workbook.getWorkbook(out).getSheet("Foglio1");
        // Map row 1, column 1 is jxl cell (0,0), so the XML coordinates are one-based.
        assertEquals("Offerta", s.getCell(0, 0).getContents());
        // The Integer 7 becomes a number cell that carries bold (weight 700), right alignment and
        // the template's 12-point size together.
        assertEquals(7.0, ((NumberCell) s.getCell(1, 1)).getValue(), 0);
        assertEquals(700, s.getCell(1, 1).getCellFormat().getFont().getBoldWeight());
        assertEquals(12, s.getCell(1, 1).getCellFormat().getFont().getPointSize());
        assertEquals(Alignment.RIGHT, s.getCell(1, 1).getCellFormat().getAlignment());
        assertEquals("cinghia", s.getCell(1, 3).getContents());
        assertEquals(2.5, ((NumberCell) s.getCell(1, 4)).getValue(), 0);
        // No record maps row 3 of column 2, so that blank stays empty.
        assertEquals("", s.getCell(1, 2).getContents());
    }

    @Test(timeout = 60000)
    public void fillsANumberCellAndACellWithoutFormat() throws Exception {
        File modello = new File(tmp.getRoot(), "modello.xls"), xml = new File(tmp.getRoot(), "mappa.xml");
        WritableWorkbook wb = Workbook.createWorkbook(modello);
        WritableSheet sh = wb.createSheet("Foglio1", 0);
        WritableCellFormat fmt = new WritableCellFormat(new WritableFont(WritableFont.ARIAL, 12));
        // B1 starts as the number 3 yet must read back as the text "A-12", so the written cell's
        // type follows the value and not the template cell.
        sh.addCell(new jxl.write.Number(1, 0, 3, fmt));
        sh.addCell(new Blank(1, 2, fmt));
        wb.write();
        wb.close();
        // B1 holds a number, B2 is not in the template at all, B3 is a formatted blank
        Files.write(xml.toPath(), Arrays.asList("<Records>",
                "<Record><foglio>Foglio1</foglio><variabile>codice</variabile><riga>1</riga><colonna>2</colonna></Record>",
                "<Record><foglio>Foglio1</foglio><variabile>nota</variabile><riga>2</riga><colonna>2</colonna></Record>",
                "<Record><foglio>Foglio1</foglio><variabile>fine</variabile><riga>3</riga><colonna>2</colonna></Record>",
                "</Records>"));
        File out = new File(tmp.getRoot(), "out.xls");
        ArrayList<Object> nomi = new ArrayList<>(Arrays.asList("codice", "nota", "fine"));
        ArrayList<Object> valori = new ArrayList<>(Arrays.asList("A-12", "urgente", "ok"));
        assertTrue(new UtilityExcell().AggiornaExcell(xml.getPath(), modello.getPath(), out.getPath(), nomi, valori));
        Sheet s = Workbook.getWorkbook(out).getSheet("Foglio1");
        assertEquals("A-12", s.getCell(1, 0).getContents());
        // Even with no template cell at B2, the value must land there.
        assertEquals("urgente", s.getCell(1, 1).getContents());
        assertEquals("ok", s.getCell(1, 2).getContents());
    }
}
