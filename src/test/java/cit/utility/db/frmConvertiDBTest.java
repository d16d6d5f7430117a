/*
 * Drives frmConvertiDB and UtilitySql.buildh2FromXLSX on workbooks written with Apache POI into a
 * temporary folder, then reads the resulting H2 database back. Each sheet becomes a table whose
 * first row gives the column names. The first test reaches the form's private text field and
 * button by reflection on the Swing thread, then lets pannelloEditDB list the tables. The second
 * test covers a row with a missing cell and a text column holding a number.
 */
package cit.utility.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cit.utility.UtilitySql;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.ResultSet;
import javax.swing.JButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class frmConvertiDBTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Looks the field up on the object's own class only. getDeclaredField throws
     * NoSuchFieldException when the field is inherited or absent.
     */
    private static Object campo(Object o, String nome) throws Exception {
        Field f = o.getClass().getDeclaredField(nome);
        f.setAccessible(true);
        return f.get(o);
    }

    /**
     * Writes one row per array entry into a new sheet. String values become text cells, and any
     * other value is cast to Number and stored as a numeric cell, so another type fails with
     * ClassCastException.
     */
    private static void foglio(XSSFWorkbook wb, String nome, Object[][] righe) {
        XSSFSheet s = wb.createSheet(nome);
        for (int r = 0; r < righe.length; r++) {
            org.apache.poi.xssf.usermodel.XSSFRow row = s.createRow(r);
            for (int c = 0; c < righe[r].length; c++) {
                if (righe[r][c] instanceof String) {
                    row.createCell(c).setCellValue((String) righe[r][c]);
                } else {
                    row.createCell(c).setCellValue(((Number) righe[r][c]).doubleValue());
                }
            }
        }
    }

    /** The translations button turns a two-sheet workbook into an H2 database; pannelloEditDB lists its tables. */
    @Test
    public void excelInH2() throws Exception {
        File xlsx = new File(tmp.getRoot(), "traduzioni.xlsx");
        try (XSSFWorkbook wb = new XSSFWorkbook(); FileOutputStream out = new FileOutputStream(xlsx)) {
            foglio(wb, "TraduzioniStringhe", new Object[][]{{"Lingua1", "Lingua2"}, {"Esci", "Exit"}, {"Chiudi", "Close"}});
            foglio(wb, "Gas", new Object[][]{{"Nome", "Densita"}, {"Aria", 1.2}, {"Elio", 0.18}, {"Azoto", 1.25}});
            wb.write(out);
        }
        // The one-element array lets the lambda on the event thread hand the created form back to
        // the test thread.
        frmConvertiDB[] f = new frmConvertiDB[1];
        // invokeAndWait blocks until the form is built and the click has run, and the queries
        // below rely on the conversion having finished inside the click. Checked exceptions are
        // wrapped because a Runnable cannot throw them.
        SwingUtilities.invokeAndWait(() -> {
            f[0] = new frmConvertiDB();
            try {
                ((JTextField) campo(f[0], "txtFileIn")).setText(xlsx.getPath());
                ((JButton) campo(f[0], "btnTraduzioni")).doClick();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        f[0].dispose();

        UtilitySql sql = new UtilitySql();
        // The database takes the workbook's name without its extension and sits in the same
        // folder.
        String db = new File(tmp.getRoot(), "traduzioni").getPath();
        try (Connection conn = sql.connettiDB(sql.DBTypeh2, db)) {
            ResultSet rs = conn.createStatement().executeQuery("select Lingua2 from TraduzioniStringhe where Lingua1='Esci'");
            rs.next();
            assertEquals("Exit", rs.getString(1));
            rs = conn.createStatement().executeQuery("select count(*), sum(Densita) from Gas");
            rs.next();
            assertEquals(3, rs.getInt(1));
            // 1.2 + 0.18 + 1.25 = 2.63, compared within 1e-9 because the densities are doubles.
            assertEquals(2.63, rs.getDouble(2), 1e-9);

            pannelloEditDB pannello = new pannelloEditDB();
            pannello.init(conn, sql.DBTypeh2);
            javax.swing.ListModel<?> tabelle = ((javax.swing.JList<?>) campo(pannello, "listTabelle")).getModel();
            java.util.Set<Object> nomi = new java.util.HashSet<>();
            for (int i = 0; i < tabelle.getSize(); i++) {
                nomi.add(tabelle.getElementAt(i));
            }
            // H2 keeps unquoted names in upper case, and containsAll lets other tables appear in
            // the list too.
            assertTrue(nomi.containsAll(java.util.Arrays.asList("TRADUZIONISTRINGHE", "GAS")));
        }
    }

    /** A first data row with a missing cell, and a text column with a later plain number. */
    @Test
    public void excelConCellaVuotaENumeroInColonnaTesto() throws Exception {
        File xlsx = new File(tmp.getRoot(), "prodotti.xlsx");
        try (XSSFWorkbook wb = new XSSFWorkbook(); FileOutputStream out = new FileOutputStream(xlsx)) {
            foglio(wb, "Prodotti", new Object[][]{{"Codice", "Nome", "Note"}, {"A1", "Vite", "-"}, {"A2", 2, "Dado"}});
            XSSFSheet s = wb.getSheet("Prodotti");
            // Removes the third cell of the first data row, so that row has no Note.
            s.getRow(1).removeCell(s.getRow(1).getCell(2));
            // The second row's Nome becomes a plain numeric value while the first row's Nome is
            // text. The column must still give back the string "2".
            s.getRow(2).getCell(1).getCTCell().setV("2"); // a whole number as Excel stores it
            wb.write(out);
        }
        UtilitySql sql = new UtilitySql();
        // A null first argument is accepted, and true reports that the database was built.
        assertTrue(sql.buildh2FromXLSX(null, xlsx.getPath()));
        try (Connection conn = sql.connettiDB(sql.DBTypeh2, new File(tmp.getRoot(), "prodotti").getPath())) {
            ResultSet rs = conn.createStatement().executeQuery("select Nome, Note from Prodotti where Codice='A2'");
            rs.next();
            assertEquals("2", rs.getString(1));
            assertEquals("Dado", rs.getString(2));
        }
    }
}
