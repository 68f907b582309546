/*
 * Receives the load result of GroMoreAdLoader.loadExpressAdForG and prepares the first ad for
 * display. It runs the ad's data through the keyword filter and records tagged ads in the loader's
 * nativeExpressAdMap for destroyExpressAd. It then attaches a dislike callback and a
 * GroMoreExpressAdListener and calls render. The view itself is delivered later from the
 * listener's onRenderSuccess. Its public fields are the shared context those helper classes read.
 */
package com.drarorix.business;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.drarorix.business.entity.AdLogFilterEntity;
import com.drarorix.business.express.ExpressCallbackWrapper;
import com.drarorix.business.express.ExpressConfig;
import com.drarorix.business.express.ExpressLoadAdConfig;
import com.drarorix.business.express.IGExpressCallback;
import com.drarorix.business.helper.StringHelper;
import com.drarorix.business.utils.BusStaticsUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GroMoreExpressLoadCallback implements GMNativeAdLoadCallback {
    public final GroMoreAdLoader loader;
    public final IGExpressCallback adCallback;
    public final ExpressLoadAdConfig config;
    public final int adPosition;
    public final ExpressConfig expressConfig;
    public final Activity activity;
    public final ExpressCallbackWrapper wrapper;

    public GroMoreExpressLoadCallback(GroMoreAdLoader loader,
                                      IGExpressCallback adCallback,
                                      ExpressLoadAdConfig config,
                                      int adPosition,
                                      ExpressConfig expressConfig,
                                      Activity activity, ExpressCallbackWrapper wrapper) {
        this.loader = loader;
        this.adCallback = adCallback;
        this.config = config;
        this.adPosition = adPosition;
        this.expressConfig = expressConfig;
        this.activity = activity;
        this.wrapper = wrapper;
    }
    @Override
    public void onAdLoaded(@NonNull List<GMNativeAd> nativeAds) {
        // Only the first ad is used; a null or empty list, or a null first entry, fails with
        // -1276.
        if (nativeAds == null || nativeAds.isEmpty()
                || nativeAds.get(0) == null) {
            adCallback.onFail(-1276, "GM信息流返回的错误对象为空", config.codeId, adPosition);
            return;
        }
        final GMNativeAd ad = nativeAds.get(0);
        Map<String, String> map = StringHelper.getGmData(ad);
        // A null map from getGmData skips filtering entirely. Otherwise the filter log is always
        // sent, and a hit fails with -110110.
        if (map != null) {
            AdLogFilterEntity filterEntity = StringHelper.checkAdLogAndFilter(map);
            BusStaticsUtils.sendLogAndFilter("groMore", config.codeId, filterEntity);
            if (filterEntity != null && filterEntity.needFilter) {
                adCallback.onFail(-110110, filterEntity.filter_key_guolv, config.codeId, adPosition);
                return;
            }
        }

        // Tagged ads are collected per tag, with the list created on first use, so all ads loaded
        // under one tag are destroyed together by destroyExpressAd.
        if (!TextUtils.isEmpty(expressConfig.tag)) {
            List<GMNativeAd> nativeAdList = loader.nativeExpressAdMap.get(expressConfig.tag);
            if (nativeAdList == null) {
                nativeAdList = new ArrayList<>();
                loader.nativeExpressAdMap.put(expressConfig.tag, nativeAdList);
            }
            nativeAdList.add(ad);
        }


        if (ad.hasDislike()) {
            //设置 Dislike 回调
            ad.setDislikeCallback(activity, new GroMoreExpressDislikeCallback(this));
        }

        // The listener is attached before render(), so the render success or failure has a
        // receiver.
        ad.setNativeAdListener(new GroMoreExpressAdListener(this, ad));
        ad.render();
    }

    @Override
    public void onAdLoadedFail(@NonNull AdError adError) {
        if (adError != null) {
            adCallback.onFail(adError.code, adError.message, config.codeId, adPosition);
        } else {
            adCallback.onFail(-1276, "信息流返回的错误对象为空", config.codeId, adPosition);
        }
    }
}
