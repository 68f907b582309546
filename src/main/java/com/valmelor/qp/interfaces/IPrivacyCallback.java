package com.valmelor.qp.interfaces;

import android.view.View;

/**
 * Events from the privacy and user-agreement dialog, including its failure.
 */
public interface IPrivacyCallback {

    /**
     * 初始化了view，可通过给定的view获取其中状态，以及设置新的状态。
     * @param dialog           弹框view
     * @param dialogContent    弹框内容view
     */
    void onInitView(View dialog, View dialogContent);

    /**
     * 用户点击了同意
     */
    void onAgreeClick();

    /**
     * 用户点击了拒绝
     */
    void onDisagreeClick();

    /**
     * 点击用户协议
     */
    void onUserProtocolClick();

    /**
     * 点击隐私政策
     */
    void onPrivacyPolicyClick();

    /**
     * 同意隐私政策和协议
     */
    void onPrivacyAndProtocolAgreed();

    /**
     * 隐私政策和用户协议弹框出现异常
     */
    void onError();
}
