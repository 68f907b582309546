/*
 * Receives the second splash load result started by KsAdLoader.loadTwiceOpenScreen and reports it
 * to the TwiceSplashCallbackWrapper under requestCnt. It holds the countdown disposable and the
 * AdHelper created by that method. Each outcome stops the countdown and is then suppressed if the
 * countdown had already completed and set helper.timeout, so the wrapper sees either the load
 * result or the -304 timeout for one request.
 */
package com.drarorix.business;

import android.app.Activity;
import android.view.View;

import androidx.annotation.Nullable;

import com.drarorix.business.helper.AdHelper;
import com.drarorix.business.splash.SplashLoadAdConfig;
import com.drarorix.business.splash.twice.TwiceSplashCallbackWrapper;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;

import io.reactivex.disposables.Disposable;

public class TwiceSplashLoadListener implements KsLoadManager.SplashScreenAdListener {
    public final KsAdLoader loader;
    public final Disposable disposable;
    public final AdHelper helper;
    public final TwiceSplashCallbackWrapper wrapper;
    public final SplashLoadAdConfig config;
    public final int requestCnt;
    public final Activity activity;

    public TwiceSplashLoadListener(KsAdLoader ksAdLoader, Disposable disposable, AdHelper helper, TwiceSplashCallbackWrapper callbackWrapper, SplashLoadAdConfig adConfig, int requestCnt, Activity activity) {
        this.loader = ksAdLoader;
        this.disposable = disposable;
        this.helper = helper;
        this.wrapper = callbackWrapper;
        this.config = adConfig;
        this.requestCnt = requestCnt;
        this.activity = activity;
    }

    @Override
    public void onError(int code, String msg) {
        // The null check allows a listener built without a countdown.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        if (!helper.timeout) {
            wrapper.onError(code, msg, config.codeId, requestCnt);
        }
    }

    @Override
    public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd ksSplashScreenAd) {
        if (ksSplashScreenAd == null) {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
            if (!helper.timeout) {
                wrapper.onError(-301, "快手返回广告对象为空", config.codeId, requestCnt);
            }
            return;
        }
        // The view is built, with a TwiceSplashInteractionListener bound to this load, before the
        // timeout check, so it is created even when the result will be dropped.
        View view = ksSplashScreenAd.getView(activity, new TwiceSplashInteractionListener(this));
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        if (!helper.timeout) {
            wrapper.onKsAdLoaded(view, config.codeId, config.countdown, requestCnt);
        }
    }

    @Override
    public void onRequestResult(int cpmType) {
    }
}
