package com.drarorix.qpermissionui.callback;

import lib.permission.ui.model.PermissionItem;

public interface IPermissionCallback {
    /**
     * 弹窗申请权限结果回调
     *
     * @param grantedPermissions 已经授权的权限数组
     * @param deniedPermissions  未被授权的权限数组（包括不再询问）
     * @param alwaysDenied       是否是禁止并且不再提醒
     */
    void onRequestPermissionResult(PermissionItem[] grantedPermissions, PermissionItem[] deniedPermissions, boolean alwaysDenied);
}
