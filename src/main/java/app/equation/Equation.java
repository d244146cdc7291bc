/*
 * Holds the left and right Expression and the EquationMode between them; the fields are final, but
 * the Expressions are not copied and simplify can still change them in place.
 */
package app.equation;

import app.EquationMode;
import app.expression.Expression;

/**
 * Two expressions joined by a relation.
 */
public class Equation {

    private final Expression left, right;
    private final EquationMode mode;

    public Equation(Expression left, Expression right, EquationMode mode) {
        this.left = left;
        this.right = right;
        this.mode = mode;
    }

    public Expression getLeft() {
        return left;
    }

    public Expression getRight() {
        return right;
    }

    public EquationMode getMode() {
        return mode;
    }
}
