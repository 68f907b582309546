/*
 * Handles render and click events for one preloaded template ad. A successful render wires up the
 * show-on-attach and dislike listeners and stores the ad in the loader's preload map under the
 * config's preload tag. It then passes the view and its height, converted to px, to the config's
 * preload listener; render failures go straight to the wrapper.
 */
package com.drarorix.business;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.drarorix.business.express.ExpressCallbackWrapper;
import com.drarorix.business.utils.BusDensityUtils;
import com.drarorix.business.utils.BusLogUtils;

public class PreLoadExpressInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener{
    public final ExpressCallbackWrapper wrapper;
    public final PreLoadExpressListener outer;
    public final String codeId;
    public final TTNativeExpressAd ad;

    public PreLoadExpressInteractionListener(PreLoadExpressListener preLoadExpressListener,
                                      ExpressCallbackWrapper callbackWrapper, String codeId, TTNativeExpressAd ttNativeExpressAd) {
        outer = preLoadExpressListener;
        wrapper = callbackWrapper;
        this.codeId = codeId;
        ad = ttNativeExpressAd;
    }

    @Override
    public void onAdClicked(View view, int type) {
        wrapper.onAdClick("bytedance", codeId);
    }

    /**
     * The SDK's own show event is ignored; PreLoadAttachListener reports shows when the view is
     * attached.
     */
    @Override
    public void onAdShow(View view, int type) {

    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        // Rendering only starts when the countdown has not fired, so this error does not race the
        // timeout report.
        wrapper.onError(code, msg, codeId);

    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        BusLogUtils.i("穿山甲返回模板广告高度->" + height);
        view.addOnAttachStateChangeListener(new PreLoadAttachListener(this));
        PreLoadExpressListener.bindDislike(outer, outer.expressConfig.activity, ad, wrapper, view);
        // The ad is stored even when no preload listener is set, and a later ad with the same tag
        // replaces the entry.
        outer.loader.preLoadAdMap.put(outer.expressConfig.preLoadTag, ad);
        if (outer.expressConfig.preLoadListener != null) {
            BusLogUtils.i("预加载信息流广告成功");
            outer.expressConfig.preLoadListener.onAdLoaded("bytedance", view, BusDensityUtils.dpToPx(height));
        }
    }
}
