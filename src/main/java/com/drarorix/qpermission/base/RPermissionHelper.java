/*
 * Generic base for helpers of runtime permissions. It keeps the context given at construction and
 * leaves the rest to subclasses: building a request of type T, checking the permission, handling
 * grant results and opening settings, each reporting through a RuntimePermissionListener.
 */
package com.drarorix.qpermission.base;

import android.app.Activity;
import android.content.Context;

import lib.permission.core.listener.RuntimePermissionListener;

public abstract class RPermissionHelper<T> {
    public Context context;

    public RPermissionHelper(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return this.context;
    }

    public abstract T createRequest(RuntimePermissionListener requestListener);

    public abstract void handleResult(int[] grantResults, RuntimePermissionListener requestListener);

    public abstract void openSettings(Activity activity, int requestCode);

    public abstract void checkPermission(RuntimePermissionListener requestListener);
}
