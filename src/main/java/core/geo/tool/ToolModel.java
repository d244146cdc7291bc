/*
 * Gives access to the solver behind a tool's model.
 */
package core.geo.tool;

import core.geo.Solver;

public interface ToolModel {

    Solver getSolver();
}
