/*
 * Checks the equation side of the app. A parsed line equation is turned into general form with
 * recorded steps, and an expression is split into x, y and constant parts and recombined. The
 * tests also check the GCD/LCM table markup and how the solution types sort, share and report
 * their values. Most tests read results back as joined token text, so spacing and signs are part
 * of what they assert.
 */
package app.equation;

import static org.junit.Assert.*;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

import app.Presenter;
import app.equation.linear.LineGeneralForm;
import app.equation.solution.*;
import app.expression.*;
import org.junit.Test;

public class EquationJobsTest {

    static String text(Expression e) {
        return String.join("", e.toTokens());
    }

    static LineGeneralForm line(String equation, StepList steps) throws Exception {
        // A Presenter is passed only when steps are wanted. With null steps the form is computed
        // without recording anything.
        var form = new LineGeneralForm(Parser.parseEquation(equation), steps, steps == null ? null : new Presenter());
        // compute must run before the coefficients or isSolvable are read.
        form.compute();
        return form;
    }

    static String coefficients(LineGeneralForm f) {
        return text(f.getCoefA()) + " " + text(f.getCoefB()) + " " + text(f.getCoefC());
    }

    @Test
    public void lineGeneralForm() throws Exception {
        var steps = new StepList();
        // y = 2x + 4 is moved to -2x + y - 4 = 0, so A = -2, B = 1 and C = -4. Each of those comes
        // out as its own step after the original equation.
        assertEquals("-2 1 -4", coefficients(line("y = 2x + 4", steps)));
        assertEquals("Przekształcamy równanie prostej do postaci ogólnej", steps.get(0).getDescription());
        assertEquals(List.of("y = 2x + 4", "-2x + y - 4 = 0", "A = -2", "B = 1", "C = -4"), steps.stream().map(Step::getText).toList());
        steps.clear();
        // The common factor 2 is divided out first: 4x + 6y - 8 = 0 becomes 2x + 3y - 4 = 0. The
        // division is recorded as the first step.
        assertEquals("2 3 -4", coefficients(line("4x + 6y - 8 = 0", steps)));
        assertEquals("4x + 6y - 8 = 0 | : 2", steps.get(0).getText());
        assertEquals("2x + 3y - 4 = 0", steps.get(1).getText());
        // x = 3 gives x - 3 = 0, so B is 0 and the line is vertical.
        assertEquals("1 0 -3", coefficients(line("x = 3", null)));
        // An equation with neither x nor y gives no line.
        assertFalse(line("5 = 0", null).isSolvable());
    }

    @Test
    public void expressionSolver() throws Exception {
        var x = new Variable("x");
        var y = new Variable("y");
        // The terms are given as 3, y, x, and simplifySum orders them x, then y, then the
        // constant.
        var solver = new ExpressionSolver(CompoundExpression.sumOf(new IntegerValue(3), y, x), x, y);
        solver.simplifySum();
        assertEquals("x + y + 3", text(solver.getExpression()));
        solver = new ExpressionSolver(Parser.parseExpression("2x + 3y + 5"), x, y);
        assertEquals("2 3 5", text(solver.getXPart()) + " " + text(solver.getYPart()) + " " + text(solver.getConstPart()));
        solver.setXPart(new IntegerValue(2));
        solver.setYPart(new IntegerValue(1));
        solver.setConstPart(new IntegerValue(5));
        solver.combine();
        // A y coefficient of 1 is dropped from the tokens, so y stands alone while 2 stays before
        // x.
        assertArrayEquals(new String[]{"2", "x", " + ", "y", " + ", "5"}, solver.getTokens());
        solver.setXPart(null);
        solver.setYPart(null);
        solver.setConstPart(null);
        solver.combine();
        // With all three parts null, combine still yields the expression 0 rather than an empty
        // one.
        assertEquals("0", text(solver.getExpression()));
    }

    @Test
    public void gcdLcmPresenter() {
        // Labels and presentation tokens are indexed by ResultSlot ordinal.
        assertEquals("Liczba III", GcdLcmPresenter.numberLabels().get(ResultSlot.Number3.ordinal()));
        var gcd = GcdLcmPresenter.buildGcdLcmPresentation(GcdLcmCalculator.Operation.Gcd);
        assertEquals("NWD", gcd.getTokens(ResultSlot.Result1And2.ordinal())[0]);
        assertEquals("NWW", GcdLcmPresenter.buildGcdLcmPresentation(GcdLcmCalculator.Operation.Lcm).getTokens(ResultSlot.Result1And2And3.ordinal())[0]);
        var presenter = new GcdLcmPresenter(gcd, GcdLcmPresenter.numberLabels());
        var pairs = new ArrayList<Pair<Long, Long>>();
        pairs.add(new Pair<>(2L, 131L));
        pairs.add(new Pair<>(131L, 1L));
        // Each pair becomes a table row, starting from 262 divided by 2 with quotient 131. The 262
        // gets the result style and the 131 found in the list gets the second-number style. The
        // closing row holds 1 and a single space.
        var table = presenter.buildTable(new IntegerValue(262), pairs, new ArrayList<>(List.of(131L))).getText();
        assertEquals("<table><row><col>" + Styler.style(Styles.result(), new String[]{"262"}) + "<\\col><col>2<\\col><\\row><row><col>131<\\col><col>"
                + Styler.style(Styles.secondNumber(), new String[]{"131"}) + "<\\col><\\row><row><col>1<\\col><col> <\\col><\\row><\\table>", table);
    }

    @Test
    public void solutions() {
        var set = new SimpleSetSolution(new SimpleSolution(new IntegerValue(3)), new SimpleSolution(new IntegerValue(-1)));
        set.getItems().add(new SimpleSolution(new IntegerValue(2)));
        // getSorted orders by numeric value: 3, -1, 2 comes out as -1, 2, 3.
        assertEquals(List.of(-1.0, 2.0, 3.0), set.getSorted().stream().map(s -> s.getExpression().getValue()).toList());
        var empty = new SimpleSetSolution(null, null);
        empty.getItems().clear();
        // A set with no items sorts to null, not to an empty list.
        assertNull(empty.getSorted());
        var pair = new ExpressionPair(new IntegerValue(1), new IntegerValue(2));
        var point = new Point2DSolution(pair, VariableRole.Input, VariableRole.Output);
        // The point keeps the pair it was built with, so setting the pair afterwards changes what
        // the point reports.
        pair.setAll(new IntegerValue(5), new IntegerValue(6), null);
        assertEquals(6, point.getSecondExpression().getValue(), 0);
        var vector = new Vector2DSolution(new VectorComponents(new IntegerValue(7), new IntegerValue(8)), VariableRole.Input, VariableRole.Input);
        assertEquals(7, vector.getFirstExpression().getValue(), 0);
        var expression = new ExpressionSolution(new Equation(new Variable("y"), new IntegerValue(4), app.EquationMode.Equal));
        assertEquals("y = 4", text(expression.getFirstExpression()) + " = " + text(expression.getSecondExpression()));
        assertEquals(List.of(PresentationType.SimpleSet, PresentationType.Point2D, PresentationType.Vector2D, PresentationType.Expression),
                List.of(set.getKind(), point.getKind(), vector.getKind(), expression.getKind()));
    }
}
