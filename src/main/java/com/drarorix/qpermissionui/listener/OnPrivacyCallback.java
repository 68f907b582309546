/*
 * Callbacks for a privacy prompt: agreed, error, agree and disagree clicks, and opening the policy
 * or the user agreement.
 */
package com.drarorix.qpermissionui.listener;

public interface OnPrivacyCallback {
    /**
     * 隐私协议同意回调
     */
    void onPrivacyAndProtocolAgreed();

    void onError();

    void onAgreeClick();

    void onDisagreeClick();

    void onPrivacyPolicyClick();

    void onUserProtocolClick();
}
