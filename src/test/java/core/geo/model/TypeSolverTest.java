/*
 * Tests TypeSolver, which takes text entries for geometric elements keyed by ElementId ordinal and
 * builds a readable summary of the result. Each test starts from two accepted entries, then adds
 * or replaces entries. It checks readiness, whether point A is still free, two-solution cases,
 * evaluating a line at a given x, and the summary text.
 */
package core.geo.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TypeSolverTest {

    private static final int A = ElementId.PointA.ordinal();
    private static final int K = ElementId.LineAB.ordinal();
    private static final int L = ElementId.LineCD.ordinal();

    /**
     * Fails the test at once if either starting entry is rejected. Because of the short-circuit,
     * the second entry is never set when the first fails.
     */
    private static TypeSolver solver(ToolType type, int id, String text, int id2, String text2) {
        TypeSolver solver = new TypeSolver(type);
        assertTrue(solver.setInput(id, text) && solver.setInput(id2, text2));
        return solver;
    }

    @Test
    public void twoSolutionsAlongAVerticalLine() {
        TypeSolver solver = solver(ToolType.Segment, ElementId.PointB.ordinal(), "1; 1", K, "x = 1");
        assertTrue(solver.isReady());
        assertTrue(solver.isFree(A));
        // With B = (1; 1) on x = 1, length 2 fixes A at (1; 1 - 2) or (1; 1 + 2), so A is no
        // longer free.
        assertTrue(solver.setInput(ElementId.LengthAB.ordinal(), "2"));
        assertTrue(solver.hasTwoSolutions(A));
        assertFalse(solver.isFree(A));
        assertNull(solver.findValue(ElementId.PointAX.ordinal()));
        assertTrue(solver.getText(), solver.getText().endsWith("A = (1; -1) lub (1; 3)"));
        // A vertical line gives the fixed x as first and null as second.
        assertEquals(1.0, solver.evaluate(K, 5).first, 0);
        assertNull(solver.evaluate(K, 5).second);
    }

    @Test
    public void parallelAndIdenticalLines() {
        TypeSolver solver = solver(ToolType.TwoLines, K, "y = 2x + 1", L, "4x - 2y = 0");
        // At x = 2, y = 2·2 + 1 = 5.
        assertEquals(5.0, solver.evaluate(K, 2).second, 1e-9);
        // 4x - 2y = 0 reduces to 2x - y = 0, which has the same slope as k but a different
        // constant.
        assertEquals("k: -2x + y - 1 = 0  l: 2x - y = 0  Proste nie mają punktu wspólnego", solver.getText());
        // 2y = 4x + 2 is the same line as k.
        assertTrue(solver.setInput(L, "2y = 4x + 2"));
        assertTrue(solver.getText().endsWith("Proste się pokrywają: każdy punkt jest wspólny"));
        assertNull(solver.findValue(ElementId.PointPX.ordinal()));
    }

    @Test
    public void wrongEntriesChangeNothing() {
        // Both a fraction and a decimal comma are accepted, and the text shows them as 0.5 and
        // -3.5.
        TypeSolver solver = solver(ToolType.Segment, A, "1/2; -3,5", K, "y = x");
        for (String wrong : new String[]{"", "abc", "2;", "2; x", "1; 2; 3"})
            assertFalse(wrong, solver.setInput(A, wrong));
        assertFalse(solver.setInput(K, "2 = 3") || solver.setInput(K, "y = x*x"));
        assertFalse(solver.setInput(ElementId.LengthAB.ordinal(), "x"));
        assertEquals("1/2; -3,5", solver.getInput(A));
        assertEquals("A = (0.5; -3.5)  k: -x + y = 0", solver.getText());
    }
}
