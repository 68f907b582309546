/*
 * Abstract callback told which permissions were granted, or which were denied.
 */
package com.valmelor.qp.interfaces;

import java.util.List;

/**
 * 权限回调
 */
public abstract class IPermCallback {

    public abstract void onPermissionsGranted(List<String> permissionList);

    public abstract void onPermissionsDenied(List<String> permissionList, List<String> denyList);

}
