/*
 * Solution of the InfinitelyManySolutions kind with an optional message that the no-argument
 * constructor leaves null.
 */
package app.equation.solution;

public class InfiniteSolutions implements Solution {

    private final String message;

    public InfiniteSolutions() {
        this(null);
    }

    public String getMessage() {
        return message;
    }

    @Override
    public PresentationType getKind() {
        return PresentationType.InfinitelyManySolutions;
    }

    public InfiniteSolutions(String message) {
        this.message = message;
    }
}
