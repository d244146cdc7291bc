package base.lang;

/**
 * Looks up interface texts. The interface is written in Polish, so a text comes back as it is.
 */
public class Translator {

    public static String translate(String text) {
        return text;
    }
}
