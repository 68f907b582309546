package app.base.core.extra.deps.common;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;

/**
 * Plays the header animation of a skin (theme styles from 101 up) in the given view, once or
 * looping.
 */
public class AnimationHelper {
    public static final AnimationHelper instance = new AnimationHelper();

    private AnimationHelper() {
    }

    public void playAnimation(int themeStyle, LottieAnimationView view, boolean loop) {
        if (view == null || view.getComposition() == null) {
            return;
        }
        view.setRepeatCount(loop ? LottieDrawable.INFINITE : 0);
        view.playAnimation();
    }
}
