/*
 * Draws the segment first, with the superclass's wider stroke and its label, then fills a
 * triangular arrowhead whose point is the second screen point.
 */
package core.geo.draw.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.Pair;

import core.geo.Utils;

/**
 * An arrow from the first point to the second.
 */
public final class VectorShape extends SegmentShape {

    private VectorShape(int id, String label, String sublabel, PointF first, PointF second) {
        super(id, label, sublabel, first, second);
    }

    public static VectorShape create(int id, String label, String sublabel, Pair<PointF, PointF> points) {
        return new VectorShape(id, label, sublabel, points.first, points.second);
    }

    @Override
    protected void drawShape(Canvas canvas, Paint paint) {
        super.drawShape(canvas, paint);
        PointF first = points[0];
        PointF tip = points[1];
        float length = (float) Math.hypot(tip.x - first.x, tip.y - first.y);
        // A zero-length vector has no direction to build a head from, so only the segment part is
        // drawn.
        if (length == 0) {
            return;
        }
        // the head is 12 dp long and 12 dp wide
        float ux = (tip.x - first.x) / length * Utils.dpToPx(12);
        float uy = (tip.y - first.y) / length * Utils.dpToPx(12);
        Path head = new Path();
        head.moveTo(tip.x, tip.y);
        // (ux, uy) runs 12 dp along the arrow. Stepping back by it, and sideways by half of it
        // each way, gives the two base corners. For an arrow pointing right with 12 dp as 24 px,
        // the corners are 24 px behind the tip and 12 px above and below it.
        head.lineTo(tip.x - ux - uy / 2, tip.y - uy + ux / 2);
        head.lineTo(tip.x - ux + uy / 2, tip.y - uy - ux / 2);
        head.close();
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(head, paint);
    }
}
