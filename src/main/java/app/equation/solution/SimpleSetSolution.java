/*
 * Set of two simple solutions whose getSorted returns them in ascending order of numeric value,
 * with values that are approximately equal counted as ties.
 */
package app.equation.solution;

import app.expression.MathUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class SimpleSetSolution extends SolutionSet<SimpleSolution> {

    @Override
    public PresentationType getKind() {
        return PresentationType.SimpleSet;
    }

    private ArrayList<SimpleSolution> sorted;

    /**
     * Returns null for an empty item list. The sorted copy is built once and cached, so items
     * added to the list later do not appear in it.
     */
    public ArrayList<SimpleSolution> getSorted() {
        if (items == null || items.size() == 0)
            return null;
        if (sorted != null)
            return sorted;
        sorted = new ArrayList<SimpleSolution>(items);
        Collections.sort(sorted, new ValueComparator());
        return sorted;
    }

    static class ValueComparator implements Comparator<SimpleSolution> {

        @Override
        public int compare(SimpleSolution a, SimpleSolution b) {

            // The less-than test runs first and equality uses tolerance; example: values 3 and 1
            // give 1, so the sort places 1 first.
            return MathUtils.lessThan(a.getExpression().getValue(), b.getExpression().getValue()) ? -1 : MathUtils.approxEquals(a.getExpression().getValue(), b.getExpression().getValue()) ? 0 : 1;
        }
    }


    public SimpleSetSolution(SimpleSolution first, SimpleSolution second) {
        this(first, second, null);
    }

    public SimpleSetSolution(SimpleSolution first, SimpleSolution second, String label) {
        super(first, second, label);
    }
}
