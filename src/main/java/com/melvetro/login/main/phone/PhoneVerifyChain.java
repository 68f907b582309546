package com.melvetro.login.main.phone;

import android.content.Context;

import com.melvetro.login.main.intercepter.auth.PhoneAuthInterceptor;
import com.melvetro.login.main.intercepter.verify.PhoneVerifyInterceptor;
import com.login.base.api.ILoginChainCallback;
import com.login.base.intercepter.BaseLoginChain;
import com.login.base.repository.LoginType;

/**
 * 手机认证：PHOHE_VERIFY_CODE 发送验证码（PhoneAuthInterceptor），其它校验验证码（PhoneVerifyInterceptor）
 */
public class PhoneVerifyChain extends BaseLoginChain {

    public PhoneVerifyChain(Context context, LoginType loginType, ILoginChainCallback callback) {
        super(callback);
        setLoginType(loginType);
        if (loginType == LoginType.PHOHE_VERIFY_CODE) {
            addInterceptor(new PhoneAuthInterceptor(context, this));
        } else {
            addInterceptor(new PhoneVerifyInterceptor(context, this));
        }
    }
}
