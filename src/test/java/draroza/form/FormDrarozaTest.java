/*
 * Opens the About, Language, Password and Options forms without modality on a VariabiliGlobali
 * from AmbienteProva.creaVG. The test thread can then inspect their components found with
 * AmbienteProva.trova and click them. Choices saved through Language and Options are checked by
 * loading the memo into a second VariabiliGlobali on the same user folder. chiudiMessaggi closes
 * and records the password form's message boxes.
 */
package draroza.form;

import static org.junit.Assert.*;

import draroza.AmbienteProva;
import draroza.VariabiliGlobali;

import cit.myjcomponents.text.jTextDouble;

import java.sql.ResultSet;
import java.sql.Statement;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPasswordField;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The PI BELT forms opened from DrarozaFrame's menus: About, Language, Options behind the
 * password.
 */
public class FormDrarozaTest {

    @Rule
    public TemporaryFolder cartella = new TemporaryFolder();

    private VariabiliGlobali vg;

    @Before
    public void setUp() throws Exception {
        vg = AmbienteProva.creaVG(cartella.getRoot());
    }

    @Test
    public void aboutMostraNomeEVersioni() {
        frmAbout about = new frmAbout(vg);
        about.setModal(false);
        about.inizializeForm();
        about.setVisible(true);

        List<JLabel> etichette = AmbienteProva.trova(about, JLabel.class, l -> true);
        assertTrue(etichette.stream().anyMatch(l -> vg.NomeProgramma.equals(l.getText())));
        assertTrue(etichette.stream().anyMatch(l -> vg.ApplicationVersion.equals(l.getText())));
        assertTrue(etichette.stream().anyMatch(l -> vg.VersioneDati.equals(l.getText())));
        // The data version is major.minor of the latest RevisioniDati row, such as "1.3" with the
        // rows creaVG makes.
        assertTrue(vg.VersioneDati.matches("\\d+\\.\\d+"));
        assertTrue(about.getTitle().endsWith("Rel. " + vg.ApplicationVersion));
        about.dispose();
    }

    @Test
    public void linguaElencaCambiaMemorizzaERitraduce() throws Exception {
        frmLingua lingua = new frmLingua(vg);
        lingua.setModal(false);
        lingua.inizializeForm();
        lingua.setVisible(true);

        JComboBox<?> combo = AmbienteProva.trova(lingua, JComboBox.class, c -> true).get(0);
        // The combo holds one entry per language row with a code, so the counts must match.
        try (Statement st = vg.Conn.createStatement();
             ResultSet rs = st.executeQuery("select count(*) from Lingue where Codice is not null")) {
            rs.next();
            assertEquals(rs.getInt(1), combo.getItemCount());
        }
        // Item 0 is saved to check later that reinitialising the form translates it.
        String primaItaliano = (String) combo.getItemAt(0);

        combo.setSelectedIndex(1);
        AmbienteProva.bottone(lingua, "OK").doClick();
        assertFalse(lingua.isVisible());

        // A fresh VariabiliGlobali on the same userHome reads the memo again, so this checks the
        // stored choice rather than vg's fields.
        VariabiliGlobali riletto = new VariabiliGlobali();
        riletto.userHome = vg.userHome;
        riletto.loadVariabiliMemo();
        assertEquals(riletto.myFont.IndexLinguaInglese, riletto.myFont.IndexLingua);

        // After the switch, reinitialising the form translates the list, so item 0 now differs
        // from the saved text.
        lingua.inizializeForm();
        assertEquals(vg.UtilityTraduzioni.TraduciStringa(primaItaliano), combo.getItemAt(0));
        assertNotEquals(primaItaliano, combo.getItemAt(0));
        lingua.dispose();
    }

    @Test
    public void linguaSenzaFontNeOrientamento() throws Exception {
        try (Statement st = vg.Conn.createStatement()) {
            // The new row leaves Bandiera, Speciale and Orientamento null, so selecting it tests
            // the form without font or orientation data.
            st.executeUpdate("insert into Lingue (Codice, Descrizione, Ordine) values (3, 'Arabo', 3)");
        }
        frmLingua lingua = new frmLingua(vg);
        lingua.setModal(false);
        lingua.inizializeForm();
        lingua.setVisible(true);

        JComboBox<?> combo = AmbienteProva.trova(lingua, JComboBox.class, c -> true).get(0);
        combo.setSelectedIndex(2);
        AmbienteProva.bottone(lingua, "OK").doClick();
        assertFalse(lingua.isVisible());
        assertEquals(3, vg.myFont.IndexLingua);
        assertFalse(vg.myFont.isLinguaSpeciale);
        assertEquals(java.awt.ComponentOrientation.RIGHT_TO_LEFT, vg.myFont.currentComponentOrientation);
        lingua.dispose();

        // every label of a form opened next turns right-to-left, also one already on the font
        frmAbout about = new frmAbout(vg);
        for (JLabel l : AmbienteProva.trova(about, JLabel.class, l -> true)) {
            assertFalse(l.getComponentOrientation().isLeftToRight());
        }
        about.dispose();
    }

    @Test
    public void opzioniDietroPassword() throws Exception {
        // Started before the form opens, so any message box a click shows is closed and its text
        // recorded.
        List<String> messaggi = AmbienteProva.chiudiMessaggi();
        frmPassword password = new frmPassword(vg);
        password.setModal(false);
        password.inizializeForm();
        password.setVisible(true);
        JPasswordField campo = AmbienteProva.trova(password, JPasswordField.class, p -> true).get(0);

        campo.setText("sbagliata");
        AmbienteProva.bottone(password, "OK").doClick();
        assertFalse(password.pswOK);
        assertTrue(password.isVisible());
        assertTrue(messaggi.toString().contains("Invalid Password"));

        // vg.pswOpzioni is the password the form accepts.
        campo.setText(vg.pswOpzioni);
        AmbienteProva.bottone(password, "OK").doClick();
        assertTrue(password.pswOK);
        assertFalse(password.isVisible());
        password.dispose();

        frmOpzioni opzioni = new frmOpzioni(vg);
        opzioni.setModal(false);
        opzioni.inizializeForm();
        opzioni.setVisible(true);
        // column x=20: "Abilita segnalazione di", warning i at y=130+20*i;
        // column x=300: "Escludi dalle selezioni", first row shown is warning 3
        JCheckBox abilitaVp = AmbienteProva.trova(opzioni, JCheckBox.class,
                c -> c.getX() == 20 && c.getY() == 130 + 20 * vg.warningSelezione.IndexVp).get(0);
        JCheckBox escludiPp = AmbienteProva.trova(opzioni, JCheckBox.class,
                c -> c.getX() == 300 && c.getY() == 130 && c.isVisible()).get(0);
        // Current states are read first, so the checks below expect their inverse whatever the
        // defaults are.
        boolean abilitatoVp = vg.warningSelezione.isWarningEnabled(vg.warningSelezione.IndexVp);
        boolean selezionabilePp = vg.warningSelezione.isRecordSelezionabile(vg.warningSelezione.IndexPp);
        abilitaVp.doClick();
        escludiPp.doClick();
        AmbienteProva.trova(opzioni, jTextDouble.class, t -> true).get(0).setValue(12.5);
        // OK stores the options, and the reload below must find both toggled flags and 12.5 in
        // taroccoPotenza.
        AmbienteProva.bottone(opzioni, "OK").doClick();

        VariabiliGlobali riletto = new VariabiliGlobali();
        riletto.userHome = vg.userHome;
        riletto.loadVariabiliMemo();
        assertEquals(!abilitatoVp, riletto.warningSelezione.isWarningEnabled(vg.warningSelezione.IndexVp));
        assertEquals(!selezionabilePp, riletto.warningSelezione.isRecordSelezionabile(vg.warningSelezione.IndexPp));
        assertEquals(12.5, riletto.taroccoPotenza, 1e-9);
        opzioni.dispose();
    }
}
