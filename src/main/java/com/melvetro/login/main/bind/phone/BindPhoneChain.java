package com.melvetro.login.main.bind.phone;

import android.content.Context;

import com.melvetro.login.main.account.BindRegisterAccountInterceptor;
import com.melvetro.login.main.intercepter.auth.PhoneAuthInterceptor;
import com.melvetro.login.main.intercepter.bind.BindPhoneInterceptor;
import com.login.base.api.ILoginChainCallback;
import com.login.base.intercepter.BaseLoginChain;
import com.login.base.repository.LoginType;

/**
 * 绑定手机号：PHOHE_VERIFY_CODE 发送验证码（PhoneAuthInterceptor -> BindRegisterAccountInterceptor），
 * 其它提交绑定（BindPhoneInterceptor）
 */
public class BindPhoneChain extends BaseLoginChain {

    public BindPhoneChain(Context context, LoginType loginType, ILoginChainCallback callback) {
        super(callback);
        setLoginType(loginType);
        if (loginType == LoginType.PHOHE_VERIFY_CODE) {
            addInterceptor(new PhoneAuthInterceptor(context, this));
            addInterceptor(new BindRegisterAccountInterceptor(context, this));
        } else {
            addInterceptor(new BindPhoneInterceptor(context, this));
        }
    }
}
