package com.evtaza.func.module.earthquake;

import android.app.Activity;
import android.graphics.Bitmap;

/**
 * @desc: 分享回调
 */
public interface IShareCallback {
    /**
     * 分享
     *
     * @param activity
     * @param bitmap
     */
    void onShare(Activity activity, Bitmap bitmap);
}
