package com.melvetro.login.api;

/**
 * 绑定微信或QQ的回调
 */
public interface IBindThirdCallback {

    void onBindSuccess();

    void onBindFailed(String msg);
}
