/*
 * Drives the licence dialog frmGestioneKey and its code e-mail against a test environment built in
 * a temporary folder. The first test runs myKey.testKey on a daemon thread with no key present and
 * waits for the dialog to show the installation code. It checks that Riprova and closing the
 * window both keep the same dialog up while the check thread stays alive. It then checks that Esci
 * exits with status 0, caught by a SecurityManager that turns the exit into an exception. The
 * second test runs a small SMTP server on a loopback socket and sends the mail twice, checking
 * what arrived and which messages were shown.
 */
package cit.myjavalib;

import static org.junit.Assert.*;

import draroza.AmbienteProva;
import draroza.VariabiliGlobali;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Assume;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The licence dialog as DrarozaFrame's myKey shows it when there is no key file.
 */
public class GestioneKeyTest {

    @Rule
    public TemporaryFolder cartella = new TemporaryFolder();

    private VariabiliGlobali vg;

    @Before
    public void setUp() throws Exception {
        vg = AmbienteProva.creaVG(cartella.getRoot());
    }

    @Test
    public void senzaChiaveMostraCodiceEEsciEUnicaUscita() throws Exception {
        // testKey is still running while the dialog is up, so it runs on a daemon thread that
        // cannot keep the JVM alive.
        Thread controllo = new Thread(() -> new myKey(vg.UtilityTraduzioni, vg.myFont, vg.userHome).testKey());
        controllo.setDaemon(true);
        controllo.start();

        frmGestioneKey form = AmbienteProva.attendiFinestra(frmGestioneKey.class);
        // This is the code the dialog must show, built here the same way with
        // getValidMacAddress(2).
        String codice = new UtilityNet().getValidMacAddress(2);
        assertFalse(AmbienteProva.trova(form, JLabel.class, l -> codice.equals(l.getText())).isEmpty());

        // Riprova reads the (missing) key again and shows the form again
        SwingUtilities.invokeAndWait(() -> AmbienteProva.bottone(form, "Riprova").doClick());
        // A pause so the retry has run before the dialog is looked up again.
        Thread.sleep(500);
        assertSame(form, AmbienteProva.attendiFinestra(frmGestioneKey.class));
        // closing the window does the same
        SwingUtilities.invokeAndWait(() -> form.dispatchEvent(
                new java.awt.event.WindowEvent(form, java.awt.event.WindowEvent.WINDOW_CLOSING)));
        Thread.sleep(500);
        assertSame(form, AmbienteProva.attendiFinestra(frmGestioneKey.class));
        // Neither Riprova nor closing the window has ended the check.
        assertTrue(controllo.isAlive());

        // Esci ends the program
        try {
            // checkPermission allows everything, so only checkExit acts: it turns System.exit into
            // a SecurityException that carries the status.
            System.setSecurityManager(new SecurityManager() {
                @Override
                public void checkPermission(java.security.Permission p) {
                }

                @Override
                public void checkExit(int stato) {
                    throw new SecurityException("exit " + stato);
                }
            });
        } catch (UnsupportedOperationException e) {
            // If the runtime refuses to install a SecurityManager with
            // UnsupportedOperationException, the test is skipped rather than failed.
            Assume.assumeNoException(e);
        }
        try {
            AmbienteProva.bottone(form, "Esci").doClick();
            fail("Esci did not exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Removed in finally so the exit check does not carry over to later code.
            System.setSecurityManager(null);
        }
    }

    @Test
    public void inviaEMailAlServerSMTP() throws Exception {
        List<String> ricevuti = new CopyOnWriteArrayList<String>();
        // Port 0 picks a free loopback port, and the accept backlog is 5.
        ServerSocket server = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
        Thread smtp = new Thread(() -> riceviSMTP(server, ricevuti));
        smtp.setDaemon(true);
        smtp.start();
        // The mail sent from the dialog reaches this server through the mail.smtp.port system
        // property, since only the host is typed into the form.
        System.setProperty("mail.smtp.port", Integer.toString(server.getLocalPort()));
        // messaggi collects the texts of the messages shown while sending, and they are checked at
        // the end.
        List<String> messaggi = AmbienteProva.chiudiMessaggi();

        frmGestioneKey form = new frmGestioneKey(vg.UtilityTraduzioni, vg.myFont, vg.userHome);
        form.email = "info@acme.example";
        form.OggettoMail = "Attivazione PI BELT by Acme";
        // Non-modal, so setVisible returns and the test can go on.
        form.setModal(false);
        form.inizializeForm();
        form.setVisible(true);
        String codice = new UtilityNet().getValidMacAddress(2);

        // first with the form's recipient, then with none
        for (String destinatario : new String[]{null, ""}) {
            // invokeLater leaves the test thread free to wait for the send window with
            // attendiFinestra.
            SwingUtilities.invokeLater(() -> AmbienteProva.bottone(form, "Invia e-mail").doClick());
            frmSendEMail invio = AmbienteProva.attendiFinestra(frmSendEMail.class);
            // The fields are taken in component order: SMTP host, sender, recipient.
            List<JTextField> campi = AmbienteProva.trova(invio, JTextField.class, t -> true);
            SwingUtilities.invokeAndWait(() -> {
                campi.get(0).setText("127.0.0.1");
                campi.get(1).setText("cliente@localhost");
                if (destinatario != null) {
                    campi.get(2).setText(destinatario);
                }
            });
            AmbienteProva.bottone(invio, "Invia").doClick();
            invio.dispose();
        }

        // Only the first attempt reaches the server. The attempt with an empty recipient fails,
        // which shows up as the second message.
        assertEquals(1, ricevuti.size());
        assertTrue(ricevuti.get(0).contains("RCPT TO:<info@acme.example>"));
        assertTrue(ricevuti.get(0).contains("Subject: Attivazione PI BELT by Acme"));
        assertTrue(ricevuti.get(0).contains("Codice installazione: " + codice));
        assertEquals(2, messaggi.size());
        assertTrue(messaggi.get(0).contains("e-mail inviata correttamente"));
        assertTrue(messaggi.get(1).contains("Errore invio e-mail"));
        form.dispose();
        server.close();
    }

    /** A minimal SMTP server: accepts every message and keeps its commands and data. */
    private static void riceviSMTP(ServerSocket server, List<String> ricevuti) {
        // Serves one connection at a time until accept fails, which happens once the test closes
        // the server socket.
        while (true) {
            try (Socket s = server.accept();
                 BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), "UTF-8"));
                 PrintWriter out = new PrintWriter(s.getOutputStream(), true)) {
                StringBuilder sessione = new StringBuilder();
                out.print("220 localhost\r\n");
                out.flush();
                String riga;
                while ((riga = in.readLine()) != null) {
                    sessione.append(riga).append('\n');
                    // After DATA, every line up to a lone '.' is message content. The whole
                    // session so far is stored once that line arrives.
                    if (riga.startsWith("DATA")) {
                        out.print("354 go\r\n");
                        out.flush();
                        while (!(riga = in.readLine()).equals(".")) {
                            sessione.append(riga).append('\n');
                        }
                        ricevuti.add(sessione.toString());
                    }
                    // riga is '.' after DATA, so the end of the content also gets 250. QUIT gets
                    // 221 and ends the session.
                    out.print(riga.startsWith("QUIT") ? "221 bye\r\n" : "250 ok\r\n");
                    out.flush();
                    if (riga.startsWith("QUIT")) {
                        break;
                    }
                }
            } catch (Exception e) {
                // Any failure, including the closed socket, ends the thread.
                return;
            }
        }
    }
}
