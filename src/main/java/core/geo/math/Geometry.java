package core.geo.math;

import android.graphics.PointF;

/**
 * Plane geometry on screen points.
 */
public final class Geometry {

    public static PointF midpoint(PointF a, PointF b) {
        return new PointF((a.x + b.x) / 2, (a.y + b.y) / 2);
    }
}
