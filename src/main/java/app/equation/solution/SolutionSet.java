/*
 * Keeps solutions of one type in a list that starts with exactly the two constructor arguments,
 * and reports the Set kind. Subclasses reach the list directly, and getItems returns the list
 * itself, not a copy.
 */
package app.equation.solution;

import java.util.ArrayList;

public class SolutionSet<T extends Solution> implements Solution {

    protected final ArrayList<T> items = new ArrayList<T>();
    private String label;

    public SolutionSet(T first, T second) {
        this(first, second, null);
    }

    public ArrayList<T> getItems() {
        return items;
    }

    @Override
    public PresentationType getKind() {
        return PresentationType.Set;
    }

    public SolutionSet(T first, T second, String label) {
        items.add(first);
        items.add(second);
        this.label = label;
    }
}
