package core.geo.model;

/**
 * The tools of the menu. Ordinals are used as view ids and by ToolViewBuilder, so the order stays.
 */
public enum ToolType {
    TwoPoints, Segment, DistanceFromPointToLine, ReflectPointAboutLine, ReflectPointAboutPoint, TranslatePointByVector,
    TwoLines, ReflectLineAboutLine, ReflectLineAboutPoint, TranslateLineByVector
}
