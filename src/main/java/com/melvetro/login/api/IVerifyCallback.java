package com.melvetro.login.api;

/**
 * 手机认证的回调
 */
public interface IVerifyCallback {

    void onBindSuccess();

    void onBindFailed(String msg);
}
