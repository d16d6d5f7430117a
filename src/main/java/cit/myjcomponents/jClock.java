/*
 * Draws an analogue clock face as a Swing component and keeps it on the system time. A daemon
 * java.util.Timer runs Orologio once a second; it copies hour, minute and second into the lancetta
 * fields and calls update(), which sets the update flag and asks for a repaint. paintComponent
 * rebuilds the cached BufferedImage only when that flag is set or the size changed. It first
 * normalizes the scale settings, then paints the shaded face pixel by pixel, then the ring, ticks,
 * labels, digital readout and hands, and finally copies the image to the screen. The face shades
 * come from a static grey ramp that reloadBuffer tints with the face and border colours, so that
 * buffer must be filled before the first paint.
 */
package cit.myjcomponents;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.geom.Arc2D;
import java.awt.geom.Area;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.RoundRectangle2D;
import java.awt.image.BufferedImage;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.JComponent;

/**
 * Questo componente permette di mostrare l'orario attraverso un orologio analogico.
 * Implementa inoltre la possibilita' di utilizzare numeri romani al posto dei numeri arabi.
 */
public class jClock extends JComponent
{
    /**
     * Grey levels for the outer rim. The static block replaces each one in place with a packed
     * opaque RGB int, so after class loading the array holds colours, not levels.
     */
    private static int[] BORDER_RGB = {0,10,29,46,63,81,98,96,87,80,72,65,58,50,42,35,27,19,3,52};//sfumatura del bordo
    /**
     * Shade for each radial step, from the centre (index 0) to the edge (index 193). The static
     * block fills indices 0–118 with grey 32 and 119–166 with a ramp from 31 down to 8, one level
     * per two indices. It fills 167–173 with black and 174–193 with the 20 rim colours.
     */
    private static int[] ALL_RGB = new int[194];//sfumatura completa dello sfondo, dal centro al bordo
    
    /**
     * Size at which bi was last built; paintComponent compares the current size against these
     * values to decide whether to redraw.
     */
    private int lastWidth  = 0;
    private int lastHeigth = 0;
    /**
     * Cached picture of the whole clock. drawBackground writes into it directly with setRGB, so it
     * must exist before drawBackground runs.
     */
    private BufferedImage bi;
    /**
     * Set by update() and paint() to force the next paintComponent to rebuild bi even when the
     * size is unchanged.
     */
    private boolean update = false;
    
    private Color scaleLineColor = new Color(0x8E, 0x8E, 0x8E);
    private Color needleCircleColor = new Color(102,102,102);
    private Color needleColor = new Color(204,119,0);
    private Color borderNeedleColor = new Color(255,170,0);
    private Color backgroundColor = Color.BLACK;
    private Color backgroundBorderColor= Color.BLACK;
    
    private Color majorTickColor = Color.WHITE;
    
    /**
     * Per-instance copy of ALL_RGB, tinted by the face and border colours. reloadBuffer fills it,
     * and drawBackground indexes it by the relative distance from the centre.
     */
    private int[] backgroundBuffer = new int[ALL_RGB.length];
    
    /**
     * Angles are in degrees, counter-clockwise from the positive x axis, as getPoint uses them. A
     * start of 90 puts the scale's start at the top, and an extent of 360 spans the whole circle.
     */
    private double angleExtend     = 360;
    private double angleStart      = 90;
    /**
     * Range of the dial. Hours map onto it directly; minutes and seconds are first rescaled to
     * 0–12.
     */
    private double minValue        = 0d;
    private double maxValue        = 12d;
    private double minorTickStep   = 0.2;
    private double majorTickStep   = 1d;
    private Color minorTickColor   = scaleLineColor;
    private boolean showValue      = true;
    /**
     * Integer formatter for the labels; formatOra parses its output back into an int to pick a
     * Roman numeral.
     */
    private NumberFormat format    = NumberFormat.getIntegerInstance();

    private java.util.Timer timer = null;

	static{
        //costruzione BORDER_RGB
        for(int i=0;i<BORDER_RGB.length;i++)
            BORDER_RGB[i] = new Color(BORDER_RGB[i],BORDER_RGB[i],BORDER_RGB[i]).getRGB();

        //costruzione ALL_RGB
        int v = 32;
        ALL_RGB[0] = new Color(v,v,v).getRGB();

        int i;
        for(i=1;i<ALL_RGB.length;i++){
            if(i<=118)
                ALL_RGB[i] = ALL_RGB[i-1];
            else if(i<166){
                // Arguments are evaluated left to right, so --v lowers v before any channel reads
                // it, and index 119 gets grey 31. The ++i copies that shade into the next slot and
                // skips it, so the ramp ends with grey 8 at indices 165 and 166.
                ALL_RGB[i] = new Color(--v,v,v).getRGB();
                ALL_RGB[++i] = ALL_RGB[i-1];
            }
            else if(i<ALL_RGB.length-BORDER_RGB.length)
                ALL_RGB[i] = Color.BLACK.getRGB();
            else{
                // This branch is reached at index 174, which is 194 minus the 20 rim shades, so
                // the copy fills the array exactly to its end and the loop can stop.
                System.arraycopy(BORDER_RGB, 0, ALL_RGB, i, BORDER_RGB.length);
                break;
            }
        }
    }
    
    /**
     * Values shown by the hands. The timer thread writes them and painting reads them. lancettaOre
     * comes from Calendar.HOUR, so it runs 0–11 and noon shows as 0.
     */
    private int lancettaOre    = 0;
    private int lancettaMinuti    = 0;
    private int lancettaSecondi    = 0;
    private boolean romanNumber    = true;
    private boolean displaySeconds    = true;
    
    /**
     * Risorsa per l'aggiornamento dell'orologio analogico in base all'ora del sistema.
     * 
     */
    private class Orologio extends TimerTask
    {
        /**
         * Runs on the timer's thread once a second. It only stores the fields and calls update(),
         * and the drawing happens later in paintComponent.
         */
        public void run(){
            Calendar now = Calendar.getInstance();
            int l_ore = now.get(Calendar.HOUR);
            int l_minuti = now.get(Calendar.MINUTE);
            int l_secondi = now.get(Calendar.SECOND);

            lancettaOre = l_ore;
            lancettaMinuti = l_minuti;
            lancettaSecondi = l_secondi;
            
            update();
        }
    }
    
    /**
     * Genera un nuovo oggetto <code>jClock</code>, inizialmente <br />
     * {@link #angleExtend}=360,{@link #angleStart}=90,{@link #minValue}=0,{@link #maxValue}=12, {@link #majorTickStep} = 1, {@link #backgroundColor}=Color.BLACK.
     *
     */
    public jClock(){
        // The buffer is tinted first so that it is ready before the timer's first tick asks for a
        // repaint.
        reloadBuffer(backgroundColor,backgroundBorderColor);
         angleExtend = 360;
        angleStart = 90;
        minValue = 0d;
        maxValue = 12d;
        
        minorTickStep = 0.2;
        majorTickStep = 1d;
        minorTickColor = scaleLineColor;
        showValue = true;
        format = NumberFormat.getIntegerInstance();

        timer = null;
        lancettaOre    = 0;
        lancettaMinuti    = 0;
        lancettaSecondi    = 0;
        romanNumber    = true;
        displaySeconds    = true;
        
        // Starts ticking at once: the first Orologio run is scheduled with no delay.
        start(true);
    }
    
    /**
     * Avvia il funzionamento dell'orologio, considerando se mostrare anche i secondi.
     * @param displaySeconds Indica se mostrare o meno le lancette dei secondi
     */
    public void start(boolean displaySeconds){
        // The flag is stored before the timer starts, so the first tick already shows or hides the
        // seconds as requested.
        this.displaySeconds = displaySeconds;
        // Each call replaces the running Timer with a new one. Its thread is a daemon, so a clock
        // left running does not keep the program alive.
        if (timer != null) timer.cancel();
        timer = new java.util.Timer(true);
        timer.scheduleAtFixedRate(new Orologio(), 0, 1000);
    }
    
    /**
     * Avvia il funzionamento dell'orologio, mostrando anche i secondi.
     */
    public void start(){
        start(true);
    }
    
    /**
     * A differenza del JComponent tradizionale, appena viene visualizzato l'orologio
     * mostra subito l'ora, grazie al preliminare posizionamento dell'immagine
     * contenente l'orologio.
     */
    protected void paintComponent(Graphics g){
        super.paintComponent(g);
        int w = getWidth();
        int h = getHeight();

        // The image is rebuilt only when a rebuild is requested or the size changed. Otherwise the
        // previous picture is reused and painting costs a single drawImage.
        if(update || w!=lastWidth || h!=lastHeigth){
            update = false;
            lastWidth = w;
            lastHeigth = h;
            // The settings are normalized before drawing because drawScale and drawNeedle divide
            // by the range and step by the tick sizes.
            conformProperties();
                                                                                                                                        bi = new BufferedImage(w,h,BufferedImage.TYPE_INT_ARGB);
            Graphics2D g2 = bi.createGraphics();
                                                                        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            // The radius leaves a 5-pixel margin. w and h are ints, so halving truncates: a
            // 211×200 component gives r = 95 and centre (105, 100).
            double r = Math.min(w, h)/2-5;
            Point2D cp = new Point2D.Double(w/2, h/2);
            // The background is written pixel by pixel first; the scale and hands are then drawn
            // over it through g2.
            drawBackground(r, cp, g2);//sfondo
            drawScale(r, cp, g2);//elementi
            g2.dispose();
        }
        g.drawImage(bi, 0, 0, this);
    }
    
    /**
     * Swaps the bounds if they are reversed. A major step that is not smaller than the range is
     * cut to a tenth of the range, and a minor step that is not smaller than the major step is cut
     * to a quarter of it. With a 0–12 range and majorTickStep 20, the major step becomes 1.2 and a
     * minor step of 0.2 stays.
     */
    protected void conformProperties()
    {
        double min = Math.min(minValue, maxValue);
        double max = Math.max(minValue, maxValue);
        minValue = min;
        maxValue = max;
    
        if(majorTickStep>=(maxValue-minValue))
            majorTickStep = (maxValue-minValue)/10;
        if(minorTickStep>=majorTickStep)
            minorTickStep = (majorTickStep/4);
    }
    
    /**
     * Any paint through this path marks the image stale, so a full repaint from Swing rebuilds bi
     * instead of reusing it.
     */
    public void paint(Graphics g){
        update = true;
        super.paint(g);
    }
    
    /**
     * Colours every pixel inside radius r with the shade at the matching fraction of
     * backgroundBuffer. It then outlines the inner edge of the rim and the outer edge.
     */
    private void drawBackground(double r ,Point2D cp, Graphics2D g2){
        Ellipse2D.Double ell = new Ellipse2D.Double(cp.getX() - r, cp.getY() - r, 2 * r, 2 * r);
        
        //disegno l'acciaio
        double r0 = r-(r*BORDER_RGB.length/backgroundBuffer.length);
        // Circle where the 20 rim shades begin. The rim takes the last 20/194 of the radius, so r
        // = 95 gives r0 ≈ 85.2.
        Ellipse2D.Double ell_0 = new Ellipse2D.Double(cp.getX() - r0, cp.getY() - r0, 2 * r0, 2 * r0);
                            int x0 = (int)Math.floor(ell.getMinX());
                            int x1    = (int)Math.ceil(ell.getMaxX());
                            int y0    = (int)Math.floor(ell.getMinY());
                            int y1    = (int)Math.ceil(ell.getMaxY());
        for(int i=x0; i<x1; i++)
            for(int j=y0; j<y1; j++){
                // The distance is truncated to whole pixels, so all pixels in a one-pixel ring get
                // the same shade.
                double distance = (int)cp.distance(i, j);
                if(distance<r){
                    double teil = distance / r;
                    // Because distance < r, teil is below 1 and the index stays within 0–193. With
                    // r = 95, a pixel 50 px out reads index (int)(194·50/95) = 102.
                    int index = (int)(backgroundBuffer.length * teil);
                    bi.setRGB(i, j, backgroundBuffer[index]);
                }
            }
        int innerBorderLength = (backgroundBuffer.length-BORDER_RGB.length);
        // Index 173 is the last shade before the rim, so the 2-px circle at r0 marks where the
        // face meets the rim.
        g2.setColor(new Color(backgroundBuffer[innerBorderLength-1], true));
        g2.setStroke(new BasicStroke(2));
        g2.draw(ell_0);
        
        g2.setStroke(new BasicStroke(1));
        g2.setColor(new Color(backgroundBuffer[backgroundBuffer.length - 1], true));
        g2.draw(ell);
    }
        
    /**
     * Draws the ring, the minor and major ticks with their labels, and then the hands, all on
     * circles sized as percentages of an enlarged radius. With r = 100 the radius becomes 115 and
     * the ring spans 63.25 to 66.7. The major ticks start 4 px outside the ring at 70.7 and are
     * 4.6 long.
     */
    private void drawScale(double r ,Point2D cp, Graphics2D g2){
        r*=1.15;//offset di 15%
        
        double r0 = proz(r, 55);
        double r1 = proz(r, 58);
        
        Arc2D arc0 = new Arc2D.Double(Arc2D.PIE);
        arc0.setFrameFromCenter(cp, new Point2D.Double(cp.getX()-r0, cp.getY()-r0));
        arc0.setAngleStart(angleStart);
        arc0.setAngleExtent(angleExtend);
        
        Arc2D arc1 = new Arc2D.Double(Arc2D.PIE);
        arc1.setFrameFromCenter(cp, new Point2D.Double(cp.getX()-r1, cp.getY()-r1));
        arc1.setAngleStart(angleStart);
        arc1.setAngleExtent(angleExtend);
        
        // Subtracting the smaller pie from the larger leaves only a thin band along the arc, which
        // is the scale line.
        Area area = new Area(arc1);
        area.subtract(new Area(arc0));
        g2.setColor(scaleLineColor);
        g2.fill(area);
        
                        double majorTickSize = proz(r, 4);
                        double minorTickSize = proz(r, 2);
                        double majorTickR = r1+4;
        // Minor ticks are half the length of major ones and are shifted outward by half the
        // difference, so both share the same middle circle.
        double minorTickR = majorTickR+((majorTickSize-minorTickSize)/2);
        
        Stroke oldStroke = g2.getStroke();
        Font oldFont = g2.getFont();
        
        //grande quadrante
        if(minorTickStep>0 && r>=100){
            g2.setColor(minorTickColor);
            g2.setStroke(new BasicStroke(1));
            // Degrees per minor step: 360 × 0.2 / 12 = 6 with the defaults.
            double minorGradSteps= angleExtend*minorTickStep/(maxValue-minValue);
            // Walks from the end angle back to the start, which is clockwise on screen: with the
            // defaults, from 450 down to 90 in 6-degree steps.
            for (double i= angleStart + angleExtend; i >= angleStart; i-= minorGradSteps) {
                        Point2D p0 = getPoint(cp, minorTickR, i);
                        Point2D p1 = getPoint(cp, minorTickR + minorTickSize, i);
                g2.draw(new Line2D.Double(p0, p1));
            }
        }
        
        //segmenti maggiori
        if(majorTickStep>0){
            double markerR = majorTickR+(2*majorTickSize);
                
            // The label font shrinks by 10% for each character past 3 in the formatted maxValue.
            double l = valueToString(maxValue).length();
            double f = l<4?1:1-(0.1*(l-3));
                // The font size is 9% of the enlarged radius, never below 6. Below 8 the font is
                // plain instead of bold.
                double majorFontSize = Math.max(6, proz(r, 9)*f);
            Font font = oldFont.deriveFont(majorFontSize<8?Font.PLAIN:Font.BOLD, (float)majorFontSize);
            g2.setFont(font);
                
            g2.setColor(majorTickColor);
            g2.setStroke(new BasicStroke(2));
                    
            int isPiccolo = 1;
            // On small dials only every third major step is drawn, so a 12-hour dial is labelled
            // 3, 6, 9 and 12.
            if(r<100) isPiccolo = 3;
                        
                        double stepAngle = angleExtend*majorTickStep/(maxValue-minValue);
                        
            for (double v = minValue; v <= maxValue; v += majorTickStep*isPiccolo) {
                        // Maps a value clockwise from the top. With v = 3 the angle is 450 − 30·3
                        // = 360, which getPoint places at the right, the 3 o'clock position.
                        double currentAngle = (angleStart+angleExtend)-(stepAngle*(v-minValue)/majorTickStep);
                Point2D p0 = getPoint(cp, majorTickR, currentAngle);
                Point2D p1 = getPoint(cp, majorTickR + majorTickSize, currentAngle);
                        g2.draw(new Line2D.Double(p0, p1));
                    
                        // Zero is not labelled, so on a full circle the top shows only the maximum
                        // instead of both 0 and 12.
                        if (v>0) {
                    String s = formatOra(v);
                    Dimension size = getStringSize(s, g2);
                        double delta = size.getWidth()/2;
                    // Moves the label centre out by half its width so wide labels clear the tick
                    // ends. drawString takes a baseline, hence the added half height.
                    Point2D mc = getPoint(cp, markerR + delta, currentAngle);
                    g2.drawString(s, (float)(mc.getX()-size.getWidth()/2),
                        (float)(mc.getY()+size.getHeight()/2));
                }
            }
                    
            g2.setStroke(oldStroke);
            g2.setFont(oldFont);
        }
        
        // Reference length for the hands, 1.5 tick lengths past the start of the major ticks: 77.6
        // for r = 100.
        double needleR = majorTickR+(1.5*majorTickSize);
        drawNeedle(r,needleR,cp, g2);
    }
     
    /**
     * Returns the Arabic label, or its Roman numeral for 1–12 when romanNumber is set; any other
     * integer keeps its Arabic form.
     */
    private String formatOra(double v) {
        String ret = valueToString(v);
        if(!romanNumber)
            return ret;
        
        int i = Integer.parseInt(ret);
        if(i == 1)
            ret = "I";
        else if (i == 2)
            ret = "II";
        else if (i == 3)
            ret = "III";
        else if (i == 4)
            ret = "IV";
        else if (i == 5)
            ret = "V";
        else if(i == 6)
            ret = "VI";
        else if (i == 7)
            ret = "VII";
        else if (i == 8)
            ret = "VIII";
        else if (i == 9)
            ret = "IX";
        else if (i == 10)
            ret = "X";
        else if (i == 11)
            ret = "XI";
        else if (i == 12)
            ret = "XII";
        
        return ret;
    }
        
    private String valueToString(double v) {
        return this.format.format(v);
    }
            
    /**
     * Draws the digital readout, then the second, hour and minute hands in that order, and the hub
     * last. The hub therefore covers the bases of the hands, and the minute hand lies over the
     * hour hand.
     */
    private void drawNeedle(double r,double needleR ,Point2D cp, Graphics2D g2){
        if(showValue && r>=100){
            // The numbers are not zero-padded, so 9:05:07 appears as 9:5:7.
            String s = Integer.toString(lancettaOre) + ":" + Integer.toString(lancettaMinuti);
            if(displaySeconds)
                s += ":" + Integer.toString(lancettaSecondi);
            
            double rv = proz(r, 48);
            // Centre of the gap left by a partial arc. For a full circle (360−360)/2 = 0, so the
            // point is at 450 degrees, straight above the centre at 48% of the radius.
            Point2D p = getPoint(cp, rv, angleStart + angleExtend + (360-angleExtend)/2);
            double h = proz(r, 16);
            g2.setFont(g2.getFont().deriveFont(Font.BOLD, (float)(h*0.7)));
            Dimension size = getStringSize(s, g2);
            int l = s.length();
            
            // The width factor is 2 below 3 characters; otherwise it is 2 minus 0.1 per character,
            // but at least 1.1. So "9:5:7" gets 1.5 and "10:45:30" gets 1.2.
            double f = l<3?2:Math.max(2-(l*0.1),1.1);
            double w = size.getWidth()*f;
            double corner = Math.min(10, Math.max(h,w)/4);
            
            // The box top sits half a box height below p, so the whole box lies between p and the
            // centre.
            RoundRectangle2D cvArea = new RoundRectangle2D.Double(p.getX() - (w/2), p.getY() + (h/2), w, h, corner, corner); 
            // Filled with the colour g2 holds on entry, which drawScale leaves as the major tick
            // colour when it draws major ticks.
            g2.fill(cvArea);
            Stroke old = g2.getStroke();
            g2.setColor(scaleLineColor);
            // The outline thickens with the box height: 1 px below 20, 2 px below 40, otherwise 3.
            g2.setStroke(new BasicStroke(h<20?1:h<40?2:3));
            g2.draw(cvArea);
            g2.setStroke(old);
            g2.setColor(needleColor);
            double x0 = cvArea.getCenterX()-size.getWidth()/2;
            double y0 = cvArea.getCenterY()+size.getHeight()/2;
            g2.drawString(s, (float)(x0), (float)(y0));
        }
        
        //secondi
        if(displaySeconds){
            double r0 = proz(r, 1);
            double r1 = proz(r, 6);
            
            Ellipse2D ell_0 = new Ellipse2D.Double();
            ell_0.setFrameFromCenter(cp, new Point2D.Double(cp.getX()-r0, cp.getY()-r0));
            Ellipse2D ell_1 = new Ellipse2D.Double();
            ell_1.setFrameFromCenter(cp, new Point2D.Double(cp.getX()-r1, cp.getY()-r1));
            
            // Seconds are rescaled to the 0–12 dial. For 30 s the value is 6, so angleCurrent = 90
            // + 360·(1 − 6/12) = 270, straight down.
            double valueSecondi = (lancettaSecondi * 12.0)/60.0;
            double angleCurrent = angleStart + angleExtend * (1-((valueSecondi - minValue) / (maxValue - minValue)));
            Point2D ap =  getPoint(cp, needleR, angleCurrent);
            // The base corners lie at right angles to the hand on each side of the centre. The
            // wrap-around does not move the points, since cosine and sine repeat every 360
            // degrees.
            double angleLeft = angleCurrent+90;
            double angleRight = angleCurrent-90;
            if(angleLeft>360)
                angleLeft-=360;
            if(angleRight<-90)
                angleRight+=360;
            // The base half-width is the ellipse diameter divided by 3.5. For seconds this is 2%
            // of r over 3.5, which makes a thin hand.
            Point2D pointLeft =  getPoint(cp, ell_0.getHeight() / 3.5, angleLeft);
            Point2D pointRight =  getPoint(cp, ell_0.getHeight() / 3.5, angleRight);
            
            // Triangle of left corner, tip and right corner; the coordinates are rounded because
            // Polygon holds ints.
            Polygon pol = new Polygon();
            pol.addPoint((int)Math.round(pointLeft.getX()), (int)Math.round(pointLeft.getY()));
            pol.addPoint((int)Math.round(ap.getX()), (int)Math.round(ap.getY()));
            pol.addPoint((int)Math.round(pointRight.getX()), (int)Math.round(pointRight.getY()));;
        
            g2.setColor(needleColor);
            g2.fill(pol);
            g2.setColor(borderNeedleColor);
            g2.drawPolygon(pol);
        }
        

        //ore
        double r0 = proz(r, 7);
        double r1 = proz(r, 8);
        Ellipse2D ell_0 = new Ellipse2D.Double();
        ell_0.setFrameFromCenter(cp, new Point2D.Double(cp.getX()-r0, cp.getY()-r0));
        Ellipse2D ell_1 = new Ellipse2D.Double();
        ell_1.setFrameFromCenter(cp, new Point2D.Double(cp.getX()-r1, cp.getY()-r1));
            
        // Minutes move the hour hand between hours. At 3:30 the value is 3.5, giving an angle of
        // 90 + 360·(1 − 3.5/12) = 345, halfway between 3 and 4.
        double valueOre = lancettaOre + ((double)lancettaMinuti/60);
        double angleCurrent = angleStart + angleExtend * (1-((valueOre - minValue) / (maxValue - minValue)));
        // The hour hand reaches 80% of needleR; the minute hand further down reaches 105%.
        Point2D ap =  getPoint(cp, needleR*0.8, angleCurrent);
        double angleLeft = angleCurrent+90;
        double angleRight = angleCurrent-90;
        if(angleLeft>360)
            angleLeft-=360;
        if(angleRight<-90)
            angleRight+=360;
        Point2D pointLeft =  getPoint(cp, ell_0.getHeight() / 3.5, angleLeft);
        Point2D pointRight =  getPoint(cp, ell_0.getHeight() / 3.5, angleRight);
        
        Polygon pol = new Polygon();
        pol.addPoint((int)Math.round(pointLeft.getX()), (int)Math.round(pointLeft.getY()));
        pol.addPoint((int)Math.round(ap.getX()), (int)Math.round(ap.getY()));
        pol.addPoint((int)Math.round(pointRight.getX()), (int)Math.round(pointRight.getY()));
        
        g2.setColor(needleColor);
        g2.fill(pol);
        g2.setColor(borderNeedleColor);
        g2.drawPolygon(pol);
        
        //minuti
        r0 = proz(r, 4);
        r1 = proz(r, 6);
        ell_0 = new Ellipse2D.Double();
        ell_0.setFrameFromCenter(cp, new Point2D.Double(cp.getX()-r0, cp.getY()-r0));
        ell_1 = new Ellipse2D.Double();
        ell_1.setFrameFromCenter(cp, new Point2D.Double(cp.getX()-r1, cp.getY()-r1));
        
        // Minutes are rescaled to 0–12 like seconds, so 15 min gives 3, the 3 o'clock direction.
        double valueMin = (lancettaMinuti * 12.0)/60.0;
        angleCurrent = angleStart + angleExtend * (1-((valueMin - minValue) / (maxValue - minValue)));
        ap =  getPoint(cp, needleR*1.05, angleCurrent);
        angleLeft = angleCurrent+90;
        angleRight = angleCurrent-90;
        if(angleLeft>360)
            angleLeft-=360;
        if(angleRight<-90)
            angleRight+=360;
        pointLeft =  getPoint(cp, ell_0.getHeight() / 3.5, angleLeft);
        pointRight =  getPoint(cp, ell_0.getHeight() / 3.5, angleRight);
        
        pol = new Polygon();
        pol.addPoint((int)Math.round(pointLeft.getX()), (int)Math.round(pointLeft.getY()));
        pol.addPoint((int)Math.round(ap.getX()), (int)Math.round(ap.getY()));
        pol.addPoint((int)Math.round(pointRight.getX()), (int)Math.round(pointRight.getY()));;
    
        g2.setColor(needleColor);
        g2.fill(pol);
        g2.setColor(borderNeedleColor);
        g2.drawPolygon(pol);
        
        // The hub reuses the minute-hand sizes: a brighter disc of radius 6% under a darker one of
        // radius 4%.
        g2.setColor(needleCircleColor.brighter());
        g2.fill(ell_1);
        g2.setColor(needleCircleColor);
        g2.fill(ell_0);
    }
    
    
    /**
     * The height is max ascent minus max descent. Callers add half of it to a centre point to get
     * a baseline.
     */
    private Dimension getStringSize(String s, Graphics g) {
        FontMetrics fm = g.getFontMetrics();
        int width = fm.stringWidth(s);
        int height = fm.getMaxAscent() - fm.getMaxDescent();
        return new Dimension(width, height);
    }

    /**
     * Converts polar to screen coordinates. y is subtracted because screen y grows downward, so
     * alpha 90 gives (cx, cy − r).
     */
    private Point2D getPoint(Point2D cp, double r, double alpha){
        double angle = Math.toRadians(alpha);// grado*(Math.PI/180)
        double x = cp.getX() + r * Math.cos(angle);
        double y = cp.getY() - r * Math.sin(angle);

        return new Point2D.Double(x, y);
    }

    /**
     * Percentage of v: proz(115, 55) = 63.25.
     */
    private double proz(double v, double proz){
        return v*proz/100;
    }
    
    /**
     * Ricarica lo sfondo, ovvero lo vettore che calcola le varie sfumature che gli danno l'effetto figo.
     */
    private void reloadBuffer(Color newColor, Color newBorderColor)
    {
        int r = newColor.getRed();
        int g = newColor.getGreen();
        int b = newColor.getBlue();
        int a = newColor.getAlpha();
        int r2 = newBorderColor.getRed();
        int g2 = newBorderColor.getGreen();
        int b2 = newBorderColor.getBlue();
        int a2 = newBorderColor.getAlpha();


        // The last 20 entries take the border colour; all earlier ones take the face colour.
        int innerBorderLength = (backgroundBuffer.length-BORDER_RGB.length);

        for(int i=0;i< backgroundBuffer.length;i++)
        {
                Color c= new Color(ALL_RGB[i]);
                // Adds the chosen colour to the grey shade channel by channel, clamped at 255.
                // Black leaves the ramp unchanged, while a light colour brightens it and can
                // saturate to white.
                int r1 = (int)Math.min(255,c.getRed()+(i<innerBorderLength?r:r2));
                int g1 = (int)Math.min(255,c.getGreen() + (i<innerBorderLength?g:g2));
                int b1 = (int)Math.min(255,c.getBlue()+(i<innerBorderLength?b:b2));
                // Alpha comes only from the chosen colour, so a translucent face colour makes the
                // whole face translucent in the image.
                int a1 = (i<innerBorderLength?a:a2);

                 backgroundBuffer[i] = new Color(r1,g1,b1,a1).getRGB();
        }
    }

    /**
     * Called from the timer thread each tick. It only sets the flag and schedules a repaint; the
     * drawing happens in paintComponent.
     */
    public void update(){
        update = true;
        repaint();
    }

    /**
     * Restituisce il colore dello sfondo dell'orologio.
     * @return colore dello sfondo
     */
    public Color getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * Setta il colore dello sfondo dell'orologio.
     * @param bg il colore dello sfondo dell'orologio
     */
    public void setBackgroundColor(Color bg) {
        // A null colour is ignored. The buffer is retinted at once, but the face changes only at
        // the next rebuild, such as the next timer tick.
        if(bg!=null)
        {
            backgroundColor= bg;
            reloadBuffer(bg,backgroundBorderColor);
        }
    }

    /**
     * Restituisce il colore del bordo dello sfondo dell'orologio.
     * @return colore del bordo dello sfondo
     */
    public Color getBackgroundBorderColor() {
        return backgroundBorderColor;
    }

    /**
     * Setta il colore del bordo dello sfondo dell'orologio.
     * @param bg il colore del bordo dello sfondo dell'orologio
     */
    public void setBackgroundBorderColor(Color bg) {
        if(bg!=null)
        {
            backgroundBorderColor= bg;
            // Like setBackgroundColor, but this colour feeds only the 20 rim shades.
            reloadBuffer(backgroundColor,bg);
        }
    }

    public Color getScaleLineColor() {
        return scaleLineColor;
    }

    public void setScaleLineColor(Color scaleLineColor) {
        // Takes effect at the next rebuild. minorTickColor still refers to the Color object given
        // at construction, so the minor ticks keep the earlier colour.
        this.scaleLineColor = scaleLineColor;
    }

    public Color getNeedleCircleColor() {
        return needleCircleColor;
    }

    public void setNeedleCircleColor(Color needleCircleColor) {
        this.needleCircleColor = needleCircleColor;
    }

    public Color getNeedleColor() {
        return needleColor;
    }

    public void setNeedleColor(Color needleColor) {
        this.needleColor = needleColor;
    }

    public boolean isShowValue() {
        return showValue;
    }

    public void setShowValue(boolean showValue) {
        // Controls only the digital readout, which is also left out on small dials.
        this.showValue = showValue;
    }

    public Color getMajorTickColor() {
        return majorTickColor;
    }

    public void setMajorTickColor(Color majorTickColor) {
        this.majorTickColor = majorTickColor;
    }

    public Color getBorderNeedleColor() {
        return borderNeedleColor;
    }

    public void setBorderNeedleColor(Color borderNeedleColor) {
        this.borderNeedleColor = borderNeedleColor;
    }
    
    /**
     * Setta il tipo di visualizzazione delle ore in numeri romani. Non modifica la visualizzazione dei minuti.
     * @param romanNumber Se true, il component visualizza le ore in romano, altrimenti
     * in numeri arabi.
     */
    public void setRomanNumber(boolean romanNumber) {
        // Applies to the dial labels at the next rebuild; the digital readout stays Arabic.
        this.romanNumber = romanNumber;
    }
    
    
    /**
     * Restituisce se le ore sono o meno visualizzate in numeri romani.
     * @return Vero se le ore sono visualizzate in romani, falso se visualizzate in arabo.
     */
    public boolean getRomanNumber() {
        return romanNumber;
    }
    
    /**
     * Setta la visualizzazione dei secondi da parte del component.
     * @param displaySeconds se true, il component visualizza anche i secondi
     */
    public void setDisplaySeconds(boolean displaySeconds) {
        // Shows or hides both the second hand and the seconds in the readout; the timer keeps
        // ticking once a second either way.
        this.displaySeconds = displaySeconds;
    }
    
    
    /**
     * Restituisce se il component visualizza o meno i secondi. In alternativa il
     * component visualizza solo ore e minuti.
     * @return Si se il component visualizza i secondi, no altrimenti.
     */
    public boolean getDisplaySeconds() {
        return displaySeconds;
    }
}
