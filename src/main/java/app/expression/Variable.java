/*
 * Stands for an unknown by its name alone: it has no number, so its value is NaN, and its only
 * token is the name.
 */
package app.expression;

/**
 * A named unknown such as x or y.
 */
public class Variable extends Expression {

    private final String name;

    public Variable(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public double getValue() {
        return Double.NaN;
    }

    @Override
    public Expression clone() {
        return new Variable(name);
    }

    @Override
    public String[] toTokens() {
        return new String[]{name};
    }
}
