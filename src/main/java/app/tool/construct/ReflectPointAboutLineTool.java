/*
 * Places A and its mirror image A' from the solver's coordinates and draws the mirror line k
 * between them. When any value is unknown, a sample layout is used instead. updatePoints fills the
 * position fields, createObjects builds the shapes from them, and releaseObjects hands those
 * shapes to the recycler.
 */
package app.tool.construct;

import android.content.Context;
import android.graphics.PointF;
import android.util.Pair;

import core.geo.draw.scene.ConstructionDrawer;
import core.geo.draw.shape.LineShape;
import core.geo.draw.shape.PointShape;
import core.geo.draw.shape.ShapeStyle;
import core.geo.math.Geometry;
import core.geo.model.ElementId;

/**
 * Draws point A, line k and the image A' of A reflected about k.
 */
public final class ReflectPointAboutLineTool extends ConstructionDrawer {

    private PointF pointAPos;
    private PointF imagePos;
    private Pair<PointF, PointF> lineABPoints;

    private PointShape pointA;
    private PointShape image;
    private LineShape lineAB;

    public ReflectPointAboutLineTool(Context context) {
        super(context);
    }

    @Override
    protected void updatePoints() {
        PointF a = pointOf(ElementId.PointAX.ordinal(), ElementId.PointAY.ordinal());
        // A' is read through the PointB coordinate ids, the same id its shape is created with.
        PointF b = pointOf(ElementId.PointBX.ordinal(), ElementId.PointBY.ordinal());
        Pair<PointF, PointF> k = lineOf(ElementId.LineAB.ordinal());
        // One unknown value is enough to switch to the sample, so solved and sample positions are
        // never mixed.
        if (a == null || b == null || k == null) {
            // A' is A mirrored through the center, so the center is the midpoint of AA'.
            pointAPos = new PointF(center.x - extent / 4.0f, center.y - extent / 5.0f);
            imagePos = new PointF(center.x + extent / 4.0f, center.y + extent / 5.0f);
            // k runs through the center, at right angles to AA'.
            lineABPoints = perpendicularPoints(pointAPos, imagePos, center);
        } else {
            // k runs through the middle of AA' in its own direction, which also covers A on k.
            Pair<PointF, PointF> points = toScreen(a, b);
            pointAPos = points.first;
            imagePos = points.second;
            // Only k's direction comes from the solver; its position is taken from the drawn
            // points.
            lineABPoints = parallelPoints(k, Geometry.midpoint(pointAPos, imagePos));
        }
    }

    @Override
    protected void createObjects() {
        pointA = PointShape.createFacing(ElementId.PointA.ordinal(), "A", pointAPos, imagePos);
        image = PointShape.createFacing(ElementId.PointB.ordinal(), "A'", imagePos, pointAPos);
        image.setStyle(ShapeStyle.Second);
        lineAB = LineShape.create(ElementId.LineAB.ordinal(), "k", "", lineABPoints);

        addShape(lineAB);
        addShape(pointA);
        addShape(image);
    }

    @Override
    protected void releaseObjects() {
        recycler.recycle(lineAB);
        recycler.recycle(pointA);
        recycler.recycle(image);
    }
}
