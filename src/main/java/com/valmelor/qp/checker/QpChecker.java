/*
 * Decides whether the app holds every permission in a list, stopping at the first one that fails.
 * Each name must first pass Context.checkPermission. On Android 6.0 and later its app op must also
 * be in MODE_ALLOWED, and on older systems six specific permissions are checked again through
 * AppOpsUtils by op name.
 */
package com.valmelor.qp.checker;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import com.valmelor.qp.DangerPermission;

import lib.permission.core.util.AppOpsUtils;
import app.backup.RomUtils;

/**
 * 判断是否具有权限
 *
 */
public class QpChecker {

    /**
     * 检测是否具有全部给定权限
     *
     * @param context      上下文,如果为null,则返回false
     * @param permissionId 权限ID
     * @return 是否具有权限
     */
    public static boolean check(Context context, String... permissionId) {
        if (context == null || permissionId == null) {
            return false;
        }
        // Example: check(ctx, CAMERA, "") returns false at the empty second name even when CAMERA
        // is granted, while check(ctx) with no names returns true.
        for (String permission : permissionId) {
            if (TextUtils.isEmpty(permission)) {
                return false;
            }
            // Uses this process's own pid and uid, so the result reflects the app's own grant.
            int result = context.checkPermission(permission, Process.myPid(), Process.myUid());
            if (result == PackageManager.PERMISSION_DENIED) {
                return false;
            }
            // Assigned only on the pre-6.0 branch; the newer branch returns or continues directly.
            boolean granted;
            //系统大于等于6.0的情况,使用AppOpsManager检测权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //满足设备条件时,位置权限只要已授予即视为具有权限
                if (RomUtils.skipLocationOpCheck() && DangerPermission.isLocationPermission(permission)) {
                    continue;
                }
                String op = AppOpsManager.permissionToOp(permission);
                // A permission with no associated app op is decided by the checkPermission result
                // alone.
                if (TextUtils.isEmpty(op)) {
                    continue;
                }
                AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                String pkgName = context.getPackageName();
                // Falls back to the first package that shares this uid. When none is found the
                // whole check fails, and when PackageManager is null, pkgName stays null.
                if (pkgName == null) {
                    PackageManager tmpPm = context.getPackageManager();
                    if (tmpPm != null) {
                        String[] packageNames = tmpPm.getPackagesForUid(Process.myUid());
                        if (packageNames == null || packageNames.length <= 0) {
                            return false;
                        }
                        pkgName = packageNames[0];
                    }
                }
                // Defaults to allowed, so a missing AppOpsManager does not fail the check.
                int state = AppOpsManager.MODE_ALLOWED;
                if (manager != null) {
                    state = manager.checkOpNoThrow(op, Process.myUid(), pkgName);
                }
                // Any mode other than MODE_ALLOWED, such as ignored or errored, counts as not
                // granted.
                if (state != AppOpsManager.MODE_ALLOWED) {
                    return false;
                }
            } else {
                //6.0以下系统
                String type;
                switch (permission) {
                    case Manifest.permission.READ_PHONE_STATE:
                        type = "OP_READ_PHONE_STATE";
                        granted = AppOpsUtils.checkOp(context, type);
                        break;
                    case Manifest.permission.CAMERA:
                        type = "OP_CAMERA";
                        granted = AppOpsUtils.checkOp(context, type);
                        break;
                    case Manifest.permission.ACCESS_FINE_LOCATION:
                        type = "OP_FINE_LOCATION";
                        granted = AppOpsUtils.checkOp(context, type);
                        break;
                    case Manifest.permission.ACCESS_COARSE_LOCATION:
                        type = "OP_COARSE_LOCATION";
                        granted = AppOpsUtils.checkOp(context, type);
                        break;
                    case Manifest.permission.READ_EXTERNAL_STORAGE:
                        type = "OP_READ_EXTERNAL_STORAGE";
                        granted = AppOpsUtils.checkOp(context, type);
                        break;
                    case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                        type = "OP_WRITE_EXTERNAL_STORAGE";
                        granted = AppOpsUtils.checkOp(context, type);
                        break;
                    default:
                        //其他权限不做额外检测,视为已授权
                        granted = true;
                        break;
                }
                if (!granted) {
                    return false;
                }
            }
        }
        //如果以上情况跟踪下来,运行在并未出现return false事件的,这判定为具有权限
        return true;
    }

}
