package com.drarorix.business.interaction;

import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsVideoPlayConfig;

/**
 * Both the ad and its play config must be cached together, since showing the ad needs both.
 */
public interface IGKSInteractionCallback extends IGInteractionCallback {
    /**
     * @param ksInterstitialAd 插屏广告 需要缓存
     * @param playConfig       视频配置 需要缓存
     * @param newCacheTimes    累计缓存次数
     */
    void onSuccess(KsInterstitialAd ksInterstitialAd, KsVideoPlayConfig playConfig, int newCacheTimes);
}
