/*
 * Receives results of the portrait-video request that BdSplashLoadTask makes when expressType is
 * 1, and sends them down the same path as feed ads.
 */
package com.drarorix.business.adn.bd;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.bytedance.msdk.api.v2.ad.custom.GMCustomAdError;

import java.util.List;

public class BdSplashPortraitVideoListener implements BaiduNativeManager.PortraitVideoAdListener {

    private final BdSplashLoadTask loadTask;

    public BdSplashPortraitVideoListener(BdSplashLoadTask task) {
        this.loadTask = task;
    }

    /**
     * Clicks are ignored here; they reach the adapter through the interaction listener registered
     * in showRealAd.
     */
    @Override
    public void onAdClick() {
    }

    @Override
    public void onNativeLoad(List<NativeResponse> nativeResponses) {
        // Responses go to the same dealNativeLoad as feed ads, so filtering, bidding and later
        // rendering are shared.
        loadTask.adapter.dealNativeLoad(nativeResponses, loadTask.config);
    }

    @Override
    public void onNativeFail(int errorCode, String message) {
        // Failure and no fill both fail the load with the SDK's code and message.
        loadTask.adapter.callLoadFail(new GMCustomAdError(errorCode, message));
    }

    @Override
    public void onNoAd(int errorCode, String message) {
        loadTask.adapter.callLoadFail(new GMCustomAdError(errorCode, message));
    }

    /**
     * Landing-page and video-download events are not used.
     */
    @Override
    public void onLpClosed() {
    }


    @Override
    public void onVideoDownloadSuccess() {

    }

    @Override
    public void onVideoDownloadFailed() {

    }

}
