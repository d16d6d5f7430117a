package cit.myjreport.components;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Stroke;
import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal (orientation 0) or vertical (orientation 1) line of a report page, from its start
 * point for its length. Lines sort by position: horizontal ones by y then x, vertical ones by x
 * then y, the order in which the cells are searched.
 */
public class myLine implements Comparable<myLine> {

	public List<myCell> cells = new ArrayList<>();

	private int id;
	private Point startPoint = new Point(0, 0);
	private int length;
	// 0 = orizzontale, 1 = verticale
	private int orientation;
	// 0 = nessuno, 1 = alto, 2 = sinistra, 3 = basso, 4 = destra
	private int borderType;
	private boolean inVisible;
	// 0 = continua, altrimenti tratteggiata
	private int lineType;
	private int lineWidth = 1;
	private Color color = Color.BLACK;

	public myLine(int idIn) {
		this.id = idIn;
	}

	/**
	 * Draws the line moved by x, y and scaled by scala, as the cells are drawn.
	 */
	public void render(int x, int y, Graphics2D g2d, float scala) {
		Color oldColor = g2d.getColor();
		Stroke oldStroke = g2d.getStroke();
		float width = lineWidth * scala;
		if (lineType == 0) {
			g2d.setStroke(new BasicStroke(width));
		} else {
			g2d.setStroke(new BasicStroke(width, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10f, new float[] { 4 * scala, 4 * scala }, 0f));
		}
		g2d.setColor(color);
		g2d.drawLine((int) ((x + getX()) * scala), (int) ((y + getY()) * scala), (int) ((x + getEndX()) * scala), (int) ((y + getEndY()) * scala));
		g2d.setColor(oldColor);
		g2d.setStroke(oldStroke);
	}

	public int compareTo(myLine other) {
		if (orientation == 0) {
			if (getY() != other.getY())
				return Integer.compare(getY(), other.getY());
			return Integer.compare(getX(), other.getX());
		}
		if (getX() != other.getX())
			return Integer.compare(getX(), other.getX());
		return Integer.compare(getY(), other.getY());
	}

	public int getX() {
		return startPoint.x;
	}

	public int getY() {
		return startPoint.y;
	}

	public int getEndX() {
		return (orientation == 0) ? startPoint.x + length : startPoint.x;
	}

	public int getEndY() {
		return (orientation == 0) ? startPoint.y : startPoint.y + length;
	}

	public void setStartPoint(Point startPointIn) {
		this.startPoint = startPointIn;
	}

	public int getLength() {
		return length;
	}

	public void setLength(int lengthIn) {
		this.length = lengthIn;
	}

	public void setOrientation(int orientationIn) {
		this.orientation = orientationIn;
	}

	public int getBorderType() {
		return borderType;
	}

	public void setBorderType(int borderTypeIn) {
		this.borderType = borderTypeIn;
	}

	public boolean isInVisible() {
		return inVisible;
	}

	public void setInVisible(boolean inVisibleIn) {
		this.inVisible = inVisibleIn;
	}

	public void setLineType(int lineTypeIn) {
		this.lineType = lineTypeIn;
	}

	public int getLineWidth() {
		return lineWidth;
	}

	public void setLineWidth(int lineWidthIn) {
		this.lineWidth = lineWidthIn;
	}

	public void setColor(Color colorIn) {
		this.color = colorIn;
	}

}
