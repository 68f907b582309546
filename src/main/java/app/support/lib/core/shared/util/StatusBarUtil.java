package app.support.lib.core.shared.util;

import android.app.Activity;
import android.view.View;

import app.backup.ScreenUtils;

/**
 * The message board pages' status bar: drawn over the page, with the given view moved below it.
 */
public class StatusBarUtil {

    public static void setup(Activity activity) {
        ScreenUtils.setStatusBarMode(activity, false);
    }

    public static void setTransparent(Activity activity) {
        ScreenUtils.setStatusBarMode(activity, false);
    }

    public static void setStatusBarView(Activity activity, View view) {
        if (view != null) {
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + ScreenUtils.getStatusBarHeight(activity),
                    view.getPaddingRight(), view.getPaddingBottom());
        }
    }

    public static void setLightStatusBar(Activity activity, boolean darkText) {
        ScreenUtils.setLightStatusBar(activity, darkText);
    }
}
