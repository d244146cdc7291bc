package app;

import java.util.HashMap;

/**
 * The named items of a presentation, each with the tokens that name it and its style.
 */
public class PresentationModel {

    private record Item(String[] tokens, int style) {
    }

    private final HashMap<Integer, Item> items = new HashMap<>();

    public void addItem(int id, String[] tokens, int style) {
        items.put(id, new Item(tokens, style));
    }

    /**
     * The tokens of the item, or null when no item has that id.
     */
    public String[] getTokens(int id) {
        var item = items.get(id);
        return item == null ? null : item.tokens();
    }
}
