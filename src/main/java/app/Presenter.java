package app;

import java.util.LinkedHashMap;

import app.expression.Expression;
import app.symbols.SymbolId;

/**
 * Writes the texts of solution steps, such as "y = 2x + 4" or "A = 2".
 */
public class Presenter {

    protected PresentationModel presentation;
    protected LinkedHashMap<Integer, String> labels;

    public String formatEquality(String[] left, String[] right) {
        return String.join("", left) + " = " + String.join("", right);
    }

    /**
     * The equality followed by its divisor, as "4x + 6y - 8 = 0 | : 2".
     */
    public String formatDivision(String[] left, String[] right, String[] divisor) {
        return formatEquality(left, right) + " | : " + String.join("", divisor);
    }

    public String formatEquation(String[] left, Expression right) {
        return formatEquality(left, right.toTokens());
    }

    /**
     * Names the id by the presentation's item or, when there is none, by its SymbolId.
     */
    public String formatValue(int id, Expression value) {
        var name = presentation == null ? null : presentation.getTokens(id);
        return formatEquality(name != null ? name : new String[]{SymbolId.values()[id].getSymbol()}, value.toTokens());
    }
}
