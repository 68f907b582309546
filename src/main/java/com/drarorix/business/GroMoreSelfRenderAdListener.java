/*
 * Show and click listener for a self-rendered feed ad built by GroMoreSelfRenderLoadCallback. On
 * the first show per wrapper it copies the network name, code id and pre-eCPM from the ad's show
 * eCPM into the wrapper's statistics entity and adds a load_ad_show event. It then sends the
 * statistics, cancelling any pending send countdown first. Every show and click is forwarded to
 * the wrapper with the "groMore" source and the request's code id. The show logic matches
 * GroMoreExpressAdListener.
 */
package com.drarorix.business;

import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdListener;
import com.drarorix.business.entity.StaticsEntity;
import com.drarorix.business.helper.StringHelper;
import com.drarorix.business.utils.BusStaticsUtils;

public class GroMoreSelfRenderAdListener implements GMNativeAdListener {

    public final GroMoreSelfRenderLoadCallback loadCallback;
    public final GMNativeAd ad;

    public GroMoreSelfRenderAdListener(GroMoreSelfRenderLoadCallback loadCallback, GMNativeAd nativeAd) {
        this.loadCallback = loadCallback;
        this.ad = nativeAd;
    }

    @Override
    public void onAdShow() {
        if (!loadCallback.wrapper.hasSendShowStatics) {
            loadCallback.wrapper.hasSendShowStatics = true;
            GMAdEcpmInfo ecpmInfo = ad.getShowEcpm();
            if (ecpmInfo != null) {
                loadCallback.wrapper.staticsEntity.gmadvertise = StringHelper.getGmAdvertise(
                        ecpmInfo.getAdNetworkPlatformName());
                loadCallback.wrapper.staticsEntity.gmcodeId = ecpmInfo.getAdNetworkRitId();
                loadCallback.wrapper.staticsEntity.biddingPrice = ecpmInfo.getPreEcpm();
                loadCallback.wrapper.staticsEntity.events.add(
                        new StaticsEntity.EventEntity("load_ad_show", ecpmInfo.getAdNetworkRitId(), "")
                                .setAdvertise(StringHelper.getGmAdvertise(ecpmInfo.getAdNetworkPlatformName()))
                );
                loadCallback.wrapper.setGmAdvertiseAndCode(ecpmInfo.getAdNetworkPlatformName(), ecpmInfo.getAdNetworkRitId());
            }
            if (loadCallback.wrapper.canSendStaticsLog) {
                BusStaticsUtils.onAdLoadEndForGm(loadCallback.wrapper.staticsEntity);
            } else {
                loadCallback.wrapper.cancelExpressSendLogCountDown();
                loadCallback.wrapper.canSendStaticsLog = true;
                loadCallback.wrapper.sendStatics();
            }
        }

        loadCallback.wrapper.onAdShow("groMore", 1, loadCallback.config.codeId);
    }

    @Override
    public void onAdClick() {
        loadCallback.wrapper.onAdClick("groMore", loadCallback.config.codeId);
    }


}
