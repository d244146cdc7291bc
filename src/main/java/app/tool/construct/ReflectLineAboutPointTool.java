package app.tool.construct;

import android.content.Context;
import android.graphics.PointF;
import android.util.Pair;

import core.geo.Utils;
import core.geo.draw.scene.ConstructionDrawer;
import core.geo.draw.scene.LineEquation;
import core.geo.draw.shape.LineShape;
import core.geo.draw.shape.PointShape;
import core.geo.draw.shape.ShapeStyle;
import core.geo.model.ElementId;

/**
 * Draws line k, the centre S and the image k' of k reflected through S, parallel to k on the
 * other side of S.
 */
public final class ReflectLineAboutPointTool extends ConstructionDrawer {

    private Pair<PointF, PointF> lineABPoints;
    private Pair<PointF, PointF> imagePoints;

    private LineShape lineAB;
    private LineShape image;
    private PointShape midpoint;

    public ReflectLineAboutPointTool(Context context) {
        super(context);
    }

    @Override
    protected void updatePoints() {
        Pair<PointF, PointF> k = lineOf(ElementId.LineAB.ordinal());
        Pair<PointF, PointF> kImage = lineOf(ElementId.LineABReflected.ordinal());
        if (k == null || kImage == null) {
            float shift = Utils.dpToPx(40);
            lineABPoints = linePoints(new PointF(center.x, center.y - shift), new PointF(center.x + 5, center.y - shift - 2));
            imagePoints = linePoints(new PointF(center.x, center.y + shift), new PointF(center.x + 5, center.y + shift - 2));
        } else {
            // both lines through the center, then moved apart evenly so that S on the center
            // stays halfway; a line through S is its own image and stays put
            Pair<PointF, PointF> first = toScreen(k.first, k.second);
            Pair<PointF, PointF> second = toScreen(kImage.first, kImage.second);
            separateLines(first.first, first.second, second.first, second.second,
                    LineEquation.through(k.first, k.second), LineEquation.through(kImage.first, kImage.second), 80);
            lineABPoints = linePoints(first.first, first.second);
            imagePoints = linePoints(second.first, second.second);
        }
    }

    @Override
    protected void createObjects() {
        lineAB = LineShape.create(ElementId.LineAB.ordinal(), "k", "", lineABPoints);
        image = LineShape.create(ElementId.LineABReflected.ordinal(), "k'", "", imagePoints);
        image.setStyle(ShapeStyle.Second);
        image.setLabelOffset(Utils.dpToPx(30));
        midpoint = PointShape.create(ElementId.Midpoint.ordinal(), "S", center);

        addShape(lineAB);
        addShape(image);
        addShape(midpoint);
    }

    @Override
    protected void releaseObjects() {
        recycler.recycle(lineAB);
        recycler.recycle(image);
        recycler.recycle(midpoint);
    }
}
