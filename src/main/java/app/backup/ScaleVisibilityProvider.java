package app.backup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.google.android.material.transition.platform.VisibilityAnimatorProvider;

/** An implementation of {@link VisibilityAnimatorProvider} that scales a View to show or hide it. */
@RequiresApi(21)
public final class ScaleVisibilityProvider implements VisibilityAnimatorProvider {

  /**
   * Chooses which pair of scales appear and disappear use. The no-argument constructor turns it
   * on.
   */
  private boolean reversed;
  private float baseScale = 1.0F;
  private float shrinkScale = 0.8F;
  private float overshootScale = 1.1F;
  private float defaultScale = 1.0F;
  private boolean disappearEnabled = true;

  public ScaleVisibilityProvider() {
    this(true);
  }

  public ScaleVisibilityProvider(boolean reversed) {
    this.reversed = reversed;
  }

  @Override
  @Nullable
  public Animator createAppear(@NonNull ViewGroup sceneRoot, @NonNull final View view) {
    // Reversed grows the view in from shrinkScale to baseScale (0.8 to 1.0 by default). Otherwise
    // it settles from overshootScale down to defaultScale (1.1 to 1.0).
    if (reversed) {
      return animateScale(view, shrinkScale, baseScale);
    } else {
      return animateScale(view, overshootScale, defaultScale);
    }
  }

  @Override
  @Nullable
  public Animator createDisappear(@NonNull ViewGroup sceneRoot, @NonNull final View view) {
    // Returning null leaves the disappearance without a scale animation.
    if (!disappearEnabled) {
      return null;
    }

    // Reversed swells out from defaultScale to overshootScale (1.0 to 1.1). Otherwise it shrinks
    // from baseScale to shrinkScale (1.0 to 0.8).
    if (reversed) {
      return animateScale(view, defaultScale, overshootScale);
    }

    return animateScale(view, baseScale, shrinkScale);
  }

  /**
   * The fractions multiply the view's current scale rather than replace it. A view already at 2.0,
   * animated from 0.8 to 1.0, goes from 1.6 to 2.0.
   */
  private static Animator animateScale(
      final View view, float fraction1, float fraction2) {
    // Captured before the animation starts, so the end listener can put the view back to this
    // scale.
    final float scaleX = view.getScaleX();
    final float scaleY = view.getScaleY();
    ObjectAnimator scaleAnimator =
        ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat(View.SCALE_X, scaleX * fraction1, scaleX * fraction2),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, scaleY * fraction1, scaleY * fraction2));
    // Without this reset, a disappeared view would keep its end scale, for example 0.8, the next
    // time it is shown.
    scaleAnimator.addListener(
        new AnimatorListenerAdapter() {
          @Override
          public void onAnimationEnd(Animator animation) {
            // Restore the view's original scale.
            view.setScaleX(scaleX);
            view.setScaleY(scaleY);
          }
        });
    return scaleAnimator;
  }

  /**
   * Sets whether the scaling should be reversed. The no-argument constructor sets it to {@code
   * true}.
   *
   * <p>If true, the view appears scaling from {@link #shrinkScale} to {@link #baseScale}.
   *
   * <p>If false, the view appears scaling from {@link #overshootScale} to {@link #defaultScale}.
   *
   * @param reversed {@code true} if the scaling should be reversed, {@code false} otherwise
   */
  public void setReversed(boolean reversed) {
    this.reversed = reversed;
  }

  /**
   * Returns the enter end scale value when not reversed. Defaults to 1.0.
   *
   * <p>If {@link #reversed} is true, this will be the exit start scale value.
   *
   * @return the default view scale
   */
  public float getDefaultScale() {
    return defaultScale;
  }

  /**
   * Sets the enter end scale value when not reversed. Defaults to 1.0.
   *
   * <p>If {@link #reversed} is true, this will be the exit start scale value.
   *
   * @param scale to set
   */
  public void setDefaultScale(float scale) {
    defaultScale = scale;
  }

  /**
   * Returns the exit start scale value when not reversed. Defaults to 1.0.
   *
   * <p>If {@link #reversed} is true, this will be the enter end scale value.
   *
   * @return the base view scale
   */
  public float getBaseScale() {
    return baseScale;
  }

  /**
   * Sets the exit start scale value when not reversed. Defaults to 1.0.
   *
   * <p>If {@link #reversed} is true, this will be the enter end scale value.
   *
   * @param scale to set
   */
  public void setBaseScale(float scale) {
    baseScale = scale;
  }

  /**
   * Returns the exit end scale value when not reversed. Defaults to 0.8.
   *
   * <p>If {@link #reversed} is true, this will be the enter start scale value.
   *
   * @return the shrink view scale
   */
  public float getShrinkScale() {
    return shrinkScale;
  }

  /**
   * Sets the exit end scale value when not reversed. Defaults to 0.8.
   *
   * <p>If {@link #reversed} is true, this will be the enter start scale value.
   *
   * @param scale to set
   */
  public void setShrinkScale(float scale) {
    shrinkScale = scale;
  }

  /**
   * Returns the enter start scale value when not reversed. Defaults to 1.1.
   *
   * <p>If {@link #reversed} is true, this will be the exit end scale value.
   *
   * @return the overshoot view scale
   */
  public float getOvershootScale() {
    return overshootScale;
  }

  /**
   * Sets the enter start scale value when not reversed. Defaults to 1.1.
   *
   * <p>If {@link #reversed} is true, this will be the exit end scale value.
   *
   * @param scale to set
   */
  public void setOvershootScale(float scale) {
    this.overshootScale = scale;
  }

  /**
   * Returns whether the scale animator should handle disappearing.
   *
   * @return {@code true} if disappearing is enabled, {@code false} otherwise
   */
  public boolean isDisappearEnabled() {
    return disappearEnabled;
  }

  /**
   * Sets whether this scale animator should handle disappearing. Defaults to {@code true}.
   *
   * @param enabled whether this animator should disappear the view.
   */
  public void setDisappearEnabled(boolean enabled) {
    this.disappearEnabled = enabled;
  }

  /**
   * Returns whether the scaling has been reversed.
   *
   * @see #setReversed(boolean)
   */
  public boolean isReversed() {
    return reversed;
  }
}
