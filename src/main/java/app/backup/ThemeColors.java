package app.backup;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Colours, drawables and strings of the skin in use. A skin's colours are the colour resources
 * named after its style: theme_color{style}, theme_color_alpha10_{style}, theme_color_alpha45_{style}.
 */
public final class ThemeColors {
    private ThemeColors() {
    }

    private static Context context() {
        return AppContext.getContext();
    }

    // ---- by resource id ----

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(context(), colorRes);
    }

    public static int getColorRes(int colorRes) {
        return getColor(colorRes);
    }

    public static String getStringRes(int stringRes) {
        return context().getString(stringRes);
    }

    public static Drawable getDrawableRes(int drawableRes) {
        return ContextCompat.getDrawable(context(), drawableRes);
    }

    // ---- by resource name ----

    public static int getColorResId(String name) {
        return context().getResources().getIdentifier(name, "color", context().getPackageName());
    }

    public static int getColorByName(String name) {
        return getColor(getColorResId(name));
    }

    public static int getColor(String name) {
        return getColorByName(name);
    }

    public static int getColorId(String name) {
        return getColorByName(name);
    }

    public static int b(String name) {
        return getColorByName(name);
    }

    public static int getDrawableId(String name) {
        return context().getResources().getIdentifier(name, "drawable", context().getPackageName());
    }

    public static int getDrawableIdByName(String name) {
        return getDrawableId(name);
    }

    // ---- by skin style ----

    public static int getThemeColor(int style) {
        return getColorByName("theme_color" + style);
    }

    public static int getThemeTextColor(int style) {
        return getThemeColor(style);
    }

    public static int getTextColor(int style) {
        return getThemeColor(style);
    }

    public static int getLineColor(int style) {
        return getThemeColor(style);
    }

    public static int getIconColor(int style) {
        return getThemeColor(style);
    }

    public static int getBackgroundColor(int style) {
        return getThemeColor(style);
    }

    public static int getSelectedTextColor(int style) {
        return getThemeColor(style);
    }

    public static int getSelectedStrokeColor(int style) {
        return getThemeColor(style);
    }

    public static int getSelectedFillColor(int style) {
        return getColorByName("theme_color_alpha10_" + style);
    }

    public static int getThemeFillColor(int style) {
        return getColorByName("theme_color_alpha45_" + style);
    }

    public static ColorStateList getTintList(int style) {
        return ColorStateList.valueOf(getThemeColor(style));
    }

    public static ColorStateList tintList(int style) {
        return getTintList(style);
    }

    public static ColorStateList getThemeTintList(int style) {
        return getTintList(style);
    }

    public static ColorStateList getTabIconColor(int style) {
        return getTintList(style);
    }

    public static ColorStateList getTabBackgroundColor(int style) {
        return getTintList(style);
    }

    public static ColorStateList getProgressTintList(ThemeManager themeManager) {
        return getTintList(ThemeManager.getThemeStyle());
    }
}
