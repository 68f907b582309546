/*
 * Receives the outcome of the CloudApi.batchPull check started by CheckInviteRunnable. If inviting
 * is allowed, it sends MainActivity.invitationCode to BeeLoginAssistant.addInvite with an
 * AddInviteCallback; otherwise it ends the login and posts a DisableInviteRunnable.
 */
package com.melvetro.sbookkeeping.helper;

import com.melvetro.login.BeeLoginAssistant;
import com.melvetro.sbookkeeping.BookKeepingApp;
import com.melvetro.sbookkeeping.activity.MainActivity;
import com.melvetro.sbookkeeping.interfaces.IInviteCheckCallback;

import app.backup.ActivityUtils;

public class InviteCheckListener implements IInviteCheckCallback {

    public final CheckInviteRunnable checkRunnable;

    public InviteCheckListener(CheckInviteRunnable checkRunnable) {
        this.checkRunnable = checkRunnable;
    }

    @Override
    public void enableInvite() {
        BeeLoginAssistant.addInvite(
                checkRunnable.userInfo.getUuid(),
                MainActivity.invitationCode,
                new AddInviteCallback(this));
    }

    @Override
    public void disableInvite(String msg) {
        // The flag is reset before the activity check, so the login ends even when the activity is
        // gone and no toast is shown.
        UserHelper.loggingIn = false;
        if (ActivityUtils.isActivityValid(checkRunnable.loginCallback.activity)) {
            BookKeepingApp.mainHandler.post(new DisableInviteRunnable(this , msg));
        }
    }
}
