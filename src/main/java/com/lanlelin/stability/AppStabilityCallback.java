package com.lanlelin.stability;

import android.widget.ImageView;

/**
 * The host app supplies toast display and image loading, so this module does not depend on its UI
 * libraries.
 */
public interface AppStabilityCallback {

    /**
     * Toast
     */
    void showToast(String text);

    /**
     * 加载图片
     *
     * @param imageView 目标
     * @param resId     图片资源id
     */
    void loadImage(ImageView imageView, int resId);

}
