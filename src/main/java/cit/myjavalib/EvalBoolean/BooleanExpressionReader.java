/*
 * Parses expression text by recursive descent into a tree of IBoolean nodes. readBlock gathers the
 * conditions and operators of one level and folds them into Operation nodes in the chosen
 * direction. readCondition reads a value, a negation or a bracketed block, calling readBlock again
 * for the brackets. Both methods advance the shared index, which points at the next unread
 * character, and read checks that the whole string was used.
 */
package cit.myjavalib.EvalBoolean;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the text of a boolean expression into Boolean, BooleanNotOperation and AND/OR nodes.
 * <code>&&</code> and <code>||</code> have the same precedence: the conditions of a block are
 * bound from left to right or from right to left; <code>!</code> applies to the value or block
 * that follows it.
 */
final class BooleanExpressionReader {

    private String booleanExpression;
    private boolean leftToRight;
    /**
     * Some error paths move this back first so that the message points at the start of the bad
     * part.
     */
    private int index = 0;

    private BooleanExpressionReader(String booleanExpression, boolean leftToRight) {
        this.booleanExpression = booleanExpression;
        this.leftToRight = leftToRight;
    }

    static IBoolean read(String booleanExpression, boolean leftToRight) throws MalformedBooleanException {
        if (booleanExpression == null) {
            throw new MalformedBooleanException("no expression", booleanExpression, 0);
        }
        BooleanExpressionReader reader = new BooleanExpressionReader(booleanExpression, leftToRight);
        IBoolean result = reader.readBlock();
        // readBlock returns as soon as the next character is not an operator, so leftover text,
        // such as a ')' with no '(', is rejected here.
        if (reader.index < booleanExpression.length()) {
            throw reader.error("')' without '('");
        }
        return result;
    }

    private IBoolean readBlock() throws MalformedBooleanException {
        List<IBoolean> conditions = new ArrayList<IBoolean>();
        List<String> operators = new ArrayList<String>();
        conditions.add(readCondition());
        skipSpaces();
        while (booleanExpression.startsWith("&&", index) || booleanExpression.startsWith("||", index)) {
            operators.add(booleanExpression.substring(index, index + 2));
            index += 2;
            conditions.add(readCondition());
            skipSpaces();
        }
        // Example "false && true || true": left to right gives ((false&&true)||true), which is
        // true; right to left gives (false&&(true||true)), which is false.
        if (leftToRight) {
            IBoolean result = conditions.get(0);
            for (int i = 0; i < operators.size(); i++) {
                result = new Operation(result, operators.get(i), conditions.get(i + 1));
            }
            return result;
        }
        IBoolean result = conditions.get(conditions.size() - 1);
        for (int i = operators.size() - 1; i >= 0; i--) {
            result = new Operation(conditions.get(i), operators.get(i), result);
        }
        return result;
    }

    private IBoolean readCondition() throws MalformedBooleanException {
        skipSpaces();
        if (index >= booleanExpression.length()) {
            throw error("a value is missing");
        }
        char c = booleanExpression.charAt(index);
        // The negation takes only the next condition: "!true && false" is (!true) && false.
        if (c == '!') {
            index++;
            return new BooleanNotOperation(readCondition());
        }
        if (c == '(') {
            int open = index;
            index++;
            IBoolean block = readBlock();
            if (index >= booleanExpression.length() || booleanExpression.charAt(index) != ')') {
                // Moving index back makes the error point at the unclosed '(' rather than where
                // reading stopped.
                index = open;
                throw error("'(' without ')'");
            }
            index++;
            return block;
        }
        int start = index;
        // A word is a run of letters only and just four spellings are accepted, so "True" is an
        // unknown word and a digit gives an empty word.
        while (index < booleanExpression.length() && Character.isLetter(booleanExpression.charAt(index))) {
            index++;
        }
        String word = booleanExpression.substring(start, index);
        if (word.equals("true") || word.equals("TRUE")) {
            return new Boolean(true);
        }
        if (word.equals("false") || word.equals("FALSE")) {
            return new Boolean(false);
        }
        index = start;
        throw error(word.isEmpty() ? "'" + c + "' where a value is expected" : "unknown word '" + word + "'");
    }

    private void skipSpaces() {
        while (index < booleanExpression.length() && Character.isWhitespace(booleanExpression.charAt(index))) {
            index++;
        }
    }

    private MalformedBooleanException error(String detail) {
        return new MalformedBooleanException(detail, booleanExpression, index);
    }

    /**
     * Two conditions bound by <code>&&</code> or <code>||</code>.
     */
    private static final class Operation implements IBoolean {

        private IBoolean left;
        private String operator;
        private IBoolean right;

        Operation(IBoolean left, String operator, IBoolean right) {
            this.left = left;
            this.operator = operator;
            this.right = right;
        }

        /**
         * The right subtree is not evaluated when the left side already decides the result.
         */
        public boolean booleanValue() {
            if (operator.equals("&&")) {
                return left.booleanValue() && right.booleanValue();
            }
            return left.booleanValue() || right.booleanValue();
        }

        @Override
        public String toString() {
            // Every operation is bracketed with no spaces, e.g. (true&&(false||true)), showing the
            // grouping chosen.
            return "(" + left + operator + right + ")";
        }

    }

}
