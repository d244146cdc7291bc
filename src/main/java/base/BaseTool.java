package base;

import android.content.Context;

import core.geo.Solver;
import core.geo.tool.DrawingSurface;
import core.geo.tool.Tool;
import core.geo.tool.ToolModel;

/**
 * A tool made of its picture and its model; subclasses give its menu items (getItems).
 */
public abstract class BaseTool implements Tool {

    protected final ToolModel model;

    /** The picture and context are the screen's; the tool keeps only its model. */
    public BaseTool(DrawingSurface view, ToolModel model, Context context) {
        this.model = model;
    }

    @Override
    public Solver getSolver() {
        return model.getSolver();
    }
}
