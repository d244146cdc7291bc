/*
 * Connects an Android view to its ConstructionDrawer. Size changes go to the drawer, which
 * rebuilds its shapes, and each draw hands the drawer the canvas and one shared paint. Setting a
 * solver or a selected element writes straight into the drawer's fields and then asks for a
 * redraw.
 */
package core.geo.draw.scene;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import core.geo.Solver;
import core.geo.tool.DrawingSurface;

/**
 * A tool's construction picture: its drawer lays the shapes out, the view paints them.
 */
public class ConstructionView extends View implements DrawingSurface {

    final ConstructionDrawer drawer;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ConstructionView(Context context, ConstructionDrawer drawer, int id) {
        super(context);
        this.drawer = drawer;
        setId(id);
        setBackgroundColor(Color.WHITE);
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        // setSize also rebuilds, so a solver set before the first layout takes effect here; before
        // that, rebuild does nothing because center is still null.
        drawer.setSize(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawer.draw(canvas, paint);
    }

    @Override
    public void setSolver(Solver solver) {
        drawer.solver = solver;
        drawer.rebuild();
        invalidate();
    }

    @Override
    public void setSelectedElement(int id) {
        drawer.selectedElement = id;
        invalidate();
    }
}
