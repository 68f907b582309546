/*
 * Posted to the main handler by AddInviteCallback.onFailed for codes other than 1009; it closes
 * the loading dialog and shows the server's message.
 */
package com.melvetro.sbookkeeping.helper;

import app.backup.ToastUtils;

public class InviteFailedRunnable implements Runnable {

    public final AddInviteCallback addInviteCallback;
    public final String msg;

    public InviteFailedRunnable(AddInviteCallback addInviteCallback, String msg) {
        this.addInviteCallback = addInviteCallback;
        this.msg = msg;
    }

    @Override
    public void run() {
        addInviteCallback.inviteListener.checkRunnable.loginCallback.activity.dismissLoadingDialog();
        ToastUtils.show(msg);
    }
}
