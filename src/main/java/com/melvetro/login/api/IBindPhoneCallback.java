package com.melvetro.login.api;

/**
 * 绑定手机号的回调
 */
public interface IBindPhoneCallback {

    void onBindSuccess(String phone);
}
