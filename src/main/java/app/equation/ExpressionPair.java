/*
 * Holds two or three expressions, set together by a constructor or by setAll, and returns the
 * first and second through getters; the two-argument constructor leaves the third null.
 */
package app.equation;

import app.expression.Expression;

public class ExpressionPair {
    private Expression first, second, third;

    public Expression getFirst() {
        return first;
    }

    public Expression getSecond() {
        return second;
    }

    public ExpressionPair(Expression first, Expression second) {
        this.first  = first;
        this.second = second;
    }

    public ExpressionPair(Expression first, Expression second, Expression third) {
        setAll(first, second, third);
    }

    /**
     * Replaces all three at once, so passing null for one of them clears it.
     */
    public void setAll(Expression first, Expression second, Expression third) {
        this.first  = first;
        this.second = second;
        this.third  = third;
    }

}
