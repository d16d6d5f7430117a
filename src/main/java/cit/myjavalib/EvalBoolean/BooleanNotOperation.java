/*
 * Negates another IBoolean node, evaluating that operand again on each booleanValue call rather
 * than caching a result.
 */
package cit.myjavalib.EvalBoolean;

final class BooleanNotOperation implements IBoolean {

    private IBoolean iBoolean;

    BooleanNotOperation(IBoolean newIBoolean) {
        if (newIBoolean == null) {
            throw new IllegalArgumentException("newIBoolean is null");
        }
        this.iBoolean = newIBoolean;
    }

    public boolean booleanValue() {
        return !iBoolean.booleanValue();
    }

    @Override
    public String toString() {
        // Prints the operand wrapped as (!x), so nested negations appear as (!(!true)).
        StringBuffer buffer = new StringBuffer();

        buffer.append("(!");
        buffer.append(iBoolean);
        buffer.append(")");

        return buffer.toString();
    }

}
