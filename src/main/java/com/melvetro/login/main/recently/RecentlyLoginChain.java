package com.melvetro.login.main.recently;

import android.content.Context;

import com.melvetro.login.main.intercepter.cancel.UserCancelInterceptor;
import com.melvetro.login.main.intercepter.privacy.PrivacyCheckInterceptor;
import com.melvetro.login.main.intercepter.recently.RecentlyInfoInterceptor;
import com.melvetro.login.main.intercepter.user.UserInfoInterceptor;
import com.login.base.api.ILoginChainCallback;
import com.login.base.intercepter.BaseLoginChain;
import com.login.base.repository.LoginType;

/**
 * 上次登录账号的一键登录
 * 链路：PrivacyCheckInterceptor -> RecentlyInfoInterceptor -> UserCancelInterceptor -> UserInfoInterceptor
 */
public class RecentlyLoginChain extends BaseLoginChain {

    public RecentlyLoginChain(Context context, LoginType loginType, ILoginChainCallback callback) {
        super(callback);
        setLoginType(loginType);
        addInterceptor(new PrivacyCheckInterceptor(context, this));
        addInterceptor(new RecentlyInfoInterceptor(context, this));
        addInterceptor(new UserCancelInterceptor(context, this));
        addInterceptor(new UserInfoInterceptor(loginType, context, this));
    }
}
