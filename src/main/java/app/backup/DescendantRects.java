/*
 * Maps a descendant's rectangle into an ancestor's coordinates by building one Matrix from each
 * layout offset, parent scroll and view transform between them, then rounds the mapped rect to
 * integers.
 */
package app.backup;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.RestrictTo;
import androidx.annotation.NonNull;

/** Utils that map a descendant view's bounds into the coordinates of an ancestor view. */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class DescendantRects {

    /**
     * Per-thread scratch objects reused across calls; the matrix is reset on reuse, and the RectF
     * is overwritten by set.
     */
    private static final ThreadLocal<Matrix> matrixCache = new ThreadLocal<>();
    private static final ThreadLocal<RectF> rectFCache = new ThreadLocal<>();

    public static void getDescendantRect(
            @NonNull ViewGroup parent, @NonNull View descendant, @NonNull Rect out) {
        out.set(0, 0, descendant.getWidth(), descendant.getHeight());
        offsetDescendantRect(parent, descendant, out);
    }

    private static void accumulateMatrix(
            ViewParent parent, @NonNull View view, @NonNull Matrix m) {
        // Recursion reaches the outermost level first. The ancestor's own scroll is never applied,
        // and an unrelated view walks up to the first non-View parent.
        ViewParent p = view.getParent();
        if (p instanceof View && p != parent) {
            View vp = (View) p;
            accumulateMatrix(parent, vp, m);
            m.preTranslate(-vp.getScrollX(), -vp.getScrollY());
        }

        m.preTranslate(view.getLeft(), view.getTop());

        if (!view.getMatrix().isIdentity()) {
            m.preConcat(view.getMatrix());
        }
    }

    public static void offsetDescendantRect(
            @NonNull ViewGroup group, @NonNull View child, @NonNull Rect rect) {
        Matrix m = matrixCache.get();
        if (m == null) {
            m = new Matrix();
            matrixCache.set(m);
        } else {
            m.reset();
        }

        accumulateMatrix(group, child, m);

        RectF rectF = rectFCache.get();
        if (rectF == null) {
            rectF = new RectF();
            rectFCache.set(rectF);
        }

        rectF.set(rect);
        m.mapRect(rectF);

        // Adding 0.5 before truncation rounds halves up for positives, so 10.5 gives 11 and 10.4
        // gives 10, while -2.7 gives -2.
        rect.set(
                (int) (rectF.left + 0.5f),
                (int) (rectF.top + 0.5f),
                (int) (rectF.right + 0.5f),
                (int) (rectF.bottom + 0.5f));
    }
}
