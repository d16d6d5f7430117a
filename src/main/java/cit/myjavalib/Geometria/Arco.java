package cit.myjavalib.Geometria;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;

/**
 * Arc kept as centre, radius, end points and the angles of P1 and P2 seen from the centre, in
 * radians in [0, 2π).
 */
public class Arco extends entita{

    public Punto centro;
    public double raggio;
    public Punto P1;
    public Punto P2;
    public double ainz;
    public double afin;
    
    public Arco(Punto P1, Punto P2, double raggio, boolean unodeidue) {
        this.P1 = P1;
        this.P2 = P2;
        this.raggio = raggio;
        //intersezioni tra le due circonferenze di raggio noto, il centro si sceglie mediante 'unodeidue'
        duePunti C2p = new duePunti(new Circonferenza(P1, raggio), new Circonferenza(P2, raggio));
        if (unodeidue) {
            this.centro = C2p.P1;
        } else {
            this.centro = C2p.P2;
        }
        // Both angles are measured from the centre and are the ones used when drawing.
        this.ainz = new Linea(centro, P1).angoloXY();
        this.afin = new Linea(centro, P2).angoloXY();
    }
    
    public Arco(double acomp, Punto P1, Punto P2, boolean unodeidue) {
        // arco definito da due punti e da un angolo (in radianti)
        this.P1 = P1;
        this.P2 = P2;
        // per ricavare il raggio dell'arco si deve utilizzare la formula: corda= 2Rsin(acomp/2)
        double corda = new Linea(P1, P2).lunghezza();
        // Example: chord 2 and acomp π/2 give R = 2/2/sin(π/4) ≈ 1.414; acomp near 0 makes R grow
        // without bound.
        this.raggio = corda / 2 / Math.sin(acomp / 2);  // formula inversa per ricavare R
        duePunti C2p = new duePunti(new Circonferenza(P1, raggio), new Circonferenza(P2, raggio));
        if (unodeidue) //individua il centro
        {
            this.centro = C2p.P1;
        } else {
            this.centro = C2p.P2;
        }
        this.ainz = new Linea(centro, P1).angoloXY();
        this.afin = new Linea(centro, P2).angoloXY();
    }

    public Arco(Punto P1, Punto Pi, Punto P2) {
        this.P1 = P1;
        this.P2 = P2;
        // costruisce l'arco in base a tre punti sfruttando la circonferenza
        // passante per i 3 punti
        Circonferenza C = new Circonferenza(P1, Pi, P2);
        this.centro = C.centro;
        this.raggio = C.raggio;
        this.ainz = new Linea(C.centro, P1).angoloXY();
        this.afin = new Linea(C.centro, P2).angoloXY();
    }

    public Arco(Linea L1, Linea L2, double raggio, boolean unodeidue1, boolean unodeidue2) {
        //arco di raggio dato tangente a due rette
        Linea bisettrice = new Linea(L1, L2, unodeidue1);
        // alfa is the angle between the lines on the side of the chosen bisector
        double alfa = 2 * L1.angolo(bisettrice, true);
        //i due segmenti di retta si intersecano in pint
        Punto pint = new Punto(L1, L2);
        // circonferenza su cui giacciono i possibili centri dell'arco
        Circonferenza c = new Circonferenza(pint, raggio / Math.abs(Math.sin(alfa / 2)));
        // intersezioni tra la bisettrice scelta con unodeidue1 e la circonferenza
        duePunti dp = new duePunti(bisettrice, c);
        // per ciascun centro possibile calcola i punti di tangenza visti da pint
        duePunti dpa1 = new Circonferenza(dp.P1, raggio).tangente(pint);
        duePunti dpa2 = new Circonferenza(dp.P2, raggio).tangente(pint);
        // con unodeidue2 si sceglie il centro e la relativa coppia di punti di tangenza
        if (unodeidue2) {
            this.P1 = dpa1.P1;
            this.P2 = dpa1.P2;
            this.centro = dp.P1;
        } else {
            this.P1 = dpa2.P1;
            this.P2 = dpa2.P2;
            this.centro = dp.P2;
        }
        this.raggio = raggio;
        this.ainz = new Linea(centro, P1).angoloXY();
        this.afin = new Linea(centro, P2).angoloXY();
    }

    public duePunti medi() {
        // The perpendicular from the centre to the chord cuts the full circle at the middle of the
        // arc and of its complement.
        return new duePunti(new Linea(P1, P2).perp(centro), new Circonferenza(centro, raggio));
    }

    public double area() {
        return raggio * raggio * Math.abs(afin - ainz) / 2;
    }

    /**
     * al is the length between the two angles and alc is the rest of the circle; true returns al,
     * false returns alc. Example: r = 2, angles 0 and π/2 give al = π and alc = 3π.
     */
    public double lunghezza(boolean unodeidue) {
        double al = raggio * Math.abs(afin - ainz);
        double alc = 2 * Math.PI * raggio - al;
        if (al / raggio > 2 * Math.PI) {
            double temp = al;
            al = alc;
            alc = temp;
        }
        if (unodeidue) {
            return al;
        } else {
            return alc;
        }
    }

    public duePunti tangente(Punto p) {
        double pc = new Linea(p, centro).lunghezza();
        // Tangent length from p; for p inside the circle the root argument is negative and the
        // result is NaN.
        double lunLtan = Math.sqrt(pc * pc - raggio * raggio);
        return new duePunti(new Circonferenza(p, lunLtan), new Circonferenza(centro, raggio));
    }

    @Override
    public void sposta(Punto Porig, Punto Pdest) {
        // P1, P2 and centro move together; ainz and afin keep their values.
        P1.sposta(Porig, Pdest);
        P2.sposta(Porig, Pdest);
        centro.sposta(Porig, Pdest);
    }

    @Override
    public void ruota(Punto Prot, int gradi) {
        this.ruota(Prot, Math.toRadians(gradi));
    }

    @Override
    public void ruota(Punto Prot, double radianti) {
        centro.ruota(Prot, radianti);
        P1.ruota(Prot, radianti);
        P2.ruota(Prot, radianti);
        this.ainz = new Linea(centro, P1).angoloXY();
        this.afin = new Linea(centro, P2).angoloXY();
    }

    @Override
    public void disegna(Color colore, Graphics2D g2) {
        myGeometria ng = new myGeometria(g2);
        g2.setColor(colore);
        ng.disArco(centro.x, centro.y, raggio, ainz, afin);
    }

    @Override
    public void disegna(Color colore, Graphics g) {
        disegna(colore, (Graphics2D)g);
    }
}
