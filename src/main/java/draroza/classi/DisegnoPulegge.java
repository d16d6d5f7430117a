/*
 * Draws a dimensioned sketch of two circles with diameters Diametro1 and Diametro2 whose centres
 * are Interasse apart, joined by two straight lines placed by the angle ArcoContatto. Each paint
 * first reads the component's current size and picks one scale factor so that both circles and the
 * centre distance fit inside a fixed margin. It then draws into an offscreen image and copies that
 * image to the screen. The circles, dashed axis, dimension lines with arrowheads and text labels
 * all derive from the circle centres g_X1, g_X2 and g_Y. Callers write the public fields directly
 * and must call repaint themselves; only the background and border setters repaint.
 */
package draroza.classi;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.awt.geom.Rectangle2D;

import javax.swing.JComponent;

public class DisegnoPulegge extends JComponent {
    /**
     * Label drawn centred under the centre-distance dimension line.
     */
    public String interasseString = "Interasse";
    public double Diametro1 = 150;
    public double Diametro2 = 100;
    public double Interasse = 300;
    /**
     * Full angle in degrees; half of it sets where the two joining lines meet each circle.
     */
    public double ArcoContatto = 170.33;

    private double g_DiametroMin = 100;
    private double g_DiametroMax = 100;

    private Color g_ColoreSfondo = Color.WHITE;

    /**
     * Starts as the preferred size and is overwritten with the actual size on every paint.
     */
    private int g_GraphicalControlWidth = 460;
    private int g_GraphicalControlHeight = 170;
    /**
     * Margin in pixels kept on each side when scaling; fractions of it (1/2, 1/4, 3/8) also space
     * the dimension lines and labels.
     */
    private int g_GraphicalControlBordo = 30;
    private boolean g_BordoEnabled = true;
    private BasicStroke g_StrokeStretto = new BasicStroke(1.f);
    private BasicStroke g_StrokeLargo = new BasicStroke(2.f);
    /**
     * Dash pattern for the axis: 7 px drawn, then 3 px gap.
     */
    private float[] g_Tratto = {7.f, 3.f};
    private BasicStroke g_StrokeTratto = new BasicStroke(1.f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 1.f, g_Tratto, 0.f);
    private double g_ScalaX;
    private double g_ScalaY;
    private double g_Scala;
    private final int g_Virtual100 = 30;
    private int g_X1;
    private int g_X2;
    private int g_Y;

    private int l_TranslateX = 0;
    private int l_TranslateY = 0;
    /**
     * Graphics of the offscreen image for the paint in progress.
     */
    private Graphics l_gGlob;

    public DisegnoPulegge() {
        setPreferredSize(new Dimension(g_GraphicalControlWidth, g_GraphicalControlHeight));
    }

    public void setColoreSfondo(Color Backcolor) {
        g_ColoreSfondo = Backcolor;
        repaint();
    }

    public Color getColoreSfondo() {
        return g_ColoreSfondo;
    }

    public void setBordoEnabled(boolean Bordo) {
        g_BordoEnabled = Bordo;
        repaint();
    }

    public boolean getBordoEnabled() {
        return g_BordoEnabled;
    }

    @Override
    public void paintComponent(Graphics g) {
        int l_IngombroX;
        Image l_buffer = null;

        super.paintComponent(g);

        Dimension l_d = getSize();

        // Reading the size on every paint makes the drawing rescale when the component is resized.
        g_GraphicalControlWidth = l_d.width;
        g_GraphicalControlHeight = l_d.height;

        l_buffer = createImage(g_GraphicalControlWidth, g_GraphicalControlHeight);

        Graphics screengc = g;
        g = l_buffer.getGraphics();
        l_gGlob = g;

        l_gGlob.setColor(Color.BLACK);
        ((Graphics2D) l_gGlob).setBackground(g_ColoreSfondo);
        l_gGlob.clearRect(0, 0, g_GraphicalControlWidth, g_GraphicalControlHeight);
        if (g_BordoEnabled) {
            l_gGlob.draw3DRect(0, 0, g_GraphicalControlWidth - 1, g_GraphicalControlHeight - 1, true);
        }

        g_DiametroMin = Math.min(Diametro1, Diametro2);
        g_DiametroMax = Math.max(Diametro1, Diametro2);

        //posso stabilire la scala con le misure minori
        //il rettangolo è large g_GraphicalControlWidth e alto g_GraphicalControlHeight
        //L'ingombro orizzontale è dato dalla somma del semidiametro minore, dell'interasse
        //e del semidiametro maggiore
        g_ScalaX =
                ((g_DiametroMin + g_DiametroMax) / 2 + Interasse) / (
                g_GraphicalControlWidth - g_GraphicalControlBordo * 2);

        g_ScalaX = 1 / g_ScalaX;

        //l'ingombro verticale è dato dal diametro massimo meno un bordo
        g_ScalaY = g_DiametroMax / (g_GraphicalControlHeight - g_GraphicalControlBordo * 2);
        g_ScalaY = 1 / g_ScalaY;

        // The smaller factor wins, so the drawing fits both ways. Defaults in a 460x170 area with
        // a 30 px margin: horizontal 400/425 ≈ 0.941, vertical 110/150 ≈ 0.733, so the scale is
        // 0.733.
        g_Scala = Math.min(g_ScalaX, g_ScalaY);

        //devo scalare il disegno e poi calcolarlo
        //l'ingombro è dato da:
        //somma del semidiametro minore, dell'interasse
        //e del semidiametro maggiore
        l_IngombroX = (int) (((g_DiametroMin + g_DiametroMax) / 2 + Interasse) * g_Scala);
        //prima di tutto ripartisco la differenza tra ingombro disponibile e ingombro effettivo
        //in modo da stabilire dov'è la grande1L
        g_X1 = (g_GraphicalControlWidth - l_IngombroX) / 2 + (int) (Diametro1 * g_Scala) / 2;

        // Both centres sit on the vertical middle of the component.
        g_Y = g_GraphicalControlHeight / 2;

        // Mirrors g_X1 from the right edge. With the defaults the extent is 311 px, leaving 74 px
        // on each side. g_X1 ≈ 74+55 = 129, and g_X2 = 460-36-74 = 350, so the centres are 221 px
        // apart ≈ 300 × 0.733.
        g_X2 = g_GraphicalControlWidth - (int) (Diametro2 * g_Scala) / 2 - (g_GraphicalControlWidth - l_IngombroX) / 2;

        l_TranslateX = 0;
        l_TranslateY = 0;

        Graphics2D l_g2 = (Graphics2D) g;

        l_g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                              RenderingHints.VALUE_ANTIALIAS_ON);
        l_g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
                              RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        l_g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION,
                              RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR);
        l_g2.setRenderingHint(RenderingHints.KEY_DITHERING,
                              RenderingHints.VALUE_DITHER_ENABLE);

        l_g2.setStroke(g_StrokeLargo);
        // drawOval takes the top-left corner and the size, so half the scaled diameter is
        // subtracted from the centre.
        l_g2.drawOval(g_X1 - (int) (Diametro1 * g_Scala) / 2, g_Y - (int) (Diametro1 * g_Scala) / 2,
                      (int) (Diametro1 * g_Scala), (int) (Diametro1 * g_Scala));

        l_g2.drawOval(g_X2 - (int) (Diametro2 * g_Scala) / 2, g_Y - (int) (Diametro2 * g_Scala) / 2,
                      (int) (Diametro2 * g_Scala), (int) (Diametro2 * g_Scala));

        //disegno l'asse
        l_g2.setStroke(g_StrokeTratto);
        // The dashed axis runs half a margin past the outer edge of each circle.
        l_g2.drawLine(g_X1 - g_GraphicalControlBordo / 2 - (int) (Diametro1 * g_Scala) / 2, g_Y,
                      g_X2 + g_GraphicalControlBordo / 2 + (int) (Diametro2 * g_Scala) / 2, g_Y);
        //disegno D1
        l_g2.setStroke(g_StrokeStretto);
        // Extension lines rise from the centre height at both sides of the circle to half a margin
        // above its top. The D1 dimension line runs a quarter margin above the top, with
        // arrowheads at both ends.
        l_g2.drawLine(g_X1 - (int) (Diametro1 * g_Scala) / 2, g_Y,
                      g_X1 - (int) (Diametro1 * g_Scala) / 2, g_Y - (int) (Diametro1 * g_Scala) / 2 - g_GraphicalControlBordo / 2);
        l_g2.drawLine(g_X1 + (int) (Diametro1 * g_Scala) / 2, g_Y,
                      g_X1 + (int) (Diametro1 * g_Scala) / 2, g_Y - (int) (Diametro1 * g_Scala) / 2 - g_GraphicalControlBordo / 2);
        l_g2.drawLine(g_X1 - (int) (Diametro1 * g_Scala) / 2, g_Y - (int) (Diametro1 * g_Scala) / 2 - g_GraphicalControlBordo / 4,
                      g_X1 + (int) (Diametro1 * g_Scala) / 2, g_Y - (int) (Diametro1 * g_Scala) / 2 - g_GraphicalControlBordo / 4);
        DrawFrecciaSinistra(l_g2, g_X1 - (int) (Diametro1 * g_Scala) / 2,
                            g_Y - (int) (Diametro1 * g_Scala) / 2 - g_GraphicalControlBordo / 4);
        DrawFrecciaDestra(l_g2, g_X1 + (int) (Diametro1 * g_Scala) / 2,
                          g_Y - (int) (Diametro1 * g_Scala) / 2 - g_GraphicalControlBordo / 4);

        //metto il testo D1
        int s_w = getTextWidth(l_g2, "D1");
        int s_h = getTextHeight(l_g2, "D1");
        int l_x = g_X1 - s_w / 2;
        // drawString places the baseline at y, so subtracting the text height lifts the label
        // clear of the dimension line.
        int l_y = g_Y - (int) (Diametro1 * g_Scala) / 2 - g_GraphicalControlBordo / 4 - s_h;
        l_g2.drawString("D1", l_x, l_y);

        //disegno D2
        l_g2.drawLine(g_X2 - (int) (Diametro2 * g_Scala) / 2, g_Y,
                      g_X2 - (int) (Diametro2 * g_Scala) / 2, g_Y - (int) (Diametro2 * g_Scala) / 2 - g_GraphicalControlBordo / 2);
        l_g2.drawLine(g_X2 + (int) (Diametro2 * g_Scala) / 2, g_Y,
                      g_X2 + (int) (Diametro2 * g_Scala) / 2, g_Y - (int) (Diametro2 * g_Scala) / 2 - g_GraphicalControlBordo / 2);
        l_g2.drawLine(g_X2 - (int) (Diametro2 * g_Scala) / 2, g_Y - (int) (Diametro2 * g_Scala) / 2 - g_GraphicalControlBordo / 4,
                      g_X2 + (int) (Diametro2 * g_Scala) / 2, g_Y - (int) (Diametro2 * g_Scala) / 2 - g_GraphicalControlBordo / 4);
        DrawFrecciaSinistra(l_g2, g_X2 - (int) (Diametro2 * g_Scala) / 2,
                            g_Y - (int) (Diametro2 * g_Scala) / 2 - g_GraphicalControlBordo / 4);
        DrawFrecciaDestra(l_g2, g_X2 + (int) (Diametro2 * g_Scala) / 2,
                          g_Y - (int) (Diametro2 * g_Scala) / 2 - g_GraphicalControlBordo / 4);

        //metto il testo D2
        s_w = getTextWidth(l_g2, "D2");
        s_h = getTextHeight(l_g2, "D2");
        l_x = g_X2 - s_w / 2;
        l_y = g_Y - (int) (Diametro2 * g_Scala) / 2 - g_GraphicalControlBordo / 4 - s_h;
        l_g2.drawString("D2", l_x, l_y);

        //Disegno l'interasse
        l_g2.drawLine(g_X1, g_Y,
                      g_X1, g_GraphicalControlHeight - g_GraphicalControlBordo / 4 );
        // Extension lines drop from each centre to a quarter margin above the bottom edge; the
        // centre-distance line crosses them half a margin above that edge.
        l_g2.drawLine(g_X2, g_Y,
                      g_X2,
                      g_GraphicalControlHeight - g_GraphicalControlBordo / 4 );
        l_g2.drawLine(g_X1,
                      g_GraphicalControlHeight - g_GraphicalControlBordo / 2,
                      g_X2, g_GraphicalControlHeight - g_GraphicalControlBordo / 2);
        DrawFrecciaSinistra(l_g2, g_X1, g_GraphicalControlHeight - g_GraphicalControlBordo / 2);
        DrawFrecciaDestra(l_g2, g_X2, g_GraphicalControlHeight - g_GraphicalControlBordo / 2);
        //metto il testo Interasse
        s_w = getTextWidth(l_g2, interasseString);
        s_h = getTextHeight(l_g2, interasseString);
        // Centres the label between the two circle centres.
        l_x = (g_X1 + g_X2 - s_w ) / 2;
        // With a 30 px margin, 30*3/8 is 11 in integer arithmetic; in a 170 px component the
        // baseline is at 159 minus the text height.
        l_y = g_GraphicalControlHeight - g_GraphicalControlBordo * 3 / 8 - s_h;
        l_g2.drawString(interasseString, l_x, l_y);

        //disegno le linee arco contatto
        double l_Angolo = ArcoContatto / 2;
        double l_dY1 = Math.sin(Math.toRadians(l_Angolo)) * Diametro1 * g_Scala / 2;
        double l_dY2 = Math.sin(Math.toRadians(l_Angolo)) * Diametro2 * g_Scala / 2;

        // When circle 1 is the larger or equal one, both meeting points lie right of their
        // centres; otherwise they lie left. g_X1 and g_X2 are overwritten here, after every use of
        // them as centres.
        if (Diametro1 >= Diametro2) {
            g_X1 = (int) (g_X1 + Math.cos(Math.toRadians(l_Angolo)) * Diametro1 * g_Scala / 2);
            g_X2 = (int) (g_X2 + Math.cos(Math.toRadians(l_Angolo)) * Diametro2 * g_Scala / 2);
        } else {
            g_X1 = (int) (g_X1 - Math.cos(Math.toRadians(l_Angolo)) * Diametro1 * g_Scala / 2);
            g_X2 = (int) (g_X2 - Math.cos(Math.toRadians(l_Angolo)) * Diametro2 * g_Scala / 2);
        }

        l_g2.setStroke(g_StrokeLargo);
        // The upper and lower lines are mirror images about the axis.
        l_g2.drawLine(g_X1, g_Y - (int)l_dY1, g_X2, g_Y - (int)l_dY2);
        l_g2.drawLine(g_X1, g_Y + (int)l_dY1, g_X2, g_Y + (int)l_dY2);

        // Only here does the finished image reach the screen; g now refers to the image's
        // graphics, so the screen graphics is left open.
        screengc.drawImage(l_buffer, 0, 0, null);
        g.dispose();
    }

    /**
     * Draws an X 10 px wide centred on the given point.
     */
    private void DrawCroce(Graphics g2, int l_x, int l_y) {
        g2.drawLine(l_x - 5, l_y - 5, l_x + 5, l_y + 5);
        g2.drawLine(l_x - 5, l_y + 5, l_x + 5, l_y - 5);
    }

    /**
     * The arrowhead's tip is at (x, y) and its two 7 px arms open to the right, each spreading 3
     * px up or down.
     */
    private void DrawFrecciaSinistra(Graphics g2, int x, int y) {
        g2.drawLine(x, y, x + 7, y + 3);
        g2.drawLine(x, y, x + 7, y - 3);
    }

    /**
     * Mirror of the left arrowhead: its arms open to the left.
     */
    private void DrawFrecciaDestra(Graphics g2, int x, int y) {
        g2.drawLine(x, y, x - 7, y + 3);
        g2.drawLine(x, y, x - 7, y - 3);
    }

    /**
     * TextLayout bounds are the tight visual box of the glyphs in the current font, truncated to
     * whole pixels.
     */
    private int getTextWidth(Graphics2D g2, String stringa) {
        //Determine the width of stringa.
        Font l_f = g2.getFont();
        FontRenderContext l_frc = g2.getFontRenderContext();
        TextLayout l_tl = new TextLayout(stringa, l_f, l_frc);
        Rectangle2D l_bound = l_tl.getBounds();
        return (int) l_bound.getWidth();
    }

    /**
     * Uses the tight glyph box rather than the font's line height, so labels with different
     * letters can get different heights.
     */
    private int getTextHeight(Graphics2D g2, String stringa) {
        //Determine the height of stringa.
        Font l_f = g2.getFont();
        FontRenderContext l_frc = g2.getFontRenderContext();
        TextLayout l_tl = new TextLayout(stringa, l_f, l_frc);
        Rectangle2D l_bound = l_tl.getBounds();
        return (int) l_bound.getHeight();
    }

}
