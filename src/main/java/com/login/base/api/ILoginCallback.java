package com.login.base.api;

import com.login.base.repository.LoginType;
import com.login.base.repository.bean.UserInfo;

/**
 * 功能: 登录成功的回调
 */
public interface ILoginCallback {

    void onLoginSuccess(LoginType type, UserInfo userInfo);
}
