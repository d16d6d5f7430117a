/*
 * Checks that each of the four generic tuple classes returns every value from the slot it was
 * built or set in. The getters are joined with spaces and compared as one line, and one setter per
 * tuple changes a single slot, so a swapped getter or setter would show.
 */
package cit.myjavalib.ReturnMultipli;

import static org.junit.Assert.*;

import org.junit.Test;

public class ReturnMultipliTest {
    @Test
    public void ogniValoreTornaDalSuoPosto() {
        Quintupla<Integer, String, Double, Boolean, Long> q = new Quintupla<>(1, "2", 3.0, true, 5L);
        q.setTerzo(33.0);
        assertEquals("1 2 33.0 true 5", q.getPrimo() + " " + q.getSecondo() + " " + q.getTerzo() + " " + q.getQuarto() + " " + q.getQuinto());
        Quadrupla<Integer, Integer, Integer, Integer> q4 = new Quadrupla<>(1, 2, 3, 4);
        q4.setQuarto(44);
        assertEquals("1 2 3 44", q4.getPrimo() + " " + q4.getSecondo() + " " + q4.getTerzo() + " " + q4.getQuarto());
        Tripla<Integer, Integer, Integer> t = new Tripla<>(1, 2, 3);
        t.setSecondo(22);
        assertEquals("1 22 3", t.getPrimo() + " " + t.getSecondo() + " " + t.getTerzo());
        Coppia<Integer, Integer> c = new Coppia<>(1, 2);
        c.setPrimo(11);
        assertEquals("11 2", c.getPrimo() + " " + c.getSecondo());
    }
}
