/*
 * Role given to each coordinate of a point or vector solution.
 */
package app.equation.solution;

public enum VariableRole {

    Input, Output, Undefined
}
