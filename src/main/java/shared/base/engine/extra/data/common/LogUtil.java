package shared.base.engine.extra.data.common;

import app.backup.FuncKitLog;

/**
 * Log entry of the function kit; FunctionKit.init sets the switch from its config.
 */
public class LogUtil {

    public static void setLogEnable(boolean enable) {
        FuncKitLog.setEnabled(enable);
    }

    public static void d(String tag, String message) {
        FuncKitLog.logDebugWithTag(tag, message);
    }

    public static void error(String message) {
        FuncKitLog.logError(message);
    }
}
