package com.melvetro.login.main.verify.api;

/**
 * 倒计时控件点击获取验证码
 */
public interface ICountDownCallback {

    void verifyCode();
}
