/*
 * Builds a visibility transition that pairs a scale provider (primary) with a fade provider
 * (secondary). The entering flag goes to the scale provider and is kept for isEntering.
 */
package app.backup;

import static android.os.Build.VERSION_CODES.LOLLIPOP;

import com.google.android.material.transition.platform.VisibilityAnimatorProvider;
import androidx.annotation.RequiresApi;

/**
 * A {@link FadeScaleTransition2} which pairs a scale effect with a fade effect.
 */
@RequiresApi(LOLLIPOP)
public final class FadeScaleTransition2 extends VisibilityTransition2<ScaleVisibilityProvider> {

    /**
     * The same value is used for both the overshoot scale and the shrink scale.
     */
    private static final float SCALE_FACTOR = .85f;

    private final boolean entering;

    public FadeScaleTransition2(boolean entering) {
        // The providers come from static helpers because the super call must come first, before
        // any instance state exists.
        super(
                createPrimaryProvider(entering), createSecondaryProvider());

        this.entering = entering;
    }

    private static ScaleVisibilityProvider createPrimaryProvider(boolean entering) {
        ScaleVisibilityProvider scaleVisibilityProvider = new ScaleVisibilityProvider(entering);

        scaleVisibilityProvider.setOvershootScale(SCALE_FACTOR);
        scaleVisibilityProvider.setShrinkScale(SCALE_FACTOR);

        return scaleVisibilityProvider;
    }

    private static VisibilityAnimatorProvider createSecondaryProvider() {
        return new FadeAnimatorProvider();
    }

    /**
     * Returns true if the transition was created for entering.
     */
    public boolean isEntering() {
        return entering;
    }
}
