/*
 * Validates a LoginInfo, checks connectivity, then fetches the user's profile by uuid through the
 * login service on an IO thread and handles the reply on the main thread. On success it sets the
 * login type name, passes the profile to the next step through assertProceed, and then saves it in
 * UserAccountModel when isCacheUserInfo returns true. Each failure ends in assertTerminate with a
 * LoginError. Invalid input, a transport error or a null reply give 4004, no network gives 4005,
 * and any other failure carries the server's code and message.
 */
package com.melvetro.login.main.intercepter.user;

import android.content.Context;
import android.text.TextUtils;

import com.melvetro.login.R;
import com.melvetro.login.main.intercepter.auth.bean.LoginInfo;
import com.melvetro.login.net.ILoginService;
import com.melvetro.login.utils.LoginNetUtils;
import com.lanlelin.net.CysResponse;
import com.login.base.intercepter.BaseLoginInterceptor;
import com.login.base.repository.LoginType;
import com.login.base.repository.UserAccountModel;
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
 * 获取用户信息
 */
public class UserInfoInterceptor extends BaseLoginInterceptor<LoginInfo> {

    private static final String TAG = "UserInfoInterceptor";
    /**
     * When null, onNext keeps the login type name from the cached user instead of setting one.
     * SilentLoginChain passes null here.
     */
    private LoginType loginType;

    public UserInfoInterceptor(LoginType loginType, Context context, ProceedListener listener) {
        super(context, listener);
        this.loginType = loginType;
    }

    @Override
    public void intercept(LoginInfo loginInfo) {
        // Both checks return right after assertTerminate, so no request is sent on invalid input
        // or without a network.
        if (!ParamValidator.isValid(loginInfo)) {   // 校验
            LogUtils.w(TAG, "loginInfo无效：" + loginInfo);
            assertTerminate(new LoginError(4004));   // 拦截并提示错误
            return;
        }

        // 校验完成 请求网络
        if (!NetworkUtils.isNetworkAvailable(AppContext.getContext())) {
            assertTerminate(new LoginError(4005, ResourceUtils.getString(R.string.login_no_network)));
            return;
        }

        // The service is created under the "loginSdk" key, and the URL is the USER_INFO path
        // resolved by LoginNetUtils.convertHost.
        HttpManager.getInstance()
                .createService("loginSdk", ILoginService.class)
                .userInfo(LoginNetUtils.convertHost(LoginNetUtils.USER_INFO), loginInfo.getUuid())// 环境+url
                .subscribeOn(Schedulers.io()) // 网络请求IO线程
                .observeOn(AndroidSchedulers.mainThread()) // 接收数据在主线程中
                .subscribe(new Subscriber<CysResponse<UserInfo>>() {
                    @Override
                    public void onError(Throwable t) {
                        LogUtils.i(TAG, "onError t:" + t.getMessage());
                        assertTerminate(new LoginError(4004));
                    }

                    @Override
                    public void onSubscribe(Subscription s) {
                        // Requesting Long.MAX_VALUE lifts the backpressure limit, so the reply is
                        // delivered without further request calls.
                        s.request(Long.MAX_VALUE);    //初始化请求请求所有事件
                    }

                    @Override
                    public void onNext(CysResponse<UserInfo> s) {
                        // Success needs a non-null reply, code 1 and non-null data. Any other
                        // combination goes to the else branch.
                        if (s != null && s.code == 1 && s.data != null) {
                            LogUtils.i(TAG, "onNext isCacheUserInfo:"+isCacheUserInfo());

                            // An explicit loginType wins. Otherwise the cached user's name is
                            // copied only if it is non-empty, so an empty cached name leaves the
                            // server's value in place.
                            if (loginType != null) {
                                s.data.setLoginTypeName(loginType.loginTypeName());
                            }else if (UserAccountModel.getUserInfo() != null &&isCacheUserInfo()) {
                                // 需要缓存的，从缓存中取
                                String tempLoginTypeName = UserAccountModel.getUserInfo().getLoginTypeName();
                                if (!TextUtils.isEmpty(tempLoginTypeName)) {
                                    s.data.setLoginTypeName(tempLoginTypeName);
                                }
                            }

                            LogUtils.i(TAG, "onNext s:" + s.data);
                            // The object passed on is the same one saved below, so the cached copy
                            // includes the login type name set above.
                            assertProceed(s.data);  // 获取用户信息成功，继续下一步

                            if (isCacheUserInfo()){
                                // 保存用户信息
                                UserAccountModel.saveUserInfo(s.data);
                            }
                        } else {
                            if (s != null) {
                                // A reply with code 1 but null data also lands here and terminates
                                // with code 1 and the reply's message.
                                assertTerminate(new LoginError(s.code, s.msg));
                            }else {
                                LogUtils.w(TAG, "loginType:" + loginType, " 获取用户信息返回结果有问题");
                                assertTerminate(new LoginError(4004));
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 是否需要缓存用户信息
     * @return true 需要缓存，false不缓存
     */
    public boolean isCacheUserInfo() {
        // Always true here, so every successful fetch is saved. An override returning false also
        // disables the cached-name fallback in onNext.
        return true;
    }
}
