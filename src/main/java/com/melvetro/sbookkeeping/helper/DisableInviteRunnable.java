/*
 * Posted to the main handler by InviteCheckListener.disableInvite; it closes the login activity's
 * loading dialog and shows the message the check returned.
 */
package com.melvetro.sbookkeeping.helper;

import app.backup.ToastUtils;

public class DisableInviteRunnable implements Runnable{

    public final InviteCheckListener inviteListener;
    public final String msg;

    public DisableInviteRunnable(InviteCheckListener inviteListener ,String msg) {
        this.inviteListener = inviteListener;
        this.msg = msg;
    }

    @Override
    public void run() {
        inviteListener.checkRunnable.loginCallback.activity.dismissLoadingDialog();
        ToastUtils.show(msg);
    }

}
