package cit.myjavalib.Geometria;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;

public class Punto extends entita {

    public double x;
    public double y;
    /**
     * Only the no-argument and three-argument constructors set z; otherwise it keeps Java's
     * default 0.
     */
    public double z;

    public Punto() {
        this.x = 0;
        this.y = 0;
        this.z = 0;
    }

    public Punto(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public Punto(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Punto(Linea L1, Linea L2) {
        // calcola il punto di intersezione tra due rette
        if (L1.a != L2.a) {
            if (Double.isInfinite(L1.a) == false && Double.isInfinite(L2.a) == false) {
                x = (L2.b - L1.b) / (L1.a - L2.a);
                y = L2.a * x + L2.b;
            } else {
                if (Double.isInfinite(L1.a)) {
                    this.x = L1.P1.x;
                    this.y = L2.a * this.x + L2.b;
                }
                if (Double.isInfinite(L2.a)) {
                    this.x = L2.P1.x;
                    this.y = L1.a * this.x + L1.b;
                }                
            }
        } else {
            System.out.println("le linee sono parallele");
        }
    }

    public Punto(double m1, double n1, double m2, double n2) {
        // calcola il punto di intersezione direttamente mediante m e n di due rette
        Punto p = new Punto(new Linea(m1, n1), new Linea(m2, n2));
        this.x = p.x;
        this.y = p.y;
    }

    public Punto(Punto P, double ro, double teta) {
        // costruisce a partire da un punto esistente, ro, teta
        x = P.x + ro * Math.cos(teta);
        y = P.y + ro * Math.sin(teta);
    }
    
    public boolean isInPoligono(Punto[] poligono){
        return isInPoligono(this, poligono);
    }

    public boolean isInPoligono(Punto pt, Punto[] poligono) {
        // conta gli attraversamenti dei lati da parte di una semiretta orizzontale
        int npol = poligono.length;
        boolean ret = false;
        // Ray casting: j trails i, so every edge, including last→first, is tested once. Horizontal
        // edges fail the half-open test and are never divided by zero. An empty array gives false.
        for (int i = 0, j = npol - 1; i < npol; j = i++) {
          if ((poligono[i].y <= pt.y && pt.y < poligono[j].y) ||
              (poligono[j].y <= pt.y && pt.y < poligono[i].y))
            if (pt.x < (poligono[j].x - poligono[i].x) * (pt.y - poligono[i].y) /
                       (poligono[j].y - poligono[i].y) + poligono[i].x)
              ret = !ret;
        }
        return ret;    
    }

    public Punto polare(double ro, double teta) {
        /* costruisce a partire da un punto esistente, ro, teta
         * un nuovo punto, senza modificare quello esistente
         */

        return new Punto(new Punto(x, y), ro, teta);
    }

    public Punto relativo(double xr, double yr) {
        /* costruisce a partire da un punto esistente, xr, yr
         * un nuovo punto, senza modificare quello esistente
         */
        return new Punto(x + xr, y + yr);
    }

    public double perimetro(Punto Pb, Punto Pc) {
        return new Linea(this, Pb).lunghezza()
                + new Linea(Pb, Pc).lunghezza()
                + new Linea(Pc, this).lunghezza();
    }

    public double area(Punto Pb, Punto Pc) {
        // Heron's formula with p the semiperimeter: sides 3, 4, 5 give p = 6 and √(6·3·2·1) = 6.
        double p = perimetro(Pb, Pc) / 2;
        return Math.sqrt(p
                * (p - new Linea(this, Pb).lunghezza())
                * (p - new Linea(Pb, Pc).lunghezza())
                * (p - new Linea(Pc, this).lunghezza()));
    }

    public boolean interno(Punto Pa, Punto Pb, Punto Pc) {
        // Inside when the three sub-areas add up to the whole within 1e-7; points on an edge count
        // as inside.
        return Math.abs(area(Pa, Pb) + area(Pb, Pc) + area(Pc, Pa) - Pa.area(Pb, Pc)) < 0.0000001;
    }

    public boolean interno(Circonferenza C) {
        // Strict comparison, so points on the circle are not inside.
        return (new Linea(C.centro, this).lunghezza() < C.raggio);
    }

    @Override
    public void sposta(Punto Porig, Punto Pdest) {
        // effettua uno spostamento relativo di un punto da Porig a Pdest
        Linea lPoPd = new Linea(Porig, Pdest);
        // Moves by the vector Porig→Pdest, not to Pdest.
        x += lPoPd.deltaX();
        y += lPoPd.deltaY();
    }

    @Override
    public void ruota(Punto Prot, int gradi) {
        this.ruota(Prot, Math.toRadians(gradi));
    }

    @Override
    public void ruota(Punto Prot, double radianti) {
        // effettua una rotazione di un punto intorno a un punto Prot

        double s = Math.sin(radianti);
        double c = Math.cos(radianti);

        // trasla il punto in modo che il centro di rotazione coincida con l'origine
        Linea Cp = new Linea(new Punto(0, 0), Prot);
        double xo = x - Cp.deltaX();
        double yo = y - Cp.deltaY();

        // ruota il punto intorno all'origine

        double X = xo * c - yo * s;
        double Y = xo * s + yo * c;

        // riporta il punto nel sistema di partenza
        this.x = X + Cp.deltaX();
        this.y = Y + Cp.deltaY();

    }

    @Override
    public void disegna(Color colore, Graphics2D g2) {
        g2.setColor(colore);
        // A zero-length line draws a single pixel; y is negated for screen space.
        g2.drawLine((int) x, (int) -y, (int) x, (int) -y);
    }
    
    @Override
    public void disegna(Color colore, Graphics g) {
        disegna(colore, (Graphics2D)g);
    }


}
