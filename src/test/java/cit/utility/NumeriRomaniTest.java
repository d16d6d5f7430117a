/*
 * Checks that the Roman-numeral conversions agree both ways for 1 to 10, from an int and from its
 * decimal string.
 */
package cit.utility;

import static org.junit.Assert.*;

import org.junit.Test;

public class NumeriRomaniTest {
    @Test
    public void andataERitorno() {
        String[] romani = {"I", "II", "III", "IV", "V", "VI", "VII", "VIII", "IX", "X"};
        for (int n = 1; n <= 10; n++) {
            assertEquals(romani[n - 1], NumeriRomani.daAraboARomano(n));
            assertEquals(romani[n - 1], NumeriRomani.daAraboARomano(Integer.toString(n)));
            assertEquals(n, NumeriRomani.daRomanoAArabo(romani[n - 1]));
        }
        // Text that is not a number gives an empty string, and XI, past the ten checked here,
        // gives -1.
        assertEquals("", NumeriRomani.daAraboARomano("tre"));
        assertEquals(-1, NumeriRomani.daRomanoAArabo("XI"));
    }
}
