/*
 * Tool view that passes its surface, model and context to BaseTool unchanged; each getItems call
 * returns a list built by ToolItems.build().
 */
package app.tool.impl;

import android.content.Context;

import base.BaseTool;

import core.geo.menu.MenuItem;
import core.geo.tool.DrawingSurface;
import core.geo.tool.ToolModel;

import java.util.ArrayList;

public class DefaultToolView extends BaseTool {
    public DefaultToolView(DrawingSurface view, ToolModel model, Context context) {
        super(view, model, context);
    }

    @Override
    public ArrayList<MenuItem> getItems() {
        return ToolItems.build();
    }
}
