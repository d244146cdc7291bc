/*
 * Draws a line k, its translated copy l and the translation vector u between them. updatePoints
 * reads both lines from the solver and picks screen endpoints, using fixed preview positions when
 * there is no solver. l is drawn as k's points mirrored through the view center, while the
 * vector's end is placed on the line built from l's own solver values. The coincident flag, set
 * when the two lines match, decides in createObjects whether l's label is shifted and whether A, C
 * and u are shown.
 */
package app.tool.construct;

import android.content.Context;
import android.graphics.PointF;
import android.util.Pair;

import core.geo.Utils;
import core.geo.draw.scene.ConstructionDrawer;
import core.geo.draw.scene.LineEquation;
import core.geo.draw.shape.LineShape;
import core.geo.draw.shape.PointShape;
import core.geo.draw.shape.PointSize;
import core.geo.draw.shape.ShapeStyle;
import core.geo.draw.shape.VectorShape;
import core.geo.model.ElementId;

public final class TranslateLineTool extends ConstructionDrawer {

    private PointShape pointA;
    private PointShape reflectedPointA;
    private LineShape lineAB;
    private LineShape reflectedLine;
    private VectorShape vectorU;

    private PointF startPoint;
    private PointF endPoint;

    private Pair<PointF, PointF> lineFirstPoints;
    private Pair<PointF, PointF> lineSecondPoints;

    /**
     * Reset at the start of every updatePoints and read by the hide tests and by createObjects.
     */
    boolean coincident = false;

    public TranslateLineTool(Context context) {
        super(context);
    }

    @Override
    protected void updatePoints() {
        coincident = false;
        if (solver == null) {
            // Preview: k runs through startPoint and secondPoint and l through lastPoint and
            // endPoint, so the vector from startPoint to endPoint joins a point on each line.
            startPoint = new PointF(center.x - extent / 2.5f, center.y - Utils.dpToPx(30));
            PointF secondPoint = new PointF(center.x + extent / 3.5f, center.y - Utils.dpToPx(50));
            endPoint = new PointF(center.x + extent / 2.5f, center.y + Utils.dpToPx(30));
            PointF lastPoint = new PointF(center.x - extent / 3.5f, center.y + Utils.dpToPx(50));

            lineFirstPoints = linePoints(startPoint, secondPoint);
            lineSecondPoints = linePoints(lastPoint, endPoint);

        } else {
            double x = center.x;
            // The view center's x is passed as the solver's x; a null second value in the pair
            // selects the vertical branch below.
            Pair<Double, Double> firstPoint = solver.evaluate(ElementId.LineAB.ordinal(), x);

            PointF firstPt;
            PointF secondPt;
            PointF mirroredFirstPt;
            PointF mirroredSecondPt;

            if (firstPoint.second == null) {
                // both lines are vertical: only their x offsets are known
                float firstOffset = (float) (double) firstPoint.first;
                float secondOffset = (float) (double) solver.evaluate(ElementId.LineABReflected.ordinal(), x).first;
                // For vertical lines, the order of the two offsets picks the side. Equal offsets
                // mean the lines coincide, so coincident is set.
                if (firstOffset < secondOffset) {
                    firstPt = new PointF(center.x - extent / 3.5f, center.y - Utils.dpToPx(30));
                    secondPt = new PointF(center.x - extent / 3.5f, center.y - Utils.dpToPx(50));
                    startPoint = firstPt;
                    endPoint = new PointF(center.x + extent / 3.5f, center.y + Utils.dpToPx(30));
                } else if (firstOffset > secondOffset) {
                    firstPt = new PointF(center.x + extent / 3.5f, center.y + Utils.dpToPx(30));
                    secondPt = new PointF(center.x + extent / 3.5f, center.y + Utils.dpToPx(50));
                    startPoint = firstPt;
                    endPoint = firstPt;
                } else {
                    coincident = true;
                    firstPt = new PointF(center.x, center.y - Utils.dpToPx(30));
                    secondPt = new PointF(center.x, center.y - Utils.dpToPx(50));
                }
                // These lines replace the startPoint and endPoint set in the branches above.
                startPoint = firstPt;
                // endPoint lies 2 × extent / 3.5 across from the start, on the mirrored line.
                // Example: with center.x 500 and extent 700, k at x = 300 gives endPoint x = 700,
                // which is where l is drawn.
                endPoint = new PointF(firstPt.x < center.x ? firstPt.x + extent / 3.5f * 2 : firstPt.x - extent / 3.5f * 2, firstPt.y);
                // Mirroring through the center, (2·cx − x, 2·cy − y), draws l as k turned half a
                // turn about the view center.
                mirroredFirstPt = new PointF(center.x * 2 - firstPt.x, center.y * 2 - firstPt.y);
                mirroredSecondPt = new PointF(center.x * 2 - secondPt.x, center.y * 2 - secondPt.y);
            } else {
                // Two points 5 units apart on k, in solver coordinates, give the LineEquation used
                // in the comparison below before they are converted to screen.
                float y = (float) (double) firstPoint.second;
                firstPt = new PointF((float) x, y);

                y = (float) (double) solver.evaluate(ElementId.LineAB.ordinal(), x + 5).second;
                secondPt = new PointF((float) (x + 5), y);

                LineEquation firstLine = LineEquation.through(firstPt, secondPt);

                Pair<PointF, PointF> screenPoints = toScreen(firstPt.x, -firstPt.y, secondPt.x, -secondPt.y);
                firstPt = screenPoints.first;
                secondPt = screenPoints.second;

                // The same two-point sampling gives l's solver line and its screen points.
                firstPoint = solver.evaluate(ElementId.LineABReflected.ordinal(), x);

                y = (float) (double) firstPoint.second;
                PointF refFirstPt = new PointF((float) x, y);

                y = (float) (double) solver.evaluate(ElementId.LineABReflected.ordinal(), x + 5).second;
                PointF refSecondPt = new PointF((float) (x + 5), y);

                LineEquation refLine = LineEquation.through(refFirstPt, refSecondPt);

                screenPoints = toScreen(refFirstPt.x, -refFirstPt.y, refSecondPt.x, -refSecondPt.y);

                refFirstPt = screenPoints.first;
                refSecondPt = screenPoints.second;

                // Distinct lines are pushed apart by separateLines with a gap of 25. Coincident
                // lines are left in place and only set coincident.
                if (!firstLine.equals(refLine)) {
                    separateLines(
                            firstPt,
                            secondPt,
                            refFirstPt,
                            refSecondPt,
                            firstLine,
                            refLine,
                            25
                    );
                } else {
                    coincident = true;
                }

                // On screen, l is still drawn from k's mirrored points; l's own converted points
                // only feed secondLine, which places the vector's end.
                mirroredFirstPt = new PointF(center.x * 2 - firstPt.x, center.y * 2 - firstPt.y);
                mirroredSecondPt = new PointF(center.x * 2 - secondPt.x, center.y * 2 - secondPt.y);

                PointF mirroredRefFirstPt = new PointF(center.x * 2 - refFirstPt.x, center.y * 2 - refFirstPt.y);
                PointF mirroredRefSecondPt = new PointF(center.x * 2 - refSecondPt.x, center.y * 2 - refSecondPt.y);

                // Both equations are built from the screen points as they stand after the
                // separation step.
                LineEquation screenLine = LineEquation.through(firstPt, secondPt);
                LineEquation secondLine = LineEquation.through(refFirstPt, refSecondPt);

                // When k is horizontal on screen, the vector is vertical at center.x, running from
                // k's y to l's y.
                if (screenLine.slope() == 0) {
                    startPoint = new PointF(center.x, firstPt.y);
                    endPoint = new PointF(center.x, refFirstPt.y);
                } else {
                    // Only the signs of the solver's vector components are used, to aim the
                    // vector; its drawn length comes from the 20 dp steps or from the view height.
                    double vx = solver.findValue(ElementId.VectorUX.ordinal()).getValue();
                    double vy = solver.findValue(ElementId.VectorUY.ordinal()).getValue();
                    float realLength = Utils.dpToPx(20);
                    startPoint = new PointF(center.x, screenLine.yAt(center.x));

                    if (startPoint.y < 0 || startPoint.y > viewHeight) {
                        // the line leaves the view vertically: anchor the vector at the center's height
                        startPoint = new PointF(screenLine.xAt(center.y), center.y);
                        // A vertical vector spans the full view height, from bottom to top when vy
                        // is positive, because screen y grows downward.
                        if (vx == 0) {
                            if (vy > 0) {
                                startPoint = new PointF(center.x, viewHeight);
                                endPoint = new PointF(center.x, 0);
                            } else {
                                startPoint = new PointF(center.x, 0);
                                endPoint = new PointF(center.x, viewHeight);
                            }
                        } else {
                            // Otherwise the end is on l, 20 dp above the start when vy is
                            // positive, at the same height when it is zero, and 20 dp below when
                            // it is negative.
                            if (vy > 0) {
                                endPoint = new PointF(secondLine.xAt(startPoint.y - realLength), startPoint.y - realLength);
                            } else if (vy == 0) {
                                endPoint = new PointF(secondLine.xAt(startPoint.y), startPoint.y);
                            } else {
                                endPoint = new PointF(secondLine.xAt(startPoint.y + realLength), startPoint.y + realLength);
                            }
                        }
                    } else {
                        // With the start inside the view, the end is on l 20 dp right of it for
                        // positive vx, 20 dp left for negative vx, or at the same x for zero. When
                        // vy is zero, the end is instead on l at the start's height.
                        float step = 0;
                        if (vx > 0) {
                            step = Utils.dpToPx(20);
                        } else if (vx < 0) {
                            step = -Utils.dpToPx(20);
                        } else {
                            step = 0;
                        }
                        if (vy != 0) {
                            endPoint = new PointF(startPoint.x + step, secondLine.yAt(startPoint.x + step));
                        } else {
                            endPoint = new PointF(secondLine.xAt(startPoint.y), startPoint.y);
                        }
                    }

                    // A start that falls off the left edge moves 30 dp inside it on k, and the end
                    // moves 30 dp inside the opposite edge on l. Example: with viewWidth 1080 and
                    // 30 dp equal to 90 px, the start lands at x = 90 and the end at x = 990.
                    if (startPoint.x < 0) {
                        float offset = Utils.dpToPx(30);
                        startPoint.set(offset, screenLine.yAt(offset));
                        endPoint.set(viewWidth - offset, secondLine.yAt(viewWidth - offset));
                    }
                    if (startPoint.x > viewWidth) {
                        float offset = Utils.dpToPx(30);
                        endPoint.set(offset, secondLine.yAt(offset));
                        startPoint.set(viewWidth - offset, screenLine.yAt(viewWidth - offset));
                    }
                }
            }

            lineFirstPoints = linePoints(firstPt, secondPt);
            // l's pair is built in the reverse order from k's.
            lineSecondPoints = linePoints(mirroredSecondPt, mirroredFirstPt);
        }
    }

    @Override
    protected void createObjects() {
        // startPoint and endPoint are the same objects the vector uses, so A and C sit exactly on
        // the vector's ends.
        pointA = PointShape.create(ElementId.PointA.ordinal(), "A", startPoint);
        pointA.setMovableWhen(() -> false);
        pointA.setSize(PointSize.Small);
        pointA.setSelectableWhen(() -> false);
        // Points A and C and vector u are hidden unless coincident. Both lines are always shown.
        pointA.setHiddenWhen(() -> isPointAHidden());

        reflectedPointA = PointShape.create(ElementId.PointAReflected.ordinal(), "C", endPoint);
        reflectedPointA.setMovableWhen(() -> false);
        reflectedPointA.setStyle(ShapeStyle.Second);
        reflectedPointA.setSize(PointSize.Small);
        reflectedPointA.setSelectableWhen(() -> false);
        reflectedPointA.setHiddenWhen(() -> isPointAReflectedHidden());

        lineAB = LineShape.create(ElementId.LineAB.ordinal(), "k", "", lineFirstPoints);

        reflectedLine = LineShape.create(ElementId.LineABReflected.ordinal(), "l", "", lineSecondPoints);

        // When the lines coincide, l's label is shifted 30 dp to keep it off k's
        // label.
        if (coincident) {
            reflectedLine.setLabelOffset(Utils.dpToPx(30));
        }

        vectorU = VectorShape.create(ElementId.VectorU.ordinal(), "u", "", new Pair<>(startPoint, endPoint));
        vectorU.setHiddenWhen(() -> isVectorHidden());

        addShape(pointA);
        addShape(reflectedPointA);
        addShape(lineAB);
        addShape(reflectedLine);
        addShape(vectorU);
    }

    /**
     * coincident is set anew on each update, only while k and l coincide.
     */
    private boolean isPointAHidden() {
        return !coincident;
    }

    private boolean isPointAReflectedHidden() {
        return !coincident;
    }

    private boolean isVectorHidden() {
        return !coincident;
    }

    @Override
    protected void releaseObjects() {
        // Recycles the five shapes that createObjects always adds, none of which depend on
        // coincident.
        recycler.recycle(lineAB);
        recycler.recycle(reflectedLine);
        recycler.recycle(vectorU);
        recycler.recycle(pointA);
        recycler.recycle(reflectedPointA);
    }
}
