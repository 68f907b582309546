package lib.permission.core.request;

import android.app.Activity;

import com.drarorix.qpermission.base.PermissionRequest;
import com.drarorix.qpermission.base.SPermissionHelper;

import lib.permission.core.listener.SpecialPermissionCallback;

/**
 * Opens the settings page of a special permission from PermissionActivity and, when the user comes
 * back, reports the helper's current state to the callback.
 */
public class SpecialPermissionRequest extends PermissionRequest {
    private final SPermissionHelper<?> helper;
    private SpecialPermissionCallback callback;

    public SpecialPermissionRequest(SPermissionHelper<?> helper) {
        super(helper.getContext());
        this.helper = helper;
    }

    public void setCallback(SpecialPermissionCallback callback) {
        this.callback = callback;
    }

    public void start() {
        execute();
    }

    @Override
    public void requestPermission(Activity activity) {
        helper.openSettings(activity, DEFAULT_REQUEST_CODE);
    }

    @Override
    public void dispatchResult(String[] permissions, int[] grantResults) {
        helper.requestPermission(callback);
    }

    @Override
    public void onGranted() {
        if (callback != null) {
            callback.onGranted();
        }
    }

    @Override
    public void onCancel() {
        if (callback != null) {
            callback.onDenied();
        }
    }
}
