/*
 * Configures a fade-through visibility transition: the primary animator is a Material
 * FadeThroughProvider, and the secondary is a FadeProvider set not to grow and starting from scale
 * 0.92. Both directions return the same theme attribute ids for duration and easing, not concrete
 * values.
 */
package app.backup;

import androidx.annotation.AttrRes;

import com.google.android.material.R;
import com.google.android.material.transition.VisibilityAnimatorProvider;
import com.google.android.material.transition.FadeProvider;
import com.google.android.material.transition.FadeThroughProvider;

public final class FadeThroughTransition extends VisibilityTransition<FadeThroughProvider> {
    /**
     * Start scale of the secondary animator, paired with setGrowing(false).
     */
    private static final float SCALE_START = 0.92f;

    /**
     * 返回默认时长：motionDurationLong1
     */
    private static final @AttrRes int DURATION_LONG = R.attr.motionDurationLong1;
    /**
     * 返回默认插值器：motionEasingStandard
     */
    private static final @AttrRes int EASING_STANDARD = R.attr.motionEasingStandard;



    public FadeThroughTransition() {
        super(createPrimaryProvider(), createSecondaryProvider());
    }

    private static FadeThroughProvider createPrimaryProvider(){
        return new FadeThroughProvider();
    }

    private static VisibilityAnimatorProvider createSecondaryProvider(){
        FadeProvider secondaryProvider = new FadeProvider();
        secondaryProvider.setGrowing(false);
        secondaryProvider.setStartScale(SCALE_START);
        return secondaryProvider;
    }

    /**
     * The entering flag is ignored, so enter and exit share one duration and one easing.
     */
    @Override
    public @AttrRes int getDurationForDirection(boolean entering) {
        return DURATION_LONG;
    }

    @Override
    public @AttrRes int getEasingForDirection(boolean entering) {
        return EASING_STANDARD;
    }
}
