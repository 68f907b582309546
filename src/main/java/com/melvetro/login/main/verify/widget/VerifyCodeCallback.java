package com.melvetro.login.main.verify.widget;

/**
 * 单个验证码输入框的状态改变回调
 */
public interface VerifyCodeCallback {

    void onTextChange();

    void onDel();
}
