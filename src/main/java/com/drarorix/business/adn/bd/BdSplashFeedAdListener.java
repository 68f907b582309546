/*
 * Receives results of the plain native (feed) request made by BdSplashLoadTask and forwards them
 * to the task's adapter.
 */
package com.drarorix.business.adn.bd;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.bytedance.msdk.api.v2.ad.custom.GMCustomAdError;

import java.util.List;

public class BdSplashFeedAdListener implements BaiduNativeManager.FeedAdListener {

    private final BdSplashLoadTask loadTask;

    public BdSplashFeedAdListener(BdSplashLoadTask task) {
        this.loadTask = task;
    }

    @Override
    public void onNativeLoad(List<NativeResponse> nativeResponses) {
        // Loaded responses go to dealNativeLoad together with the task's service config, which
        // supplies the slot id used for logging.
        loadTask.adapter.dealNativeLoad(nativeResponses, loadTask.config);
    }

    @Override
    public void onNativeFail(int errorCode, String message) {
        // Both a request failure and an empty fill fail the load with the SDK's own code and
        // message.
        loadTask.adapter.callLoadFail(new GMCustomAdError(errorCode, message));
    }

    @Override
    public void onNoAd(int errorCode, String message) {
        loadTask.adapter.callLoadFail(new GMCustomAdError(errorCode, message));
    }

    /**
     * Video download and landing-page close events have no effect on the splash load.
     */
    @Override
    public void onVideoDownloadSuccess() {
    }

    @Override
    public void onVideoDownloadFailed() {
    }

    @Override
    public void onLpClosed() {
    }
}
