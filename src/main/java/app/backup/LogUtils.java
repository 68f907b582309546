package app.backup;

import android.util.Log;

/**
 * Log calls of the app and its modules. With two or more arguments the first is the tag and the
 * rest make the message.
 */
public final class LogUtils {
    private static final String TAG = "BookKeeping";

    private LogUtils() {
    }

    public static boolean isDebug() {
        return AppConfig.DEBUG;
    }

    public static boolean isDebugEnabled() {
        return isDebug();
    }

    public static boolean isLoggable() {
        return isDebug();
    }

    public static boolean isLogEnabled() {
        return isDebug();
    }

    private static String tag(Object[] args) {
        return args.length > 1 ? String.valueOf(args[0]) : TAG;
    }

    private static String msg(Object[] args) {
        StringBuilder sb = new StringBuilder();
        for (int i = args.length > 1 ? 1 : 0; i < args.length; i++) {
            if (sb.length() > 0) sb.append(' ');
            sb.append(args[i]);
        }
        return sb.toString();
    }

    public static void d(Object... args) {
        Log.d(tag(args), msg(args));
    }

    public static void debug(Object... args) {
        d(args);
    }

    public static void log(Object... args) {
        d(args);
    }

    public static void i(Object... args) {
        Log.i(tag(args), msg(args));
    }

    public static void info(Object... args) {
        i(args);
    }

    public static void print(Object... args) {
        i(args);
    }

    public static void w(Object... args) {
        Log.w(tag(args), msg(args));
    }

    public static void e(Object... args) {
        Log.e(tag(args), msg(args));
    }

    public static void error(Object... args) {
        e(args);
    }

    public static void printError(Object... args) {
        e(args);
    }
}
