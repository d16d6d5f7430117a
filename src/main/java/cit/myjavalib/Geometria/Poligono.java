package cit.myjavalib.Geometria;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;

/**
 * Regular polygon given by centre, circumradius, number of sides and the angle of the first
 * vertex.
 */
public class Poligono extends entita{

    public Punto centro = new Punto();
    public double raggio;
    public double lato;
    public double rot; // angolo del primo vertice rispetto all'asse x
    public int numLati;
    
    public Poligono(Punto centro, double raggio, int numLati) {
        this.centro = centro;
        this.raggio = raggio;
        // Side from circumradius: R = 1 and n = 6 give 2·sin(π/6) = 1.
        this.lato = 2 * raggio * Math.sin(Math.PI / numLati);
        this.numLati = numLati;
        this.rot = 0;
    }

    public Poligono(Punto Pa, Punto Pb, Punto Pc, int numLati) {

        Linea Lba = new Linea(Pb, Pa);
        Linea Lbc = new Linea(Pb, Pc);

        Linea asLba = Lba.perp(Lba.medio());
        Linea asLbc = Lbc.perp(Lbc.medio());

        // For collinear points no circle, and so no polygon, passes through them.
        if (asLba.a == asLbc.a) {
            //i punti sono allineati e le due rette sono parallele e non si incontrano
            throw new IllegalArgumentException("i punti sono allineati");
        } else {
            this.centro = new Punto(asLba, asLbc);
            this.raggio = new Linea(centro, Pa).lunghezza();
            this.numLati = numLati;
            this.lato = 2 * raggio * Math.sin(Math.PI / numLati);
            this.rot = 0;
        }
    }

    public Poligono(Punto P1, Punto P2, int numLati, boolean unodeidue) {
        //P1 e P2 sono due vertici adiacenti
        this.numLati = numLati;

        this.lato = new Linea(P1, P2).lunghezza();
        // Inverse of the side formula: lato 1 and n = 6 give R = 1.
        this.raggio =  lato / (2*Math.sin(Math.PI/numLati)); // raggio della circonferenza circoscritta
        Circonferenza C1 = new Circonferenza(P1, raggio);
        Circonferenza C2 = new Circonferenza(P2, raggio);
        duePunti centri = new duePunti(C1,C2);
        // The choice picks the centre, and rot comes from the vertex on that branch's side.
        if (!unodeidue) {
            this.centro = centri.P1;
            this.rot = new Linea(centro,P1).angoloXY();
        } else {
            this.centro = centri.P2;
            this.rot = new Linea(centro,P2).angoloXY();
        }
    }

    public double area() {
        return perimetro() * apotema() / 2;
    }

    public double perimetro() {
        return lato * numLati;
    }

    public double apotema() {
        // Pythagoras on the circumradius and half a side; R = 1, side 1 gives ≈ 0.866.
        return Math.sqrt(raggio * raggio - ((lato * lato) / 4));
    }

    public Poligono parallelo(double d) {
        // crea un poligono concentrico con l'apotema aumentato di d
        // (ridotto se d è negativo)
        Poligono plgpar = new Poligono(this.centro, (apotema() + d) * this.raggio / apotema(), this.numLati);
        // la nuova figura ha un apotema apotema+d
        plgpar.rot = this.rot;
        return plgpar;
    }

    public Poligono circoscritto() {
        // crea il poligono circoscritto alla circonferenza passante per i vertici
        return this.parallelo(this.raggio - this.apotema());
    }

    @Override
    public void sposta(Punto Porig, Punto Pdest) {
        // Only centro moves; a translation leaves rot unchanged.
        centro.sposta(Porig, Pdest);
    }

    @Override
    public void ruota(Punto Prot, int gradi) {
        this.ruota(Prot, Math.toRadians(gradi));
    }

    @Override
    public void ruota(Punto Prot, double radianti) {
        centro.ruota(Prot, radianti);
        rot += radianti;
    }

    @Override
    public void disegna(Color colore, Graphics2D g2) {
        myGeometria ng = new myGeometria(g2);
        g2.setColor(colore);
        ng.disPoligonoR(centro.x, centro.y, raggio, numLati, rot);
    }
    
    @Override
    public void disegna(Color colore, Graphics g) {
        disegna(colore, (Graphics2D)g);
    }

}
