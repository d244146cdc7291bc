package core.geo.draw.scene;

import core.geo.draw.shape.Shape;

import java.util.List;

/**
 * Takes back the shapes a drawer added, before the drawer builds new ones.
 */
public final class ShapeRecycler {

    private final List<Shape> shapes;

    ShapeRecycler(List<Shape> shapes) {
        this.shapes = shapes;
    }

    public void recycle(Shape shape) {
        shapes.remove(shape);
    }
}
