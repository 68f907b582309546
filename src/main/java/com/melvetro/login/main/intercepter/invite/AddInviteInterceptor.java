/*
 * Submits a user's invite code to bind a relationship and continues the login chain with that
 * user's uuid. intercept rejects invalid InviteInfo with 4004 and offline state with 4005. It then
 * sends addInvite with the uuid and invite code, running on IO and reporting on the main thread.
 * On success a new LoginInfo holding just the uuid goes to the next interceptor. A failed reply
 * terminates with the server's code and message; a null reply or stream error terminates with
 * 1003.
 */
package com.melvetro.login.main.intercepter.invite;

import android.content.Context;

import com.melvetro.login.R;
import com.melvetro.login.main.intercepter.auth.bean.LoginInfo;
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
 * Desc：绑定情侣关系
 */
public class AddInviteInterceptor extends BaseLoginInterceptor<InviteInfo> {

    private static final String TAG ="AddInviteInterceptor";
    public AddInviteInterceptor(Context context, ProceedListener listener) {
        super(context, listener);
    }

    @Override
    public void intercept(InviteInfo inviteInfo) {
        // Validation runs before the network check, so invalid input reports 4004 even when
        // offline.
        if (!ParamValidator.isValid(inviteInfo)) {
            LogUtils.w(TAG, "inviteInfo："+inviteInfo);
            assertTerminate(new LoginError(4004));
            return;
        }
        // When offline the step ends with the no-network string, and no request is built.
        if (!NetworkUtils.isConnected(AppContext.get())) {
            assertTerminate(
                    new LoginError(
                            4005,
                            ResourceUtils.getString(R.string.login_no_network)
                    )
            );
            return;
        }
        // Both the uuid and the invite code come from the InviteInfo validated above.
        HttpManager
                .getInstance()
                .createService("loginSdk", ILoginService.class)
                .addInvite(
                        LoginNetUtils.convertHost(LoginNetUtils.ADD_INVITE),
                        inviteInfo.getUuid(),
                        inviteInfo.getInviteCode())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<CysResponse<UserInfo>>() {
                    @Override
                    public void onSubscribe(Subscription subscription) {
                        // Lifts the backpressure limit so the reply is delivered without further
                        // request calls.
                        subscription.request(Long.MAX_VALUE);
                    }

                    @Override
                    public void onNext(CysResponse<UserInfo> response) {
                        // Success needs code 1 and non-null data. The next step receives a
                        // LoginInfo built here, not the UserInfo from the reply, so this
                        // interceptor's output type differs from its InviteInfo input.
                        if (response != null && response.code == 1 && response.data != null) {
                            LogUtils.e(TAG, "onNext s:" + response.data.toString());
                            //若邀请成功
                            LoginInfo loginInfo= new LoginInfo();
                            // Only the uuid is copied; every other LoginInfo field keeps whatever
                            // the no-arg constructor sets.
                            loginInfo.setUuid(inviteInfo.getUuid());
                            assertProceed(loginInfo);
                        } else if (response != null) {
                            //若邀请失败，结束流程
                            assertTerminate(new LoginError(response.code, response.msg));

                        } else {
                            // A null reply has no server code, so the fixed 1003 error is used.
                            LogUtils.e(TAG, "邀请返回值有问题 response == null");
                            assertTerminate(new LoginError(1003, "邀请返回值失败"));
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Stream errors end the step with the same 1003 code and message as a null
                        // reply.
                        LogUtils.e(TAG, "onError t:" + t.getMessage());
                        assertTerminate(new LoginError(1003, "邀请返回值失败"));
                    }

                    // Nothing to do; the outcome was settled in onNext or onError.
                    @Override
                    public void onComplete() {

                    }
                });
    }

}
