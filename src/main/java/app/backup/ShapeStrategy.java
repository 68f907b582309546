/*
 * Contract for building a ShapePath from start, corner and end points plus a corner value,
 * checking it, and applying it within bounds.
 */
package app.backup;

import android.graphics.RectF;
import com.google.android.material.shape.ShapePath;

public interface ShapeStrategy {

  ShapePath createShape(
      float startX,
      float startY,
      float corner1X,
      float corner1Y,
      float endX,
      float endY,
      float cornerTreatment);

  boolean isShapeValid(ShapePath shape);

  void applyShape(RectF opBounds, float cornerTreatment, ShapePath shape);
}
