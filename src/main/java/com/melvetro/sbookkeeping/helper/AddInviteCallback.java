/*
 * Handles the reply to the invite-binding request sent by InviteCheckListener.enableInvite:
 * success or code 1009 resume the login data pull, and any other code ends the login with a toast.
 */
package com.melvetro.sbookkeeping.helper;

import com.melvetro.sbookkeeping.BookKeepingApp;
import com.melvetro.sbookkeeping.activity.MainActivity;
import com.login.base.api.IInviteCallback;
import com.login.base.repository.bean.UserInfo;

import app.backup.ActivityUtils;

public class AddInviteCallback implements IInviteCallback {

    public final InviteCheckListener inviteListener;

    public AddInviteCallback(InviteCheckListener inviteListener) {
        this.inviteListener = inviteListener;
    }

    @Override
    public void onSuccess(UserInfo userInfo) {
        // Clearing the static code makes a later WeChatLoginCallback.onLoginSuccess skip the
        // invite branch.
        MainActivity.invitationCode = "";

        UserHelper.cacheUserInfo(userInfo);
        inviteListener.checkRunnable.loginCallback.pullDataAfterLogin(userInfo);
    }

    @Override
    public void onFailed(int code, String msg) {
        // Code 1009 still continues the login, but with the user info from the original login
        // rather than a fresh one.
        if (code == 1009) {
            MainActivity.invitationCode = "";
            inviteListener.checkRunnable.loginCallback.pullDataAfterLogin(inviteListener.checkRunnable.userInfo);
        } else {
            UserHelper.loggingIn = false;
            if (ActivityUtils.isActivityValid(inviteListener.checkRunnable.loginCallback.activity)) {
                BookKeepingApp.mainHandler.post(new InviteFailedRunnable(this, msg));
            }
        }
    }
}
