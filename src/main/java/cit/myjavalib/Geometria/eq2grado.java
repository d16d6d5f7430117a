/*
 * Solves a·x²+b·x+c=0 at construction, storing both roots in s with the +√delta root first; if
 * delta is negative, s keeps its default zeros.
 */
package cit.myjavalib.Geometria;

class eq2grado {
    double a, b, c;
    double[] s = new double[2];

    eq2grado(double a, double b, double c) {
        this.a = a;
        this.b = b;
        this.c = c;
        double delta = b * b - 4 * a * c;
        if (delta >= 0) {
            s[0] = (-b + Math.sqrt(delta)) / (2 * a);
            s[1] = (-b - Math.sqrt(delta)) / (2 * a);
        } else {
            System.out.println("non esiste un'intersezione reale");
        }
    }
}
