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

    protected final DrawingSurface view;
    protected final ToolModel model;
    protected final Context context;

    public BaseTool(DrawingSurface view, ToolModel model, Context context) {
        this.view = view;
        this.model = model;
        this.context = context;
    }

    @Override
    public Solver getSolver() {
        return model.getSolver();
    }
}
