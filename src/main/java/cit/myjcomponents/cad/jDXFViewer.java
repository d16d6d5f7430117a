/*
 * Turns a DXF drawing into an SVG DOM with Kabeja, rewrites placeholder texts from a value map,
 * and shows the result on a Batik canvas. The user zooms, pans or rotates the drawing through a
 * group of toggle buttons. setDXFfile is the entry point: it stores the stream, map and prefix,
 * builds svgDoc and hands it to the visible canvas, whose loader and builder listeners report
 * progress in the memo bar. The buttons only set currentMode, and each of the four interactors
 * acts only in its own mode. A second canvas, never added to the panel, receives svgDoc in
 * storePNGForPrint, and reset clears both canvases.
 */
package cit.myjcomponents.cad;

import java.util.Collection;
import java.util.Set;

public class jDXFViewer extends javax.swing.JPanel {
    
    /**
     * Size of canvasForPrint in pixels, 2400 by 1600 by default; apart from the constructor's
     * initial setSize, it takes effect only when setDimensionForPrint runs.
     */
    public  int                     widthForPrint       = 1200 * 2;
    public  int                     heightForPrint      = 800 * 2;
    
    /**
     * Interaction modes; currentMode holds exactly one of them, and each interactor below starts
     * only when it matches its own.
     */
    private final int   modeZoom            = 0;
    private final int   modeZoomPiuMeno     = 1;
    private final int   modePan             = 2;
    private final int   modeRotate          = 3;
    
    private int     currentMode             = modePan;
    /**
     * Kept only as a loaded marker: btnRestore reloads the drawing only when this is non-null, and
     * the stream itself is not read again here.
     */
    private java.io.InputStream     DXFInputStream      = null;
    private org.kabeja.dxf.DXFDocument DXFd             = null;
    /**
     * Placeholder values, and the prefix put before the values of prefixed texts; a null map
     * disables all text replacement.
     */
    private java.util.HashMap       ValueMap            = null;
    private String                  PhiMaiuscolo        = "";
    /**
     * Print canvas, never added to the panel; setDimensionForPrint may replace it with a new one.
     */
    private org.apache.batik.swing.JSVGCanvas canvasForPrint = new org.apache.batik.swing.JSVGCanvas();
    /**
     * SVG DOM built from the last DXF that parsed, after text replacement; it is null after reset
     * or a failed load.
     */
    private org.w3c.dom.Document    svgDoc              = null;
    
    /** Creates new form jDXFViewer */
    public jDXFViewer() {
        super();
        initComponents();
        // The field initialiser creates the print canvas without a size, so it is sized here.
        canvasForPrint.setSize(widthForPrint,heightForPrint);
        // Loader events show the memo bar with a progress text and a wait cursor; the wait cursor
        // stays until the build-completed handler below replaces it.
        canvas.addSVGDocumentLoaderListener(new org.apache.batik.swing.svg.SVGDocumentLoaderAdapter() {
            public void documentLoadingStarted(org.apache.batik.swing.svg.SVGDocumentLoaderEvent e) {
                pannelloMemo.setVisible(true);
                lblMemo.setText("Document Loading...");
                setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));
            }
            
            public void documentLoadingCompleted(org.apache.batik.swing.svg.SVGDocumentLoaderEvent e) {
                pannelloMemo.setVisible(true);
                lblMemo.setText("Document Loaded.");
            }
        });
        
        canvas.addGVTTreeBuilderListener(new org.apache.batik.swing.svg.GVTTreeBuilderAdapter() {
            public void gvtBuildStarted(org.apache.batik.swing.svg.GVTTreeBuilderEvent e) {
                pannelloMemo.setVisible(true);
                lblMemo.setText("Build Started...");
            }
            
            public void gvtBuildCompleted(org.apache.batik.swing.svg.GVTTreeBuilderEvent e) {
                pannelloMemo.setVisible(false);
                lblMemo.setText("");
                // The pointer may already be inside the canvas when the build ends, so no
                // mouse-entered event would follow; getMousePosition picks the hand or default
                // cursor from where the pointer is now.
                setCursor(java.awt.Cursor.getPredefinedCursor(canvas.getMousePosition()!=null ? java.awt.Cursor.HAND_CURSOR : java.awt.Cursor.DEFAULT_CURSOR));
            }
        });
        
        // intl is the list the canvas returned; it is emptied of Batik's default interactors and
        // refilled with the four mode-gated ones, so only the mode buttons decide what a
        // left-button drag does.
        java.util.List intl = canvas.getInteractors();
        canvas.getInteractors().clear();
        intl.add(zoomInteractor);
        intl.add(imageZoomInteractor);
        intl.add(panInteractor);
        intl.add(rotateInteractor);
        pannelloMemo.setVisible(false);
        // initComponents leaves btnRotate selected; reset switches the view to pan mode before
        // first use.
        this.reset();
    }
    
    /**
     * A new canvas is made only when the wanted size differs from the current one. For example,
     * asking for 2400 by 1600 on a 2400 by 1600 canvas keeps it, while 3000 by 2000 replaces it. A
     * replaced canvas has no document until storePNGForPrint sets one.
     */
    public void setDimensionForPrint(){
        if (canvasForPrint==null) canvasForPrint = new org.apache.batik.swing.JSVGCanvas();
        else{
            if ( (canvasForPrint.getWidth()!=widthForPrint) || (canvasForPrint.getHeight() != heightForPrint) ) canvasForPrint = new org.apache.batik.swing.JSVGCanvas();
        }
        canvasForPrint.setSize(widthForPrint,heightForPrint);
    }
    
    /**
     * Clears the document on both canvases and returns to pan mode; ValueMap, PhiMaiuscolo and
     * DXFd are kept until the next load.
     */
    public void reset(){
        DXFInputStream      = null;
        svgDoc              = null;
        lblMemo             .setText("");
        btnPan              .requestFocus();
        // setSelected does not fire the button's action listener, so currentMode is set explicitly
        // on the next line.
        btnPan              .setSelected(true);
        currentMode         = modePan;
        canvas             .setDocument(null);
        if (canvasForPrint!=null) canvasForPrint.setDocument(null);
            
    }
    
    public boolean setDXFfile( String fName  ){
        return setDXFfile(fName,null,"");
    }
    
    public boolean setDXFfile( String fName  , java.util.HashMap map ){
        return setDXFfile(fName,map,"");
    }
    
    /**
     * Opens the file itself and closes it in finally, ignoring close errors. The stream overload
     * catches its own failures, so the catch here mostly sees open errors, such as a missing file
     * or a null name. It then clears the loaded state and returns false.
     */
    public boolean setDXFfile( String fName , java.util.HashMap map , String phiMaiuscolo ){
        try{
            java.io.File tmpF = new java.io.File(fName);
            java.io.FileInputStream tmpFis = new java.io.FileInputStream(tmpF);
            try{
                return setDXFfile( tmpFis, map,  phiMaiuscolo );
            }finally{
                try{ tmpFis.close(); }catch( java.io.IOException ce ){}
            }
        }catch( Exception e ){
            canvas.setSVGDocument(null);
            if (canvasForPrint!=null) canvasForPrint.setSVGDocument(null);
            DXFInputStream      = null;
            svgDoc              = null;
            ValueMap            = null;
            return false;
        }        
    }        
        
    /**
     * The caller keeps ownership of the stream; it is parsed here but not closed. True is returned
     * once the document is handed to the canvas, which loads it on its own thread, so true does
     * not mean rendering has finished.
     */
    public boolean setDXFfile( java.io.InputStream fis , java.util.HashMap map , String phiMaiuscolo ){
        if (fis==null) return false;
        // Forces pan mode for the new drawing; the button change fires no action, so currentMode
        // is set too.
        btnPan.setSelected(true);
        currentMode = modePan;
        try{
            DXFInputStream  = fis;
            ValueMap        = map;
            PhiMaiuscolo    = phiMaiuscolo;
            //Kabeja
            org.kabeja.parser.Parser DXFparser = org.kabeja.parser.ParserBuilder.createDefaultParser();
            DXFparser.parse(fis,"");
            DXFd = DXFparser.getDocument();
            org.kabeja.svg.tools.DXFSAXDocumentFactory factory = new org.kabeja.svg.tools.DXFSAXDocumentFactory();
            // Because svgDoc is declared as org.w3c.dom.Document, the condizionaText call below
            // binds to the Document overload, not the SVGDocument one.
            svgDoc = factory.createDocument(DXFd,new java.util.HashMap());
            // sostituisco i codici presenti nelle scritte del disegno con i valori della mappa
            condizionaText(svgDoc);
            // Carico il documento nel canvas di visualizzazione del disegno
            canvas.setDocument(svgDoc);
            return true;
        }catch( Exception e ){
            // Any parse or conversion failure blanks both canvases and drops the stored state, so
            // no earlier drawing stays visible or restorable.
            canvas.setSVGDocument(null);
            if (canvasForPrint!=null) canvasForPrint.setSVGDocument(null);
            DXFInputStream      = null;
            svgDoc              = null;
            ValueMap            = null;
            return false;
        }
    }        
    
    /**
     * Paints the whole panel, buttons and memo bar included, into an RGB image of its current
     * size; a zero width or height makes the image constructor throw, and null is returned.
     */
    public   java.awt.image.BufferedImage getImage(){
        try{
            java.awt.image.BufferedImage bi = new java.awt.image.BufferedImage( this.getWidth() , this.getHeight() , java.awt.image.BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics g = bi.getGraphics();
            paint(g);
            return bi;
        }catch(Exception e ){
            return null;
        }
    }
    
    /**
     * Paints whatever document canvasForPrint holds, at its size, 2400 by 1600 by default; only
     * storePNGForPrint gives that canvas a document here.
     */
    public   java.awt.image.BufferedImage getImageForPrint(){
        try{
            java.awt.Dimension d = canvasForPrint.getSize();
            java.awt.image.BufferedImage bi = new java.awt.image.BufferedImage( d.width , d.height , java.awt.image.BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics g = bi.getGraphics();
            canvasForPrint.paint(g);
            return bi;
        }catch(Exception e ){
            return null;
        }
    }
        
    /**
     * Same capture as getImage, written as PNG to nomefile; every failure, including a zero-sized
     * panel or an unwritable path, is silently ignored.
     */
    public void storePNG( String nomefile ){
        try{
            java.awt.image.BufferedImage bi = new java.awt.image.BufferedImage( this.getWidth() , this.getHeight() , java.awt.image.BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D g = bi.createGraphics();
            paint(g);
            javax.imageio.ImageIO.write(bi , "png", new java.io.File(nomefile));
        }catch(Exception e ){
        }
    }
    
    /**
     * Does nothing before a drawing is loaded. Errors opening or writing the output file are
     * rethrown unchecked, while transcoding failures are swallowed. With the default print size,
     * the file is 2400 by 1600 pixels.
     */
    public void storePNGForPrint( String nomefile ){
        try{
            if (svgDoc==null) return;
            // Also leaves the document on the print canvas, which getImageForPrint then paints.
            canvasForPrint.setDocument(svgDoc);
            java.awt.Dimension d = canvasForPrint.getSize();
            // The canvas renders on its own thread, so the PNG is rendered here from a copy of the
            // document, at the canvas's size and on its background.
            org.apache.batik.transcoder.image.PNGTranscoder png = new org.apache.batik.transcoder.image.PNGTranscoder();
            png.addTranscodingHint(org.apache.batik.transcoder.image.PNGTranscoder.KEY_WIDTH, (float) d.width);
            png.addTranscodingHint(org.apache.batik.transcoder.image.PNGTranscoder.KEY_HEIGHT, (float) d.height);
            png.addTranscodingHint(org.apache.batik.transcoder.image.PNGTranscoder.KEY_BACKGROUND_COLOR, canvasForPrint.getBackground());
            try (java.io.OutputStream out = new java.io.FileOutputStream(nomefile)) {
                png.transcode(new org.apache.batik.transcoder.TranscoderInput(org.apache.batik.dom.util.DOMUtilities.deepCloneDocument(svgDoc, svgDoc.getImplementation())),
                              new org.apache.batik.transcoder.TranscoderOutput(out));
            }
        }catch(java.io.IOException e ){
            throw new RuntimeException(e);
        }catch(Exception e ){
        }
    }
    
    /**
     * Debug dump of the map to standard output, one tab-indented key and value per line; keys and
     * values are paired by position in two separately taken arrays. ValueMap must be non-null,
     * which condizionaText checks before calling this.
     */
    public void printMapParametri(){
        Collection cv = ValueMap.values();
        Set        sk = ValueMap.keySet();
        Object[]   ocv = cv.toArray();
        Object[]   osk = sk.toArray();
        for(int i=0; i< osk.length;i++)
            System.out.println("\t\t\t" + "[" + osk[i] + "]" + "\t" + "[" + ocv[i] + "]" );
    }
    
    /**
     * Walks each top-level child of the document with the node overload; it is a no-op when
     * ValueMap is null.
     */
    private void condizionaText( org.w3c.dom.svg.SVGDocument svgDoc ) {
        if (ValueMap == null) return;
        org.w3c.dom.NodeList nl = svgDoc.getChildNodes();
        for (int i = 0; i < nl .getLength(); i++) {
            condizionaText( nl.item(i) );
        }
    }
    
    /**
     * Same walk for a plain DOM Document; this is the overload setDXFfile binds to.
     */
    private void condizionaText( org.w3c.dom.Document svgDoc ) {
        if (ValueMap == null) return;
        org.w3c.dom.NodeList nl = svgDoc.getChildNodes();
        for (int i = 0; i < nl .getLength(); i++) {
            condizionaText( nl.item(i) );
        }
    }
    
    /**
     * Depth-first walk that rewrites only leaf text nodes. A text whose first code point is 8709
     * is looked up by the rest of its text: with remainder D1, D1 mapped to 40 and an empty
     * prefix, it becomes 40, and a miss prints the key and the whole map. Texts starting with
     * !GENTITLE are blanked, and any other text that is itself a key is replaced, e.g. H mapped to
     * 250 turns H into 250.
     */
    private void condizionaText(org.w3c.dom.Node e) {
        
        if (ValueMap == null) return;
        
        // Each call has its own catch, so a failure on one leaf leaves that node unchanged while
        // the walk goes on with its siblings. An empty text, where codePointAt(0) throws, is one
        // such failure.
        try{
            
            if ( e.hasChildNodes() == true){
                org.w3c.dom.NodeList nl=e.getChildNodes();
                for (int i = 0; i < nl .getLength(); i++)
                    condizionaText( nl.item(i) );
            }else{
                // Nodes without children that are not text, such as empty elements, are left
                // alone.
                if (org.w3c.dom.Node.TEXT_NODE == e.getNodeType()) {
                    String s = e.getNodeValue().toString();
                    Object o = null;
                    if( s.codePointAt(0) == 8709){
                        o = ValueMap.get(s.substring(1));
                        if( o  != null ){
                            e.setNodeValue( PhiMaiuscolo + o.toString() );
                        }else{
                            System.out.println("" + "\t\t" + "[" + s.substring(1) + "]" );
                            printMapParametri();
                        }
                    }else if( s.startsWith( "!GENTITLE") ){
                        e.setNodeValue( "" );
                    }else{
                        o = ValueMap.get(s);
                        if( o != null ) {
                            e.setNodeValue(o.toString());
                        }
                    }
                }
            }
        }catch(Exception e1){            
        }
        
    }
    
    // interactors attivi solo nella modalita' corrente, con il tasto sinistro del mouse premuto
    protected org.apache.batik.swing.gvt.Interactor zoomInteractor   = new org.apache.batik.swing.gvt.AbstractZoomInteractor(){
        // Starts only in its own mode and on a left-button press; since currentMode matches one
        // mode, at most one of the four interactors takes a given press.
        public  boolean startInteraction(java.awt.event.InputEvent ie) {
            if (currentMode!=modeZoom) return false;
            int mods = ie.getModifiers();
            boolean ret = 
                    ie.getID() == java.awt.event.MouseEvent.MOUSE_PRESSED &&
                    (mods & java.awt.event.InputEvent.BUTTON1_MASK) != 0;
            return ret;
        }
    };
    
    protected org.apache.batik.swing.gvt.Interactor imageZoomInteractor   = new org.apache.batik.swing.gvt.AbstractImageZoomInteractor(){
        // Same gate, for modeZoomPiuMeno.
        public  boolean startInteraction(java.awt.event.InputEvent ie) {
            if (currentMode!=modeZoomPiuMeno) return false;
            int mods = ie.getModifiers();
            boolean ret = 
                    ie.getID() == java.awt.event.MouseEvent.MOUSE_PRESSED &&
                    (mods & java.awt.event.InputEvent.BUTTON1_MASK) != 0;
            return ret;
        }
    };
    
    protected org.apache.batik.swing.gvt.Interactor panInteractor   = new org.apache.batik.swing.gvt.AbstractPanInteractor(){
        // Same gate, for modePan.
        public  boolean startInteraction(java.awt.event.InputEvent ie) {
            if (currentMode!=modePan) return false;
            int mods = ie.getModifiers();
            boolean ret = 
                    ie.getID() == java.awt.event.MouseEvent.MOUSE_PRESSED &&
                    (mods & java.awt.event.InputEvent.BUTTON1_MASK) != 0;
            return ret;
        }
    };
    
    protected org.apache.batik.swing.gvt.Interactor rotateInteractor = new org.apache.batik.swing.gvt.AbstractRotateInteractor(){
        // Same gate, for modeRotate.
        public  boolean startInteraction(java.awt.event.InputEvent ie) {
            if (currentMode!=modeRotate) return false;
            int mods = ie.getModifiers();
            boolean ret = 
                    ie.getID() == java.awt.event.MouseEvent.MOUSE_PRESSED &&
                    (mods & java.awt.event.InputEvent.BUTTON1_MASK) != 0;
            return ret;
        }
    };
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        // Builds the button bar, the canvas area and the memo bar. All five toggle buttons share
        // buttonGroup, so pressing restore deselects the mode buttons until its handler reselects
        // pan.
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

        pannelloBottoni.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        pannelloBottoni.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        buttonGroup.add(btnZoom);
        btnZoom.setIcon(new javax.swing.ImageIcon(getClass().getResource("/cit/myjcomponents/resources/icons/zoom1.png")));
        btnZoom.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnZoomActionPerformed(evt);
            }
        });

        pannelloBottoni.add(btnZoom, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 4, 30, 30));

        buttonGroup.add(btnZoomPiuMeno);
        btnZoomPiuMeno.setIcon(new javax.swing.ImageIcon(getClass().getResource("/cit/myjcomponents/resources/icons/zoom3.png")));
        btnZoomPiuMeno.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnZoomPiuMenoActionPerformed(evt);
            }
        });

        pannelloBottoni.add(btnZoomPiuMeno, new org.netbeans.lib.awtextra.AbsoluteConstraints(50, 4, 30, 30));

        buttonGroup.add(btnPan);
        btnPan.setIcon(new javax.swing.ImageIcon(getClass().getResource("/cit/myjcomponents/resources/icons/zoom4.png")));
        btnPan.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPanActionPerformed(evt);
            }
        });

        pannelloBottoni.add(btnPan, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 4, 30, 30));

        buttonGroup.add(btnRotate);
        btnRotate.setIcon(new javax.swing.ImageIcon(getClass().getResource("/cit/myjcomponents/resources/icons/zoom5.png")));
        btnRotate.setSelected(true);
        btnRotate.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRotateActionPerformed(evt);
            }
        });

        pannelloBottoni.add(btnRotate, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 4, 30, 30));

        buttonGroup.add(btnRestore);
        btnRestore.setIcon(new javax.swing.ImageIcon(getClass().getResource("/cit/myjcomponents/resources/icons/expand_all.gif")));
        btnRestore.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRestoreActionPerformed(evt);
            }
        });

        pannelloBottoni.add(btnRestore, new org.netbeans.lib.awtextra.AbsoluteConstraints(170, 4, 30, 30));

        pannelloCanvas.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        pannelloCanvas.setLayout(new javax.swing.BoxLayout(pannelloCanvas, javax.swing.BoxLayout.LINE_AXIS));

        canvas.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                canvasMouseEntered(evt);
            }
            public void mouseExited(java.awt.event.MouseEvent evt) {
                canvasMouseExited(evt);
            }
        });

        // The gaps give the canvas a minimum of 0 and a preferred size of 594 by 320, and let it
        // grow without limit.
        javax.swing.GroupLayout canvasLayout = new javax.swing.GroupLayout(canvas);
        canvas.setLayout(canvasLayout);
        canvasLayout.setHorizontalGroup(
            canvasLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 594, Short.MAX_VALUE)
        );
        canvasLayout.setVerticalGroup(
            canvasLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 320, Short.MAX_VALUE)
        );
        pannelloCanvas.add(canvas);

        pannelloMemo.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        lblMemo.setText("???");

        javax.swing.GroupLayout pannelloMemoLayout = new javax.swing.GroupLayout(pannelloMemo);
        pannelloMemo.setLayout(pannelloMemoLayout);
        pannelloMemoLayout.setHorizontalGroup(
            pannelloMemoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pannelloMemoLayout.createSequentialGroup()
                .addGap(18, 18, 18)
                .addComponent(lblMemo, javax.swing.GroupLayout.DEFAULT_SIZE, 566, Short.MAX_VALUE)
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
            .addComponent(pannelloBottoni, javax.swing.GroupLayout.DEFAULT_SIZE, 598, Short.MAX_VALUE)
            .addComponent(pannelloCanvas, javax.swing.GroupLayout.DEFAULT_SIZE, 598, Short.MAX_VALUE)
        );
        // Vertically the button bar keeps its 38-pixel height, the canvas takes the spare space,
        // and the memo bar keeps its preferred height; the memo bar is hidden except while a
        // document loads.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(pannelloBottoni, javax.swing.GroupLayout.PREFERRED_SIZE, 38, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(pannelloCanvas, javax.swing.GroupLayout.DEFAULT_SIZE, 324, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(pannelloMemo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
        );
    }//GEN-END:initComponents

    private void canvasMouseExited(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_canvasMouseExited
        this.setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.DEFAULT_CURSOR));
    }//GEN-LAST:event_canvasMouseExited

    /**
     * The hand cursor marks that the pointer is over the drawing; canvasMouseExited restores the
     * default on exit.
     */
    private void canvasMouseEntered(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_canvasMouseEntered
        this.setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.HAND_CURSOR));
    }//GEN-LAST:event_canvasMouseEntered

    /**
     * Each mode handler changes currentMode only when its button ends up selected.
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
     * Reloads svgDoc into the canvas when a drawing is loaded, then selects pan again; currentMode
     * is set explicitly because setSelected fires no action.
     */
    private void btnRestoreActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnRestoreActionPerformed
        if (btnRestore.isSelected()) {
            if (DXFInputStream!=null){
                canvas.setDocument(svgDoc);
            }
            btnPan.setSelected(true);
            btnPan.requestFocus();
            currentMode     = modePan;
        }
    }//GEN-LAST:event_btnRestoreActionPerformed

    private void btnZoomActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnZoomActionPerformed
        if (btnZoom.isSelected()) currentMode = modeZoom;
    }//GEN-LAST:event_btnZoomActionPerformed
    
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.ButtonGroup buttonGroup;
    private javax.swing.JToggleButton btnPan;
    private javax.swing.JToggleButton btnRestore;
    private javax.swing.JToggleButton btnRotate;
    private javax.swing.JToggleButton btnZoom;
    private javax.swing.JToggleButton btnZoomPiuMeno;
    /**
     * Visible canvas; setDXFfile and btnRestore give it svgDoc, while reset and failed loads clear
     * it.
     */
    private org.apache.batik.swing.JSVGCanvas canvas;
    private javax.swing.JLabel lblMemo;
    private javax.swing.JPanel pannelloBottoni;
    private javax.swing.JPanel pannelloCanvas;
    private javax.swing.JPanel pannelloMemo;
    // End of variables declaration//GEN-END:variables
    
}
