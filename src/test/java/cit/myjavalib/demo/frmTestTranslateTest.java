/*
 * Drives the translation form end to end. It clicks private buttons, found by field name through
 * reflection, on the Swing event thread and then reads the private labels. Each test sets the
 * cit.translate.url system property before the form is built. The @After method clears that
 * property and stops the local HTTP server if one was started, so no test leaves an address or a
 * listening port behind.
 */
package cit.myjavalib.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import java.lang.reflect.Field;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import org.junit.After;
import org.junit.Test;
import translateservice.TranslateService;

public class frmTestTranslateTest {

    private HttpServer servizio;

    @After
    public void chiudi() {
        System.clearProperty("cit.translate.url");
        if (servizio != null) {
            servizio.stop(0);
        }
    }

    private static Object campo(Object o, String nome) throws Exception {
        Field f = o.getClass().getDeclaredField(nome);
        f.setAccessible(true);
        return f.get(o);
    }

    private static void clic(frmTestTranslate f, String bottone) throws Exception {
        JButton b = (JButton) campo(f, bottone);
        // invokeAndWait blocks until the click handler returns, and the assertions that follow
        // rely on the labels being set by then.
        SwingUtilities.invokeAndWait(b::doClick);
    }

    /** Traduci, then Verifica, against the stand-in service on this machine. */
    @Test
    public void traduceETorna() throws Exception {
        // Port 0 lets the system pick a free port, which is read back from the server's address to
        // build the URL.
        servizio = TranslateService.avvia(0);
        String base = "http://127.0.0.1:" + servizio.getAddress().getPort() + "/translate";
        System.setProperty("cit.translate.url", base);
        // The one-element array lets the lambda run on the event thread hand back the form it
        // builds.
        frmTestTranslate[] f = new frmTestTranslate[1];
        SwingUtilities.invokeAndWait(() -> f[0] = new frmTestTranslate());
        clic(f[0], "traduci");
        assertEquals("我的 名字 是 paolo", ((JLabel) campo(f[0], "toLbl")).getText());
        assertTrue(((JLabel) campo(f[0], "httpMessageLbl")).getText().startsWith(base + "?v=1.0&q=il+mio+nome"));
        clic(f[0], "verifica");
        assertEquals("il mio nome è paolo", ((JLabel) campo(f[0], "verificaLbl")).getText());
        assertEquals("", ((JLabel) campo(f[0], "errorLbl")).getText());
        f[0].dispose();
    }

    /** No service at the address: the label shows the client's error and no translation. */
    @Test
    public void servizioIrraggiungibile() throws Exception {
        // The test expects the connection to port 1 on the loopback address to be refused and that
        // message to reach the error label.
        System.setProperty("cit.translate.url", "http://127.0.0.1:1/translate");
        frmTestTranslate[] f = new frmTestTranslate[1];
        SwingUtilities.invokeAndWait(() -> f[0] = new frmTestTranslate());
        clic(f[0], "traduci");
        assertTrue(((JLabel) campo(f[0], "errorLbl")).getText().contains("Connection refused"));
        assertEquals("", ((JLabel) campo(f[0], "toLbl")).getText());
        f[0].dispose();
    }
}
