/*
 * Visibility transition pairing a scale provider that starts at 0.3 with a fade provider that does
 * not animate on disappear. Durations are theme attribute ids, short2 for entering and short1 for
 * exiting. Easing is the linear attribute in both directions, and a single shared interpolator is
 * returned for growing and shrinking.
 */
package app.backup;

import android.animation.TimeInterpolator;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;

import com.google.android.material.R;
import com.google.android.material.transition.VisibilityAnimatorProvider;
import com.google.android.material.transition.FadeProvider;
import com.google.android.material.transition.ScaleProvider;

public final class FadeScaleTransition
    extends VisibilityTransition<ScaleProvider> {

  private static final float SHRINK_FACTOR = 0.8f;
  private static final float START_SCALE = 0.3f;

  @AttrRes
  private static final int DURATION_ENTER = R.attr.motionDurationShort2;

  @AttrRes
  private static final int DURATION_EXIT = R.attr.motionDurationShort1;

  @AttrRes
  private static final int EASING = R.attr.motionEasingLinear;

  public FadeScaleTransition() {
    // The scale provider is passed first and the fade provider second.
    super(createScaleProvider(), createFadeProvider());
  }

  // Creates and configures the ScaleProvider.
  private static ScaleProvider createScaleProvider() {
    ScaleProvider scaleProvider = new ScaleProvider();
    // Appearing views start at 30% of their size.
    scaleProvider.setStartScale(START_SCALE);
    return scaleProvider;
  }

  // Creates and configures the VisibilityAnimatorProvider.
  private static VisibilityAnimatorProvider createFadeProvider() {
    FadeProvider fadeProvider = new FadeProvider();
    fadeProvider.setAnimateOnDisappear(false);
    fadeProvider.setShrinkFactor(SHRINK_FACTOR);
    return fadeProvider;
  }

  @NonNull
  @Override
  public TimeInterpolator getInterpolator(boolean growing) {
    return Interpolators.INTERPOLATOR;
  }

  @AttrRes
  @Override
  public int getDuration(boolean entering) {
    // Returns attribute ids, not milliseconds; the actual durations come from the theme.
    return entering ? DURATION_ENTER : DURATION_EXIT;
  }

  @AttrRes
  @Override
  public int getEasing(boolean entering) {
    return EASING;
  }
}
