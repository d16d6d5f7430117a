package cit.myjavalib.EvalBoolean;

/**
 * Thrown when a boolean expression cannot be read; the message says what was found and at which
 * position of the expression.
 */
public class MalformedBooleanException extends Exception {

    private static final long serialVersionUID = 1L;

    MalformedBooleanException(String detail, String booleanExpression, int index) {
        super(detail + " at position " + index + " of '" + booleanExpression + "'");
    }

}
