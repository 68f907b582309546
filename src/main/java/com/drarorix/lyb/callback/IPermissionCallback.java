package com.drarorix.lyb.callback;

/**
 * permission 权限 回调
 */
public interface IPermissionCallback {

    /**
     * 用户拒绝了权限，使用反馈功能失败
     */
    void onDied();

    /**
     * 用户开启了权限，可以使用反馈功能
     */
    void onGrant();
}
