package core.geo.draw.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Typeface;

import core.geo.Utils;

import java.util.function.BooleanSupplier;

/**
 * An element of a construction picture, with the ElementId ordinal it stands for.
 */
public abstract class Shape {

    /** The colour of the selected element, apart from both styles. */
    private static final int SELECTED_COLOR = 0xFF2E7D32;

    protected final int id;
    protected final String label;
    protected final PointF[] points;
    protected ShapeStyle style = ShapeStyle.Default;
    protected BooleanSupplier hiddenWhen = () -> false;
    protected BooleanSupplier movableWhen = () -> false;
    protected BooleanSupplier selectableWhen = () -> true;

    protected Shape(int id, String label, PointF... points) {
        this.id = id;
        this.label = label;
        this.points = points;
    }

    public int getId() {
        return id;
    }

    /** The screen points the shape is drawn through. */
    public PointF[] getPoints() {
        return points;
    }

    public boolean isHidden() {
        return hiddenWhen.getAsBoolean();
    }

    public void setHiddenWhen(BooleanSupplier hiddenWhen) {
        this.hiddenWhen = hiddenWhen;
    }

    public void setMovableWhen(BooleanSupplier movableWhen) {
        this.movableWhen = movableWhen;
    }

    public void setSelectableWhen(BooleanSupplier selectableWhen) {
        this.selectableWhen = selectableWhen;
    }

    public void setStyle(ShapeStyle style) {
        this.style = style;
    }

    public void draw(Canvas canvas, Paint paint, boolean selected) {
        paint.setColor(selected ? SELECTED_COLOR : style.color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(Utils.dpToPx(selected ? 4 : 2));
        drawShape(canvas, paint);
    }

    protected abstract void drawShape(Canvas canvas, Paint paint);

    /** Draws the label centered on (x, y), with the sublabel small at its lower right. */
    protected void drawLabel(Canvas canvas, Paint paint, String sublabel, float x, float y) {
        paint.setStyle(Paint.Style.FILL);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(Utils.dpToPx(16));
        float baseline = y + paint.getTextSize() / 3;
        canvas.drawText(label, x, baseline, paint);
        if (!sublabel.isEmpty()) {
            float right = x + paint.measureText(label) / 2;
            paint.setTextAlign(Paint.Align.LEFT);
            paint.setTextSize(Utils.dpToPx(11));
            canvas.drawText(sublabel, right + Utils.dpToPx(1), baseline + Utils.dpToPx(3), paint);
        }
    }

    /** The point at distance dp from p, at right angles to ab (to its left on the screen). */
    static PointF beside(PointF p, PointF a, PointF b, float dp) {
        float length = (float) Math.hypot(b.x - a.x, b.y - a.y);
        float scale = length == 0 ? 0 : Utils.dpToPx(dp) / length;
        return new PointF(p.x + (b.y - a.y) * scale, p.y - (b.x - a.x) * scale);
    }
}
