package app.backup;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

import com.valmelor.qp.interfaces.IPermCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A runtime-permission request made by QuickPermission: PermissionActivity asks the system, and
 * the answer goes to the caller's IPermCallback.
 */
public class PermissionRequest extends qp.permission.PermissionRequest {
    private static final int REQUEST_CODE = 1;
    private final String[] permissions;
    private IPermCallback callback;

    public PermissionRequest(Context context, String... permissions) {
        super(context);
        this.permissions = permissions;
    }

    public void requestPermission(IPermCallback callback) {
        this.callback = callback;
        requestPermission();
    }

    @Override
    public void attachActivity(Activity activity) {
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
    }

    /**
     * A null or empty result (request withdrawn, interrupted, or the activity closed without an
     * answer) counts as all permissions denied.
     */
    @Override
    public void onPermissionResult(String[] resultPermissions, int[] grantResults) {
        List<String> denyList = new ArrayList<>();
        if (resultPermissions == null || grantResults == null || grantResults.length == 0) {
            denyList.addAll(Arrays.asList(permissions));
        } else {
            for (int i = 0; i < resultPermissions.length && i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    denyList.add(resultPermissions[i]);
                }
            }
        }
        if (denyList.isEmpty()) {
            onGranted();
        } else if (callback != null) {
            callback.onPermissionsDenied(Arrays.asList(permissions), denyList);
        }
    }

    @Override
    public void onGranted() {
        if (callback != null) {
            callback.onPermissionsGranted(Arrays.asList(permissions));
        }
    }
}
