package com.drarorix.qpermissionui.callback;

/**
 * 检查权限回调接口
 */
public interface IPermissionSingleCheckCallback {

    /**
     * 检查权限后的回调
     *
     * @param permissions      授权的权限
     * @param grantedStatus    权限状态
     * @param alwaysDeniedFlag true表示禁止不再提示
     */
    void onCheckResult(String permissions, int grantedStatus, boolean alwaysDeniedFlag);
}
