/*
 * Turns a two-variable line equation into the general form Ax + By + C = 0. Everything is moved to
 * the left side, the x and y coefficients and the constant are read with the CompoundExpression
 * helpers, and whole coefficients are divided by their common divisor. The getters return null and
 * isSolvable returns false until compute has run. Steps are recorded only when both a step list
 * and a formatter are given.
 */
package app.equation.linear;

import app.Presenter;
import app.equation.Equation;
import app.expression.CompoundExpression;
import app.expression.Expression;
import app.expression.IntegerValue;
import app.expression.MathUtils;
import app.expression.Step;
import app.expression.StepList;
import app.expression.Variable;
import app.symbols.SymbolId;
import base.lang.Translator;

public class LineGeneralForm {

    /**
     * Coefficients of Ax + By + C = 0; compute sets each one to integer 0 when its term is absent.
     */
    Expression coefA, coefB, coefC;

    StepList steps;
    Equation equation;
    /**
     * False until compute runs, and still false afterwards when A and B are both zero.
     */
    boolean solvable;
    Presenter formatter;

    public LineGeneralForm(Equation equation, StepList steps, Presenter formatter) {
        this.equation = equation;
        this.steps = steps;
        this.formatter = formatter;
    }

    // Brings the line equation to the form Ax + By + C = 0 and divides out the common factor of A, B and C.
    public void compute() {

        var showSteps = steps != null && formatter != null;
        var x = new Variable("x");
        var y = new Variable("y");

        Expression source = null;

        // The left side is used as it stands only when the right side is zero and neither side is
        // undefined; otherwise the equation becomes left - right, e.g. x = 2y + 1 gives x - (2y +
        // 1).
        if (!equation.getRight().isZero() || equation.getRight().isUndefined() || equation.getLeft().isUndefined()) {

            var left = equation.getLeft();
            var right = equation.getRight();

            source = CompoundExpression.plus(left, CompoundExpression.negate(right));

            if (showSteps) {
                String desc = Translator.translate("Przekształcamy równanie prostej do postaci ogólnej");
                String formatted = formatter.formatEquality(left.toTokens(), right.toTokens());
                steps.add(new Step(formatted, desc));
            }
        } else {

            source = equation.getLeft().clone();
        }

        coefA = CompoundExpression.getCoefficient(source, x, false);
        if (coefA == null)
            coefA = new IntegerValue(0L);

        coefB = CompoundExpression.getCoefficient(source, y, false);
        if (coefB == null)
            coefB = new IntegerValue(0L);

        // C is what remains after removing x and then y; null at either stage means there is no
        // constant term, so it becomes 0.
        coefC = CompoundExpression.removeVariable(source, x.getName(), false);
        if (coefC != null)
            coefC = CompoundExpression.removeVariable(coefC, y.getName(), false);
        if (coefC == null)
            coefC = new IntegerValue(0L);

        // With A and B both zero there is no line: no coefficient steps are added and the
        // coefficients stay as read.
        if (coefA.isZero() && coefB.isZero())
            solvable = false;
        else {

            var lineEquation = CompoundExpression.sumOf(CompoundExpression.times(coefA, x), CompoundExpression.times(coefB, y), coefC);

            // The gcd uses coefficient values cast to long, and divides only when all three are whole.
            // Example: 4x + 6y - 8 gives 2, reducing it to 2x + 3y - 4.
            var gcd = MathUtils.gcd(MathUtils.abs((long) coefA.getValue()), MathUtils.abs((long) coefB.getValue()));
            gcd = MathUtils.gcd(gcd, MathUtils.abs((long) coefC.getValue()));
            if (gcd > 1 && coefA.getValue() % 1 == 0 && coefB.getValue() % 1 == 0 && coefC.getValue() % 1 == 0) {

                // The division step is recorded before the coefficients are divided, so it shows
                // the unreduced equation divided by the gcd.
                var result = new IntegerValue(gcd);
                if (showSteps) {

                    var desc = Translator.translate("Dzielenie w celu ułatwienia rachunków");
                    var formatted = formatter.formatDivision(lineEquation.toTokens(), new IntegerValue(0L).toTokens(), result.toTokens());
                    steps.add(new Step(formatted, desc));
                }

                // Each coefficient is divided by its own clone of the gcd and simplified, then
                // lineEquation is rebuilt from the reduced values.
                coefA = CompoundExpression.divide(coefA, result.clone());
                coefA.simplify();
                coefB = CompoundExpression.divide(coefB, result.clone());
                coefB.simplify();
                coefC = CompoundExpression.divide(coefC, result.clone());
                coefC.simplify();

                lineEquation = CompoundExpression.sumOf(CompoundExpression.times(coefA, x), CompoundExpression.times(coefB, y), coefC);
            }

            // The final equation and A, B and C are recorded as separate steps; of the
            // coefficients, only A carries the description.
            if (showSteps) {

                var formatted = formatter.formatEquation(lineEquation.toTokens(), new IntegerValue(0L));
                steps.add(new Step(formatted));

                var desc = Translator.translate("Z równania prostej odczytujemy współczynniki");
                formatted = formatter.formatValue(SymbolId.LineABGeneralCoefficientA.ordinal(), coefA);
                steps.add(new Step(formatted, desc));

                formatted = formatter.formatValue(SymbolId.LineABGeneralCoefficientB.ordinal(), coefB);
                steps.add(new Step(formatted));

                formatted = formatter.formatValue(SymbolId.LineABGeneralCoefficientC.ordinal(), coefC);
                steps.add(new Step(formatted));
            }
            solvable = true;
        }
    }

    public Expression getCoefA() {
        return coefA;
    }

    public Expression getCoefB() {
        return coefB;
    }

    public Expression getCoefC() {
        return coefC;
    }

    public boolean isSolvable() {
        return solvable;
    }
}
