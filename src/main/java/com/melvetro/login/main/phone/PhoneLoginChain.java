package com.melvetro.login.main.phone;

import android.content.Context;

import com.melvetro.login.main.intercepter.auth.PhoneAuthInterceptor;
import com.melvetro.login.main.intercepter.cancel.UserCancelInterceptor;
import com.melvetro.login.main.intercepter.privacy.PrivacyCheckInterceptor;
import com.melvetro.login.main.intercepter.uid.PhoneUidInterceptor;
import com.melvetro.login.main.intercepter.user.UserInfoInterceptor;
import com.melvetro.login.main.intercepter.verify.PhoneTurnVerifyInterceptor;
import com.login.base.api.ILoginChainCallback;
import com.login.base.intercepter.BaseLoginChain;
import com.login.base.repository.LoginType;

/**
 * 手机号登录，authType:
 * 1 发送验证码：PrivacyCheckInterceptor -> PhoneAuthInterceptor
 * 2 转到验证码页：PrivacyCheckInterceptor -> PhoneTurnVerifyInterceptor
 * 其它 提交验证码登录：PrivacyCheckInterceptor -> PhoneUidInterceptor -> UserCancelInterceptor -> UserInfoInterceptor
 * loginTarget 为 1 时是一次性登录（只验证身份），不缓存用户信息
 */
public class PhoneLoginChain extends BaseLoginChain {

    public PhoneLoginChain(Context context, LoginType loginType, int loginTarget, int authType, ILoginChainCallback callback) {
        super(callback);
        setLoginType(loginType);
        addInterceptor(new PrivacyCheckInterceptor(context, this));
        if (authType == 1) {
            addInterceptor(new PhoneAuthInterceptor(context, this));
        } else if (authType == 2) {
            addInterceptor(new PhoneTurnVerifyInterceptor(context, this));
        } else {
            addInterceptor(new PhoneUidInterceptor(context, this));
            addInterceptor(new UserCancelInterceptor(context, this));
            addInterceptor(new UserInfoInterceptor(loginType, context, this) {
                @Override
                public boolean isCacheUserInfo() {
                    return loginTarget != 1;
                }
            });
        }
    }
}
