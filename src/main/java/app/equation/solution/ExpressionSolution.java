/*
 * Solution of the Expression kind that returns both sides and the mode of a stored Equation,
 * reading them from it on each call; the label defaults to null.
 */
package app.equation.solution;

import app.EquationMode;
import app.equation.Equation;

public class ExpressionSolution implements Solution {

    private final Equation source;
    private final String label;

    public ExpressionSolution(Equation source) {
        this(source, null);
    }

    public app.expression.Expression getFirstExpression() {
        return source.getLeft();
    }

    @Override
    public PresentationType getKind() {
        return PresentationType.Expression;
    }

    public app.expression.Expression getSecondExpression() { return source.getRight(); }

    public EquationMode getMode() {
        return source.getMode();
    }

    public ExpressionSolution(Equation source, String label) {
        this.source = source;
        this.label  = label;
    }
}
