package com.login.base.third;

/**
 * 功能: 第三方(微信、QQ)授权的回调
 */
public interface IThirdPartAuthCallback {

    void onStart();

    void onAuthSuccess(String act, String appId, String code);

    void onCancel();

    void onFailed(int code, String message);
}
