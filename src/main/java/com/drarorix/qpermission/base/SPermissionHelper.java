/*
 * Generic base for helpers of special permissions. It holds the constructor's context, and
 * subclasses decide isEnabled, build a request of type T, report a request through a
 * SpecialPermissionCallback and open a settings screen with a request code.
 */
package com.drarorix.qpermission.base;

import android.app.Activity;
import android.content.Context;

import lib.permission.core.listener.SpecialPermissionCallback;

public abstract class SPermissionHelper<T> {
    public Context context;

    public SPermissionHelper(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return this.context;
    }

    public abstract boolean isEnabled();

    public abstract T createRequest(SpecialPermissionCallback requestListener);

    public abstract void requestPermission(SpecialPermissionCallback requestListener);
    public abstract void openSettings(Activity activity, int requestCode);
}
