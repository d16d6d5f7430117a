/*
 * Checks image resizing on solid red pictures written to and read from a temporary folder. It also
 * checks the MAC address string against one built here from the machine's own interfaces. In the
 * resize cases tested, the 300 limit is applied to the longer side whichever argument holds it,
 * the other side follows the aspect ratio, and a picture already within the limit keeps its size.
 */
package cit.myjavalib;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.net.NetworkInterface;
import java.util.Arrays;
import java.util.Collections;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** UtilityImage (resizing keeping proportions) and UtilityNet (MAC address strings). */
public class UtilityImageNetTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Every pixel is red, so any pixel of a resized copy can be compared with Color.RED.
     */
    private static BufferedImage rossa(int w, int h) {
        BufferedImage im = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = im.createGraphics();
        g.setColor(Color.RED);
        g.fillRect(0, 0, w, h);
        g.dispose();
        return im;
    }

    @Test
    public void resizeFitsTheLongerSideAndNeverEnlarges() throws Exception {
        File in = new File(tmp.getRoot(), "in.png"), out = new File(tmp.getRoot(), "out.png");
        ImageIO.write(rossa(800, 600), "png", in);
        UtilityImage ui = new UtilityImage();
        // 800x600 fitted to 300 on its longer side gives 300 wide and 600*300/800 = 225 high, and
        // its centre pixel is still red.
        ui.resizeImage(in.getPath(), out.getPath(), -1, 300);
        BufferedImage r = ImageIO.read(out);
        assertEquals(300, r.getWidth());
        assertEquals(225, r.getHeight());
        assertEquals(Color.RED.getRGB(), r.getRGB(150, 112));
        BufferedImage alta = ui.resizeBufferedImage(rossa(600, 800), 300, -1);
        assertEquals(225, alta.getWidth());
        assertEquals(300, alta.getHeight());
        // 100x50 is already under 300, so it is not enlarged.
        BufferedImage piccola = ui.resizeBufferedImage(rossa(100, 50), -1, 300);
        assertEquals(100, piccola.getWidth());
        assertEquals(50, piccola.getHeight());
        assertEquals(40, ui.resizeImage(rossa(100, 50), 70, 40).getHeight(null));
    }

    @Test
    public void resizeToJpgWritesTheFile() throws Exception {
        File in = new File(tmp.getRoot(), "in.png"), out = new File(tmp.getRoot(), "out.jpg");
        ImageIO.write(rossa(800, 600), "png", in);
        // The output name ends in .jpg while the input is a PNG, and the file read back must have
        // the same 300x225 size.
        new UtilityImage().resizeImage(in.getPath(), out.getPath(), -1, 300);
        assertTrue(out.isFile());
        BufferedImage r = ImageIO.read(out);
        assertEquals(300, r.getWidth());
        assertEquals(225, r.getHeight());
    }

    @Test
    public void macStringsOfThisMachine() throws Exception {
        String attesa = "";
        int n = 0;
        // Arrays.toString of the first two hardware addresses, in enumeration order and
        // concatenated with nothing between them, is the text getValidMacAddress(2) is expected to
        // return.
        for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces()))
            if (ni.getHardwareAddress() != null && n < 2) {
                attesa += Arrays.toString(ni.getHardwareAddress());
                n++;
            }
        UtilityNet un = new UtilityNet();
        String mac = un.getValidMacAddress(2);
        // With no hardware address the expected text is "[null]", which must then not count as
        // valid.
        assertEquals(n == 0 ? "[null]" : attesa, mac);
        assertEquals(n > 0, un.isValidMacAddress(mac));
        assertFalse(un.isValidMacAddress("[1, 2, 3, 4, 5, 6]"));
    }
}
