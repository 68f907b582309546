/*
 * Checks and requests the app's notification permission. isEnabled picks a check by SDK level and
 * logs the start and outcome through PermissionEvents. requestPermission calls isEnabled and turns
 * its answer into onGranted or onDenied on the callback. openSettings sends the user to the app's
 * notification screen, or before O to its details screen. createRequest wires a
 * NotificationRequest to this helper and a callback, then starts it.
 */
package com.drarorix.qpermission.notification;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import lib.permission.core.listener.SpecialPermissionCallback;
import lib.permission.core.request.NotificationRequest;
import lib.permission.core.util.AppOpsUtils;
import lib.permission.core.util.PermissionEvents;

import com.drarorix.qpermission.base.SPermissionHelper;

/**
 * 通知权限帮助类
 */
public class NotificationHelper extends SPermissionHelper<NotificationRequest> {

    public NotificationHelper(Context context) {
        super(context);
    }

    @Override
    public NotificationRequest createRequest(SpecialPermissionCallback requestListener) {
        NotificationRequest notificationRequest = new NotificationRequest(this);
        // The callback is set before start, so the request already has it when it begins.
        notificationRequest.setCallback(requestListener);
        notificationRequest.start();
        return notificationRequest;
    }

    @Override
    public boolean isEnabled() {
        int SDK_INT = Build.VERSION.SDK_INT;
        PermissionEvents.notificationCheckStarted(this.context);
        boolean result = false;
        // From N the NotificationManager answers directly; a null context or manager leaves the
        // result false.
        if (SDK_INT >= Build.VERSION_CODES.N) {
            NotificationManager notificationManager = null;
            if (null != context) {
                notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            }
            if (null != notificationManager) {
                result = notificationManager.areNotificationsEnabled();
            }
        } else if (SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // From KITKAT up to N the answer comes from an app-ops check for posting
            // notifications.
            result = AppOpsUtils.checkOp(this.context, "OP_POST_NOTIFICATION");
        } else {
            // Below KITKAT there is no check, so notifications count as enabled.
            result = true;
        }
        if (result) {
            PermissionEvents.notificationEnabled(this.context);
        } else {
            PermissionEvents.notificationDisabled(this.context);
        }
        return result;
    }

    @Override
    public void requestPermission(SpecialPermissionCallback requestListener) {
        if (null == requestListener) {
            return;
        }
        // isEnabled logs its own check events before the granted or denied event logged here.
        if (isEnabled()) {
            try {
                PermissionEvents.notificationGranted(context);
                requestListener.onGranted();
            } catch (Exception e) {
                // An exception from the event call or from onGranted falls back to onDenied, so
                // the listener still gets a result.
                requestListener.onDenied();
            }
        } else {
            PermissionEvents.notificationDenied(context);
            requestListener.onDenied();
        }
    }

    @Override
    public void openSettings(Activity activity, int requestCode) {
        // A null activity or a negative request code opens nothing.
        if (null == activity || requestCode < 0) {
            return;
        }
        try {
            // From O this opens the notification settings screen via its action and package extra,
            // taking the package from the helper's context. The older branch takes it from the
            // activity instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Intent intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
                activity.startActivityForResult(intent, requestCode);
            } else {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                activity.startActivityForResult(intent, requestCode);
            }
        } catch (Exception e) {
        }
    }
}
