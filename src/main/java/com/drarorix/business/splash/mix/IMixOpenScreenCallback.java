/*
 * Receives the load, error, show, click and skip events of a GMSplashAd; onAdShow carries its
 * GMAdEcpmInfo, onError a numeric code and message.
 */
package com.drarorix.business.splash.mix;

import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;

/**
 * describe : 混服开屏相关回调
 */
public interface IMixOpenScreenCallback {

    /**
     * 广告加载完成，这个回调只代表了可以展示广告了。
     */
    void onAdLoad(GMSplashAd splashAd);

    /**
     * 广告加载错误
     */
    void onError(int code, String message);

    void onAdShow(GMAdEcpmInfo info);

    void onAdClick();

    void onAdSkip();

}
