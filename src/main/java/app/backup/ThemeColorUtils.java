/*
 * Resolves colors and color state lists from theme attributes and builds enabled/disabled color
 * lists for views. getThemeColor and getThemeColorStateList share a one-slot attribute array,
 * overwriting it on each call before reading through TypedArrayWrapper and recycling it.
 * getDisabledThemeAlpha builds on both: it prefers a stateful list's disabled color and otherwise
 * fades the plain theme color by the theme's disabledAlpha.
 */
package app.backup;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.appcompat.R;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class ThemeColorUtils {
    private static final String TAG = "ThemeUtils";

    private ThemeColorUtils()
    {
    }

    /**
     * A negated attribute id matches when that state is absent, so this set means "not enabled".
     */
    public static final int[] STATE_NOT_ENABLED = {-android.R.attr.state_enabled};
    public static final int[] STATE_FOCUSED = {android.R.attr.state_focused};
    public static final int[] STATE_ACTIVATED = {android.R.attr.state_activated};
    public static final int[] STATE_PRESSED = {android.R.attr.state_pressed};
    public static final int[] STATE_CHECKED = {android.R.attr.state_checked};
    public static final int[] STATE_SELECTED = {android.R.attr.state_selected};

    public static final int[] STATE_NOT_PRESSED_NOT_FOCUSED = {
            -android.R.attr.state_pressed, -android.R.attr.state_focused,
    };
    /**
     * An empty state set matches every state, which makes it a catch-all when placed last.
     */
    public static final int[] EMPTY_STATE = new int[]{};

    /**
     * Single-slot array reused for each lookup; slot 0 is overwritten with the requested attribute
     * before every obtain.
     */
    private static final int[] TEMP_ATTR_VALUES = new int[1];

    /**
     * Check that {@code themedContext}'s theme has the {@code R.styleable.AppCompatTheme} values
     * and logs an error if not.
     *
     * @param view        View that the context belongs to, used for any logging messages
     * @param themedContext Context whose theme is checked
     */
    public static void checkAppCompatTheme(@NonNull View view, @NonNull Context themedContext) {
        final TypedArray ta = themedContext.obtainStyledAttributes(R.styleable.AppCompatTheme);
        try {
            // Only windowActionBar is checked; a missing value is logged, nothing is thrown.
            if (!ta.hasValue(R.styleable.AppCompatTheme_windowActionBar)) {
                Log.e(TAG, "View " + view.getClass() + " is an AppCompat widget that can only"
                        + " be used with a Theme.AppCompat theme (or descendant).");
            }
        } finally {
            // Recycled in finally so the TypedArray goes back to the pool even if the check
            // throws.
            ta.recycle();
        }
    }

    /**
     * Create a color state list which uses the correct color for enabled/disabled states.
     */
    @NonNull
    public static ColorStateList createColorStateList(int color, int fadedColor) {
        // ColorStateList uses the first state set that matches, so the disabled entry must come
        // before the catch-all empty set.
        final int[][] states = new int[2][];
        final int[] colors = new int[2];

        states[0] = STATE_NOT_ENABLED;
        colors[0] = fadedColor;

        states[1] = EMPTY_STATE;
        colors[1] = color;

        return new ColorStateList(states, colors);
    }

    /**
     * Returns the disabled-state color of the given theme attribute. If the attribute is not a
     * stateful color list, its color is faded by the theme's {@code disabledAlpha}.
     */
    public static int getDisabledThemeAlpha(@NonNull Context context, int sourceColor) {
        // Returns a color, not an alpha value: either the list's disabled color, falling back to
        // its default, or the faded theme color.
        ColorStateList colorStateList = getThemeColorStateList(context, sourceColor);
        if (colorStateList != null && colorStateList.isStateful()) {
            return colorStateList.getColorForState(ThemeColorUtils.STATE_NOT_ENABLED,
                    colorStateList.getDefaultColor());
        } else {
            // Reuses this thread's TypedValue instead of allocating a new one on each call.
            TypedValue tv = getTypedValue();
            context.getTheme().resolveAttribute(android.R.attr.disabledAlpha, tv, true);
            return applyAlphaToThemeColor(context, sourceColor, tv.getFloat());
        }
    }

    public static int getThemeColor(@NonNull Context context, int attr) {
        ThemeColorUtils.TEMP_ATTR_VALUES[0] = attr;
        TypedArrayWrapper a = TypedArrayWrapper.obtain(context, null, ThemeColorUtils.TEMP_ATTR_VALUES);
        try {
            // An attribute that is unset or not a color yields 0, that is fully transparent black.
            return a.getColor(0, 0);
        } finally {
            a.recycle();
        }
    }

    public static int applyAlphaToThemeColor(@NonNull Context context,
                                             int sourceColor, float targetAlpha) {
        int themeColor = getThemeColor(context, sourceColor);
        // The existing alpha is scaled, not replaced: theme alpha 255 with targetAlpha 0.5 gives
        // 127.5, which rounds to 128.
        return ColorUtilsCompat.setAlphaComponent(themeColor, Math.round(Color.alpha(themeColor)
                * targetAlpha));
    }

    @Nullable
    public static ColorStateList getThemeColorStateList(@NonNull Context context, int attr) {
        ThemeColorUtils.TEMP_ATTR_VALUES[0] = attr;
        TypedArrayWrapper a = TypedArrayWrapper.obtain(context, null, ThemeColorUtils.TEMP_ATTR_VALUES);
        try {
            return a.getColorStateList(0);
        } finally {
            a.recycle();
        }
    }

    /**
     * One TypedValue per thread, so calls on different threads never share the scratch object.
     */
    private static final ThreadLocal<TypedValue> TL_TYPED_VALUE = new ThreadLocal<>();

    private static TypedValue getTypedValue() {
        TypedValue typedValue = ThemeColorUtils.TL_TYPED_VALUE.get();
        if (typedValue == null) {
            typedValue = new TypedValue();
            ThemeColorUtils.TL_TYPED_VALUE.set(typedValue);
        }
        return typedValue;
    }
}
