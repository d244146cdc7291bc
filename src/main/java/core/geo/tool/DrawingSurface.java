package core.geo.tool;

import core.geo.Solver;

/**
 * The picture of a tool: it draws the sample layout without a solver and the solver's values with one.
 */
public interface DrawingSurface {

    /** Null brings the sample layout back. */
    void setSolver(Solver solver);

    /** An ElementId ordinal, or -1 for none. */
    void setSelectedElement(int id);
}
