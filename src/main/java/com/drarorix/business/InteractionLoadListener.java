/*
 * Receives the result of the interstitial template request from
 * CsjAdLoader.loadMixInteractionAdOld. The first returned ad is filed in the loader's per-activity
 * list and then rendered, and InteractionExpressListener reports the render outcome. Load errors
 * and empty results go straight to the callback with the slot index. No content filter is applied
 * on this path.
 */
package com.drarorix.business;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.drarorix.business.interaction.IGCSJInteractionCallback;
import com.drarorix.business.interaction.mix.MixInteractionCallbackWrapper;
import com.drarorix.business.interaction.mix.MixInteractionConfig;
import com.drarorix.business.interaction.mix.MixInteractionLoadAdConfig;

import java.util.ArrayList;
import java.util.List;

public class InteractionLoadListener implements TTAdNative.NativeExpressAdListener {

    public final MixInteractionLoadAdConfig config;
    public final IGCSJInteractionCallback callback;
    public final MixInteractionCallbackWrapper wrapper;
    public final MixInteractionConfig interactionConfig;
    public final int index;
    public final CsjAdLoader loader;

    public InteractionLoadListener(CsjAdLoader loader, MixInteractionLoadAdConfig interactionLoadAdConfig,
                            MixInteractionConfig interactionConfig, MixInteractionCallbackWrapper callbackWrapper,
                            IGCSJInteractionCallback deleteCallback, int index) {
        this.loader = loader;
        config = interactionLoadAdConfig;
        this.interactionConfig = interactionConfig;
        wrapper = callbackWrapper;
        callback = deleteCallback;
        this.index = index;
    }

    private void notifyFail(int code, String errMsg, String codeId) {
        callback.onFail(code, errMsg, codeId, index);
    }

    private void renderAd(TTNativeExpressAd expressAd, MixInteractionCallbackWrapper callbackWrapper,
                          IGCSJInteractionCallback oldCallback) {
        // The listener holds this object so it can read the code id and slot index when it
        // reports.
        expressAd.setExpressInteractionListener(new InteractionExpressListener(this, callbackWrapper, oldCallback, expressAd));
        //调用render开始渲染广告
        expressAd.render();
    }

    @Override
    public void onError(int code, String message) {
        notifyFail(code, message, config.codeId);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        // A null, empty or null-first result fails with -101 before anything is registered.
        if (ads == null || ads.isEmpty() || ads.get(0) == null) {
            notifyFail(-101, "穿山甲插屏对象为空", config.codeId);
            return;
        }
        // Ads for one activity accumulate across loads, so destroyMixInteractionAd releases them
        // all at once. The key is the Activity object itself, so a new instance of the same screen
        // gets a separate list.
        List<TTNativeExpressAd> expressAdList = loader.mixInteractionExpressAdMap.get(interactionConfig.activity);
        TTNativeExpressAd mTTAd = ads.get(0);
        if (expressAdList == null) {
            expressAdList = new ArrayList<>();
            loader.mixInteractionExpressAdMap.put(interactionConfig.activity, expressAdList);
        }
        // Recorded before rendering, so a failed render still leaves the ad for
        // destroyMixInteractionAd to release.
        expressAdList.add(mTTAd);
        renderAd(mTTAd, wrapper, callback);
    }
}
