/*
 * Places A and B from the solver's coordinates, or in a sample layout while either is unknown, and
 * draws segment AB and the line k through them. updatePoints fills the positions and the line's
 * points; createObjects builds the shapes from them; releaseObjects gives each shape back to the
 * recycler.
 */
package app.tool.construct;

import android.content.Context;
import android.graphics.PointF;
import android.util.Pair;

import core.geo.Utils;
import core.geo.draw.scene.ConstructionDrawer;
import core.geo.draw.shape.LineShape;
import core.geo.draw.shape.PointShape;
import core.geo.draw.shape.SegmentShape;
import core.geo.model.ElementId;

/**
 * Draws points A and B, segment AB and line k through them.
 */
public final class TwoPointsTool extends ConstructionDrawer {

    private PointF pointAPos;
    private PointF pointBPos;
    private Pair<PointF, PointF> lineABPoints;

    private PointShape pointA;
    private PointShape pointB;
    private SegmentShape lengthAB;
    private LineShape lineAB;

    public TwoPointsTool(Context context) {
        super(context);
    }

    @Override
    protected void updatePoints() {
        PointF a = pointOf(ElementId.PointAX.ordinal(), ElementId.PointAY.ordinal());
        PointF b = pointOf(ElementId.PointBX.ordinal(), ElementId.PointBY.ordinal());
        if (a == null || b == null) {
            // Sample layout, also kept while a point is unknown.
            pointAPos = new PointF(center.x - extent / 3.0f, center.y + Utils.dpToPx(20));
            // B mirrors A through the center, so segment AB is centered on the screen.
            pointBPos = new PointF(center.x + extent / 3.0f, center.y - Utils.dpToPx(20));
        } else {
            // Both points are mapped together and come back in the same order, A first.
            Pair<PointF, PointF> p = toScreen(a, b);
            pointAPos = p.first;
            pointBPos = p.second;
        }
        // The line is built after either branch, so k always passes through both drawn points.
        lineABPoints = linePoints(pointAPos, pointBPos);
    }

    @Override
    protected void createObjects() {
        pointA = PointShape.createFacing(ElementId.PointA.ordinal(), "A", pointAPos, pointBPos);
        pointB = PointShape.createFacing(ElementId.PointB.ordinal(), "B", pointBPos, pointAPos);
        lengthAB = SegmentShape.create(ElementId.LengthAB.ordinal(), "AB", pointAPos, pointBPos);
        lineAB = LineShape.create(ElementId.LineAB.ordinal(), "k", "AB", lineABPoints);

        addShape(lineAB);
        addShape(lengthAB);
        addShape(pointA);
        addShape(pointB);
    }

    @Override
    protected void releaseObjects() {
        recycler.recycle(lineAB);
        recycler.recycle(lengthAB);
        recycler.recycle(pointA);
        recycler.recycle(pointB);
    }
}
