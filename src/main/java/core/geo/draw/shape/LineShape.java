/*
 * Draws a line between two screen points the drawer has already clipped. The label and sublabel
 * are placed a fixed distance in from the second end, then moved sideways off the line with
 * Shape.beside.
 */
package core.geo.draw.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.Pair;

import core.geo.Utils;

/**
 * A line across the view, labelled near its second end.
 */
public final class LineShape extends Shape {

    private final String sublabel;
    /** Moves the label further in along the line, in px. */
    private float labelOffset;

    private LineShape(int id, String label, String sublabel, PointF first, PointF second) {
        super(id, label, first, second);
        this.sublabel = sublabel;
    }

    public static LineShape create(int id, String label, String sublabel, Pair<PointF, PointF> points) {
        return new LineShape(id, label, sublabel, points.first, points.second);
    }

    public void setLabelOffset(float labelOffset) {
        this.labelOffset = labelOffset;
    }

    @Override
    protected void drawShape(Canvas canvas, Paint paint) {
        PointF first = points[0];
        PointF second = points[1];
        canvas.drawLine(first.x, first.y, second.x, second.y, paint);
        float length = (float) Math.hypot(second.x - first.x, second.y - first.y);
        // inward is the fraction of the length to step back from the second end, 28 dp plus
        // labelOffset. If that comes to 56 px on a 400 px line, inward is 0.14. A zero-length line
        // leaves the label at the end.
        float inward = length == 0 ? 0 : (Utils.dpToPx(28) + labelOffset) / length;
        PointF near = new PointF(second.x + (first.x - second.x) * inward, second.y + (first.y - second.y) * inward);
        // The label sits 14 dp to the left of the direction from first to second, as seen on the
        // screen.
        PointF labelPos = beside(near, first, second, 14);
        drawLabel(canvas, paint, sublabel, labelPos.x, labelPos.y);
    }
}
