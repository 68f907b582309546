/*
 * Holds two guards. One tells whether a context can still host UI work. The other tells whether
 * the user started more than a given number of days ago, counting from a stored server launch time
 * in seconds or, failing that, the app install time in milliseconds.
 */
package com.drarorix.business.utils;

import android.app.Activity;
import android.content.Context;

import com.drarorix.business.helper.BusMMKVHelper;

public class BusCheckUtils {

    public static boolean isActivityAva(Context context) {
        if (context == null) return false;
        // Contexts that are not an Activity, such as the application context, have no finish
        // state, so they count as available.
        if (!(context instanceof Activity)) return true;
        Activity activity = ((Activity) context);
        return !activity.isDestroyed() && !activity.isFinishing();
    }

    /**
     * 判断是否是老用户
     */
    public static boolean isOldUser(int gapDay) {
        long serverTime = BusMMKVHelper.getDefaultMMKV().getLong("server_launch_time", -1);
        // The stored value is in seconds, so it is scaled to milliseconds; the -1 sentinel is left
        // unchanged so that the fallback below still runs.
        if (serverTime != -1) serverTime = serverTime * 1000;
        if (serverTime == -1)
            serverTime = BusPackageUtils.getAppInstallTime();
        if (serverTime == -1)
            return false;

        // Example: gapDay 7 gives 604800000 ms, so a start time eight days back yields true.
        boolean isOldUser = System.currentTimeMillis() - serverTime > gapDay * 24 * 60 * 60 * 1000L;
        BusLogUtils.e("是否老用户->" + isOldUser);
        return isOldUser;
    }
}
