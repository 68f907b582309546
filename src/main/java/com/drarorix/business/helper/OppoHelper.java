/*
 * Returns true on API level 29 or higher whatever the permission state. Below that, it returns
 * true only when READ_PHONE_STATE has been granted to the SDK context.
 */
package com.drarorix.business.helper;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.drarorix.business.BusinessSdk;

public class OppoHelper {
    public static boolean hasNecessaryPMSGranted() {
        return Build.VERSION.SDK_INT >= 29 || (ContextCompat.checkSelfPermission(BusinessSdk.context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED);
    }
}
