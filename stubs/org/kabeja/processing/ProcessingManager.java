// Stand-in for Kabeja's org.kabeja.processing.ProcessingManager (Kabeja is on no registry here),
// written from the callers in cit.myjcomponents: writes a DXFDocument through a named pipeline of
// the processing config as svg, png, jpeg (Batik transcoders) or pdf (iText).
package org.kabeja.processing;

import java.awt.Color;
import java.awt.Graphics2D;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.HashMap;
import java.util.Map;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.batik.bridge.BridgeContext;
import org.apache.batik.bridge.GVTBuilder;
import org.apache.batik.bridge.UserAgentAdapter;
import org.apache.batik.transcoder.TranscoderInput;
import org.apache.batik.transcoder.TranscoderOutput;
import org.apache.batik.transcoder.image.ImageTranscoder;
import org.apache.batik.transcoder.image.JPEGTranscoder;
import org.apache.batik.transcoder.image.PNGTranscoder;
import org.kabeja.dxf.DXFDocument;
import org.kabeja.svg.tools.DXFSAXDocumentFactory;
import org.w3c.dom.svg.SVGDocument;

import com.itextpdf.text.Document;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfWriter;

public class ProcessingManager {

    /** Pipeline name -> output format (svg, png, jpeg, pdf). */
    private final Map<String, String> pipelines = new HashMap<>();

    public void addPipeline(String name, String format) {
        pipelines.put(name, format);
    }

    /** The stream is flushed, not closed. An unknown pipeline or format throws. */
    public void process(DXFDocument doc, Map context, String pipeline, OutputStream out) throws Exception {
        String format = pipelines.get(pipeline);
        if (format == null) throw new IllegalArgumentException("No pipeline '" + pipeline + "' in the processing config");
        SVGDocument svg = new DXFSAXDocumentFactory().createDocument(doc, context);
        if (format.equals("svg")) {
            Transformer t = TransformerFactory.newInstance().newTransformer();
            t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
            t.transform(new DOMSource(svg), new StreamResult(new OutputStreamWriter(out, "UTF-8")));
        } else if (format.equals("png") || format.equals("jpeg")) {
            ImageTranscoder t = format.equals("png") ? new PNGTranscoder() : new JPEGTranscoder();
            if (t instanceof JPEGTranscoder) t.addTranscodingHint(JPEGTranscoder.KEY_QUALITY, 0.9f);
            t.addTranscodingHint(ImageTranscoder.KEY_BACKGROUND_COLOR, Color.white);
            t.transcode(new TranscoderInput(svg), new TranscoderOutput(out));
        } else if (format.equals("pdf")) {
            // one page the size of the drawing, one drawing unit to the point
            float w = Float.parseFloat(svg.getDocumentElement().getAttribute("width"));
            float h = Float.parseFloat(svg.getDocumentElement().getAttribute("height"));
            Document pdf = new Document(new Rectangle(w, h), 0, 0, 0, 0);
            PdfWriter writer = PdfWriter.getInstance(pdf, out);
            writer.setCloseStream(false);
            pdf.open();
            Graphics2D g2 = writer.getDirectContent().createGraphics(w, h);
            new GVTBuilder().build(new BridgeContext(new UserAgentAdapter()), svg).paint(g2);
            g2.dispose();
            pdf.close();
        } else {
            throw new IllegalArgumentException("Unknown output format '" + format + "'");
        }
        out.flush();
    }
}
