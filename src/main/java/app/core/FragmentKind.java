package app.core;

/**
 * Where a fragment stands: a main screen or a preview shown on the way to something else.
 */
public enum FragmentKind {
    MainFragment,
    PreviewFragment
}
