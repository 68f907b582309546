/*
 * Adds user agreement and privacy policy link clicks to the privacy dialog callbacks.
 */
package com.valmelor.qp.interfaces;

public interface PrivacyLinkCallback extends PrivacyDialogCallback {

    /**
     * 点击用户协议
     */
    void onUserProtocolClick();

    /**
     * 点击隐私政策
     */
    void onPrivacyPolicyClick();
}
