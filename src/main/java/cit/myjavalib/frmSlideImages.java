/*
 * Window that shows a list of images one at a time. The constructor decodes every stream into
 * memory. mostra is the only method that changes the current index, and it updates the image, the
 * page counter and which arrow buttons are enabled.
 */
package cit.myjavalib;

import java.awt.BorderLayout;
import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.util.ArrayList;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

/**
 * Sfoglia le immagini di aiuto una alla volta con i tasti "<" e ">".
 * The streams are read once, in the constructor; unreadable ones are skipped.
 */
public class frmSlideImages extends JFrame {

    /**
     * Holds only the images that decoded; the page counter counts these, not the streams given.
     */
    private ArrayList<BufferedImage> immagini = new ArrayList<BufferedImage>();
    private int indice = 0;

    private JLabel lblImmagine = new JLabel();
    private JLabel lblPagina = new JLabel();
    private JButton btnIndietro = new JButton("<");
    private JButton btnAvanti = new JButton(">");

    /**
     * ImageIO.read returns null when no reader recognises the data and does not close the stream,
     * so each stream is closed in finally whether it decoded or not.
     */
    public frmSlideImages(InputStream[] files) {
        for (InputStream l_is : files) {
            try {
                BufferedImage l_img = ImageIO.read(l_is);
                if (l_img != null) {
                    immagini.add(l_img);
                }
            } catch (Exception e) {
                System.out.println(e);
            } finally {
                try {
                    l_is.close();
                } catch (Exception e) {
                    System.out.println(e);
                }
            }
        }

        setTitle("Help");
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        lblImmagine.setHorizontalAlignment(SwingConstants.CENTER);

        JPanel pannelloTasti = new JPanel();
        pannelloTasti.add(btnIndietro);
        pannelloTasti.add(lblPagina);
        pannelloTasti.add(btnAvanti);
        btnIndietro.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mostra(indice - 1);
            }
        });
        btnAvanti.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mostra(indice + 1);
            }
        });

        getContentPane().add(new JScrollPane(lblImmagine), BorderLayout.CENTER);
        getContentPane().add(pannelloTasti, BorderLayout.SOUTH);
        // Showing the first image before pack lets the window take its size from that image.
        mostra(0);
        pack();
        setLocationRelativeTo(null);
    }

    /**
     * With no images it returns at once, leaving the label empty and the buttons as created.
     */
    private void mostra(int nuovoIndice) {
        if (immagini.isEmpty()) {
            return;
        }
        // Clamps the request to the valid range: with 3 images, 3 becomes 2 and -1 becomes 0, so
        // the buttons cannot move past either end.
        indice = Math.max(0, Math.min(nuovoIndice, immagini.size() - 1));
        lblImmagine.setIcon(new ImageIcon(immagini.get(indice)));
        lblPagina.setText((indice + 1) + " / " + immagini.size());
        btnIndietro.setEnabled(indice > 0);
        btnAvanti.setEnabled(indice < immagini.size() - 1);
    }
}
