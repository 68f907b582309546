/*
 * Popup animation that fades and slides together. prepareAnimation must run first: it records the
 * resting translation, makes the view transparent, moves it off by one measured width or height
 * toward the side named by popupAnimation, and records that hidden position. animateShow returns
 * the view to rest at full alpha, and animateDismiss reverses it to the hidden position at zero
 * alpha.
 */
package app.backup;

import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;

/**
 * <p>
 * alpha + translate组合动画执行器<br>
 */
public class TranslateAlphaAnimator extends BasePopupAnimator {

    private float originTranslationX, originTranslationY;
    private float hiddenTranslationX, hiddenTranslationY;

    public TranslateAlphaAnimator(View target, int animationDuration,PopupAnimation popupAnimation) {
        super(target, animationDuration,popupAnimation);
    }

    @Override
    public void prepareAnimation() {
        originTranslationX = target.getTranslationX();
        originTranslationY = target.getTranslationY();
        target.setAlpha(0f);
        // Offsets use the measured size, so the view must already be measured. A popupAnimation
        // outside the four cases leaves the translation as it is, so only alpha animates.
        applyHiddenOffset();
        hiddenTranslationX = target.getTranslationX();
        hiddenTranslationY = target.getTranslationY();
    }

    private void applyHiddenOffset() {
        switch (popupAnimation) {
            case TranslateAlphaFromLeft:
                // The offset replaces the translation rather than adding to it: a 300 px wide view
                // resting at translationX 20 hides at -300, not -280.
                target.setTranslationX(-target.getMeasuredWidth());
                break;
            case TranslateAlphaFromRight:
                target.setTranslationX(target.getMeasuredWidth());
                break;
            case TranslateAlphaFromTop:
                target.setTranslationY(-target.getMeasuredHeight());
                break;
            case TranslateAlphaFromBottom:
                target.setTranslationY(target.getMeasuredHeight());
                break;
        }
    }

    @Override
    public void animateShow() {
        target.animate()
                .translationX(originTranslationX)
                .translationY(originTranslationY)
                .alpha(1f)
                .setInterpolator(new AnimInterpolator())
                .setDuration(animationDuration)
                .withLayer()
                .start();
    }


    @Override
    public void animateDismiss() {
        // A dismiss requested while one is already in progress returns at once.
        if (isDismissing) return;

        //反向执行动画
        trackAnimator(target.animate()
                .translationX(hiddenTranslationX)
                .translationY(hiddenTranslationY)
                .alpha(0f)
                .setInterpolator(new AnimInterpolator())
                .setDuration(animationDuration)
                .withLayer())
                .start();
    }

}
