/*
 * Holds one tool's values. setInput parses typed text into number arrays, stores the text and the
 * array, and recomputes every derived value from the stored inputs in one pass. findValue,
 * evaluate and getText read the computed map, which starts as a copy of the inputs, so queries
 * follow the last accepted input. The ToolType fixed at construction decides which ids are inputs
 * and which values are derived. A pair of candidate positions and the parallel and identical flags
 * live outside the map and are reset on each recompute.
 */
package core.geo.model;

import android.util.Pair;

import app.EquationMode;
import app.equation.Equation;
import app.equation.ExpressionSolver;
import app.equation.linear.LineGeneralForm;
import app.expression.CompoundExpression;
import app.expression.Expression;
import app.expression.IntegerValue;
import app.expression.MathUtils;
import app.expression.Parser;
import app.expression.RealValue;
import app.expression.Variable;

import base.lang.Translator;

import core.geo.Solver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * The values of one tool: those the user typed, kept under their ElementId ordinals, and those
 * computed from them. Points and vectors are kept as {x, y}, lines as {A, B, C} of Ax + By + C = 0,
 * lengths as {d}.
 */
public class TypeSolver implements Solver {

    /**
     * Shared variables for building line expressions; line(a, b, c) clones them before putting
     * them into a sum.
     */
    private static final Variable X = new Variable("x");
    private static final Variable Y = new Variable("y");

    private final ToolType type;
    private final int[] inputs;

    /**
     * typed keeps the trimmed text for getInput, and given keeps the parsed arrays; both are keyed
     * by ElementId ordinal and change only when a parse succeeds.
     */
    private final Map<Integer, String> typed = new HashMap<>();
    private final Map<Integer, double[]> given = new HashMap<>();
    /**
     * A TreeMap, so getText lists elements in ElementId order.
     */
    private final Map<Integer, double[]> values = new TreeMap<>();

    // A point with two computed positions (Segment), -1 for none.
    private int twoSolutionsId = -1;
    /**
     * The two candidate {x, y} of twoSolutionsId; getText reads them only while twoSolutionsId is
     * not -1.
     */
    private double[][] positions;

    // TwoLines: the lines are parallel (no common point) or the same (every point is common).
    private boolean parallel;
    private boolean identical;

    public TypeSolver(ToolType type) {
        this.type = type;
        this.inputs = inputsOf(type);
    }

    /**
     * The ids come back from getInputs in this order; the default branch covers
     * TranslateLineByVector, the only ToolType not listed.
     */
    private static int[] inputsOf(ToolType type) {
        switch (type) {
            case TwoPoints:
                return ids(ElementId.PointA, ElementId.PointB);
            case Segment:
                return ids(ElementId.PointA, ElementId.PointB, ElementId.LineAB, ElementId.LengthAB);
            case DistanceFromPointToLine:
            case ReflectPointAboutLine:
                return ids(ElementId.PointA, ElementId.LineAB);
            case ReflectPointAboutPoint:
                return ids(ElementId.PointA, ElementId.Midpoint);
            case TranslatePointByVector:
                return ids(ElementId.PointA, ElementId.VectorU);
            case TwoLines:
            case ReflectLineAboutLine:
                return ids(ElementId.LineAB, ElementId.LineCD);
            case ReflectLineAboutPoint:
                return ids(ElementId.LineAB, ElementId.Midpoint);
            default:
                return ids(ElementId.LineAB, ElementId.VectorU);
        }
    }

    private static int[] ids(ElementId... elements) {
        int[] result = new int[elements.length];
        for (int i = 0; i < elements.length; i++)
            result[i] = elements[i].ordinal();
        return result;
    }

    @Override
    public int[] getInputs() {
        return inputs;
    }

    @Override
    public String getLabel(int id) {
        switch (ElementId.values()[id]) {
            case PointA:
                return "A";
            case PointB:
                // B is the second point of a segment, otherwise the image A'.
                return type == ToolType.TwoPoints || type == ToolType.Segment ? "B" : "A'";
            case LineAB:
                return "k";
            case LengthAB:
                return "|AB|";
            case Midpoint:
                return "S";
            case VectorU:
                return "u";
            case LineCD:
                return "l";
            case LineABReflected:
                return type == ToolType.TranslateLineByVector ? "l" : "k'";
            case PointP:
                return "P";
            case Distance:
                return "d";
            default:
                return "k'";
        }
    }

    @Override
    public String getInput(int id) {
        return typed.getOrDefault(id, "");
    }

    @Override
    public boolean setInput(int id, String text) {
        double[] value;
        try {
            // Both a ParseException and a null result reject the input and leave the earlier text
            // and value in place.
            value = read(ElementId.values()[id], text);
        } catch (ParseException e) {
            return false;
        }
        if (value == null)
            return false;
        // The text is stored trimmed, so getInput can differ in spacing from what was typed.
        typed.put(id, text.trim());
        given.put(id, value);
        // compute runs after every accepted input, so derived values always match the current
        // given map.
        compute();
        return true;
    }

    /** A line as {A, B, C}, a point or vector as {x, y}, a length as {d}; null when it is none. */
    private static double[] read(ElementId element, String text) throws ParseException {
        if (element == ElementId.LineAB || element == ElementId.LineCD) {
            Equation equation = Parser.parseEquation(text);
            return line(equation.getLeft(), equation.getRight());
        }
        if (element == ElementId.LengthAB) {
            Double length = number(text);
            return length == null ? null : new double[]{length};
        }
        // A point or vector is two numbers split on a semicolon. The -1 limit keeps a trailing
        // empty part, so "3;" gives two parts and both are checked, while "1;2;3" gives three and
        // is rejected.
        String[] parts = text.split(";", -1);
        if (parts.length != 2)
            return null;
        Double x = number(parts[0]);
        Double y = number(parts[1]);
        return x == null || y == null ? null : new double[]{x, y};
    }

    /** The value of a typed number such as "-3" or "1/2"; null when it holds a variable or has no value. */
    private static Double number(String text) throws ParseException {
        // Only finite results pass, so anything that evaluates to infinity or NaN is turned into
        // null for the caller to reject.
        double value = Parser.parseExpression(text.trim()).getValue();
        return Double.isFinite(value) ? value : null;
    }

    /** left = right brought to A, B, C and reduced by LineGeneralForm; null when A = B = 0 or it is not linear. */
    private static double[] line(Expression left, Expression right) {
        var form = new LineGeneralForm(new Equation(left, right, EquationMode.Equal), null, null);
        form.compute();
        double[] line = {form.getCoefA().getValue(), form.getCoefB().getValue(), form.getCoefC().getValue()};
        // One finiteness test on the sum covers all three coefficients, since a NaN or infinity in
        // any term makes the sum non-finite.
        return form.isSolvable() && Double.isFinite(line[0] + line[1] + line[2]) ? line : null;
    }

    /** A computed line, reduced the way a typed one is. */
    private static double[] line(double a, double b, double c) {
        // Computed coefficients are rebuilt as a·x + b·y + c = 0 and sent through the same
        // reduction as typed lines, so both kinds end up in the same form.
        var sum = CompoundExpression.sumOf(CompoundExpression.times(expression(a), X.clone()),
                CompoundExpression.times(expression(b), Y.clone()), expression(c));
        return line(sum, new IntegerValue(0L));
    }

    @Override
    public void clear() {
        // Recomputing after the clear empties values and resets the flags as well.
        typed.clear();
        given.clear();
        compute();
    }

    @Override
    public boolean isReady() {
        // For Segment, any one of A, B or k is enough; every other tool needs all its inputs.
        if (type == ToolType.Segment)
            return given.containsKey(ElementId.PointA.ordinal()) || given.containsKey(ElementId.PointB.ordinal())
                    || given.containsKey(ElementId.LineAB.ordinal());
        for (int id : inputs)
            if (!given.containsKey(id))
                return false;
        return true;
    }

    /** Computes every value that follows from the typed ones. */
    private void compute() {
        // Starting from the inputs lets computed values replace given ones. For Segment, a typed k
        // and |AB| are overwritten by the values from A and B once both points are given.
        values.clear();
        values.putAll(given);
        twoSolutionsId = -1;
        parallel = false;
        identical = false;
        double[] a = given.get(ElementId.PointA.ordinal());
        double[] b = given.get(ElementId.PointB.ordinal());
        double[] k = given.get(ElementId.LineAB.ordinal());
        double[] l = given.get(ElementId.LineCD.ordinal());
        double[] s = given.get(ElementId.Midpoint.ordinal());
        double[] u = given.get(ElementId.VectorU.ordinal());
        switch (type) {
            case TwoPoints:
            case Segment:
                if (a != null && b != null) {
                    // The line through A and B has normal (B.y - A.y, A.x - B.x). For A(1, 0) and
                    // B(0, 1) this gives 1, 1, -1, that is x + y - 1 = 0.
                    put(ElementId.LineAB, line(b[1] - a[1], a[0] - b[0], b[0] * a[1] - a[0] * b[1]));
                    put(ElementId.LengthAB, Math.hypot(b[0] - a[0], b[1] - a[1]));
                    if (type == ToolType.Segment) {
                        put(ElementId.Midpoint, (a[0] + b[0]) / 2, (a[1] + b[1]) / 2);
                        // The bisector's normal is AB, doubled so that whole points give whole coefficients.
                        double nx = b[0] - a[0];
                        double ny = b[1] - a[1];
                        // For A(0, 0) and B(2, 0): nx = 2, ny = 0, and the line is 4x - 4 = 0,
                        // which is x = 1.
                        put(ElementId.BisectorAB, line(2 * nx, 2 * ny, -nx * (a[0] + b[0]) - ny * (a[1] + b[1])));
                    }
                } else if (type == ToolType.Segment && k != null && given.containsKey(ElementId.LengthAB.ordinal())
                        && (a != null || b != null)) {
                    // The other point lies |AB| from the known one along k, on either side.
                    double[] known = a != null ? a : b;
                    // d is |AB| divided by |n(k)|, so d·(B, -A) is a step of length |AB| along k.
                    // For a known point (0, 0), k = {3, 4, 0} and |AB| = 10, d = 2 and the
                    // candidates are (8, -6) and (-8, 6).
                    double d = given.get(ElementId.LengthAB.ordinal())[0] / Math.hypot(k[0], k[1]);
                    twoSolutionsId = (a != null ? ElementId.PointB : ElementId.PointA).ordinal();
                    positions = new double[][]{{known[0] + d * k[1], known[1] - d * k[0]},
                            {known[0] - d * k[1], known[1] + d * k[0]}};
                }
                break;
            case DistanceFromPointToLine:
            case ReflectPointAboutLine:
                if (a != null && k != null) {
                    // t is A's value in k divided by |n|², so A - t·n is the foot of the
                    // perpendicular. For A(3, 4) and k = {1, 0, -1}: t = 2, P = (1, 4), d = 2, and
                    // the reflection A - 2t·n is (-1, 4).
                    double t = (k[0] * a[0] + k[1] * a[1] + k[2]) / (k[0] * k[0] + k[1] * k[1]);
                    if (type == ToolType.DistanceFromPointToLine) {
                        put(ElementId.PointP, a[0] - t * k[0], a[1] - t * k[1]);
                        put(ElementId.Distance, Math.abs(t) * Math.hypot(k[0], k[1]));
                    } else {
                        put(ElementId.PointB, a[0] - 2 * t * k[0], a[1] - 2 * t * k[1]);
                    }
                }
                break;
            case ReflectPointAboutPoint:
                if (a != null && s != null)
                    put(ElementId.PointB, 2 * s[0] - a[0], 2 * s[1] - a[1]);
                break;
            case TranslatePointByVector:
                if (a != null && u != null)
                    put(ElementId.PointB, a[0] + u[0], a[1] + u[1]);
                break;
            case TwoLines:
                if (k != null && l != null) {
                    // det is zero when the normals are parallel; it is compared with approxEquals
                    // rather than ==.
                    double det = k[0] * l[1] - l[0] * k[1];
                    parallel = MathUtils.approxEquals(det, 0);
                    // Parallel lines are the same only when C stands in the same ratio to A and to
                    // B. This is checked by cross-multiplying, so no division by a zero A or B is
                    // needed.
                    identical = parallel && MathUtils.approxEquals(k[0] * l[2], l[0] * k[2])
                            && MathUtils.approxEquals(k[1] * l[2], l[1] * k[2]);
                    if (!parallel)
                        put(ElementId.PointP, (k[1] * l[2] - l[1] * k[2]) / det, (l[0] * k[2] - k[0] * l[2]) / det);
                }
                break;
            case ReflectLineAboutLine:
                if (k != null && l != null) {
                    // The image of Ax + By + C = 0 in the mirror l, multiplied by |n(l)|² to keep whole numbers.
                    double mm = l[0] * l[0] + l[1] * l[1];
                    double nm = k[0] * l[0] + k[1] * l[1];
                    put(ElementId.LineABReflected, line(mm * k[0] - 2 * nm * l[0], mm * k[1] - 2 * nm * l[1],
                            mm * k[2] - 2 * nm * l[2]));
                }
                break;
            case ReflectLineAboutPoint:
                if (k != null && s != null)
                    put(ElementId.LineABReflected, line(k[0], k[1], -k[2] - 2 * (k[0] * s[0] + k[1] * s[1])));
                break;
            default:
                if (k != null && u != null)
                    put(ElementId.LineABReflected, line(k[0], k[1], k[2] - k[0] * u[0] - k[1] * u[1]));
        }
    }

    private void put(ElementId element, double... value) {
        values.put(element.ordinal(), value);
    }

    @Override
    public Expression findValue(int id) {
        // Coordinate ids sit right after their element in ElementId, so an X id is one past it and
        // a Y id two past it. For example, MidpointY - 2 is Midpoint.
        switch (ElementId.values()[id]) {
            case PointAX:
            case PointBX:
            case MidpointX:
            case VectorUX:
            case PointPX:
                return component(id - 1, 0);
            case PointAY:
            case PointBY:
            case MidpointY:
            case VectorUY:
            case PointPY:
                return component(id - 2, 1);
            case LineAB:
            case LineCD:
            case LineABReflected:
            case BisectorAB:
                // Line ids give the expression Ax + By + C rather than an equation; all other ids,
                // including a point's own id, give their first component.
                return values.containsKey(id) ? lineExpression(values.get(id)) : null;
            default:
                return component(id, 0);
        }
    }

    private Expression component(int id, int index) {
        return values.containsKey(id) ? expression(values.get(id)[index]) : null;
    }

    /** IntegerValue when the number is whole, RealValue otherwise. */
    private static Expression expression(double value) {
        double whole = Math.rint(value);
        // rint picks the nearest integer, and the value becomes an IntegerValue only when
        // approxEquals judges it equal to that integer.
        return MathUtils.approxEquals(value, whole) ? new IntegerValue((long) whole) : new RealValue(value);
    }

    /** Ax + By + C written by ExpressionSolver, leaving out zero terms and rounding to two places. */
    private static Expression lineExpression(double[] line) {
        var writer = new ExpressionSolver(new IntegerValue(0L), X, Y);
        // Coefficients near zero become null, so their terms are left out. For example, {0, 2, -4}
        // writes only the y and constant parts.
        writer.setXPart(MathUtils.approxEquals(line[0], 0) ? null : expression(round(line[0])));
        writer.setYPart(MathUtils.approxEquals(line[1], 0) ? null : expression(round(line[1])));
        writer.setConstPart(MathUtils.approxEquals(line[2], 0) ? null : expression(round(line[2])));
        writer.combine();
        return writer.getExpression();
    }

    private static double round(double value) {
        // HALF_UP on the decimal form from BigDecimal.valueOf, so 0.125 becomes 0.13 and -0.125
        // becomes -0.13.
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    @Override
    public Pair<Double, Double> evaluate(int lineId, double x) {
        double[] line = values.get(lineId);
        // A vertical line has no y for a given x, so the pair holds its fixed x and a null y, and
        // the argument is ignored. For example, {2, 0, -6} gives (3, null).
        if (MathUtils.approxEquals(line[1], 0))
            return new Pair<>(-line[2] / line[0], null);
        // Otherwise y = -(Ax + C) / B; for {1, 2, -4} at x = 0 this gives (0, 2).
        return new Pair<>(x, -(line[0] * x + line[2]) / line[1]);
    }

    @Override
    public boolean isFree(int pointId) {
        // A point is free when no typed or computed value fixes it and it is not the point with
        // two candidate positions.
        return !values.containsKey(pointId) && !hasTwoSolutions(pointId);
    }

    @Override
    public boolean hasTwoSolutions(int pointId) {
        return pointId == twoSolutionsId;
    }

    @Override
    public String getText() {
        var text = new StringBuilder();
        for (var entry : values.entrySet()) {
            ElementId element = ElementId.values()[entry.getKey()];
            String label = getLabel(entry.getKey());
            double[] value = entry.getValue();
            // The array length tells the kind: three numbers are a line, one is a length, and two
            // are a point, except the vector u, which is written in brackets.
            if (value.length == 3)
                text.append(label).append(": ").append(String.join("", lineExpression(value).toTokens())).append(" = 0");
            else if (value.length == 1)
                text.append(label).append(" = ").append(format(value[0]));
            else if (element == ElementId.VectorU)
                text.append(label).append(" = [").append(format(value[0])).append("; ").append(format(value[1])).append("]");
            else
                text.append(label).append(" = ").append(point(value));
            text.append("  ");
        }
        // The candidate positions follow the map entries, joined by the translation of "lub".
        if (twoSolutionsId >= 0)
            text.append(getLabel(twoSolutionsId)).append(" = ").append(point(positions[0]))
                    .append(" " + Translator.translate("lub") + " ").append(point(positions[1]));
        // identical implies parallel, so it is tested first and only one message is added.
        if (identical)
            text.append(Translator.translate("Proste się pokrywają: każdy punkt jest wspólny"));
        else if (parallel)
            text.append(Translator.translate("Proste nie mają punktu wspólnego"));
        // trim drops the two spaces left after the last entry.
        return text.toString().trim();
    }

    private static String point(double[] value) {
        return "(" + format(value[0]) + "; " + format(value[1]) + ")";
    }

    /** Whole numbers without decimals, others rounded to two places. */
    private static String format(double value) {
        // Rounding comes before the conversion, so 2.004 becomes 2.0 and is written as an
        // IntegerValue without decimals.
        return String.join("", expression(round(value)).toTokens());
    }
}
