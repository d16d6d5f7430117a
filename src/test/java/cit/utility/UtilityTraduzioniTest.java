/*
 * Builds a one-table H2 translation database in page-store format (MV_STORE=FALSE) and opens it
 * through UtilitySql as the program does. It then checks how UtilityTraduzioni maps a string in
 * column Lingua1 to the selected language column.
 */
package cit.utility;

import static org.junit.Assert.*;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** UtilityTraduzioni on a page-store H2 file opened as the program opens its translation DB. */
public class UtilityTraduzioniTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void translatesFoundStringsAndMarksMissingOnes() throws Exception {
        String db = tmp.getRoot().getPath() + "/traduzioni";
        try (Connection c = DriverManager.getConnection("jdbc:h2:" + db + ";MV_STORE=FALSE", "sa", "");
             Statement s = c.createStatement()) {
            s.execute("create table TraduzioniStringhe(Lingua1 varchar(200), Lingua2 varchar(200))");
            s.execute("insert into TraduzioniStringhe values('Salva','Save'), ('L''aria','The air'),"
                    + " ('Vuoto','--'), ('Titolo','\\u0054itle')");
        }
        UtilitySql sql = new UtilitySql();
        UtilityTraduzioni t = new UtilityTraduzioni();
        t.init(sql.connettiDB(sql.DBTypeh2, db), "TraduzioniStringhe", sql.DBTypeh2);
        t.setLingua(1, false);
        assertEquals("Salva", t.TraduciStringa("Salva"));
        t.setLingua(2, false);
        // The key is matched after trimming, and a key containing an apostrophe is found. A stored
        // "--" comes back empty, and a key not in the table comes back prefixed with [?].
        assertEquals("Save", t.TraduciStringa(" Salva "));
        assertEquals("The air", t.TraduciStringa("L'aria"));
        assertEquals("", t.TraduciStringa("Vuoto"));
        assertEquals("[?]Manca", t.TraduciStringa("Manca"));
        t.setLingua(2, true);
        // With the second argument true, the escape sequence stored in Lingua2 comes back decoded.
        assertEquals("Title", t.TraduciStringa("Titolo"));
        // init is called with null connection and table to finish.
        t.init(null, null, 0);
    }
}
