package base.ui.list;

/**
 * The kind of a list row: a plain option, a group header or an ad.
 */
public enum ItemType {
    Option,
    Header,
    Ad
}
