package app.backup;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.melvetro.sbookkeeping.BookKeepingApp;

/**
 * Screen sizes and the status bar. Pages draw under a transparent status bar; a view with id
 * status_bar at the top of a layout is sized to the status bar's height.
 */
public final class ScreenUtils {
    private ScreenUtils() {
    }

    /** Transparent status bar over the page, with dark (true) or light icons. */
    public static void setStatusBarMode(Activity activity, boolean darkText) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        window.setStatusBarColor(Color.TRANSPARENT);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (darkText) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }

    public static void setStatusBarTextDark(Activity activity, boolean darkText) {
        setStatusBarMode(activity, darkText);
    }

    public static void setStatusBarStyle(Activity activity, boolean darkText) {
        setStatusBarMode(activity, darkText);
    }

    public static void setLightStatusBar(Activity activity, boolean darkText) {
        setStatusBarMode(activity, darkText);
    }

    private static int systemDimen(Context context, String name) {
        Resources res = context.getResources();
        int id = res.getIdentifier(name, "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static int getStatusBarHeight(Context context) {
        return systemDimen(context, "status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        return systemDimen(context, "navigation_bar_height");
    }

    /** Gives the status_bar placeholder view the status bar's height; no view, nothing to do. */
    public static void adjustStatusBarView(View statusBar) {
        if (statusBar == null) {
            return;
        }
        ViewGroup.LayoutParams params = statusBar.getLayoutParams();
        if (params != null) {
            params.height = getStatusBarHeight(statusBar.getContext());
            statusBar.setLayoutParams(params);
        }
    }

    public static void adjustStatusBar(View statusBar) {
        adjustStatusBarView(statusBar);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int screenWidth(Context context) {
        return getScreenWidth(context);
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth() {
		int width = 0;
		try {
			WindowManager wm = (WindowManager)
					BookKeepingApp.appContext.getSystemService(Context.WINDOW_SERVICE);
			if(null != wm){
				Display display = wm.getDefaultDisplay();
				if(null != display){
					Point size = new Point();
					display.getSize(size);
					width = size.x;
				}
			}
		}catch (Exception e){
			e.printStackTrace();
		}
		if (width == 0){//兼容部分返回为0 情况
			DisplayMetrics displayMetrics = BookKeepingApp.appContext.getResources().getDisplayMetrics() ;
			width = displayMetrics.widthPixels;
		}

        return width;
    }


    public static int getScreenHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) BookKeepingApp.appContext.getSystemService(Context.WINDOW_SERVICE)).
          getDefaultDisplay().getRealMetrics(metrics);
        return metrics.heightPixels;
    }
}
