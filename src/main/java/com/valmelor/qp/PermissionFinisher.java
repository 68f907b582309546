/*
 * Delayed delivery task: if the activity still holds a callback, it reports the stored results and
 * clears the callback so that onDestroy does not report them a second time.
 */
package com.valmelor.qp;

/**
 * 权限请求关闭后延时回调结果
 */
public class PermissionFinisher implements Runnable {
    public final PermissionActivity activity;

    public PermissionFinisher(PermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (PermissionActivity.getCallback(activity) != null) {
            PermissionActivity.getCallback(activity).onPermissionResult(PermissionActivity.getPermissions(activity), PermissionActivity.getGrantResults(activity));
            PermissionActivity.setCallback(activity, null);
        }
    }
}
