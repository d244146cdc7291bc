/*
 * Opens each drawing tool from the main menu and types values through the tool's dialogs. It then
 * checks the result line and the shapes of the picture, which it reads through reflection from the
 * drawing view's drawer. The activity and panel persist between helper calls, so a call with a
 * null type keeps entering values on the screen already open. The expected results follow from
 * plane geometry, which the comments trace.
 */
package app.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.PointF;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.MainActivity;
import app.Screens;

import core.geo.draw.shape.Shape;
import core.geo.model.ElementId;
import core.geo.model.ToolType;

import java.util.List;

import main.common.mathlab.pro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ToolScreenTest {

    /**
     * Set by type when a tool is opened and reused by every later helper call in the same test.
     */
    private MainActivity activity;
    private ViewGroup panel;

    /** Opens the tool from the menu, types label/value pairs through its dialogs and returns the text line. */
    private String type(ToolType type, String... entries) {
        // A null type reuses the current screen, so entries add to or change what was typed
        // before.
        if (type != null) {
            activity = Screens.start();
            // Tool rows start at menu position 1, so a tool sits at 1 plus its ToolType ordinal.
            Screens.clickRow(activity, 1 + type.ordinal());
            // The panel's children are used by index: 0 holds the row with the back and Wyczyść
            // buttons, 1 the drawing view, 2 the entry buttons and 3 the result text.
            panel = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        }
        for (int i = 0; i < entries.length; i += 2) {
            ViewGroup buttons = (ViewGroup) panel.getChildAt(entries[i].equals("Wyczyść") ? 0 : 2);
            // Every button whose text equals the label is clicked, so a duplicate label would open
            // two dialogs.
            for (int b = 0; b < buttons.getChildCount(); b++)
                if (buttons.getChildAt(b) instanceof TextView button && button.getText().toString().equals(entries[i]))
                    button.performClick();
            // A null value leaves the dialog open unsubmitted, or skips it for the clear button.
            if (entries[i + 1] != null) {
                AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
                ((EditText) shadowOf(dialog).getView()).setText(entries[i + 1]);
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            }
        }
        // Idling the main looper runs posted updates before the text is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) panel.getChildAt(3)).getText().toString();
    }

    private Object drawer() {
        // The drawing view keeps its drawer in a private field, read here by name.
        return ReflectionHelpers.getField(panel.getChildAt(1), "drawer");
    }

    /** The shown shapes of the element in the picture. */
    private Shape[] shapes(ElementId id) {
        List<Shape> shapes = ReflectionHelpers.getField(drawer(), "shapes");
        // Only shapes with the element's ordinal that are not hidden count.
        return shapes.stream().filter(s -> s.getId() == id.ordinal() && !s.isHidden()).toArray(Shape[]::new);
    }

    private void assertDrawn(String text, String expected) {
        assertTrue(text, text.contains(expected));
        // A non-null solver means the picture now shows computed values rather than the sample
        // layout.
        assertNotNull(ReflectionHelpers.getField(drawer(), "solver"));
    }

    @Test
    public void twoPointsGivesLineAndLength() {
        String text = type(ToolType.TwoPoints, "A", "1; 2", "B", "5; 4");
        // For A(1; 2) and B(5; 4) the slope is 2/4, so the line is x - 2y + 3 = 0, and |AB| = √(16
        // + 4) ≈ 4.47.
        assertDrawn(text, "k: x - 2y + 3 = 0");
        assertTrue(text.contains("|AB| = 4.47"));
    }

    @Test
    public void segmentGivesMidpointBisectorAndTwoPositions() {
        // The midpoint of A(1; 2) and B(5; 4) is (3; 3), and the bisector has normal (4; 2), which
        // gives 2x + y - 9 = 0.
        assertDrawn(type(ToolType.Segment, "A", "1; 2", "B", "5; 4"), "S = (3; 3)  k': 2x + y - 9 = 0");
        // A point at distance 2 from (0; 0) on y = 0 can be (2; 0) or (-2; 0), and both are drawn.
        assertDrawn(type(ToolType.Segment, "A", "0; 0", "k", "y = 0", "|AB|", "2"), "B = (2; 0) lub (-2; 0)");
        assertEquals(2, shapes(ElementId.LengthAB).length);
        // Typing B fixes one position, so only one length shape remains and the midpoint is (1.5;
        // 0).
        assertDrawn(type(null, "B", "3; 0"), "S = (1.5; 0)");
        assertEquals(1, shapes(ElementId.LengthAB).length);
    }

    @Test
    public void distanceFromPointToLine() {
        // The foot from (0; 5) onto y = x is (2.5; 2.5), and d = 5/√2 ≈ 3.54.
        assertDrawn(type(ToolType.DistanceFromPointToLine, "A", "0; 5", "k", "y = x"), "P = (2.5; 2.5)  d = 3.54");
    }

    @Test
    public void reflectPointAboutLine() {
        // Reflecting in y = x swaps the coordinates, so (0; 5) goes to (5; 0).
        assertDrawn(type(ToolType.ReflectPointAboutLine, "A", "0; 5", "k", "y = x"), "A' = (5; 0)");
    }

    @Test
    public void reflectPointAboutPoint() {
        // A' = 2S - A = (6 - 1; 6 - 2) = (5; 4).
        assertDrawn(type(ToolType.ReflectPointAboutPoint, "A", "1; 2", "S", "3; 3"), "A' = (5; 4)");
    }

    @Test
    public void translatePointThenWrongEntryThenClear() {
        // (1; 2) moved by [3; -1] gives (4; 1).
        assertDrawn(type(ToolType.TranslatePointByVector, "A", "1; 2", "u", "3; -1"), "A' = (4; 1)  u = [3; -1]");
        // Since u has a positive x part, the PointB shape lies right of A on screen.
        assertTrue(shapes(ElementId.PointB)[0].getPoints()[0].x > shapes(ElementId.PointA)[0].getPoints()[0].x);

        // The value 2; is rejected with a toast, and the earlier result stays.
        String text = type(null, "u", "2;");
        assertEquals("Niepoprawna wartość", ShadowToast.getTextOfLatestToast());
        assertTrue(text.contains("A' = (4; 1)"));
        // Reopening the dialog without submitting shows the last accepted value in the field.
        type(null, "u", null);
        assertEquals("3; -1", ((EditText) shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getView()).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        // Clearing empties the result line and removes the solver.
        assertEquals("", type(null, "Wyczyść", null));
        assertNull(ReflectionHelpers.getField(drawer(), "solver"));
        ((ViewGroup) panel.getChildAt(0)).getChildAt(0).performClick();
        assertNotNull(activity.findViewById(R.id.menu_list));
    }

    @Test
    public void twoLinesCommonPointThenParallel() {
        // Solving x = -x + 4 gives x = 2, so the lines meet at (2; 2).
        assertDrawn(type(ToolType.TwoLines, "k", "y = x", "l", "y = -x + 4"), "P = (2; 2)");
        // y = x + 1 is parallel to y = x, so there is no point to report.
        String text = type(null, "l", "y = x + 1");
        assertTrue(text, text.endsWith("Proste nie mają punktu wspólnego"));
    }

    @Test
    public void reflectLineAboutLine() {
        // y = 2 reflected in y = x becomes x = 2, written as x - 2 = 0.
        assertDrawn(type(ToolType.ReflectLineAboutLine, "k", "y = 2", "l", "y = x"), "k': x - 2 = 0");
    }

    @Test
    public void reflectLineAboutPoint() {
        // Reflecting through (1; 0) sends (0; 0) to (2; 0), so the line becomes y = x - 2, or -x +
        // y + 2 = 0.
        assertDrawn(type(ToolType.ReflectLineAboutPoint, "k", "y = x", "S", "1; 0"), "k': -x + y + 2 = 0");
    }

    @Test
    public void translateLineDrawsBothLines() {
        type(ToolType.TranslateLineByVector, "k", "y = 2x + 1", "u", "-1; -2");
        PointF[] u = shapes(ElementId.VectorU)[0].getPoints();
        // u = [-1; -2] points left, so the arrow's end lies left of its start.
        assertTrue(u[1].x < u[0].x);
        // Moving y = 2x + 1 by [1; 0] gives y = 2x - 1, or -2x + y + 1 = 0.
        assertDrawn(type(null, "u", "1; 0"), "l: -2x + y + 1 = 0");
        assertEquals(0, shapes(ElementId.VectorU).length);
        // The moved line must not be drawn on top of the original.
        assertNotEquals(shapes(ElementId.LineAB)[0].getPoints()[0], shapes(ElementId.LineABReflected)[0].getPoints()[0]);
    }
}
