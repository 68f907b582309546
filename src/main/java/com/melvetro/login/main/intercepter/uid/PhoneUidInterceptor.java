/*
 * Exchanges a phone number and verification code for login info from the server. It first checks
 * the auth info and connectivity, then calls ILoginService.phoneLogin on an io thread and handles
 * the reply on the main thread. Code 1 with data proceeds with the server's LoginInfo, and code
 * 1017 with data proceeds with a new LoginInfo holding the uuid and 1017. Any other reply
 * terminates with the server's code and message, and a request error terminates with 4004.
 */
package com.melvetro.login.main.intercepter.uid;

import android.content.Context;

import com.melvetro.login.R;
import com.melvetro.login.main.intercepter.auth.bean.LoginInfo;
import com.melvetro.login.main.intercepter.auth.bean.PhoneAuthInfo;
import com.melvetro.login.net.ILoginService;
import com.melvetro.login.utils.LoginNetUtils;
import com.lanlelin.net.CysResponse;
import com.login.base.intercepter.BaseLoginInterceptor;
import com.login.base.repository.bean.LoginError;

import app.backup.AppContext;
import app.backup.HttpManager;
import app.backup.LogUtils;
import app.backup.NetworkUtils;
import app.backup.ParamValidator;
import app.backup.ResourceUtils;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * ClassName:PhoneUidInterceptor
 * <p>
 * 手机登录拦截器
 *
 */
public class PhoneUidInterceptor extends BaseLoginInterceptor<PhoneAuthInfo> {

    private static final String TAG = "PhoneUidInterceptor";

    public PhoneUidInterceptor(Context context, ProceedListener proceedListener) {
        super(context, proceedListener);
    }

    @Override
    public void intercept(PhoneAuthInfo authInfo) {
        // Fails before any request is made, with code 4004 and the bad input logged.
        if (!ParamValidator.isValid(authInfo)) {
            LogUtils.w(TAG, "authInfo无效：" + authInfo);
            assertTerminate(new LoginError(4004));
            return;
        }

        // Checking connectivity first gives an offline user code 4005 with a readable message,
        // instead of the generic 4004 that onError would produce.
        if (!NetworkUtils.isConnected(AppContext.get())) {
            assertTerminate(new LoginError(4005, ResourceUtils.getString(R.string.login_no_network)));
            return;
        }

        HttpManager.getInstance()
                .create("loginSdk", ILoginService.class)
                .phoneLogin(LoginNetUtils.convertHost(LoginNetUtils.PHONE_LOGIN), authInfo.getPhoneNumber(), authInfo.getVerifyCode())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<CysResponse<LoginInfo>>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        // Requests without limit, so backpressure never holds back the reply.
                        s.request(Long.MAX_VALUE);
                    }

                    @Override
                    public void onNext(CysResponse<LoginInfo> s) {
                        if (null != s && s.code == 1 && s.data != null) {
                            LogUtils.d(TAG, "onNext s:" + s.data.toString());
                            assertProceed(s.data);
                        } else if (s != null && s.data != null && s.code == 1017) {
                            // Only the uuid of the returned data is kept, paired with code 1017,
                            // so later steps can tell this reply from a plain success.
                            assertProceed(new LoginInfo(s.data.getUuid(), s.code));
                        } else if (s != null) {
                            // This branch also catches code 1 with null data. That reply
                            // terminates with code 1 and the server message.
                            assertTerminate(new LoginError(s.code, s.msg));
                        } else {
                            LogUtils.w(TAG, "手机号获取UUID返回结果有问题");
                            assertTerminate(new LoginError(4004));
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        LogUtils.d(TAG, "onError t:" + t.getMessage());
                        // Any request or parse failure maps to 4004; the throwable's message is
                        // only logged.
                        assertTerminate(new LoginError(4004));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
