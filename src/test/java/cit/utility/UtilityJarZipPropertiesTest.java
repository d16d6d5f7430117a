/*
 * Exercises UtilityJarZip and UtilityProperties against a temporary folder and a properties
 * resource on the test classpath. A folder with a nested file is zipped, its entry names are read
 * back with ZipFile, and it is then unzipped and compared by content. Resource extraction, typed
 * property reads and the locating of a class's jar are checked the same way, each with its result
 * for missing input.
 */
package cit.utility;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Font;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipFile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** UtilityJarZip (zip, unzip, resource extraction) and UtilityProperties (the resource it reads). */
public class UtilityJarZipPropertiesTest {

    private static final String RISORSA = "/cit/utility/resources/UtilityJarZipPropertiesTest.properties";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void zipAndUnzipAFolder() throws Exception {
        File src = tmp.newFolder("src");
        new File(src, "sub").mkdir();
        Files.write(new File(src, "a.txt").toPath(), "uno".getBytes());
        Files.write(new File(src, "sub/b.txt").toPath(), "due".getBytes());
        // The two folders above the zip target are never created here, so zipFile has to create
        // them.
        String zip = tmp.getRoot().getPath() + "/nuova/cartella/x.zip";
        UtilityJarZip jz = new UtilityJarZip();
        assertTrue(jz.zipFile(src.getPath(), zip));
        List<String> nomi = new ArrayList<>();
        try (ZipFile z = new ZipFile(zip)) {
            z.stream().forEach(e -> nomi.add(e.getName()));
        }
        Collections.sort(nomi);
        // The names are sorted first so the assertion does not depend on entry order, and the
        // subfolder appears as its own "sub/" entry.
        assertEquals("[a.txt, sub/, sub/b.txt]", nomi.toString());
        File out = new File(tmp.getRoot(), "out");
        assertTrue(jz.unzipFile(zip, out.getPath()));
        assertEquals("uno", new String(Files.readAllBytes(new File(out, "a.txt").toPath())));
        assertEquals("due", new String(Files.readAllBytes(new File(out, "sub/b.txt").toPath())));
        // A missing archive gives false rather than an exception.
        assertFalse(jz.unzipFile(tmp.getRoot() + "/manca.zip", out.getPath()));
    }

    @Test
    public void extractAResource() throws Exception {
        UtilityJarZip jz = new UtilityJarZip();
        String out = new File(tmp.getRoot(), "p.properties").getPath();
        // On success the output path is returned, and a missing resource gives an empty string.
        assertEquals(out, jz.estraiFilefromResources(RISORSA, out));
        assertTrue(new String(Files.readAllBytes(new File(out).toPath())).startsWith("Numero=42\n"));
        assertEquals("", jz.estraiFilefromResources("/cit/utility/resources/manca.txt", out + "2"));
    }

    @Test
    public void propertiesOfTheClassResource() {
        UtilityProperties p = new UtilityProperties(getClass());
        assertEquals(42, p.getInteger("Numero"));
        assertEquals("ciao", p.getString("Testo"));
        assertNull(p.getString("Manca"));
        // The Carattere and Colore values must be parsed into a bold 14-point Dialog font and the
        // colour 255, 128, 0.
        assertEquals(new Font("Dialog", Font.BOLD, 14), p.getFont("Carattere"));
        assertEquals(new Color(255, 128, 0), p.getColor("Colore"));
    }

    @Test
    public void jarDiUnaClasseEFontMancante() {
        UtilityJarZip jz = new UtilityJarZip();
        // Test.class is loaded from the JUnit jar on the test classpath, so both jar checks see a
        // class that comes from a jar.
        assertTrue(jz.isRunningfromNB6JAR(Test.class));
        assertTrue(jz.getRunningJarName(Test.class).matches("junit-.*\\.jar"));
        assertNull(new UtilityProperties(getClass()).getFont("Manca"));
    }
}
