package com.melvetro.login.api;

/**
 * 更换性别的回调
 */
public interface ISexUploadCallback {

    void onComplete(Integer sex);

    void onError(int code, String msg);
}
