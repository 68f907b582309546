/*
 * Checks permissions through vendor-specific channels on a few device models, chosen by matching
 * Build.MODEL against hard-coded lowercase substrings. On a vivo ROM with a listed model it calls
 * a vivo permission service by reflection. On a Lenovo ROM with a K50-T5 model it reads a Lenovo
 * content provider. Either path returns one boolean per requested permission and counts empty
 * names as granted, or null when the check fails.
 */
package com.valmelor.qp.checker;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import app.backup.RomUtils;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * 厂商权限检测管理类
 */
public class ManufacturerPermissionChecker {

    /**
     * 针对特定vivo与联想机型的权限检测
     *
     * @return 是否具有权限  如果为空，则判定为其他机型，需要自行调用系统default行为
     */
    public static boolean[] checkPermissions(Context context, String... permissions) {
        String model = Build.MODEL;
        if (TextUtils.isEmpty(model)) {
            return null;
        }
        boolean[] result;
        //检测vivo,这些机型下,权限需要vivo自定义的方式进行检测
        if (RomUtils.isVivo() && isVivoModel(model)) {
            result = checkVivoPermissions(permissions);
        } else if (RomUtils.isLenovo() && isModelK50T5(model)) { // 检测联想特定机型
            result = checkLenovoPermissions(context, permissions);
        } else {
            //其他机型不适用,返回null
            result = null;
        }
        return result;
    }

    /**
     * 检测是否为联想K50-T5机型
     *
     * @param model 机型
     */
    private static boolean isModelK50T5(String model) {
        return !TextUtils.isEmpty(model) && model.toLowerCase().contains("k50-t5");
    }

    /**
     * 依次返回给定权限列表是否具有权限
     *
     * @param permissions 给定权限
     * @return 与给定权限一一对应的检测结果,失败时为null
     */
    private static boolean[] checkVivoPermissions(String... permissions) {
        //vivo 反射
        try {
            // vivo权限检测工具类
            Class<?> vivoClass = Class.forName("com.vivo.services.security.client.VivoPermissionManager");
            // invoke is later called with a null receiver, so checkCallingVivoPermission is used
            // as a static method, and its Boolean result is unboxed for each permission.
            Method checkCallingMethod = vivoClass.getDeclaredMethod("checkCallingVivoPermission", String.class);
            checkCallingMethod.setAccessible(true);
            boolean[] result = new boolean[permissions.length];
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                if (TextUtils.isEmpty(permission)) {
                    result[i] = true;
                    continue;
                }
                result[i] = (boolean) checkCallingMethod.invoke(null, permission);
            }
            return result;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Any failure, including a missing class or method or a null permissions array, discards
        // all results and returns null.
        return null;
    }

    private static boolean isVivoModel(String model) {
        // Matching is by substring, so any model containing one of the four names qualifies.
        return !TextUtils.isEmpty(model) && (model.toLowerCase().contains("xplay5a") || model.toLowerCase().contains("x6s a")
                || model.toLowerCase().contains("y67l") || model.toLowerCase().contains("y66"));
    }

    /**
     * 读取联想授权管理中本应用的权限设置
     * 权限不在授权管理中则视为已授权,permission_status为1表示已授权
     *
     * @param permissions 权限id
     * @return 与给定权限一一对应的检测结果,失败时为null
     */
    private static boolean[] checkLenovoPermissions(Context context, String... permissions) {
        if (context == null || permissions == null) {
            return null;
        }
        ContentResolver contentResolver = context.getContentResolver();
        if (contentResolver == null) {
            return null;
        }

        Map<String, Boolean> permissionContainer = new HashMap<>();
        Cursor cursor = null;
        try {
            Uri uri = Uri.parse("content://com.lenovo.lsf.bwprovider/app_permissions_user_settings");
            //获取联想的自定义的授权管理的所有permission
            try {
                // Selects only the rows whose package column equals this app's package name.
                cursor = contentResolver.query(uri, null, "package=?", new String[]{context.getPackageName()}, null);
            } catch (Exception ex) {
                ex.printStackTrace();
                return null;
            }
            if (cursor == null) {
                return null;
            }
            try {
                // Later rows for the same permission overwrite earlier ones, and any status other
                // than 1 counts as denied.
                if (cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        String permissionId = cursor.getString(cursor.getColumnIndexOrThrow("permission"));
                        int status = cursor.getInt(cursor.getColumnIndexOrThrow("permission_status"));
                        boolean hasPermission = status == 1;
                        permissionContainer.put(permissionId, hasPermission);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                // A missing permission or permission_status column throws from
                // getColumnIndexOrThrow, and the method then returns null.
                return null;
            }
            // Example: rows CAMERA=1 and LOCATION=0 with a request of [CAMERA, LOCATION, SMS] give
            // [true, false, true], because SMS has no row.
            boolean[] result = new boolean[permissions.length];
            for (int i = 0; i < permissions.length; i++) {
                String id = permissions[i];
                if (TextUtils.isEmpty(id)) {
                    result[i] = true;
                    continue;
                }
                //此权限不在系统管理器内,需返回true
                result[i] = !permissionContainer.containsKey(id) || permissionContainer.get(id);
            }
            return result;
        } finally {
            // Runs on each exit after the query, including the early null returns, so an opened
            // cursor is closed on all of them.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }



}
