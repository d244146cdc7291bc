/*
 * Presents two components held by a VectorComponents object as a 2D vector, with a role for each
 * component. The getters return whatever the source's getFirst and getSecond give on each call, so
 * later changes to the source show through. The label defaults to null.
 */
package app.equation.solution;

import app.equation.VectorComponents;

public class Vector2DSolution implements Solution {
    private final VectorComponents source;
    private final VariableRole firstRole, secondRole;
    private final String label;

    public Vector2DSolution(VectorComponents source, VariableRole firstRole, VariableRole secondRole) {
        this(source, firstRole, secondRole, null);
    }

    public VariableRole getFirstRole() { return firstRole; }

    @Override
    public PresentationType getKind() {
        return PresentationType.Vector2D;
    }

    public app.expression.Expression getFirstExpression() {
        return source.getFirst();
    }

    public VariableRole getSecondRole() { return secondRole; }

    public app.expression.Expression getSecondExpression() { return source.getSecond(); }

    public Vector2DSolution(VectorComponents source, VariableRole firstRole, VariableRole secondRole, String label) {
        this.source     = source;
        this.firstRole  = firstRole;
        this.secondRole = secondRole;
        this.label      = label;
    }
}
