/*
 * Drives a WeChat login once the login page returns a user: it caches the profile, then either
 * runs the invite-binding chain or goes straight to pullDataAfterLogin. The chain
 * (CheckInviteRunnable, InviteCheckListener, AddInviteCallback) runs when
 * MainActivity.invitationCode holds a code other than the user's own. pullDataAfterLogin pulls all
 * cloud data and, on completion, calls UserHelper.completeLogin. UserHelper.loggingIn is set
 * before the invite check and cleared on failure paths. UI work is posted only while
 * ActivityUtils.isActivityValid accepts the activity.
 */
package com.melvetro.sbookkeeping.helper;

import android.app.Activity;
import android.text.TextUtils;

import com.melvetro.sbookkeeping.BookKeepingApp;
import com.melvetro.sbookkeeping.activity.MainActivity;
import com.melvetro.sbookkeeping.base.BaseActivity;
import com.melvetro.sbookkeeping.interfaces.BatchPullCallback;
import com.login.base.api.ILoginPageCallback;
import com.login.base.repository.LoginType;
import com.login.base.repository.bean.UserInfo;

import app.backup.ActivityUtils;
import app.backup.CloudApi;
import app.backup.ThreadPools;
import app.backup.ToastUtils;

public class WeChatLoginCallback implements ILoginPageCallback {

    public final UserHelper.ILoginCallback callback;
    public final BaseActivity activity;
    public final boolean showSucToast;

    public WeChatLoginCallback(UserHelper.ILoginCallback callback, BaseActivity activity, boolean showSucToast) {
        this.callback = callback;
        this.activity = activity;
        this.showSucToast = showSucToast;
    }

    @Override
    public void onLoginSuccess(LoginType type, UserInfo userInfo) {
        // A null user counts as a failed login: the callback hears loginFail and a failure toast
        // is shown.
        if (userInfo == null) {
            if (callback != null) callback.loginFail();
            if (ActivityUtils.isActivityValid(activity)) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.dismissLoadingDialog();
                        ToastUtils.show("登录失败");
                    }
                });
            }
            return;
        }

        // Account binding and profile are cached before the invite check, so they stay stored even
        // if binding later fails.
        UserHelper.cacheAccountBinding(userInfo);

        UserHelper.loggingIn = true;
        UserHelper.cacheUserInfo(userInfo);
        // Binding starts only for a non-empty code that differs from the user's own invite code; a
        // stored code equal to userInfo.getInviteCode() goes straight to pullDataAfterLogin.
        if (!TextUtils.isEmpty(MainActivity.invitationCode)
                && !MainActivity.invitationCode.equals(userInfo.getInviteCode())) {
            if (UserHelper.isBindLimitReached()) {
                UserHelper.loggingIn = false;
                if (ActivityUtils.isActivityValid(activity)) {
                    BookKeepingApp.mainHandler.post(() -> {
                        activity.dismissLoadingDialog();
                        ToastUtils.show("无法绑定，请在留言板联系客服");
                    });
                }
                return;
            }
            if (ActivityUtils.isActivityValid(activity)) {
                BookKeepingApp.mainHandler.post(() -> activity.showLoadingDialog("绑定中..."));
            }
            // The batch pull and invite request run off the calling thread; the loading dialog
            // stays until a later runnable or pullDataAfterLogin dismisses it.
            ThreadPools.getInstance().execute(new CheckInviteRunnable(this, userInfo));
        } else {
            pullDataAfterLogin(userInfo);
        }
    }

    /**
     * Called here and from AddInviteCallback after the invite step; each BatchPullCallback method
     * posts its UI work to mainHandler.
     */
    final void pullDataAfterLogin(UserInfo userInfo) {
        CloudApi.Companion.pullAllData(userInfo.getUuid(), new BatchPullCallback() {
            @Override
            public void onStart() {
                if (ActivityUtils.isActivityValid(activity)) {
                    BookKeepingApp.mainHandler.post(() -> activity.showLoadingDialog("同步数据中..."));
                }
            }

            @Override
            public void onError() {
                UserHelper.loggingIn = false;
                if (ActivityUtils.isActivityValid(activity)) {
                    BookKeepingApp.mainHandler.post(() -> {
                        activity.dismissLoadingDialog();
                        ToastUtils.show("登录失败");
                    });
                }
            }

            @Override
            public void onComplete() {
                // completeLogin marks the user logged in, posts LoginSucEvent, refreshes VIP state
                // and notifies the caller's callback before the dialog is closed.
                UserHelper.completeLogin(userInfo, callback);
                if (ActivityUtils.isActivityValid(activity)) {
                    BookKeepingApp.mainHandler.post(() -> {
                        activity.dismissLoadingDialog();
                        if (showSucToast) {
                            ToastUtils.show("登录成功");
                        }
                    });
                }
            }

            @Override
            public void unableLogin() {
                UserHelper.loggingIn = false;
                if (ActivityUtils.isActivityValid(activity)) {
                    BookKeepingApp.mainHandler.post(() -> {
                        activity.dismissLoadingDialog();
                        ToastUtils.show("无法登录此账号，请在留言板联系客服");
                    });
                }

            }
        });
    }

    @Override
    public void onClosePage(Activity activity) {

    }
}
