/*
 * Answers action bar layout questions for one Context: screen-width buckets, heights, tab
 * embedding and whether an overflow menu is needed. Each method reads resources, configuration,
 * theme or build version at call time, so nothing is cached between calls. Instances come only
 * from create().
 */
package app.backup;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.view.ViewConfiguration;

import androidx.annotation.RestrictTo;
import androidx.appcompat.R;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public class ActionBarConfig {
    private Context context;

    private ActionBarConfig(Context context) {
        this.context = context;
    }

    public static ActionBarConfig create(Context context) {
        return new ActionBarConfig(context);
    }

    /**
     * Compares the app's declared target SDK, not the device's API level.
     */
    public boolean isTargetSdkBelow14() {
        return context.getApplicationInfo().targetSdkVersion < 14;
    }

    /**
     * Integer division rounds down, so a 1081-pixel-wide display gives 540.
     */
    public int getHalfScreenWidth() {
        return context.getResources().getDisplayMetrics().widthPixels / 2;
    }

    /**
     * Maps the current width, height and smallest width in dp to a bucket from 2 to 5. Example:
     * 411 by 731 dp with smallest width 411 fails the 5 and 4 tests and passes the 360 test,
     * giving 3; a width of 540 gives 4.
     */
    public int getScreenSizeBucket() {

        Configuration config = context.getResources().getConfiguration();
        int screenWidthDp = config.screenWidthDp;
        int screenHeightDp = config.screenHeightDp;
        int smallestScreenWidthDp = config.smallestScreenWidthDp;

        if (smallestScreenWidthDp > 600 || screenWidthDp > 600
                || (screenWidthDp > 960 && screenHeightDp > 720)
                || (screenWidthDp > 720 && screenHeightDp > 960)) {
            return 5;
        }

        if (screenWidthDp >= 500
                || (screenWidthDp > 640 && screenHeightDp > 480)
                || (screenWidthDp > 480 && screenHeightDp > 640)) {
            return 4;
        }

        if (screenWidthDp >= 360) {
            return 3;
        }

        return 2;
    }

    public int getStackedTabMaxWidth() {
        return context.getResources().getDimensionPixelSize(R.dimen.abc_action_bar_stacked_tab_max_width);
    }

    public int getActionBarHeight() {
        // Reads the height from the theme's actionBarStyle; getLayoutDimension gives 0 when the
        // style sets none.
        TypedArray a = context.obtainStyledAttributes(null, R.styleable.ActionBar,R.attr.actionBarStyle, 0);
        int height = a.getLayoutDimension(R.styleable.ActionBar_height, 0);
        final Resources r = context.getResources();
        // Without embedded tabs, the height is capped at the stacked maximum dimension.
        if (!isEmbedTabs()) {
            height = Math.min(height, r.getDimensionPixelSize(
                    R.dimen.abc_action_bar_stacked_max_height));
        }
        a.recycle();
        return height;
    }

    public boolean isEmbedTabs() {
        return context.getResources().getBoolean(R.bool.abc_action_bar_embed_tabs);
    }

    public boolean needsOverflowMenu() {
        // From KitKat on, the answer is true whatever keys the device has.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return true;
        } else {
            // Below KitKat, only needed without a hardware menu key.
            return !ViewConfiguration.get(context).hasPermanentMenuKey();
        }
    }
}
