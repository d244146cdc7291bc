package core.geo.draw.scene;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.Pair;

import app.expression.Expression;

import core.geo.Solver;
import core.geo.Utils;
import core.geo.draw.shape.PointShape;
import core.geo.draw.shape.Shape;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays out the shapes of one tool's picture, from the solver's values or, with no solver, as a
 * sample around the view's center.
 */
public abstract class ConstructionDrawer {

    protected Solver solver;
    protected PointF center;
    /** The view's shorter side. */
    protected int extent;
    protected int viewWidth;
    protected int viewHeight;
    /** An ElementId ordinal, or -1 for none. */
    protected int selectedElement = -1;

    final List<Shape> shapes = new ArrayList<>();
    protected final ShapeRecycler recycler = new ShapeRecycler(shapes);

    protected ConstructionDrawer(Context context) {
    }

    protected abstract void updatePoints();

    protected abstract void createObjects();

    protected abstract void releaseObjects();

    void setSize(int width, int height) {
        viewWidth = width;
        viewHeight = height;
        extent = Math.min(width, height);
        center = new PointF(width / 2f, height / 2f);
        rebuild();
    }

    /** Builds the shapes anew once the size is known. */
    void rebuild() {
        if (center != null) {
            releaseObjects();
            updatePoints();
            createObjects();
        }
    }

    /** Lines and segments first, points over them. */
    void draw(Canvas canvas, Paint paint) {
        for (int pass = 0; pass < 2; pass++) {
            for (Shape shape : shapes) {
                if ((shape instanceof PointShape) == (pass == 1) && !shape.isHidden()) {
                    shape.draw(canvas, paint, shape.getId() == selectedElement);
                }
            }
        }
    }

    protected void addShape(Shape shape) {
        shapes.add(shape);
    }

    /**
     * Maps two points in solver units (y already negated) to the screen: their midpoint lands on
     * the center and each sits extent/3 from it along their direction. Equal points land on the
     * center.
     */
    protected Pair<PointF, PointF> toScreen(double x1, double y1, double x2, double y2) {
        double length = Math.hypot(x2 - x1, y2 - y1);
        double scale = length == 0 ? 0 : extent / 3.0 / length;
        float dx = (float) ((x2 - x1) * scale);
        float dy = (float) ((y2 - y1) * scale);
        return new Pair<>(new PointF(center.x - dx, center.y - dy), new PointF(center.x + dx, center.y + dy));
    }

    /** toScreen for two solver points, negating their y. */
    protected Pair<PointF, PointF> toScreen(PointF p, PointF q) {
        return toScreen(p.x, -p.y, q.x, -q.y);
    }

    /** Two points of the line through a and b where it meets the view's border. */
    protected Pair<PointF, PointF> linePoints(PointF a, PointF b) {
        float dx = b.x - a.x;
        float dy = b.y - a.y;
        float low = -Float.MAX_VALUE;
        float high = Float.MAX_VALUE;
        if (dx != 0) {
            float t1 = -a.x / dx;
            float t2 = (viewWidth - a.x) / dx;
            low = Math.max(low, Math.min(t1, t2));
            high = Math.min(high, Math.max(t1, t2));
        }
        if (dy != 0) {
            float t1 = -a.y / dy;
            float t2 = (viewHeight - a.y) / dy;
            low = Math.max(low, Math.min(t1, t2));
            high = Math.min(high, Math.max(t1, t2));
        }
        return new Pair<>(new PointF(a.x + low * dx, a.y + low * dy), new PointF(a.x + high * dx, a.y + high * dy));
    }

    /** linePoints of the line through `through` perpendicular to ab. */
    protected Pair<PointF, PointF> perpendicularPoints(PointF a, PointF b, PointF through) {
        return linePoints(through, new PointF(through.x - (b.y - a.y), through.y + (b.x - a.x)));
    }

    /** linePoints of the line through `through` parallel to the solver line given by two points. */
    protected Pair<PointF, PointF> parallelPoints(Pair<PointF, PointF> solverLine, PointF through) {
        PointF p = solverLine.first;
        PointF q = solverLine.second;
        return linePoints(through, new PointF(through.x + q.x - p.x, through.y - q.y + p.y));
    }

    /**
     * Moves the parallel screen lines f1f2 and r1r2 apart in place, each by half of gap (dp),
     * keeping r1r2 on the side of f1f2 where refLine lies of firstLine (solver units, y up).
     * Equal lines stay put.
     */
    protected void separateLines(PointF f1, PointF f2, PointF r1, PointF r2, LineEquation firstLine, LineEquation refLine, int gap) {
        float half = refLine.equals(firstLine) ? 0 : Math.signum((float) (refLine.c - firstLine.c)) * Utils.dpToPx(gap) / 2;
        // the solver normal (a, b) points along (a, -b) on the screen
        float dx = (float) firstLine.a * half;
        float dy = (float) -firstLine.b * half;
        f1.offset(-dx, -dy);
        f2.offset(-dx, -dy);
        r1.offset(dx, dy);
        r2.offset(dx, dy);
    }

    /** The solver's value of id, or fallback when there is none. */
    protected double valueOr(int id, double fallback) {
        Expression value = solver.findValue(id);
        return value == null ? fallback : value.getValue();
    }

    /** The solver's point (solver units), or null with no solver or while a coordinate is unknown. */
    protected PointF pointOf(int xId, int yId) {
        if (solver == null || solver.findValue(xId) == null || solver.findValue(yId) == null) {
            return null;
        }
        return new PointF((float) solver.findValue(xId).getValue(), (float) solver.findValue(yId).getValue());
    }

    /**
     * Two points of the solver's line (solver units) at x = 0 and 1, or at y = 0 and 1 when it is
     * vertical; null with no solver or while the line is unknown.
     */
    protected Pair<PointF, PointF> lineOf(int lineId) {
        if (solver == null || solver.findValue(lineId) == null) {
            return null;
        }
        Pair<Double, Double> first = solver.evaluate(lineId, 0);
        if (first.second == null) {
            float x = (float) (double) first.first;
            return new Pair<>(new PointF(x, 0), new PointF(x, 1));
        }
        return new Pair<>(new PointF(0, (float) (double) first.second), new PointF(1, (float) (double) solver.evaluate(lineId, 1).second));
    }
}
