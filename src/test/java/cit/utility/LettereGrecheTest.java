/*
 * Checks, by reflection on static fields, that LettereGreche holds a lower-case and an upper-case
 * one-letter string for each of the 24 Greek letter names in alphabet order, plus micro.
 */
package cit.utility;

import static org.junit.Assert.*;

import org.junit.Test;

public class LettereGrecheTest {
    @Test
    public void alfabetoGreco() throws Exception {
        String[] nomi = {"alfa", "beta", "gamma", "delta", "epsilon", "zeta", "eta", "theta", "iota", "kappa", "lambda", "mi",
            "ni", "xi", "omicron", "pi", "rho", "sigma", "tau", "ypsilon", "phi", "chi", "psi", "omega"};
        String minuscole = "αβγδεζηθικλμνξοπρστυφχψω", maiuscole = "ΑΒΓΔΕΖΗΘΙΚΛΜΝΞΟΠΡΣΤΥΦΧΨΩ";
        for (int i = 0; i < nomi.length; i++) {
            // Field names are the Greek name plus Minuscolo or Maiuscolo, and get(null) reads them
            // as static fields.
            assertEquals(nomi[i], minuscole.substring(i, i + 1), LettereGreche.class.getField(nomi[i] + "Minuscolo").get(null));
            assertEquals(nomi[i], maiuscole.substring(i, i + 1), LettereGreche.class.getField(nomi[i] + "Maiuscolo").get(null));
        }
        assertEquals("μ", LettereGreche.micro);
    }
}
