/*
 * Checks and requests the permission to draw overlay windows. isEnabled needs both the platform
 * check in hasOverlayPermission and a live trial in canShowWindow, which shows and then dismisses
 * a translucent dialog of an overlay window type. Events record the check and its result.
 * requestPermission maps that to onGranted or onDenied, and openSettings hands off to
 * WindowSettings.
 */
package com.drarorix.qpermission.window;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;
import android.view.WindowManager;

import java.lang.reflect.Method;

import lib.permission.core.listener.SpecialPermissionCallback;
import lib.permission.core.util.PermissionEvents;
import lib.permission.core.util.PermissionLog;
import lib.permission.core.window.WindowRequest;
import lib.permission.core.window.WindowSettings;

import com.drarorix.qpermission.base.SPermissionHelper;

public class WindowHelper extends SPermissionHelper<WindowRequest> {

    public WindowHelper(Context context) {
        super(context);
    }

    @Override
    public WindowRequest createRequest(SpecialPermissionCallback requestListener) {
        WindowRequest request = new WindowRequest(this);
        request.setCallback(requestListener);
        request.start();
        return request;
    }

    @Override
    public boolean isEnabled() {
        PermissionEvents.windowCheckStarted(context);
        // The && skips the trial dialog when the platform check already says no.
        boolean result = hasOverlayPermission(context) && canShowWindow(context);
        if (result) {
            PermissionEvents.windowEnabled(context);
        } else {
            PermissionEvents.windowDisabled(context);
        }
        return result;
    }

    @Override
    public void requestPermission(SpecialPermissionCallback requestListener) {
        if (null == requestListener) {
            return;
        }
        if (isEnabled()) {
            try {
                PermissionEvents.windowGranted(context);
                requestListener.onGranted();
            } catch (Exception e) {
                // An exception from the event call or from onGranted falls back to onDenied.
                requestListener.onDenied();
            }
        } else {
            PermissionEvents.windowDenied(context);
            requestListener.onDenied();
        }
    }

    @Override
    public void openSettings(Activity activity, int requestCode) {
        WindowSettings.open(activity, requestCode);
    }

    /***
     * 检测是否有悬浮窗显示权限
     */
    @SuppressLint("NewApi")
    private boolean hasOverlayPermission(final Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From M the platform query answers directly.
            return Settings.canDrawOverlays(context);
        }
        // Below API 18 there is no check, and the permission counts as granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return true;
        }
        try {
            final AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            // From 18 through 22, checkOpNoThrow is reached by reflection and asked about the op
            // in OP_SYSTEM_ALERT_WINDOW for the calling uid and this package; only MODE_ALLOWED
            // counts as granted.
            final Method appOpsCheckOpNoThrow = (Method) AppOpsManager.class.getDeclaredMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
            final int OP_SYSTEM_ALERT_WINDOW = 24;
            return (int) appOpsCheckOpNoThrow.invoke(appOpsManager, OP_SYSTEM_ALERT_WINDOW, Binder.getCallingUid(), context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
        } catch (final Exception e) {
            e.printStackTrace();
            // If the reflection or the call fails, this check reports granted and leaves the
            // decision to canShowWindow.
            return true;
        }
    }

    /***
     * 模拟显示一个窗口，从而来判断悬浮窗权限是否开启
     */
    private boolean canShowWindow(final Context context) {
        if (null == context) {
            return false;
        }
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        // From O the trial uses TYPE_APPLICATION_OVERLAY; earlier releases use TYPE_SYSTEM_ALERT.
        int windowType = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        dialog.getWindow().setType(windowType);
        try {
            // If the system refuses the window, show throws, and the failure is logged and
            // reported as false.
            dialog.show();
        } catch (Exception e) {
            PermissionLog.onWindowShowFailed(context);
            return false;
        } finally {
            // The finally block dismisses the dialog whether or not show succeeded, so a
            // successful trial does not stay on screen.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        // Reaching this line means the overlay window could be shown.
        return true;
    }

}
