/*
 * A label that can pulse between opaque and transparent. The Animator calls timingEvent with a
 * fraction that becomes the alpha. paint draws the label into an off-screen image filled with the
 * background colour, then blends that image onto the screen with that alpha. startAnimation and
 * stopAnimation drive the Animator, and hiding the label stops it and restores full opacity.
 */
package cit.myjcomponents.label;

import java.awt.AlphaComposite;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.JLabel;

import org.jdesktop.animation.timing.Animator;
import org.jdesktop.animation.timing.TimingTarget;

public class jLabelFadding extends JLabel implements TimingTarget {

    private float alpha = 1.0f;
    private Animator animator;
    private BufferedImage labelImage = null;

    /**
     * Full fade cycle in milliseconds; it is read only when the Animator is built in the
     * constructor, so a later change does not affect it.
     */
    public int animationDuration = 2000;

    public jLabelFadding() {
        super();
        initComponent();
    }

    public jLabelFadding(String testo)
    {
        super(testo);
        initComponent();
    }

    private void initComponent()
    {
        // Each one-way pass takes half the duration, -1 repeats forever and REVERSE alternates
        // direction; starting at fraction 1 going backward makes the first pass fade from opaque
        // toward transparent.
        animator = new Animator(animationDuration / 2, -1, Animator.RepeatBehavior.REVERSE, this);
        animator.setStartFraction(1f);
        animator.setStartDirection(Animator.Direction.BACKWARD);
    }

    public void paint(Graphics g)
    {
        if ((labelImage == null) || (labelImage.getWidth() != getWidth()) || (labelImage.getHeight() != getHeight()))
        {
            labelImage = getGraphicsConfiguration().createCompatibleImage(getWidth(), getHeight());
        }
        Graphics gLabel = labelImage.getGraphics();
        // The background fill gives the buffer solid pixels to fade even where super.paint leaves
        // areas undrawn.
        gLabel.setColor(this.getBackground());
        gLabel.fillRect(0, 0, getWidth(), getHeight());
        super.paint(gLabel);
        gLabel.dispose();

        Graphics2D g2d = (Graphics2D) g;        
        // SRC_OVER with the current alpha blends the buffered label over whatever is already on
        // screen; alpha 0.5 shows it half transparent.
        AlphaComposite newComposite = AlphaComposite.getInstance(AlphaComposite.SRC_OVER,alpha);
        g2d.setComposite(newComposite);
        g2d.drawImage(labelImage,0,0,null);
    }

    @Override
    public void setVisible(boolean value) {
        super.setVisible(value);
        if (value==false)
        {
            stopAnimation();
        }
    }

    @Override
    public void setEnabled(boolean value) {
        super.setEnabled(value);
    }

    public boolean isRunning()
    {
        return animator.isRunning();
    }

    public void startAnimation()
    {
        // A disabled label is never started, and an animation that is already running is not
        // restarted.
        if (!isEnabled())
        {
            return;
        }
        if (!animator.isRunning())
        {
            animator.start();
        }
    }

    public void stopAnimation() {
        if (animator.isRunning())
        {
            animator.stop();
            // Alpha is reset to 1 only when a running animation is stopped, so the label is left
            // fully visible.
            alpha = 1f;
            repaint();
        }
    }

    // TimingTarget
    public void begin() {
    }

    public void end() {
    }

    public void repeat() {
    }

    // TimingTarget
    public void timingEvent(float fraction) {
        // The fraction runs from 0 to 1 and becomes the alpha used by the next paint.
        alpha = fraction;
        repaint();
    }
}
