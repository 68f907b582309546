/*
 * Adds privacy policy, user agreement and agreed callbacks to the positive and negative click
 * pair.
 */
package com.drarorix.qpermissionui.callback;

import com.drarorix.qpermissionui.listener.OnConfirmClickListener;

public interface InnerPrivacyCallback extends OnConfirmClickListener {
    void onPrivacyPolicyClick();

    void onUserProtocolClick();

    void onPrivacyAndProtocolAgreed();
}
