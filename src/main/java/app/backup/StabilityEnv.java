package app.backup;

import com.lanlelin.stability.AppStabilityCallback;

/**
 * What the stability guide needs from the app: the callback (image loading, toasts) set at
 * start-up.
 */
public class StabilityEnv {
    public static AppStabilityCallback callback;

    public static void setCallback(AppStabilityCallback appStabilityCallback) {
        callback = appStabilityCallback;
    }
}
