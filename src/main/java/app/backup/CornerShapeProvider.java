/*
 * Contract for API 21 and later that builds a CornerShape from four corner radii and three edge
 * offsets, outlines it in a rectangle with an elevation, and validates it.
 */
package app.backup;

import android.graphics.RectF;

import androidx.annotation.RequiresApi;

@RequiresApi(21)
public interface CornerShapeProvider {
    CornerShape createCornerShape(float topLeftRadius, float topRightRadius, float rightBottomRadius, float leftBottomRadius, float offsetTop, float offsetRight, float offsetBottom);

    void outlineShape(RectF rectF, float elevation, CornerShape shape);

    boolean validateShape(CornerShape shape);
}
