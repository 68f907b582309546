package com.melvetro.login.api;

/**
 * 更新生日的回调，生日以毫秒计
 */
public interface IBirthUploadCallback {

    void onComplete(Long birthInMills);

    void onError(int code, String msg);
}
