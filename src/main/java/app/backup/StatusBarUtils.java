package app.backup;

import android.app.Activity;
import android.view.View;

/**
 * Status bar helpers of the kit's pages.
 */
public class StatusBarUtils {

    /**
     * Gives the page's status bar placeholder the height of the status bar.
     */
    public static void adjustStatusBarView(View statusBarView) {
        ScreenUtils.adjustStatusBarView(statusBarView);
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
