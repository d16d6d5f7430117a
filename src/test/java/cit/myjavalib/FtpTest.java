/*
 * Runs an Apache FtpServer on a free loopback port with two users who share one home directory:
 * one without limits, one limited to 16384 bytes per second on download. It first checks
 * Utilityftp's login test, directory creation and file copy. It then checks jFtpFileTransfer's
 * background upload, download and abort. The panel reports completion by calling action() on
 * formPerNotifica, and the Form stub turns each call into a semaphore permit. Each transfer test
 * waits for a permit and then checks ftpOK, ftpFatto, ftpError, the progress bar and the files on
 * both sides. Every test gets new temporary folders and a new server, which is stopped afterwards.
 */
package cit.myjavalib;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Event;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Random;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import javax.swing.JProgressBar;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.listener.Listener;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.message.MessageResourceFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.TransferRatePermission;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Utilityftp and jFtpFileTransfer against an FTP server started on 127.0.0.1 on a free port,
 * passed to them as "127.0.0.1:port".
 */
public class FtpTest {

    private FtpServer server;
    private String host;
    /**
     * The server home shared by both users. locale is the client-side folder the panel reads from
     * and writes to.
     */
    private File home;
    private File locale;

    /** Receives the panel's action() notification. */
    static class Form extends Component {
        /**
         * Starts with no permits and gains one per notification. tryAcquire therefore waits for
         * one completion, and availablePermits exposes any extra calls.
         */
        final Semaphore notifiche = new Semaphore(0);

        @Override
        @SuppressWarnings("deprecation")
        public boolean action(Event evt, Object what) {
            notifiche.release();
            return true;
        }
    }

    @Before
    public void avvia() throws Exception {
        home = Files.createTempDirectory("ftphome").toFile();
        locale = Files.createTempDirectory("ftplocale").toFile();
        // A separate folder of reply-text overrides, handed to MessageResourceFactory below.
        File msg = Files.createTempDirectory("ftpmsg").toFile();
        // the reply some servers give to MKD on an existing directory, which ftpMakeDir looks for
        Files.writeString(new File(msg, "FtpStatus.gen").toPath(), "550.MKD.exists=Directory already exists\n");

        FtpServerFactory sf = new FtpServerFactory();
        ListenerFactory lf = new ListenerFactory();
        lf.setServerAddress("127.0.0.1");
        // Port 0 lets the system choose a free port, which is read back from the listener once the
        // server has started.
        lf.setPort(0);
        Listener listener = lf.createListener();
        sf.addListener("default", listener);
        MessageResourceFactory mf = new MessageResourceFactory();
        mf.setCustomMessageDirectory(msg);
        sf.setMessageResource(mf.createMessageResource());
        UserManager um = new PropertiesUserManagerFactory().createUserManager();
        um.save(utente("user", 0));
        // At 16384 bytes per second a 1000000-byte download takes about a minute, which leaves
        // time to abort it midway.
        um.save(utente("lento", 16384));
        sf.setUserManager(um);
        server = sf.createServer();
        server.start();
        host = "127.0.0.1:" + listener.getPort();
    }

    private BaseUser utente(String nome, int downloadRate) {
        BaseUser u = new BaseUser();
        u.setName(nome);
        u.setPassword("pwd");
        u.setHomeDirectory(home.getAbsolutePath());
        // TransferRatePermission takes the download rate first and the upload rate second. The
        // unthrottled user gets 0 for both.
        u.setAuthorities(Arrays.asList(new WritePermission(), new TransferRatePermission(downloadRate, 0)));
        return u;
    }

    @After
    public void ferma() {
        server.stop();
    }

    @Test
    public void loginAndMakeDir() {
        Utilityftp u = new Utilityftp();
        assertTrue(u.ftpTest(host, "user", "pwd"));
        assertFalse(u.ftpTest(host, "user", "sbagliata"));
        // On a failed login, getError holds the server's reply text.
        assertEquals("Authentication failed.", u.getError());

        assertTrue(u.ftpMakeDir(host, "user", "pwd", "nuova"));
        assertEquals("", u.getError());
        assertTrue(new File(home, "nuova").isDirectory());
        // Creating a directory that already exists still returns true, and the server's 'already
        // exists' reply is kept as the error.
        assertTrue(u.ftpMakeDir(host, "user", "pwd", "nuova"));
        assertEquals("Directory already exists", u.getError());
    }

    @Test
    public void copyFileIntoNewDir() throws Exception {
        File f = new File(locale, "dati.txt");
        Files.writeString(f.toPath(), "contenuto");
        Utilityftp u = new Utilityftp();
        assertTrue(u.ftpCopyFile(host, "user", "pwd", "copie", f.getPath()));
        assertEquals("contenuto", Files.readString(new File(home, "copie/dati.txt").toPath()));
        // A local file that does not exist makes the copy return false.
        assertFalse(u.ftpCopyFile(host, "user", "pwd", "altra", new File(locale, "manca.txt").getPath()));
    }

    private jFtpFileTransfer pannello(String utente, Form form) {
        jFtpFileTransfer p = new jFtpFileTransfer();
        p.formPerNotifica = form;
        p.ftpServer = host;
        p.ftpUser = utente;
        p.ftpPassword = "pwd";
        // The local path ends with a separator. The remote path is empty, so the files land
        // directly in the server home.
        p.ftpPathLocale = locale.getAbsolutePath() + File.separator;
        p.ftpPathRemoto = "";
        return p;
    }

    /** Read on the event thread, after the progress updates the transfer has queued there. */
    private int barra(jFtpFileTransfer p) throws Exception {
        // The progress bar is the first child of the panel's first child.
        JProgressBar b = (JProgressBar) ((java.awt.Container) p.getComponent(0)).getComponent(0);
        int[] valore = new int[1];
        javax.swing.SwingUtilities.invokeAndWait(() -> valore[0] = b.getValue());
        return valore[0];
    }

    @Test
    public void uploadThenDownload() throws Exception {
        // 300000 bytes from a fixed seed give repeatable content, and the byte-for-byte comparison
        // below would catch any corruption.
        byte[] dati = new byte[300000];
        new Random(1).nextBytes(dati);
        Files.write(new File(locale, "a.bin").toPath(), dati);
        Form form = new Form();

        jFtpFileTransfer p = pannello("user", form);
        p.ftpFileLocale = "a.bin";
        p.ftpFileRemoto = "b.bin";
        p.startUpload();
        assertTrue(form.notifiche.tryAcquire(20, TimeUnit.SECONDS));
        assertTrue(p.ftpError, p.ftpOK);
        assertTrue(p.ftpFatto);
        assertEquals(100, barra(p));
        assertArrayEquals(dati, Files.readAllBytes(new File(home, "b.bin").toPath()));
        // The upload writes only under the remote name.
        assertFalse(new File(home, "a.bin").exists());

        p.ftpFileLocale = "c.bin";
        // The same panel is reused: remote b.bin comes back under the new local name c.bin.
        p.startDownload();
        assertTrue(form.notifiche.tryAcquire(20, TimeUnit.SECONDS));
        assertTrue(p.ftpError, p.ftpOK);
        assertEquals(100, barra(p));
        assertArrayEquals(dati, Files.readAllBytes(new File(locale, "c.bin").toPath()));
        // The two transfers took exactly one permit each, so neither one notified twice.
        assertEquals(0, form.notifiche.availablePermits());
    }

    @Test
    public void abortMidTransfer() throws Exception {
        // 1000000 zero bytes at 16384 bytes per second keep the download running for about a
        // minute.
        Files.write(new File(home, "grande.bin").toPath(), new byte[1000000]);
        Form form = new Form();
        jFtpFileTransfer p = pannello("lento", form);
        p.ftpFileLocale = "grande.bin";
        p.ftpFileRemoto = "grande.bin";
        p.startDownload();
        long fine = System.currentTimeMillis() + 20000;
        // Polls every 10 ms, for up to 20 seconds, until bytes arrive, so the abort lands
        // mid-transfer.
        while (p.ftpByteTrasferiti == 0 && System.currentTimeMillis() < fine)
            Thread.sleep(10);
        assertTrue(p.ftpByteTrasferiti > 0);
        p.abort();
        assertTrue(form.notifiche.tryAcquire(20, TimeUnit.SECONDS));
        assertFalse(p.ftpOK);
        assertTrue(p.ftpFatto);
        assertEquals("Trasferimento interrotto", p.ftpError);
        // The aborted transfer leaves the bar short of 100.
        assertTrue(barra(p) < 100);
        // Waits briefly so a late second notification after the abort would show up as a permit.
        Thread.sleep(200);
        assertEquals(0, form.notifiche.availablePermits());
    }
}
