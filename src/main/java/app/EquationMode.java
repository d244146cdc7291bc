package app;

/**
 * The relation between the two sides of an Equation.
 */
public enum EquationMode {

    Equal
}
