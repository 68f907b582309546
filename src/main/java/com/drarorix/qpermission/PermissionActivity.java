package com.drarorix.qpermission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.drarorix.qpermission.callback.RequestListener;

/**
 * Invisible host of one permission request: it hands itself to the request, then passes the
 * permission or settings result back and closes.
 */
public class PermissionActivity extends Activity {
    /**
     * Request waiting for the activity to be created.
     */
    private static RequestListener pendingListener;
    private RequestListener listener;

    public static void start(Context context, RequestListener requestListener) {
        if (context == null || requestListener == null) {
            return;
        }
        pendingListener = requestListener;
        Intent intent = new Intent(context, PermissionActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            pendingListener = null;
            requestListener.dispatchResult(null, null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listener = pendingListener;
        pendingListener = null;
        if (listener == null) {
            finish();
            return;
        }
        listener.requestPermission(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        dispatch(null, null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        dispatch(permissions, grantResults);
    }

    /**
     * Reports the result once and closes the activity.
     */
    private void dispatch(String[] permissions, int[] grantResults) {
        if (listener != null) {
            RequestListener requestListener = listener;
            listener = null;
            requestListener.dispatchResult(permissions, grantResults);
        }
        finish();
    }
}
