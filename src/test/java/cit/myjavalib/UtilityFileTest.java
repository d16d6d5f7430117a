/*
 * Runs the library's file utilities against real files in a JUnit temporary folder, which the rule
 * creates before each test and deletes after it. Encryption is round-tripped with a password and
 * its padded length checked, and a failed decryption must leave the encrypted bytes as they were.
 * Keys are read from an ini-style file, including malformed and absent ones. Log lines written
 * between start and end are checked for their exact layout.
 */
package cit.myjavalib;

import static org.junit.Assert.*;

import java.awt.Color;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** UtilityEncryptDecrypt, UtilityInitFile and UtilityLog: the file jobs of the library. */
public class UtilityFileTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void encryptThenDecryptGivesBackTheFile() throws Exception {
        byte[] testo = "Vector di prova: MAC, giorno, mese, anno".getBytes(StandardCharsets.UTF_8);
        File in = tmp.newFile("in.dat"), cifrato = new File(tmp.getRoot(), "c.dat"), out = new File(tmp.getRoot(), "out.dat");
        Files.write(in.toPath(), testo);
        UtilityEncryptDecrypt ed = new UtilityEncryptDecrypt();
        ed.EncryptFile(in.getPath(), cifrato.getPath(), "segreto");
        byte[] c = Files.readAllBytes(cifrato.toPath());
        // DES pads to whole 8-byte blocks
        assertEquals((testo.length / 8 + 1) * 8, c.length);
        // ISO-8859-1 maps each byte to one char, so a plaintext word can be searched for in
        // arbitrary ciphertext bytes.
        assertFalse(new String(c, StandardCharsets.ISO_8859_1).contains("MAC"));
        ed.DecryptFile(cifrato.getPath(), out.getPath(), "segreto");
        assertArrayEquals(testo, Files.readAllBytes(out.toPath()));
    }

    @Test
    public void decryptInPlaceWithWrongPasswordKeepsTheFile() throws Exception {
        File in = tmp.newFile("in.dat"), cifrato = new File(tmp.getRoot(), "c.dat");
        Files.write(in.toPath(), "Vector di prova: MAC, giorno, mese, anno".getBytes(StandardCharsets.UTF_8));
        UtilityEncryptDecrypt ed = new UtilityEncryptDecrypt();
        ed.EncryptFile(in.getPath(), cifrato.getPath(), "segreto");
        byte[] c = Files.readAllBytes(cifrato.toPath());
        try {
            // With a null output path the encrypted file is the only file given to the call, so
            // the check after the catch compares it with the bytes read beforehand.
            ed.DecryptFile(cifrato.getPath(), null, "sbagliata");
            fail();
        } catch (UtilityEncryptDecrypt.EncryptDecryptException e) {
        }
        assertArrayEquals(c, Files.readAllBytes(cifrato.toPath()));
    }

    @Test
    public void initFileReadsEachKeyInAnyOrder() throws Exception {
        File f = tmp.newFile("conf.ini");
        Files.write(f.toPath(), Arrays.asList("Variabile=20", "Variabile1=hjrhj", "Variabile_2=hjrhj_hjr",
                "Doppio=a=b", "Colore=10 20 30"));
        UtilityInitFile ini = new UtilityInitFile(f.getPath());
        // The stored "hjrhj_hjr" comes back with a space, and keys are asked for in a different
        // order from the file's.
        assertEquals("hjrhj hjr", ini.getStringKey("Variabile_2", "?"));
        assertEquals("hjrhj", ini.getStringKey("Variabile1", "?"));
        assertEquals(20, ini.getIntKey("Variabile", 0));
        assertEquals(new Color(10, 20, 30), ini.getColorKey("Colore", Color.BLACK));
        // A line with a second equals sign yields the default, as does the absent key below.
        assertEquals("def", ini.getStringKey("Doppio", "def"));
        assertEquals(7, ini.getIntKey("Manca", 7));
    }

    @Test
    public void logWritesNumberedLinesOnlyAfterStart() throws Exception {
        File f = new File(tmp.getRoot(), "app.log");
        UtilityLog log = new UtilityLog();
        // Before startLog there is no log file, so this trace must not create one.
        log.trace(getClass(), "prima dello start");
        assertFalse(f.exists());
        log.startLog(getClass(), f.getPath());
        // Only the first three message parts are written, joined by spaces.
        log.trace(getClass(), "Aggiungi", "record", "Count:157", "oltre il terzo");
        log.error(getClass(), new Exception().getStackTrace(), "boom");
        log.endLog(getClass());
        List<String> righe = Files.readAllLines(f.toPath());
        // Lines are numbered from 0, with tab-separated fields: counter, timestamp, the class's
        // toString and the message.
        assertEquals(4, righe.size());
        String data = "\\d{4}/\\d{2}/\\d{2} \\d{2}:\\d{2}:\\d{2}";
        String classe = "class cit.myjavalib.UtilityFileTest";
        assertTrue(righe.get(0), righe.get(0).matches("0\t" + data + "\t" + classe + "\tS T A R T "));
        assertTrue(righe.get(1), righe.get(1).matches("1\t" + data + "\t" + classe + "\tAggiungi record Count:157"));
        assertTrue(righe.get(2), righe.get(2).matches("2\t" + data + "\t" + classe
                + "\tERROR cit\\.myjavalib\\.UtilityFileTest\\.logWritesNumberedLinesOnlyAfterStart\\(UtilityFileTest\\.java:\\d+\\) msg: boom "));
        assertTrue(righe.get(3), righe.get(3).startsWith("3\t") && righe.get(3).endsWith("\tE N D "));
    }
}
