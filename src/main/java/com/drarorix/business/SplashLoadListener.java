/*
 * Receives the splash request started by CsjAdLoader.loadTwiceOpenScreen and reports every outcome
 * to the wrapper along with this request's index. A loaded ad gets its interaction listener before
 * its view, code id and the config's countdown are handed to the wrapper.
 */
package com.drarorix.business;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.drarorix.business.helper.FilterHelper;
import com.drarorix.business.splash.SplashLoadAdConfig;
import com.drarorix.business.splash.twice.TwiceSplashCallbackWrapper;

public class SplashLoadListener implements TTAdNative.SplashAdListener {

    public final TwiceSplashCallbackWrapper wrapper;
    public final SplashLoadAdConfig config;
    public final int index;
    public final CsjAdLoader loader;

    public SplashLoadListener(CsjAdLoader loader, TwiceSplashCallbackWrapper callbackWrapper, SplashLoadAdConfig loadAdConfig, int index) {
        this.loader = loader;
        wrapper = callbackWrapper;
        this.config = loadAdConfig;
        this.index = index;
    }

    @Override
    public void onError(int code, String message) {
        // For SDK errors, the code-id argument is whatever FilterHelper.csjSplashFilter returns
        // for this code and code id, not the raw code id.
        wrapper.onError(code, message, FilterHelper.csjSplashFilter(code, config.codeId), index);
    }

    @Override
    public void onSplashAdLoad(TTSplashAd splashAd) {
        if (splashAd == null) {
            // A null ad fails with -101, and no interaction listener is set.
            wrapper.onError(-101, "穿山甲返回广告对象为空", config.codeId, index);
            return;
        }
        //获取SplashView
        final View view = splashAd.getSplashView();
        //设置SplashView的交互监听器
        splashAd.setSplashInteractionListener(new SplashInteractionListener2(this));
        wrapper.onCsjAdLoaded(view, config.codeId, config.countdown, index);
    }

    @Override
    public void onTimeout() {
        // Fires when the SDK's load timeout, set from requestTime in loadTwiceOpenScreen, runs
        // out; it is reported as -100.
        wrapper.onError(-100, "穿山甲获取广告超时", config.codeId, index);

    }

}
