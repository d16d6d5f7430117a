/*
 * Checks that CompareObject.areEquals compares public fields by value, recursing into nested
 * objects and lists, so separately built objects with equal content match.
 */
package cit.utility;

import static org.junit.Assert.*;

import java.util.ArrayList;

import org.junit.Test;

public class CompareObjectTest {
    public static class Voce {
        public String nome;
        public double valore;
        public Voce(String nome, double valore) { this.nome = nome; this.valore = valore; }
    }

    public static class Scheda {
        public int numero = 1;
        public Boolean attiva = true;
        public String note = null;
        public Voce principale = new Voce("a", 1.5);
        public ArrayList<Voce> voci = new ArrayList<>();
    }

    public static class Etichette {
        public ArrayList<String> nomi = new ArrayList<>();
    }

    /**
     * Each call builds a new instance, so two schede share no objects but have the same content.
     */
    private static Scheda scheda() {
        Scheda s = new Scheda();
        s.voci.add(new Voce("x", 1));
        s.voci.add(new Voce("y", 2));
        return s;
    }

    @Test
    public void confrontoPerValoriAnnidati() {
        CompareObject co = new CompareObject();
        Scheda a = scheda(), b = scheda();
        assertTrue(co.areEquals(a, b));
        // Each change is made on a fresh copy: a value inside a list element, a field of the
        // nested object, the list length, and a null field given a value. Each must make the
        // objects differ.
        b.voci.get(1).valore = 2.5;
        assertFalse(co.areEquals(a, b));
        b = scheda();
        b.principale.nome = "b";
        assertFalse(co.areEquals(a, b));
        b = scheda();
        b.voci.remove(0);
        assertFalse(co.areEquals(a, b));
        b = scheda();
        b.note = "n";
        assertFalse(co.areEquals(a, b));
    }

    @Test
    public void listeDiStringheDiverse() {
        CompareObject co = new CompareObject();
        Etichette a = new Etichette(), b = new Etichette();
        a.nomi.add("x");
        b.nomi.add("y");
        // Lists of plain strings with different elements must also differ.
        assertFalse(co.areEquals(a, b));
    }
}
