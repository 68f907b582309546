package com.drarorix.business.interaction;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

/**
 * The caller must hold on to the ad instance so it can be shown later.
 */
public interface IGGDTInteractionCallback extends IGInteractionCallback {

    /**
     * @param unifiedInterstitialAD 插屏广告 需要缓存
     * @param newCacheTimes         累计缓存次数
     */
    void onSuccess(UnifiedInterstitialAD unifiedInterstitialAD, int newCacheTimes);
}
