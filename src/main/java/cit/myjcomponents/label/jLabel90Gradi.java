/*
 * Keeps its own text and draws it turned by -PI/2, so it reads bottom to top. Each paint resizes
 * the bounds to fit the turned text.
 */
package cit.myjcomponents.label;

import cit.utility.UtilityGraphics;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.io.Serializable;

import javax.swing.JLabel;

public class jLabel90Gradi extends JLabel implements Serializable
{
	Graphics2D g2d = null;
	private UtilityGraphics UtilityGraphics = new UtilityGraphics();
	/**
	 * paint draws this field, not the JLabel's own text.
	 */
	private String text = "jLabel90Gradi";
	private final double angolo = -Math.PI/2;

	public jLabel90Gradi()
	{
		super();

		Rectangle r = this.getBounds();
		r.width = 16;
		r.height = 16;
		r.x = 0;
		r.y = 0;

		this.setBounds(r);
	}

	public void setPosition(int x,int y)
	{
		Rectangle r = this.getBounds();
		r.x = x;
		r.y = y;

		this.setBounds(r);
	}

	public void setText(String testo)
	{
		text = testo;
		super.repaint();
	}

	public String getText()
	{
		return text;
	}

	public void paint(Graphics g)
    {
    	g2d = (Graphics2D) g;

    	Rectangle r = this.getBounds();
    	Dimension d;
        d = UtilityGraphics.getTextDimensionHTML(g2d,text);
        // Swapped axes, e.g. text measuring 60x14 gives bounds 19x65.
        r.width = d.height+5;
    	r.height = d.width+5;
    	this.setBounds(r);

        AffineTransform at = new AffineTransform();
        AffineTransform g_aTNormal = g2d.getTransform();  // save current transform
        // Shifting right by one text height and down by the text width plus 2 makes the string
        // start near the bottom and run upward after the -PI/2 turn; with bounds at (10,5), a
        // 60-wide text and a height of 14, the origin lands at (24,67).
        at.translate(r.x+UtilityGraphics.getTextHeightHTML(g2d,text), r.y+d.width+2);
        at.rotate(angolo);
        g2d.setTransform(at);
        UtilityGraphics.drawStringHTML(g2d,text,0,0);
        g2d.setTransform(g_aTNormal);       // restore transform
    }

}
