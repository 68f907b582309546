/*
 * Base class for permission requests. requestPermission passes the stored context and this object
 * to PermissionActivity.start, and subclasses supply onGranted plus anything else
 * PermissionRequestCallback requires.
 */
package qp.permission;

import android.content.Context;

import com.valmelor.qp.PermissionActivity;
import com.valmelor.qp.interfaces.PermissionRequestCallback;

/**
 * 权限请求回调
 */
public abstract class PermissionRequest implements PermissionRequestCallback {
    public Context context;

    /**
     * 初始化上下文
     */
    public PermissionRequest(Context context) {
        this.context = context;
    }

    /**
     * 发送权限请求
     */
    public void requestPermission(){
        PermissionActivity.start(context, this);
    }

    public abstract void onGranted();
}
