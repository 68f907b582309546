/*
 * Turns events from a displayed second splash ad into calls on the TwiceSplashCallbackWrapper held
 * by the TwiceSplashLoadListener that created it, reading that listener's codeId and request
 * number. Show-start and download tip dialog events are ignored.
 */
package com.drarorix.business;

import com.drarorix.business.splash.twice.TwiceSplashCallbackWrapper;
import com.drarorix.business.utils.BusLogUtils;
import com.kwad.sdk.api.KsSplashScreenAd;

public class TwiceSplashInteractionListener implements KsSplashScreenAd.SplashScreenAdInteractionListener {
    public final TwiceSplashLoadListener loadListener;

    public TwiceSplashInteractionListener(TwiceSplashLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void onAdShowStart() {
    }

    @Override
    public void onAdShowEnd() {
        int requestCnt = loadListener.requestCnt;
        TwiceSplashCallbackWrapper wrapper = loadListener.wrapper;
        // The wrapper records the request on screen in curShowCnt, and the countdown end is
        // reported only when this ad's request number matches. For example, request 2 ending while
        // request 3 is shown is only logged.
        if (requestCnt != wrapper.curShowCnt) {
            BusLogUtils.e("快手返回倒计时结束，但此时显示的不是对应View");
            return;
        }
        wrapper.onAdTimeOver("kuaishou");
    }

    @Override
    public void onAdShowError(int code, String extra) {
        loadListener.wrapper.onError(code, extra, loadListener.config.codeId, loadListener.requestCnt);
    }

    @Override
    public void onAdClicked() {
        loadListener.wrapper.onAdClick("kuaishou", loadListener.config.codeId);
    }

    @Override
    public void onSkippedAd() {
        loadListener.wrapper.onAdSkip("kuaishou");
    }

    @Override
    public void onDownloadTipsDialogShow() {

    }

    @Override
    public void onDownloadTipsDialogDismiss() {

    }

    @Override
    public void onDownloadTipsDialogCancel() {

    }

}
