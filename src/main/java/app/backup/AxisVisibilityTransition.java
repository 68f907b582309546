/*
 * Builds a visibility transition whose primary animator is chosen from an axis and a direction,
 * paired with a DefaultVisibilityProvider, and hands both to VisibilityTransition2. The X and Y
 * axes map to slide gravities, and Z maps to a scale provider. The duration and easing methods
 * return theme attribute ids, not resolved values, and they ignore the entering flag.
 */
package app.backup;

import android.os.Build.VERSION_CODES;
import android.view.Gravity;

import androidx.annotation.AttrRes;
import androidx.annotation.RequiresApi;
import androidx.annotation.RestrictTo;

import com.google.android.material.R;
import com.google.android.material.transition.platform.VisibilityAnimatorProvider;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 沿某一轴进行动画的可见性过渡。在 X、Y 轴上，正向与反向过渡的滑动方向相反。
 */
@RequiresApi(VERSION_CODES.LOLLIPOP)
public final class AxisVisibilityTransition extends VisibilityTransition2<VisibilityAnimatorProvider> {

  @Retention(RetentionPolicy.SOURCE)
  @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
  public @interface AxisDef {}

  /**
   * Only these three values are accepted by createAxisProvider; any other int makes construction
   * throw.
   */
  public static final int AXIS_X = 0;
  public static final int AXIS_Y = 1;
  public static final int AXIS_Z = 2;

  @AttrRes private static final int DURATION_ATTR = R.attr.motionDurationLong1;
  @AttrRes private static final int EASING_ATTR = R.attr.motionEasingStandard;

  private final int axis;

  private final boolean forward;

  /**
   * 构造一个给定轴的 AxisVisibilityTransition，另一个可见性提供者为 {@link DefaultVisibilityProvider}。
   *
   * @param axis 此过渡发生的{@link AxisDef}
   * @param forward 是否为正向过渡
   */
  public AxisVisibilityTransition(int axis, boolean forward) {
    // The provider is built by a static helper because it must exist before super runs, so an
    // invalid axis throws IllegalArgumentException before either field is set.
    super(createAxisProvider(axis, forward), createDefaultProvider());
    this.axis = axis;
    this.forward = forward;
  }

  /**
   * Direction picks the slide edge: for example, AXIS_Y with forward=false gives a slide with
   * Gravity.TOP, and AXIS_X with forward=true gives Gravity.END; Z passes the flag straight to the
   * scale provider.
   */
  private static VisibilityAnimatorProvider createAxisProvider(int axis, boolean forward) {
    switch (axis) {
      case AXIS_X:
        return new SlideVisibilityProvider(forward ? Gravity.END : Gravity.START);
      case AXIS_Y:
        return new SlideVisibilityProvider(forward ? Gravity.BOTTOM : Gravity.TOP);
      case AXIS_Z:
        return new ScaleVisibilityProvider(forward);
      default:
        throw new IllegalArgumentException("Invalid axis: " + axis);
    }
  }

  private static VisibilityAnimatorProvider createDefaultProvider() {
    return new DefaultVisibilityProvider();
  }

  @AttrRes
  @Override
  public int getEnterDuration(boolean entering) {
    return DURATION_ATTR;
  }

  @AttrRes
  @Override
  public int getEnterEasing(boolean entering) {
    return EASING_ATTR;
  }

  public int getAxis() {
    return axis;
  }
  public boolean isForward() {
    return forward;
  }
}
