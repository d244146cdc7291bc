package app.expression;

import app.Content;
import app.PresentationModel;

/**
 * Collects marked-up text into a Content. The presentation is the one whose items the text
 * shows; the text itself carries everything the builder needs.
 */
public class ContentBuilder {

    private final StringBuilder text = new StringBuilder();

    public ContentBuilder(PresentationModel presentation) {
    }

    public void append(String part) {
        text.append(part);
    }

    /**
     * Appends a part made by Styler.style.
     */
    public void appendStyled(String styled) {
        text.append(styled);
    }

    /**
     * The argument is not read; callers pass null.
     */
    public Content build(Object unused) {
        return new Content(text.toString());
    }
}
