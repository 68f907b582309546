package app.backup;

import android.view.View;

public class FadeAnimator extends BasePopupAnimator {
    public FadeAnimator(View target, int animationDuration) {
        super(target, animationDuration);
    }

    @Override
    public void animateShow() {
        // Animate view to become fully opaque
        target.animate()
                .alpha(1f)
                .setDuration(duration)
                .withLayer()
                .start();
    }

    @Override
    public void animateDismiss() {
        // Returns at once when already dismissed, so the dismiss listener is not attached a second
        // time.
        if (isDismissed) return;

        // Animate view to become fully transparent
        applyDismissListener(target.animate()
                .alpha(0f)
                .setDuration(duration)
                .withLayer())
                .start();
    }

    @Override
    public void prepareAnimation() {
        // Initialize view as fully transparent
        target.setAlpha(0f);
    }
}
