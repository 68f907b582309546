/*
 * Checks a phone number with the login service's check-code endpoint and ends this step with
 * either assertProceed or assertTerminate. intercept first rejects invalid input (4004) and a
 * missing network (4005) before any request is made. It then sends the request on an IO thread and
 * handles the reply on the Android main thread. A success reply proceeds with an empty UserInfo,
 * and code 1018 proceeds with a bind-account bean built by handleCode. Any other code, a null
 * reply or a stream error terminates with a LoginError.
 */
package com.melvetro.login.main.intercepter.auth;

import android.content.Context;

import com.melvetro.login.R;
import com.melvetro.login.main.account.BindRegisterAccountBean;
import com.melvetro.login.main.intercepter.auth.bean.LoginInfo;
import com.melvetro.login.main.intercepter.auth.bean.PhoneAuthInfo;
import com.melvetro.login.net.ILoginService;
import com.melvetro.login.utils.LoginNetUtils;
import com.lanlelin.net.CysResponse;
import com.login.base.intercepter.BaseLoginInterceptor;
import com.login.base.repository.UserAccountModel;
import com.login.base.repository.bean.LoginError;
import com.login.base.repository.bean.UserInfo;
import com.login.base.utils.BaseUtils;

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
 * 获取手机验证码
 */
public class PhoneAuthInterceptor extends BaseLoginInterceptor<PhoneAuthInfo> {

    private static final String TAG = "PhoneAuthInterceptor";

    /**
     * startLogin runs inside the constructor, once per instance and before any intercept call.
     */
    public PhoneAuthInterceptor(Context context, ProceedListener listener) {
        super(context, listener);
        startLogin();
    }

    /**
     * Returns true only when it has consumed the reply by proceeding. A null reply or any code
     * other than 1018 returns false, so the caller terminates with the server's own code and
     * message.
     */
    private boolean handleCode(CysResponse<LoginInfo> response, String phoneNumber) {
        if (response == null) {
            return false;
        }

        if (response.code == 1018) {
            // 手机号绑定
            BindRegisterAccountBean bindRegisterAccountBean = new BindRegisterAccountBean();
            bindRegisterAccountBean.setBindWxAccount(false);
            // getUserInfo() is dereferenced without a null check, so a user must already be stored
            // in UserAccountModel when code 1018 arrives.
            bindRegisterAccountBean.setCurUserName(UserAccountModel.getUserInfo().getShowUserName());
            bindRegisterAccountBean.setBindUserName(BaseUtils.concatPhoneNumber(phoneNumber));
            // The raw number is kept as the bind code, while the displayed bind name uses the
            // BaseUtils.concatPhoneNumber form of it.
            bindRegisterAccountBean.setBindCode(phoneNumber);
            assertProceed(bindRegisterAccountBean);
            return true;
        }
        return false;
    }

    @Override
    public void intercept(PhoneAuthInfo authInfo) {
        if (!ParamValidator.isValid(authInfo)) {
            LogUtils.w("loginSdk", "PhoneAuthInterceptor" + "authInfo无效：" + authInfo);
            assertTerminate(new LoginError(4004));
            return;
        }

        if (!NetworkUtils.isAvailable(AppContext.get())) {
            assertTerminate(new LoginError(4005, ResourceUtils.getString(R.string.login_no_network)));
            return;
        }

        // The third argument is 1 when the caller asked for an existence check on the number, and
        // 0 otherwise.
        HttpManager.getInstance().createService("loginSdk", ILoginService.class)
                .checkCode(LoginNetUtils.convertHost(LoginNetUtils.CHECK_CODE), authInfo.getPhoneNumber(), authInfo.isCheckExist() ? 1 : 0)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<CysResponse<LoginInfo>>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        // Requests unbounded demand; under Reactive Streams, nothing reaches
                        // onNext until request has been called.
                        s.request(Long.MAX_VALUE);
                    }

                    @Override
                    public void onNext(CysResponse<LoginInfo> response) {
                        // Success needs both code 1 and non-null data. The data is only logged,
                        // and the chain continues with a fresh, empty UserInfo.
                        if (response != null && response.code == 1 && response.data != null) {
                            LogUtils.i("loginSdk", "PhoneAuthInterceptor" + "onNext s:" + response.data);
                            assertProceed(new UserInfo());
                        } else if (response != null) {
                            LogUtils.i("loginSdk", "PhoneAuthInterceptor" + "code:" + response.code + " message:" + response.msg);
                            if (!handleCode(response, authInfo.getPhoneNumber())) {
                                assertTerminate(new LoginError(response.code, response.msg));
                            }
                        } else {
                            LogUtils.i("loginSdk", "PhoneAuthInterceptor" + "验证码返回值有问题 response == null");
                            assertTerminate(new LoginError(1003, "获取验证码失败"));
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        LogUtils.i("loginSdk", "PhoneAuthInterceptor" + "onError t:" + t.getMessage());
                        // Transport errors map to the same 1003 error and message as a null reply,
                        // so the two cannot be told apart by code.
                        assertTerminate(new LoginError(1003, "获取验证码失败"));
                    }

                    // If the stream completes without emitting an item, neither proceed nor
                    // terminate is called for this step.
                    @Override
                    public void onComplete() {

                    }

                });
    }
}
