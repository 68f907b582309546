/*
 * Resource lookups through the global FunctionKit context. Each returns a fallback instead of
 * throwing: an empty string, color 0 or a null drawable. tintDrawable tints a mutable, wrapped
 * copy of a drawable.
 */
package app.backup;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.evtaza.func.FunctionKit;

public class ColorUtils {

    public static String getFormattedString(int resId, Object... formatArgs) {
        // Only this method checks the context for null; the others rely on their catch blocks,
        // where a null context ends in the fallback.
        if (FunctionKit.getContext() != null) {
            return FunctionKit.getContext().getResources().getString(resId, formatArgs);
        }
        return "";
    }

    /**
     * The fallback 0 is fully transparent in ARGB, so a failed lookup draws nothing instead of
     * crashing.
     */
    public static int getColor(@ColorRes int colorResId) {
        try {
            Resources resources = FunctionKit.getContext().getResources();
            return ResourcesCompat.getColor(resources, colorResId, null);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static Drawable getDrawable(@DrawableRes int resId) {
        try {
            return ContextCompat.getDrawable(FunctionKit.getContext(), resId);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    public static String getString(int resId) {
        try {
            Context context = FunctionKit.getContext();
            return context.getString(resId);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 给指定的 Drawable 的矢量图片设置颜色
     *
     * @param drawable  指定的 Drawable
     * @param colorList {@link ColorStateList}
     * @return 目标 Drawable
     */
    public static Drawable tintDrawable(Drawable drawable, ColorStateList colorList) {
        if (drawable == null) {
            return null;
        }
        // mutate() gives this drawable its own state, so the tint does not spread to other
        // drawables loaded from the same resource; wrap lets DrawableCompat tint on older API
        // levels.
        final Drawable wrappedDrawable = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTintList(wrappedDrawable, colorList);
        return wrappedDrawable;
    }

}
