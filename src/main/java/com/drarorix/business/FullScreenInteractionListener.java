/*
 * Forwards the show, video-bar click and close events of a loaded full-screen video ad to the
 * interstitial wrapper, using the code id from the owning load listener; video completion and skip
 * are ignored.
 */
package com.drarorix.business;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

public class FullScreenInteractionListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {

    public final FullScreenLoadListener outer;

    public FullScreenInteractionListener(FullScreenLoadListener fullScreenLoadListener) {
        outer = fullScreenLoadListener;
    }

    @Override
    public void onAdShow() {
        outer.wrapper.onAdShow("bytedance", 1, outer.config.codeId);
    }

    @Override
    public void onAdVideoBarClick() {
        outer.wrapper.onAdClick("bytedance", outer.config.codeId);
    }

    @Override
    public void onAdClose() {
        outer.wrapper.onClickAdClose("bytedance");
    }

    @Override
    public void onVideoComplete() {

    }

    @Override
    public void onSkippedVideo() {
    }
}
