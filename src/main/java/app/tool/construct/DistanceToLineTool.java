package app.tool.construct;

import android.content.Context;
import android.graphics.PointF;
import android.util.Pair;

import core.geo.draw.scene.ConstructionDrawer;
import core.geo.draw.shape.LineShape;
import core.geo.draw.shape.PointShape;
import core.geo.draw.shape.SegmentShape;
import core.geo.model.ElementId;

/**
 * Draws point A, line k, the foot P of the perpendicular from A to k, and segment AP, the
 * distance d.
 */
public final class DistanceToLineTool extends ConstructionDrawer {

    private PointF pointAPos;
    private PointF pointPPos;
    private Pair<PointF, PointF> lineABPoints;

    private PointShape pointA;
    private PointShape pointP;
    private LineShape lineAB;
    private SegmentShape distance;

    public DistanceToLineTool(Context context) {
        super(context);
    }

    @Override
    protected void updatePoints() {
        PointF a = pointOf(ElementId.PointAX.ordinal(), ElementId.PointAY.ordinal());
        PointF p = pointOf(ElementId.PointPX.ordinal(), ElementId.PointPY.ordinal());
        Pair<PointF, PointF> k = lineOf(ElementId.LineAB.ordinal());
        if (a == null || p == null || k == null) {
            pointAPos = new PointF(center.x - extent / 5.0f, center.y - extent / 4.0f);
            pointPPos = new PointF(center.x + extent / 10.0f, center.y + extent / 8.0f);
            lineABPoints = perpendicularPoints(pointAPos, pointPPos, pointPPos);
        } else {
            // A and P sit across the center; k keeps its own direction, so it still shows when A
            // lies on k and both points land on the center.
            Pair<PointF, PointF> points = toScreen(a, p);
            pointAPos = points.first;
            pointPPos = points.second;
            lineABPoints = parallelPoints(k, pointPPos);
        }
    }

    @Override
    protected void createObjects() {
        pointA = PointShape.createFacing(ElementId.PointA.ordinal(), "A", pointAPos, pointPPos);
        pointP = PointShape.createFacing(ElementId.PointP.ordinal(), "P", pointPPos, pointAPos);
        lineAB = LineShape.create(ElementId.LineAB.ordinal(), "k", "", lineABPoints);
        distance = SegmentShape.create(ElementId.Distance.ordinal(), "d", pointAPos, pointPPos);

        addShape(lineAB);
        addShape(distance);
        addShape(pointA);
        addShape(pointP);
    }

    @Override
    protected void releaseObjects() {
        recycler.recycle(lineAB);
        recycler.recycle(distance);
        recycler.recycle(pointA);
        recycler.recycle(pointP);
    }
}
