/*
 * Builds a Tool for one ToolType by pairing a DefaultToolModel, whose solver ToolTypeMapper picks,
 * with a drawing surface from ToolViewFactory, and joining both in a DefaultToolView.
 */
package app.tool;

import android.content.Context;

import app.tool.construct.ToolViewFactory;
import app.tool.impl.DefaultToolModel;
import app.tool.impl.DefaultToolView;

import core.geo.model.ToolType;
import core.geo.tool.DrawingSurface;
import core.geo.tool.Tool;
import core.geo.tool.ToolModel;

public class ToolFactory {

    private ToolModel createModel(ToolType type, Context context) {
        return new DefaultToolModel(type, context);
    }

    private DrawingSurface createView(ToolType type, Context context) {
        // The View from ToolViewFactory must be a DrawingSurface for this cast to succeed. For a
        // type that factory does not list, it returns null, and the null passes the cast.
        return (DrawingSurface) ToolViewFactory.createView(type, context);
    }

    public Tool createTool(ToolType type, Context context) {
        ToolModel model = createModel(type, context);
        DrawingSurface view = createView(type, context);

        return new DefaultToolView(view, model, context);
    }
}
