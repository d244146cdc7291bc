/*
 * Draws a segment between two screen points, with its label and sublabel 14 dp beside the
 * midpoint. VectorShape reuses this drawing and adds an arrowhead.
 */
package core.geo.draw.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import core.geo.Utils;
import core.geo.math.Geometry;

/**
 * A segment from first to second, thicker than a line, labelled beside its middle.
 */
public class SegmentShape extends Shape {

    protected final String sublabel;

    protected SegmentShape(int id, String label, String sublabel, PointF first, PointF second) {
        super(id, label, first, second);
        this.sublabel = sublabel;
    }

    public static SegmentShape create(int id, String label, PointF first, PointF second) {
        return new SegmentShape(id, label, "", first, second);
    }

    @Override
    protected void drawShape(Canvas canvas, Paint paint) {
        PointF first = points[0];
        PointF second = points[1];
        // Adds 1 dp to the width Shape.draw set, so a segment is thicker than a line both when
        // selected and when not.
        paint.setStrokeWidth(paint.getStrokeWidth() + Utils.dpToPx(1));
        canvas.drawLine(first.x, first.y, second.x, second.y, paint);
        PointF labelPos = beside(Geometry.midpoint(first, second), first, second, 14);
        drawLabel(canvas, paint, sublabel, labelPos.x, labelPos.y);
    }
}
