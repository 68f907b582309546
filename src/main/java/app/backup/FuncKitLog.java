/*
 * Debug and error logging behind one static switch that starts off; while it is off, or when
 * called with no arguments, every method returns before building any text. The arguments are
 * joined after a fixed prefix: logDebug("a", "b") writes "message, a, b" under tag funcKit, and
 * the WithTag forms write under "funcKit[tag]".
 */
package app.backup;

import android.util.Log;

public class FuncKitLog {


    /**
     * False by default, so nothing is logged until setEnabled(true) is called; the flag is shared
     * by all callers.
     */
    private static boolean enabled;

    private static final String TAG = "funcKit";

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean enabled) {
        FuncKitLog.enabled = enabled;
    }

    public static void logDebug(String... details) {
        if (!isEnabled()) {
            return;
        }
        if (details == null || details.length <= 0) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        builder.append("message");
        // A null element is appended as the text null rather than throwing.
        for (String detail : details) {
            builder.append(", ").append(detail);
        }
        Log.d(TAG, builder.toString());
    }


    public static void logDebugWithTag(String tag, String... details) {
        if (!isEnabled()) {
            return;
        }
        if (details == null || details.length <= 0) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        builder.append("message");
        for (String detail : details) {
            builder.append(", ").append(detail);
        }
        // The tag is concatenated on each call, so a null tag yields "funcKit[null]".
        Log.d(TAG + "[" + tag + "]", builder.toString());
    }

    public static void logError(String... details) {
        if (!isEnabled()) {
            return;
        }
        if (details == null || details.length <= 0) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        builder.append("message");
        for (String detail : details) {
            builder.append(", ").append(detail);
        }
        Log.e(TAG, builder.toString());
    }

    public static void logErrorWithTag(String tag, String... details) {
        if (!isEnabled()) {
            return;
        }
        if (details == null || details.length <= 0) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        builder.append("message");
        for (String detail : details) {
            builder.append(", ").append(detail);
        }
        Log.e(TAG + "[" + tag + "]", builder.toString());
    }
}
