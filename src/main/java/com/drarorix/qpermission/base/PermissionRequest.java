/*
 * Base for a permission request that is both a RequestListener and a PermissionExecutor. execute
 * passes this object and the stored context to PermissionActivity.start, and cancel goes straight
 * to the subclass's onCancel.
 */
package com.drarorix.qpermission.base;

import android.content.Context;

import com.drarorix.qpermission.PermissionActivity;
import com.drarorix.qpermission.callback.PermissionExecutor;
import com.drarorix.qpermission.callback.RequestListener;

public abstract class PermissionRequest implements RequestListener,
        PermissionExecutor {

    public static final int DEFAULT_REQUEST_CODE = 1;
    public Context context;

    public PermissionRequest(Context context) {
        this.context = context;
    }

    @Override
    public void execute() {
        PermissionActivity.start(this.context, this);
    }

    @Override
    public void cancel() {
        this.onCancel();
    }

    public abstract void onGranted();

    public abstract void onCancel();

}
