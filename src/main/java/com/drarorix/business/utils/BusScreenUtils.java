/*
 * Reports the screen width and height in pixels from the default display of the SDK's context. It
 * falls back to the resource display metrics when the display lookup throws or yields zero. Both
 * methods repeat the same steps and differ only in the axis read.
 */
package com.drarorix.business.utils;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

import com.drarorix.business.BusinessSdk;

public class BusScreenUtils {

    /**
     * Display.getSize gives the area available to the app, which can leave out system decorations,
     * so the result may be smaller than the full panel.
     */
    public static int getScreenWidth() {
        int screenWidth = 0;
        try {
            WindowManager windowManager = (WindowManager) BusinessSdk.context.getSystemService(Context.WINDOW_SERVICE);
            if (windowManager != null) {
                Display display = windowManager.getDefaultDisplay();
                if (display != null) {
                    Point size = new Point();
                    display.getSize(size);
                    screenWidth = size.x;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Zero means the window service or display was unavailable or threw. This fallback still
        // needs a non-null SDK context.
        if (screenWidth == 0) {
            screenWidth = BusinessSdk.context.getResources().getDisplayMetrics().widthPixels;
        }
        return screenWidth;
    }

    /**
     * Mirrors getScreenWidth for the vertical axis, including the metrics fallback.
     */
    public static int getScreenHeight() {
        int screenHeight = 0;
        try {
            WindowManager windowManager = (WindowManager) BusinessSdk.context.getSystemService(Context.WINDOW_SERVICE);
            if (windowManager != null) {
                Display display = windowManager.getDefaultDisplay();
                if (display != null) {
                    Point size = new Point();
                    display.getSize(size);
                    screenHeight = size.y;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (screenHeight == 0) {
            screenHeight = BusinessSdk.context.getResources().getDisplayMetrics().heightPixels;
        }
        return screenHeight;
    }
}
