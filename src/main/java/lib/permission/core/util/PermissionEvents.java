package lib.permission.core.util;

import android.content.Context;
import android.util.Log;

/**
 * Steps of the special-permission checks and requests, written to the log.
 */
public class PermissionEvents {

    private static final String TAG = "PermissionEvents";

    private static void log(String event) {
        Log.d(TAG, event);
    }

    public static void notificationCheckStarted(Context context) {
        log("notification_check");
    }

    public static void notificationEnabled(Context context) {
        log("notification_enabled");
    }

    public static void notificationDisabled(Context context) {
        log("notification_disabled");
    }

    public static void notificationGranted(Context context) {
        log("notification_granted");
    }

    public static void notificationDenied(Context context) {
        log("notification_denied");
    }

    public static void listenerCheckStarted(Context context) {
        log("listener_check");
    }

    public static void listenerEnabled(Context context) {
        log("listener_enabled");
    }

    public static void listenerDisabled(Context context) {
        log("listener_disabled");
    }

    public static void listenerGranted(Context context) {
        log("listener_granted");
    }

    public static void listenerDenied(Context context) {
        log("listener_denied");
    }

    public static void windowCheckStarted(Context context) {
        log("window_check");
    }

    public static void windowEnabled(Context context) {
        log("window_enabled");
    }

    public static void windowDisabled(Context context) {
        log("window_disabled");
    }

    public static void windowGranted(Context context) {
        log("window_granted");
    }

    public static void windowDenied(Context context) {
        log("window_denied");
    }
}
