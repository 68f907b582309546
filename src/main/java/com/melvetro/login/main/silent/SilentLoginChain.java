/*
 * Runs UserInfoInterceptor alone with a null login type, so the fetched profile keeps the cached
 * login type name and is saved again. start builds the LoginInfo and uses a non-empty uuid as
 * given. An empty uuid falls back to the cached user's uuid only when the user is logged in, user
 * info exists and the cached login type is WX. Otherwise start logs and returns without calling
 * proceed.
 */
package com.melvetro.login.main.silent;

import android.text.TextUtils;

import com.melvetro.login.main.intercepter.auth.bean.LoginInfo;
import com.melvetro.login.main.intercepter.user.UserInfoInterceptor;
import com.login.base.api.ILoginChainCallback;
import com.login.base.intercepter.BaseLoginChain;
import com.login.base.repository.LoginType;
import com.login.base.repository.UserAccountModel;

import app.backup.LogUtils;
import app.backup.AppContext;

/**
 * 静默登录获取用户信息
 * 链路：UserInfoInterceptor
 */
public class SilentLoginChain extends BaseLoginChain {

    private static final String TAG = "SilentLoginChain";

    public SilentLoginChain(ILoginChainCallback callback) {
        super(callback);

        addInterceptor(new UserInfoInterceptor(null, AppContext.getContext(), this));
    }

    public void start(String uuid) {
        LoginInfo loginInfo = new LoginInfo();
        if (TextUtils.isEmpty(uuid)) {
            if (!UserAccountModel.isLogin() || UserAccountModel.getUserInfo() == null) {
                LogUtils.d(TAG, "未登录登录");
                return;
            }

            if (!TextUtils.equals(UserAccountModel.getUserInfo().getLoginTypeName(), LoginType.WX.loginTypeName())) {
                LogUtils.d(TAG, "不是微信登录");
                return;
            }
            uuid = UserAccountModel.getUserInfo().getUuid();
            loginInfo.setUuid(uuid);
        } else {
            loginInfo.setUuid(uuid);
        }

        proceed(loginInfo);
    }
}
