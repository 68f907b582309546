package app.backup;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Strings, colours, drawables and dp sizes from the application's resources.
 */
public final class ResourceUtils {
    private ResourceUtils() {
    }

    private static Context context() {
        return AppContext.getContext();
    }

    public static String getString(int stringRes) {
        return context().getString(stringRes);
    }

    public static String getString(int stringRes, Object... args) {
        return context().getString(stringRes, args);
    }

    public static String getString(Context context, int stringRes) {
        return context.getString(stringRes);
    }

    public static String getString(Context context, int stringRes, Object... args) {
        return context.getString(stringRes, args);
    }

    public static String string(int stringRes) {
        return getString(stringRes);
    }

    public static String getFormattedString(int stringRes, Object... args) {
        return getString(stringRes, args);
    }

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(context(), colorRes);
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static int color(int colorRes) {
        return getColor(colorRes);
    }

    /** The colour resource as 0xRRGGBB, without alpha. */
    public static int toRgb(int colorRes) {
        return getColor(colorRes) & 0xFFFFFF;
    }

    public static String colorToHex(int color) {
        return String.format("#%06X", color & 0xFFFFFF);
    }

    /**
     * Null for a missing resource; the UI kit passes -1 for "no icon" (CysTitleBar).
     */
    public static Drawable getDrawable(int drawableRes) {
        if (drawableRes == 0 || drawableRes == -1) {
            return null;
        }
        return ContextCompat.getDrawable(context(), drawableRes);
    }

    public static int dp2px(float dp) {
        return DimenUtils.dp2px(dp);
    }

    public static int dpToPx(float dp) {
        return DimenUtils.dp2px(dp);
    }

    public static int dipToPx(float dp) {
        return DimenUtils.dp2px(dp);
    }

    public static int dp(float dp) {
        return DimenUtils.dp2px(dp);
    }
}
