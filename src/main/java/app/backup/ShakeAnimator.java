package app.backup;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

/**
 * Sideways shake of a hint view, repeated until stopped. The running animator is kept in the
 * view's tag.
 */
public final class ShakeAnimator {
    private ShakeAnimator() {
    }

    public static void start(View view) {
        if (view == null || view.getTag() instanceof ObjectAnimator) {
            return;
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", 0f, -10f, 10f, 0f);
        animator.setDuration(600);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        view.setTag(animator);
        animator.start();
    }

    public static void stop(View view) {
        if (view != null && view.getTag() instanceof ObjectAnimator) {
            ((ObjectAnimator) view.getTag()).cancel();
            view.setTag(null);
            view.setTranslationX(0f);
        }
    }
}
