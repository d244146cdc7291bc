package app.equation;

/**
 * Colours (0xRRGGBB) of the styled items, one a reader can tell from the others.
 */
public class Styles {

    public static int firstNumber() {
        return 0x1565C0;
    }

    public static int secondNumber() {
        return 0xC62828;
    }

    public static int thirdNumber() {
        return 0x2E7D32;
    }

    public static int result() {
        return 0x6A1B9A;
    }
}
