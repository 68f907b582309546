package com.login.base.api;

/**
 * 功能: 领取免费会员的回调
 */
public interface IObtainResultCallback {

    void onSuccess();

    void onFailed(int code, String msg);
}
