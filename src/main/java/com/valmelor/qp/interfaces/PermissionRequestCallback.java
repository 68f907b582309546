/*
 * Receives permission results as index-matched arrays and is given an Activity to attach.
 */
package com.valmelor.qp.interfaces;

import android.app.Activity;

public interface PermissionRequestCallback {

    /**
     * 权限返回结果
     */
    void onPermissionResult(String[] permissions, int[] grantResults);

    void attachActivity(Activity activity);
}
