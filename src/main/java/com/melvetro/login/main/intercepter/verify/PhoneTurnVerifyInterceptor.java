/*
 * Validates phone auth info and connectivity, then opens LoginVerifyCodeStepFragment with the
 * phone number and waits for its callback. The chain proceeds only when the fragment reports
 * verifySuccess, and it passes that UserInfo on while ignoring the reported login type. Invalid
 * input ends with code 4004, and no network ends with 4005 and the login_no_network string.
 */
package com.melvetro.login.main.intercepter.verify;

import android.content.Context;

import com.melvetro.login.R;
import com.melvetro.login.main.intercepter.auth.bean.PhoneAuthInfo;
import com.melvetro.login.main.verify.api.IVerityCodeStepCallback;
import com.melvetro.login.main.verify.phone.LoginVerifyCodeStepFragment;
import com.login.base.intercepter.BaseLoginInterceptor;
import com.login.base.repository.LoginType;
import com.login.base.repository.bean.LoginError;
import com.login.base.repository.bean.UserInfo;

import app.backup.LogUtils;
import app.backup.NetworkUtils;
import app.backup.ResourceUtils;
import app.backup.AppContext;
import app.backup.ParamValidator;

public class PhoneTurnVerifyInterceptor extends BaseLoginInterceptor<PhoneAuthInfo> {
    private static final String TAG = "ptv_interceptor";

    public PhoneTurnVerifyInterceptor(Context context, BaseLoginInterceptor.ProceedListener listener) {
        super(context, listener);
    }

    @Override
    public void intercept(PhoneAuthInfo phoneAuthInfo) {
        if (!ParamValidator.isValid(phoneAuthInfo)) {// 校验
            LogUtils.w(TAG, "paInfo：" + phoneAuthInfo);
            assertTerminate(new LoginError(4004));   // 拦截并提示错误
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(AppContext.getContext())) {
            LogUtils.w(TAG, "no net");
            assertTerminate(new LoginError(4005, ResourceUtils.getString(R.string.login_no_network)));
            return;
        }


        LogUtils.w(TAG, "start");
        // The method returns after starting the fragment. The chain resumes only when this
        // callback fires.
        LoginVerifyCodeStepFragment.start(phoneAuthInfo.getPhoneNumber(), new IVerityCodeStepCallback() {
            @Override
            public void verifySuccess(LoginType type, UserInfo userInfo) {
                LogUtils.w(TAG, "verifySuccess");
                assertProceed(userInfo);
            }
        });
    }
}
