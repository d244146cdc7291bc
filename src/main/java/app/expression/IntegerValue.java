/*
 * A long-backed leaf Expression; getValue widens the long to double.
 */
package app.expression;

/**
 * A whole number.
 */
public class IntegerValue extends Expression {

    private final long value;

    public IntegerValue(long value) {
        this.value = value;
    }

    @Override
    public double getValue() {
        return value;
    }

    @Override
    public Expression clone() {
        return new IntegerValue(value);
    }

    @Override
    public String[] toTokens() {
        // A negative value gives a separate minus token, so -5 becomes {"-", "5"}, which
        // CompoundExpression reads when it chooses " - " in sums.
        return value < 0 ? new String[]{"-", Long.toString(-value)} : new String[]{Long.toString(value)};
    }
}
