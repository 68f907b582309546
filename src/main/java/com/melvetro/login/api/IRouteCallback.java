package com.melvetro.login.api;

import android.widget.ImageView;

/**
 * 登录页交给外部处理的动作
 */
public interface IRouteCallback {

    void loadImage(ImageView imageView, String url, int placeholder);

    void onPrivacyCheckClick(boolean isChecked);
}
