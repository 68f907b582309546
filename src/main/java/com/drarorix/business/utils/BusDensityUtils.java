/*
 * Converts between dp and pixels using the display density of the SDK's context, which must be set
 * before either call.
 */
package com.drarorix.business.utils;

import com.drarorix.business.BusinessSdk;

public class BusDensityUtils {
    public static int dpToPx(float dpValue) {
        float scale = BusinessSdk.context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }
    public static float pxToDp(int pxValue) {
        float scale = BusinessSdk.context.getResources().getDisplayMetrics().density;
        return (pxValue / scale + 0.5f);
    }
}
