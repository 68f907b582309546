/*
 * Removes an invite binding for a user and continues the login chain on success. After the same
 * invalid-input (4004) and offline (4005) checks, intercept calls cancelInvite with the user's
 * uuid and the loveUuid, on IO with the reply handled on the main thread. A successful reply
 * passes on an empty new UserInfo. A failed reply terminates with the server's code and message,
 * and a null reply or stream error terminates with 1003.
 */
package com.melvetro.login.main.intercepter.invite;

import android.content.Context;

import com.melvetro.login.R;
import com.melvetro.login.main.intercepter.invite.bean.InviteInfo;
import com.melvetro.login.net.ILoginService;
import com.melvetro.login.utils.LoginNetUtils;
import com.lanlelin.net.CysResponse;
import com.login.base.intercepter.BaseLoginInterceptor;
import com.login.base.repository.bean.LoginError;
import com.login.base.repository.bean.UserInfo;

import app.backup.LogUtils;
import app.backup.NetworkUtils;
import app.backup.ResourceUtils;
import app.backup.AppContext;
import app.backup.ParamValidator;
import app.backup.HttpManager;


import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * <p>
 * Desc：解绑邀请
 */
public class CancelInviteInterceptor extends BaseLoginInterceptor<InviteInfo> {

    private static final String TAG ="CancelInviteInterceptor";
    public CancelInviteInterceptor(Context context, ProceedListener listener) {
        super(context, listener);
    }

    @Override
    public void intercept(InviteInfo inviteInfo) {
        // Validation comes first, so invalid input reports 4004 even when offline.
        if (!ParamValidator.isValid(inviteInfo)) {
            LogUtils.w(TAG, "inviteInfo："+inviteInfo);
            assertTerminate(new LoginError(4004));
            return;
        }
        // Offline state ends the step before any request is built.
        if (!NetworkUtils.isConnected(AppContext.get())) {
            assertTerminate(
                    new LoginError(
                            4005,
                            ResourceUtils.getString(R.string.login_no_network)
                    )
            );
            return;
        }
        // Both ids sent to the server are taken from the same InviteInfo.
        HttpManager
                .getInstance()
                .createService("loginSdk", ILoginService.class)
                .cancelInvite(
                        LoginNetUtils.convertHost(LoginNetUtils.CANCEL_INVITE),
                        inviteInfo.getUuid(),
                        inviteInfo.getLoveUuid())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<CysResponse<UserInfo>>() {
                    @Override
                    public void onSubscribe(Subscription subscription) {
                        // Lifts the backpressure limit so the reply arrives without further
                        // request calls.
                        subscription.request(Long.MAX_VALUE);
                    }

                    @Override
                    public void onNext(CysResponse<UserInfo> response) {
                        // Success needs code 1 and non-null data. Nothing from the reply or the
                        // input is carried forward: the next step gets a UserInfo built with its
                        // no-arg constructor.
                        if (response != null && response.code == 1 && response.data != null) {
                            LogUtils.e(TAG, "onNext s:" + response.data.toString());
                            //若解绑成功
                            assertProceed(new UserInfo());
                        } else if (response != null) {
                            // A failed reply hands the server's own code and message to the error.
                            assertTerminate(new LoginError(response.code, response.msg));
                        } else {
                            // With a null reply there is no server code, so 1003 and a fixed
                            // message are used.
                            LogUtils.e(TAG, "解绑邀请返回值有问题 response == null");
                            assertTerminate(new LoginError(1003, "解绑邀请返回值失败"));
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Stream errors also end with 1003, using a fixed message.
                        LogUtils.e(TAG, "onError t:" + t.getMessage());
                        assertTerminate(new LoginError(1003, "邀请返回值失败"));
                    }

                    // No work on completion; onNext or onError has already ended the step.
                    @Override
                    public void onComplete() {

                    }
                });
    }

}
