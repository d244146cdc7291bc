/*
 * Common type of results; getKind names each implementation's presentation kind.
 */
package app.equation.solution;

public interface Solution {

    PresentationType getKind();
}
