/*
 * Hosts a runtime permission request in a 1x1 window and reports the outcome to a single callback.
 * start() parks the callback in the static pendingCallback and launches this activity, and
 * onCreate moves it into the instance field and calls attachActivity. When results arrive,
 * finish() posts a PermissionFinisher 500 ms later. Whichever of that task or onDestroy runs first
 * delivers permissions and grantResults and then clears the callback, so it fires once.
 */
package com.valmelor.qp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.valmelor.qp.interfaces.PermissionRequestCallback;

import app.backup.MainHandler;

/**
 * 权限请求Activity
 */
public class PermissionActivity extends Activity {
    /**
     * 当前Activity创建前,待绑定的请求回调
     */
    public static PermissionRequestCallback pendingCallback;
    private PermissionRequestCallback callback;
    private Runnable finishTask;
    private String[] permissions;
    private int[] grantResults;

    /**
     * These static accessors let PermissionFinisher read the stored results and clear the callback
     * on a given instance.
     */
    public static PermissionRequestCallback getCallback(PermissionActivity activity) {
        return activity.callback;
    }

    public static PermissionRequestCallback setCallback(PermissionActivity activity, PermissionRequestCallback callback) {
        activity.callback = callback;
        return callback;
    }

    public static String[] getPermissions(PermissionActivity activity) {
        return activity.permissions;
    }

    public static int[] getGrantResults(PermissionActivity activity) {
        return activity.grantResults;
    }

    /**
     * 启动权限请求Activity,不持有activity请求上下文,如果上层没有持有activity上下文,可以使用当前请求
     *
     * @param context appContext
     */
    public static void start(Context context, PermissionRequestCallback requestCallback) {
        if (context == null || requestCallback == null) {
            return;
        }
        try {
            //销毁挂起的请求,由上一层处理取消请求
            if (pendingCallback != null) {
                pendingCallback.onPermissionResult(null, null);
            }
            pendingCallback = requestCallback;
            Intent intent = new Intent(context, PermissionActivity.class);
            //开启权限请求Activity
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception exception) {
            // If the launch throws, the static slot is cleared and the caller receives the
            // null/null result at once.
            pendingCallback = null;
            requestCallback.onPermissionResult(null, null);
        }
    }

    /**
     * finishActivity
     * 为重复调用finish设置机制,避免重复设置延时
     */
    @Override
    public void finish() {
        // The isFinishing guard keeps repeated finish calls from posting the delayed delivery more
        // than once. The same finishTask instance is reused so that onDestroy removes exactly the
        // task that was posted.
        if (!isFinishing()) {
            super.finish();
            if (finishTask == null) {
                finishTask = new PermissionFinisher(this);
            }
            MainHandler.postDelayed(finishTask, 500L);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned activity result ends this host, whatever the request or result code.
        finish();
    }

    /**
     * 将窗口缩为1x1,仅用于承载权限请求
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.height = 1;
        lp.width = 1;
        window.setAttributes(lp);
        //绑定请求权限回调
        invokeCallback();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //移除延时执行的结果回调
        MainHandler.removeCallbacks(finishTask);
        //回调结果并释放回调
        if (callback != null) {
            callback.onPermissionResult(permissions, grantResults);
            callback = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Consuming the back key stops it from closing the host through the default handling.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are stored before finish so that whichever delivery path runs first reports
        // them. If the activity closes without this call, both arrays stay null.
        this.permissions = permissions;
        this.grantResults = grantResults;
        finish();
    }


    /**
     * 绑定挂起的请求,并在绑定后释放静态引用
     * 如果没有请求,则当前的PermissionActivity无意义,直接finish
     */
    private void invokeCallback() {
        callback = pendingCallback;
        //绑定当前请求,进行权限请求
        if (callback != null) {
            callback.attachActivity(PermissionActivity.this);
        } else {
            //没有绑定请求，直接销毁
            finish();
        }
        pendingCallback = null;
    }
}
