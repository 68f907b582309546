/*
 * Forwards interstitial ad clicks, shows and closes to the callback wrapper of the
 * InterstitialLoadListener that attached it, labelled "kuaishou" and, for clicks and shows, with
 * that load's codeId. Page dismissal, video playback and skip events are received but ignored.
 */
package com.drarorix.business;

import com.kwad.sdk.api.KsInterstitialAd;

public class InterstitialInteractionListener implements KsInterstitialAd.AdInteractionListener {
    private final InterstitialLoadListener interstitialListener;

    public InterstitialInteractionListener(InterstitialLoadListener interstitialListener) {
        this.interstitialListener = interstitialListener;
    }

    @Override
    public void onAdClicked() {
        interstitialListener.wrapper.onAdClick("kuaishou", interstitialListener.config.codeId);
    }

    @Override
    public void onAdShow() {
        interstitialListener.wrapper.onAdShow("kuaishou", 1, interstitialListener.config.codeId);
    }

    @Override
    public void onAdClosed() {
        // Closing is reported without a codeId, unlike clicks and shows.
        interstitialListener.wrapper.onClickAdClose("kuaishou");
    }

    @Override
    public void onPageDismiss() {

    }

    @Override
    public void onVideoPlayStart() {

    }

    @Override
    public void onVideoPlayEnd() {

    }

    @Override
    public void onVideoPlayError(int what, int extra) {

    }

    @Override
    public void onSkippedAd() {

    }
}
