/*
 * Draws the segment construction: points A and B, segment AB, line k through them, midpoint S and
 * line k' through S from perpendicularPoints. updatePoints reads what the solver knows and turns
 * it into screen positions, falling back to fixed positions around center where values are
 * missing. createObjects then builds shapes from those positions, and releaseObjects hands them
 * back to the recycler. When the solver reports two solutions for A or B, a second segment with
 * its own midpoint and bisector is drawn as well, and the flags reflectA and reflectB carry that
 * choice from updatePoints into the two later calls.
 */
package app.tool.construct;

import android.content.Context;
import android.graphics.PointF;
import android.util.Pair;

import core.geo.Utils;
import core.geo.draw.scene.ConstructionDrawer;
import core.geo.draw.shape.LineShape;
import core.geo.draw.shape.PointShape;
import core.geo.draw.shape.SegmentShape;
import core.geo.math.Geometry;
import core.geo.model.ElementId;

public final class SegmentTool extends ConstructionDrawer {

    private boolean pointBFree = true;

    /**
     * hasA and hasB start true and change only when updatePoints runs with a solver; pointA and
     * pointB stay hidden while these are true.
     */
    private boolean hasA = true;
    private boolean hasB = true;
    /**
     * Becomes true whenever updatePoints falls back to the center-based positions.
     */
    private boolean usedDefaults = false;
    private boolean hasLine;
    private boolean pointAFree = true;

    private PointF pointAPos;
    private PointF pointBPos;
    /**
     * Holds the second position of A while reflectA is set; pointAReflectedPos holds the second
     * solution while reflectB is set.
     */
    private PointF pointBReflected;
    private PointF pointAReflectedPos;

    private PointF midPoint;

    // point A has a second possible position
    private boolean reflectA = false;

    // point B has a second possible position
    private boolean reflectB = false;

    // midpoint of the second segment
    private PointF secondMidpoint;

    private PointShape pointA;
    private PointShape pointB;
    private PointShape pointAReflected;
    private PointShape pointAOnB;

    /**
     * Endpoint pairs from the base class's linePoints and perpendicularPoints, rebuilt on each
     * updatePoints.
     */
    private Pair<PointF, PointF> lineABPoints;
    private Pair<PointF, PointF> bisectorPoints;
    private Pair<PointF, PointF> bisector2Points;


    private PointShape midpointS;
    private PointShape midpointOfA;
    private LineShape lineAB;
    private SegmentShape lengthAB;
    private SegmentShape reflectedLengthAB;
    private LineShape bisectorAB;
    private LineShape reflectedBisector;

    public SegmentTool(Context context) {
        super(context);
    }

    @Override
    protected void updatePoints() {
        // Reset on every update, so a second solution is drawn only while the solver still reports
        // one.
        reflectA = false;
        reflectB = false;
        if (solver == null) {
            // Without a solver, A sits a third of extent left of center and 10 dp below it, and B
            // sits a third right and 10 dp above, since screen y grows downward.
            pointAPos = new PointF(center.x - extent / 3.0f, center.y + Utils.dpToPx(10));
            pointBPos = new PointF(center.x + extent / 3.0f, center.y - Utils.dpToPx(10));
        } else {

            // A point counts as known only when both its x and y have values.
            hasA = solver.findValue(ElementId.PointAX.ordinal()) != null
                    && solver.findValue(ElementId.PointAY.ordinal()) != null;

            hasB = solver.findValue(ElementId.PointBX.ordinal()) != null
                    && solver.findValue(ElementId.PointBY.ordinal()) != null;

            hasLine = solver.findValue(ElementId.LineAB.ordinal()) != null;

            pointAFree = solver.isFree(ElementId.PointA.ordinal());
            pointBFree = solver.isFree(ElementId.PointB.ordinal());

            double x1, x2, y1, y2;

            // Each branch produces x1, y1 for A and x2, y2 for B. When only one point is known,
            // the other is taken on line AB at x = 1, or one unit below the known point when
            // evaluate returns a null y.
            if (hasA && hasB) {
                x1 = solver.findValue(ElementId.PointAX.ordinal()).getValue();
                y1 = solver.findValue(ElementId.PointAY.ordinal()).getValue();
                x2 = solver.findValue(ElementId.PointBX.ordinal()).getValue();
                y2 = solver.findValue(ElementId.PointBY.ordinal()).getValue();
            } else if (hasA) {
                x1 = solver.findValue(ElementId.PointAX.ordinal()).getValue();
                y1 = solver.findValue(ElementId.PointAY.ordinal()).getValue();
                if (hasLine) {
                    Double firstY = solver.evaluate(ElementId.LineAB.ordinal(), 1d).second;
                    if (firstY == null) {
                        x2 = x1;
                        y2 = y1 - 1;
                    } else {
                        // Example: A = (3, 5) with a line whose y at x = 1 is 1 gives B = (1, 1).
                        x2 = 1;
                        y2 = (float) (double) firstY;
                    }
                } else {
                    // With no line to place B on, both points use the center-based values and
                    // usedDefaults is set.
                    x1 = center.x - extent / 3.0f;
                    y1 = center.y - Utils.dpToPx(10);
                    x2 = center.x + extent / 3.0f;
                    y2 = center.y + Utils.dpToPx(10);
                    usedDefaults = true;
                }
            } else if (hasB) {
                x2 = solver.findValue(ElementId.PointBX.ordinal()).getValue();
                y2 = solver.findValue(ElementId.PointBY.ordinal()).getValue();
                if (hasLine) {
                    Double firstY = solver.evaluate(ElementId.LineAB.ordinal(), 1d).second;
                    if (firstY == null) {
                        x1 = x2;
                        y1 = y2 - 1;
                    } else {
                        x1 = 1;
                        y1 = (float) (double) firstY;
                    }

                } else {
                    x1 = center.x - extent / 3.0f;
                    y1 = center.y - Utils.dpToPx(10);
                    x2 = center.x + extent / 3.0f;
                    y2 = center.y + Utils.dpToPx(10);
                    usedDefaults = true;
                }
            } else {
                // With neither point known, A and B are the line's points at x = 1 and x = 2, or
                // (1, 4) and (1, 3) when the y at x = 1 is null; without a line, the center-based
                // values are used.
                if (solver.findValue(ElementId.LineAB.ordinal()) != null) {
                    Double firstY = solver.evaluate(ElementId.LineAB.ordinal(), 1d).second;
                    if (firstY == null) {
                        x1 = 1;
                        y1 = 4;
                        x2 = 1;
                        y2 = 3;
                    } else {
                        x1 = 1;
                        y1 = (float) (double) firstY;
                        x2 = 2;
                        y2 = (float) (double) solver.evaluate(ElementId.LineAB.ordinal(), 2d).second;
                    }
                } else {
                    x1 = center.x - extent / 3.0f;
                    y1 = center.y - Utils.dpToPx(10);
                    x2 = center.x + extent / 3.0f;
                    y2 = center.y + Utils.dpToPx(10);
                    usedDefaults = true;
                }
            }

            // The y values are negated before toScreen, as in the other tools of this package.
            Pair<PointF, PointF> p = toScreen(x1, -y1, x2, -y2);

            // With two solutions for A, p.first is A, p.second is its other position, and B is
            // fixed at center. With two solutions for B, p.first is B, p.second is the other one,
            // and A is at center. A is tested first, so if both report two solutions, only A's
            // case is drawn.
            if (solver.hasTwoSolutions(ElementId.PointA.ordinal())) {
                reflectA = true;
                pointAPos = p.first;
                pointBReflected = p.second;
                pointBPos = center;
            } else if (solver.hasTwoSolutions(ElementId.PointB.ordinal())) {
                reflectB = true;
                pointAPos = center;
                pointBPos = p.first;
                pointAReflectedPos = p.second;
            } else {
                pointAPos = p.first;
                pointBPos = p.second;
            }
        }

        // midPoint belongs to the main segment and secondMidpoint to the second one. Each bisector
        // passes through its own midpoint.
        if (!reflectA && !reflectB) {
            midPoint = Geometry.midpoint(pointAPos, pointBPos);
            bisectorPoints = perpendicularPoints(pointAPos, pointBPos, midPoint);
        } else {
            // Under reflectA the second segment runs from pointBReflected to B, and under reflectB
            // from A to pointAReflectedPos; midPoint and bisectorPoints are found the same way in
            // every branch.
            if (reflectA) {
                midPoint = Geometry.midpoint(pointAPos, pointBPos);
                secondMidpoint = Geometry.midpoint(pointBReflected, pointBPos);
                bisectorPoints = perpendicularPoints(pointAPos, pointBPos, midPoint);
                bisector2Points = perpendicularPoints(pointBReflected, pointBPos, secondMidpoint);
            }
            if (reflectB) {
                midPoint = Geometry.midpoint(pointAPos, pointBPos);
                secondMidpoint = Geometry.midpoint(pointAPos, pointAReflectedPos);
                bisectorPoints = perpendicularPoints(pointAPos, pointBPos, midPoint);
                bisector2Points = perpendicularPoints(pointAPos, pointAReflectedPos, secondMidpoint);
            }
        }

        // Line k always passes through the main pair A and B, never through a second position.
        lineABPoints = linePoints(pointAPos, pointBPos);
    }

    /**
     * Serves as pointA's hide test, so a point the solver already has coordinates for is not
     * drawn.
     */
    private boolean isADefined() {
        return hasA;
    }

    private boolean isBDefined() {
        return hasB;
    }

    @Override
    protected void createObjects() {
        // Every shape here is built from positions set by updatePoints, so that method must have
        // run first.
        lengthAB = SegmentShape.create(ElementId.LengthAB.ordinal(), "AB", pointAPos, pointBPos);
        lengthAB.setMovableWhen(() -> false);
        lengthAB.setHiddenWhen(() -> isLengthOrLineFirst());

        pointA = PointShape.createFacing(ElementId.PointA.ordinal(), "A", pointAPos, pointBPos);
        pointA.setHiddenWhen(() -> isADefined());

        // The second-solution shapes reuse the main shapes' element ids and labels, and their hide
        // tests check the same selected ids; they are added before the main shapes.
        if (reflectA) {
            pointAReflected = PointShape.createFacing(ElementId.PointA.ordinal(), "A", pointBReflected, pointBPos);
            // midpointOfA, reflectedBisector and reflectedLengthAB are filled by whichever of the
            // two branches runs. updatePoints sets at most one of reflectA and reflectB, so only
            // one branch fills them.
            midpointOfA = PointShape.createFacing(ElementId.Midpoint.ordinal(), "S", secondMidpoint, pointAPos);
            midpointOfA.setHiddenWhen(() -> isMidpointOrBisectorSecond());

            reflectedBisector = LineShape.create(ElementId.BisectorAB.ordinal(), "k'", "S", bisector2Points);

            reflectedLengthAB = SegmentShape.create(ElementId.LengthAB.ordinal(), "AB", pointBReflected, pointBPos);
            reflectedLengthAB.setMovableWhen(() -> false);
            reflectedLengthAB.setHiddenWhen(() -> isLengthOrLineSecond());

            addShape(pointAReflected);
            addShape(midpointOfA);
            addShape(reflectedBisector);
            addShape(reflectedLengthAB);
        }

        if (reflectB) {
            // In this branch the second solution is drawn as a point labelled A with PointA's id,
            // facing B.
            pointAOnB = PointShape.createFacing(ElementId.PointA.ordinal(), "A", pointAReflectedPos, pointBPos);
            midpointOfA = PointShape.createFacing(ElementId.Midpoint.ordinal(), "S", secondMidpoint, pointAPos);
            midpointOfA.setHiddenWhen(() -> isMidpointOrBisectorThird());

            reflectedBisector = LineShape.create(ElementId.BisectorAB.ordinal(), "k'", "S", bisector2Points);

            reflectedLengthAB = SegmentShape.create(ElementId.LengthAB.ordinal(), "AB", pointAReflectedPos, pointAPos);
            reflectedLengthAB.setMovableWhen(() -> false);
            reflectedLengthAB.setHiddenWhen(() -> isLengthOrLineThird());

            addShape(pointAOnB);
            addShape(midpointOfA);
            addShape(reflectedBisector);
            addShape(reflectedLengthAB);
        }

        // pointB hides while the solver has both of B's coordinates.
        pointB = PointShape.createFacing(ElementId.PointB.ordinal(), "B", pointBPos, pointAPos);
        pointB.setHiddenWhen(() -> isBDefined());

        midpointS = PointShape.createFacing(ElementId.Midpoint.ordinal(), "S", midPoint, pointAPos);
        midpointS.setHiddenWhen(() -> isMidpointOrBisectorFirst());

        lineAB = LineShape.create(ElementId.LineAB.ordinal(), "k", "AB", lineABPoints);
        bisectorAB = LineShape.create(ElementId.BisectorAB.ordinal(), "k'", "S", bisectorPoints);

        addShape(lengthAB);
        addShape(pointA);
        addShape(pointB);
        addShape(midpointS);
        addShape(lineAB);
        addShape(bisectorAB);

    }

    /**
     * The First, Second and Third variants run the same test on selectedElement, and each set of
     * shapes uses its own method.
     */
    private boolean isLengthOrLineFirst() {
        return selectedElement == ElementId.LengthAB.ordinal() || selectedElement == ElementId.LineAB.ordinal();
    }

    private boolean isLengthOrLineSecond() {
        return selectedElement == ElementId.LengthAB.ordinal() || selectedElement == ElementId.LineAB.ordinal();
    }

    private boolean isLengthOrLineThird() {
        return selectedElement == ElementId.LengthAB.ordinal() || selectedElement == ElementId.LineAB.ordinal();
    }

    private boolean isMidpointOrBisectorFirst() {
        return selectedElement == ElementId.Midpoint.ordinal() || selectedElement == ElementId.BisectorAB.ordinal();
    }

    private boolean isMidpointOrBisectorSecond() {
        return selectedElement == ElementId.Midpoint.ordinal() || selectedElement == ElementId.BisectorAB.ordinal();
    }

    private boolean isMidpointOrBisectorThird() {
        return selectedElement == ElementId.Midpoint.ordinal() || selectedElement == ElementId.BisectorAB.ordinal();
    }

    @Override
    protected void releaseObjects() {
        // What gets recycled here depends on reflectA and reflectB, which updatePoints overwrites,
        // so these flags must still hold the values the last createObjects saw. Because at most
        // one flag is set, the shared fields are recycled once.
        recycler.recycle(lineAB);
        recycler.recycle(bisectorAB);
        recycler.recycle(lengthAB);

        if (reflectA) {
            recycler.recycle(reflectedLengthAB);
            recycler.recycle(reflectedBisector);
            recycler.recycle(pointAReflected);
            recycler.recycle(midpointOfA);
        }

        if (reflectB) {
            recycler.recycle(reflectedLengthAB);
            recycler.recycle(reflectedBisector);
            recycler.recycle(pointAOnB);
            recycler.recycle(midpointOfA);
        }
        recycler.recycle(pointA);
        recycler.recycle(pointB);
        recycler.recycle(midpointS);
    }
}
