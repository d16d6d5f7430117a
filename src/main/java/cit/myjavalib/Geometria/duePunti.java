/*
 * Finds the two points where a line meets a circle, or where two circles meet, by reducing each
 * case to a quadratic that eq2grado solves; P1 comes from its +√delta root.
 */
package cit.myjavalib.Geometria;

public class duePunti extends entita{
    public Punto P1;
    public Punto P2;

    public duePunti(Linea L, Circonferenza C) {
        // gam is the constant term of the circle written as x²+y²−2·cx·x−2·cy·y+gam=0.
        double gam = C.centro.x * C.centro.x + C.centro.y * C.centro.y - C.raggio * C.raggio;
        double a, b, c;
        // A vertical line fixes x at L.P1.x, leaving a quadratic in y.
        if (Double.isInfinite(Math.abs(L.a))) {
            a = 1;
            b = 0 - 2 * C.centro.y;
            c = L.P1.x * L.P1.x - 2 * C.centro.x * L.P1.x + gam;
            eq2grado sol = new eq2grado(a, b, c);
            this.P1 = new Punto(L.P1.x, sol.s[0]);
            this.P2 = new Punto(L.P1.x, sol.s[1]);
        } else {
            // Substituting y=a·x+b into the circle gives this quadratic in x.
            a = 1 + L.a * L.a;
            b = 2 * (L.a * L.b - C.centro.x - C.centro.y * L.a);
            c = L.b * L.b - 2 * C.centro.y * L.b + gam;
            eq2grado sol = new eq2grado(a, b, c);
            this.P1 = new Punto(sol.s[0], L.a * sol.s[0] + L.b);
            this.P2 = new Punto(sol.s[1], L.a * sol.s[1] + L.b);
        }
    }

    public duePunti(Circonferenza C1, Circonferenza C2) {
        // intersezione tra l'asse radicale delle due circonferenze e la prima circonferenza
        double gam1 = C1.centro.x * C1.centro.x + C1.centro.y * C1.centro.y - C1.raggio * C1.raggio;
        double gam2 = C2.centro.x * C2.centro.x + C2.centro.y * C2.centro.y - C2.raggio * C2.raggio;
        // Subtracting the circle equations leaves the radical axis a·x+b·y+c=0; e.g. centres (0,0)
        // and (6,0), both radius 5, give x=3 and points (3,4),(3,−4).
        double a = 2 * (C2.centro.x - C1.centro.x);
        double b = 2 * (C2.centro.y - C1.centro.y);
        double c = gam1 - gam2;
        Linea asrad = new Linea(-a / b, -c / b);
        // The vertical branch reads only P1.x, where a·x + c = 0.
        asrad.P1 = new Punto(-c / a, 0);
        duePunti sec = new duePunti(asrad, C1);
        this.P1 = sec.P1;
        this.P2 = sec.P2;
    }

    public Linea linea() {
        return new Linea(P1, P2);
    }
}
