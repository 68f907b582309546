package com.melvetro.login.main.verify.api;

import com.login.base.repository.LoginType;
import com.login.base.repository.bean.UserInfo;

/**
 * 验证码步骤验证成功
 */
public interface IVerityCodeStepCallback {

    void verifySuccess(LoginType type, UserInfo userInfo);
}
