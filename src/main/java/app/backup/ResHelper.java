package app.backup;

import android.graphics.drawable.GradientDrawable;

/**
 * Resource lookups and plain shape drawables for the speech panel.
 */
public class ResHelper {

    public static String getString(int stringRes) {
        return ResourceUtils.getString(stringRes);
    }

    public static int getColor(int colorRes) {
        return ResourceUtils.getColor(colorRes);
    }

    /**
     * radii are the eight corner radii in px, as GradientDrawable.setCornerRadii takes them.
     */
    public static GradientDrawable createRoundDrawable(float[] radii, int colorRes) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadii(radii);
        drawable.setColor(getColor(colorRes));
        return drawable;
    }

    /**
     * A gradient over the given color resources, with every corner rounded by radiusDp; shape is a
     * GradientDrawable shape (0 = RECTANGLE).
     */
    public static GradientDrawable createGradientDrawable(float radiusDp, int[] colorResIds, int shape, GradientDrawable.Orientation orientation) {
        int[] colors = new int[colorResIds == null ? 0 : colorResIds.length];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = getColor(colorResIds[i]);
        }
        GradientDrawable drawable = new GradientDrawable(orientation, colors);
        drawable.setShape(shape);
        drawable.setCornerRadius(ResourceUtils.dp2px(radiusDp));
        return drawable;
    }

    /**
     * "#RRGGBB" of a color int; the alpha is left out.
     */
    public static String toColorString(int color) {
        return String.format("#%06X", color & 0xFFFFFF);
    }
}
