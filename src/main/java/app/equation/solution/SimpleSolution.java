/*
 * A single expression as a solution of the Simple kind, with an optional label that the
 * one-argument constructor leaves null.
 */
package app.equation.solution;

public class SimpleSolution implements Solution {

    private final app.expression.Expression expression;
    private final String label;

    public app.expression.Expression getExpression() {
        return expression;
    }

    @Override
    public PresentationType getKind() {
        return PresentationType.Simple;
    }

    public SimpleSolution(app.expression.Expression expression) {
        this(expression, null);
    }

    public SimpleSolution(app.expression.Expression expression, String label) {
        this.expression = expression;
        this.label  = label;
    }
}
