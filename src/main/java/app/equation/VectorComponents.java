/*
 * Pairs two Expressions as a vector's first and second component; both are final and handed out as
 * stored.
 */
package app.equation;

import app.expression.Expression;

/**
 * The first and second component of a vector.
 */
public class VectorComponents {

    private final Expression first, second;

    public VectorComponents(Expression first, Expression second) {
        this.first = first;
        this.second = second;
    }

    public Expression getFirst() {
        return first;
    }

    public Expression getSecond() {
        return second;
    }
}
