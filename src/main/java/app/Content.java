package app;

/**
 * Text built by a ContentBuilder, with its table and style marks.
 */
public class Content {

    private final String text;

    public Content(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
