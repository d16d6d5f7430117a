package cit.myjavalib.EvalBoolean;

/**
 * This is the main class to evaluate a boolean expression.
 * <br>
 * You can input boolean expressions using the operators:
 * <br>
 * - <code>&&</code> for AND logical operator;
 * <br>
 * - <code>||</code> for OR logical operator;
 * <br>
 * - <code>!</code> for NOT logical operator, you can use more than one !;
 * <br>
 * - <code>(</code> for open of a logical block of expression
 * <br>
 * - <code>)</code> for close of a logical block of expression
 * <br>
 * You can input following values:
 * <br>
 * - <code>TRUE</code> or <code>true</code>;
 * <br>
 * - <code>FALSE</code> or <code>false</code>.
 */
public abstract class BooleanExpression implements IBoolean {

	/**
	 * Construtor of empty class to inherit.
	 */
    BooleanExpression() {}

	/**
	 * Evaluate a boolean expression, read from left to right.<br>
	 * <br>
	 * This class will validate and evaluate an input String expression, containing boolean conditions
	 * delimited by <code>OR</code>, <code>AND</code> and ways escaped by <code>(</code> and <code>)</code>.<br>
	 *<br>
	 * First the expression is divided at <code>(</code> and <code>)</code> points. 
	 * Then an expression is made of conditions, and the class will validate it from left to right.<br>
	 *<br>
	 * Your expression will be splited in many parts, 
	 * and "binded" each other by <code>ExpressionAND</code> and <code>ExpressionOR</code> or 
	 * keeped with an <code>ExpressionBlock</code>.<br>
	 * <br>
	 * At last you expression will be reduced to a single boolean result value.
	 * 
	 * @param booleanExpression to evaluate, this class will validate and evaluate this expression. Example:
	 *        <code>( logical condition || logical condition) && ( logical condition || logical condition)</code>
	 * @return the result of the evluation of the expression passed by parameter.
	 * @throws MalformedBooleanException If you passed a invalid expression, this Exception will be reported, 
	 *            specifying the detail of the error and where occours the error.
	 */
    public static boolean evalBoolean(String booleanExpression) throws MalformedBooleanException {

        // Always reads left to right; this matches
        // readLeftToRight(booleanExpression).booleanValue().
        BooleanExpressionLR expresion = new BooleanExpressionLR(booleanExpression);
        return expresion.booleanValue();

    }

	/**
	 * This class will load an input String expression from left to right.<br>
	 * <br>
	 * First the expression is divided at <code>(</code> and <code>)</code> points. 
	 * Then an expression is made of conditions, and the class will validate it from left to right.<br>
	 * <br>
	 * Your expression will be splited in many parts, 
	 * and "binded" each other by <code>ExpressionAND</code> and <code>ExpressionOR</code> or 
	 * keeped with an <code>ExpressionBlock</code>.<br>
	 * <br>
	 * At last you expression will be reduced to a single boolean result value.
	 * 
	 * @param booleanExpression to evaluate, from left to right.
	 * @return an abstract BooleanExpression to control equal the expression passed as parameter.
	 * @throws MalformedBooleanException If you passed a invalid expression, this Exception will be reported, 
	 *            specifying the detail of the error and where occours the error.
	 */
    public static BooleanExpression readLeftToRight(String booleanExpression) throws MalformedBooleanException {

        // Returns the parsed expression without reducing it, so the caller can call booleanValue
        // later and inspect the structure through toString.
        return new BooleanExpressionLR(booleanExpression);

    }

	/**
	 * This class will load an input String expression from right to left.<br>
	 * <br>
	 * First the expression is divided at <code>(</code> and <code>)</code> points. 
	 * Then an expression is made of conditions, and the class will validate it from right to left.<br>
	 * <br>
	 * Your expression will be splited in many parts, 
	 * and "binded" each other by <code>ExpressionAND</code> and <code>ExpressionOR</code> or 
	 * keeped with an <code>ExpressionBlock</code>.<br>
	 * <br>
	 * At last you expression will be reduced to a single boolean result value.
	 * 
	 * @param booleanExpression to evaluate, from right to left.
	 * @return an abstract BooleanExpression to control equal the expression passed as parameter.
	 * @throws MalformedBooleanException If you passed a invalid expression, this Exception will be reported, 
	 *            specifying the detail of the error and where occours the error.
	 */
    public static BooleanExpression readRightToLeft(String booleanExpression) throws MalformedBooleanException {

        // Same as readLeftToRight, but the conditions are bound from right to left. Callers see
        // only the abstract type.
        return new BooleanExpressionRL(booleanExpression);

    }

}
