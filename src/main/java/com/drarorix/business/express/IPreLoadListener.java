package com.drarorix.business.express;

import android.view.View;

/**
 * Notified when a preloaded ad is ready, with its view and measured height.
 */
public interface IPreLoadListener {
    /**
     * 预加载成功
     *
     * @param codeId codeId
     * @param view   view
     * @param height 高度
     */
    void onAdLoaded(String codeId, View view, int height);
}
