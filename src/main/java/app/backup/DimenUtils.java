package app.backup;

import android.content.Context;
import android.content.res.Resources;

/**
 * dp to pixel conversions with the system display metrics.
 */
public final class DimenUtils {
    private DimenUtils() {
    }

    public static float dp2pxFloat(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static int dp2px(float dp) {
        return (int) (dp2pxFloat(dp) + 0.5f);
    }

    public static int dpToPx(float dp) {
        return dp2px(dp);
    }

    public static int dpToPxInt(float dp) {
        return dp2px(dp);
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static float dpToPxF(float dp) {
        return dp2pxFloat(dp);
    }
}
