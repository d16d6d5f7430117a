/*
 * Shows an SVG drawing in a Batik canvas, with a row of toggle buttons that choose what a
 * left-button drag does: zoom, image zoom, pan or rotate. A file or stream is parsed into a DOM
 * document. Leaf text nodes are replaced with values from a map the caller supplies, and the
 * changed document is kept in svgDoc and given to the visible canvas. Loader and tree-builder
 * listeners show progress in a memo panel at the bottom while the canvas loads. A second canvas,
 * not placed in the panel's layout and sized by widthForPrint and heightForPrint, exports the same
 * document as an image or a PNG file, and reset clears both canvases and returns to pan mode.
 */
package cit.myjcomponents.cad;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.apache.batik.anim.dom.SAXSVGDocumentFactory;
import org.apache.batik.dom.util.DOMUtilities;
import org.apache.batik.swing.JSVGCanvas;
import org.apache.batik.swing.gvt.AbstractImageZoomInteractor;
import org.apache.batik.swing.gvt.AbstractPanInteractor;
import org.apache.batik.swing.gvt.AbstractRotateInteractor;
import org.apache.batik.swing.gvt.AbstractZoomInteractor;
import org.apache.batik.swing.gvt.Interactor;
import org.apache.batik.swing.svg.GVTTreeBuilderAdapter;
import org.apache.batik.swing.svg.GVTTreeBuilderEvent;
import org.apache.batik.swing.svg.SVGDocumentLoaderAdapter;
import org.apache.batik.swing.svg.SVGDocumentLoaderEvent;
import org.apache.batik.transcoder.TranscoderInput;
import org.apache.batik.transcoder.TranscoderOutput;
import org.apache.batik.transcoder.image.PNGTranscoder;
import org.apache.batik.util.XMLResourceDescriptor;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.svg.SVGDocument;

public class jSVGViewer extends javax.swing.JPanel {
    /**
     * The print size is read when the print canvas is created and when setDimensionForPrint runs,
     * so changing these fields has no effect on output until setDimensionForPrint is called.
     */
    public int widthForPrint = 2400;
    public int heightForPrint = 1600;

    /**
     * Each interactor below compares currentMode with one of these four values, so for a given
     * mode only one interactor can start a drag.
     */
    private final int modeZoom          = 0;
    private final int modeZoomPiuMeno   = 1;
    private final int modePan           = 2;
    private final int modeRotate        = 3;
    private int currentMode             = modePan;
    /**
     * After a successful load this holds the stream that was parsed; later code only tests whether
     * it is null, and the restore button uses that test to decide whether there is a document to
     * show again.
     */
    private InputStream SVGInputStream  = null;
    /**
     * Maps text-node contents to replacement values; a null map turns text substitution off
     * entirely.
     */
    private HashMap ValueMap            = null;
    /**
     * Text put in front of each value that replaces a text starting with code point 8709; it is
     * empty unless the caller passes one.
     */
    private String PhiMaiuscolo         = "";
    /**
     * Created together with the panel and sized in the constructor, so storePNGForPrint works even
     * if setDimensionForPrint is never called.
     */
    private JSVGCanvas canvasForPrint   = new JSVGCanvas();
    /**
     * Holds the parsed document after substitution; restore and print both reuse it, so the map is
     * applied only once per load.
     */
    private Document svgDoc             = null;
    
    /** Creates new form jSVGViewer */
    public jSVGViewer() {
        // This must run first, because the listeners and the interactor list below use components
        // it creates.
        initComponents();
        canvasForPrint.setSize(widthForPrint, heightForPrint);

        // Aggiunge un ascoltatore di avvenimenti per iniziare l'analisi si un URI.
        canvas.addSVGDocumentLoaderListener(new SVGDocumentLoaderAdapter() {
            // The wait cursor set here is changed back when the tree is built, or when the mouse
            // enters or leaves the canvas.
            public void documentLoadingStarted(SVGDocumentLoaderEvent e) {
                pannelloMemo.setVisible(true);
                lblMemo.setText("Document Loading...");
                setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            }
            public void documentLoadingCompleted(SVGDocumentLoaderEvent e) {
                pannelloMemo.setVisible(true);
                lblMemo.setText("Document Loaded.");
             }
        });

        // Aggiunge un ascoltatore di avvenimenti per portare a termine l'analisi di un URI.
        canvas.addGVTTreeBuilderListener(new GVTTreeBuilderAdapter() {
            public void gvtBuildStarted(GVTTreeBuilderEvent e) {
                pannelloMemo.setVisible(true);
                lblMemo.setText("Build Started...");
            }
            public void gvtBuildCompleted(GVTTreeBuilderEvent e) {
                pannelloMemo.setVisible(false);
                lblMemo.setText("");
                setCursor(Cursor.getPredefinedCursor(canvas.getMousePosition()!=null ? Cursor.HAND_CURSOR : Cursor.DEFAULT_CURSOR));
            }
        });

        // Clearing the canvas's list removes Batik's default interactors, so only the four
        // mode-checking interactors below remain; they are already built because field
        // initializers run before the constructor body.
        List intl = canvas.getInteractors();
        canvas.getInteractors().clear();
        intl.add(zoomInteractor);
        intl.add(imageZoomInteractor);
        intl.add(panInteractor);
        intl.add(rotateInteractor);

        // Hiding the memo panel and calling reset here overrides the generated code, which leaves
        // the rotate button selected, so a new viewer starts in pan mode.
        pannelloMemo.setVisible(false);
        reset();
    }

    /**
     * Creates a new print canvas only when the size has changed. For example, after widthForPrint
     * is set to 1200, the 2400 by 1600 canvas is replaced and the new one is sized 1200 by 1600. A
     * replaced canvas has no document, but storePNGForPrint sets one before it renders.
     */
    public void setDimensionForPrint() {
        if (canvasForPrint == null) {
            canvasForPrint = new JSVGCanvas();
        }
        else {
            if (
                (canvasForPrint.getWidth() != widthForPrint) ||
                (canvasForPrint.getHeight() != heightForPrint)
                )
            {
                canvasForPrint = new JSVGCanvas();
            }
        }
        canvasForPrint.setSize(widthForPrint, heightForPrint);
    }

    /**
     * The value map and the phi prefix are kept, so a later load without a map argument still
     * replaces them with null and empty text.
     */
    public void reset() {
        SVGInputStream=null;
        lblMemo.setText("");
        btnPan.requestFocus(); btnPan.setSelected(true); currentMode=modePan;
        svgDoc = null;
        canvas.setDocument(null);
        if (canvasForPrint != null) { canvasForPrint.setDocument(null); }
    }
    
    public boolean setSVGfile(String fName, HashMap map) {
        return setSVGfile(fName, map, "");
    }    
    
     public boolean setSVGfile(String fName) {
        return setSVGfile(fName, null, "");
    }    
     
    /**
     * The stream is closed by try-with-resources once parsing is done, which is safe because the
     * parsed document no longer needs it. A missing or unreadable file, or a parse error, clears
     * both canvases and returns false.
     */
    public boolean setSVGfile(String fName, HashMap map, String phiMaiuscolo) {
        try {
            File f = new File(fName);
            try (FileInputStream fis = new FileInputStream(f)) {
                return setSVGfile(fis, map, phiMaiuscolo);
            }
        }
        catch(Exception e) {
            canvas.setSVGDocument(null);
            if (canvasForPrint != null) { canvasForPrint.setSVGDocument(null); }
            svgDoc = null;
            SVGInputStream=null;
            return false;
        }
    }

    /**
     * Substitution runs before the document reaches the canvas, so the canvas, restore and
     * printing all see the replaced text. The canvas loads asynchronously, which fires the
     * listeners set up in the constructor. The stream is parsed with a null document URI, so
     * relative references in the SVG have no base to resolve against.
     */
    public boolean setSVGfile(InputStream fis, HashMap map, String phiMaiuscolo) {
        btnPan.setSelected(true); currentMode = modePan;
        try {
            SVGInputStream=fis;
            ValueMap=map;
            PhiMaiuscolo=phiMaiuscolo;
            String parser = XMLResourceDescriptor.getXMLParserClassName();
            SAXSVGDocumentFactory df = new SAXSVGDocumentFactory(parser);
            svgDoc = df.createSVGDocument(null, SVGInputStream);            
            // The field svgDoc is declared as Document, so this call uses the Document overload.
            condizionaText(svgDoc);
            canvas.setDocument(svgDoc);
            return true;
        }
        catch(Exception e) {
            canvas.setDocument(null);
            if (canvasForPrint != null) { canvasForPrint.setDocument(null); }
            svgDoc = null;
            SVGInputStream=null;
            return false;
        }
     }
    
    /**
     * Paints the whole panel, toolbar and memo panel included, at its current size. A panel with
     * zero width or height makes the BufferedImage constructor throw, and that becomes a null
     * result.
     */
    public BufferedImage getImage() {
        try {
            BufferedImage image = new BufferedImage( getWidth(), getHeight(),BufferedImage.TYPE_INT_RGB);
            Graphics g = image.getGraphics();
            paint(g);
            return image;
        }
        catch (Exception e) { 
            return null;
        }
    }

    /**
     * Only storePNGForPrint gives the print canvas a document; before that call, or after reset or
     * a failed load, it paints an empty canvas.
     */
    public BufferedImage getImageForPrint() {
        try {
            Dimension d = canvasForPrint.getSize();
            BufferedImage image = new BufferedImage( d.width, d.height,BufferedImage.TYPE_INT_RGB);
            Graphics g = image.getGraphics();
            canvasForPrint.paint(g);
            return image;
        }
        catch (Exception e) { 
            return null;
        }
    }
    
    /**
     * Captures the same area as getImage, but any failure, such as a zero size or an unwritable
     * path, is ignored and no exception reaches the caller.
     */
    public void storePNG(String nomefile) {
        try {
            BufferedImage image = new BufferedImage( getWidth(), getHeight(),
            BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            paint(g);
            javax.imageio.ImageIO.write(image,"png",new File(nomefile));
        }
        catch (Exception e) { }
    }
    

    /**
     * The document is set on the print canvas, and the output has the print canvas's size, for
     * example 2400 by 1600. The canvas renders on its own thread, so the PNG is rendered here from
     * a copy of the document, on the canvas's background. If no document is loaded, no file is
     * written. A write error is rethrown; other errors are swallowed.
     */
    public void storePNGForPrint(String nomefile) {
        try {
            if (svgDoc == null) return;
            canvasForPrint.setDocument(svgDoc);
            Dimension d = canvasForPrint.getSize();
            PNGTranscoder png = new PNGTranscoder();
            // The width and height hints take Float values, so the int sizes are cast before they
            // are boxed.
            png.addTranscodingHint(PNGTranscoder.KEY_WIDTH, (float) d.width);
            png.addTranscodingHint(PNGTranscoder.KEY_HEIGHT, (float) d.height);
            png.addTranscodingHint(PNGTranscoder.KEY_BACKGROUND_COLOR, canvasForPrint.getBackground());
            try (OutputStream out = new FileOutputStream(nomefile)) {
                png.transcode(new TranscoderInput(DOMUtilities.deepCloneDocument(svgDoc, svgDoc.getImplementation())),
                              new TranscoderOutput(out));
            }
        }
        catch (java.io.IOException e) { throw new RuntimeException(e); }
        catch (Exception e) { }
    }

/**
 * Prints every key and its value to standard output; it is called only from condizionaText, after
 * ValueMap has been checked for null.
 */
public void printMapParametri() {
Collection cv = ValueMap.values();
Set sk = ValueMap.keySet();
Object[] ocv = cv.toArray();
Object[] osk = sk.toArray();

for (int i=0; i<osk.length; i++)
System.out.println("\t\t\t[" +  osk[i] +"]" + "\t[" + ocv[i] + "]");
}

    private void condizionaText(SVGDocument svgDoc) {
        if (ValueMap==null) return;
        NodeList nl = svgDoc.getChildNodes();
        for (int i=0; i<nl.getLength(); i++)
            condizionaText(nl.item(i));
    }

    /**
     * Starts the depth-first walk at each top-level child of the document; attribute values are
     * not child nodes, so they are never substituted.
     */
    private void condizionaText(Document svgDoc) {
        if (ValueMap==null) return;
        NodeList nl = svgDoc.getChildNodes();
        for (int i=0; i<nl.getLength(); i++)
            condizionaText(nl.item(i));
    }

    /**
     * Only leaf text nodes are changed, and only when their whole text matches. With a map entry
     * "QTY" to 12, a text of exactly "QTY" becomes "12", while " QTY" stays as it is. Each call
     * has its own try block, so an exception at one node skips only that node and the walk goes on
     * with its siblings.
     */
    private void condizionaText(Node node) {
        if (ValueMap==null) return;
        try {
            if (node.hasChildNodes())  {
                NodeList nl = node.getChildNodes();
                for (int i=0; i<nl.getLength(); i++)
                    condizionaText(nl.item(i));
            }
            else {
                if (Node.TEXT_NODE == node.getNodeType() ) {
                    String s = node.getNodeValue().toString();
                    Object o = null;
                    // An empty text node makes codePointAt throw; the catch below leaves that node
                    // unchanged. Code point 8709 is a single UTF-16 unit, so substring(1) removes
                    // exactly that character, and a text of that character followed by "D1", with
                    // D1 mapped to 25, becomes PhiMaiuscolo followed by "25".
                    if (s.codePointAt(0) == 8709) { // l'oggetto deve essere anteposto da phi maiusc.
                        o = ValueMap.get(s.substring(1)); // chiave senza il primo carattere
                        if (o != null)  {
                            node.setNodeValue(PhiMaiuscolo + o.toString());
                        } else {
                            // A key that is not found leaves the text unchanged and writes the key
                            // and the whole map to standard output.
                            System.out.println("\t\t[" + s.substring(1) + "]");
                            printMapParametri();
                        }
                    } else {
                        // Any text that starts with this marker is blanked, whether or not the map
                        // contains it.
                        if (s.startsWith("!GENTITLE")) {
                            node.setNodeValue("");
                        }
                        else {
                            o = ValueMap.get(s);
                            if (o != null) node.setNodeValue(o.toString());
                        }
                    }
                }
            }
        }
        catch (Exception e) {} 
    }
    
    
    /**
     * Starts only in zoom mode, on a mouse press that includes the first button; every other event
     * is left to the other interactors.
     */
    protected Interactor zoomInteractor = new AbstractZoomInteractor() {
        public boolean startInteraction(InputEvent ie) {
            if (currentMode != modeZoom) return false;
            int mods = ie.getModifiers();
            boolean ret = (ie.getID() == MouseEvent.MOUSE_PRESSED) &&
                ((InputEvent.BUTTON1_MASK & mods) != 0);
            return ret;
        }
    };

    /**
     * Same test as the zoom interactor, but it is active only in the mode set by btnZoomPiuMeno.
     */
    protected Interactor imageZoomInteractor = new AbstractImageZoomInteractor() {
        public boolean startInteraction(InputEvent ie) {
            if (currentMode != modeZoomPiuMeno) return false;
            int mods = ie.getModifiers();
            boolean ret = (ie.getID() == MouseEvent.MOUSE_PRESSED) &&
                ((InputEvent.BUTTON1_MASK & mods) != 0);
            return ret;
        }
    };

    /**
     * Pan is the mode set by the constructor, reset, each load and restore, so this interactor
     * handles a drag unless the user chooses another mode.
     */
    protected Interactor panInteractor = new AbstractPanInteractor() {
        public boolean startInteraction(InputEvent ie) {
            if (currentMode != modePan) return false;
            int mods = ie.getModifiers();
            boolean ret = (ie.getID() == MouseEvent.MOUSE_PRESSED) &&
                ((InputEvent.BUTTON1_MASK & mods) != 0);
            return ret;
        }
    };

    /**
     * Active only after btnRotate is selected, because reset replaces the rotate selection made by
     * the generated code.
     */
    protected Interactor rotateInteractor = new AbstractRotateInteractor() {
        public boolean startInteraction(InputEvent ie) {
            if (currentMode != modeRotate) return false;
            int mods = ie.getModifiers();
            boolean ret = (ie.getID() == MouseEvent.MOUSE_PRESSED) &&
                ((InputEvent.BUTTON1_MASK & mods) != 0);
            return ret;
        }
    };

    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
  @SuppressWarnings("unchecked")
  // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
  private void initComponents() {

    buttonGroup = new javax.swing.ButtonGroup();
    pannelloBottoni = new javax.swing.JPanel();
    btnZoom = new javax.swing.JToggleButton();
    btnZoomPiuMeno = new javax.swing.JToggleButton();
    btnPan = new javax.swing.JToggleButton();
    btnRotate = new javax.swing.JToggleButton();
    btnRestore = new javax.swing.JToggleButton();
    pannelloCanvas = new javax.swing.JPanel();
    canvas = new org.apache.batik.swing.JSVGCanvas();
    pannelloMemo = new javax.swing.JPanel();
    lblMemo = new javax.swing.JLabel();

    pannelloBottoni.setBorder(javax.swing.BorderFactory.createBevelBorder(0));
    pannelloBottoni.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

    buttonGroup.add(btnZoom);
    btnZoom.setIcon(new javax.swing.ImageIcon(getClass().getResource("/cit/myjcomponents/resources/icons/zoom1.png"))); // NOI18N
    btnZoom.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        btnZoomActionPerformed(evt);
      }
    });
    pannelloBottoni.add(btnZoom, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 4, 30, 30));

    buttonGroup.add(btnZoomPiuMeno);
    btnZoomPiuMeno.setIcon(new javax.swing.ImageIcon(getClass().getResource("/cit/myjcomponents/resources/icons/zoom3.png"))); // NOI18N
    btnZoomPiuMeno.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        btnZoomPiuMenoActionPerformed(evt);
      }
    });
    pannelloBottoni.add(btnZoomPiuMeno, new org.netbeans.lib.awtextra.AbsoluteConstraints(50, 4, 30, 30));

    buttonGroup.add(btnPan);
    btnPan.setIcon(new javax.swing.ImageIcon(getClass().getResource("/cit/myjcomponents/resources/icons/zoom4.png"))); // NOI18N
    btnPan.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        btnPanActionPerformed(evt);
      }
    });
    pannelloBottoni.add(btnPan, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 4, 30, 30));

    buttonGroup.add(btnRotate);
    btnRotate.setIcon(new javax.swing.ImageIcon(getClass().getResource("/cit/myjcomponents/resources/icons/zoom5.png"))); // NOI18N
    // The constructor's call to reset then selects btnPan, so this selection never decides the
    // starting mode.
    btnRotate.setSelected(true);
    btnRotate.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        btnRotateActionPerformed(evt);
      }
    });
    pannelloBottoni.add(btnRotate, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 4, 30, 30));

    // Being in the same group, pressing restore deselects the mode button that was selected, until
    // its handler selects btnPan again.
    buttonGroup.add(btnRestore);
    btnRestore.setIcon(new javax.swing.ImageIcon(getClass().getResource("/cit/myjcomponents/resources/icons/expand_all.gif"))); // NOI18N
    btnRestore.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        btnRestoreActionPerformed(evt);
      }
    });
    pannelloBottoni.add(btnRestore, new org.netbeans.lib.awtextra.AbsoluteConstraints(170, 4, 30, 30));

    pannelloCanvas.setBorder(javax.swing.BorderFactory.createBevelBorder(0));
    pannelloCanvas.setLayout(new javax.swing.BoxLayout(pannelloCanvas, javax.swing.BoxLayout.LINE_AXIS));

    // These handlers set the panel's cursor and replace the wait cursor that the loader listener
    // shows.
    canvas.addMouseListener(new java.awt.event.MouseAdapter() {
      public void mouseEntered(java.awt.event.MouseEvent evt) {
        canvasMouseEntered(evt);
      }
      public void mouseExited(java.awt.event.MouseEvent evt) {
        canvasMouseExited(evt);
      }
    });

    javax.swing.GroupLayout canvasLayout = new javax.swing.GroupLayout(canvas);
    canvas.setLayout(canvasLayout);
    canvasLayout.setHorizontalGroup(
      canvasLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGap(0, 599, Short.MAX_VALUE)
    );
    canvasLayout.setVerticalGroup(
      canvasLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGap(0, 327, Short.MAX_VALUE)
    );

    pannelloCanvas.add(canvas);

    pannelloMemo.setBorder(javax.swing.BorderFactory.createBevelBorder(0));

    lblMemo.setText("???");

    javax.swing.GroupLayout pannelloMemoLayout = new javax.swing.GroupLayout(pannelloMemo);
    pannelloMemo.setLayout(pannelloMemoLayout);
    pannelloMemoLayout.setHorizontalGroup(
      pannelloMemoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(pannelloMemoLayout.createSequentialGroup()
        .addGap(18, 18, 18)
        .addComponent(lblMemo, javax.swing.GroupLayout.DEFAULT_SIZE, 571, Short.MAX_VALUE)
        .addGap(10, 10, 10))
    );
    pannelloMemoLayout.setVerticalGroup(
      pannelloMemoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(pannelloMemoLayout.createSequentialGroup()
        .addGap(5, 5, 5)
        .addComponent(lblMemo))
    );

    javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
    this.setLayout(layout);
    layout.setHorizontalGroup(
      layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addComponent(pannelloMemo, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
      .addComponent(pannelloBottoni, javax.swing.GroupLayout.DEFAULT_SIZE, 603, Short.MAX_VALUE)
      .addComponent(pannelloCanvas, javax.swing.GroupLayout.DEFAULT_SIZE, 603, Short.MAX_VALUE)
    );
    // The memo panel sits under the canvas at its preferred height and is shown only while a
    // document loads.
    layout.setVerticalGroup(
      layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(layout.createSequentialGroup()
        .addComponent(pannelloBottoni, javax.swing.GroupLayout.PREFERRED_SIZE, 38, javax.swing.GroupLayout.PREFERRED_SIZE)
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(pannelloCanvas, javax.swing.GroupLayout.DEFAULT_SIZE, 331, Short.MAX_VALUE)
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(pannelloMemo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
    );
  }// </editor-fold>//GEN-END:initComponents

  private void canvasMouseExited(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_canvasMouseExited
      setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
  }//GEN-LAST:event_canvasMouseExited

  private void canvasMouseEntered(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_canvasMouseEntered
      setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
  }//GEN-LAST:event_canvasMouseEntered

  /**
   * Each mode handler checks isSelected, so currentMode changes only when its button ends up
   * selected.
   */
  private void btnZoomPiuMenoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnZoomPiuMenoActionPerformed
      if (btnZoomPiuMeno.isSelected()) currentMode = modeZoomPiuMeno;
  }//GEN-LAST:event_btnZoomPiuMenoActionPerformed

  private void btnPanActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnPanActionPerformed
      if (btnPan.isSelected()) currentMode = modePan;
  }//GEN-LAST:event_btnPanActionPerformed

  private void btnRotateActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnRotateActionPerformed
      if (btnRotate.isSelected()) currentMode = modeRotate;
  }//GEN-LAST:event_btnRotateActionPerformed

  /**
   * Shows svgDoc again only if a load succeeded since the last reset. The document already has its
   * text replaced, so the substitution is not run again, and the viewer then goes back to pan
   * mode.
   */
  private void btnRestoreActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnRestoreActionPerformed
      if (btnRestore.isSelected()) {
        if (SVGInputStream != null) canvas.setDocument(svgDoc);
        btnPan.setSelected(true); btnPan.requestFocus();
        currentMode=modePan;
        }
  }//GEN-LAST:event_btnRestoreActionPerformed

  private void btnZoomActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnZoomActionPerformed
      if (btnZoom.isSelected()) currentMode = modeZoom;
  }//GEN-LAST:event_btnZoomActionPerformed

  // Variables declaration - do not modify//GEN-BEGIN:variables
  private javax.swing.JToggleButton btnPan;
  private javax.swing.JToggleButton btnRestore;
  private javax.swing.JToggleButton btnRotate;
  private javax.swing.JToggleButton btnZoom;
  private javax.swing.JToggleButton btnZoomPiuMeno;
  private javax.swing.ButtonGroup buttonGroup;
  /**
   * The displayed canvas, whose interactor list the constructor replaces with the four
   * mode-checking interactors.
   */
  private org.apache.batik.swing.JSVGCanvas canvas;
  private javax.swing.JLabel lblMemo;
  private javax.swing.JPanel pannelloBottoni;
  private javax.swing.JPanel pannelloCanvas;
  private javax.swing.JPanel pannelloMemo;
  // End of variables declaration//GEN-END:variables

}
