package app.backup;

import com.lanlelin.stability.AppStabilityCallback;

/**
 * What the stability guide needs from the app: the callback (image loading, toasts) set at
 * start-up.
 */
public class StabilityEnv {
    public static AppStabilityCallback callback;
    /** The icon lookup, made on first use (AppStabilityFuncHelper.getIconResId). */
    public static IconResolver iconResolver;
    /** Addresses of the web guide pages; none set, the settings screens open instead. */
    public static StabilityConfig.H5PageUrls h5PageUrls;
    /** The app's short name in the web guide addresses. */
    public static String overrideName;
    /** Colour of the widget notice's confirm button. */
    public static int confirmColor = 0xFF2F80ED;

    public static String getAppName() {
        return PackageUtils.getAppLabel(AppContext.get());
    }

    /** The widget notice's "look now": the notification settings, so the widget keeps updating. */
    public static void onNoticeConfirm() {
        NoticeGuide.open();
    }

    public static void setCallback(AppStabilityCallback appStabilityCallback) {
        callback = appStabilityCallback;
    }
}
