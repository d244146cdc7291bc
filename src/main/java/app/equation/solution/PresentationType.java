/*
 * Kinds of solution that each Solution reports through getKind.
 */
package app.equation.solution;

public enum PresentationType {

    Point2D, Point3D, Set, Vector2D, Vector3D, Expression, Simple, SimpleSet, StaticPresentation, NoSolution, InfinitelyManySolutions
}
