/*
 * Word-wraps the label text to the component width. Each newline-separated part is treated as a
 * paragraph, and its lines are drawn through the HTML helper one line height apart. Drawing stops
 * once the height is passed after a paragraph.
 */
package cit.myjcomponents.label;

import cit.utility.UtilityGraphics;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.JLabel;

public class jLabelMultiLine extends JLabel
{
    private Graphics2D g2d = null;
    private UtilityGraphics UtilityGraphics = new UtilityGraphics();

    public jLabelMultiLine()
    {
        super();
    }

    public jLabelMultiLine(String text)
    {
        super(text);
    }    

    public void paint(Graphics g)
    {
        // A copy is used so the font and colour changes here do not reach the caller's graphics;
        // it is disposed at the end.
        g2d         = (Graphics2D) g.create();

        Rectangle   r       = this.getBounds();

        g2d.setFont(this.getFont() );

        // Line height is measured on a sample with superscript and subscript, so lines using such
        // markup still get room.
        Dimension   d       = UtilityGraphics.getTextDimensionHTML(g2d,"<html>Mq<sup>2</sup><sub>2</sub></html>");
        int         dy      = d.height;
        int         y       = dy;
        String[] righe = super.getText().split("\n");
        int withRiga = 0;
        String str = "";

        d = UtilityGraphics.getTextDimensionHTML(g2d,"M");
        // The width of one "M" is added per word as a spacing allowance.
        int widthM = d.width;

        g2d.setColor(this.getForeground());
        for (int i=0;i<righe.length;i++)
        {
            String[] parole = righe[i].split(" ");
            withRiga = 0;
            str = "";

            // The loop runs over every word of the paragraph.
            for(int j=0;j<parole.length;j++)
            {
                d = UtilityGraphics.getTextDimensionHTML(g2d,parole[j]);
                // A word that would pass the width flushes the line built so far; with width 100,
                // an M of 10 and words 40 wide, two words reach exactly 100 and fit, and a third
                // wraps. A first word that is too wide alone causes an empty line to be drawn
                // first.
                if ((withRiga+d.width+widthM)>r.width)
                {
                    UtilityGraphics.drawStringHTML(g2d,str.trim(),0,y);
                    y+=dy;

                    withRiga=d.width+widthM;
                    str = parole[j];
                }else
                {
                    withRiga+=d.width+widthM;
                    str+=" "+parole[j];
                }
            }
            if (!str.trim().equals(""))
            {
                UtilityGraphics.drawStringHTML(g2d, str.trim(), 0, y);
            }
            // Even a blank paragraph advances one line.
            y+=dy;

            // Only checked between paragraphs, so wrapped lines inside one paragraph can still be
            // drawn past the bottom.
            if (y>r.height)
            {
                break;
            }
        }
        g2d.dispose();
    }
}
