package com.melvetro.login.api;

/**
 * 更换昵称的回调
 */
public interface INicknameChangeCallback {

    void onComplete(String name);

    void onError(int code, String msg);
}
