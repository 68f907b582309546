/*
 * Draws a tab indicator that slides between two tabs with eased edges. Both tab rectangles are
 * measured, the leading edge follows a sine ease-out and the trailing edge a sine ease-in, so the
 * indicator stretches mid-move and settles on the end tab. Only the horizontal bounds change.
 */
package app.backup;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import androidx.annotation.NonNull;
import androidx.annotation.FloatRange;

/** Indicator animator for positions between tab contents. */
public class TabIndicatorAnimator extends TabIndicatorBase {

    /**
     * Starts slow: 0 at 0, about 0.293 at 0.5, 1 at 1.
     */
    private static float easeInSine(@FloatRange(from = 0, to = 1) float value) {
        return (float) (1 - Math.cos((value * Math.PI) / 2));
    }

    /**
     * Starts fast: about 0.707 at 0.5.
     */
    private static float easeOutSine(@FloatRange(from = 0, to = 1) float value) {
        return (float) Math.sin((value * Math.PI) / 2);
    }

    @Override
    public void drawIndicator(TabLayout tabLayout,
                       View startTabView,
                       View endTabView,
                       float offset,
                       @NonNull Drawable drawable) {

        RectF start = TabIndicatorBase.getTabRect(tabLayout, startTabView);
        RectF end = TabIndicatorBase.getTabRect(tabLayout, endTabView);

        float leftFraction;
        float rightFraction;
        // At offset 0.5 moving right, the right edge is about 70.7% of the way across and the left
        // edge about 29.3%.
        if (start.left < end.left) { // Moving right: the right edge leads
            leftFraction = easeInSine(offset);
            rightFraction = easeOutSine(offset);
        } else { // Moving left: the left edge leads
            leftFraction = easeOutSine(offset);
            rightFraction = easeInSine(offset);
        }
        // Top and bottom come from the drawable's current bounds; the float edges are truncated to
        // int before interpolation.
        drawable.setBounds(
                LerpUtils.lerp((int) start.left, (int) end.left, leftFraction),
                drawable.getBounds().top,
                LerpUtils.lerp((int) start.right, (int) end.right, rightFraction),
                drawable.getBounds().bottom);
    }
}
