package com.melvetro.login.main.silent;

import com.login.base.repository.LoginType;
import com.login.base.repository.bean.UserInfo;

/**
 * 后台登录的回调
 */
public interface ISilentLoginCallback {

    void onLoginSuccess(LoginType type, UserInfo userInfo);

    void onLoginFailed(int code, String message);
}
