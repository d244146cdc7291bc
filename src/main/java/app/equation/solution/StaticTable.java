/*
 * Wraps rows of string cells as a StaticPresentation solution; getRows returns the list given to
 * the constructor, and the label defaults to null.
 */
package app.equation.solution;

import java.util.ArrayList;

public class StaticTable implements Solution {

    private final ArrayList<String[]> rows;
    private final String label;

    public StaticTable(ArrayList<String[]> rows) {
        this(rows, null);
    }

    public ArrayList<String[]> getRows() {
        return rows;
    }

    @Override
    public PresentationType getKind() {
        return PresentationType.StaticPresentation;
    }

    public StaticTable(ArrayList<String[]> rows, String label) {
        this.rows = rows;
        this.label = label;
    }
}
