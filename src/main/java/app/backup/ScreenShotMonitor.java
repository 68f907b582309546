/*
 * Reports whether screenshot listening could be set up, trying the setup at most once and caching
 * the result.
 */
package app.backup;

import android.content.Context;

import com.melvetro.sec.shot.ScreenShotListenManager;

public class ScreenShotMonitor {
    private static Boolean cachedSupport;

    public static boolean initScreenShotListener(Context context) {
        if (cachedSupport == null) {
            cachedSupport = false;
            // Only Error is caught here. An Exception escapes this call but leaves the cache at
            // false, so later calls return false without trying again.
            try {
                ScreenShotListenManager.init(context);
                cachedSupport = true;
            } catch (Error e) {
                e.printStackTrace();
            }
        }
        return cachedSupport;
    }
}
