package app.backup;

import android.content.Context;
import android.content.res.Resources;

/**
 * dp to pixels, and the screen width.
 */
public class DimenUtils2 {

    public static int dp(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int dp2px(float dp) {
        return dp(dp);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
