/*
 * Single-method factory that builds a RectShape from four float edges.
 */
package app.backup;

public interface ShapeFactory {
    RectShape createRectShape(float t, float l, float r, float b);
}
