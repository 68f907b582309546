package app.backup;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.melvetro.sbookkeeping.BookKeepingApp;

/**
 * App facts read from the package manager: version and install channel.
 */
public class ClockUtils {

    private static PackageInfo packageInfo() {
        try {
            Context context = BookKeepingApp.appContext;
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static int getVersionCode() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName() {
        PackageInfo info = packageInfo();
        return info == null ? "" : info.versionName;
    }

    /** When the app was first installed (now when unknown); the Mine tab counts record days from it. */
    public static long getStartTime() {
        PackageInfo info = packageInfo();
        return info == null ? System.currentTimeMillis() : info.firstInstallTime;
    }

    /** Version name, version code and channel in one line (shown after taps on the about page's logo). */
    public static String getBuildInfo(Context context) {
        return "V" + getVersionName() + " (" + getVersionCode() + ") " + getChannel(context);
    }

    /** Whether the app with this package name is installed on the device. */
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The channel written in the manifest's UMENG_CHANNEL meta-data, "" when there is none. */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get("UMENG_CHANNEL") != null) {
                return String.valueOf(info.metaData.get("UMENG_CHANNEL"));
            }
        } catch (Exception e) {
        }
        return "";
    }
}
