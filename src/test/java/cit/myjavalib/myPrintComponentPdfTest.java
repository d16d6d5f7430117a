/*
 * Adds three labelled Swing components to myPrintComponentPdf, builds the PDF into a temporary
 * file and reads it back with iText. It checks that there is one page per component and that the
 * second page's label text is extractable.
 */
package cit.myjavalib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import javax.swing.JLabel;

import org.junit.Test;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

public class myPrintComponentPdfTest {

    @Test
    public void onePagePerComponentAdded() throws Exception {
        File pdf = File.createTempFile("componenti", ".pdf");
        pdf.deleteOnExit();
        myPrintComponentPdf stampa = new myPrintComponentPdf();
        stampa.setNomeFile(pdf.getPath());
        for (int i = 1; i <= 3; i++) {
            JLabel label = new JLabel("Pagina " + i);
            // The labels are never laid out, so this explicit size is what gives them an area to
            // paint.
            label.setSize(300, 400);
            stampa.AddComponent(label);
        }
        stampa.BuildFile();

        PdfReader reader = new PdfReader(pdf.getPath());
        assertEquals(3, reader.getNumberOfPages());
        assertTrue(PdfTextExtractor.getTextFromPage(reader, 2).contains("Pagina 2"));
        reader.close();
    }

}
