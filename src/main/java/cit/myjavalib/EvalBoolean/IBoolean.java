package cit.myjavalib.EvalBoolean;

/**
 * Shared by every node of a parsed expression: constants, negations and composite expressions.
 */
interface IBoolean {

    /**
     * Get the boolean value associated with this expression.
     *
     * @return a boolean value with its logical value evaluated.
     */
	public boolean booleanValue();

}
