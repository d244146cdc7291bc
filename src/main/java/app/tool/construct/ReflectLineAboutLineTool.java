package app.tool.construct;

import android.content.Context;
import android.graphics.PointF;
import android.util.Pair;

import core.geo.Utils;
import core.geo.draw.scene.ConstructionDrawer;
import core.geo.draw.scene.LineEquation;
import core.geo.draw.shape.LineShape;
import core.geo.draw.shape.ShapeStyle;
import core.geo.model.ElementId;

/**
 * Draws line k, the mirror line l and the image k' of k reflected about l.
 */
public final class ReflectLineAboutLineTool extends ConstructionDrawer {

    private Pair<PointF, PointF> lineABPoints;
    private Pair<PointF, PointF> mirrorPoints;
    private Pair<PointF, PointF> imagePoints;

    private LineShape lineAB;
    private LineShape mirror;
    private LineShape image;

    public ReflectLineAboutLineTool(Context context) {
        super(context);
    }

    @Override
    protected void updatePoints() {
        Pair<PointF, PointF> k = lineOf(ElementId.LineAB.ordinal());
        Pair<PointF, PointF> l = lineOf(ElementId.LineCD.ordinal());
        Pair<PointF, PointF> kImage = lineOf(ElementId.LineABReflected.ordinal());
        if (k == null || l == null || kImage == null) {
            // l at 45 degrees, k nearly flat and its image nearly upright, all through the center
            mirrorPoints = linePoints(center, new PointF(center.x + 1, center.y - 1));
            lineABPoints = linePoints(center, new PointF(center.x + 1, center.y + 0.3f));
            imagePoints = linePoints(center, new PointF(center.x - 0.3f, center.y - 1));
        } else if (Math.abs((k.second.x - k.first.x) * (l.second.y - l.first.y)
                - (k.second.y - k.first.y) * (l.second.x - l.first.x)) > 1e-4) {
            // the three lines meet in one point, put on the center
            lineABPoints = parallelPoints(k, center);
            mirrorPoints = parallelPoints(l, center);
            imagePoints = parallelPoints(kImage, center);
        } else {
            // k parallel to l: k' lies as far from l on its other side
            Pair<PointF, PointF> first = toScreen(k.first, k.second);
            Pair<PointF, PointF> second = toScreen(l.first, l.second);
            separateLines(first.first, first.second, second.first, second.second,
                    LineEquation.through(k.first, k.second), LineEquation.through(l.first, l.second), 60);
            lineABPoints = linePoints(first.first, first.second);
            mirrorPoints = linePoints(second.first, second.second);
            imagePoints = linePoints(new PointF(2 * second.first.x - first.first.x, 2 * second.first.y - first.first.y),
                    new PointF(2 * second.first.x - first.second.x, 2 * second.first.y - first.second.y));
        }
    }

    @Override
    protected void createObjects() {
        lineAB = LineShape.create(ElementId.LineAB.ordinal(), "k", "", lineABPoints);
        mirror = LineShape.create(ElementId.LineCD.ordinal(), "l", "", mirrorPoints);
        image = LineShape.create(ElementId.LineABReflected.ordinal(), "k'", "", imagePoints);
        image.setStyle(ShapeStyle.Second);
        // keeps the labels apart when lines coincide
        mirror.setLabelOffset(Utils.dpToPx(30));
        image.setLabelOffset(Utils.dpToPx(60));

        addShape(lineAB);
        addShape(mirror);
        addShape(image);
    }

    @Override
    protected void releaseObjects() {
        recycler.recycle(lineAB);
        recycler.recycle(mirror);
        recycler.recycle(image);
    }
}
