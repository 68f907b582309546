/*
 * Contract that starts a permission flow with execute and stops it with cancel.
 */
package com.drarorix.qpermission.callback;

/**
 * 启动申请权限流程
 */
public interface PermissionExecutor {

    void execute();

    void cancel();
}
