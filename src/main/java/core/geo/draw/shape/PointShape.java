/*
 * Draws a filled dot at one screen point, with its label at a spot fixed when the shape is
 * created. That spot is either a set diagonal offset or a point pushed away from another given
 * point.
 */
package core.geo.draw.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import core.geo.Utils;

/**
 * A dot with its label beside it.
 */
public final class PointShape extends Shape {

    private final PointF labelPos;
    private PointSize size = PointSize.Normal;

    private PointShape(int id, String label, PointF position, PointF labelPos) {
        super(id, label, position);
        this.labelPos = labelPos;
    }

    /** The label sits above and to the right of the point. */
    public static PointShape create(int id, String label, PointF position) {
        float offset = Utils.dpToPx(13);
        return new PointShape(id, label, position, new PointF(position.x + offset, position.y - offset));
    }

    /** The label sits on the side of the point away from `facing`. */
    public static PointShape createFacing(int id, String label, PointF position, PointF facing) {
        // A facing point equal to the position gives no direction and would make the scale below
        // divide by zero, so the default placement is used.
        if (position.equals(facing.x, facing.y)) {
            return create(id, label, position);
        }
        float dx = position.x - facing.x;
        float dy = position.y - facing.y;
        // scale stretches the away-direction to 18 dp. For position (100, 100), facing (100, 40)
        // and 18 dp as 36 px: dx = 0, dy = 60, scale = 0.6, and the label goes to (100, 136).
        float scale = Utils.dpToPx(18) / (float) Math.hypot(dx, dy);
        return new PointShape(id, label, position, new PointF(position.x + dx * scale, position.y + dy * scale));
    }

    public void setSize(PointSize size) {
        this.size = size;
    }

    @Override
    protected void drawShape(Canvas canvas, Paint paint) {
        PointF position = points[0];
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(position.x, position.y, Utils.dpToPx(size.radius), paint);
        // Passing an empty sublabel makes drawLabel draw the main label only.
        drawLabel(canvas, paint, "", labelPos.x, labelPos.y);
    }
}
