/*
 * Receives the same load, error, show, click and skip events for an ATSplashAd, with onAdShow
 * carrying its ATAdInfo.
 */
package com.drarorix.business.splash.mix;

import com.anythink.core.api.ATAdInfo;
import com.anythink.splashad.api.ATSplashAd;

public interface ITopMixOpenScreenCallback {

    /**
     * 广告加载完成，这个回调只代表了可以展示广告了。
     */
    void onAdLoad(ATSplashAd ad);

    /**
     * 广告加载错误
     */
    void onError(int code, String message);

    void onAdShow(ATAdInfo atAdInfo);

    void onAdClick();

    void onAdSkip();

}
