/*
 * Places A and its image A' from the solver's coordinates, or in a sample layout while either is
 * unknown. S is then put halfway between them in both cases. updatePoints fills the three
 * positions, createObjects builds the shapes from them, and releaseObjects returns the shapes to
 * the recycler.
 */
package app.tool.construct;

import android.content.Context;
import android.graphics.PointF;
import android.util.Pair;

import core.geo.Utils;
import core.geo.draw.scene.ConstructionDrawer;
import core.geo.draw.shape.PointShape;
import core.geo.draw.shape.ShapeStyle;
import core.geo.math.Geometry;
import core.geo.model.ElementId;

/**
 * Draws point A, the centre S and the image A' of A reflected through S, with S halfway.
 */
public final class ReflectPointAboutPointTool extends ConstructionDrawer {

    private PointF pointAPos;
    private PointF imagePos;
    private PointF midpointPos;

    private PointShape pointA;
    private PointShape image;
    private PointShape midpoint;

    public ReflectPointAboutPointTool(Context context) {
        super(context);
    }

    @Override
    protected void updatePoints() {
        PointF a = pointOf(ElementId.PointAX.ordinal(), ElementId.PointAY.ordinal());
        PointF b = pointOf(ElementId.PointBX.ordinal(), ElementId.PointBY.ordinal());
        if (a == null || b == null) {
            // A lies extent/3 to the left of center and 30 dp below it; A' is the opposite, so S
            // falls on the center.
            pointAPos = new PointF(center.x - extent / 3.0f, center.y + Utils.dpToPx(30));
            imagePos = new PointF(center.x + extent / 3.0f, center.y - Utils.dpToPx(30));
        } else {
            Pair<PointF, PointF> points = toScreen(a, b);
            pointAPos = points.first;
            imagePos = points.second;
        }
        // This runs after both branches, so S is derived from the drawn points and no value of its
        // own is read.
        midpointPos = Geometry.midpoint(pointAPos, imagePos);
    }

    @Override
    protected void createObjects() {
        pointA = PointShape.createFacing(ElementId.PointA.ordinal(), "A", pointAPos, imagePos);
        image = PointShape.createFacing(ElementId.PointB.ordinal(), "A'", imagePos, pointAPos);
        // A' takes the second style, so it is drawn unlike A.
        image.setStyle(ShapeStyle.Second);
        midpoint = PointShape.create(ElementId.Midpoint.ordinal(), "S", midpointPos);

        addShape(pointA);
        addShape(image);
        addShape(midpoint);
    }

    @Override
    protected void releaseObjects() {
        recycler.recycle(pointA);
        recycler.recycle(image);
        recycler.recycle(midpoint);
    }
}
