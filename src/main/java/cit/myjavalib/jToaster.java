package cit.myjavalib;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JWindow;
import javax.swing.SwingConstants;
import javax.swing.Timer;

/**
 * Short-lived pop-up message ("toaster") in the lower right corner of the screen: it shows the
 * text for a few seconds and then closes by itself.
 */
public class jToaster {

    private int larghezza = 250;
    private int altezza = 80;
    private int durata = 3000; // millisecondi di visualizzazione

    public jToaster() {
    }

    public void showToaster(String testo) {
        final JWindow finestra = new JWindow();
        JLabel lblTesto = new JLabel(testo, SwingConstants.CENTER);
        lblTesto.setOpaque(true);
        lblTesto.setBackground(new Color(255, 255, 225));
        lblTesto.setBorder(BorderFactory.createLineBorder(Color.BLACK));
        finestra.getContentPane().add(lblTesto, BorderLayout.CENTER);
        finestra.setSize(new Dimension(larghezza, altezza));

        // In basso a destra dell'area utile dello schermo
        Rectangle area = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
        finestra.setLocation(area.x + area.width - larghezza - 10, area.y + area.height - altezza - 10);
        finestra.setAlwaysOnTop(true);
        finestra.setVisible(true);

        Timer timerChiusura = new Timer(durata, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                finestra.setVisible(false);
                finestra.dispose();
            }
        });
        timerChiusura.setRepeats(false);
        timerChiusura.start();
    }
}
