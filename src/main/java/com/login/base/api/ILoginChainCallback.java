package com.login.base.api;

import com.login.base.repository.LoginType;
import com.login.base.repository.bean.UserInfo;

/**
 * 功能: 登录任务链的回调
 */
public interface ILoginChainCallback {

    void onLoginStart(LoginType type);

    void onLoginSuccess(LoginType type, UserInfo userInfo);

    void onLoginFailed(int code, String msg);
}
