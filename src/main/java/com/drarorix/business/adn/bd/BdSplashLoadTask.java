/*
 * Performs one native ad request for BdCustomerSplash on a pool thread. It checks the SDK switch,
 * reads expressType from the custom adapter JSON, and issues either a feed request or a
 * portrait-video request. Each request gets a listener that reports back to the adapter.
 */
package com.drarorix.business.adn.bd;

import android.text.TextUtils;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.bytedance.msdk.api.v2.ad.custom.GMCustomAdError;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;
import com.drarorix.business.BusinessSdk;

import org.json.JSONObject;

public class BdSplashLoadTask implements Runnable {

    /**
     * The listeners read config and adapter straight from these fields.
     */
    final GMCustomServiceConfig config;
    final GMAdSlotSplash adSlot;
    final BdCustomerSplash adapter;

    public BdSplashLoadTask(BdCustomerSplash splash, GMCustomServiceConfig serviceConfig, GMAdSlotSplash adSlot) {
        this.adapter = splash;
        this.config = serviceConfig;
        this.adSlot = adSlot;
    }

    @Override
    public void run() {
        // When the SDK is switched off, the load fails at once with -70001 and no request is made.
        if (!BusinessSdk.supportBdAd) {
            adapter.callLoadFail(new GMCustomAdError(-70001, "不支持该广告"));
            return;
        }

        // expressType defaults to 0. A null or empty JSON string, a missing key, malformed JSON or
        // a non-numeric value all leave it at 0, so {"expressType":1} is needed to select portrait
        // video.
        String customAdapterJson = config.getCustomAdapterJson();
        int expressType = 0;
        try {
            if (!TextUtils.isEmpty(customAdapterJson)) {
                JSONObject jsonObject = new JSONObject(customAdapterJson);
                if (jsonObject.has("expressType")) {
                    expressType = jsonObject.optInt("expressType", 0);
                }
            }
        } catch (Exception ignored) {
        }

        BaiduNativeManager baiduNativeManager = new BaiduNativeManager(BusinessSdk.context, config.getADNNetworkSlotId());
        RequestParameters requestParameters;
        // A value of 0 requests feed ads, and 1 requests portrait video sized from the slot's
        // width and height. Any other value, such as 2, fails the load with -34021.
        if (expressType == 0) {
            requestParameters = new RequestParameters.Builder()
                    .downloadAppConfirmPolicy(3)
                    .build();
            baiduNativeManager.loadFeedAd(requestParameters, new BdSplashFeedAdListener(this));
        } else if (expressType == 1) {
            requestParameters = new RequestParameters.Builder()
                    .setWidth(adSlot.getWidth())
                    .setHeight(adSlot.getHeight())
                    .downloadAppConfirmPolicy(3)
                    .build();
            baiduNativeManager.loadPortraitVideoAd(requestParameters, new BdSplashPortraitVideoListener(this));
        } else {
            adapter.callLoadFail(new GMCustomAdError(-34021, "expressType error"));
        }

    }
}
