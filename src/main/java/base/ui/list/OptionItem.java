package base.ui.list;

/**
 * One row of an option list: its title, optional description and label, image, colour, lock and
 * kind of row.
 */
public class OptionItem {
    private final String title;
    private final String description;
    private final String label;
    private final int imageResource;
    private final int color;
    private final boolean locked;
    private final ItemType type;

    /**
     * @param id the row's id; no screen reads it
     * @param description null for none
     * @param label null for none
     * @param imageResource a drawable, or -1 for no image
     * @param extra one more int the callers pass; no screen reads it
     * @param type null for a plain row
     */
    public OptionItem(int id, String title, String description, String label, int imageResource, int color, int extra, boolean locked, ItemType type) {
        this.title = title;
        this.description = description;
        this.label = label;
        this.imageResource = imageResource;
        this.color = color;
        this.locked = locked;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public boolean hasLabel() {
        return label != null;
    }

    public String getLabel() {
        return label;
    }

    public int getImageResource() {
        return imageResource;
    }

    public int getColor() {
        return color;
    }

    public boolean isLocked() {
        return locked;
    }

    public ItemType getType() {
        return type;
    }
}
