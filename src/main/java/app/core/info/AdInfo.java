package app.core.info;

/**
 * Which ad a screen is for.
 */
public class AdInfo {
    private final String name;

    public AdInfo(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
