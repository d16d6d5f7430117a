package cit.myjcomponents;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;

/**
 * Background layer of jImageChooser: a vertical gradient from the start colour (top) to the end
 * colour (bottom).
 */
public class jGradientPanel extends JPanel {

    private Color gradientStart;
    private Color gradientEnd;

    public jGradientPanel(Color gradientStart, Color gradientEnd) {
        this.gradientStart = gradientStart;
        this.gradientEnd = gradientEnd;
    }

    @Override
    protected void paintComponent(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        g2.setPaint(new GradientPaint(0, 0, gradientStart, 0, getHeight(), gradientEnd));
        g2.fillRect(0, 0, getWidth(), getHeight());
    }
}
