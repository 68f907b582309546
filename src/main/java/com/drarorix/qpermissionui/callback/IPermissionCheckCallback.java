package com.drarorix.qpermissionui.callback;

/**
 * 检查权限回调接口
 */
public interface IPermissionCheckCallback {
    /**
     * 检查权限后的回调
     *
     * @param grantedPermissions 已授权的权限（值为空数组表示未获得授权）
     * @param deniedPermissions  被拒绝的权限（值为空数据表示未被拒绝）
     */
    void onCheckResult(String[] grantedPermissions, String[] deniedPermissions);
}
