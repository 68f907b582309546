/*
 * Requests a free VIP grant for a user and continues the login chain on success. intercept first
 * rejects invalid input with 4004 and a missing network connection with 4005 plus the no-network
 * string. It then calls obtainFreeVip with the user's uuid on an IO thread and handles the reply
 * on the main thread. On success a fresh UserInfo carrying only the uuid is passed on. Otherwise
 * the chain terminates with the server's code and message, or with 1003.
 */
package com.melvetro.login.main.intercepter.free;

import android.content.Context;

import com.melvetro.login.R;
import com.melvetro.login.main.intercepter.BaseUserBean;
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

public class FreeVipInterceptor extends BaseLoginInterceptor<BaseUserBean> {
    private static final String TAG = "FreeVipInterceptor";

    public FreeVipInterceptor(Context context, ProceedListener listener) {
        super(context, listener);
    }

    @Override
    public void intercept(BaseUserBean userBean) {
        // Validation comes before the connectivity check, so invalid input reports 4004 even when
        // offline.
        if (!ParamValidator.isValid(userBean)) {
            LogUtils.w(TAG, "inviteInfo：" + userBean);
            assertTerminate(new LoginError(4004));
            return;
        }
        // Offline state ends the step with a readable message, and no request is built.
        if (!NetworkUtils.isConnected(AppContext.get())) {
            assertTerminate(
                new LoginError(
                    4005,
                    ResourceUtils.getString(R.string.login_no_network)
                )
            );
            return;
        }
        // 免费领取vip
        HttpManager
            .getInstance()
            .createService("loginSdk", ILoginService.class)
            .obtainFreeVip(LoginNetUtils.convertHost(LoginNetUtils.VIP_ACTIVE), userBean.getUuid()
            )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(new Subscriber<CysResponse<UserInfo>>() {
                @Override
                public void onSubscribe(Subscription subscription) {
                    // Lifts the backpressure limit so the single reply arrives without further
                    // request calls.
                    subscription.request(Long.MAX_VALUE);
                }

                @Override
                public void onNext(CysResponse<UserInfo> response) {
                    // The server's UserInfo is only logged. The object passed on is a new UserInfo
                    // holding just the request's uuid, so no field from the response reaches the
                    // next interceptor.
                    if (response != null && response.code == 1 && response.data != null) {
                        LogUtils.e(TAG, "onNext s:" + response.data.toString());
                        UserInfo userInfo = new UserInfo();
                        userInfo.setUuid(userBean.getUuid());
                        assertProceed(userInfo);
                    } else if (response != null) {
                        assertTerminate(new LoginError(response.code, response.msg));
                    } else {
                        // A null reply gets the fixed 1003 error, the same one used for stream
                        // errors below.
                        LogUtils.e(TAG, "免费领取vip返回值有问题 response == null");
                        assertTerminate(new LoginError(1003, "免费领取vip返回值失败"));
                    }
                }

                @Override
                public void onError(Throwable t) {
                    // Stream errors reuse the 1003 code and message, so by code alone they look
                    // the same as a null reply.
                    LogUtils.e(TAG, "onError t:" + t.getMessage());
                    assertTerminate(new LoginError(1003, "免费领取vip返回值失败"));
                }

                // No work on completion; onNext or onError has already ended this step.
                @Override
                public void onComplete() {
                }
            });
    }
}
