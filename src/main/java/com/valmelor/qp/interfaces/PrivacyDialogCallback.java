package com.valmelor.qp.interfaces;

import android.view.View;

/**
 * Basic dialog events; clicks pass the view that was pressed.
 */
public interface PrivacyDialogCallback {

    /**
     * 初始化了view，可通过给定的view获取其中状态，以及设置新的状态。
     *
     * @param dialog        弹框view
     * @param dialogContent 弹框内容view
     */
    void onInitView(View dialog, View dialogContent);

    /**
     * 用户点击了同意
     */
    void onAgreeClick(View v);

    /**
     * 用户点击了拒绝
     */
    void onDisagreeClick(View v);
}
