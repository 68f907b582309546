package lib.permission.core.util;

import android.content.Context;
import android.util.Log;

public class PermissionLog {

    private static final String TAG = "PermissionLog";

    public static void onWindowShowFailed(Context context) {
        Log.w(TAG, "overlay test window could not be shown");
    }
}
