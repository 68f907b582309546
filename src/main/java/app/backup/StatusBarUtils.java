package app.backup;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

/**
 * Status bar helpers of the kit's pages.
 */
public class StatusBarUtils {

    /**
     * Gives the page's status bar placeholder the height of the status bar.
     */
    public static void adjustStatusBarView(View statusBarView) {
        if (statusBarView == null) {
            return;
        }
        Resources resources = statusBarView.getResources();
        int resId = resources.getIdentifier("status_bar_height", "dimen", "android");
        int height = resId > 0 ? resources.getDimensionPixelSize(resId) : 0;
        ViewGroup.LayoutParams params = statusBarView.getLayoutParams();
        if (params != null) {
            params.height = height;
            statusBarView.setLayoutParams(params);
        }
    }

    /**
     * Dark status bar icons when dark is true, light ones otherwise.
     */
    public static void setStatusDark(Activity activity, boolean dark) {
        if (activity == null) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        int flags = decorView.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }
}
