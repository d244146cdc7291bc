/*
 * Draws lines k and l and, when they meet, their common point P. updatePoints picks one of three
 * layouts: a sample pair crossing at the center when a line is unknown; both lines through the
 * center when the solver knows P; otherwise the lines moved apart by separateLines, with P left
 * out. createObjects adds P only while pointPPos is non-null.
 */
package app.tool.construct;

import android.content.Context;
import android.graphics.PointF;
import android.util.Pair;

import core.geo.Utils;
import core.geo.draw.scene.ConstructionDrawer;
import core.geo.draw.scene.LineEquation;
import core.geo.draw.shape.LineShape;
import core.geo.draw.shape.PointShape;
import core.geo.model.ElementId;

/**
 * Draws lines k and l and their common point P; parallel lines are drawn apart and without P.
 */
public final class TwoLinesTool extends ConstructionDrawer {

    /** Null when the lines have no common point. */
    private PointF pointPPos;
    private Pair<PointF, PointF> lineABPoints;
    private Pair<PointF, PointF> lineCDPoints;

    private LineShape lineAB;
    private LineShape lineCD;
    private PointShape pointP;

    public TwoLinesTool(Context context) {
        super(context);
    }

    @Override
    protected void updatePoints() {
        Pair<PointF, PointF> k = lineOf(ElementId.LineAB.ordinal());
        Pair<PointF, PointF> l = lineOf(ElementId.LineCD.ordinal());
        // Only the branch without P clears this, so the sample layout also shows P on the center.
        pointPPos = center;
        if (k == null || l == null) {
            // The screen directions (2, -1) and (1, 1) differ, so the sample lines cross at the
            // center.
            lineABPoints = linePoints(center, new PointF(center.x + 2, center.y - 1));
            lineCDPoints = linePoints(center, new PointF(center.x + 1, center.y + 1));
        } else if (pointOf(ElementId.PointPX.ordinal(), ElementId.PointPY.ordinal()) != null) {
            // both lines run through P, which sits on the center
            lineABPoints = parallelPoints(k, center);
            // Positions come only from the center, so the common point always sits in the middle
            // of the picture.
            lineCDPoints = parallelPoints(l, center);
        } else {
            // With no point P, the lines are drawn apart, and the screen points passed to
            // separateLines are read again afterwards.
            Pair<PointF, PointF> first = toScreen(k.first, k.second);
            Pair<PointF, PointF> second = toScreen(l.first, l.second);
            separateLines(first.first, first.second, second.first, second.second,
                    LineEquation.through(k.first, k.second), LineEquation.through(l.first, l.second), 60);
            lineABPoints = linePoints(first.first, first.second);
            lineCDPoints = linePoints(second.first, second.second);
            // A null value here tells createObjects to leave P out.
            pointPPos = null;
        }
    }

    @Override
    protected void createObjects() {
        lineAB = LineShape.create(ElementId.LineAB.ordinal(), "k", "", lineABPoints);
        lineCD = LineShape.create(ElementId.LineCD.ordinal(), "l", "", lineCDPoints);
        // keeps the labels apart when the lines coincide
        lineCD.setLabelOffset(Utils.dpToPx(30));
        addShape(lineAB);
        addShape(lineCD);
        if (pointPPos != null) {
            pointP = PointShape.create(ElementId.PointP.ordinal(), "P", pointPPos);
            addShape(pointP);
        }
    }

    @Override
    protected void releaseObjects() {
        recycler.recycle(lineAB);
        recycler.recycle(lineCD);
        recycler.recycle(pointP);
    }
}
