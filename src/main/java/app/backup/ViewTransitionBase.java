/*
 * Abstract transition that leaves position calculation, offsets, the overlap test and applying to
 * a view to subclasses; mode starts at the inherited defaultMode.
 */
package app.backup;

import android.graphics.RectF;
import android.view.View;

import java.util.HashSet;

public abstract class ViewTransitionBase extends TransitionBase {
    public int mode = defaultMode;
    public static final float DEFAULT_MARGIN = 20.0f;

    /**
     * Adds nothing, so keySet is left unchanged.
     */
    @Override
    public void collectAttributeNames(HashSet<String> keySet) {
    }

    public abstract void calculatePosition(int layoutSize, int viewSize, float centerX, float centerY, float width, float height);

    public abstract float getEndOffset();

    public abstract float getStartOffset();

    public abstract boolean checkOverlap(int layoutSize, int viewSize, RectF start, RectF end, float startCenterX, float startCenterY);

    public abstract void applyToView(View view, RectF start, RectF end, float x, float deltaY, String[] attributes, float[] values);
}
