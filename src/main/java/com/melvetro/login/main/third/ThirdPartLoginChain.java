package com.melvetro.login.main.third;

import android.content.Context;

import com.melvetro.login.main.intercepter.cancel.UserCancelInterceptor;
import com.melvetro.login.main.intercepter.privacy.PrivacyCheckInterceptor;
import com.melvetro.login.main.intercepter.user.UserInfoInterceptor;
import com.login.base.api.ILoginChainCallback;
import com.login.base.intercepter.BaseLoginChain;
import com.login.base.repository.LoginType;

/**
 * 微信/QQ登录
 * 链路：PrivacyCheckInterceptor -> 授权 -> 获取uuid -> UserCancelInterceptor -> UserInfoInterceptor
 * loginTarget 为 1 时是一次性登录（只验证身份），不缓存用户信息
 */
public class ThirdPartLoginChain extends BaseLoginChain {

    public ThirdPartLoginChain(Context context, LoginType loginType, int loginTarget, ILoginChainCallback callback) {
        super(callback);
        setLoginType(loginType);
        ThirdPartFactory factory = ThirdPartFactory.of(loginType);
        addInterceptor(new PrivacyCheckInterceptor(context, this));
        addInterceptor(factory.authInterceptor(context, this));
        addInterceptor(factory.uidInterceptor(context, this));
        addInterceptor(new UserCancelInterceptor(context, this));
        addInterceptor(new UserInfoInterceptor(loginType, context, this) {
            @Override
            public boolean isCacheUserInfo() {
                return loginTarget != 1;
            }
        });
    }
}
