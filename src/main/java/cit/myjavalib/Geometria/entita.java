/*
 * Base type for the shapes: its move, rotate and draw hooks do nothing unless a subclass overrides
 * them.
 */
package cit.myjavalib.Geometria;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;

public abstract class entita {

    public void sposta(Punto Porig, Punto Pdest) {
    }

    public void ruota(Punto Prot, double radianti) {
    }

    public void ruota(Punto Prot, int gradi) {
    }

    public void disegna(Color colore, Graphics g) {
    }

    public void disegna(Color colore, Graphics2D g) {
    }

}
