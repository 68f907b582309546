package com.melvetro.login.main.verify.api;

/**
 * 验证码输入完成
 */
public interface IVerifyCodeInputCallback {

    void toVerify();
}
