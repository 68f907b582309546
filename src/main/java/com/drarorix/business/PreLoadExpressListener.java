/*
 * Receives the preload request from CsjAdLoader.preLoadExpressAd and settles it against the
 * optional timeout countdown kept in AdHelper. Whichever comes first wins: the countdown's
 * completion sets timeout and reports -105, while an SDK answer disposes the countdown and is
 * acted on only if that flag is still false. A winning ad is rendered with
 * PreLoadExpressInteractionListener, which later calls back into bindDislike.
 */
package com.drarorix.business;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.drarorix.business.express.ExpressCallbackWrapper;
import com.drarorix.business.express.ExpressConfig;
import com.drarorix.business.express.ExpressLoadAdConfig;
import com.drarorix.business.helper.AdHelper;

import java.util.List;

public class PreLoadExpressListener implements TTAdNative.NativeExpressAdListener {
    public final ExpressCallbackWrapper wrapper;
    public final ExpressLoadAdConfig loadConfig;
    public final ExpressConfig expressConfig;
    public final AdHelper helper;
    public final CsjAdLoader loader;

    public PreLoadExpressListener(CsjAdLoader loader, AdHelper helper, ExpressCallbackWrapper callbackWrapper,
                           ExpressLoadAdConfig loadAdConfig, ExpressConfig expressConfig) {
        this.loader = loader;
        this.helper = helper;
        wrapper = callbackWrapper;
        loadConfig = loadAdConfig;
        this.expressConfig = expressConfig;
    }

    /**
     * Static entry point so PreLoadExpressInteractionListener can reach this listener's private
     * setDislike.
     */
    public static void bindDislike(PreLoadExpressListener listener, Activity activity, TTNativeExpressAd ad,
                                   ExpressCallbackWrapper callbackWrapper, View view) {
        listener.setDislike(activity, ad, callbackWrapper, view);
    }

    private void setDislike(Activity activity, TTNativeExpressAd ad,
                            ExpressCallbackWrapper callbackWrapper, View container) {
        //设置广告的不喜欢
        ad.setDislikeCallback(activity, new PreLoadDislikeListener(this, callbackWrapper, container));
    }

    private void onPreLoadFail(AdHelper helper, int code, String message,
                               ExpressCallbackWrapper callbackWrapper, String codeId){
        // Without a countdown (requestTime zero or less), errors go straight to the wrapper.
        if (helper.countdown == null){
            callbackWrapper.onError(code, message, codeId);
            return;
        }
        // Disposing stops the timeout from firing later; once the countdown has already completed,
        // dispose is skipped.
        if (!helper.countdown.isDisposed()) {
            helper.countdown.dispose();
        }
        // If the countdown has already reported -105, this error is dropped, so the wrapper gets
        // only one failure.
        if (!helper.timeout) {
            callbackWrapper.onError(code, message, codeId);
        }
    }

    private void renderPreLoad(TTNativeExpressAd ad, ExpressCallbackWrapper callbackWrapper, String codeId) {
        // Render success and failure come back through PreLoadExpressInteractionListener, which
        // reads this object's config and loader.
        ad.setExpressInteractionListener(new PreLoadExpressInteractionListener(this, callbackWrapper, codeId, ad));
        //调用render开始渲染广告
        ad.render();
    }

    @Override
    public void onError(int code, String message) {
        onPreLoadFail(helper, code, message, wrapper, loadConfig.codeId);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        if (ads == null || ads.isEmpty() || ads.get(0) == null) {
            onPreLoadFail(helper, -101, "穿山甲信息流对象为空",
                    wrapper, loadConfig.codeId);
            return;
        }

        TTNativeExpressAd mTTAd = ads.get(0);

        // Same settling as onPreLoadFail: with no countdown the ad renders at once; otherwise the
        // countdown is cancelled and the ad renders only if the timeout has not fired. An ad that
        // arrives after the timeout is neither rendered nor stored.
        if (helper.countdown == null){
            renderPreLoad(mTTAd, wrapper, loadConfig.codeId);
            return;
        }
        if (!helper.countdown.isDisposed()) {
            helper.countdown.dispose();
        }
        if (!helper.timeout) {
            renderPreLoad(mTTAd, wrapper, loadConfig.codeId);
        }
    }
}
