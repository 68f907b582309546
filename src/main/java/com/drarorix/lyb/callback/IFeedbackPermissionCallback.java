package com.drarorix.lyb.callback;

import androidx.fragment.app.FragmentActivity;

/**
 * Lets the host app show its own storage-permission dialog before feedback uses storage.
 */
public interface IFeedbackPermissionCallback {

    /**
     * 存储权限的回调
     *
     * @param context Context
     * @param callback 权限结果的回调
     */
    void onStorageDialogShow(FragmentActivity context, IPermissionCallback callback);
}
