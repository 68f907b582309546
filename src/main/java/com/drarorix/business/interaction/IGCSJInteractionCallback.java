/*
 * Adds two success paths to the shared failure callback, a native express ad or a full-screen
 * video ad, each with the updated cache count.
 */
package com.drarorix.business.interaction;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public interface IGCSJInteractionCallback extends IGInteractionCallback {

    /**
     * 旧CP加载成功
     */
    void onOldCpSuccess(TTNativeExpressAd ad, int newCacheTimes);

    /**
     * 新CP全屏广告加载成功
     */
    void onNewCpSuccess(TTFullScreenVideoAd ad, int newCacheTimes);
}
