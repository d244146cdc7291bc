/*
 * Builds a Panel for a tool given by its ToolType ordinal: the view comes from ToolViewFactory and
 * goes, with the solver, exit button resource id and menu items, into a ToolPanel.
 */
package app.tool;

import android.content.Context;

import app.tool.construct.ToolViewFactory;
import app.tool.panel.ToolPanel;

import core.geo.Solver;
import core.geo.menu.MenuItem;
import core.geo.model.ToolType;
import core.geo.panel.Panel;
import core.geo.tool.DrawingSurface;

import java.util.List;

public class ToolViewBuilder {

    private DrawingSurface createView(ToolType type, Context context, Solver controller) {
        return (DrawingSurface) ToolViewFactory.createView(type, context);
    }

    public Panel create(int type, Solver controller, Context context, int exitBtnResId, List<MenuItem> items) {
        // type must be a valid ToolType ordinal, from 0 to values().length - 1, or this lookup
        // throws ArrayIndexOutOfBoundsException.
        ToolType toolType = ToolType.values()[type];
        DrawingSurface view = createView(toolType, context, controller);

        return new ToolPanel(controller, view, exitBtnResId, items, context);
    }
}
