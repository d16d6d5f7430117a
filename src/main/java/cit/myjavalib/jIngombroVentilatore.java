/*
 * Paints a black line drawing with blue dimension lines into an off-screen image, then copies it
 * to the screen. g_Fronte chooses the view. In view 0 it draws two circles, a spiral polygon and
 * an outlet rotated by g_Angolo, plus an optional base, with vertical and horizontal dimensions.
 * Any other value draws a front view of rectangles, a hatched band and arcs, with only a
 * horizontal dimension. The view drawers store extreme points in the l_Punto fields, and
 * DrawLegenda reads them afterwards. Every stroke goes through the Mydraw helpers, which shift by
 * l_TranslateX/Y and write to l_gGlob, which is valid only during paintComponent.
 */
package cit.myjavalib;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Polygon;

import javax.swing.JComponent;

/**
 * Settable properties repaint at once, except the three public label fields and their setters,
 * whose text shows on the next repaint.
 */
public class jIngombroVentilatore extends JComponent {

    private boolean g_Basamento;
    private boolean g_Morsettiera;
    private boolean g_RuotaMorsettiera;
    /**
     * 0 selects the side view drawn by DrawIngombroLato; any other value selects the front view.
     */
    private int g_Fronte;
    /**
     * Held in the internal form produced by setAngolo, not the value callers pass; it is the
     * rotation in degrees, 0 to 359, that MydrawPolygonRotate applies.
     */
    private int g_Angolo;
    /**
     * Either "LG" or "RD"; "RD" mirrors the side-view x through l_SegnoX and changes how setAngolo
     * and getAngolo map the angle.
     */
    private String g_Orientamento;
    private Color g_ColoreSfondo;
    /**
     * Overwritten with the real component size on every paint; the constructor values only feed
     * the preferred size.
     */
    private int g_GraphicalControlWidth;
    private int g_GraphicalExtraWidth;
    private int g_GraphicalControlHeight;
    private boolean g_BordoEnabled;
    /**
     * Read by DrawLegenda: ZLabel beside the vertical dimension and SLabel above the horizontal
     * one in the side view, LLabel above the horizontal one in the front view.
     */
    public String ZLabel;
    public String SLabel;
    public String LLabel;
    /**
     * Design box that the fixed offsets are laid out in; with the 30-pixel extra strip the
     * preferred size is 350 by 320.
     */
    private final int g_VirtualControlWidth = 320;
    private final int g_VirtualExtraWidth = 30;
    private final int g_VirtualControlHeight = 320;
    @SuppressWarnings("unused")
	private final int g_Virtual100 = 30;
    /**
     * Pixel geometry derived once in the constructor from l_RaggioBase; see the worked values
     * there.
     */
    private int l_RaggioBase;
    private int l_Raggio1;
    private int l_Raggio2;
    private int l_AltezzaBocca;
    private int l_BoccaPiccola;
    private int l_BoccaGrande;
    private int l_SpessoreElica;
    private int l_hBasamento;
    private int l_x0Basamento;
    private int l_y0Basamento;
    private int l_x1Basamento;
    private int l_y1Basamento;
    /**
     * Spiral radii at the start and end angles l_Angolo1 and l_Angolo2, in degrees; l_aElica and
     * l_bElica are the quadratic coefficients filled by ImpostaElica.
     */
    private double l_RaggioElica1;
    private double l_RaggioElica2;
    private double l_Angolo1;
    private double l_Angolo2;
    private double l_aElica;
    private double l_bElica;
    /**
     * 1, or -1 for "RD", multiplied into x of the side-view spiral and outlet.
     */
    private int l_SegnoX;
    /**
     * Extreme points in model coordinates with y positive upward; DrawLegenda negates y when
     * drawing from them.
     */
    private Point l_PuntoSu;
    private Point l_PuntoGiu;
    private Point l_PuntoDestra;
    private Point l_PuntoSinistra;
    /**
     * Pixel position of the model origin, recomputed on each paint.
     */
    private int l_TranslateX;
    private int l_TranslateY;
    /**
     * Graphics of the off-screen buffer for the paint in progress; it is disposed at the end of
     * paintComponent, so the Mydraw helpers only work inside a paint.
     */
    private Graphics l_gGlob;

    public jIngombroVentilatore() {
        g_Basamento = true;
        g_Morsettiera = true;
        g_RuotaMorsettiera = true;
        g_Fronte = 0;
        g_Angolo = 0;
        g_Orientamento = "LG";
        g_ColoreSfondo = Color.WHITE;
        g_GraphicalControlWidth = g_VirtualControlWidth;
        g_GraphicalExtraWidth = g_VirtualExtraWidth;
        g_GraphicalControlHeight = g_VirtualControlHeight;
        g_BordoEnabled = true;
        ZLabel = "Z";
        SLabel = "S";
        LLabel = "L";
        l_RaggioBase = 17;
        // Integer arithmetic with l_RaggioBase 17: l_Raggio2 is 28 and l_AltezzaBocca is 102 / 8 =
        // 12, so the outlet sizes below are 24, 48 and 96.
        l_Raggio1 = l_RaggioBase;
        l_Raggio2 = (int)(l_RaggioBase * 1.7D);
        l_AltezzaBocca = l_RaggioBase * 6 / 8;
        l_BoccaPiccola = l_AltezzaBocca * 2;
        l_BoccaGrande = l_AltezzaBocca * 4;
        l_SpessoreElica = l_AltezzaBocca * 8;
        // With l_Raggio2 28 the base height is 72; the base legs start at (14, -24) on the outer
        // circle at 60 degrees and end at (20, -42), each value truncated toward zero.
        l_hBasamento = (int)(2.6D * l_Raggio2);
        l_x0Basamento = (int)((double)l_Raggio2 * Math.cos(Math.toRadians(60D)));
        l_y0Basamento = (int)(-(double)l_Raggio2 * Math.sin(Math.toRadians(60D)));
        l_x1Basamento = l_x0Basamento + (int)(0.69999999999999996D * (double)l_Raggio2 * Math.sin(Math.toRadians(20D)));
        l_y1Basamento = l_y0Basamento - (int)(0.69999999999999996D * (double)l_Raggio2 * Math.cos(Math.toRadians(20D)));
        // Spiral radii 45.9 and 93.5, swept from -10 down to -270 degrees.
        l_RaggioElica1 = (double)l_RaggioBase * 2.7000000000000002D;
        l_RaggioElica2 = (double)l_RaggioBase * 5.5D;
        l_Angolo1 = -10D;
        l_Angolo2 = -270D;
        l_SegnoX = 1;
        l_PuntoSu = new Point();
        l_PuntoGiu = new Point();
        l_PuntoDestra = new Point();
        l_PuntoSinistra = new Point();
        l_TranslateX = 0;
        l_TranslateY = 0;
        // Preferred width adds the extra strip: 320 + 30 = 350.
        int l_width = g_GraphicalControlWidth + g_GraphicalExtraWidth;
        setPreferredSize(new Dimension(l_width, g_GraphicalControlHeight));
    }

    /**
     * No repaint here, unlike the other setters; the new text appears on the next paint.
     */
    public void setZLabel(String Label) {
        ZLabel = Label;
    }

    public void setSLabel(String Label) {
        SLabel = Label;
    }

    public void setLLabel(String Label) {
        LLabel = Label;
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

    public void setBasamento(boolean Basamento) {
        g_Basamento = Basamento;
        repaint();
    }

    public boolean getBasamento() {
        return g_Basamento;
    }

    public void setMorsettiera(boolean Morsettiera) {
        g_Morsettiera = Morsettiera;
        repaint();
    }

    public boolean getMorsettiera() {
        return g_Morsettiera;
    }

    public void setRuotaMorsettiera(boolean RuotaMorsettiera) {
        g_RuotaMorsettiera = RuotaMorsettiera;
        repaint();
    }

    public boolean getRuotaMorsettiera() {
        return g_RuotaMorsettiera;
    }

    /**
     * Maps the caller's angle to 270 minus it, wrapped into 0..359, and for "RD" takes 360 minus
     * that. Example: 0 gives 270 for "LG" and 90 for "RD"; 90 gives 180 for both.
     */
    public void setAngolo(int Angolo) {
        g_Angolo = 45 * (g_Angolo / 45);
        g_Angolo = 270 - Angolo;
        // Adds 360 until the value is non-negative; the later loop brings 360 or more back below
        // 360, including the 360 that "RD" yields from 0.
        for(; g_Angolo < 0; g_Angolo += 360);
        if(g_Orientamento.equals("RD"))
            g_Angolo = 360 - g_Angolo;
        for(; g_Angolo >= 360; g_Angolo -= 360);
        repaint();
    }

    /**
     * Inverts setAngolo for the current orientation: "LG" gives 270 - g_Angolo, "RD" gives
     * g_Angolo + 270, both wrapped into 0..359. Example: "RD" with g_Angolo 90 gives 360, wrapped
     * to 0, the value that was set.
     */
    public int getAngolo() {
        int a = -(g_Angolo - 270);
        for(; a < 0; a += 360);
        if(g_Orientamento.equals("RD"))
            a = g_Angolo + 270;
        for(; a >= 360; a -= 360);
        return a;
    }

    public void setFronte(int Fronte) {
        g_Fronte = Fronte;
        repaint();
    }

    public int getFronte() {
        return g_Fronte;
    }

    /**
     * Reads the caller-facing angle under the old orientation and applies it again under the new
     * one, so getAngolo is unchanged while g_Angolo changes. Other strings are ignored.
     */
    public void setOrientamento(String Orientamento) {
        if(Orientamento.equals("LG") || Orientamento.equals("RD")) {
            int Angolo = getAngolo();
            g_Orientamento = Orientamento;
            setAngolo(Angolo);
            repaint();
        }
    }

    public String getOrientamento() {
        return g_Orientamento;
    }

    /**
     * Draws into an image the size of the component, then copies it in one drawImage call. The
     * local g is switched to the buffer's graphics, so the dispose below releases that graphics,
     * not the screen's.
     */
    @Override
    public void paintComponent(Graphics g) {
        Image l_buffer = null;
        super.paintComponent(g);
        Dimension l_d = getSize();
        // Size is read on every paint so that the centring below follows resizes.
        g_GraphicalControlWidth = l_d.width;
        g_GraphicalControlHeight = l_d.height;
        l_buffer = this.createImage(g_GraphicalControlWidth, g_GraphicalControlHeight);
        Graphics screengc = g;
        g = l_buffer.getGraphics();
        l_gGlob = g;
        l_gGlob.setColor(Color.BLACK);
        ((Graphics2D) l_gGlob).setBackground(g_ColoreSfondo);
        l_gGlob.clearRect(0, 0, g_GraphicalControlWidth, g_GraphicalControlHeight);
        if(g_BordoEnabled)
            l_gGlob.draw3DRect(0, 0, g_GraphicalControlWidth - 1, g_GraphicalControlHeight - 1, true);
        // Model origin inside the 320-by-320 design box: (130, 160) for the side view, (153, 160)
        // for the front view.
        if(g_Fronte == 0) {
            l_TranslateX = 130;
            l_TranslateY = 160;
        } else {
            l_TranslateX = 153;
            l_TranslateY = 160;
        }
        // Half the gap between real and design size keeps the drawing centred; width 350 moves x
        // by 15.
        l_TranslateX += (g_GraphicalControlWidth - g_VirtualControlWidth) / 2;
        l_TranslateY += (g_GraphicalControlHeight - g_VirtualControlHeight) / 2;
        DrawIngombro(l_gGlob);
        g.dispose();
        screengc.drawImage(l_buffer, 0, 0, null);
    }

    /**
     * Order matters: the view drawer sets the extreme points, the side-view base may overwrite
     * l_PuntoGiu, and DrawLegenda then reads them.
     */
    private void DrawIngombro(Graphics g2) {
        if(g_Fronte == 0) {
            // l_SegnoX must be set before DrawIngombroLato, which multiplies x by it.
            if(g_Orientamento.equals("RD"))
                l_SegnoX = -1;
            else
                l_SegnoX = 1;
            DrawIngombroLato(g2);
            if(g_Basamento)
                DrawBasamentoLato(g2);
            if(g_Morsettiera) {
                if(g_RuotaMorsettiera)
                    ;
                DrawMorsettieraLato(g2);
            }
        } else {
            DrawIngombroFronte(g2);
            if(g_Basamento)
                DrawBasamentoFronte(g2);
            if(g_Morsettiera)
                DrawMorsettieraFronte(g2);
        }
        DrawLegenda(g2);
    }

    /**
     * Builds the front view left to right in screen coordinates, with y down and no negation. It
     * draws an outlet as two nested squares with a duct rising to the spiral radius, a trapezoid,
     * a 96-wide hatched band and two right-hand arcs. l_PuntoSinistra and l_PuntoDestra are stored
     * with y flipped for DrawLegenda.
     */
    private void DrawIngombroFronte(Graphics g2) {
        g2.setColor(Color.BLACK);
        // sin(-270 degrees) is 1, so this is about 93.5 - 24 = 69.5: the small square's top sits
        // at the spiral's end radius minus its side.
        double y_BoccaPiccola = l_RaggioElica2 * Math.sin(Math.toRadians(l_Angolo2)) - (double)l_BoccaPiccola;
        int x_BoccaPiccola = -l_AltezzaBocca * 5;
        MydrawRect(x_BoccaPiccola, (int)y_BoccaPiccola, l_BoccaPiccola, l_BoccaPiccola);
        // Larger square centred on the smaller one, offset (48 - 24) / 2 = 12, so it spans x
        // -72..-24 and y 57..105.
        MydrawRect(x_BoccaPiccola - (l_BoccaGrande - l_BoccaPiccola) / 2, (int)y_BoccaPiccola - (l_BoccaGrande - l_BoccaPiccola) / 2, l_BoccaGrande, l_BoccaGrande);
        l_PuntoSinistra.x = x_BoccaPiccola - (l_BoccaGrande - l_BoccaPiccola) / 2;
        // Top-left corner of the larger square, (-72, 57) on screen, stored as y -57.
        l_PuntoSinistra.y = (int)(-(y_BoccaPiccola - (double)((l_BoccaGrande - l_BoccaPiccola) / 2)));
        // Coefficients must be set before CalcolaElica; at 90 degrees the radius is about 51.1.
        ImpostaElica();
        double l_RaggioElica = CalcolaElica(90D);
        int l_y = -(int)l_RaggioElica;
        int l_x = x_BoccaPiccola;
        // Duct height 51 + 69 - 12 = 108, from y -51 down to the larger square's top at 57.
        MydrawRect(l_x, l_y, l_BoccaPiccola, (int)l_RaggioElica + (int)y_BoccaPiccola - (l_BoccaGrande - l_BoccaPiccola) / 2);

        Polygon l_pTr = new Polygon();
        l_x += l_BoccaPiccola;
        // 24 * 3 / 5 = 14 serves as both the trapezoid depth and the arc diameter.
        int l_rArco = l_BoccaPiccola * 3 / 5;
        l_pTr.addPoint(l_x, -(l_Raggio2 * 3 / 2));
        l_pTr.addPoint(l_x + l_rArco, -(l_Raggio1 * 3 / 2));
        l_pTr.addPoint(l_x + l_rArco, l_Raggio1 * 3 / 2);
        l_pTr.addPoint(l_x, l_Raggio2 * 3 / 2);
        MydrawPolygon(l_pTr);
        l_x += l_BoccaPiccola * 3 / 5;
        l_y = l_Raggio1 * 3 / 2;
        MydrawRect(l_x, -l_y, l_SpessoreElica, 3 * l_Raggio1);
        // 51 / 10 = 5, so the nine lines sit at y -20 through 20 inside the band running from -25
        // to 26.
        int l_step = 3 * l_Raggio1 / 10;
        for(int i = 1; i < 10; i++)
            MydrawLine(l_x, -(l_y - l_step * i), l_x + l_SpessoreElica, -(l_y - l_step * i));

        l_x += l_SpessoreElica;
        MydrawArc(l_x - l_rArco / 2, -l_y, l_rArco, l_rArco, 0, 90);
        // Rightmost point of the arcs, (81, -18) on screen, kept with y flipped.
        l_PuntoDestra.x = l_x + l_rArco / 2;
        l_PuntoDestra.y = l_y - l_rArco / 2;
        MydrawArc(l_x - l_rArco / 2, -((l_y - 3 * l_Raggio1) + l_rArco), l_rArco, l_rArco, 270, 90);
        // Right edge joining the two quarter arcs at x 81, from y -18 to 19.
        MydrawLine(l_x + l_rArco / 2, -(l_y - l_rArco / 2), l_x + l_rArco / 2, -(l_y - 3 * l_Raggio1 + l_rArco - l_rArco / 2));
    }

    /**
     * Draws four legs at offsets of plus or minus 12 and 24 around the band centre 26, from y 24
     * to 42 on screen. Below them go a 96-wide base 72 high and a 3-pixel strip; l_p shares its
     * top edge with l_pB.
     */
    private void DrawBasamentoFronte(Graphics g2) {
        int l_x = (-l_AltezzaBocca * 5 + l_BoccaPiccola + (l_BoccaPiccola * 3) / 5) + l_SpessoreElica / 2;
        MydrawLine(l_x - l_BoccaPiccola, -l_y0Basamento, l_x - l_BoccaPiccola, -l_y1Basamento);
        MydrawLine(l_x - l_BoccaPiccola / 2, -l_y0Basamento, l_x - l_BoccaPiccola / 2, -l_y1Basamento);
        MydrawLine(l_x + l_BoccaPiccola, -l_y0Basamento, l_x + l_BoccaPiccola, -l_y1Basamento);
        MydrawLine(l_x + l_BoccaPiccola / 2, -l_y0Basamento, l_x + l_BoccaPiccola / 2, -l_y1Basamento);
        l_x = (-l_AltezzaBocca * 5 + l_BoccaPiccola) + (l_BoccaPiccola * 3) / 5;
        Polygon l_p = new Polygon();
        Polygon l_pB = new Polygon();
        l_pB.addPoint(l_x, -l_y1Basamento);
        l_pB.addPoint(l_x + l_SpessoreElica, -l_y1Basamento);
        l_pB.addPoint(l_x + l_SpessoreElica, -(l_y1Basamento - l_hBasamento));
        l_p.addPoint(l_x + l_SpessoreElica, -(l_y1Basamento - l_hBasamento));
        l_pB.addPoint(l_x, -(l_y1Basamento - l_hBasamento));
        l_p.addPoint(l_x, -(l_y1Basamento - l_hBasamento));
        l_p.addPoint(l_x, -(l_y1Basamento - l_hBasamento - 3));
        l_p.addPoint(l_x + l_SpessoreElica, -(l_y1Basamento - l_hBasamento - 3));
        MydrawPolygon(l_pB);
        MydrawPolygon(l_p);
    }

    /**
     * Draws legs from the outer circle at (±14, 24) to (±20, 42) on screen, a trapezoid widening
     * from ±28 to ±44 over 72 pixels, and a 3-pixel strip. None of it is rotated by g_Angolo.
     */
    private void DrawBasamentoLato(Graphics g2) {
        int l_x0 = l_x0Basamento;
        int l_y0 = l_y0Basamento;
        int l_x1 = l_x1Basamento;
        int l_y1 = l_y1Basamento;
        MydrawLine(l_x0, -l_y0, l_x1, -l_y1);
        MydrawLine(-l_x0, -l_y0, -l_x1, -l_y1);
        Polygon l_p = new Polygon();
        Polygon l_pbase = new Polygon();
        l_pbase.addPoint(-l_Raggio2, -l_y1);
        l_pbase.addPoint(l_Raggio2, -l_y1);
        l_x0 = (int)(1.6000000000000001D * (double)l_Raggio2);
        l_y1 -= l_hBasamento;
        l_pbase.addPoint(l_x0, -l_y1);
        l_p.addPoint(l_x0, -l_y1);
        l_pbase.addPoint(-l_x0, -l_y1);
        l_p.addPoint(-l_x0, -l_y1);
        l_y1 -= 3;
        l_p.addPoint(-l_x0, -l_y1);
        l_p.addPoint(l_x0, -l_y1);
        MydrawPolygon(l_pbase);
        MydrawPolygon(l_p);
        // Overrides the l_PuntoGiu found from the spiral, so the vertical dimension ends at the
        // strip's bottom, y 117 on screen.
        l_PuntoGiu.x = l_x0;
        l_PuntoGiu.y = l_y1;
    }

    private void DrawMorsettieraFronte(Graphics g2) {
    }

    private void DrawMorsettieraLato(Graphics g2) {
    }

    /**
     * Dimension lines sit at x 138 and y -138, which is 22 pixels inside the 160 half-size of the
     * design box. Extension lines run from the stored points to those lines, with the vertical
     * dimension only in the side view.
     */
    private void DrawLegenda(Graphics g2) {
        int l_Scarto = 22;
        g2.setColor(Color.BLUE);
        if(g_Fronte == 0) {
            MydrawLine(l_PuntoSu.x, -l_PuntoSu.y, 160 - l_Scarto, -l_PuntoSu.y);
            MydrawLine(l_PuntoGiu.x, -l_PuntoGiu.y, 160 - l_Scarto, -l_PuntoGiu.y);
        }
        MydrawLine(l_PuntoDestra.x, -l_PuntoDestra.y, l_PuntoDestra.x, -(160 - l_Scarto));
        MydrawLine(l_PuntoSinistra.x, -l_PuntoSinistra.y, l_PuntoSinistra.x, -(160 - l_Scarto));
        if(g_Fronte == 0) {
            MydrawLine(160 - l_Scarto, -l_PuntoSu.y, 160 - l_Scarto, -l_PuntoGiu.y);
            DrawFrecciaSu(g2, 160 - l_Scarto, l_PuntoSu.y);
            DrawFrecciaGiu(g2, 160 - l_Scarto, l_PuntoGiu.y);
        }
        MydrawLine(l_PuntoDestra.x, -(160 - l_Scarto), l_PuntoSinistra.x, -(160 - l_Scarto));
        DrawFrecciaDestra(g2, l_PuntoDestra.x, 160 - l_Scarto);
        DrawFrecciaSinistra(g2, l_PuntoSinistra.x, 160 - l_Scarto);
        g2.setColor(Color.BLACK);
        float l_DimensioneFont = 14.4F;
        // Style 1 is Font.BOLD; the size truncates to 14, while the float 14.4 feeds the text
        // estimates.
        Font l_NewFont = new Font(g2.getFont().getName(), 1, (int)l_DimensioneFont);
        g2.setFont(l_NewFont);
        String l_sAlta;
        if(g_Fronte == 0) {
        	l_sAlta = SLabel;
            // The estimated height 14.4 * 0.79 ≈ 11.4 truncates to 11, and half of it, 5, centres
            // the label midway between the two points, 6 pixels right of the line.
            MydrawString(ZLabel, 160 - l_Scarto + 6, -((l_PuntoSu.y + l_PuntoGiu.y) / 2 - (int)getTextHeight(g2, ZLabel, l_DimensioneFont) / 2));
        } else {
        	l_sAlta = LLabel;
        }
        // A one-character label is estimated 8 wide, so it is shifted left by 4 to centre over the
        // line and raised 5 above it.
        MydrawString(l_sAlta, (l_PuntoDestra.x + l_PuntoSinistra.x) / 2 - (int)getTextWidth(g2, l_sAlta, l_DimensioneFont) / 2, -(160 - l_Scarto + (int)getTextHeight(g2, l_sAlta, l_DimensioneFont) / 2));
    }

    /**
     * Tips take y positive upward like the legend points; the two 7-by-3 wings go to the right, so
     * the head points left.
     */
    private void DrawFrecciaSinistra(Graphics g2, int x, int y) {
        MydrawLine(x, -y, x + 7, -(y + 3));
        MydrawLine(x, -y, x + 7, -(y - 3));
    }

    /**
     * Wings go to the left, so the head points right.
     */
    private void DrawFrecciaDestra(Graphics g2, int x, int y) {
        MydrawLine(x, -y, x - 7, -(y + 3));
        MydrawLine(x, -y, x - 7, -(y - 3));
    }

    /**
     * Wings sit 7 pixels above on screen, so the head points down.
     */
    private void DrawFrecciaGiu(Graphics g2, int x, int y) {
        MydrawLine(x, -y, x + 3, -(y + 7));
        MydrawLine(x, -y, x - 3, -(y + 7));
    }

    /**
     * Wings sit 7 pixels below on screen, so the head points up.
     */
    private void DrawFrecciaSu(Graphics g2, int x, int y) {
        MydrawLine(x, -y, x + 3, -(y - 7));
        MydrawLine(x, -y, x - 3, -(y - 7));
    }

    @SuppressWarnings("unused")
	private void DrawCroce(Graphics g2, int x, int y) {
        g2.setColor(Color.BLACK);
        MydrawLine(0, -4000, 0, 4000);
        MydrawLine(-4000, 0, 4000, 0);
        g2.setColor(Color.RED);
        MydrawLine(-500 + x, -500 + y, 500 + x, 500 + y);
        MydrawLine(-500 + x, 500 + y, 500 + x, -500 + y);
    }

    /**
     * Draws the two circles unrotated, samples the spiral and adds an outlet at its end. It then
     * picks the four extreme points from eight candidates, and only then draws the spiral rotated
     * by g_Angolo.
     */
    private void DrawIngombroLato(Graphics g2) {
        g2.setColor(Color.BLACK);
        MydrawOval(-l_Raggio1, -l_Raggio1, l_Raggio1 * 2, l_Raggio1 * 2);
        MydrawOval(-l_Raggio2, -l_Raggio2, l_Raggio2 * 2, l_Raggio2 * 2);
        Polygon l_pElica = new Polygon();
        double l_DeltaRaggioElica = (l_RaggioElica2 - l_RaggioElica1) / 27D;
        double l_RaggioElica = l_RaggioElica1;
        ImpostaElica();
        // Takes 53 samples from -10 to -270 degrees in 5-degree steps, in screen coordinates: -90
        // lands above the centre, and -270 lands below it at radius 93.5.
        for(double Angolo = l_Angolo1; Angolo >= l_Angolo2; Angolo += -5D) {
            double x = Math.cos(Math.toRadians(Angolo));
            double y = Math.sin(Math.toRadians(Angolo));
            l_RaggioElica = CalcolaElica(Angolo);
            l_pElica.addPoint((int)(x * l_RaggioElica) * l_SegnoX, (int)(y * l_RaggioElica));
            l_RaggioElica += l_DeltaRaggioElica;
        }

        // End point (45, 93) after truncation; the closing edge back to the first sample, near
        // (45, -7), is a straight vertical side, shown before mirroring and rotation.
        double x_FineElica = l_RaggioElica1 * Math.cos(Math.toRadians(l_Angolo1));
        double y_FineElica = l_RaggioElica2 * Math.sin(Math.toRadians(l_Angolo2));
        l_pElica.addPoint((int)x_FineElica * l_SegnoX, (int)y_FineElica);
        Polygon l_p0 = new Polygon();
        l_p0.addPoint((int)x_FineElica * l_SegnoX, (int)y_FineElica);
        // Two-point polygons, so each draws one 12-pixel line, traced there and back, at y 93 and
        // at 93 - 24 = 69.
        l_p0.addPoint(((int)x_FineElica + l_AltezzaBocca) * l_SegnoX, (int)y_FineElica);
        MydrawPolygonRotate(l_p0);
        Polygon l_p1 = new Polygon();
        l_p1.addPoint((int)x_FineElica * l_SegnoX, (int)y_FineElica - l_BoccaPiccola);
        l_p1.addPoint(((int)x_FineElica + l_AltezzaBocca) * l_SegnoX, (int)y_FineElica - l_BoccaPiccola);
        MydrawPolygonRotate(l_p1);
        Polygon l_pBocca = new Polygon();
        // Outlet rectangle 4 pixels wide (12 * 3 / 8), from x 57 to 61 and y 57 to 105, before
        // mirroring and rotation.
        l_pBocca.addPoint(((int)x_FineElica + l_AltezzaBocca) * l_SegnoX, (int)y_FineElica - l_AltezzaBocca - l_BoccaPiccola);
        l_pBocca.addPoint(((int)x_FineElica + l_AltezzaBocca + (l_AltezzaBocca * 3) / 8) * l_SegnoX, (int)y_FineElica - l_AltezzaBocca - l_BoccaPiccola);
        l_pBocca.addPoint(((int)x_FineElica + l_AltezzaBocca + (l_AltezzaBocca * 3) / 8) * l_SegnoX, (int)y_FineElica + l_AltezzaBocca);
        l_pBocca.addPoint(((int)x_FineElica + l_AltezzaBocca) * l_SegnoX, (int)y_FineElica + l_AltezzaBocca);
        MydrawPolygonRotate(l_pBocca);
        double l_dPunta[] = {
            0.0D, 0.0D, 0.0D, 0.0D
        };
        double l_angPunta[] = {
            0.0D, 0.0D, 0.0D, 0.0D
        };
        // Polar form of the outlet corners; x is 57 or 61 times l_SegnoX, never 0, so the division
        // is defined.
        for(int i = 0; i < 4; i++)
        {
            l_dPunta[i] = Math.sqrt(Math.pow(l_pBocca.ypoints[i], 2D) + Math.pow(l_pBocca.xpoints[i], 2D));
            l_angPunta[i] = Math.atan((double)l_pBocca.ypoints[i] / (double)l_pBocca.xpoints[i]);
        }

        double l_x[] = {
            0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D
        };
        double l_y[] = {
            0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D
        };
        
        // Candidates 0..3 are the axis points at radii from CalcolaElica at normalised angles.
        // Candidates 4..7 are the outlet corners, turned by an angle derived from g_Angolo. "RD"
        // uses offsets of the form k - g_Angolo where "LG" uses g_Angolo + k.
        if(g_Orientamento.equals("RD"))
        {
            int l_Alfa = NormalizzaAngolo(90 - g_Angolo);
            l_RaggioElica = CalcolaElica(l_Alfa);
            l_x[0] = 0.0D;
            l_y[0] = l_RaggioElica;
            l_Alfa = NormalizzaAngolo(180 - g_Angolo);
            l_RaggioElica = CalcolaElica(l_Alfa);
            l_x[1] = l_RaggioElica;
            l_y[1] = 0.0D;
            l_Alfa = NormalizzaAngolo(270 - g_Angolo);
            l_RaggioElica = CalcolaElica(l_Alfa);
            l_x[2] = 0.0D;
            l_y[2] = -l_RaggioElica;
            l_Alfa = NormalizzaAngolo(360 - g_Angolo);
            l_RaggioElica = CalcolaElica(l_Alfa);
            l_x[3] = -l_RaggioElica;
            l_y[3] = 0.0D;
            l_Alfa = NormalizzaAngolo(180 - g_Angolo);
            for(int i = 0; i < 4; i++)
            {
                int l_Angolo = l_Alfa - (int)Math.toDegrees(l_angPunta[i]);
                l_x[i + 4] = l_dPunta[i] * Math.cos(Math.toRadians(l_Angolo));
                l_y[i + 4] = l_dPunta[i] * Math.sin(Math.toRadians(l_Angolo));
            }

        } else
        {
            int l_Alfa = NormalizzaAngolo(g_Angolo + 90);
            l_RaggioElica = CalcolaElica(l_Alfa);
            l_x[0] = 0.0D;
            l_y[0] = l_RaggioElica;
            l_Alfa = NormalizzaAngolo(g_Angolo);
            l_RaggioElica = CalcolaElica(l_Alfa);
            l_x[1] = l_RaggioElica;
            l_y[1] = 0.0D;
            l_Alfa = NormalizzaAngolo(g_Angolo - 90);
            l_RaggioElica = CalcolaElica(l_Alfa);
            l_x[2] = 0.0D;
            l_y[2] = -l_RaggioElica;
            l_Alfa = NormalizzaAngolo(g_Angolo - 180);
            l_RaggioElica = CalcolaElica(l_Alfa);
            l_x[3] = -l_RaggioElica;
            l_y[3] = 0.0D;
            l_Alfa = NormalizzaAngolo(360 - g_Angolo);
            for(int i = 0; i < 4; i++)
            {
                int l_Angolo = l_Alfa - (int)Math.toDegrees(l_angPunta[i]);
                l_x[i + 4] = l_dPunta[i] * Math.cos(Math.toRadians(l_Angolo));
                l_y[i + 4] = l_dPunta[i] * Math.sin(Math.toRadians(l_Angolo));
            }

        }
        // The highest y wins l_PuntoSu, and the strict comparison keeps the first maximum. The
        // next loop takes the largest x among points sharing that y. The same pattern finds the
        // lowest y, smallest x and largest x, breaking ties in the last two by larger y.
        double l_ValoreX = l_x[0];
        double l_ValoreY = l_y[0]; int i;
        for(i = 1; i < 8; i++)
            if(l_y[i] > l_ValoreY)
            {
                l_ValoreX = l_x[i];
                l_ValoreY = l_y[i];
            }

        l_PuntoSu.y = (int)l_ValoreY;
        for(i = 0; i < 8; i++)
            if(l_y[i] == l_ValoreY && l_x[i] > l_ValoreX)
                l_ValoreX = l_x[i];

        l_PuntoSu.x = (int)l_ValoreX;
        l_ValoreX = l_x[0];
        l_ValoreY = l_y[0];
        for(i = 1; i < 8; i++)
            if(l_y[i] < l_ValoreY)
            {
                l_ValoreX = l_x[i];
                l_ValoreY = l_y[i];
            }

        l_PuntoGiu.y = (int)l_ValoreY;
        for(i = 0; i < 8; i++)
            if(l_y[i] == l_ValoreY && l_x[i] > l_ValoreX)
                l_ValoreX = l_x[i];

        l_PuntoGiu.x = (int)l_ValoreX;
        l_ValoreX = l_x[0];
        l_ValoreY = l_y[0];
        for(i = 1; i < 8; i++)
            if(l_x[i] < l_ValoreX)
            {
                l_ValoreX = l_x[i];
                l_ValoreY = l_y[i];
            }

        l_PuntoSinistra.x = (int)l_ValoreX;
        for(i = 0; i < 8; i++)
            if(l_x[i] == l_ValoreX && l_y[i] > l_ValoreY)
                l_ValoreY = l_y[i];

        l_PuntoSinistra.y = (int)l_ValoreY;
        l_ValoreX = l_x[0];
        l_ValoreY = l_y[0];
        for(i = 1; i < 8; i++)
            if(l_x[i] > l_ValoreX)
            {
                l_ValoreX = l_x[i];
                l_ValoreY = l_y[i];
            }

        l_PuntoDestra.x = (int)l_ValoreX;
        for(i = 0; i < 8; i++)
            if(l_x[i] == l_ValoreX && l_y[i] > l_ValoreY)
                l_ValoreY = l_y[i];

        l_PuntoDestra.y = (int)l_ValoreY;
        // Drawn last; the extreme points above come from the candidates, not from this rotated
        // outline.
        MydrawPolygonRotate(l_pElica);
    }

    /**
     * Wraps into 0..359: 360 gives 0 and -90 gives 270, while 0 takes the second branch and stays
     * 0.
     */
    private int NormalizzaAngolo(int AngoloIn) {
        int AngoloOut = AngoloIn;
        if(AngoloIn > 0)
            for(; AngoloOut >= 360; AngoloOut -= 360);
        else
            for(; AngoloOut < 0; AngoloOut += 360);
        return AngoloOut;
    }

    // Spiral radius modelled as a + b * angle^2 through the two end points
    private void ImpostaElica() {
        // With radii 45.9 and 93.5 at -10 and -270 degrees, b = 47.6 / (72900 - 100) ≈ 0.000654
        // and a ≈ 45.83. It depends only on constructor values, but CalcolaElica returns 0 until
        // this has run.
        l_bElica = (l_RaggioElica2 - l_RaggioElica1) / (l_Angolo2 * l_Angolo2 - l_Angolo1 * l_Angolo1);
        l_aElica = l_RaggioElica1 - l_bElica * l_Angolo1 * l_Angolo1;
    }

    /**
     * Even in the angle, so +90 and -90 give the same radius, about 51.1.
     */
    private double CalcolaElica(double Angolo) {
        return l_aElica + l_bElica * Math.pow(Angolo, 2D);
    }

    /**
     * An estimate, not font metrics, and g2 is ignored: 14.4 per character over 1.8 is 8 pixels
     * each.
     */
    private double getTextWidth(Graphics g2, String stringa, float dimensionefont) {
        return ((double)dimensionefont * (double)stringa.length()) / 1.8D;
    }

    /**
     * The same 0.79 fraction of the font size for any string.
     */
    private double getTextHeight(Graphics g2, String stringa, float dimensionefont) {
        return (double)dimensionefont * 0.79000000000000004D;
    }
    
    /**
     * Joins consecutive vertices, then closes back to the first, without rotation; callers pass
     * coordinates already oriented for the screen.
     */
    private void MydrawPolygon(Polygon p) {
        int x0 = p.xpoints[0];
        int y0 = p.ypoints[0];
        int i = 1;
        do {
            if(i >= p.npoints)
                break;
            int x1 = p.xpoints[i];
            int y1 = p.ypoints[i];
            MydrawLine(x0, y0, x1, y1);
            x0 = x1;
            y0 = y1;
            i++;
        } while(true);
        int x1 = p.xpoints[0];
        int y1 = p.ypoints[0];
        MydrawLine(x0, y0, x1, y1);
    }

    // Draws the closed polygon rotated by g_Angolo around the origin
    private void MydrawPolygonRotate(Polygon p) {
        // A standard rotation in screen coordinates, where y grows downward, so a positive
        // g_Angolo turns clockwise on screen; each vertex is truncated to int after rotating.
        double Angolo = Math.toRadians(g_Angolo);
        double Seno = Math.sin(Angolo);
        double Coseno = Math.cos(Angolo);
        int x0 = (int)((double)p.xpoints[0] * Coseno - (double)p.ypoints[0] * Seno);
        int y0 = (int)((double)p.xpoints[0] * Seno + (double)p.ypoints[0] * Coseno);
        int i = 1;
        do {
            if(i >= p.npoints)
                break;
            int x1 = (int)((double)p.xpoints[i] * Coseno - (double)p.ypoints[i] * Seno);
            int y1 = (int)((double)p.xpoints[i] * Seno + (double)p.ypoints[i] * Coseno);
            MydrawLine(x0, y0, x1, y1);
            x0 = x1;
            y0 = y1;
            i++;
        } while(true);
        int x1 = (int)((double)p.xpoints[0] * Coseno - (double)p.ypoints[0] * Seno);
        int y1 = (int)((double)p.xpoints[0] * Seno + (double)p.ypoints[0] * Coseno);
        MydrawLine(x0, y0, x1, y1);
    }

    /**
     * Like the other Mydraw helpers, adds the translation and draws on l_gGlob; y passes through
     * unchanged, so callers negate it when they use upward coordinates.
     */
    private void MydrawRect(int x0, int y0, int w, int h) {
        l_gGlob.drawRect(x0 + l_TranslateX, y0 + l_TranslateY, w, h);
    }

    private void MydrawLine(int x0, int y0, int x1, int y1) {
        l_gGlob.drawLine(x0 + l_TranslateX, y0 + l_TranslateY, x1 + l_TranslateX, y1 + l_TranslateY);
    }

    private void MydrawArc(int x0, int y0, int w, int h, int sAlfa, int Alfa) {
        l_gGlob.drawArc(x0 + l_TranslateX, y0 + l_TranslateY, w, h, sAlfa, Alfa);
    }

    private void MydrawOval(int x0, int y0, int w, int h) {
        l_gGlob.drawOval(x0 + l_TranslateX, y0 + l_TranslateY, w, h);
    }

    private void MydrawString(String s, int x0, int y0) {
        l_gGlob.drawString(s, x0 + l_TranslateX, y0 + l_TranslateY);
    }
}
