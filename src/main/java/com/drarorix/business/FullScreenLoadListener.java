/*
 * Handles the full-screen video request from CsjAdLoader.loadMixInteractionAdNew in two steps.
 * First the loaded ad is stored on the AdHelper and given its interaction listener; success is
 * reported only once the SDK says the video is cached. Errors reach the callback with the slot
 * index and the config's code id.
 */
package com.drarorix.business;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.drarorix.business.helper.AdHelper;
import com.drarorix.business.interaction.IGCSJInteractionCallback;
import com.drarorix.business.interaction.IGInteractionCallback;
import com.drarorix.business.interaction.mix.MixInteractionCallbackWrapper;
import com.drarorix.business.interaction.mix.MixInteractionLoadAdConfig;

public class FullScreenLoadListener implements TTAdNative.FullScreenVideoAdListener {
    public final IGCSJInteractionCallback callback;
    public final MixInteractionLoadAdConfig config;
    public final AdHelper helper;
    public final MixInteractionCallbackWrapper wrapper;
    public final int index;
    public final CsjAdLoader loader;

    public FullScreenLoadListener(CsjAdLoader loader, IGCSJInteractionCallback deleteCallback, MixInteractionLoadAdConfig loadAdConfig, AdHelper helper, MixInteractionCallbackWrapper callbackWrapper, int index) {
        this.loader = loader;
        this.callback = deleteCallback;
        this.config = loadAdConfig;
        this.helper = helper;
        this.wrapper = callbackWrapper;
        this.index = index;
    }

    private void notifyFail(int code, String errMsg, IGInteractionCallback deleteCallback, String codeId) {
        // Every caller passes this listener's own callback as deleteCallback.
        deleteCallback.onFail(code, errMsg, codeId, index);
    }

    @Override
    public void onError(int code, String message) {
        notifyFail(code, message, callback, config.codeId);
    }

    /**
     * 广告加载完成，保存广告对象并设置交互监听
     */
    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
        // Stored rather than reported, so the cached callback can find it; a load that never
        // reaches the cached step never reports success.
        helper.mTTFullScreenVideoAd = ad;
        ad.setFullScreenVideoAdInteractionListener(new FullScreenInteractionListener(this));
    }

    /**
     * 视频资源缓存完成，回调已保存的广告对象
     */
    @Override
    public void onFullScreenVideoCached() {
        // If the cached event arrives without an earlier load event, the helper holds no ad and
        // the slot fails with -101.
        if (helper.mTTFullScreenVideoAd != null) {
            callback.onNewCpSuccess(helper.mTTFullScreenVideoAd, index);
        } else {
            notifyFail(-101, "fullScreen对象为空", callback, config.codeId);
        }
    }

    /**
     * This overload with the ad argument does nothing; success depends on the no-argument version
     * above.
     */
    @Override
    public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullVideoAd) {
    }
}
