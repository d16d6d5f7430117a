/*
 * Loads a DXF drawing with Kabeja, turns it into an SVG DOM, can rewrite its text nodes from a
 * caller-supplied map, and shows the result in a Batik JSVGCanvas inside an inner viewer
 * component. The constructor loads viewer action classes by name and registers them before asking
 * for the view, so they are wired into the toolbar when the view is first built. loadDXF reads the
 * file through the inner DXFReader, builds and rewrites an SVG, then hands the DXF document to the
 * viewer before setting the rewritten SVG, which replaces the one the viewer generated itself.
 * getImage and storePNG paint the panel at its current size into an offscreen RGB image.
 */
package cit.myjcomponents.cad;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;

import org.apache.batik.swing.JSVGCanvas;
import org.apache.batik.swing.gvt.GVTTreeRendererAdapter;
import org.apache.batik.swing.gvt.GVTTreeRendererEvent;
import org.apache.batik.swing.gvt.Interactor;
import org.apache.batik.swing.svg.GVTTreeBuilderAdapter;
import org.apache.batik.swing.svg.GVTTreeBuilderEvent;
import org.apache.batik.swing.svg.SVGDocumentLoaderAdapter;
import org.apache.batik.swing.svg.SVGDocumentLoaderEvent;
import org.kabeja.dxf.DXFDocument;
import org.kabeja.parser.Parser;
import org.kabeja.parser.ParserBuilder;
import org.kabeja.processing.ProcessingManager;
import org.kabeja.svg.action.CanvasUpdateManager;
import org.kabeja.svg.action.CanvasUpdateRunnable;
import org.kabeja.svg.action.CustomActionView;
import org.kabeja.svg.action.DXFDocumentAction;
import org.kabeja.svg.action.GroupAction;
import org.kabeja.svg.action.GroupActionUnSelector;
import org.kabeja.svg.action.JSVGCanvasAction;
import org.kabeja.svg.action.SVGDocumentAction;
import org.kabeja.svg.action.ViewerAction;
import org.kabeja.svg.tools.DXFSAXDocumentFactory;
import org.kabeja.ui.DXFDocumentViewComponent;
import org.kabeja.ui.JToggleButtonGroup;
import org.kabeja.ui.PropertiesEditor;
import org.kabeja.ui.PropertiesListener;
import org.kabeja.ui.ServiceManager;
import org.kabeja.ui.Serviceable;
import org.kabeja.ui.UIException;
import org.kabeja.ui.event.DXFDocumentChangeEventProvider;
import org.kabeja.ui.event.DXFDocumentChangeListener;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.svg.SVGDocument;

/**
 * jDXP visualizzatore File DXF con allegata scritta Titolo .
 */
public class jDXFViewerOld extends JPanel{

    //Mie manipolatore disegni SVG
    private MySVGViewUIComponent MySVGsw = new MySVGViewUIComponent(false, false, true);
    //Lettore Disegni DXF
    private DXFReader DXFr = new DXFReader();
    //Disegno DXF
    private DXFDocument DXFd = null;
    //Elenco Azioni possibili
    private String[] azioni = {"dk.abj.svg.action.ZoomSelectionActionInterceptor",
        "dk.abj.svg.action.ZoomImageActionInteractor",
        "dk.abj.svg.action.PanActionInterceptor",
        "dk.abj.svg.action.CenterAction", "dk.abj.svg.action.RotateActionInteractor"};

    /**
     * Costruttore del JDXFViewer.
     *
     */
    public jDXFViewerOld() {
        // Sets the BorderLayout that the view is added to at CENTER below.
        initComponents();
        //Inizializzo la lista delle azioni possibili
        Object obj = null;
        // Each class has its own try, so a class that fails to load is skipped and the rest are
        // still added.
        for (int i = 0; i < azioni.length; i++) {
            try {
                // The class needs an accessible no-argument constructor, and the cast below fails
                // with ClassCastException if it is not a ViewerAction; either failure is printed
                // and that class is skipped.
                obj = this.getClass().getClassLoader().loadClass(azioni[i]).newInstance();
                // Actions must be added before getView below, because the toolbar, interactors and
                // canvas links are set up by registerActions, which runs only on the first
                // getView.
                MySVGsw.addAction((ViewerAction) obj);
            } catch (Exception e) {
                System.out.println(getClass().getName() + ": " + e);
            }
        }
        // getView builds the canvas, toolbar and card panel once and returns the same panel on
        // later calls.
        add(MySVGsw.getView(), BorderLayout.CENTER);
    }

    /**
     * Ritrona l'immagine dell'oggetto.
     */
    public BufferedImage getImage() {
        try {
            // A width or height of zero, as before the panel is laid out, makes this constructor
            // throw; the catch then returns null.
            BufferedImage image = new BufferedImage(getWidth(), getHeight(), BufferedImage.TYPE_INT_RGB);
            Graphics g = image.getGraphics();
            // paint draws the panel and its children, including the canvas, into the image;
            // TYPE_INT_RGB has no alpha channel.
            paint(g);
            return image;
        } catch (Exception e) {
            System.out.println(getClass().getName() + ": " + e);
            return null;
        }
    }

    /**
     * Salva l'immagine nel file con formato PNG. es: " nomefile.png" .
     */
    public void storePNG(final String nomefile) {
        // Same sizing as getImage, but this image is created before the try, so an exception from
        // a zero size reaches the caller.
        BufferedImage image = new BufferedImage(getWidth(), getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        paint(g);
        try {
            // Write errors, such as an unwritable path, are printed and not passed to the caller.
            ImageIO.write(image, "png", new File(nomefile));
        } catch (Exception e) {
            System.out.println(getClass().getName() + ": " + e);
        }
    }

    /**
     * Loda un file DXF, condiziona i Text con le Map fornite OK.
     * caratteri come la Phi vanno gestiti con lettere maiuscolo (fosse 
     * minuscolo viene ciondizionato con due phi non cosi belli !). 
     * @param filename nome file .DXF comprese le directori successive.
     * @param mapText mappa di chiave e valore da cambiare es: phi = lettera f OK
     */
    public void loadDXF(final String filename, final HashMap mapText) {
        // An empty prefix means text carrying the marker code point is replaced by the mapped
        // value alone.
        loadDXF(filename, mapText, "");
    }

    /**
     * Loda un file DXF, condiziona i Text con le Map fornite ( val minuscolo OC).
     * e carriciamo la Pfi (encoded) !!! nel testo (solo se per la encoded )
     * caratteri come la Phi vanno gestiti con lettere maiuscolo (fosse 
     * minuscolo viene ciondizionato con due phi non cosi belli !). 
     * @param filename nome file .DXF comprese le directori successive.
     * @param mapText mappa di chiave e valore da cambiare es: phi = lettera f OK
     * @param phiMaiuscolo Carattere maniuscolo encoded da settare prima della val OK 
     */
    public void loadDXF(final String filename, final HashMap mapText, final String phiMaiuscolo) {
        // A null or empty name only clears the canvas; DXFd keeps the previously loaded document.
        if ((filename == null) || (filename.equals(""))) {
            MySVGsw.setSVGDocument(null);
        } else {
            //Leggiamo il dxf
            DXFd = DXFr.processInput(filename);
            // processInput returns null when reading fails; any exception from the steps below is
            // printed by the catch at the end.
            try {
                //creiamo SVGDocument
                DXFSAXDocumentFactory factory = new DXFSAXDocumentFactory();
                // An empty property map is passed, whereas the viewer's own updateView passes its
                // properties map, such as a bounds-rule.
                SVGDocument svgDoc = factory.createDocument(DXFd, new HashMap<String, String>());
                //Lo sistemiamo i Text
                NodeList nl = svgDoc.getRootElement().getChildNodes();
                // Only the root's direct children are visited here; condizionaText recurses into
                // the rest of the tree.
                for (int i = 0; i < nl.getLength(); i++) {
                    condizionaText(nl.item(i), mapText, phiMaiuscolo);
                }
                //Si mostra a video        
                MySVGsw.showDXFDocument(DXFd);
                MySVGsw.setSVGDocument(svgDoc);
            } catch (Exception e) {
                System.out.println(getClass().getName() + ": " + e);
            }
        }

    }

    /**
     * Loda un file DXF. Non condiziona i Text.
     * @param filename nome file .DXF comprese le directori successive.
     */
    public void loadDXF(final String filename) {
        // With a null map condizionaText is never called, so texts are left as generated,
        // including any starting with "!GENTITLE".
        loadDXF(filename, null);
    }

    /**
     * Walks the DOM depth first and rewrites only leaf text nodes in place; element nodes with
     * children are never changed themselves.
     */
    private void condizionaText(final Node node, final HashMap mapText, final String phiMaiuscolo) {
        // A null map disables every rewrite, including the blanking of "!GENTITLE" texts.
        if (mapText == null) return;
        if (node.hasChildNodes()) {
            NodeList nl=node.getChildNodes();
            for (int i = 0; i < nl.getLength(); i++) {
                condizionaText(nl.item(i), mapText, phiMaiuscolo);
            }
        } else {
            // si condizionano solo i nodi di testo
            if (Node.TEXT_NODE == node.getNodeType()) {
                // getNodeValue already returns a String, so toString changes nothing.
                String s = node.getNodeValue().toString();
                Object o=null;
                //Controlliamo precisamente se vi è il caratere encoded
                //e se si lo togliamo
                if(!s.isEmpty() && s.codePointAt(0)==8709){
                    o=mapText.get(s.substring(1));
                    // With no map entry the text, marker included, is left unchanged.
                    if (o!=null)  node.setNodeValue(phiMaiuscolo+o.toString());
                } 
                else if (s.startsWith("!GENTITLE")) {
                    node.setNodeValue("");
                } 
                else {
                    // The whole text must equal a key; e.g. map {"A" -> "B"} changes "A" but not
                    // "A1".
                    o=mapText.get(s);
                    if (o!=null) node.setNodeValue(o.toString());
                }
            }
        }
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        // Called first by the constructor so the view can later be added at BorderLayout.CENTER.
        setLayout(new java.awt.BorderLayout());
    }
/**
 *Lettore DXF che fornisce il documento DXFDocument (Kabeja). 
 *
 */
      class DXFReader implements DXFDocumentChangeEventProvider {


        /**
         * Set by parseFile to the last file opened, even when parsing it then fails.
         */
        protected File sourceFile;

        /**
         * Holds the last successfully parsed document and is what processInput returns.
         */
        protected DXFDocument doc;

        protected ArrayList listeners = new ArrayList();

        protected List viewComponents = new ArrayList();

        protected ProcessingManager manager;

        public DXFReader() {
        }

        /**
         * Caricare il file  DXF passato nel parametro String.
         */
        public DXFDocument processInput(final String filename) {
              // A relative name is resolved against the working directory, as java.io.File does.
              File f = new File(filename);
              return processInput(f);
        }

        /** Caricare il file passato
         */
        public DXFDocument processInput(final File file) {
            // A new default parser is built for each file, so no parser state carries over between
            // loads.
            Parser parser = ParserBuilder.createDefaultParser();
            try {
                // On any exception null is returned, while the doc field keeps the earlier
                // document.
                parseFile(file, parser);
                return doc;
            } catch (Exception e) {
                System.out.println(this.getClass().getName() + ": " + e);
                return null;
            }
        }

        public void addDXFDocumentChangeListener(DXFDocumentChangeListener listener) {
            this.listeners.add(listener);


        }

        public void removeDXFDocumentChangeListener(DXFDocumentChangeListener listener) {
            this.listeners.remove(listener);


        }

        protected void parseFile(File f, Parser parser) throws Exception {

            this.sourceFile = f;
            // The finally block closes the stream whether parse succeeds or throws.
            FileInputStream in = new FileInputStream(f);
            try {
                parser.parse(in, "");
            } finally {
                in.close();
            }

            // The document is taken from the parser only after parse has returned normally.
            doc = parser.getDocument();

        }
    }

/** 
 * Visualizzatore DXF fornito da Kabeja e Batik; con lo stile di default mostra la scritta
 * " DXF2SVGViewer" al centro se non c'è disegno.
 * 
 */
class MySVGViewUIComponent implements DXFDocumentViewComponent, Serviceable, DXFDocumentChangeListener, CanvasUpdateManager, PropertiesListener {

    /**
     * Guards getView so the panels, canvas and toolbar are built only once.
     */
    protected boolean initialized = false;

    /**
     * Created by buildCanvas, either during getView or lazily by setSVGDocument if that runs
     * first.
     */
    protected JSVGCanvas canvas;

    protected String title = "SVGView";


    protected JLabel infoLabel;

    /**
     * Outer panel: toolbar at NORTH, mouse label at SOUTH (each only if enabled), card panel at
     * CENTER.
     */
    protected JPanel parentPanel;

    /**
     * Uses CardLayout with an "info" card for status text and a "view" card holding the canvas.
     */
    protected JPanel panel;

    protected CardLayout cards;

    /**
     * Registration order sets the toolbar button order in registerActions.
     */
    protected List actions = new ArrayList();

 String [] data={"Modelspace-Calculated","Modelspace","Paperspace Calculated",
 "Paperspace","Mixed"};

    /**
     * Last document passed to showDXFDocument; reused by registerActions and propertiesChanged.
     */
    protected DXFDocument doc;
     protected JComboBox switchViewBox;

    protected JToolBar toolbar;


    /**
     * Passed to the SVG factory in updateView, cleared for each new document, and the same map
     * instance is handed to PropertiesEditor actions.
     */
    protected Map properties = new HashMap();

    protected JLabel mousePosition;

    private DecimalFormat format;

    //per togliere la scritta DXF2SVG e coordinate
    private boolean defaultstyle = true;
    private boolean havelabelmouse = true;
    private boolean havelabeltoolbar = true;

/**
 * Leaves all three flags true: title label text, mouse label and toolbar.
 */
public MySVGViewUIComponent() {
}
 /**
  * The outer viewer passes (false, false, true): blank info label, no mouse label, toolbar shown.
  */
 public MySVGViewUIComponent(final boolean style, final boolean labelmouse, final boolean toolbar) {
 defaultstyle = style;
 havelabelmouse = labelmouse;
 havelabeltoolbar = toolbar;
}

    public String getTitle() {
        return title;
    }

    public JComponent getView() {
        if (!this.initialized) {
            DecimalFormatSymbols symbols = new DecimalFormatSymbols();
            // Forces '.' as decimal separator whatever the default locale is.
            symbols.setDecimalSeparator('.');
            format = new DecimalFormat("###.#####", symbols);
            cards = new CardLayout();
            parentPanel = new JPanel(new BorderLayout());
            // Disabling this panel clears the canvas document; super is not called, so its enabled
            // state itself never changes.
            panel = new JPanel(cards) {

                 public void setEnabled(boolean b) {
                    if (!b) {
                        MySVGViewUIComponent.this.canvas.setSVGDocument(null);
                    }
                }

            };
            parentPanel.setBorder(BorderFactory.createEmptyBorder(0,0,0,0)); 
            if (defaultstyle) {
                infoLabel = new JLabel("DXF2SVGViewer", JLabel.CENTER) {
                    private static final long serialVersionUID = 1L;

                    protected void paintComponent(final Graphics g) {
                        Graphics2D g2 = (Graphics2D) g;

                        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                                RenderingHints.VALUE_ANTIALIAS_ON);

                        super.paintComponent(g);
                    }
                };

            } else {               
                infoLabel = new JLabel("", JLabel.CENTER) {                    
                    private static final long serialVersionUID = 1L;

                    protected void paintComponent(final Graphics  g) {
                        Graphics2D g2 = (Graphics2D) g;

                        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                                RenderingHints.VALUE_ANTIALIAS_ON);

                        super.paintComponent(g);
                    }
                };
            }
            infoLabel.setOpaque(true);
            infoLabel.setBackground(new Color(96, 96, 96));
            infoLabel.setForeground(Color.WHITE);
            infoLabel.setFont(new java.awt.Font("SansSerif", Font.BOLD, 28));
            // Added first, so CardLayout shows the info card until rendering completes.
            panel.add(infoLabel, "info");

            if (!defaultstyle) {
                mousePosition = new JLabel("Mouse  x: y:");
            } else {
               mousePosition = new JLabel("SVG  x: y:");
            }
            
            mousePosition.setBorder(BorderFactory.createLoweredBevelBorder());
             
            if (havelabelmouse) parentPanel.add(mousePosition, BorderLayout.SOUTH);
            toolbar = new JToolBar();
            if (havelabeltoolbar) parentPanel.add(toolbar, BorderLayout.NORTH);

            // The canvas must exist before registerActions, which adds interactors to it and
            // passes it to canvas actions.
            buildCanvas();
            panel.add(this.canvas, "view");
            parentPanel.add(panel, BorderLayout.CENTER);
            // Needs the toolbar created above, since registerActions starts with
            // toolbar.removeAll.
            registerActions();

            this.initialized = true;
        }

        return parentPanel;
    }

    /**
     * The listeners report each load, build and render stage on the info label and switch to the
     * view card once rendering completes; they check for null because the canvas can be built
     * before getView creates the label and cards.
     */
    private void buildCanvas() {
        this.canvas = new JSVGCanvas();

        canvas.setDoubleBuffered(true);
        canvas.setDoubleBufferedRendering(true);
        // ALWAYS_DYNAMIC keeps the DOM dynamic, which gives the canvas the update manager used by
        // invokeLater and invokeAndWait.
        canvas.setDocumentState(JSVGCanvas.ALWAYS_DYNAMIC);
        canvas.addSVGDocumentLoaderListener(new SVGDocumentLoaderAdapter() {

            public void documentLoadingStarted(final SVGDocumentLoaderEvent e) {
                if (MySVGViewUIComponent.this.infoLabel != null) {
                    MySVGViewUIComponent.this.infoLabel.setText("Loading ...");
                }
            }

            public void documentLoadingCompleted(final SVGDocumentLoaderEvent e) {
                if (MySVGViewUIComponent.this.infoLabel != null) {
                    MySVGViewUIComponent.this.infoLabel.setText("Draft loaded");
                }
            }
        });

        ((JSVGCanvas) canvas).addGVTTreeBuilderListener(new GVTTreeBuilderAdapter() {

            public void gvtBuildStarted(final GVTTreeBuilderEvent e) {
                if (MySVGViewUIComponent.this.infoLabel != null) {
                    MySVGViewUIComponent.this.infoLabel.setText("Building draft ...");
                }
            }

            public void gvtBuildCompleted(final GVTTreeBuilderEvent e) {
                if (MySVGViewUIComponent.this.infoLabel != null) {
                    MySVGViewUIComponent.this.infoLabel.setText("Finished building");
                }
            }
        });
        ((JSVGCanvas) canvas).addGVTTreeRendererListener(new GVTTreeRendererAdapter() {

            public void gvtRenderingPrepare(final GVTTreeRendererEvent e) {
                if (MySVGViewUIComponent.this.infoLabel != null) {

                    MySVGViewUIComponent.this.infoLabel.setText("Rendering draft ...");
                }
            }

            public void gvtRenderingCompleted(final GVTTreeRendererEvent e) {
                if (MySVGViewUIComponent.this.infoLabel != null) {

                    MySVGViewUIComponent.this.infoLabel.setText("");
                }
                if (MySVGViewUIComponent.this.cards != null && MySVGViewUIComponent.this.panel != null) {
                    MySVGViewUIComponent.this.cards.show(MySVGViewUIComponent.this.panel, "view");
                }
            }
        });

        canvas.addMouseListener(new MouseListener() {
            public void mouseClicked(final MouseEvent e) {
            }

            public void mousePressed(final MouseEvent e) {
            }

            public void mouseReleased(final MouseEvent e) {
            }

            //per il cursore
            public void mouseEntered(final MouseEvent e){
                // cursore is set to a hand cursor once any toolbar toggle button is clicked;
                // before that the canvas shows the default cursor on entry.
                if (cursore != null) {
                    canvas.setCursor(cursore);
                } else {
                    canvas.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR)); 
                }    
            }
            //per il cursore
            public void mouseExited(final MouseEvent e) {
                canvas.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            }
        });
    }

    /**
     * Clearing properties drops any bounds-rule from the previous document before the new SVG is
     * generated.
     */
    public void showDXFDocument(final DXFDocument doc) throws UIException {
        this.doc = doc;
        this.properties.clear();
        Iterator i = this.actions.iterator();

        while (i.hasNext()) {
            Object obj = i.next();

            if (obj instanceof DXFDocumentAction) {
                ((DXFDocumentAction) obj).setDXFDocument(doc);
            }
        }

        this.updateView(doc);
    }

    /**
     * Shows the info card while generating; on failure the error message stays on that card and
     * the exception is rethrown wrapped in UIException.
     */
    protected void updateView(final DXFDocument doc) throws UIException {
        try {
            if (this.infoLabel != null) {
                this.infoLabel.setText("Starting ...");
                this.infoLabel.repaint();
            }
            if (this.cards != null && this.panel != null) {
                this.cards.show(this.panel, "info");
            }

            DXFSAXDocumentFactory factory = new DXFSAXDocumentFactory();

            SVGDocument svgDoc = factory.createDocument(doc, this.properties);

            this.setSVGDocument(svgDoc);
        } catch (Exception e) {
            if (this.infoLabel != null) {
                this.infoLabel.setText("Error:" + e.getMessage());
                this.infoLabel.repaint();
            }
            if (this.cards != null && this.panel != null) {
                this.cards.show(this.panel, "info");
            }
            System.out.println(this.getClass().getName() + ": " + e);
            throw new UIException(e);
        }
    }

    /**
     * Subscribes to every change-event provider, adds every ViewerAction service, then rebuilds
     * the toolbar.
     */
    public void setServiceManager(final ServiceManager manager) {
        Object[] obj = manager.getServiceComponents(DXFDocumentChangeEventProvider.SERVICE);

        for (int i = 0; i < obj.length; i++) {
            ((DXFDocumentChangeEventProvider) obj[i]).addDXFDocumentChangeListener(this);
        }

        obj = manager.getServiceComponents(ViewerAction.SERVICE);

        for (int i = 0; i < obj.length; i++) {
            this.addAction((ViewerAction) obj[i]);
        }

        // toolbar is created in getView, so getView must have run before this.
        this.registerActions();
    }

    /**
     * Regenerates the view for the changed document; errors are printed, not propagated.
     */
    public void changed(final DXFDocument doc) {
        try {
            this.updateView(doc);
        } catch (UIException e) {
            e.printStackTrace();
        }
    }

    //Mi preparo per la gestione del cursore
    private Cursor cursore = null;
    
    /**
     * Rebuilds the toolbar from the actions list; toolbar placement depends on the first matching
     * type, while the later checks wire each capability the action has.
     */
    protected void registerActions() {
        this.toolbar.removeAll();

        Iterator i = this.actions.iterator();
        // A fresh group per call, so buttons from an earlier registration are not grouped with new
        // ones.
        JToggleButtonGroup group = new JToggleButtonGroup();

        while (i.hasNext()) {
            ViewerAction action = (ViewerAction) i.next();

            if (action instanceof CustomActionView) {
                this.toolbar.add(((CustomActionView) action).getView());
            } else if (action instanceof Action) {
                if (action instanceof ItemListener) {
                    JToggleButton button = new JToggleButton((Action) action);

                    if (action instanceof GroupAction) {
                        group.add(button);
                    } else if (action instanceof GroupActionUnSelector) {
                        group.addUnSelector(button);
                    }

                    //Messo il listener per il cursore
                    button.addMouseListener(new MouseListener() {
                        public void mouseClicked(final MouseEvent e) {
                            cursore = Cursor.getPredefinedCursor(
                                    Cursor.HAND_CURSOR);
                        }

                        public void mousePressed(final MouseEvent e) {
                        }

                        public void mouseReleased(final MouseEvent e) {
                        }

                        public void mouseEntered(final MouseEvent e) {
                        }

                        public void mouseExited(final MouseEvent e) {
                        }
                    });
                    // Clears the text so only the action's icon shows on the button.
                    button.setText(""); // not to show labels
                    button.addItemListener((ItemListener) action);

                    this.toolbar.add(button);
                } else {
                    this.toolbar.add((Action) action);
                }
            }

            if (action instanceof PropertiesEditor) {
                PropertiesEditor editor = (PropertiesEditor) action;

                editor.addPropertiesListener(this);
                // The editor gets this component's own map, so its edits affect later updateView
                // calls.
                editor.setProperties(this.properties);
            }

            if (action instanceof CanvasUpdateRunnable) {
                ((CanvasUpdateRunnable) action).setCanvasUpdateManager(this);
            }

            if (action instanceof Interactor) {
                canvas.getInteractors().add((Interactor) action);
            }

            if (action instanceof JSVGCanvasAction) {
                ((JSVGCanvasAction) action).setJSVGCanvas(this.canvas);
            }

            // The document is passed only if one has already been shown; showDXFDocument passes it
            // later otherwise.
            if (this.doc != null && action instanceof DXFDocumentAction) {
                ((DXFDocumentAction) action).setDXFDocument(this.doc);
            }
        }
    }

    /**
     * A null document clears the canvas; every SVGDocumentAction is given the same document, null
     * included.
     */
    public void setSVGDocument(final SVGDocument doc) {
        if (this.canvas == null) {
            this.buildCanvas();
        }

        this.canvas.setSVGDocument(doc);

        Iterator i = this.actions.iterator();

        while (i.hasNext()) {
            ViewerAction action = (ViewerAction) i.next();

            if (action instanceof SVGDocumentAction) {
                ((SVGDocumentAction) action).setDocument(doc);
            }
        }
    }

    /**
     * Only appends; the action reaches the toolbar and canvas at the next registerActions.
     */
    public void addAction(final ViewerAction action) {
        this.actions.add(action);
    }

    //per supportare le proprieta definite da kabeja

    public void propertiesChanged(final Map properties) {
        // Only bounds-rule is copied, and the view is regenerated from the stored DXF document, so
        // text rewrites made by the outer loadDXF are not in the new SVG.
        if (properties.containsKey("bounds-rule") && this.doc != null) {
            this.properties.put("bounds-rule",
                    properties.get("bounds-rule"));

            try {

                this.updateView(this.doc);
            } catch (UIException e) {
                e.printStackTrace();
            }
        }
    }

    public void invokeLater(final Runnable r) throws InterruptedException {
        // Queues r on the canvas update manager's runnable queue, where changes to the shown
        // dynamic DOM are made.
        this.canvas.getUpdateManager().getUpdateRunnableQueue().invokeLater(r);
    }

    public void invokeAndWait(final Runnable r) throws InterruptedException {
        // Same queue as invokeLater, but blocks until r has run.
        this.canvas.getUpdateManager().getUpdateRunnableQueue().invokeAndWait(r);
    }
}


}
