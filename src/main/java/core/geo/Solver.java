package core.geo;

import android.util.Pair;

import app.expression.Expression;

/**
 * The values of a tool's construction, read by the drawers by ElementId ordinal.
 */
public interface Solver {

    /** The value of a coordinate, length or vector component, or null while it is unknown. A line id gives non-null once the line is known. */
    Expression findValue(int id);

    /** The point of the line at x, as (x, y); for a vertical line (the line's x, null). */
    Pair<Double, Double> evaluate(int lineId, double x);

    /** The point is neither given nor computed. */
    boolean isFree(int pointId);

    /** The point has two computed positions. */
    boolean hasTwoSolutions(int pointId);

    /** The ElementId ordinals the user types for this tool, in the order of their buttons. */
    int[] getInputs();

    /** How the screen names an element: "A", "|AB|", "k'" … */
    String getLabel(int id);

    /** The text typed for an input, or "" when nothing was typed. */
    String getInput(int id);

    /** Reads a typed value and recomputes; false for a wrong entry, which changes nothing. */
    boolean setInput(int id, String text);

    /** Forgets every value. */
    void clear();

    /** The typed values are enough for the tool's picture. */
    boolean isReady();

    /** Every known value, given and computed, as one line of text. */
    String getText();
}
