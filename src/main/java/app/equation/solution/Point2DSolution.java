/*
 * Presents an ExpressionPair as a 2D point, returning the pair's first and second expressions
 * together with a role for each coordinate. The getters read the shared pair on every call, so a
 * later setAll on it changes what they return. The label defaults to null.
 */
package app.equation.solution;

import app.equation.ExpressionPair;

public class Point2DSolution implements Solution {
    private final ExpressionPair source;
    private final VariableRole firstRole, secondRole;
    private final String label;

    public Point2DSolution(ExpressionPair source, VariableRole firstRole, VariableRole secondRole) {
        this(source, firstRole, secondRole, null);
    }

    public VariableRole getFirstRole() { return firstRole; }

    @Override
    public PresentationType getKind() {
        return PresentationType.Point2D;
    }

    public app.expression.Expression getFirstExpression() {
        return source.getFirst();
    }

    public VariableRole getSecondRole() { return secondRole; }

    public app.expression.Expression getSecondExpression() { return source.getSecond(); }

    public Point2DSolution(ExpressionPair source, VariableRole firstRole, VariableRole secondRole, String label) {
        this.source     = source;
        this.firstRole  = firstRole;
        this.secondRole = secondRole;
        this.label      = label;
    }
}
