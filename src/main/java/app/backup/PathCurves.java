/*
 * Converts an Android Path into straight PathSegment pieces, using Path.approximate on API 26 and
 * up. Each pair of neighbouring approximation points becomes one segment, unless the pair marks a
 * jump between contours or a point that does not move.
 */
package app.backup;

import android.graphics.Path;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.annotation.FloatRange;
import androidx.core.graphics.PathSegment;

public final class PathCurves {
    private PathCurves() {
    }

    /**
     * Approximates the {@link Path} with line segments at half-pixel tolerance.
     */
    @RequiresApi(26)
    public static @NonNull Collection<PathSegment> toCurves(@NonNull final Path path) {
        return toCurvesWithTolerance(path, 0.5f);
    }

    /**
     * Approximates the {@link Path} with line segments at the given tolerance.
     * Segments whose fraction or point does not change are skipped.
     */
    @RequiresApi(26)
    public static @NonNull Collection<PathSegment> toCurvesWithTolerance(
        @NonNull final Path path,
        @FloatRange(from = 0) final float tolerance) {
        final float[] src = path.approximate(tolerance);
        // approximate() stores each point as three floats: fraction along the path, then x, then
        // y.
        final int size = src.length / 3;
        final List<PathSegment> list = new ArrayList<>(size);
        // Starts at 1 so each point pairs with the one before it. Fewer than two points give an
        // empty list.
        for (int i = 1; i < size; i++) {
            final int i3 = i * 3;
            final int j3 = (i - 1) * 3;
            final float endX = src[i3];
            final float endY = src[i3 + 1];
            final float endC = src[i3 + 2];
            final float startX = src[j3];
            final float startY = src[j3 + 1];
            final float startC = src[j3 + 2];
            // Points with the same fraction mark a jump to a new contour, and points at the same x
            // and y add no length. Either case is skipped.
            if (endX != startX && (endY != startY || endC != startC)) {
                // Despite their names, the X values hold the fraction, and the Y and C values hold
                // x and y.
                list.add(
                    new PathSegment(
                        new PointF(startY, startC),
                        startX,
                        new PointF(endY, endC),
                        endX));
            }
        }
        return list;
    }
}
