package com.melvetro.login.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * 应用包信息
 */
public class LoginPackageUtils {

    /**
     * 应用首次安装时间（秒），取不到时为"0"
     */
    public static String getAppInstallTime(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return String.valueOf(info.firstInstallTime / 1000);
        } catch (Exception e) {
            return "0";
        }
    }
}
