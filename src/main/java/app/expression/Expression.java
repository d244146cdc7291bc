package app.expression;

/**
 * A node of an algebraic expression: a number, a variable or a CompoundExpression.
 */
public abstract class Expression {

    /**
     * The number the expression stands for; NaN when it holds a variable.
     */
    public abstract double getValue();

    public boolean isZero() {
        return MathUtils.approxEquals(getValue(), 0);
    }

    /**
     * The expression has no finite value, for example after a division by zero.
     */
    public boolean isUndefined() {
        return false;
    }

    /**
     * A deep copy.
     */
    @Override
    public abstract Expression clone();

    /**
     * Folds numbers and flattens nested sums and products in place.
     */
    public void simplify() {
    }

    /**
     * The pieces a reader sees; joined with nothing between them they read as "4x + 6y - 8". A
     * negative value starts with the token "-".
     */
    public abstract String[] toTokens();
}
