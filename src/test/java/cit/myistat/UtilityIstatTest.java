/*
 * Checks the ISTAT look-ups in two ways. First it uses the classes as the tests load them: a
 * postcode resolves to its municipality, province and region, and an unknown postcode resolves to
 * an empty code. Then it uses a class loader that can see UtilityIstat only inside a freshly built
 * jar, so the same look-up must also work when the class and the files next to it are read from a
 * jar.
 */
package cit.myistat;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class UtilityIstatTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The bundled database: a municipality by postcode, then its province and region. */
    @Test
    public void comuneDaCap() {
        UtilityIstat istat = new UtilityIstat();
        assertEquals("", istat.errore);
        IstatTabellaComuni comune = istat.getComuneFromDenominazioneCAP(null, "24122");
        assertEquals("Bergamo", comune.denominazione);
        assertEquals("016024", comune.codice_istat);
        assertEquals("Bergamo", istat.getProvinciafromISTAT(comune.id_regione, comune.id_provincia));
        assertEquals("Lombardia", istat.getRegionefromId(comune.id_regione));
        assertEquals("058091", istat.getCodiceISTATfromCAP("00135"));
        // An unknown postcode gives an empty string, not null.
        assertEquals("", istat.getCodiceISTATfromCAP("99999"));
        istat.stop();
    }

    /** The same look-up with the classes and the database inside a jar, as the program ships. */
    @Test
    public void dalJar() throws Exception {
        // The location the compiled UtilityIstat came from. The walk below treats it as a
        // directory that holds a cit package tree.
        Path classi = new File(UtilityIstat.class.getProtectionDomain().getCodeSource().getLocation().toURI()).toPath();
        File jar = tmp.newFile("prova.jar");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(jar)); Stream<Path> files = Files.walk(classi.resolve("cit"))) {
            for (Path p : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                // Entry names are made relative to that root and use forward slashes, so a path
                // such as cit\myistat\X.class becomes cit/myistat/X.class.
                zip.putNextEntry(new ZipEntry(classi.relativize(p).toString().replace('\\', '/')));
                Files.copy(p, zip);
            }
        }
        List<URL> urls = new ArrayList<>();
        urls.add(jar.toURI().toURL());
        for (String voce : System.getProperty("java.class.path").split(File.pathSeparator)) {
            // The compiled-classes root is left out, so the jar is the only place UtilityIstat can
            // be found. The other class-path entries still supply the libraries.
            if (!new File(voce).toPath().equals(classi)) {
                urls.add(new File(voce).toURI().toURL());
            }
        }
        // With the platform loader as parent, the application loader, which already holds
        // UtilityIstat, is outside the delegation chain.
        try (URLClassLoader loader = new URLClassLoader(urls.toArray(new URL[0]), ClassLoader.getPlatformClassLoader())) {
            Class<?> c = loader.loadClass(UtilityIstat.class.getName());
            // Confirms the class really came from the jar. Reflection is needed because this Class
            // differs from the UtilityIstat the test was compiled against.
            assertEquals("jar", c.getResource("UtilityIstat.class").getProtocol());
            Object istat = c.getConstructor().newInstance();
            assertEquals("015146", c.getMethod("getCodiceISTATfromCAP", String.class).invoke(istat, "20125"));
            assertEquals("Lombardia", c.getMethod("getRegionefromId", int.class).invoke(istat, 3));
        }
    }
}
