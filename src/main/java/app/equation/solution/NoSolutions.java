/*
 * Solution of the NoSolution kind with an optional message that the no-argument constructor leaves
 * null.
 */
package app.equation.solution;

public class NoSolutions implements Solution {

    private final String message;

    public NoSolutions() {
        this(null);
    }

    public String getMessage() {
        return message;
    }

    @Override
    public PresentationType getKind() {
        return PresentationType.NoSolution;
    }

    public NoSolutions(String message) {
        this.message = message;
    }
}
