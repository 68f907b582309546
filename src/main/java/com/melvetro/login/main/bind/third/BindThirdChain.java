package com.melvetro.login.main.bind.third;

import android.content.Context;

import com.melvetro.login.main.account.BindRegisterAccountInterceptor;
import com.melvetro.login.main.third.ThirdPartFactory;
import com.login.base.api.ILoginChainCallback;
import com.login.base.intercepter.BaseLoginChain;
import com.login.base.repository.LoginType;

/**
 * 为已登录用户绑定微信/QQ
 * 链路：授权 -> 绑定 -> BindRegisterAccountInterceptor（该账号已被占用时选择绑定已有账号）
 */
public class BindThirdChain extends BaseLoginChain {

    public BindThirdChain(Context context, LoginType loginType, ILoginChainCallback callback) {
        super(callback);
        setLoginType(loginType);
        ThirdPartFactory factory = ThirdPartFactory.of(loginType);
        addInterceptor(factory.authInterceptor(context, this));
        addInterceptor(factory.bindInterceptor(context, this));
        addInterceptor(new BindRegisterAccountInterceptor(context, this));
    }
}
