package cit.myjavalib.EvalBoolean;

/**
 * A boolean expression read from left to right: <code>a && b || c</code> is
 * <code>(a && b) || c</code>.
 */
public final class BooleanExpressionLR extends BooleanExpression {

    private IBoolean iBoolean;

    public BooleanExpressionLR(String booleanExpression) throws MalformedBooleanException {
        this.iBoolean = BooleanExpressionReader.read(booleanExpression, true);
    }

    public boolean booleanValue() {
        return iBoolean.booleanValue();
    }

    @Override
    public String toString() {
        return iBoolean.toString();
    }

}
