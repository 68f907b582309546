/*
 * WeChatLoginCallback runs this on the ThreadPools pool; it calls CloudApi.batchPull for the
 * user's uuid, and the InviteCheckListener it passes keeps this runnable so later steps reach the
 * login callback and user info.
 */
package com.melvetro.sbookkeeping.helper;

import com.login.base.repository.bean.UserInfo;

import app.backup.CloudApi;

public class CheckInviteRunnable implements Runnable {

    public final WeChatLoginCallback loginCallback;
    public final UserInfo userInfo;

    public CheckInviteRunnable(WeChatLoginCallback loginCallback, UserInfo userInfo) {
        this.loginCallback = loginCallback;
        this.userInfo = userInfo;
    }

    @Override
    public void run() {
        CloudApi.Companion.batchPull(
                userInfo.getUuid(), new InviteCheckListener(this));
    }
}
