/*
 * Draws a point A, its translated image A' and the vector u from A to A'. updatePoints sets the
 * two screen positions, using fixed positions around the center when there is no solver and
 * otherwise the solver's point A and point B coordinates. createObjects then builds the three
 * shapes from those positions, and releaseObjects recycles all three.
 */
package app.tool.construct;

import android.content.Context;
import android.graphics.PointF;
import android.util.Pair;

import core.geo.Utils;
import core.geo.draw.scene.ConstructionDrawer;
import core.geo.draw.shape.PointShape;
import core.geo.draw.shape.ShapeStyle;
import core.geo.draw.shape.VectorShape;
import core.geo.model.ElementId;

public final class TranslatePointTool extends ConstructionDrawer {

    private PointF startPoint;
    private PointF endPoint;

    private PointShape pointA;
    private PointShape pointAPrime;
    private VectorShape vectorU;

    private Pair<PointF, PointF> vectorPoints;

    public TranslatePointTool(Context context) {
        super(context);
    }

    @Override
    protected void updatePoints() {
        if (solver == null) {
            // Without a solver, A sits left of and below the center and A' right of and above it,
            // each a third of extent from center horizontally.
            startPoint = new PointF(center.x - extent / 3.0f, center.y + Utils.dpToPx(10));
            endPoint = new PointF(center.x + extent / 3.0f, center.y - Utils.dpToPx(10));
        } else {
            float x = center.x;
            float y = center.y;
            // Each coordinate falls back, through valueOr, to the center's x or y. The y values
            // are negated before toScreen, as in the other tools of this package.
            double vx = valueOr(ElementId.PointAX.ordinal(), x);
            double vy = valueOr(ElementId.PointAY.ordinal(), y);
            double vx2 = valueOr(ElementId.PointBX.ordinal(), x);
            double vy2 = valueOr(ElementId.PointBY.ordinal(), y);

            Pair<PointF, PointF> p = toScreen(
                    vx,
                    -vy,
                    vx2,
                    -vy2
            );
            startPoint = p.first;
            endPoint = p.second;
        }
        // vectorPoints holds the same PointF objects as the two points, so the vector's ends match
        // them exactly.
        vectorPoints = new Pair<>(startPoint, endPoint);
    }

    @Override
    protected void createObjects() {
        pointA = PointShape.createFacing(ElementId.PointA.ordinal(), "A", startPoint, endPoint);
        // A' uses PointB's element id and the Second style, and each point faces the other.
        pointAPrime = PointShape.createFacing(ElementId.PointB.ordinal(), "A'", endPoint, startPoint);
        pointAPrime.setStyle(ShapeStyle.Second);


        vectorU = VectorShape.create(ElementId.VectorU.ordinal(), "u", "", vectorPoints);


        addShape(pointA);
        addShape(pointAPrime);
        addShape(vectorU);
    }

    @Override
    protected void releaseObjects() {
        recycler.recycle(vectorU);
        recycler.recycle(pointA);
        recycler.recycle(pointAPrime);
    }
}
