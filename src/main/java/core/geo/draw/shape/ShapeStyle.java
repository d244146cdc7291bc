package core.geo.draw.shape;

/**
 * How a shape is coloured: Default for given and found elements, Second for images such as A'.
 */
public enum ShapeStyle {
    Default(0xFF1A237E), Second(0xFFD81B60);

    final int color;

    ShapeStyle(int color) {
        this.color = color;
    }
}
