/*
 * Draws a belt drive of two or three pulleys, computes the belt length or, for two pulleys, the
 * centre distance that fits a given length, and exports the drawing and figures to a PDF. main or
 * start builds a Swing frame on the event thread, and init embeds a JFXPanel whose scene
 * createScene then builds on the JavaFX thread. The Calcola button runs drawSystem, which reads
 * the text fields, moves the circles c1, c2 and c3, picks the tangent lines and hands them to
 * setScale and calcolaLunghezza. That last call stores its figure in result, which createPdf later
 * prints. Mode state lives in t, calcoloLunghezza and isThirdUp, and each radio handler resets it
 * and redraws a default layout through drawDefault.
 */
package testp;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.application.Platform;
import javafx.embed.swing.JFXPanel;
import javafx.embed.swing.SwingFXUtils;
import javafx.geometry.Bounds;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.geometry.Rectangle2D;
import javafx.scene.Group;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.SnapshotParameters;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.RadioButton;
import javafx.scene.control.TextField;
import javafx.scene.control.TitledPane;
import javafx.scene.control.ToggleGroup;
import javafx.scene.effect.Glow;
import javafx.scene.image.WritableImage;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.scene.shape.Circle;
import javafx.scene.shape.Line;
import javafx.scene.shape.Polygon;
import javafx.scene.text.Text;
import javafx.stage.FileChooser;
import javafx.stage.Stage;

import javax.imageio.ImageIO;
import javax.swing.JApplet;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

/**
 * Extends JApplet so that one content pane can be built by init and then moved into a JFrame by
 * main or start; the JavaFX scene inside it is filled in later on the JavaFX thread.
 */
public class TestP extends JApplet {

    /**
     * Size of the JavaFX panel. The width is also used by the layout, the scene, setScale and the
     * PDF snapshot, and the height by the scene.
     */
    private static final int JFXPANEL_WIDTH_INT = 950;
    private static final int JFXPANEL_HEIGHT_INT = 800;
    /**
     * Static, so setScale reads the panel bounds of whichever instance last ran init; each launch
     * path creates a single instance.
     */
    private static JFXPanel fxContainer;

    /**
     * "1" selects the Italian labels in Traduci and in main's frame title, and any other value
     * selects English; main can overwrite it from its second argument.
     */
    private static String language = "1";
    
    
    
    /**
     * Localised UI and PDF strings, filled by Traduci before createScene builds any control, since
     * each control copies its text when it is constructed.
     */
    private String calcola;
    private String generaPdf;
    private String lunghezza;
    private String risultati;
    private String interasse;
    private String errore;
    private String erroreCollisione;
    private String duePuleggePdf;
    private String treFuoriPdf;
    private String treDentroPdf;
    private String Centroxy;
    private String lunghezzaRichiesta;
    

    private double angolo;
    /**
     * Last belt length worked out by calcolaLunghezza, or in centre-distance mode the length the
     * user typed; createPdf prints it, so it is 0.0 until a calculation has run.
     */
    private double result;
    /**
     * Offsets worked out by setScale and used only there to relocate the drawing pane.
     */
    private double diffX, diffY;
    BorderPane bp = new BorderPane();
    /**
     * Pulley 1 sits at the drawing origin and both other pulleys are placed relative to its
     * centre; c3 exists only after drawThreeInside or drawThreeOutside has run.
     */
    Circle c1, c2, c3;
    TitledPane Pulley1, Pulley2, Pulley3;
    VBox vbPulley1, vbPulley2, vbPulley3, vbResults, vbType;
    /**
     * Input fields: diameters for pulleys 1 to 3, the centre offsets of pulleys 2 and 3 from
     * pulley 1, and the read-only result field tfLngth. In centre-distance mode tfP2X holds the
     * wanted belt length instead of an X offset.
     */
    TextField tfP2X, tfP2Y, tfLngth, tfR1, tfP2D, tfP3D, tfP3X, tfP3Y;
    /**
     * cerchi holds the circles, tangent lines and decorations and is scaled and moved by setScale;
     * sovra is created in createScene but never added to the scene.
     */
    Pane cerchi;
    Pane sovra;
    MathPulleys mp = new MathPulleys();
    Geometry geom = new Geometry();
    /**
     * Set by drawSystem from the isUpOrDown answer and read by calcolaLunghezza to decide which
     * tangent points bound each arc.
     */
    boolean isThirdUp = true;
    /**
     * True when the length is computed from the centre distance; false means the reverse, which is
     * reachable only with two pulleys because the three-pulley handlers force it back to true.
     */
    boolean calcoloLunghezza = true;
    /**
     * Current drive layout; it drives the switches in drawSystem, calcolaLunghezza, drawDefault
     * and createPdf.
     */
    Geometry.tipo t = Geometry.tipo.Two;
    ToggleGroup type = new ToggleGroup();
    ToggleGroup calcolo = new ToggleGroup();
    /**
     * Tangent segments chosen by drawSystem; calcolaLunghezza reads their end points, so they must
     * belong to the current circles before it runs.
     */
    Line line1, line2, line3;
    /**
     * error shows the collision message, results titles the result field, and data titles tfP2X
     * and is switched between X offset and length by the mode radios.
     */
    Label error, results, data;

    /**
     * When true, pulley 2's Y offset stays fixed at "0" even in three-pulley modes (see
     * drawDefault).
     */
    public static boolean hideY = false;

    /**
     * Further labels set by Traduci; xP1, yP1 and yP3-style names without a value stay null if
     * Traduci never assigns them.
     */
    String duePulegge;
    String treFuori;
    String treDentro;
    String tipoTrasmissione;
    String diametro;
    String puleggiaUno;
    String puleggiaDue;
    String puleggiaTre;
    String xP1;
    String xP2;
    String xP3;
    String yP1;
    String yP2;
    String yP3;

    private void changeVis() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * With arguments, the first must be "true" to set hideY and the second picks the language; the
     * frame hides rather than exits on close, unlike start.
     */
    public static void main(String[] args) {
        
        // Both indexes are read whenever any argument is present, so the language argument has to
        // be the second one.
        if (args.length > 0) {
            hideY = args[0].equals("true");
            language = args[1];
        }
        String titleMob = "";
       
        // The title is chosen here because Traduci is an instance method and no instance exists
        // yet.
        if(language.equals("1")){ 
        titleMob = "Calcolo lunghezze trasmissione";
        }
        else {
            titleMob = "Belt length Calculator";
        }
        
        // Copied into a final local so the lambda below can capture it.
        final String title = titleMob;    
        // Swing components are created on the event dispatch thread; if Nimbus cannot be loaded,
        // the default look and feel stays.
        SwingUtilities.invokeLater(() -> {
            try {
                UIManager.setLookAndFeel("javax.swing.plaf.nimbus.NimbusLookAndFeel");
            } catch (ClassNotFoundException | IllegalAccessException | InstantiationException | UnsupportedLookAndFeelException e) {
                
            }
            JFrame frame = new JFrame(title);
            frame.setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);

            // init must run before the content pane is taken, because init is what adds the
            // JFXPanel to that pane.
            JApplet applet = new TestP();
            applet.init();

            frame.setContentPane(applet.getContentPane());
            frame.pack();
            frame.setLocationRelativeTo(null);
            frame.setVisible(true);
            frame.toFront();
            applet.start();
        });
    }

    private void Traduci(String lang) {

        if(lang.equals("1")){ 
            
            duePulegge = "2 Pulegge";
            treFuori = "3 Pulegge - Terza esterna";
            treDentro = "3 Pulegge - Terza interna";
            tipoTrasmissione = "Tipo di Trasmissione";
            diametro = "Diametro";
            puleggiaUno = "Puleggia uno";
            puleggiaDue = "Puleggia due";
            puleggiaTre = "Puleggia tre";
            xP2 = "X del centro di P2";
            xP3 = "X del centro di P3";
            yP2 = "Y del centro di P2";
            yP3 = "Y del centro di P3";
            calcola = "Calcola";
            generaPdf = "Genera Pdf";
            lunghezza = "Lunghezza";
            risultati = "Risultati";
            interasse = "Interasse";
            errore = "Errore";
            erroreCollisione = "Le pulegge colliderebbero!";
            duePuleggePdf = "Due Pulegge";
            treFuoriPdf = "Tre Pulegge - Puleggia folle esterna";
            treDentroPdf = "Tre Pulegge - Puleggia folle interna";
            Centroxy = "Centro (X,Y)";
            lunghezzaRichiesta = "Lunghezza cinghia richiesta";
            
            
        }
        else {
        
            duePulegge = "2 Pulleys";
            treFuori = "3 Pulleys - Idler outside";
            treDentro = "3 Pulleys - Idler inside";
            tipoTrasmissione = "Kind of drive";
            diametro = "Diameter";
            puleggiaUno = "Pulley one";
            puleggiaDue = "Pulley two";
            puleggiaTre = "Pulley three";
            xP2 = "X of P2 center";
            xP3 = "X of P3 center";
            yP2 = "Y of P2 center";
            yP3 = "Y of P3 center";
            calcola = "Calculate";
            generaPdf = "Create Pdf";
            lunghezza = "Length";
            risultati = "Results";
            interasse = "Centre Distance";
            errore = "Error";
            erroreCollisione = "Pulleys would collide!";
            duePuleggePdf = "Two Pulleys";
            treFuoriPdf = "Three Pulleys - Idle pulley outside";
            treDentroPdf = "Three Pulleys - Idle pulley inside";
            Centroxy = "Center (X,Y)";
            lunghezzaRichiesta = "Required belt length";
        }
    }

    /**
     * Alternative entry point for callers that pass hideY directly: the language stays at its
     * current value and the title is always English.
     */
    public static void start(boolean sethideY) {
        hideY = sethideY;
        SwingUtilities.invokeLater(() -> {
            try {
                UIManager.setLookAndFeel("javax.swing.plaf.nimbus.NimbusLookAndFeel");
            } catch (ClassNotFoundException | IllegalAccessException | InstantiationException | UnsupportedLookAndFeelException e) {
            }
            JFrame frame = new JFrame("Belt length Calculator");
            // Unlike main, closing this frame ends the whole JVM.
            frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

            JApplet applet = new TestP();
            applet.init();

            frame.setContentPane(applet.getContentPane());
            frame.pack();
            frame.setLocationRelativeTo(null);
            frame.setVisible(true);
            frame.toFront();
            applet.start();
        });

    }

    @Override
    public void init() {
        // Creating a JFXPanel starts the JavaFX runtime, which is what lets the Platform.runLater
        // call below run at all.
        fxContainer = new JFXPanel();
        fxContainer.setPreferredSize(new Dimension(JFXPANEL_WIDTH_INT, JFXPANEL_HEIGHT_INT));
        add(fxContainer, BorderLayout.CENTER);

        // Scene building is deferred to the JavaFX thread, so the Swing frame may appear before
        // its content is filled in.
        Platform.runLater(() -> createScene());
    }

    /**
     * Builds every control and registers every handler; runs once per instance on the JavaFX
     * thread.
     */
    private void createScene() {
        // Forces an en-US default locale so the DecimalFormat instances made later use a dot as
        // decimal separator; the replace(",", ".") calls elsewhere repeat that guarantee.
        Locale.setDefault(new Locale("en", "US"));

        // Must come before any control is built, since the labels below read the translated
        // strings at construction.
        Traduci(language);
        
        AnchorPane anchorPane = new AnchorPane();
        VBox vbox = new VBox();

        // Initial pulleys: diameters 300 and 200 with centres 400 apart on the same row; drawTwo
        // below sets the same values again.
        c1 = geom.createPulley(300, 300, 150, "Puleggia1");
        c2 = geom.createPulley(c1.getCenterX() + 400, c1.getCenterY(), 100, "Puleggia2");
        cerchi = new Pane();

        sovra = new Pane();

        RadioButton twoPulleys = new RadioButton(duePulegge);
        twoPulleys.setSelected(true);
        RadioButton internalMiddle = new RadioButton(treFuori);
        RadioButton externalMiddle = new RadioButton(treDentro);

        // Exactly one of the three drive types is selected at a time; the handlers below react to
        // the choice.
        type.selectToggle(twoPulleys);
        twoPulleys.setToggleGroup(type);
        internalMiddle.setToggleGroup(type);
        externalMiddle.setToggleGroup(type);

        VBox vbType = new VBox();
        vbType.getChildren().addAll(twoPulleys, internalMiddle, externalMiddle);
        vbType.setPadding(new Insets(35, 5, 5, 5));
        vbType.setSpacing(32);
        TitledPane HowMany = new TitledPane(tipoTrasmissione, vbType);
        HowMany.setMinWidth(215);
        HowMany.setMinHeight(212);
        HowMany.setCollapsible(false);

        tfR1 = new TextField();
        vbPulley1 = new VBox();

        vbPulley1.getChildren().addAll(new Label(diametro), tfR1);
        vbPulley1.setPadding(new Insets(5, 5, 5, 5));
        Pulley1 = new TitledPane(puleggiaUno, vbPulley1);
        Pulley1.setCollapsible(false);
        Pulley1.setMinHeight(212);

//         Groups 2
        tfP2D = new TextField();
        tfP2X = new TextField();
        tfP2Y = new TextField();
        // With two pulleys both centres share one row, so the Y offset of pulley 2 is pinned to 0
        // and cannot be edited.
        tfP2Y.setText("0");
        tfP2Y.setEditable(false);
        tfP2Y.setDisable(true);

        // Held in a field because the mode radios retitle this label between X offset and belt
        // length.
        data = new Label(xP2);

        vbPulley2 = new VBox();
        vbPulley2.getChildren().addAll(new Label(diametro), tfP2D, data, tfP2X, new Label(yP2), tfP2Y);
        vbPulley2.setPadding(new Insets(5, 5, 5, 5));
        Pulley2 = new TitledPane(puleggiaDue, vbPulley2);
        Pulley2.setCollapsible(false);
        Pulley2.setMinHeight(212);

//    Groups 3
        tfP3D = new TextField();
        tfP3X = new TextField();
        tfP3Y = new TextField();

        vbPulley3 = new VBox();
        vbPulley3.getChildren().addAll(
                new Label(diametro), tfP3D,
                new Label(xP3), tfP3X,
                new Label(yP3), tfP3Y);
        vbPulley3.setPadding(new Insets(5, 5, 5, 5));
        Pulley3 = new TitledPane(puleggiaTre, vbPulley3);
        Pulley3.setCollapsible(false);
        // Hidden and disabled until a three-pulley type is chosen; drawDefault turns it on.
        Pulley3.setDisable(true);
        Pulley3.setMinHeight(212);
        Pulley3.setVisible(false);
//    Groups 4
        tfLngth = new TextField();
        // Filled only by the program with a result or the error word.
        tfLngth.setEditable(false);
        Button draw = new Button(calcola);
        Button print = new Button(generaPdf);
        error = new Label("");
        error.setVisible(false);

        vbResults = new VBox();
        vbResults.setFillWidth(true);
        vbResults.setPadding(new Insets(5, 5, 5, 5));
        results = new Label(lunghezza);
        vbResults.getChildren().addAll(results, tfLngth, error, draw, new Label(""), print);
        TitledPane Results = new TitledPane(risultati, vbResults);
        Results.setCollapsible(false);
        Results.setMinHeight(212);

//  Groups 5
        RadioButton calculateInter = new RadioButton(interasse);
        RadioButton calculateDista = new RadioButton(lunghezza);
        calculateDista.setSelected(true);

        calcolo.selectToggle(calculateDista);

        calculateInter.setToggleGroup(calcolo);
        calculateDista.setToggleGroup(calcolo);

        // Invisible field that takes the first slot, so the two radios sit lower in their pane.
        TextField ghost = new TextField();
        ghost.setVisible(false);

        vbType = new VBox();
        vbType.setFillWidth(true);

        vbType.setPadding(new Insets(15, 5, 5, 5));
        vbType.setSpacing(15);
        vbType.getChildren().addAll(ghost, calculateDista, calculateInter);

        TitledPane Selection = new TitledPane(calcola, vbType);
        Selection.setCollapsible(false);
        Selection.setMinHeight(212);

        HBox flow = new HBox();
        // Child order matters: index 3 holds the calculation-mode pane for two pulleys and is
        // swapped for the pulley 3 pane by the drive-type handlers.
        flow.getChildren().addAll(HowMany, Pulley1, Pulley2, Selection, Results);
        flow.setFillHeight(true);
        flow.setSpacing(10);
        flow.setAlignment(Pos.CENTER);
        flow.setPadding(new Insets(10, 10, 10, 10));

        bp.setCenter(cerchi);
        bp.setMaxWidth(JFXPANEL_WIDTH_INT);
        bp.setBottom(flow);

        cerchi.setMaxWidth(JFXPANEL_WIDTH_INT);
        // Fixing min and max width keeps the bottom row at the panel width, which setScale assumes
        // when it fits the drawing.
        flow.setMinWidth(JFXPANEL_WIDTH_INT);

        flow.setMaxWidth(JFXPANEL_WIDTH_INT);

        // Draws the default two-pulley layout before the scene is shown.
        drawTwo();
        // setScale has already made the pane unmanaged; this makes it managed again, so the
        // BorderPane may lay it out until the next setScale call.
        cerchi.setManaged(true);

        Scene scene = new Scene(bp, JFXPANEL_WIDTH_INT, JFXPANEL_HEIGHT_INT);
        fxContainer.setScene(scene);

        // Length mode: tfP2X is retitled as the X offset, and both fields are cleared and outlined
        // so that the previous numbers are not misread.
        calculateDista.setOnAction((event) -> {
            calcoloLunghezza = true;
            results.setText(lunghezza);
            data.setText(xP2);
            GlowAndClear();
        });

        // Centre-distance mode: tfP2X is retitled to take the wanted belt length, and the result
        // field will show the computed distance.
        calculateInter.setOnAction((event) -> {
            calcoloLunghezza = false;
            results.setText(interasse);
            data.setText(lunghezza);
            GlowAndClear();

        });
        
        // Returns to two pulleys, always in length mode, and puts the calculation-mode pane back
        // in slot 3 in place of the pulley 3 pane.
        twoPulleys.setOnAction((event) -> {
            t = Geometry.tipo.Two;
            calculateDista.setSelected(true);
            calcolo.selectToggle(calculateDista);
            calcoloLunghezza = true;
            results.setText(lunghezza);
            data.setText(xP2);
            
            // Removing and re-adding at index 3 keeps the other four panes in place; it relies on
            // the order set when flow was filled.
            flow.getChildren().remove(3);
            flow.getChildren().add(3, Selection);
            drawDefault();
        });

        // Both three-pulley types force length mode, because the mode radios are taken off screen
        // when pulley 3 takes slot 3.
        internalMiddle.setOnAction((event) -> {
            calcoloLunghezza = true;
            results.setText(lunghezza);
            data.setText(xP2);
            t = Geometry.tipo.ThreeOutside;
            flow.getChildren().remove(3);
            flow.getChildren().add(3, Pulley3);
            drawDefault();
        });

        externalMiddle.setOnAction((event) -> {
            calcoloLunghezza = true;
            results.setText(lunghezza);
            data.setText(xP2);
            t = Geometry.tipo.ThreeInside;
            flow.getChildren().remove(3);
            flow.getChildren().add(3, Pulley3);
            drawDefault();

        });

        // Clicking tfP2X, or firing an action on the result field, removes the green outline set
        // by GlowAndClear.
        tfP2X.setOnMouseClicked((event) -> {
            tfP2X.setStyle(null);
            tfLngth.setStyle(null);
        });
        tfLngth.setOnAction((event) -> {
            tfP2X.setStyle(null);
            tfLngth.setStyle(null);
        });

        // The save dialog starts in the working directory, or in c:/ when that cannot be read;
        // cancelling returns null and writes nothing.
        print.setOnAction((event) -> {

            FileChooser fileChooser = new FileChooser();

            FileChooser.ExtensionFilter extFilter = new FileChooser.ExtensionFilter("Pdf files (*.pdf)", "*.pdf");
            fileChooser.getExtensionFilters().add(extFilter);
            String userDirectoryString = System.getProperty("user.dir");
            File userDirectory = new File(userDirectoryString);
            if (!userDirectory.canRead()) {
                userDirectory = new File("c:/");
            }
            fileChooser.setInitialFileName("output.pdf");
            fileChooser.setInitialDirectory(userDirectory);
            // A new Stage is passed as the owner of the dialog.
            File file = fileChooser.showSaveDialog(new Stage());
            if (file != null) {
                createPdf(file);
            }
        });

        // A blank or non-numeric input makes toNumber throw, and the result field then shows only
        // the error word.
        draw.setOnAction((event) -> {
            try {
                drawSystem();
            } catch (NumberFormatException ex) {
                tfLngth.setText(errore);
            }
        });

    }

    /**
     * Reads the inputs, places and connects the circles, redraws the pane and shows the result or
     * an error. For three pulleys it checks collisions first and, if there are none, asks
     * isUpOrDown which side of the c1-c2 belt line pulley 3 lies on; that answer picks which of
     * each pair of tangent lines forms the belt.
     */
    private void drawSystem() {
        Double dist;

        switch (t) {
            case Two:
                // The fields hold diameters, so each is halved into a radius.
                c1.setRadius((toNumber(tfR1.getText())) / 2.0);
                c2.setRadius((toNumber(tfP2D.getText())) / 2.0);
                // In length mode this is the centre distance; in centre-distance mode the same
                // field holds the belt length and is replaced just below.
                dist = toNumber(tfP2X.getText());
//          ALTERNATIVA ALLA FUNZIONE PER CALCOLARE LA DISTANZA
                if (!calcoloLunghezza) {
                    // Uses the radii set just above, so these lines must stay in this order. A NaN
                    // means the length is too short for these diameters, and the method stops
                    // before anything is redrawn.
                    dist = calcolaDistanza();
                    if (dist.isNaN()) {
                        error.setVisible(false);
                        tfLngth.setText(errore);
                        return;
                    }
                }

                error.setVisible(false);
                // Only X moves; both centres stay on the row set by drawTwo.
                c2.setCenterX(c1.getCenterX() + dist);
            
                // Index 0 and 1 of the returned pair become line1 and line2, which
                // calcolaLunghezza later reads.
                Line[] lines = geom.drawLine(c1, c2, Geometry.tipo.Two);
                cerchi.getChildren().clear();
                
                line1 = lines[0];
                line2 = lines[1];
                cerchi.getChildren().addAll(c1, c2, line1, line2, decoratePulley(c1), decoratePulley(c2), createAxis(c1));
                // Runs before the length, so the view is fitted even when the result becomes the
                // error word.
                setScale();
                // Must follow the assignments of line1 and line2, whose end points bound the arcs.
                tfLngth.setText(calcolaLunghezza(c1, c2, null));
                // A collision does not stop the drawing: the circles stay drawn, and the result is
                // replaced with the error word plus a red message.
                if (mp.circleIntersect(c1, c2)) {
                    tfLngth.setText(errore);
                    error.setText(erroreCollisione);
                    error.setTextFill(Color.RED);
                    error.setVisible(true);
                    tfLngth.setText(errore);

                }

                break;

            case ThreeInside:
                // Clears any message left from the previous run, since the checks below decide
                // visibility again.
                error.setVisible(false);
                c1.setRadius((toNumber(tfR1.getText())) / 2.0);
                c2.setRadius((toNumber(tfP2D.getText())) / 2.0);
                c3.setRadius((toNumber(tfP3D.getText())) / 2.0);
                c2.setCenterX(c1.getCenterX() + toNumber(tfP2X.getText()));
                // The Y input is subtracted because screen Y grows downward while the user's Y
                // grows upward, matching the axis drawn by createAxis. Example: pulley 1 at Y 300
                // and input 50 put pulley 2 at Y 250.
                c2.setCenterY(c1.getCenterY() - toNumber(tfP2Y.getText()));

                c3.setCenterX(c1.getCenterX() + toNumber(tfP3X.getText()));
                c3.setCenterY(c1.getCenterY() - toNumber(tfP3Y.getText()));
                Line[] lines13, lines32;
                // Cleared before the checks below; a collision shows the red message, and that
                // visible message then pushes verticalPosition to "error".
                cerchi.getChildren().clear();
//                Prima controllo la collisione
                if ((mp.circleIntersect(c1, c2)) || (mp.circleIntersect(c2, c3)) || mp.circleIntersect(c1, c3)) {
                    tfLngth.setText(errore);
                    error.setText(erroreCollisione);
                    error.setTextFill(Color.RED);
                    error.setVisible(true);
                }
//                Poi controllo la posizione verticale
                Line[] lines1 = geom.drawLine(c1, c2, Geometry.tipo.Two);
                // The extra true flag is the only argument that differs from the ThreeOutside
                // call; the string can be "error", "up" or "down".
                String verticalPosition = error.isVisible() ? "error" : mp.
                        isUpOrDown(c1, c2, c3, lines1[0], lines1[1], true);
                // Stored for calcolaLunghezza; anything but "up", including "error", counts as
                // down.
                isThirdUp = verticalPosition.equals("up");
                switch (verticalPosition) {
                    case "error":

                        cerchi.getChildren().addAll(lines1[0], lines1[1],
                                c1, c2, c3,
                                decoratePulley(c1), decoratePulley(c2), decoratePulley(c3), createAxis(c1));
                        setScale();
                        tfLngth.setText(errore);

                        break;

                    // Pulley 3 above the c1-c2 line: the first tangent of each pair from c1 and c3
                    // is used, plus the second c1-c2 tangent as the return span.
                    case "up":
                        lines13 = geom.drawLine(c1, c3, t);
                        lines32 = geom.drawLine(c3, c2, t);

                        line1 = lines13[0];
                        line2 = lines32[0];
                        line3 = lines1[1];
                        cerchi.getChildren().addAll(line1, line2, line3,
                                c1, c2, c3, decoratePulley(c1),
                                decoratePulley(c2), decoratePulley(c3), createAxis(c1));
                        setScale();
                        tfLngth.setText(calcolaLunghezza(c1, c2, c3));

                        break;
                    // Pulley 3 below: every index is the other one of its pair compared with the
                    // "up" case.
                    case "down":
                        lines13 = geom.drawLine(c1, c3, t);
                        lines32 = geom.drawLine(c3, c2, t);

                        line1 = lines13[1];
                        line2 = lines32[1];
                        line3 = lines1[0];

                        cerchi.getChildren().addAll(line1, line2, line3,
                                c1, c2, c3,
                                decoratePulley(c1), decoratePulley(c2), decoratePulley(c3), createAxis(c1));
                       
                        setScale();
                        tfLngth.setText(calcolaLunghezza(c1, c2, c3));

                        break;
                    default:
                        break;

                }
               break;

            // Same steps as ThreeInside, with the differences noted below.
            case ThreeOutside:
                error.setVisible(false);
                c1.setRadius((toNumber(tfR1.getText())) / 2.0);
                c2.setRadius((toNumber(tfP2D.getText())) / 2.0);
                c3.setRadius((toNumber(tfP3D.getText())) / 2.0);
                c2.setCenterX(c1.getCenterX() + toNumber(tfP2X.getText()));
                c2.setCenterY(c1.getCenterY() - toNumber(tfP2Y.getText()));

                c3.setCenterX(c1.getCenterX() + toNumber(tfP3X.getText()));
                c3.setCenterY(c1.getCenterY() - toNumber(tfP3Y.getText()));
                
                // Cleared before the collision check, which, as with ThreeInside, drives
                // verticalPosition to "error" through the visible message.
                cerchi.getChildren().clear();
//                Prima controllo la collisione
                if ((mp.circleIntersect(c1, c2)) || (mp.circleIntersect(c2, c3)) || mp.circleIntersect(c1, c3)) {
                    tfLngth.setText(errore);
                    error.setText(erroreCollisione);
                    error.setTextFill(Color.RED);
                    error.setVisible(true);
                }
//                Poi controllo la posizione verticale
                lines1 = geom.drawLine(c1, c2, Geometry.tipo.ThreeInside);
                // Here the c1-c2 pair comes from the ThreeInside layout and isUpOrDown gets false.
                verticalPosition = error.isVisible() ? "error" : mp.
                        isUpOrDown(c1, c2, c3, lines1[0], lines1[1], false);
                isThirdUp = verticalPosition.equals("up");
                switch (verticalPosition) {
                    case "error":

                        cerchi.getChildren().addAll(lines1[0], lines1[1],
                                c1, c2, c3,
                                decoratePulley(c1), decoratePulley(c2), decoratePulley(c3), createAxis(c1));
                        setScale();
                        tfLngth.setText(errore);
                        break;

                    // Unlike ThreeInside, the c3-c2 span uses the second tangent when pulley 3 is
                    // above and the first when it is below.
                    case "up":
                        lines13 = geom.drawLine(c1, c3, t);
                        lines32 = geom.drawLine(c3, c2, t);

                        line1 = lines13[0];
                        line2 = lines32[1];
                        line3 = lines1[1];
                        cerchi.getChildren().addAll(line1, line2, line3,
                                c1, c2, c3,
                                decoratePulley(c1), decoratePulley(c2), decoratePulley(c3), createAxis(c1));
                        
                        setScale();
                        tfLngth.setText(calcolaLunghezza(c1, c2, c3));

                        break;
                    case "down":
                        lines13 = geom.drawLine(c1, c3, t);
                        lines32 = geom.drawLine(c3, c2, t);

                        line1 = lines13[1];
                        line2 = lines32[0];
                        line3 = lines1[0];

                        cerchi.getChildren().addAll(line1, line2, line3,
                                c1, c2, c3,
                                decoratePulley(c1), decoratePulley(c2), decoratePulley(c3), createAxis(c1));
                        setScale();
                        tfLngth.setText(calcolaLunghezza(c1, c2, c3));

                        break;
                    default:
                        break;

                }
                break;
            default:
                break;
        }
    }

    /**
     * Solves L = 2C + 3.14(G+P)/2 + (G-P)^2/(4C) for the centre distance C, taking the larger root
     * of that quadratic. Example: diameters 300 and 200 with L = 2000 give K = 4860, c about
     * 4826.97 and C about 605.44, and putting 605.44 back into the formula gives about 2000.
     */
    public double calcolaDistanza() {
        double L, G, P, K, a, b, c;
        L = toNumber(tfP2X.getText());
        double diametro01;
        diametro01 = c1.getRadius() * 2;
        double diametro02;
        diametro02 = c2.getRadius() * 2;

        // Orders the diameters so that G is the larger; only their difference squared and their
        // sum are used, so equal diameters give b = 0.
        if (diametro01 > diametro02) {
            G = diametro01;
            P = diametro02;
        } else {
            G = diametro02;
            P = diametro01;
        }
        // K is four times the length left after the arc term, with pi approximated as 3.14.
        K = 4 * L - 6.28 * (G + P);
        a = Math.pow(K, 2);
        b = Math.pow((G - P), 2);
        // A negative radicand, when the length is too short for the diameters, gives NaN, which
        // drawSystem checks.
        c = Math.pow((a - 32 * b), .5);
        // The + sign picks the larger root; the smaller root places the pulleys closer than the
        // formula allows.
        return ((K + c) / 16);
    }

    /**
     * Adds arc lengths on each pulley and the straight spans, using the tangent lines drawn by
     * drawSystem, and formats the total to two decimals with a dot. For each driving pulley,
     * getArc returns two arc candidates between two tangent points, and aDestra decides which one
     * the belt wraps; the idler pulley always takes the first one.
     */
    private String calcolaLunghezza(Circle c1, Circle c2, Circle cInter) {
        // Example: a total of 1995.876 is shown as "1995.88".
        DecimalFormat df = new DecimalFormat("0.00");

        switch (t) {
            case Two:
                if (!calcoloLunghezza) {
                    // In centre-distance mode the result field shows a distance, not a length,
                    // while result keeps the length asked for the PDF.
                    result = toNumber(tfP2X.getText());
                    return df.format(calcolaDistanza()).replace(",", ".");
                }
                // Its return value is not used here.
                mp.getAngoloNew(c1, c2, t);
                Double[] ArcA = mp.getArc(line1.getStartX(), line1.getStartY(),
                        line2.getStartX(), line2.getStartY(), c1);

                // Arcs for pulley 1 run between the start points of both lines, and arcs for
                // pulley 2 between their end points.
                Double[] ArcB = mp.getArc(line1.getEndX(), line1.getEndY(),
                        line2.getEndX(), line2.getEndY(), c2);
//  Verifico se mi trovo a destra della retta c1 c2
                boolean getArc1 = mp.aDestra(c1,
                        line1.getStartX(), line1.getStartY(),
                        line2.getStartX(), line2.getStartY());

                boolean getArc2 = mp.aDestra(c2,
                        line1.getEndX(), line1.getEndY(),
                        line2.getEndX(), line2.getEndY());

                // The choice is mirrored for the second pulley: true takes index 0 on pulley 1 but
                // index 1 on pulley 2.
                double firstA = getArc1 ? ArcA[0] : ArcA[1];
                double secondA = getArc2 ? ArcB[1] : ArcB[0];
                // line1 is counted twice instead of measuring line2, so both straight spans are
                // taken to have the same length.
                result = firstA + secondA + 2.0 * mp.getSingleLineLength(line1);

                return df.format(result).replace(",", ".");

            case ThreeInside:
                // Pulley 3 above: line1 runs from pulley 1 to pulley 3, line2 from pulley 3 to
                // pulley 2, and line3 is the c1-c2 span, as set in drawSystem.
                if (isThirdUp) {
                    mp.getAngoloNew(c1, cInter, t);
                    mp.getAngoloNew(cInter, c2, t);
                    mp.getAngoloNew(c1, c2, t);

                    // On pulley 1 the arc lies between the start of line1 and the start of line3;
                    // on pulley 2, between the ends of line2 and line3.
                    Double[] Arc1 = mp.getArc(line1.getStartX(), line1.getStartY(),
                            line3.getStartX(), line3.getStartY(), c1);
                    boolean getMinArc1 = mp.aDestra(c1,
                            line1.getStartX(), line1.getStartY(),
                            line3.getStartX(), line3.getStartY());

                    Double[] Arc2 = mp.getArc(line2.getEndX(), line2.getEndY(),
                            line3.getEndX(), line3.getEndY(), c2);
                    boolean getMaxArc2 = mp.aDestra(c2,
                            line2.getEndX(), line2.getEndY(),
                            line3.getEndX(), line3.getEndY());

                    Double[] Arc3 = mp.getArc(line1.getEndX(), line1.getEndY(),
                            line2.getStartX(), line2.getStartY(), c3);

                    // The idler arc on pulley 3 lies between the end of line1 and the start of
                    // line2 and always uses index 0.
                    Double firstArc = getMinArc1 ? Arc1[0] : Arc1[1];
                    Double secondArc = getMaxArc2 ? Arc2[1] : Arc2[0];
                    Double thirdArc = Arc3[0];

                    Double firstLine = mp.getSingleLineLength(line1);
                    Double secondLine = mp.getSingleLineLength(line2);
                    Double thirdLine = mp.getSingleLineLength(line3);

                    // Three arcs and three straight spans close the belt loop.
                    result = firstArc + firstLine
                            + secondArc + secondLine
                            + thirdArc + thirdLine;
                    return df.format(result).replace(",", ".");

                } else {
                    // In the down case the arc end points on pulleys 1 and 2 are passed with line3
                    // first, so the candidate order from getArc is reversed compared with the up
                    // case.
                    mp.getAngoloNew(c1, c2, t);
                    mp.getAngoloNew(c1, cInter, t);
                    mp.getAngoloNew(cInter, c2, t);

                    Double[] Arc1 = mp.getArc(line3.getStartX(), line3.getStartY(),
                            line1.getStartX(), line1.getStartY(), c1);
                    Double[] Arc2 = mp.getArc(line3.getEndX(), line3.getEndY(),
                            line2.getEndX(), line2.getEndY(), c2);
                    Double[] Arc3 = mp.getArc(line1.getEndX(), line1.getEndY(),
                            line2.getStartX(), line2.getStartY(), cInter);

                    boolean getMinArc1 = mp.aDestra(c1,
                            line3.getStartX(), line3.getStartY(),
                            line1.getStartX(), line1.getStartY());
                    boolean getMaxArc2 = mp.aDestra(c2,
                            line3.getEndX(), line3.getEndY(),
                            line2.getEndX(), line2.getEndY());

                    Double firstArc = getMinArc1 ? Arc1[0] : Arc1[1];
                    Double secondArc = getMaxArc2 ? Arc2[1] : Arc2[0];
                    Double thirdArc = Arc3[0];
                    Double firstLine = mp.getSingleLineLength(line1);
                    Double secondLine = mp.getSingleLineLength(line2);
                    Double thirdLine = mp.getSingleLineLength(line3);
                    result = firstArc + firstLine
                            + secondArc + secondLine
                            + thirdArc + thirdLine;

                    return df.format(result).replace(",", ".");
                }

            // Mirrors ThreeInside; the only change is that the c1-c2 call below uses the
            // ThreeInside type, as drawSystem does for this layout.
            case ThreeOutside:
                if (isThirdUp) {
                    mp.getAngoloNew(c1, cInter, t);
                    mp.getAngoloNew(cInter, c2, t);
                    mp.getAngoloNew(c1, c2, Geometry.tipo.ThreeInside);

                    Double[] Arc1 = mp.getArc(line1.getStartX(), line1.getStartY(),
                            line3.getStartX(), line3.getStartY(), c1);

                    boolean getMinArc1 = mp.aDestra(c1,
                            line1.getStartX(), line1.getStartY(),
                            line3.getStartX(), line3.getStartY());

                    Double[] Arc2 = mp.getArc(line2.getEndX(), line2.getEndY(),
                            line3.getEndX(), line3.getEndY(), c2);
                    boolean getMaxArc2 = mp.aDestra(c2,
                            line2.getEndX(), line2.getEndY(),
                            line3.getEndX(), line3.getEndY());

                    Double[] Arc3 = mp.getArc(line1.getEndX(), line1.getEndY(),
                            line2.getStartX(), line2.getStartY(), c3);

                    Double firstArc = getMinArc1 ? Arc1[0] : Arc1[1];
                    Double secondArc = getMaxArc2 ? Arc2[1] : Arc2[0];
                    Double thirdArc = Arc3[0];
                    Double firstLine = mp.getSingleLineLength(line1);
                    Double secondLine = mp.getSingleLineLength(line2);
                    Double thirdLine = mp.getSingleLineLength(line3);
                    result = firstArc + firstLine
                            + secondArc + secondLine
                            + thirdArc + thirdLine;
                    return df.format(result).replace(",", ".");

                } else {
                    // Down case, built as in ThreeInside with line3 first.
                    mp.getAngoloNew(c1, c2, t);
                    mp.getAngoloNew(c1, cInter, t);
                    mp.getAngoloNew(cInter, c2, t);

                    Double[] Arc1 = mp.getArc(line3.getStartX(), line3.getStartY(),
                            line1.getStartX(), line1.getStartY(), c1);
                    Double[] Arc2 = mp.getArc(line3.getEndX(), line3.getEndY(),
                            line2.getEndX(), line2.getEndY(), c2);
                    Double[] Arc3 = mp.getArc(line1.getEndX(), line1.getEndY(),
                            line2.getStartX(), line2.getStartY(), cInter);

                    boolean getMinArc1 = mp.aDestra(c1,
                            line3.getStartX(), line3.getStartY(),
                            line1.getStartX(), line1.getStartY());
                    boolean getMaxArc2 = mp.aDestra(c2, line3.getEndX(), line3.getEndY(),
                            line2.getEndX(), line2.getEndY());
                    Double firstArc = getMinArc1 ? Arc1[0] : Arc1[1];
                    Double secondArc = getMaxArc2 ? Arc2[1] : Arc2[0];
                    Double thirdArc = Arc3[0];
                    Double firstLine = mp.getSingleLineLength(line1);
                    Double secondLine = mp.getSingleLineLength(line2);
                    Double thirdLine = mp.getSingleLineLength(line3);
                    result = firstArc + firstLine
                            + secondArc + secondLine
                            + thirdArc + thirdLine;

                    return df.format(result).replace(",", ".");
                }

        }
        // Reached only if t matches no case.
        return "";
    }

    /**
     * Resets the two pulleys to the default layout (diameters 300 and 200, centres 400 apart)
     * without reading any input, and redraws them.
     */
    public void drawTwo() {
        Line[] lines;
        c1.setRadius(150.0);
        c2.setRadius(100.0);
        c1.setCenterX(300.0);
        c1.setCenterY(300.0);
        c2.setCenterX(c1.getCenterX() + 400.0);
        c2.setCenterY(c1.getCenterY());
        lines = geom.drawLine(c1, c2, Geometry.tipo.Two);
        cerchi.getChildren().clear();
        cerchi.getChildren().addAll(lines[0], lines[1], c1, c2,
                createAxis(c1), decoratePulley(c1), decoratePulley(c2));
 
        setScale();

    }

    /**
     * Default three-pulley layout with the idler inside the loop; the line indices match the "up"
     * choice in drawSystem.
     */
    public void drawThreeInside() {
        c1.setRadius(150.0);
        c2.setRadius(100.0);
        c1.setCenterX(300.0);
        c1.setCenterY(300.0);
        c2.setCenterX(c1.getCenterX() + 400);
        c2.setCenterY(c1.getCenterY());
        // A new circle each time; this is where c3 is first created.
        c3 = geom.createPulley(530.0, 200.0, 60.0, "PuleggiaAggiuntiva");
        cerchi.getChildren().clear();

        decoratePulley(c1);
        decoratePulley(c2);
        decoratePulley(c3);

        Line[] lines1 = geom.drawLine(c1, c3, Geometry.tipo.ThreeInside);
        Line[] lines2 = geom.drawLine(c3, c2, Geometry.tipo.ThreeInside);
        Line[] lines3 = geom.drawLine(c1, c2, Geometry.tipo.Two);
        cerchi.getChildren().addAll(
                lines1[0],
                lines2[0],
                lines3[1],
                c1, c2, c3,
                createAxis(c1),
                decoratePulley(c1), decoratePulley(c2), decoratePulley(c3));

        setScale();
    }

    /**
     * Default three-pulley layout with the idler outside; the line indices match the "up" choice
     * for ThreeOutside in drawSystem.
     */
    public void drawThreeOutside() {
        c1.setRadius(150.0);
        c2.setRadius(100.0);
        c1.setCenterX(300.0);
        c1.setCenterY(300.0);
        c2.setCenterX(c1.getCenterX() + 400);
        c2.setCenterY(c1.getCenterY());
        // A new circle replaces c3, with diameter 160, above the c1-c2 line.
        c3 = geom.createPulley(530.0, 170.0, 80.0, "PuleggiaAggiuntiva");
        cerchi.getChildren().clear();

        decoratePulley(c1);
        decoratePulley(c2);
        decoratePulley(c3);

        Line[] lines1 = geom.drawLine(c1, c3, Geometry.tipo.ThreeOutside);
        Line[] lines2 = geom.drawLine(c3, c2, Geometry.tipo.ThreeOutside);
        Line[] lines3 = geom.drawLine(c1, c2, Geometry.tipo.Two);
        cerchi.getChildren().addAll(
                lines1[0],
                lines2[1],
                lines3[1],
                c1, c2, c3,
                createAxis(c1),
                decoratePulley(c1), decoratePulley(c2), decoratePulley(c3));

        setScale();
    }

    /**
     * Empties every text field in the pulley and result panes, including pulley 2's Y field, which
     * drawDefault sets back to "0" only when hideY is set.
     */
    public void clearAllFields() {
        vbPulley1.getChildren().stream().
                filter((node) -> (node instanceof TextField)).
                forEachOrdered((node) -> {
                    ((TextField) node).setText("");
                });
        vbPulley2.getChildren().stream().
                filter((node) -> (node instanceof TextField)).
                forEachOrdered((node) -> {
                    ((TextField) node).setText("");
                });
        vbPulley3.getChildren().stream().
                filter((node) -> (node instanceof TextField)).
                forEachOrdered((node) -> {
                    ((TextField) node).setText("");
                });
        vbResults.getChildren().stream().
                filter((node) -> (node instanceof TextField)).
                forEachOrdered((node) -> {
                    ((TextField) node).setText("");
                });
    }

    /**
     * Returns a blue centre dot and a large number label for a pulley, offset 10 px right and 10
     * px up from its centre.
     */
    public Group decoratePulley(Circle c) {
        Circle center = new Circle(c.getCenterX(), c.getCenterY(), 2);
        center.setFill(Color.BLUE);
        center.setStroke(Color.BLUE);

        Text value = new Text();
        Text coord = new Text("");
        // The ids tested are the ones passed to geom.createPulley in this class; any other id gets
        // a dot with an empty label.
        switch (c.getId()) {
            case "Puleggia1":
                value.setText("1");
                value.setStyle("-fx-font: 24 arial;");
                value.setLayoutX(c.getCenterX() + 10);
                value.setLayoutY(c.getCenterY() - 10);
                break;
            case "Puleggia2":
                value.setText("2");
                value.setStyle("-fx-font: 24 arial;");
                value.setLayoutX(c.getCenterX() + 10);
                value.setLayoutY(c.getCenterY() - 10);

                // The coord text built here is not put in the returned group.
                double x = c.getCenterX() - c1.getCenterX();
                double y = c.getCenterX() - c1.getCenterY();
                coord.setText("(X=" + x + " \n Y=" + y + ")");
                coord.setLayoutX(c.getCenterX() - 10);
                coord.setLayoutY(c.getCenterY() - 10);
                break;
            case "PuleggiaAggiuntiva":
                value.setText("3");
                value.setStyle("-fx-font: 24 arial;");
                value.setLayoutX(c.getCenterX() + 10);
                value.setLayoutY(c.getCenterY() - 10);

                x = c.getCenterX() - c1.getCenterX();
                y = c.getCenterX() - c1.getCenterY();
                coord.setText("(" + x + "," + y + ")");
                coord.setLayoutX(c.getCenterX() - 10);
                coord.setLayoutY(c.getCenterY() - 10);
                break;
        }
        // Only the dot and the number label are returned.
        return new Group(center, value);

    }

    /**
     * Draws the origin marker at the given circle's centre: dashed axes 100 px long to the right
     * and up, 10 px arrowheads, x and y labels, and "(0,0)" to the left.
     */
    public Group createAxis(Circle circle) {
        Group axisResult = new Group();
//        Lines
        Line assex = new Line(circle.getCenterX(), circle.getCenterY(),
                circle.getCenterX() + 100, circle.getCenterY());
        // The dash pattern alternates 10 px of line and 10 px of gap.
        assex.getStrokeDashArray().addAll(10d, 10d, 10d, 10d);
        Line assey = new Line(circle.getCenterX(), circle.getCenterY(),
                circle.getCenterX(), circle.getCenterY() - 100);
        assey.getStrokeDashArray().addAll(10d, 10d, 10d, 10d);
//        Center with coordinates
        Text origin = new Text(circle.getCenterX() - 30,
                circle.getCenterY(), "(0,0)");
        // Same blue 2 px dot as decoratePulley, so the origin looks like the other centres.
        Circle centro = new Circle(circle.getCenterX(), circle.getCenterY(), 2);
        centro.setFill(Color.BLUE);
        centro.setStroke(Color.BLUE);

//    Arrow heads
        Polygon triangleX = new Polygon();
        // The X arrow points right; the Y arrow below points up, toward smaller screen Y.
        triangleX.getPoints().addAll(
                assex.getEndX(), assex.getEndY() - 5,
                assex.getEndX(), assex.getEndY() + 5,
                assex.getEndX() + 10, assex.getEndY());

        Polygon triangleY = new Polygon();
        triangleY.getPoints().addAll(
                assey.getEndX() - 5, assey.getEndY(),
                assey.getEndX() + 5, assey.getEndY(),
                assey.getEndX(), assey.getEndY() - 10);
//        Texts
        Text LabelX = new Text(assex.getEndX() - 13,
                assex.getEndY() + 10, "x");
        Text LabelY = new Text(assey.getEndX() - 13,
                assey.getEndY() + 10, "y");
//                    Populate axis Group
        axisResult.getChildren().addAll(assex, assey, origin, centro, triangleX, triangleY, LabelX, LabelY);
        // Returned as one group so drawing code can add or clear the axis as a single child.
        return axisResult;
    }

    /**
     * Writes an A4 report: header image, title for the drive type, a snapshot of the drawing, a
     * table of centres and diameters, and the belt length in result.
     */
    public void createPdf(File file) {
        // try-with-resources closes the stream whether the document finishes or fails.
        try (FileOutputStream out = new FileOutputStream(file)) {
            Document doc = new Document(PageSize.A4,
                    50, 50, 50, 50);
            PdfWriter.getInstance(doc,
                    out);
            // The document must be open before anything is added, and the adds below fix the order
            // on the page.
            doc.open();
//    Title
            Paragraph Title = new Paragraph();
            Title.setFont(new Font(Font.FontFamily.HELVETICA, 20, Font.BOLD));
            Title.setAlignment(Element.ALIGN_CENTER);
            Title.setSpacingBefore(30);
            switch (t) {
                case Two:
                    Title.add(duePuleggePdf);
                    break;
                case ThreeInside:
                    Title.add(treDentroPdf);
                    break;
                case ThreeOutside:
                    Title.add(treFuoriPdf);
                    break;
            }
//                    PDF HEADER
            URL logo = getClass().getResource("/resources/Header.png");
            Image header = Image.getInstance(logo);

            // Fits the header within 250 by 400 points while keeping its aspect ratio.
            header.scaleToFit(250, 400);
            doc.add(header);
            doc.add(new Paragraph(20));
//    DESCRIZIONE E FOTO PULEGGE
            doc.add(Title);
//Create snapshot
            cerchi.setManaged(false);
            setScale();
           
            final SnapshotParameters parameters = new SnapshotParameters();
            // Captures a region 950 px wide and 600 px high, the panel width and roughly the area
            // above the control row.
            parameters.setViewport(new Rectangle2D(0, 0, JFXPANEL_WIDTH_INT, 600));
          
            // The JavaFX image is turned into PNG bytes through Swing's BufferedImage, because
            // iText takes raw image bytes.
            WritableImage snapshot = cerchi.snapshot(parameters, null);
//Create ByteArrayOutputStream that will be used to hold the swing image
            ByteArrayOutputStream byteOutput = new ByteArrayOutputStream();
//Write the fx image to the ByteArrayOutputStream
            ImageIO.write(SwingFXUtils.fromFXImage(snapshot, null), "png", byteOutput);
//Create an iText Image from ByteArrayOutputStream by converting it to byte[]
            Image graph = Image.getInstance(byteOutput.toByteArray());
            // 520 points is about the A4 width between the 50-point margins.
            graph.scaleToFit(520, 400);
            Paragraph spacer = new Paragraph(50);
            doc.add(spacer);
            doc.add(graph);

            //                TABELLA 
            PdfPTable table = new PdfPTable(3);
            // Padding set on the default cell applies to every cell added from a Phrase.
            PdfPCell defaultCell = table.getDefaultCell();
            defaultCell.setPadding(5);
            table.setWidthPercentage(100);
            Font bold = new Font(Font.FontFamily.HELVETICA, 12, Font.BOLD);
            Font boldBig = new Font(Font.FontFamily.HELVETICA, 20, Font.BOLD);
            table.setSpacingBefore(10);

            // A borderless spacer cell, added three times as a blank first row.
            PdfPCell spaceCell = new PdfPCell(new Phrase(" "));
            DecimalFormat df = new DecimalFormat("0");
            DecimalFormat df2 = new DecimalFormat("0.0");

            spaceCell.setBorderColorLeft(BaseColor.WHITE);
            spaceCell.setBorderColorRight(BaseColor.WHITE);
            spaceCell.setBorder(0);

            // For two pulleys the third column gets empty phrases, so the table keeps three
            // columns.
            Phrase P3Title = (t != Geometry.tipo.Two)
                    ? new Phrase(puleggiaTre, bold)
                    : new Phrase("");
            // Offsets are taken from pulley 1 with Y negated back to the user's upward axis and
            // rounded to whole numbers. Example: pulley 3 at screen Y 200 with pulley 1 at 300
            // prints Y = 100.
            Phrase P3Coord = (t != Geometry.tipo.Two) ? new Phrase(Centroxy + " = ("
                    + df.format(c3.getCenterX() - c1.getCenterX()) + ","
                    + df.format((c3.getCenterY() - c1.getCenterY()) * -1) + ")")
                    : new Phrase("");
            Phrase P3Radiu = (t != Geometry.tipo.Two)
                    ? new Phrase(diametro + ": " + c3.getRadius() * 2)
                    : new Phrase("");

            // Rows are filled left to right, three cells each: blank row, titles, centres,
            // diameters.
            table.addCell(spaceCell);
            table.addCell(spaceCell);
            table.addCell(spaceCell);
            table.addCell(new Phrase(puleggiaUno, bold));
            table.addCell(new Phrase(puleggiaDue, bold));
            table.addCell(P3Title);
            table.addCell(new Phrase(Centroxy + " = (0,0)"));
            table.addCell(new Phrase(Centroxy + " = ("
                    + df.format(c2.getCenterX() - c1.getCenterX()) + ","
                    + df.format((c2.getCenterY() - c1.getCenterY()) * -1) + ")"));
            table.addCell(P3Coord);
            // Diameters are printed as raw doubles, for example "300.0".
            table.addCell(new Phrase(diametro + ": " + c1.getRadius() * 2));
            table.addCell(new Phrase(diametro + ": " + c2.getRadius() * 2));
            table.addCell(P3Radiu);
            // One decimal here against two on screen; for example 1995.876 becomes "1995.9 mm".
            // The final cell spans all three columns.
            Paragraph parResult = new Paragraph(lunghezzaRichiesta+": " +
                    df2.format(result).replace(",", ".") + " mm", boldBig);
            PdfPCell LabelResult = new PdfPCell(parResult);
            LabelResult.setVerticalAlignment(Element.ALIGN_MIDDLE);
            LabelResult.setPadding(7);
            LabelResult.setColspan(3);
            table.addCell(LabelResult);
            doc.add(table);
            doc.close();
        } catch (DocumentException | IOException ex) {
            // A write or image failure is logged and reported to the user, and the partial file
            // is removed.
            Logger.getLogger(TestP.class.getName()).log(Level.SEVERE, null, ex);
            // The try-with-resources stream is already closed when this catch runs, so the file
            // can be removed.
            file.delete();
            new Alert(Alert.AlertType.ERROR, errore + ": " + ex.getLocalizedMessage()).showAndWait();
        }

    }

    /**
     * Marks the centre of the pane's layout bounds with a 2 px dot and puts a 5 px dot halfway
     * along the c1-c2 offset, measured from X 300.
     */
    private void addCenterAndLine() {
        Bounds limiti = cerchi.getLayoutBounds();
        Circle Center1 = new Circle(limiti.getWidth() / 2, limiti.getHeight() / 2, 2);
        cerchi.getChildren().add(Center1);
        Circle CenterDraw = new Circle(300 + 0.5 * (c2.getCenterX() - c1.getCenterX()), c1.getCenterY(), 5);
        cerchi.getChildren().add(CenterDraw);

    }

    /**
     * Fits the drawing into a 950 by 568 area by uniform scaling, then moves it so the middle of
     * the pulleys lands near the middle of the panel. The larger of the width and height ratios
     * sets the scale, so the drawing can shrink or grow: bounds of 1000 by 400 give ratios 1.053
     * and 0.704 and a scale of about 0.95.
     */
    public void setScale() {
        double screenWidth = cerchi.getBoundsInLocal().getWidth();
        // Reset first, because when both ratios are equal neither branch below runs and the scale
        // must stay at 1 instead of keeping an old factor.
        cerchi.setScaleX(1);
        cerchi.setScaleY(1);
        cerchi.setTranslateX(0);

        double scalex = cerchi.getBoundsInLocal().getWidth() / JFXPANEL_WIDTH_INT;
        double scaley = cerchi.getBoundsInLocal().getHeight() / 568.0;

        if (scalex > scaley) {
            cerchi.setScaleX(1.0 / scalex);
            cerchi.setScaleY(1.0 / scalex);
        } else if (scalex < scaley) {
            cerchi.setScaleX(1.0 / scaley);
            cerchi.setScaleY(1.0 / scaley);
        }
        //retrieve container center coordinates:
        Double fxCenterX = fxContainer.getBounds().getCenterX();
        // Centre of the Swing panel, lifted 100 px so the drawing sits above the bottom control
        // row.
        Double fxCenterY = fxContainer.getBounds().getCenterY() - 100.0;

        //   Derivo la coordinata X del centro del disegno
        Double XcD = (c1.getCenterX() - c1.getRadius()
                + 0.5 * ((c2.getCenterX() + c2.getRadius())
                - (c1.getCenterX() - c1.getRadius())));

        //   Derivo la coordinata Y del centro del disegno tra il punto piu' basso e il piu' alto
        double lowest = Math.max(c1.getCenterY() + c1.getRadius(),
                c2.getCenterY() + c2.getRadius());
        // c3 counts only while it is in the pane, so a stale c3 left from a three-pulley layout
        // does not affect a two-pulley view.
        if (cerchi.getChildren().contains(c3) && c3.getCenterY() + c3.getRadius() > lowest) {
            lowest = c3.getCenterY() + c3.getRadius();
        }
        double highest = Math.min(c1.getCenterY() - c1.getRadius(),
                c2.getCenterY() - c2.getRadius());
        if (cerchi.getChildren().contains(c3) && c3.getCenterY() - c3.getRadius() < highest) {
            highest = c3.getCenterY() - c3.getRadius();
        }
        // Midpoint between the highest and lowest pulley edges. Example with the default layout:
        // edges at 150 and 450 give 300, and the horizontal middle XcD is 475.
        Double YcD = lowest - 0.5 * (lowest - highest);

//    this is so we can work out the difference
        diffX = Math.abs(fxCenterX - XcD) / scalex;
        // Offsets are divided by the same ratios used for the scale, so they are given in the
        // pane's unscaled units.
        diffY = (fxCenterY - YcD) / scaley;
        cerchi.relocate(diffX * -1, diffY * 1);
        // Unmanaged, so the BorderPane's layout pass does not undo the relocation above.
        cerchi.setManaged(false);
    }

    /**
     * Called when the drive type changes: clears the inputs, sets the Y field and pulley 3 pane
     * for the new type and draws its default layout.
     */
    private void drawDefault() {
        switch (t) {
            case Two:
                clearAllFields();
                tfP2Y.setEditable(false);
                tfP2Y.setDisable(true);
                drawTwo();
                break;
            case ThreeInside:
                clearAllFields();
                Pulley3.setVisible(true);
                Pulley3.setDisable(false);
                // Y becomes editable only when hideY is off; with hideY on it is forced to "0" and
                // stays as it was, disabled if the previous type was two pulleys.
                if (!hideY) {
                    tfP2Y.setEditable(true);
                    tfP2Y.setDisable(false);
                } else {
                    tfP2Y.setText("0");
                }
                drawThreeInside();
                break;
            case ThreeOutside:
                clearAllFields();
                Pulley3.setVisible(true);
                Pulley3.setDisable(false);
                if (!hideY) {
                    tfP2Y.setEditable(true);
                    tfP2Y.setDisable(false);
                } else {
                    tfP2Y.setText("0");
                }
                drawThreeOutside();
                break;

        }
    }

    /**
     * Example: "12,5" becomes 12.5, while "1,234.5" becomes "1.234.5" and throws.
     */
    private double toNumber(String s) {
        // Accepts a comma as decimal separator. An empty or non-numeric field throws
        // NumberFormatException, which the Calcola handler catches.
        s=s.replace(',', '.');
        return Double.parseDouble(s);

    }

    /**
     * Outlines tfP2X and the result field in green 3 px borders and empties them after a mode
     * change; the Glow object is created but not applied.
     */
    private void GlowAndClear() {
        Glow gl = new Glow();
        tfP2X.setStyle("-fx-border-color: #00ff00; -fx-border-width: 3px;");
        tfLngth.setStyle("-fx-border-color: #00ff00; -fx-border-width: 3px;");
        tfP2X.clear();
        tfLngth.clear();
    }
}
