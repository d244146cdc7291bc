package base;

import core.geo.Solver;
import core.geo.tool.ToolModel;

/**
 * Holds a tool's solver, which a subclass sets before calling init().
 */
public abstract class BaseToolModel implements ToolModel {

    protected Solver solver;

    /** Readies the solver for a new tool: no values typed. */
    protected void init() {
        solver.clear();
    }

    @Override
    public Solver getSolver() {
        return solver;
    }
}
