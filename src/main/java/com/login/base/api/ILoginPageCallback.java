package com.login.base.api;

import android.app.Activity;

/**
 * 功能: 登录要显示的页面回调
 */
public interface ILoginPageCallback extends ILoginCallback {

    /**
     * 页面关闭的回调
     */
    void onClosePage(Activity activity);
}
