package core.geo.model;

/**
 * Elements of a construction; ordinals are the ids that solvers, drawers and shapes share.
 * An image point such as A' is PointB, an image line such as k' or l is LineABReflected, a given
 * centre S is Midpoint, a second given line is LineCD, and a foot or common point is PointP.
 */
public enum ElementId {
    PointA, PointAX, PointAY, PointB, PointBX, PointBY, LineAB, LengthAB, Midpoint, MidpointX, MidpointY, BisectorAB,
    VectorU, VectorUX, VectorUY, PointAReflected, LineABReflected, LineCD, PointP, PointPX, PointPY, Distance
}
