/*
 * Forwards clicks on the registered ad view to the owner's wrapper, tagged "xiaomi" with the ad's
 * code id; show events are ignored.
 */
package com.drarorix.business;

import com.miui.zeus.mimo.sdk.NativeAd;

public class AdInteractionListener implements NativeAd.NativeAdInteractionListener {
    public final ExpressSelfRenderCallback owner;

    public AdInteractionListener(ExpressSelfRenderCallback expressSelfRenderCallback) {
        this.owner = expressSelfRenderCallback;
    }

    @Override
    public void onAdShow() {
    }

    @Override
    public void onAdClick() {
        owner.wrapper.onAdClick("xiaomi", owner.adConfig.codeId);
    }

}
