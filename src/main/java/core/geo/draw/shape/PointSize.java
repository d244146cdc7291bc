package core.geo.draw.shape;

/**
 * The radius of a point's dot, in dp.
 */
public enum PointSize {
    Normal(5), Small(3.5f);

    final float radius;

    PointSize(float radius) {
        this.radius = radius;
    }
}
