/*
 * Builds a ready VariabiliGlobali for the draroza tests and offers Swing helpers for them. creaVG
 * creates the user folder, fills both H2 databases through preparaDB, and loads the memo settings.
 * It then opens both connections, sets translation to the remembered language and derives the data
 * version and program names, each step using what the earlier ones set up. trova walks a component
 * tree, bottone and attendiFinestra find a button or a window, and chiudiMessaggi runs one shared
 * background thread that dismisses message boxes and records their text.
 */
package draroza;

import cit.utility.UtilityJarZip;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

/**
 * Test setup: a VariabiliGlobali prepared as DrarozaFrame prepares it (user home folder, memo
 * file, the two H2 databases, translations, data version, program name), without the licence
 * check. When the program's databases are not among the resources, small ones are made.
 */
public class AmbienteProva {

    public static VariabiliGlobali creaVG(File home) throws Exception {
        VariabiliGlobali vg = new VariabiliGlobali();
        // Backslashes become slashes so the path joins with "/" on every platform. The trailing
        // slash lets file names be appended directly.
        vg.userHome = home.getPath().replace('\\', '/') + "/" + vg.userHomeRoot + "/";
        new File(vg.userHome).mkdirs();
        // The SQL after the name runs only when no resource copy of this database exists.
        preparaDB(vg.userHome, vg.GC_NOME_DB_CRYPT,
                "create table RevisioniDati(progressivo int, major int, minor int)",
                "insert into RevisioniDati values (1, 1, 0), (2, 1, 3)",
                "create table Lingue(Codice varchar(10), Descrizione varchar(50), Bandiera varchar(50),"
                + " Speciale varchar(5), Orientamento varchar(20), Ordine int)",
                "insert into Lingue values ('IT', 'Italiano', 'italy.png', 'no', 'sinistra', 1),"
                + " ('EN', 'Inglese', 'uk.png', 'no', 'sinistra', 2)");
        preparaDB(vg.userHome, vg.GC_NOME_DB_TRADUZIONI,
                "create table TraduzioniStringhe(Lingua1 varchar(200), Lingua2 varchar(200))",
                "insert into TraduzioniStringhe values ('Italiano', 'Italian'), ('Inglese', 'English'),"
                + " ('Chiudi', 'Close'), ('PROGRAMMA DI CALCOLO PIBELT OP41', 'PIBELT OP41 CALCULATION PROGRAM')");

        // Loading the memo first gives myFont the language index and special flag that setLingua
        // uses below.
        vg.loadVariabiliMemo();
        vg.storeVariabiliMemo();
        vg.Conn = vg.UtilitySql.connettiDB(vg.BD_Tecnico_Type, vg.userHome + vg.GC_NOME_DB_CRYPT);
        vg.ConnTraduzioni = vg.UtilitySql.connettiDB(vg.BD_Traduzioni_Type, vg.userHome + vg.GC_NOME_DB_TRADUZIONI);
        vg.UtilityTraduzioni.init(vg.ConnTraduzioni, "TraduzioniStringhe", vg.BD_Traduzioni_Type);
        vg.UtilityTraduzioni.setLingua(vg.myFont.IndexLingua, vg.myFont.isLinguaSpeciale);

        try (Statement st = vg.Conn.createStatement();
             ResultSet rs = st.executeQuery("select * from RevisioniDati order by progressivo DESC")) {
            // Descending order puts the highest progressivo first, so a single next() reads the
            // latest revision. With the rows made here that is (2, 1, 3), giving "1.3". An empty
            // table would make getInt throw.
            rs.next();
            vg.VersioneDati = rs.getInt("major") + "." + rs.getInt("minor");
        }
        vg.NomeProgramma = vg.UtilityTraduzioni.TraduciStringa("PROGRAMMA DI CALCOLO PIBELT OP41");
        vg.NomeProgrammaTitolo = vg.UtilityTraduzioni.TraduciTitolo("PROGRAMMA DI CALCOLO PIBELT OP41");
        return vg;
    }

    /** Extracts the program's database as DrarozaFrame does or, when it is missing, makes a small one. */
    private static void preparaDB(String dir, String nome, String... sql) throws Exception {
        // The resource and the extracted copy both carry the .h2.db suffix of H2's page-store
        // files.
        String risorsa = "/draroza/resources/db/" + nome + ".h2.db";
        if (AmbienteProva.class.getResource(risorsa) != null) {
            // When the resource exists it is copied as is, and the SQL statements are ignored.
            new UtilityJarZip().estraiFilefromResources(risorsa, dir + nome + ".h2.db");
            return;
        }
        // MV_STORE=FALSE makes H2 write the same page-store .h2.db file as the resource copy.
        try (Connection c = DriverManager.getConnection("jdbc:h2:" + dir + nome + ";MV_STORE=FALSE", "sa", "");
             Statement st = c.createStatement()) {
            for (String s : sql) {
                st.execute(s);
            }
        }
    }

    /** The components of the given class inside c, in container order. */
    public static javax.swing.JButton bottone(Container c, String testo) {
        // Returns the first button, in the order trova gives, whose text equals testo. If there is
        // none, get(0) throws IndexOutOfBoundsException.
        return trova(c, javax.swing.JButton.class, b -> testo.equals(b.getText())).get(0);
    }

    /**
     * Searches depth-first: each match is added before anything inside it, and matches in a child
     * come before the next sibling. Swing components such as JButton are Containers too, so they
     * are searched as well.
     */
    public static <T extends Component> List<T> trova(Container c, Class<T> tipo, Predicate<T> filtro) {
        List<T> lista = new ArrayList<T>();
        for (Component figlio : c.getComponents()) {
            if (tipo.isInstance(figlio) && filtro.test(tipo.cast(figlio))) {
                lista.add(tipo.cast(figlio));
            }
            if (figlio instanceof Container) {
                lista.addAll(trova((Container) figlio, tipo, filtro));
            }
        }
        return lista;
    }

    /** Waits up to 10 s for a visible window of the given class. */
    public static <T extends Window> T attendiFinestra(Class<T> tipo) throws InterruptedException {
        // 200 tries 50 ms apart give the 10-second limit.
        for (int i = 0; i < 200; i++) {
            for (Window w : Window.getWindows()) {
                if (tipo.isInstance(w) && w.isVisible()) {
                    return tipo.cast(w);
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no visible " + tipo.getSimpleName());
    }

    /**
     * A CopyOnWriteArrayList is used because the closer thread adds to the list while a test
     * thread reads it.
     */
    private static final List<String> messaggi = new java.util.concurrent.CopyOnWriteArrayList<String>();
    /**
     * The thread is started on the first call and never replaced.
     */
    private static Thread chiusura = null;

    /**
     * Closes every message box (a dialog holding a JOptionPane) as soon as it shows and adds its
     * text to the returned list, emptied at each call. One thread serves all the tests.
     */
    public static synchronized List<String> chiudiMessaggi() {
        // The list is cleared before the early return, so the list object every caller shares
        // starts empty at each call.
        messaggi.clear();
        if (chiusura != null) {
            return messaggi;
        }
        chiusura = new Thread(() -> {
            while (true) {
                for (Window w : Window.getWindows()) {
                    // Only visible dialogs holding a JOptionPane count as message boxes, and other
                    // dialogs are left open.
                    if (w instanceof JDialog && w.isVisible()
                            && !trova((Container) w, JOptionPane.class, x -> true).isEmpty()) {
                        StringBuilder sb = new StringBuilder();
                        trova((Container) w, JLabel.class, x -> true).forEach(l -> sb.append(l.getText()).append(' '));
                        trova((Container) w, JEditorPane.class, x -> true).forEach(e -> sb.append(e.getText()));
                        messaggi.add(sb.toString());
                        // Disposing hides the dialog, so the next pass does not record it again.
                        w.dispose();
                    }
                }
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        // As a daemon, the endless loop does not keep the JVM from exiting.
        chiusura.setDaemon(true);
        chiusura.start();
        return messaggi;
    }
}
