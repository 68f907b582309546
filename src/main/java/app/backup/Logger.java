package app.backup;

/**
 * Tagged log lines of the device-id (oaid) and channel code; same output as LogUtils.
 */
public final class Logger {
    private Logger() {
    }

    public static void log(String tag, String msg) {
        LogUtils.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        LogUtils.i(tag, msg);
    }

    public static void error(String tag, String msg) {
        LogUtils.e(tag, msg);
    }
}
