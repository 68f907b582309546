package com.melvetro.login.route;

import android.widget.ImageView;

import com.melvetro.login.api.IRouteCallback;

/**
 * 登录页的外部路由：图片加载、隐私勾选
 */
public class BeeLoginRoute {

    private static IRouteCallback sRouteCallback;

    public static void setRouteCallback(IRouteCallback callback) {
        sRouteCallback = callback;
    }

    /**
     * 没有设置路由时显示占位图
     */
    public static void loadImage(ImageView imageView, String url, int placeholder) {
        if (sRouteCallback != null) {
            sRouteCallback.loadImage(imageView, url, placeholder);
        } else if (imageView != null) {
            imageView.setImageResource(placeholder);
        }
    }

    public static void onPrivacyCheckClick(boolean isChecked) {
        if (sRouteCallback != null) {
            sRouteCallback.onPrivacyCheckClick(isChecked);
        }
    }
}
