/*
 * Wraps a fixed boolean as an IBoolean leaf, returning it as is and printing it as true or false.
 */
package cit.myjavalib.EvalBoolean;

final class Boolean implements IBoolean {

    private boolean booleanValue;

    Boolean(boolean newBooleanValue) {
        this.booleanValue = newBooleanValue;
    }

    public boolean booleanValue() {
        return booleanValue;
    }

    @Override
    public String toString() {
        return "" + booleanValue;
    }

}
