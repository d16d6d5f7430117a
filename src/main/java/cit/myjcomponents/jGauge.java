/*
 * Draws a round dial gauge as a Swing component: a shaded disc, an arc scale with minor and major
 * ticks and number labels, a triangular needle with a hub, an optional value box and an optional
 * caption. Painting is cached: paintComponent redraws everything into the BufferedImage bi only
 * when the update flag is set or the size changed, then copies that image to the screen. The disc
 * shading comes from the static gray ramp ALL_RGB, which reloadBuffer tints per instance into
 * backgroundBuffer; drawBackground then picks a buffer entry for each pixel by its distance from
 * the centre. Before each redraw, conformProperties corrects the range, the tick steps and the
 * angles in place. Angles are degrees counterclockwise from the positive x axis; minValue sits at
 * angleStart+angleExtend and maxValue at angleStart.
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
import java.text.DecimalFormat;
import java.text.NumberFormat;

import javax.swing.JComponent;

public class jGauge extends JComponent {
    /**
     * Gray levels that the static initialiser turns into opaque packed RGB values and copies into
     * the last 20 slots of ALL_RGB, forming the border ring of the disc.
     */
    private static int[] BORDER_RGB = { 0,10,29,46,63,81,98,96,87,80,72,65,58,50,42,35,27,19,3,52};
    /**
     * Radial gray ramp shared by all instances; slot index is proportional to distance from the
     * centre, so slot 0 is the centre and slot 193 the rim.
     */
    private static int[] ALL_RGB = new int[194];

    /**
     * Size at the last rebuild; a change in width or height forces bi to be redrawn.
     */
    private int lastWidth = 0;
    private int lastHeigth = 0;
    private BufferedImage bi;
    private boolean update = false;
    private Color scaleLineColor = new Color(142,142,142);
    private Color needleCircleColor = new Color(102,102,102);

    private Color needleColor = new Color(204,119,0);
    private Color backgroundColor = Color.BLACK;
    private Color backgroundBorderColor = Color.BLACK;
    private Color majorTickColor = Color.WHITE;
    private Color textColor = scaleLineColor;

    /**
     * Tinted copy of ALL_RGB with the same length, so the ramp indices and the border split at 174
     * apply to it unchanged.
     */
    private int[] backgroundBuffer = new int [ALL_RGB.length];
    private double angleExtend;
    private double angleStart;
    private double value;
    private double minValue;
    private double maxValue;
    private double minorTickStep;
    private double majorTickStep;
    private Color minorTickColor;
    private String text;
    private int decPlaceCount;
    private boolean showValue;

    private NumberFormat format;

    static {
	// Each gray level v becomes the opaque RGB of Color(v,v,v) before the array is copied into the
	// ramp.
	int v;
	for (int i=0; i<BORDER_RGB.length;i++) {
	    v = BORDER_RGB[i];
	    BORDER_RGB[i] = new Color(v,v,v).getRGB();
	}

	v = 32;
	ALL_RGB[0] = new Color(v,v,v).getRGB();
	for (int i=1;i<ALL_RGB.length;i++) {
	    // Slots 1 through 118 repeat the gray 32 of slot 0, so the inner part of the disc has a
	    // single shade.
	    if (i <= 81+37) {
		ALL_RGB[i] = ALL_RGB[i-1];
	    } else if (i < 81+85) {
		// From 119 to 165 the gray drops by one for each pair of slots: each step also writes slot
		// i+1 and skips past it, so v runs from 31 at 119/120 down to 8 at 165/166.
		v--;
		ALL_RGB[i] = new Color(v,v,v).getRGB();
		ALL_RGB[i+1] = ALL_RGB[i];
		i++;
	    }
	    else {
		// Slots 167 to 173 become black; at i = 174 (194 minus 20) the border levels fill slots
		// 174 to 193 and the loop ends there, so nothing is written past the array.
		if (i >= ALL_RGB.length-BORDER_RGB.length) {
		    System.arraycopy(BORDER_RGB, 0, ALL_RGB, i, BORDER_RGB.length);
		    break; //  <- verlasse "for-loop" !!!
		}
		ALL_RGB[i] = Color.BLACK.getRGB();
	    }
	}    
    }

    /**
     * reloadBuffer runs first so backgroundBuffer is filled before any paint; with black
     * background and border it adds zero to every channel and sets alpha 255, giving the plain
     * ramp.
     */
    public jGauge() {
	reloadBuffer(backgroundColor, backgroundBorderColor);

	angleExtend = 270.0;
	angleStart = -45.0;
	value = 62.0;
	minValue = 0.0;
	maxValue = 100.0;
	minorTickStep = 2.5;
	majorTickStep = 10.0;
	minorTickColor = scaleLineColor;
	text = "";
	decPlaceCount = 0;
	showValue = true;
	format = NumberFormat.getIntegerInstance();
    }

    /**
     * Drawing order matters: drawBackground writes pixels straight into bi with setRGB, so it must
     * come first, and the scale, needle and text are then drawn over it.
     */
    protected void paintComponent(Graphics g) {
	super.paintComponent(g);
	int w = getWidth();
	int h = getHeight();
	if (update || w != lastWidth || h != lastHeigth) {
	    update = false;
	    lastWidth = w;
	    lastHeigth = h;

	    conformProperties();
	    bi = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
	    Graphics2D g2 = bi.createGraphics();
	    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
	    // Radius leaves a 5 pixel margin and uses integer division; a 200x150 component gives
	    // 150/2-5 = 70.
	    double r = (Math.min(w, h)/2 - 5);
	    Point2D cp = new Point2D.Double(w/2, h/2);  // Mittelpunkt des Kreises

	    drawBackground(r, cp, g2);
	    drawScale(r, cp, g2);
	    drawText(r, cp, g2);

	    g2.dispose();
	}
	g.drawImage(bi, 0, 0, this);
    }

    /**
     * Corrects the fields themselves, so getters return the corrected values after the next
     * rebuild. Example: min 0, max 5, majorTickStep 10 gives majorTickStep 0.5, and then
     * minorTickStep 2.5 becomes 0.125. An equal min and max gives both steps 0, which skips both
     * tick loops in drawScale.
     */
    protected void conformProperties() {
	double min = Math.min(minValue, maxValue);
	double max = Math.max(minValue, maxValue);
	minValue = min;
	maxValue = max;

	if (value < minValue || value > maxValue)
	    value = (value < minValue) ? minValue : maxValue;

	if (majorTickStep >= maxValue-minValue)
	    majorTickStep= (maxValue-minValue)/10;

	if (minorTickStep >= majorTickStep)
	    minorTickStep = majorTickStep/4;

	// The sweep is limited to 90..270 degrees and its start to -90..90 degrees.
	if (angleExtend < 90.0  || angleExtend > 270.0)
	    angleExtend = angleExtend < 90.0 ? 90.0 : 270.0;
	if (angleStart < -90.0 || angleStart > 90.0)
	    angleStart = angleStart < -90.0 ? -90.0 : 90.0;
    }

    /**
     * Every paint call that goes through here rebuilds the image; paintComponent called on its own
     * rebuilds only on a size change or after update().
     */
    public void paint(Graphics g) {
	update = true;  // Bufferwertes erneuern
	super.paint(g);
    }

    /**
     * Each pixel in the bounding square whose truncated distance d is below r uses
     * backgroundBuffer[(int)(194*d/r)]; with r = 70 and d = 35 that is index 97. Because d < r the
     * index stays under 194.
     */
    private void drawBackground(double r, Point2D cp, Graphics2D g2) {
	Ellipse2D.Double ell = new Ellipse2D.Double(cp.getX()-r, cp.getY()-r, 2*r, 2*r);
	// Radius where the border section starts: r = 70 gives 70 - 1400/194 ≈ 62.8.
	double r_0 = r - r*BORDER_RGB.length/backgroundBuffer.length;
	Ellipse2D.Double ell_0 = new Ellipse2D.Double(cp.getX()-r_0, cp.getY()-r_0, 2*r_0, 2*r_0);

	int x0 = (int)Math.floor(ell.getMinX());
	int x1 = (int)Math.ceil(ell.getMaxX());
	int y0 = (int)Math.floor(ell.getMinY());
	int y1 = (int)Math.ceil(ell.getMaxY());

	for (int i=x0;i<x1;i++) {
	    for (int j=y0;j<y1;j++) {
		double distance = (int)cp.distance(i,j);
		if (distance < r) {
		    double teil = distance/r;
		    int index = (int) (backgroundBuffer.length * teil);
		    bi.setRGB(i, j, backgroundBuffer[index]);
		}
	    }    
	}

	int innerBorderLength = backgroundBuffer.length-BORDER_RGB.length; 
	// The inner outline uses slot 173, the last color before the border section, and the outer
	// outline uses slot 193; the true flag keeps the buffer's alpha.
	g2.setColor(new Color(backgroundBuffer[innerBorderLength-1], true));
	g2.setStroke(new BasicStroke(2));
	g2.draw(ell_0);

	g2.setStroke(new BasicStroke(1));
	g2.setColor(new Color(backgroundBuffer[backgroundBuffer.length-1],true));
	g2.draw(ell);
    }

    /**
     * The scale band is the ring between 55% and 58% of r, formed by subtracting the smaller pie
     * from the larger one over the same sweep. The needle is drawn last so it lies over the ticks
     * and labels.
     */
    private void drawScale(double r, Point2D cp, Graphics2D g2) {
	double r_0 = proz(r, 55);
	double r_1 = proz(r, 58);

	Arc2D arc_0 = new Arc2D.Double (Arc2D.PIE);
	arc_0.setFrameFromCenter (cp, new Point2D.Double (cp.getX()-r_0, cp.getY()-r_0));
	arc_0.setAngleStart (angleStart);
	arc_0.setAngleExtent(angleExtend);

	Arc2D arc_1 = new Arc2D.Double (Arc2D.PIE);
	arc_1.setFrameFromCenter (cp, new Point2D.Double (cp.getX()-r_1, cp.getY()-r_1));
	arc_1.setAngleStart (angleStart);
	arc_1.setAngleExtent(angleExtend);

	Area area = new Area (arc_1);
	area.subtract (new Area (arc_0));

	g2.setColor(scaleLineColor);
	g2.fill(area);


	// Zeichnen der  Skala
	double majorTickSize = proz(r, 4);
	double minorTickSize = proz(r, 2);
	double majorTickR = r_1+4; // 4 = Abstand vom Skalenbogen
	// The shorter minor ticks are centred on the radial span of the major ticks; with r = 100,
	// majorTickR is 62 and minorTickR is 62 + (4-2)/2 = 63.
	double minorTickR = majorTickR + (majorTickSize-minorTickSize)/2; // minorTick in der m.

	Stroke oldStroke = g2.getStroke();
	Font oldFont = g2.getFont();

	// Zeichnen der MinorTicks
	if (minorTickStep > 0) {
	    g2.setColor(minorTickColor);
	    g2.setStroke(new BasicStroke(1));

	    // Degrees per minor step; the defaults give 270*2.5/100 = 6.75. The loop walks from the
	    // minValue end at angleStart+angleExtend down to angleStart.
	    double minorGradSteps = angleExtend*minorTickStep/(maxValue-minValue);

	    for (double i=angleStart+angleExtend;i>=angleStart;i-=minorGradSteps) {
		Point2D p0 = getPoint (cp, minorTickR, i);
		Point2D p1 = getPoint (cp, minorTickR+minorTickSize, i);
		g2.draw(new Line2D.Double (p0, p1));
	    }
	}

	// Zeichnen der MajorTicks, Font und Zahlenuschrift 
	if (majorTickStep > 0) {
	    double markerR = majorTickR+2*majorTickSize; // 2*majorTickSize = Abstand von MajorTick

	    // Label font size depends on the length of maxValue as formatted: 10% smaller for each
	    // character beyond 3, with one character forgiven when decimals are shown. Max 1000 with
	    // no decimals gives l = 4, f = 0.9, and at r = 100 a bold 8.1 point font. Sizes below 8
	    // are plain, and 6 is the minimum.
	    double l = valueToString(maxValue).length();
	    // leichte Veraenderung der Schriftgroesse wenn 4 und mehr langen maxValue
	    if (l > 3 && decPlaceCount > 0) l--;
	    double f = (l<4) ? 1: 1 - 0.1*(l-3);

	    // zum Vermeiden von zu kleinen Zahlen beschraenze die Schriftgroesse
	    double majorFontSize = Math.max(6, proz(r, 9)*f);
	    Font font = oldFont.deriveFont(
		(majorFontSize < 8) ? Font.PLAIN : Font.BOLD, (float)majorFontSize);
	    g2.setFont(font);
	    g2.setColor(majorTickColor);
	    g2.setStroke (new BasicStroke(2));

	    // Degrees per major step; the defaults give 27, and v = 50 lands at 225 - 135 = 90,
	    // straight up.
	    double stepAngle = angleExtend*majorTickStep/(maxValue-minValue);
	    double v = minValue;
	    double currentAngle;
	    // Labels run from minValue in majorTickStep increments while not past maxValue, so a range
	    // of 0..95 with step 10 ends at 90.
	    while (v <= maxValue) {
		currentAngle = angleStart+angleExtend-stepAngle*(v-minValue)/majorTickStep;
		Point2D p0 = getPoint (cp, majorTickR, currentAngle);
		Point2D p1 = getPoint (cp, majorTickR+majorTickSize, currentAngle);
		g2.draw(new Line2D.Double (p0, p1));

		// bestimme Position von Skalenwerten-Text
		String s = valueToString(v);
		Dimension size = getStringSize(s, g2);
		double delta = size.getWidth()/2; 
		// The label centre is pushed out by half the text width, so longer labels keep clear of
		// the tick ends.
		Point2D mc = getPoint(cp, markerR + delta, currentAngle); // Mittelpunkt der Text
		g2.drawString(s, (float)(mc.getX() - size.getWidth()/2), 
		    (float)(mc.getY() + size.getHeight()/2));

		v += majorTickStep;
	    }
	    g2.setStroke(oldStroke);
	    g2.setFont(oldFont);
	}
	// The needle tip reaches half a major tick length beyond the outer ends of the major ticks;
	// with r = 100 the ticks span 62..66 and the tip is at 68.
	double needleR = majorTickR+1.5*majorTickSize;
	drawNeedle(r, needleR, cp, g2);
    }

    private String valueToString(double v) {
	return format.format(v);
    }


    /**
     * The needle is a triangle from the tip to two base points set 90 degrees either side of the
     * needle angle, at 2*r_0/3.5 from the centre (about 3.4 px at r = 100). The hub circles are
     * drawn afterwards and cover the base.
     */
    private void drawNeedle(double r, double needleR, Point2D cp, Graphics2D g2) {
	double r_0 = proz(r, 6);
	double r_1 = proz(r, 7.5);

	Ellipse2D ell_0 = new Ellipse2D.Double();
	ell_0.setFrameFromCenter(cp, new Point2D.Double (cp.getX()-r_0, cp.getY()-r_0));
	Ellipse2D ell_1 = new Ellipse2D.Double();
	ell_1.setFrameFromCenter(cp, new Point2D.Double (cp.getX()-r_1, cp.getY()-r_1));

	// Maps value linearly onto the sweep; 62 on 0..100 with the defaults gives -45 + 270*0.38 =
	// 57.6 degrees.
	double angleCurrent = angleStart + (angleExtend)*(1-(value-minValue)/(maxValue-minValue));

	Point2D ap = getPoint(cp, needleR, angleCurrent); // Point von Nadel's Spitze

	double angleLeft = angleCurrent+90; 
	double angleRight = angleCurrent-90;
	if (angleLeft > 360) angleLeft = angleLeft-360;
	if (angleRight < -90) angleRight = angleRight+360;

	Point2D pointLeft = getPoint(cp, ell_0.getHeight()/3.5, angleLeft);
	Point2D pointRight = getPoint(cp, ell_0.getHeight()/3.5, angleRight);

	Polygon pol = new Polygon();
	pol.addPoint((int)Math.round(pointLeft.getX()),
	    (int)Math.round(pointLeft.getY()));
	pol.addPoint((int)Math.round(ap.getX()),
	    (int)Math.round(ap.getY()));
	pol.addPoint((int)Math.round(pointRight.getX()),
	    (int)Math.round(pointRight.getY()));

	// Nadel
	g2.setColor(needleColor);
	g2.fill(pol);

	// Cercel
	g2.setColor(needleCircleColor.brighter());
	g2.fill(ell_1);
	g2.setColor(needleCircleColor);
	g2.fill(ell_0);

	if (showValue) {
	    // Anzeigefeld fuer Nadel-Wert
	    String s = valueToString(value);
	    double rv = proz(r, 48);
	    // The box sits at 48% of r in the middle of the unused gap; the defaults give 225 + 45 =
	    // 270 degrees, straight below the centre.
	    Point2D p = getPoint (cp, rv, angleStart+angleExtend+(360-angleExtend)/2);

	    double h = proz(r, 16);
	    g2.setFont(g2.getFont().deriveFont(Font.BOLD, (float)(h*0.7) ));

	    Dimension size = getStringSize(s, g2);

	    // Breite von cvArea
	    int l = s.length();
	    // Box width is the text width times 2 for one or two characters, shrinking by 0.1 per
	    // character (1.5 for five) to a minimum of 1.1.
	    double f = l < 3 ? 2 : Math.max(2 - l*0.1, 1.1);
	    double w = size.getWidth()*f;

	    // Rundheit von Ecken von cvArea
	    double corner = Math.min(10, Math.max(h, w)/4);

	    RoundRectangle2D cvArea = new RoundRectangle2D.Double(
		p.getX()-w/2, p.getY()-h/2, w, h, corner, corner);

	    // Filled with needleCircleColor, still the current color from the hub.
	    g2.fill(cvArea);
	    Stroke old = g2.getStroke();
	    g2.setColor(scaleLineColor);
	    g2.setStroke(new BasicStroke(h<20 ? 1 : h<40 ? 2: 3));
	    g2.draw(cvArea);
	    g2.setStroke(old);

	    g2.setColor(needleColor);
	    // Text is centred on the box using the height from getStringSize.
	    double x0 = cvArea.getCenterX()-size.getWidth()/2;
	    double y0 = cvArea.getCenterY()+size.getHeight()/2;
	    g2.drawString(s, (float)x0, (float)y0);
	}
    }

    /**
     * A null or empty caption draws nothing. Otherwise the caption is centred horizontally on cp,
     * with a font 7% of r high and its baseline at 65% of r plus the text height below the centre.
     */
    private void drawText(double r, Point2D cp, Graphics2D g2) {
	if (text == null || text.length() == 0) return;
	// Zeichnen Text Y=65%
	double r_0 = proz(r, 65);
	double r_1 = proz(r, 72);

	Point2D p = getPoint(cp, r_1, 270);
	double h = r_1-r_0; // Schirftgroesse
	g2.setFont(g2.getFont().deriveFont(Font.BOLD, (float)h));
	g2.setColor(textColor);
	Dimension dim = getStringSize(text, g2);

	double y0 = cp.getY()+r_0+dim.getHeight();
	g2.drawString(text, (float)(p.getX()-dim.getWidth()/2), (float)y0);
    }

    /**
     * The height is max ascent minus max descent; callers add half of it to a baseline to centre
     * text vertically on a point.
     */
    private Dimension getStringSize(String s, Graphics g) {
	FontMetrics fm = g.getFontMetrics();
	int width = (int) fm.stringWidth (s);
	int height = (int) (fm.getMaxAscent() - fm.getMaxDescent());
	return new Dimension(width, height);
    }

    /**
     * Angle in degrees counterclockwise; y is subtracted because screen y grows downward, so 90
     * degrees is directly above cp.
     */
    private Point2D getPoint (Point2D cp, double r, double alpha) {
	double angle = Math.toRadians(alpha);
	double x = cp.getX()+r*Math.cos(angle);
	double y = cp.getY()-r*Math.sin(angle);
	return new Point2D.Double(x, y);
    }

    /**
     * Percentage of v; proz(200, 55) is 110.
     */
    private double proz(double v, double proz) {
	return v*proz/100.0;
    }

    /**
     * Adds the background RGB to ramp slots below 174 and the border RGB to the last 20, each
     * channel capped at 255, and replaces alpha with that color's alpha. Gray 32 plus (100,0,0)
     * gives (132,32,32). The new colors appear only when the image is next rebuilt.
     */
    private void reloadBuffer(Color newColor, Color newBorderColor) {
	int r=newColor.getRed(),  g=newColor.getGreen(), b=newColor.getBlue(), a=newColor.getAlpha();
	int r2=newBorderColor.getRed(),  g2=newBorderColor.getGreen(), 
	    b2=newBorderColor.getBlue(), a2=newBorderColor.getAlpha();

	int innerBorderLength = backgroundBuffer.length-BORDER_RGB.length; 
	for (int i=0; i<backgroundBuffer.length; i++) {
	    Color c = new Color (ALL_RGB[i]);
	    int r1 = Math.min (255, c.getRed()+ (i < innerBorderLength ? r : r2));
	    int g1 = Math.min (255, c.getGreen()+ (i < innerBorderLength ? g : g2));
	    int b1 = Math.min (255, c.getBlue()+ (i < innerBorderLength ? b : b2));
	    int a1 = (i < innerBorderLength ? a : a2);

	    backgroundBuffer[i] = new Color (r1, g1, b1, a1).getRGB();
	}
    }

    // ###### public Methoden #################################

    public void update() {
	// Forces a full rebuild of the cached image on the next paintComponent.
	update = true;
	repaint();
    }

    public Color getBackgroundColor() {
	return backgroundColor;
    }

    public void setBackgroundColor(Color bg) {
	// A null color is ignored and the previous one kept.
	if (bg != null) {
	    backgroundColor = bg;
	    reloadBuffer(bg, backgroundBorderColor);
	}
    }

    public Color getBackgroundBorderColor() {
	return backgroundBorderColor;
    }

    public void setBackgroundBorderColor(Color bg) {
	if (bg != null) {
	    backgroundBorderColor = bg;
	    reloadBuffer(backgroundColor, bg);
	}
    }

    public double getValue() {
	return value;
    }
    public void setValue(double value) {
	this.value = value;
	// Only setValue repaints on its own; the value is clamped into the range at the next rebuild.
	repaint();
    }
    public double getMinValue() {
	return minValue;
    }
    public void setMinValue(double minValue) {
	this.minValue = minValue;
    }
    public double getMaxValue() {
	return maxValue;
    }
    public void setMaxValue(double maxValue) {
	this.maxValue = maxValue;
    }
    public double getMinorTickStep() {
	return minorTickStep;
    }
    public void setMinorTickStep(double minorTickStep) {
	this.minorTickStep = minorTickStep;
    }
    public double getMajorTickStep() {
	return majorTickStep;
    }
    public void setMajorTickStep(double majorTickStep) {
	this.majorTickStep = majorTickStep;
    }
    public int getDecPlaceCount() {
	return decPlaceCount;
    }
    public void setDecPlaceCount(int decPlaceCount) {
	if (this.decPlaceCount != decPlaceCount) {
	    // Values above 3 are clamped to 3 and negatives to 0; each count gets a format with at
	    // least one integer digit and exactly that many fraction digits.
	    this.decPlaceCount = Math.max(0, Math.min(decPlaceCount, 3));

	    switch (this.decPlaceCount) {
		case 0: 
		    // The integer instance rounds half-even, so 62.5 is shown as 62.
		    format = NumberFormat.getIntegerInstance();
		    break;
		case 1: 
		    format = new DecimalFormat("#0.0");
		    break;
		case 2:
		    format = new DecimalFormat("#0.00");
		    break;
		default:
		    format = new DecimalFormat("#0.000");
	    }
	}
    }
    public String getText() {
	return text;
    }
    public void setText(String text) {
	// Null or empty hides the caption in drawText.
	this.text = text;
    }
    public Color getScaleLineColor() {
	return scaleLineColor;
    }
    public void setScaleLineColor(Color scaleLineColor) {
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
	this.showValue = showValue;
    }
    public Color getMajorTickColor() {
	return majorTickColor;
    }
    public void setMajorTickColor(Color majorTickColor) {
	this.majorTickColor = majorTickColor;
    }
    public Color getTextColor() {
	return textColor;
    }
    public void setTextColor(Color textColor) {
	this.textColor = textColor;
    }
    public double getAngleExtend() {
	return angleExtend;
    }
    public void setAngleExtend(double angleExtend) {
	this.angleExtend = angleExtend;
    }
    public double getAngleStart() {
	return angleStart;
    }
    public void setAngleStart(double angleStart) {
	this.angleStart = angleStart;
    }

}
