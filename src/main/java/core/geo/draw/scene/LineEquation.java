package core.geo.draw.scene;

import android.graphics.PointF;

/**
 * The line a·x + b·y = c, kept with (a, b) a unit normal pointing up in y (or along x for a
 * vertical line), so that equal lines have equal coefficients and parallel ones equal normals.
 */
public final class LineEquation {

    final double a;
    final double b;
    final double c;

    private LineEquation(double a, double b, double c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    public static LineEquation through(PointF p, PointF q) {
        double a = q.y - p.y;
        double b = p.x - q.x;
        double norm = Math.hypot(a, b) * (b < 0 || b == 0 && a < 0 ? -1 : 1);
        return new LineEquation(a / norm, b / norm, (a * p.x + b * p.y) / norm);
    }

    /** Infinite for a vertical line. */
    public double slope() {
        return -a / b;
    }

    public float yAt(float x) {
        return (float) ((c - a * x) / b);
    }

    public float xAt(float y) {
        return (float) ((c - b * y) / a);
    }

    /** The same line, up to float rounding. */
    @Override
    public boolean equals(Object other) {
        return other instanceof LineEquation line && close(a, line.a) && close(b, line.b) && close(c, line.c);
    }

    private static boolean close(double u, double v) {
        return Math.abs(u - v) <= 1e-5 * (1 + Math.abs(u) + Math.abs(v));
    }
}
