package cit.myjavalib.Geometria;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;

/**
 * Circle given by centre and radius.
 */
public class Circonferenza extends entita{

    public Punto centro;
    public double raggio;

    public Circonferenza(Punto centro, double raggio) {
        this.centro = centro;
        this.raggio = raggio;
    }

    public Circonferenza(Punto Pa, Punto Pb, Punto Pc) {
        // costruisce la circonferenza a partire da 3 pti con intersezioni degli
        // assi di due segmenti
        Linea Lba = new Linea(Pb, Pa);
        Linea Lbc = new Linea(Pb, Pc);
        Linea asLba = Lba.perp(Lba.medio());
        Linea asLbc = Lbc.perp(Lbc.medio());

        // Equal slopes mean parallel bisectors: no circle passes through the points.
        if (asLba.a == asLbc.a) {
            //i punti sono allineati e le due rette sono parallele e non si incontrano
            throw new IllegalArgumentException("i punti sono allineati");
        } else {
            //si determina l'intersezione degli assi dei due segmenti
            this.centro = new Punto(asLba, asLbc);
            // raggio = lunghezza tra Pa e centro della circonferenza
            this.raggio = new Linea(centro, Pa).lunghezza();
        }
    }

    public Circonferenza(Linea L1, Linea L2, double raggio, boolean unodeidue1, boolean unodeidue2) {
        // costruisce una circonferenza di raggio dato tangente a due rette,
        // unodeidue1 e unodeidue2 scelgono uno dei 4 centri possibili
        Linea bisettrice = new Linea(L1, L2, unodeidue1);
        // alfa is the angle between the lines on the side of the chosen bisector
        double alfa = 2 * L1.angolo(bisettrice, true);
        //i due segmenti di retta si intersecano in pint
        Punto pint = new Punto(L1, L2);
        // circonferenza su cui giacciono i possibili centri
        Circonferenza c = new Circonferenza(pint, raggio / Math.sin(alfa / 2));
        // intersezioni tra la bisettrice scelta con unodeidue1 e la circonferenza
        duePunti dp = new duePunti(bisettrice, c);
        if (unodeidue2) {
            this.centro = dp.P1;
        } else {
            this.centro = dp.P2;
        }
        this.raggio = raggio;
    }

    public double area() {
        return Math.PI * raggio * raggio;
    }

    public double perimetro() {
        return 2 * Math.PI * raggio;
    }

    public duePunti tangente(Punto p) {
        double pc = new Linea(p, centro).lunghezza();
        // NaN when p lies inside the circle.
        double lunLtan = Math.sqrt(pc * pc - raggio * raggio);
        // The tangent points are where the circle around p with the tangent length as radius meets
        // this circle.
        return new duePunti(new Circonferenza(p, lunLtan), this);
    }

    @Override
    public void sposta(Punto Porig, Punto Pdest) {
        centro.sposta(Porig, Pdest);
    }

    @Override
    public void ruota(Punto Prot, int gradi) {
        this.ruota(Prot, Math.toRadians(gradi));
    }

    @Override
    public void ruota(Punto Prot, double radianti) {
        centro.ruota(Prot, radianti);
    }

    @Override
    public void disegna(Color colore, Graphics2D g2) {
        myGeometria ng = new myGeometria(g2);
        g2.setColor(colore);
        ng.disCirconf(centro.x, centro.y, raggio);
    }
    
    @Override
    public void disegna(Color colore, Graphics g) {
        disegna(colore, (Graphics2D)g);
    }

}
