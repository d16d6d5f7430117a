package cit.myjcomponents;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.Timer;

/**
 * Top layer of jImageChooser: the selected image in the centre with its description, the previous
 * and the next one smaller at its sides. A click on a side image moves to it; the fader fades the
 * images in. While there is no image the wait string is shown.
 */
public class jImagePresentation extends JComponent {

    private ArrayList<Image> immagini = new ArrayList<Image>();
    private ArrayList<String> descrizioni = new ArrayList<String>();
    private int imageIndex = 0;
    private String waitString = "";
    private float alpha = 1.0f;
    private Timer timerFader = null;

    public jImagePresentation() {
        setOpaque(false);
        addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (getImageCount() == 0) {
                    return;
                }
                Rectangle centro = areaImmagine(0);
                if (e.getX() > centro.x + centro.width) {
                    setImageIndex(imageIndex + 1);
                } else if (e.getX() < centro.x) {
                    setImageIndex(imageIndex - 1);
                }
            }
        });
    }

    public int getImageCount() {
        return immagini.size();
    }

    /**
     * Selects the image shown in the centre; an index out of range is ignored.
     */
    public void setImageIndex(int index) {
        if (index < 0 || index >= immagini.size()) {
            return;
        }
        imageIndex = index;
        repaint();
    }

    public int getImageIndex() {
        return imageIndex;
    }

    public void initFader() {
        if (timerFader != null) {
            timerFader.stop();
        }
        alpha = 0.0f;
        // 20 steps of 40 ms: the images are fully shown after 0.8 seconds
        timerFader = new Timer(40, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                alpha = Math.min(1.0f, alpha + 0.05f);
                if (alpha >= 1.0f) {
                    timerFader.stop();
                }
                repaint();
            }
        });
    }

    public void startFader() {
        if (timerFader != null) {
            timerFader.start();
        }
    }

    public void setWaitString(String attendere) {
        waitString = attendere;
        repaint();
    }

    public void addImage(Image image) {
        addImage(image, "");
    }

    public void addImage(Image image, String descrizione) {
        immagini.add(image);
        descrizioni.add(descrizione);
        repaint();
    }

    public void replaceImage(int index, Image image, String descrizione) {
        if (index < 0 || index >= immagini.size()) {
            return;
        }
        immagini.set(index, image);
        descrizioni.set(index, descrizione);
        repaint();
    }

    public void removeImage(int index) {
        if (index < 0 || index >= immagini.size()) {
            return;
        }
        immagini.remove(index);
        descrizioni.remove(index);
        if (imageIndex >= immagini.size()) {
            imageIndex = Math.max(0, immagini.size() - 1);
        }
        repaint();
    }

    public void removeAllImage() {
        immagini.clear();
        descrizioni.clear();
        imageIndex = 0;
        repaint();
    }

    /**
     * Box of the image at offset -1, 0 or +1 from the centre: the centre one is 60% of the height,
     * the side ones 40%, square.
     */
    private Rectangle areaImmagine(int offset) {
        int lato = (int) (getHeight() * (offset == 0 ? 0.6 : 0.4));
        int x = getWidth() / 2 - lato / 2 + offset * (int) (getHeight() * 0.6);
        int y = (int) (getHeight() * 0.4) - lato / 2;
        return new Rectangle(x, y, lato, lato);
    }

    @Override
    protected void paintComponent(Graphics g) {
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g2.setColor(Color.WHITE);
        FontMetrics fm = g2.getFontMetrics();
        if (immagini.isEmpty()) {
            g2.drawString(waitString, (getWidth() - fm.stringWidth(waitString)) / 2, getHeight() / 2);
            g2.dispose();
            return;
        }
        for (int offset = -1; offset <= 1; offset++) {
            int i = imageIndex + offset;
            if (i < 0 || i >= immagini.size()) {
                continue;
            }
            // side images half transparent
            g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, offset == 0 ? alpha : alpha / 2));
            Rectangle r = areaImmagine(offset);
            g2.drawImage(immagini.get(i), r.x, r.y, r.width, r.height, null);
        }
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha));
        String descrizione = descrizioni.get(imageIndex);
        if (descrizione != null) {
            Rectangle r = areaImmagine(0);
            g2.drawString(descrizione, (getWidth() - fm.stringWidth(descrizione)) / 2, r.y + r.height + fm.getHeight() + 4);
        }
        g2.dispose();
    }
}
