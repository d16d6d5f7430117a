package cit.myjavalib.EvalBoolean;

/**
 * A boolean expression read from right to left: <code>a && b || c</code> is
 * <code>a && (b || c)</code>.
 */
public final class BooleanExpressionRL extends BooleanExpression {

    private IBoolean iBoolean;

    public BooleanExpressionRL(String booleanExpression) throws MalformedBooleanException {
        this.iBoolean = BooleanExpressionReader.read(booleanExpression, false);
    }

    public boolean booleanValue() {
        return iBoolean.booleanValue();
    }

    @Override
    public String toString() {
        return iBoolean.toString();
    }

}
