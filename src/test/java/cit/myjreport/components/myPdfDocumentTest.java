/*
 * Loads a two-page report template from an XML string into myPdfDocument, fills its named cells
 * with text and images, writes the PDF to memory and inspects it with iText. It checks page count,
 * page size and the images on each page. Each page is expected to carry one raster of its lines
 * and cells, so text is checked by counting dark pixels inside the text cell of that raster. Each
 * filled image cell adds a further image.
 */
package cit.myjreport.components;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.ImageRenderInfo;
import com.itextpdf.text.pdf.parser.PdfReaderContentParser;
import com.itextpdf.text.pdf.parser.RenderListener;
import com.itextpdf.text.pdf.parser.TextRenderInfo;

/**
 * The cells are drawn into one raster per page, so a filled text shows as ink in its cell of that
 * raster; an image cell is a second image on the page.
 */
public class myPdfDocumentTest {

    /**
     * Format for one line element: start x, start y and length, in points.
     */
    private static final String LINE = "<line start.x=\"%d\" start.y=\"%d\" length=\"%d\" borderType=\"0\" invisible=\"false\" lineType=\"0\" lineWidth=\"1\" color=\"0,0,0\"/>";
    /**
     * Format for one cell: x, y, width, height, name and type, with font, alignment, empty margins
     * and colours fixed.
     */
    private static final String CELL = "<cell bound.x=\"%d\" bound.y=\"%d\" bound.width=\"%d\" bound.height=\"%d\" id=\"\" name=\"%s\" value=\"\" type=\"%d\""
            + " font.name=\"Dialog\" font.style=\"0\" font.size=\"12\" halignment=\"0\" valignment=\"1\""
            + " margin.top=\"\" margin.left=\"\" margin.bottom=\"\" margin.right=\"\" forecolor=\"0,0,0\" backcolor=\"255,255,255\"/>";

    /**
     * A portrait 595 × 842 page with two vertical and three horizontal lines, a type-1 cell named
     * cinghia that the tests fill with text and a type-7 cell named logo filled with an image;
     * then a second page holding one line and no cells.
     */
    private static String template() {
        return "<report><paper orientation=\"1\" width=\"595\" height=\"842\" imageableX=\"36\" imageableY=\"36\" imageableWidth=\"523\" imageableHeight=\"770\"/><pages>"
                + "<page><vLines>" + String.format(LINE, 50, 50, 150) + String.format(LINE, 300, 50, 150) + "</vLines>"
                + "<hLines>" + String.format(LINE, 50, 50, 250) + String.format(LINE, 50, 90, 250) + String.format(LINE, 50, 200, 250) + "</hLines>"
                + "<cells>" + String.format(CELL, 51, 51, 249, 39, "cinghia", 1) + String.format(CELL, 51, 91, 120, 90, "logo", 7) + "</cells></page>"
                + "<page><vLines/><hLines>" + String.format(LINE, 50, 400, 300) + "</hLines><cells/></page>"
                + "</pages></report>";
    }

    /**
     * A new document is parsed from fresh bytes on each call, so tests never share filled state.
     */
    private static myPdfDocument load() {
        myPdfDocument doc = new myPdfDocument();
        doc.setReport(new ByteArrayInputStream(template().getBytes(StandardCharsets.UTF_8)));
        return doc;
    }

    /**
     * The image is all black, since a new TYPE_INT_RGB raster starts at zero.
     */
    private static InputStream png(int w, int h) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "png", out);
        return new ByteArrayInputStream(out.toByteArray());
    }

    private static PdfReader write(myPdfDocument doc) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        doc.pdfWrite(out);
        return new PdfReader(out.toByteArray());
    }

    /**
     * Collects the page's images in the order the content draws them and ignores text events; the
     * checked exception is wrapped because the listener methods cannot throw it.
     */
    private static List<BufferedImage> images(PdfReader reader, int page) throws Exception {
        final List<BufferedImage> images = new ArrayList<>();
        new PdfReaderContentParser(reader).processContent(page, new RenderListener() {
            public void renderImage(ImageRenderInfo info) {
                try {
                    images.add(info.getImage().getBufferedImage());
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
            public void beginTextBlock() { }
            public void renderText(TextRenderInfo info) { }
            public void endTextBlock() { }
        });
        return images;
    }

    /** Dark pixels of the page raster (drawn at 3 times the point size) inside the text cell. */
    private static int inkInTextCell(BufferedImage raster) {
        int ink = 0;
        // The scan stays two points inside the lines at x 50 and 300 and y 50 and 90, so only the
        // cell's text counts: raster pixels x 156 to 893 and y 156 to 263.
        for (int x = 52 * 3; x < 298 * 3; x++) {
            for (int y = 52 * 3; y < 88 * 3; y++) {
                // A pixel is dark when its blue channel is below 128.
                if ((raster.getRGB(x, y) & 0xff) < 128) {
                    ink++;
                }
            }
        }
        return ink;
    }

    @Test
    public void filledTemplateGivesOnePdfPagePerReportPage() throws Exception {
        myPdfDocument doc = load();
        doc.fillStringhe(new ArrayList<>(Arrays.asList("cinghia")), new ArrayList<>(Arrays.asList("SPA 1250")));
        doc.fillImmagini(new ArrayList<>(Arrays.asList("logo")), new ArrayList<>(Arrays.asList(png(40, 30))));

        PdfReader reader = write(doc);
        assertEquals(2, reader.getNumberOfPages());
        List<BufferedImage> page1 = images(reader, 1);
        // The page raster comes first and the logo second, kept at its own 40 × 30 pixels rather
        // than the 120 × 90 cell size.
        assertEquals(2, page1.size());
        assertTrue(inkInTextCell(page1.get(0)) > 50);
        assertEquals(40, page1.get(1).getWidth());
        assertEquals(30, page1.get(1).getHeight());
        // The second page has no cells, so it holds only its raster.
        assertEquals(1, images(reader, 2).size());
    }

    @Test
    public void unknownCellNamesLeaveTheDocumentAsItWas() throws Exception {
        BufferedImage before = images(write(load()), 1).get(0);
        assertEquals(0, inkInTextCell(before));

        myPdfDocument doc = load();
        doc.fillStringhe(new ArrayList<>(Arrays.asList("nessuna")), new ArrayList<>(Arrays.asList("SPA 1250")));
        doc.fillImmagini(new ArrayList<>(Arrays.asList("nessuna")), new ArrayList<>(Arrays.asList(png(40, 30))));
        List<BufferedImage> after = images(write(doc), 1);
        // Names that match no cell add no image and leave the raster identical to the unfilled
        // one.
        assertEquals(1, after.size());
        assertArrayEquals(before.getRGB(0, 0, before.getWidth(), before.getHeight(), null, 0, before.getWidth()),
                after.get(0).getRGB(0, 0, before.getWidth(), before.getHeight(), null, 0, before.getWidth()));
    }

    @Test
    public void landscapeReportGivesLandscapePages() throws Exception {
        myPdfDocument doc = new myPdfDocument();
        // Orientation 0 with width and height swapped gives pages 842 points wide and 595 high.
        String landscape = template().replace("orientation=\"1\" width=\"595\" height=\"842\"", "orientation=\"0\" width=\"842\" height=\"595\"");
        doc.setReport(new ByteArrayInputStream(landscape.getBytes(StandardCharsets.UTF_8)));
        PdfReader reader = write(doc);
        assertEquals(842f, reader.getPageSize(1).getWidth(), 1f);
        assertEquals(595f, reader.getPageSize(1).getHeight(), 1f);
    }

    @Test
    public void numericCellValueIsShownAsText() throws Exception {
        myCell cell = new myCell(0, 0, 200, 40);
        cell.setType(myCell.TYPE_LABEL);
        cell.setValue(1250);
        BufferedImage raster = new BufferedImage(200, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g2 = raster.createGraphics();
        assertTrue(cell.getContentHeight(g2) > 0);
        cell.drawContent(g2);
        g2.dispose();
        // An int value is expected to read back as the string 1250.
        assertEquals("1250", cell.getStrValue());
    }

}
