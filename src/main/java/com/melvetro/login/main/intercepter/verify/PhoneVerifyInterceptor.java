/*
 * Checks a phone number and verification code with the server and moves the login chain forward on
 * success. After the input and network checks, it sends the number, the code and a fixed 1 to the
 * PHONE_LOGIN endpoint on an IO thread, and it reads the reply on the main thread. A reply with
 * code 1 and non-null data proceeds; the returned LoginInfo is only logged. Other replies
 * terminate with the server's code and message, and null replies or transport errors terminate
 * with 4004.
 */
package com.melvetro.login.main.intercepter.verify;

import android.content.Context;

import com.melvetro.login.R;
import com.melvetro.login.main.intercepter.auth.bean.LoginInfo;
import com.melvetro.login.main.intercepter.auth.bean.PhoneAuthInfo;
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
 * 校验手机号拦截器
 */
public class PhoneVerifyInterceptor extends BaseLoginInterceptor<PhoneAuthInfo> {

    private static final String TAG = "PhoneVerifyInterceptor";

    public PhoneVerifyInterceptor(Context context, ProceedListener listener) {
        super(context, listener);
    }

    @Override
    public void intercept(PhoneAuthInfo authInfo) {
        // Invalid input terminates with 4004 and returns before the network check or any request.
        if (!ParamValidator.isValid(authInfo)) { // 校验
            LogUtils.e("loginSdk", TAG + "authInfo无效：" + authInfo);
            assertTerminate(new LoginError(4004));
            return;
        }

        if (!NetworkUtils.isNetworkAvailable(AppContext.getContext())) {
            assertTerminate(new LoginError(4005, ResourceUtils.getString(R.string.login_no_network)));
            return;
        }

        HttpManager.getInstance()
                .createService("loginSdk", ILoginService.class)
                .verifyPhone(LoginNetUtils.convertHost(LoginNetUtils.PHONE_LOGIN), authInfo.getPhoneNumber(), authInfo.getVerifyCode(), 1)// 环境+url+参数
                .subscribeOn(Schedulers.io()) // 网络请求IO线程
                .observeOn(AndroidSchedulers.mainThread()) // 接收数据在主线程中
                .subscribe(new Subscriber<CysResponse<LoginInfo>>() {
                    @Override
                    public void onError(Throwable t) {
                        LogUtils.e("loginSdk", TAG + "onError t:" + t.getMessage());
                        assertTerminate(new LoginError(4004));
                    }

                    @Override
                    public void onSubscribe(Subscription s) {
                        // Requesting Long.MAX_VALUE lifts the backpressure limit, so the single
                        // reply is delivered without further request calls.
                        s.request(Long.MAX_VALUE);    //初始化请求请求所有事件
                    }

                    @Override
                    public void onNext(CysResponse<LoginInfo> s) {
                        if (s != null && s.code == 1 && s.data != null) {
                            LogUtils.d("loginSdk", TAG + "onNext s:" + s.data.toString());
                            // A new empty UserInfo is passed instead of s.data, so the next step
                            // receives no fields from this reply.
                            assertProceed(new UserInfo()); // 验证成功，进行下一步
                        } else {
                            if (s != null) {
                                LogUtils.e("loginSdk", TAG + "onError t:" + s.msg);
                                // For example, a reply with code 1 but null data ends here and
                                // terminates with code 1.
                                assertTerminate(new LoginError(s.code, s.msg));   // 拦截并提示错误
                            } else {
                                LogUtils.e("loginSdk", TAG + "验证手机号返回结果有问题");
                                assertTerminate(new LoginError(4004));   // 拦截并提示错误
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
