/*
 * Relays the events of a rendered interstitial template ad. Dismiss, click and show go to the
 * interstitial wrapper, while render failure and success go to the caller's callback with the
 * owning load listener's slot index. Success hands over the ad object itself, not the rendered
 * view.
 */
package com.drarorix.business;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.drarorix.business.interaction.IGCSJInteractionCallback;
import com.drarorix.business.interaction.mix.MixInteractionCallbackWrapper;

public class InteractionExpressListener implements TTNativeExpressAd.AdInteractionListener {
    public final InteractionLoadListener outer;
    public final MixInteractionCallbackWrapper wrapper;
    public final IGCSJInteractionCallback callback;
    public final TTNativeExpressAd ad;

    public InteractionExpressListener(InteractionLoadListener interactionLoadListener,
                                      MixInteractionCallbackWrapper callbackWrapper,
                                      IGCSJInteractionCallback oldCallback, TTNativeExpressAd expressAd) {
        outer = interactionLoadListener;
        wrapper = callbackWrapper;
        callback = oldCallback;
        ad = expressAd;
    }

    @Override
    public void onAdDismiss() {
        wrapper.onClickAdClose("bytedance");
    }

    @Override
    public void onAdClicked(View view, int type) {
        wrapper.onAdClick("bytedance", outer.config.codeId);
    }

    @Override
    public void onAdShow(View view, int type) {
        wrapper.onAdShow("bytedance", 1, outer.config.codeId);
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        // Reports the SDK's code and message; the ad stays registered under its activity until
        // destroyMixInteractionAd is called.
        callback.onFail(code, msg, outer.config.codeId, outer.index);
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        // The ad passed here is the one stored at construction, the same object
        // InteractionLoadListener filed under the activity.
        callback.onOldCpSuccess(ad, outer.index);
    }
}
