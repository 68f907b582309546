package com.melvetro.login.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * 登录页的屏幕与边距工具
 */
public class ViewUtils {

    /**
     * 屏幕的dpi，取不到时为0
     */
    public static float getDpi(Context context) {
        if (context == null) {
            return 0;
        }
        return context.getResources().getDisplayMetrics().densityDpi;
    }

    public static void reTopMarginFrameLayout(View view, int top) {
        reMargin(view, top, true);
    }

    public static void reTopMarginLinearLayout(View view, int top) {
        reMargin(view, top, true);
    }

    public static void reBotMarginRelativeLayout(View view, int bottom) {
        reMargin(view, bottom, false);
    }

    private static void reMargin(View view, int margin, boolean top) {
        if (view == null || !(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        if (top) {
            lp.topMargin = margin;
        } else {
            lp.bottomMargin = margin;
        }
        view.setLayoutParams(lp);
    }
}
