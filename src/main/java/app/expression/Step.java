package app.expression;

/**
 * One step of a solution: its text and, when it opens a new part, a description.
 */
public class Step {

    private final String text, description;

    public Step(String text) {
        this(text, null);
    }

    public Step(String text, String description) {
        this.text = text;
        this.description = description;
    }

    public String getText() {
        return text;
    }

    public String getDescription() {
        return description;
    }
}
