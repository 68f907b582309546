/*
 * Checks and requests access as a notification listener for this app. isEnabled reads the secure
 * setting that lists enabled listeners and looks for a component from this package, logging the
 * outcome through PermissionEvents. requestPermission maps that check to onGranted or onDenied.
 * openSettings opens the system listener settings screen.
 */
package com.drarorix.qpermission.notification;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import lib.permission.core.listener.SpecialPermissionCallback;
import lib.permission.core.request.NotificationListenerRequest;
import lib.permission.core.util.PermissionEvents;

import com.drarorix.qpermission.base.SPermissionHelper;

public class NotificationListenerHelper extends SPermissionHelper<NotificationListenerRequest> {

    public NotificationListenerHelper(Context context) {
        super(context);
    }

    @Override
    public NotificationListenerRequest createRequest(SpecialPermissionCallback requestListener) {
        NotificationListenerRequest request = new NotificationListenerRequest(this);
        request.setCallback(requestListener);
        request.start();
        return request;
    }

    @Override
    public boolean isEnabled() {
        // With no context, or below API 18, the check is skipped and access counts as granted,
        // with no events logged.
        if (null == context || Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) { // jelly_bean api18, 4.3
            return true;
        }
        PermissionEvents.listenerCheckStarted(context);
        String pkgName = context.getPackageName();
        final String flat = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        boolean flag;
        if (!TextUtils.isEmpty(flat)) {
            // The setting holds flattened component names separated by colons. For example,
            // "a.b/.L:c.d/.M" gives two entries, and the app matches if any entry's package equals
            // its own.
            final String[] names = flat.split(":");
            flag = false;
            for (int i = 0; i < names.length; i++) {
                final ComponentName cn = ComponentName.unflattenFromString(names[i]);
                // Entries that do not parse are skipped rather than failing the check.
                if (cn != null) {
                    if (TextUtils.equals(pkgName, cn.getPackageName())) {
                        flag = true;
                        break;
                    }
                }
            }
        } else {
            // An empty or missing setting means no listener is enabled.
            flag = false;
        }
        if (flag) {
            PermissionEvents.listenerEnabled(context);
        } else {
            PermissionEvents.listenerDisabled(context);
        }
        return flag;
    }

    @Override
    public void requestPermission(SpecialPermissionCallback requestListener) {
        if (null == requestListener) {
            return;
        }
        if (isEnabled()) {
            try {
                PermissionEvents.listenerGranted(context);
                requestListener.onGranted();
            } catch (Exception e) {
                // An exception from the event call or from onGranted falls back to onDenied.
                requestListener.onDenied();
            }
        } else {
            PermissionEvents.listenerDenied(context);
            requestListener.onDenied();
        }
    }

    @Override
    public void openSettings(Activity activity, int requestCode) {
        try {
            // A null activity, a negative request code or an API below 18 opens nothing; the catch
            // also ignores a failure to start the screen.
            if (null == activity || requestCode < 0 || Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                return;
            }
            activity.startActivityForResult(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS), requestCode);
        } catch (Exception e) {
        }
    }
}
