package app.expression;

/**
 * Wraps tokens in a colour mark, as "<color #C62828>2<\color>".
 */
public class Styler {

    public static String style(int style, String[] tokens) {
        return String.format("<color #%06X>", style & 0xFFFFFF) + String.join("", tokens) + "<\\color>";
    }
}
