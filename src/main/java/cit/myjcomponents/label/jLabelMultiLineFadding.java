/*
 * Adds the same alpha pulsing to the word-wrapping label. The Animator feeds timingEvent a
 * fraction that becomes the alpha. paint renders the wrapped text over a background-filled buffer
 * and blends that buffer onto the screen. Hiding the label stops the animation and restores full
 * opacity.
 */
package cit.myjcomponents.label;

import java.awt.AlphaComposite;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.jdesktop.animation.timing.Animator;
import org.jdesktop.animation.timing.TimingTarget;

public class jLabelMultiLineFadding extends jLabelMultiLine implements TimingTarget {

    private float alpha = 1.0f;
    private Animator animator;
    private BufferedImage labelImage = null;

    /**
     * Milliseconds for a full fade out and back; used only when the constructor builds the
     * Animator.
     */
    public int animationDuration = 2000;

    public jLabelMultiLineFadding() {
        super();
        initComponent();
    }

    public jLabelMultiLineFadding(String testo)
    {
        super(testo);
        initComponent();
    }

    private void initComponent()
    {
        // Half the duration per direction, endless repeats that reverse each time, and a start at
        // fraction 1 moving backward, so the label first fades out.
        animator = new Animator(animationDuration / 2, -1, Animator.RepeatBehavior.REVERSE, this);
        animator.setStartFraction(1f);
        animator.setStartDirection(Animator.Direction.BACKWARD);
    }

    public void paint(Graphics g)
    {
        // The buffer follows the component size and is rebuilt only when that size changes.
        if ((labelImage == null) || (labelImage.getWidth() != getWidth()) || (labelImage.getHeight() != getHeight()))
        {
            labelImage = getGraphicsConfiguration().createCompatibleImage(getWidth(), getHeight());
        }
        Graphics gLabel = labelImage.getGraphics();
        gLabel.setColor(this.getBackground());
        // The wrapped-text paint draws only text, so filling the background first keeps the faded
        // image solid.
        gLabel.fillRect(0, 0, getWidth(), getHeight());
        super.paint(gLabel);
        gLabel.dispose();

        Graphics2D g2d = (Graphics2D) g;
        // The buffered label is blended over the screen at the current alpha.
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
        // A disabled label ignores the request; a running Animator is left alone.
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
            // Full opacity is restored and repainted only when an animation was actually stopped.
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
        // Alpha tracks the Animator fraction between 0 and 1, and repaint shows the new value.
        alpha = fraction;
        repaint();
    }
}
