/*
 * Checks the construction drawing. Every tool's sample view must draw shapes inside its bounds,
 * solver coordinates must map onto the screen with y flipped, and coinciding lines must be pushed
 * apart on the side the solver puts them. It also checks the line equation helper's slope,
 * evaluation and equality.
 */
package core.geo.draw.scene;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.util.Pair;

import app.tool.construct.ToolViewFactory;
import app.tool.construct.TwoPointsTool;

import core.geo.Utils;
import core.geo.draw.shape.Shape;
import core.geo.model.ToolType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ConstructionTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * A TwoPointsTool stands in for any ConstructionDrawer, and setSize must come before the
     * coordinate mapping is used.
     */
    private ConstructionDrawer drawer(int width, int height) {
        ConstructionDrawer drawer = new TwoPointsTool(context);
        drawer.setSize(width, height);
        return drawer;
    }

    @Test
    public void sampleViewsLieInsideTheView() {
        // For every tool type, the sample view is laid out and drawn at 1080 by 1200. Its id must
        // equal the type ordinal, it must have shapes, and each point must lie within one pixel of
        // the view.
        for (ToolType type : ToolType.values()) {
            ConstructionView view = (ConstructionView) ToolViewFactory.createView(type, context);
            view.layout(0, 0, 1080, 1200);
            view.draw(new Canvas(Bitmap.createBitmap(1080, 1200, Bitmap.Config.ARGB_8888)));
            assertEquals(type.ordinal(), view.getId());
            assertFalse(type.name(), view.drawer.shapes.isEmpty());
            for (Shape shape : view.drawer.shapes) {
                for (PointF p : shape.getPoints()) {
                    assertTrue(type + " " + p, p.x >= -1 && p.x <= 1081 && p.y >= -1 && p.y <= 1201);
                }
            }
        }
    }

    @Test
    public void toScreenCentersTheMidpointAtAThirdOfTheExtent() {
        // Points (1; 1) and (4; -3) have their midpoint (2.5; -1) at the centre (450, 300). Both
        // axes come out at 80 px per unit, so x = 1 maps to 450 - 120 = 330, and the solver's y =
        // 1 maps below the centre to 460.
        Pair<PointF, PointF> p = drawer(900, 600).toScreen(1, 1, 4, -3);
        assertEquals(new PointF(330, 460), p.first);
        assertEquals(new PointF(570, 140), p.second);
        // Two equal points map to the centre.
        p = drawer(900, 600).toScreen(2, 2, 2, 2);
        assertEquals(new PointF(450, 300), p.first);
        assertEquals(new PointF(450, 300), p.second);
    }

    @Test
    public void separateLinesKeepsTheSolverSide() {
        LineEquation k = LineEquation.through(new PointF(0, 0), new PointF(1, 0));
        float gap = Utils.dpToPx(20);
        // Line l is y = side, so it lies above k, below k or on k, and the shift direction follows
        // that. A side of 0 leaves both lines in place.
        for (int side : new int[] {1, -1, 0}) {
            PointF f1 = new PointF(0, 300), f2 = new PointF(10, 300), r1 = new PointF(0, 300), r2 = new PointF(10, 300);
            LineEquation l = LineEquation.through(new PointF(0, side), new PointF(1, side));
            drawer(900, 600).separateLines(f1, f2, r1, r2, k, l, 20);
            // the solver's y goes up, the screen's down
            assertEquals(300 - side * gap / 2, r1.y, 0.01);
            assertEquals(300 - side * gap / 2, r2.y, 0.01);
            assertEquals(300 + side * gap / 2, f1.y, 0.01);
            assertEquals(300 + side * gap / 2, f2.y, 0.01);
        }
    }

    @Test
    public void lineEquationRules() {
        // The line through (0; 1) and (2; 5) has slope 2, so y is 7 at x = 3 and x is 2 at y = 5.
        LineEquation line = LineEquation.through(new PointF(0, 1), new PointF(2, 5));
        assertEquals(2, line.slope(), 1e-9);
        assertEquals(7, line.yAt(3), 1e-5);
        assertEquals(2, line.xAt(5), 1e-5);
        // Equality compares the lines, not the points they were built from.
        assertEquals(line, LineEquation.through(new PointF(3, 7), new PointF(-1, -1)));
        assertNotEquals(line, LineEquation.through(new PointF(0, 2), new PointF(2, 6)));
        // A horizontal line has slope 0 and a vertical one an infinite slope.
        assertEquals(0, LineEquation.through(new PointF(0, 1), new PointF(4, 1)).slope(), 0);
        assertTrue(Double.isInfinite(LineEquation.through(new PointF(3, 0), new PointF(3, 1)).slope()));
    }
}
