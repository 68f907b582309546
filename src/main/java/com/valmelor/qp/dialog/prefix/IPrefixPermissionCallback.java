package com.valmelor.qp.dialog.prefix;

import android.app.Dialog;

/**
 * Events a prefix permission dialog reports to its caller.
 */
public interface IPrefixPermissionCallback {
    /**
     * 取消回调
     */
    void onDismiss();

    /**
     * 负向按钮被点击时回调
     */
    void onNegative();

    /**
     * 正向按钮在被点击时回调
     *
     * @param dialog 当前对话框
     */
    void onPositive(Dialog dialog);
}
