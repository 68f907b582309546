package app.backup;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.lanlelin.stability.main.brand.AppStabilityFuncHelper;
import com.melvetro.sbookkeeping.browser.WebViewActivity;
import com.melvetro.sbookkeeping.browser.WebViewFragment;

/**
 * Opens the system (or the phone maker's) settings screens the stability guide points to; where a
 * maker's screen is not there, the app's own settings page opens instead.
 */
public class StabilityActions {

    static void startOrDefault(Intent intent) {
        Context context = AppContext.get();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            openDefault();
        }
    }

    /** The app's settings page. */
    public static void openDefault() {
        Context context = AppContext.get();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void openAutoStart() {
        Intent intent = new Intent();
        if (RomDetector.isXiaomi()) {
            intent.setComponent(new ComponentName("com.miui.securitycenter",
                    "com.miui.permcenter.autostart.AutoStartManagementActivity"));
        } else if (RomDetector.isHuawei()) {
            intent.setComponent(new ComponentName("com.huawei.systemmanager",
                    "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"));
        } else if (RomDetector.isVivo()) {
            intent.setComponent(new ComponentName("com.vivo.permissionmanager",
                    "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"));
        } else {
            openDefault();
            return;
        }
        startOrDefault(intent);
    }

    public static void openBatterySettings() {
        startOrDefault(new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS));
    }

    public static void openPowerSettings() {
        startOrDefault(new Intent(Intent.ACTION_POWER_USAGE_SUMMARY));
    }

    public static void openNotificationSettings() {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, AppContext.get().getPackageName());
        startOrDefault(intent);
    }

    /** Asks to exempt the app from battery optimisation (the system's own dialog). */
    public static void openBackgroundDialog() {
        Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                Uri.parse("package:" + AppContext.get().getPackageName()));
        startOrDefault(intent);
    }

    public static void openBackgroundRun(Context context) {
        openBatterySettings();
    }

    public static void openVivoBackground(Context context) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.iqoo.powersaving",
                "com.iqoo.powersaving.PowerSavingManagerActivity"));
        startOrDefault(intent);
    }

    public static void openMeizuBackground(Context context) {
        Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
        intent.putExtra("packageName", context.getPackageName());
        startOrDefault(intent);
    }

    /** A web guide page, titled. */
    public static void openH5(String templateUrl, String title, String id) {
        BundleBuilder create = BundleBuilder.create().putString("URL", AppStabilityFuncHelper.getGuideUrl(templateUrl)).putString("Title", title);
        WebViewActivity.start(AppContext.get(), WebViewFragment.class, create.getBundle());
    }

    public static void openH5Only(String templateUrl, String id) {
        openH5(templateUrl, "", id);
    }
}
