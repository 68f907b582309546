package lib.permission.core.window;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * Opens the overlay ("display over other apps") settings of this app.
 */
public class WindowSettings {

    public static void open(Activity activity, int requestCode) {
        if (null == activity || requestCode < 0) {
            return;
        }
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                activity.startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, uri), requestCode);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            activity.startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri), requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
