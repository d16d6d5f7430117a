/*
 * Checks the boolean expression parser. The left-to-right and right-to-left readings group the
 * same conditions differently, and nested brackets and repeated negation give the expected values.
 * Malformed input raises MalformedBooleanException, whose message starts with the kind of fault
 * and a position counted from 0.
 */
package cit.myjavalib.EvalBoolean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class BooleanExpressionTest {

    @Test
    public void theTwoReadingsBindConditionsInTheirOrder() throws Exception {
        // left to right: ((!true)&&false)||true, right to left: (!true)&&(false||true)
        BooleanExpression lr = BooleanExpression.readLeftToRight("!true&&false||true");
        BooleanExpression rl = BooleanExpression.readRightToLeft("!true && false || true");
        // toString wraps every unary and binary step in brackets, which exposes the left-to-right
        // grouping.
        assertEquals("(((!true)&&false)||true)", lr.toString());
        assertTrue(lr.booleanValue());
        assertFalse(rl.booleanValue());
        // evalBoolean gives true here, the same result as the left-to-right reading.
        assertTrue(BooleanExpression.evalBoolean("!true&&false||true"));
    }

    @Test
    public void nestedBlocksAndRepeatedNot() throws Exception {
        // Both blocks are true, so their conjunction is true, and three negations turn it into
        // false.
        assertFalse(BooleanExpression.evalBoolean("!!!((TRUE||false)&&(false||true))"));
        assertTrue(BooleanExpression.readRightToLeft("!!(true&&!(false||(false&&true)))").booleanValue());
        assertTrue(BooleanExpression.readLeftToRight("(false||!false)&&!(false)").booleanValue());
    }

    @Test
    public void malformedExpressionsSayWhere() {
        assertMalformed("(true&&false", "'(' without ')' at position 0");
        assertMalformed("true&&false)", "')' without '(' at position 11");
        assertMalformed("true&&maybe", "unknown word 'maybe' at position 6");
        assertMalformed("true||", "a value is missing at position 6");
        assertMalformed("", "a value is missing at position 0");
    }

    private static void assertMalformed(String expression, String where) {
        try {
            // Constructing the right-to-left parser is enough to raise the error. Positions start
            // at 0, so the ')' in 'true&&false)' sits at 11.
            new BooleanExpressionRL(expression);
            fail(expression);
        }
        catch (MalformedBooleanException e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith(where));
        }
    }

}
