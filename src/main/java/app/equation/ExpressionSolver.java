/*
 * Splits an expression in x and y into an x coefficient, a y coefficient and a constant part, and
 * can rebuild the expression from those parts. The constructor fills the parts from the expression
 * at once through recompute, using the CompoundExpression helpers. combine works the other way: it
 * reads the three parts and replaces the expression with their sum. setExpression and simplify
 * leave the parts untouched, and the part setters leave the expression untouched, so recompute or
 * combine has to run to bring them back in step.
 */
package app.equation;

import app.expression.CompoundExpression;
import app.expression.Expression;
import app.expression.IntegerValue;
import app.expression.MathUtils;
import app.expression.Variable;

public class ExpressionSolver {

    /**
     * A null part means the expression has no such term; combine treats it as absent.
     */
    private Expression xPart, yPart, constPart;
    private Expression expression;
    private Variable xVariable, yVariable;


    public Expression getXPart() {
        return xPart;
    }

    public Expression getYPart() {
        return yPart;
    }

    public Expression getExpression() {
        return expression;
    }

    public Expression getConstPart() {
        return constPart;
    }

    /**
     * Parts are computed at once, so both variables must be non-null: recompute calls getName on them.
     */
    public ExpressionSolver(Expression expression, Variable xVariable, Variable yVariable) {
        this.expression = expression;
        this.xVariable  = xVariable;
        this.yVariable  = yVariable;
        recompute(false);
    }

    // Moves the x terms of a sum to the front, followed by the y terms.
    public void simplifySum() {
        if (expression == null || !(expression instanceof CompoundExpression))
            return;

        var compound = (CompoundExpression) expression;
        int count = compound.size();
        if (count <= 1 || compound.getOperator() != CompoundExpression.Operator.Addition)
            return;

        // xPos counts x terms already moved to the front; yPos counts y terms placed right after
        // them, so xPos + yPos is the next y slot. Removing at i and inserting at an earlier index
        // keeps the size fixed, so the loop still sees each operand once. Example: [3, y, x]: at
        // i=1, y moves to 0 giving [y, 3, x]; at i=2, x moves to 0 giving [x, y, 3].
        int xPos = 0, yPos = 0;
        for (int i = 0; i < count; i++) {
            var term = compound.get(i);
            // A term holding both variables counts as an x term because x is tested first.
            if (CompoundExpression.containsVariable(term, xVariable)) {
                if (i > xPos) {
                    compound.getOperands().remove(i);
                    compound.getOperands().add(xPos, term);
                }
                xPos++;
            } else if (CompoundExpression.containsVariable(term, yVariable)) {
                int position = xPos + yPos;
                if (i > position) {
                    compound.getOperands().remove(i);
                    compound.getOperands().add(position, term);
                }
                yPos++;
            }
        }
    }

    /**
     * Simplifies the expression in place; the parts are not refreshed, so call recompute
     * afterwards if they are needed.
     */
    public void simplify() {

        expression.simplify();
    }

    /**
     * direct is passed unchanged to every helper. The constant part is the expression with x
     * removed, then with y removed; the second removal is skipped when the first leaves nothing.
     */
    public void recompute(boolean direct) {

        xPart    = CompoundExpression.getCoefficient(expression, xVariable, direct);
        yPart    = CompoundExpression.getCoefficient(expression, yVariable, direct);
        constPart = CompoundExpression.removeVariable(expression, xVariable.getName(), direct);
        if (constPart != null)
            constPart = CompoundExpression.removeVariable(constPart, yVariable.getName(), direct);
    }

    /**
     * Rebuilds the expression as xPart·x + yPart·y + constPart, dropping a coefficient whose value
     * is approximately 1, and gives integer 0 when all three parts are null. Example: xPart 2,
     * yPart 1, constPart 5 gives the sum (2·x) + y + 5.
     */
    public void combine() {

        Expression additive = null;
        if (xPart != null) {

            // Coefficients are compared by numeric value with tolerance, so a value near 1 writes
            // x alone instead of 1·x.
            if (MathUtils.approxEquals(xPart.getValue(), 1.0D)) {

                additive = xVariable.clone();

            } else {

                additive = new CompoundExpression(xPart.clone(), CompoundExpression.Operator.Multiplication);
                ((CompoundExpression)additive).addOperand(xVariable.clone());
            }
        }

        if (yPart != null) {

            Expression yPartToAdd;

            if (MathUtils.approxEquals(yPart.getValue(), 1.0D)) {

                yPartToAdd = yVariable.clone();

            } else {

                yPartToAdd =  new CompoundExpression(yPart.clone(), CompoundExpression.Operator.Multiplication);
                ((CompoundExpression)yPartToAdd).addOperand(yVariable.clone());
            }

            // With no x term, the y term stands alone instead of being wrapped in a one-operand
            // sum.
            if (additive == null) {

                additive = yPartToAdd;

            } else {

                var sum = new CompoundExpression(additive, CompoundExpression.Operator.Addition);
                sum.addOperand(yPartToAdd);
                additive = sum;
            }
        }

        if (constPart != null) {

            if (additive == null)
                additive = constPart.clone();
            else {

                // A lone variable or a product is wrapped in a new sum before the constant is
                // appended; in this branch constPart itself becomes an operand, not a clone.
                if (!(additive instanceof CompoundExpression) || ((CompoundExpression) additive).getOperator() != CompoundExpression.Operator.Addition)
                    additive = new CompoundExpression(additive, CompoundExpression.Operator.Addition);
                ((CompoundExpression) additive).addOperand(constPart);
            }
        }

        expression = additive == null ? new IntegerValue(0L) : additive;
    }

    public void setXPart(Expression part) {
        this.xPart = part;
    }

    public void setYPart(Expression part) {
        this.yPart = part;
    }

    public void setExpression(Expression expression) {
        this.expression = expression;
    }

    public void setConstPart(Expression constPart) {
        this.constPart = constPart;
    }


    public String[] getTokens() {
        return expression.toTokens();
    }
}
