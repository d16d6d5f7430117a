package cit.myjavalib.Geometria;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;

/**
 * Line kept both as two points and as y = a·x + b; a vertical line has an infinite a.
 */
public class Linea extends entita{

    public Punto P1;
    public Punto P2;
    public double a; // coeff m retta
    public double b; // coeff n retta
    
    public Linea(Linea L, Punto P) {    
        //costruttore a partire da un punto esterno e parallela a una retta la
        //retta deve essere reale in quanto viene ricavato l'n della retta
        a = L.a;
        // Intercept of the parallel through P; P1 and P2 are both copies of P, so deltaX and
        // deltaY are zero.
        b = P.y - a * P.x;
        // il costruttore genera le coordinate dei due punti P1 e P2 in base
        // alla posizione di P
        this.P1 = new Punto(P.x, P.y);
        this.P2 = new Punto(P.x, P.y);
    }

    public Linea(Punto P1, Punto P2) {
        // costruisce una retta da due punti, calcolandone m ed n partendo
        // dal P1
        this.P1 = P1;
        this.P2 = P2;
        // A vertical pair of points gives an infinite a; two equal points give NaN.
        this.a = deltaY() / deltaX();
        this.b = -a * P1.x + P1.y;
    }

    public Linea(String asse) {
        if (asse.toLowerCase().equals("assex")) {
            this.P1 = new Punto();
            this.P2 = this.P1.relativo(1, 0);
            this.a = 0;
            this.b = 0;
        }
        if (asse.toLowerCase().equals("assey")) {
            this.P1 = new Punto();
            this.P2 = this.P1.relativo(0, 1);
            this.a = Double.POSITIVE_INFINITY;
            this.b = 0;
        }

    }

    public Linea(double a, double b) {
        // costruttore a partire da m ed n della retta
        this.a = a; // m
        this.b = b; // n
        this.P1 = new Punto(0,b);  // x = 0
        // With infinite a, P2 stays null; with a = 0, -b/a is not finite, so P2 is set again to
        // (1, b).
        if (Double.isInfinite(a) == false) {
            this.P2 = new Punto(-b / a, 0);  // y = 0
        }
        if (a == 0) {
            this.P2 = new Punto(1, b); // x = 1
        }
    }

    public Linea(Linea l1, Linea l2, boolean unodeidue) {
        this.P1 = new Punto(l1, l2);
        // P1 is the intersection. The radius-50 circle cuts each line in two points, and the
        // midpoint of a chord joining one point on each line lies on a bisector. La and Lb give
        // the two bisectors.
        Circonferenza Ci = new Circonferenza(P1, 50);
        duePunti dp1 = new duePunti(l1, Ci);
        duePunti dp2 = new duePunti(l2, Ci);
        Linea La = new Linea(dp1.P1, dp2.P1);
        Linea Lb = new Linea(dp1.P1, dp2.P2);
        if (unodeidue) {
            this.P2 = Lb.medio();
        } else {
            this.P2 = La.medio();
        }
        this.a = deltaY() / deltaX();
        this.b = -a * P1.x + P1.y;
    }

    public double deltaX() {
        return P2.x - P1.x;
    }

    public double deltaY() {
        return P2.y - P1.y;
    }

    /**
     * Direction from P1 to P2 in [0, 2π). Example: (0,0) to (-1,1) gives atan(-1) + π = 3π/4;
     * straight down gives 2π - π/2 = 3π/2.
     */
    public double angoloXY() {
        double ang = 0;
        if (this.deltaX() < 0 && this.deltaY() < 0) {
            ang = Math.atan(a) + Math.PI; // retta con coeff ang +
            // Math.atan ritorna un angolo tra -90° e +90°
            // essendo che per definizione l'angolo positivo è in senso
            // antiorario (direzione +X +Y) se quello è negativo
            // deve essere corretto di 180°
        }
        if (this.deltaX() < 0 && this.deltaY() >= 0) {
            ang = Math.atan(a) + Math.PI;
        }
        if (this.deltaX() >= 0 && this.deltaY() < 0) {
            ang = 2 * Math.PI + Math.atan(a);
        }
        if (this.deltaX() >= 0 && this.deltaY() >= 0) {
            ang = Math.atan(a);
        }
        if (ang < 0) {
            ang += Math.PI;
        }
        return ang;
    }

    public Punto intersezionerette(Linea l1, Linea l2) {
        double x = 0;
        double y = 0;
        if (Double.isInfinite(l1.a)) // retta verticale
        {
            //l1 è verticale
            x = l1.P1.x;
            y = l2.a * x + l2.b;
        } else if (Double.isInfinite(l2.a)) {
            //l2 è verticale
            x = l2.P1.x;
            y = l1.a * x + l1.b;
        } else if (Double.isInfinite(l1.b)) {
            y = l1.P1.y;
            x = (y - l2.b) / l2.a;
        } else if (Double.isInfinite(l2.b)) {
            y = l2.P1.y;
            x = (y - l1.b) / l1.a;
        } else {
            x = (l2.b - l1.b) / (l1.a - l2.a);
            y = l1.a * x + l1.b;
        }
        return new Punto(x, y);

    }

    public double lunghezza() {
        return Math.sqrt(Math.pow(deltaX(), 2) + Math.pow(deltaY(), 2));
    }

    /**
     * Keeps P1 and the direction and changes P2 in place, so every holder of that Punto sees the
     * change.
     */
    public void setlunghezza(double lunghezza) {
        double alfa = angoloXY();
        P2.x = lunghezza * Math.cos(alfa) + P1.x;
        P2.y = lunghezza * Math.sin(alfa) + P1.y;
    }

    public Punto medio() {
        return new Punto((P1.x + P2.x) / 2, (P1.y + P2.y) / 2);
    }

    /**
     * The result runs from p to the foot on this line; a and b are then set directly so they do
     * not depend on the two points.
     */
    public Linea perp(Punto p) {
        // restituisce una Linea perpendicolare a quella di partenza passante per p
        if (Double.isInfinite(this.a) == false && this.a != 0) {
            // coefficiente angolare della perpendicolare
            double m2 = -1 / this.a;
            // calcolo di quella perpendicolare
            double n2 = -m2 * p.x + p.y;
            // intersezione tra la retta e la perpendicolare
            double x = (n2 - this.b) / (a - m2);
            double y = m2 * x + n2;
            Linea lperp = new Linea(p, new Punto(x, y));
            lperp.a = m2;
            lperp.b = n2;
            return lperp;
        }
        if (Double.isInfinite(this.a) == true) {
            double x = this.P1.x;
            double y = p.y;
            Linea lperp = new Linea(p, new Punto(x, y));
            if (lperp.P1 == lperp.P2) {
                lperp = new Linea(lperp.P1, 
                        new Punto(lperp.P1.x + 1.0, lperp.P1.y));
            } 
            lperp.a = 0;
            lperp.b = p.y;
            return lperp;
        }
        // Horizontal case: the perpendicular is vertical, and both a and b are marked infinite.
        double x = p.x;
        double y = this.P1.y;
        Linea lperp = new Linea(p, new Punto(x, y));
        lperp.a = Double.POSITIVE_INFINITY;
        lperp.b = Double.POSITIVE_INFINITY;
        return lperp;
    }

    public double angolo(Linea l, boolean unodeidue) {
        double ang = Math.abs(this.angoloXY() - l.angoloXY()); // calcola angolo tra le linee
        // Reduces to [0, π), e.g. 3π/2 becomes π/2; false returns the supplement.
        ang = ang - (int) (ang / Math.PI) * Math.PI; // ang compreso tra 0 e π
        if (unodeidue) {
            return ang;
        } else {
            return Math.abs(Math.PI - ang);
        }
    }

    public Circonferenza tangente(Punto centro) {
        // The radius is the distance from centro to the line, which is the length of the
        // perpendicular segment.
        return new Circonferenza(centro, this.perp(centro).lunghezza());
    }

    @Override
    public void sposta(Punto Porig, Punto Pdest) {
        P1.sposta(Porig, Pdest);
        P2.sposta(Porig, Pdest);
    }

    @Override
    public void ruota(Punto Prot, int gradi) {
        this.ruota(Prot, Math.toRadians(gradi));
    }

    @Override
    public void ruota(Punto Prot, double gradi) {
        P1.ruota(Prot, gradi);
        P2.ruota(Prot, gradi);
    }

    @Override
    public void disegna(Color colore, Graphics2D g2) {
        g2.setColor(colore);
        // y is negated because screen y grows downward; coordinates are truncated to int.
        g2.drawLine((int) P1.x, (int) -P1.y, (int) P2.x, (int) -P2.y);
    }
    
    @Override
    public void disegna(Color colore, Graphics g) {
        disegna(colore, (Graphics2D)g);
    }

}
