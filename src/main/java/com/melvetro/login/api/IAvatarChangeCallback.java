package com.melvetro.login.api;

/**
 * 更换头像的回调
 */
public interface IAvatarChangeCallback {

    void onComplete(String avatar);

    void onError(int code, String msg);
}
