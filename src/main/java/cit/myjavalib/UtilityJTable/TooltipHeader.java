/*
 * Replaces a table's header with one that shows each column's tooltip text as a balloon tip
 * instead of the standard Swing tooltip. The constructors install the header on the table and size
 * two parallel arrays, indexed by model column, that later hold one balloon and one hidden anchor
 * label per column. On hover, getToolTipText resolves the text, builds that column's balloon and
 * label on first use, places the label over the column and shows the balloon. A shared Swing timer
 * then hides it. init must be called before any text that does not start with "<html>" can be
 * translated.
 */
package cit.myjavalib.UtilityJTable;

import cit.utility.UtilityTraduzioni;

import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.Timer;
import javax.swing.table.JTableHeader;

import net.java.balloontip.BalloonTip;
import net.java.balloontip.styles.EdgedBalloonStyle;
import net.java.balloontip.styles.MinimalBalloonStyle;
import net.java.balloontip.styles.ModernBalloonStyle;
import net.java.balloontip.styles.RoundedBalloonStyle;

/**
 * Table header that shows the column tooltips as balloon tips.
 */
public class TooltipHeader extends JTableHeader {

    /**
     * Delay in milliseconds for the hide timer. It is read only when that timer is first created,
     * so changing it after the first balloon has been shown has no effect.
     */
    public int TOballoontip = 2000;
    /**
     * Fill color used only by style 3, which turns it into a translucent fill.
     */
    public Color fillColor = Color.WHITE;
    public Color borderColor = Color.BLUE;
    /**
     * Selects the balloon look in getToolTipText: 0 edged, 1 rounded, 2 modern, 3 minimal. Any
     * other value, including the initial -1, leaves BalloonTip's own style in place.
     */
    private int style = -1;
    private int IndexLingua = 1;
    private boolean isLinguaSpeciale = false;
    /**
     * Balloons and their anchor labels, one slot per model column, created lazily in
     * getToolTipText. A null slot means that column's balloon has not been built since the arrays
     * were last filled.
     */
    private BalloonTip[] toolTipHeaderTable = null;
    /**
     * Tooltip text per model column. Entries starting with "<html>" are shown as they are; the
     * others are passed through the translator.
     */
    private String[] toolTipsHeaderTable = null;
    private JLabel[] toolTipsHeaderCell = null;
    private UtilityTraduzioni UtilityTraduzioni = null;
    /**
     * Scroll pane that receives the hidden anchor labels. The balloons point at those labels, so
     * positions are computed against its viewport.
     */
    private JScrollPane pannelloHeaderTable = null;
    private Timer timerToolTip = null;
    /**
     * Text of the balloon currently treated as shown. Hover events with the same text return
     * without moving or reshowing anything. It is cleared whenever the balloon is hidden, so the
     * next hover shows it again.
     */
    private String oldTooltip = "";
    private Font font = null;
    private ComponentOrientation orientation = ComponentOrientation.LEFT_TO_RIGHT;

    /**
     * Installs this header on the table and sizes the per-column arrays to ToolTips.length. With a
     * null array, no balloon is ever shown.
     */
    public TooltipHeader(int stile, JTable tabella, JScrollPane Pannello, String ToolTips[]) {
        super(tabella.getColumnModel());
        style = stile;
        pannelloHeaderTable = Pannello;
        // JTable.setTableHeader also calls setTable on this header, which is what makes getTable()
        // in getToolTipText return the table.
        tabella.setTableHeader(this);
        toolTipsHeaderTable = ToolTips;
        if (toolTipsHeaderTable != null) {
            toolTipHeaderTable = new BalloonTip[ToolTips.length];
            toolTipsHeaderCell = new JLabel[ToolTips.length];
            if (font != null) {
                for (int t = 0; t < ToolTips.length; t++) {
                    toolTipHeaderTable[t].setComponentOrientation(orientation);
                    toolTipHeaderTable[t].setFont(font);
                }
            }
        }
    }

    /**
     * Same as the four-argument constructor, with style fixed to 1, the rounded balloon.
     */
    public TooltipHeader(JTable tabella, JScrollPane Pannello, String ToolTips[]) {
        super(tabella.getColumnModel());
        style = 1;
        pannelloHeaderTable = Pannello;
        tabella.setTableHeader(this);
        toolTipsHeaderTable = ToolTips;
        if (toolTipsHeaderTable != null) {
            toolTipHeaderTable = new BalloonTip[ToolTips.length];
            toolTipsHeaderCell = new JLabel[ToolTips.length];
            if (font != null) {
                for (int t = 0; t < ToolTips.length; t++) {
                    toolTipsHeaderCell[t].setFont(font);
                    toolTipsHeaderCell[t].setComponentOrientation(orientation);
                }
            }
        }
    }

    /**
     * init
     *
     * @param UtilityTraduzioni
     */
    public void init(UtilityTraduzioni UtilityTraduzioni) {
        // Translator used by getToolTipText for non-HTML texts. Until it is set, those columns
        // throw a NullPointerException there, which is caught, and the header's standard tooltip
        // text is used instead.
        this.UtilityTraduzioni = UtilityTraduzioni;
    }

    /**
     * setFontAndOrientation
     *
     * @param font
     * @param orientation
     */
    public void setFontAndOrientation(Font font, ComponentOrientation orientation) {
        // Applied to anchor labels as getToolTipText creates them, so it should be set before the
        // first hover. Labels already built keep their old font.
        this.font = font;
        this.orientation = orientation;
    }

    /**
     * hideToolTip
     */
    public void hideToolTip() {
        // Hides every balloon and stops the timer. Clearing oldTooltip lets the next hover over
        // the same column show its balloon again.
        ResetToolTip();
        oldTooltip = "";
    }

    /**
     * setTooltip
     *
     * @param ToolTips
     */
    public void setToolTip(String ToolTips[]) {
        // Hides everything first, then closes existing balloons and removes their anchor labels
        // from the scroll pane, so none stay tied to the old texts.
        ResetToolTip();
        if (toolTipHeaderTable != null) {
            for (int t = 0; t < toolTipHeaderTable.length; t++) {
                if (toolTipHeaderTable[t] != null)
                    toolTipHeaderTable[t].closeBalloon();
                if (toolTipsHeaderCell[t] != null)
                    pannelloHeaderTable.remove(toolTipsHeaderCell[t]);
            }
        }
        oldTooltip = "";
        toolTipsHeaderTable = ToolTips;
        // A new array of a different length gets fresh slots. With the same length, the old slots
        // are nulled, so each balloon is rebuilt with the new text on the next hover. A null array
        // turns balloons off.
        if (toolTipsHeaderTable != null) {
            if (toolTipHeaderTable == null || toolTipHeaderTable.length != toolTipsHeaderTable.length) {
                toolTipHeaderTable = new BalloonTip[ToolTips.length];
                toolTipsHeaderCell = new JLabel[ToolTips.length];
                if (font != null) {
                    for (int t = 0; t < ToolTips.length; t++) {
                        if (toolTipsHeaderCell[t] != null) {
                            toolTipsHeaderCell[t].setFont(font);
                            toolTipsHeaderCell[t].setComponentOrientation(orientation);
                        }
                    }
                }
            } else
                for (int t = 0; t < toolTipsHeaderTable.length; t++) {
                    toolTipHeaderTable[t] = null;
                    toolTipsHeaderCell[t] = null;
                }
        } else {
            toolTipHeaderTable = null;
            toolTipsHeaderCell = null;
        }
    }

    @Override
    public String getToolTipText(MouseEvent e) {

        // Maps the view column under the mouse to the model column, so texts stay with their
        // columns after the user reorders them. The view column is -1 when the mouse is over no
        // column, and the range check rejects it.
        int col = columnAtPoint(e.getPoint());
        int modelCol = getTable().convertColumnIndexToModel(col);
        String retStr = "";

        if (toolTipsHeaderTable != null && modelCol >= 0 && modelCol < toolTipsHeaderTable.length) {
            try {

                // A null entry or a missing translator ends in the NullPointerException handler
                // with an empty result.
                if (toolTipsHeaderTable[modelCol].startsWith("<html>"))
                    retStr = toolTipsHeaderTable[modelCol];
                else
                    retStr = UtilityTraduzioni.TraduciStringa(toolTipsHeaderTable[modelCol]);

            } catch (NullPointerException ex) {
                retStr = "";
            } catch (ArrayIndexOutOfBoundsException ex) {
                retStr = "";
            }

            // An empty result falls back to the header's standard tooltip text. If that is null,
            // no balloon is shown.
            if (retStr.length() < 1)
                retStr = super.getToolTipText(e);

            if ((retStr != null) && (!retStr.equals(oldTooltip))) {
                oldTooltip = retStr;

                // Example: a column whose header rectangle starts at x = 300, with the viewport
                // scrolled 120 pixels right, puts the 10x10 anchor at x = 300 - 120 + 10 = 190,
                // and 5 pixels below the rectangle's top.
                Rectangle l_r1 = pannelloHeaderTable.getViewport().getViewRect();
                Rectangle l_r = getTable().getCellRect(-1, col, resizingAllowed);

                // position the hidden anchor label relative to the visible part of the header
                l_r.x -= l_r1.x;
                l_r.x += 10;
                l_r.y += 5;
                l_r.width = 10;
                l_r.height = 10;

                // First hover on this column since the arrays were filled: create a hidden anchor
                // label in the scroll pane and a balloon pointing at it, then style the balloon.
                if (toolTipHeaderTable[modelCol] == null) {
                    toolTipsHeaderCell[modelCol] = new javax.swing.JLabel();
                    toolTipsHeaderCell[modelCol].setVisible(false);

                    pannelloHeaderTable.add(toolTipsHeaderCell[modelCol]);

                    toolTipHeaderTable[modelCol] = new BalloonTip(toolTipsHeaderCell[modelCol], retStr);
                    if (font != null) {
                        toolTipsHeaderCell[modelCol].setFont(font);
                        toolTipsHeaderCell[modelCol].setComponentOrientation(orientation);
                    }
                    switch (style) {
                        case 0:
                            toolTipHeaderTable[modelCol].setStyle(new EdgedBalloonStyle(Color.WHITE, Color.BLUE));
                            break;
                        case 1:
                            toolTipHeaderTable[modelCol].setStyle(new RoundedBalloonStyle(5, 5, Color.WHITE, Color.BLUE));
                            break;
                        case 2:
                            ModernBalloonStyle l_style = new ModernBalloonStyle(10, 10, Color.WHITE, new Color(230, 230, 230), Color.BLUE);
                            l_style.setBorderThickness(3);
                            l_style.enableAntiAliasing(true);
                            toolTipHeaderTable[modelCol].setStyle(l_style);
                            break;
                        case 3:
                            // Same RGB as fillColor, with alpha 180 out of 255, so the fill is
                            // partly see-through.
                            final java.awt.Color transparentFill = new java.awt.Color(fillColor.getRed(), fillColor.getGreen(), fillColor.getBlue(), 180);
                            final MinimalBalloonStyle enhancedMinimal =
                                    new MinimalBalloonStyle(transparentFill, 8);
                            toolTipHeaderTable[modelCol].setStyle(enhancedMinimal);
                            break;
                    }

                }

                toolTipsHeaderCell[modelCol].setBounds(l_r);
                toolTipHeaderTable[modelCol].setText(retStr);
                // Hides any other column's balloon and stops a running timer, so only one balloon
                // is visible and the hide delay restarts for this one.
                ResetToolTip();
                toolTipHeaderTable[modelCol].setVisible(true);
                initimerToolTip();
                // Every path returns an empty string; the text reaches the user only through the
                // balloon.
                return "";
            } else
                return "";

        } else
            return "";
    }

    /**
     * The timer is built once and reused. Its action calls ResetToolTip, which stops it, so
     * although Swing timers repeat by default it fires once per shown balloon.
     */
    private void initimerToolTip() {
        if (timerToolTip == null) {
            timerToolTip = new Timer(TOballoontip, new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    ResetToolTip();
                    oldTooltip = "";

                }
            });

        }
        timerToolTip.start();

    }

    /**
     * Hides all built balloons without closing them or clearing oldTooltip. Callers that want the
     * same text to be shown again clear oldTooltip themselves.
     */
    private void ResetToolTip() {
        if (toolTipHeaderTable != null) {
            for (int t = 0; t < toolTipHeaderTable.length; t++) {
                if (toolTipHeaderTable[t] != null)
                    toolTipHeaderTable[t].setVisible(false);
            }


        }
        if (timerToolTip != null)
            timerToolTip.stop();
    }

}
