/*
 * Wraps one double as an expression: it reports the value, treats NaN and both infinities as
 * undefined, copies itself and writes itself as tokens, with a separate minus token for negatives.
 */
package app.expression;

import java.math.BigDecimal;

/**
 * A number that need not be whole, such as 0.5.
 */
public class RealValue extends Expression {

    private final double value;

    public RealValue(double value) {
        this.value = value;
    }

    @Override
    public double getValue() {
        return value;
    }

    @Override
    public boolean isUndefined() {
        return !Double.isFinite(value);
    }

    @Override
    public Expression clone() {
        return new RealValue(value);
    }

    /**
     * Plain decimal notation without trailing zeros: 0.5, 2.25, 3.
     */
    @Override
    public String[] toTokens() {
        // BigDecimal.valueOf throws NumberFormatException on NaN or an infinity, so these keep
        // their Double.toString text.
        if (isUndefined())
            return new String[]{Double.toString(value)};
        // For example, 100.0 strips to 1E+2 and toPlainString turns it back into 100.
        var text = BigDecimal.valueOf(Math.abs(value)).stripTrailingZeros().toPlainString();
        // -0.0 is not below zero, so it prints as "0" with no minus token.
        return value < 0 ? new String[]{"-", text} : new String[]{text};
    }
}
