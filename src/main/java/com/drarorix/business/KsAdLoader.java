/*
 * Issues ad requests to the KsAdSDK load manager for express feed, interstitial, self-render,
 * second splash and preloaded feed slots, with one shared instance serving all callers. Each entry
 * point runs in the same order: check that the load manager exists, parse the string slot id into
 * a long, build a KsScene, then pass a per-request listener object that carries configs, callbacks
 * and the request number back with the result. The splash and preload paths also start a 100 ms
 * RxJava countdown. Its completion reports a timeout and sets a flag on an AdHelper that the
 * listener checks, so a late result is not reported.
 */
package com.drarorix.business;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.drarorix.business.express.ExpressCallbackWrapper;
import com.drarorix.business.express.ExpressConfig;
import com.drarorix.business.express.ExpressLoadAdConfig;
import com.drarorix.business.express.IGExpressCallback;
import com.drarorix.business.helper.AdHelper;
import com.drarorix.business.interaction.IGKSInteractionCallback;
import com.drarorix.business.interaction.mix.MixInteractionCallbackWrapper;
import com.drarorix.business.interaction.mix.MixInteractionConfig;
import com.drarorix.business.interaction.mix.MixInteractionLoadAdConfig;
import com.drarorix.business.selfrender.IGSelfRenderCallback;
import com.drarorix.business.selfrender.ISelfRenderCallback;
import com.drarorix.business.selfrender.interaction.BusBaseDialog;
import com.drarorix.business.splash.SplashLoadAdConfig;
import com.drarorix.business.splash.twice.TwiceSplashCallbackWrapper;
import com.drarorix.business.splash.twice.TwiceSplashConfig;
import com.drarorix.business.utils.BusDensityUtils;
import com.drarorix.business.utils.BusLogUtils;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 快手广告加载实现类
 */
public class KsAdLoader implements IAdLoader {
    /**
     * Created lazily by getInstance; the private constructor leaves that method as the only way to
     * get an instance.
     */
    private static KsAdLoader mLoader;

    public static KsAdLoader getInstance() {
        // The outer check skips locking once the instance exists; the second check inside the lock
        // stops two threads that both saw null from each creating one.
        if (mLoader == null) {
            synchronized (KsAdLoader.class) {
                if (mLoader == null) {
                    mLoader = new KsAdLoader();
                }
            }
        }
        return mLoader;
    }

    private KsAdLoader() {
    }

    /**
     * Loads one template feed ad for the caller identified by batchID. Every early failure goes to
     * callback.onFail with batchID, and the result arrives later through ExpressFeedLoadListener.
     */
    public void loadExpressAdForG(final ExpressLoadAdConfig config, ExpressConfig expressConfig, final ExpressCallbackWrapper callbackWrapper, final int batchID, final IGExpressCallback callback) {
        Activity activity = expressConfig.activity;
        if (KsAdSDK.getLoadManager() == null) {
            callback.onFail(-1111, "快手对象为空", "", batchID);
            return;
        }

        long adCodeLong;
        try {
            // Slot ids must parse as a long: "12345" becomes 12345, while "abc" or null fails with
            // -1111 and no request is made.
            adCodeLong = Long.parseLong(config.codeId);
        } catch (Exception e) {
            callback.onFail(-1111, "广告位格式错误，应该要返回Long型", config.codeId, batchID);
            return;
        }
        try {
            // The dp view width from ExpressConfig is converted to pixels, and a single ad is
            // requested because the listener uses only the first.
            KsScene scene = new KsScene.Builder(adCodeLong)
                    .width(BusDensityUtils.dpToPx(expressConfig.viewWidth))
                    .adNum(1)
                    .build();
            KsAdSDK.getLoadManager().loadConfigFeedAd(scene, new ExpressFeedLoadListener(this, config, activity, expressConfig, callback, batchID, callbackWrapper));
        } catch (Exception e) {
            callback.onFail(6789, "ks异常" + e.getMessage(), config.codeId, batchID);
        }
    }

    /**
     * Requests an interstitial ad; interactionConfig is not read here, and results arrive through
     * InterstitialLoadListener with batchID.
     */
    public void loadMixInteractionAd(final MixInteractionLoadAdConfig config, MixInteractionConfig interactionConfig, final MixInteractionCallbackWrapper callbackWrapper, final int batchID, final IGKSInteractionCallback callback) {
        if (KsAdSDK.getLoadManager() == null) {
            callback.onFail(-1111, "快手对象为空", "", batchID);
            return;
        }

        long adCodeLong;
        try {
            adCodeLong = Long.parseLong(config.codeId);
        } catch (Exception e) {
            callback.onFail(-1111, "广告位格式错误，应该要返回Long型", config.codeId, batchID);
            return;
        }
        KsScene scene;
        try {
            scene = new KsScene.Builder(adCodeLong)
                    .build();
            KsAdSDK.getLoadManager().loadInterstitialAd(scene, new InterstitialLoadListener(this, callback, config, callbackWrapper, batchID));
        } catch (Exception e) {
            callback.onFail(6789, "ks异常" + e.getMessage(), config.codeId, batchID);
        }
    }

    /**
     * Adapts loadSelfRenderAd to a batch-keyed callback: the anonymous callback adds batchId on
     * success, and the slot's codeId plus batchId on failure.
     */
    public void loadMixRenderAd(final MixInteractionLoadAdConfig config, MixInteractionConfig interactionConfig, final int batchId, final IGSelfRenderCallback<KsNativeAd> callback) {
        Activity activity = interactionConfig.activity;
        loadSelfRenderAd(activity, config.codeId, new ISelfRenderCallback<KsNativeAd>() {
            @Override
            public void onSuccess(KsNativeAd ksNativeAd) {
                callback.onSuccess(ksNativeAd, batchId);
            }

            @Override
            public void onFail(int errCode, String msg) {
                callback.onFail(errCode, msg, config.codeId, batchId);
            }
        });
    }

    /**
     * Loads one native ad that the caller renders itself. Setup problems fail with -1112, unusable
     * material with -8800001 and exceptions with 6789, while SDK errors pass their own code
     * through.
     */
    public void loadSelfRenderAd(Activity activity, String adCodeId, final ISelfRenderCallback<KsNativeAd> callback) {
        if (KsAdSDK.getLoadManager() == null) {
            callback.onFail(-1112, "快手对象为空");
            return;
        }
        // A boxed Long lets a parse failure show up as null after the stack trace is printed,
        // instead of returning from inside the catch.
        Long adCodeLong = null;
        try {
            adCodeLong = Long.parseLong(adCodeId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (adCodeLong == null) {
            callback.onFail(-1112, "快手id解析错误->" + adCodeId);
            return;
        }
        try {
            KsScene scene = new KsScene.Builder(adCodeLong)
                    .adNum(1)
                    .build();
            KsAdSDK.getLoadManager().loadNativeAd(scene, new KsLoadManager.NativeAdListener() {
                @Override
                public void onError(int code, String msg) {
                    callback.onFail(code, msg);
                }

                @Override
                public void onNativeAdLoad(@Nullable List<KsNativeAd> adList) {
                    if (adList == null || adList.isEmpty() || adList.get(0) == null) {
                        callback.onFail(-1112, "快手自渲染返回对象为空");
                        return;
                    }
                    KsNativeAd ad = adList.get(0);
                    int materialType = ad.getMaterialType();
                    // 1: 视频素材；2、3: 图片素材，需带图片地址
                    switch (materialType) {
                        case 1:
                            callback.onSuccess(ad);
                            break;
                        case 2:
                        case 3:
                            // An image ad counts only when BusBaseDialog.getKsImageUrl finds a
                            // non-empty url in its image list; otherwise it is rejected even
                            // though it loaded.
                            String ksImageUrl = BusBaseDialog.getKsImageUrl(ad.getImageList());
                            if (TextUtils.isEmpty(ksImageUrl)) {
                                callback.onFail(-8800001, "快手未返回图片素材" + materialType);
                            } else {
                                callback.onSuccess(ad);
                            }
                            break;
                        default:
                            callback.onFail(-8800001, "快手自渲染下发类型不正确" + materialType);
                            break;
                    }
                }
            });
        } catch (Exception e) {
            callback.onFail(6789, "ks异常" + e.getMessage());
        }
    }

    /**
     * Loads a second splash ad for request number requestCnt, first rejecting it with -1112 when
     * BusinessSdk.supportKsAd is false.
     */
    @Override
    public void loadTwiceOpenScreen(SplashLoadAdConfig adConfig, TwiceSplashConfig splashConfig, final TwiceSplashCallbackWrapper callbackWrapper, int requestCnt) {
        BusLogUtils.i("二次开屏-加载快手开屏-" + adConfig.codeId);
        if (!BusinessSdk.supportKsAd) {
            callbackWrapper.onError(-1112, "不支持快手广告", adConfig.codeId, requestCnt);
            return;
        }
        Activity activity = splashConfig.activity;
        if (KsAdSDK.getLoadManager() == null) {
            callbackWrapper.onError(-1111, "快手对象为空", "", requestCnt);
            return;
        }
        final Disposable disposable;
        long adCodeLong;
        try {
            adCodeLong = Long.parseLong(adConfig.codeId);
        } catch (Exception e) {
            callbackWrapper.onError(-1111, "广告位格式错误，应该要返回Long型", adConfig.codeId, requestCnt);
            return;
        }
        // The timeout is counted in 100 ms ticks. A requestTime of 3000 gives 30 ticks, emitted
        // from 0 to 2900 ms, and the countdown completes after the last one. A requestTime below
        // 100 gives zero ticks, so the timeout completes at once.
        int requestTime = adConfig.requestTime / 100;
        BusLogUtils.e("快手开屏超时 " + adConfig.requestTime);
        final AdHelper helper = new AdHelper();
        // On completion the helper's timeout flag is set before the -304 error is sent.
        // TwiceSplashLoadListener, which receives this disposable, uses that flag to drop a result
        // that came too late.
        disposable = Flowable.intervalRange(0, requestTime, 0, 100, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnComplete(new Action() {
                        @Override
                        public void run() throws Exception {
                            helper.timeout = true;
                            callbackWrapper.onError(-304, "快手加载开屏超时", adConfig.codeId, requestCnt);
                        }
                    }).subscribe();
        try {
            KsScene scene = new KsScene.Builder(adCodeLong)
                    .build();
            KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new TwiceSplashLoadListener(this, disposable, helper, callbackWrapper, adConfig, requestCnt, activity));
        } catch (Exception e) {
            callbackWrapper.onError(6789, "ks异常" + e.getMessage(), adConfig.codeId, requestCnt);
        }
    }

    /**
     * 预加载快手信息流模板广告
     */
    @Override
    public void preLoadExpressAd(ExpressLoadAdConfig config, ExpressConfig expressConfig, final ExpressCallbackWrapper callbackWrapper) {
        // Preloads one feed ad and hands its view to expressConfig.preLoadListener through
        // PreloadFeedLoadListener; errors go to callbackWrapper without a request number.
        BusLogUtils.i("预加载快手信息流");
        if (!BusinessSdk.supportKsAd) {
            callbackWrapper.onError(-1112, "不支持快手广告", config.codeId);
            return;
        }
        Activity activity = expressConfig.activity;
        if (KsAdSDK.getLoadManager() == null) {
            callbackWrapper.onError(-1111, "快手对象为空", config.codeId);
            return;
        }

        long adCodeLong;
        try {
            adCodeLong = Long.parseLong(config.codeId);
        } catch (Exception e) {
            callbackWrapper.onError(-1111, "广告位格式错误，应该要返回Long型", config.codeId);
            return;
        }
        final Disposable disposable;
        final AdHelper helper = new AdHelper();
        // The countdown starts only for a positive requestTime and is stored in helper.countdown;
        // with zero or less, no timeout applies and PreloadFeedLoadListener reports its result
        // without a timeout check.
        if (config.requestTime > 0) {
            disposable = Flowable.intervalRange(0, config.requestTime / 100, 0, 100, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnComplete(new Action() {
                        @Override
                        public void run() throws Exception {
                            helper.timeout = true;
                            callbackWrapper.onError(-304, "加载模板超时", config.codeId);
                        }
                    }).subscribe();
            helper.countdown = disposable;
        }
        KsScene scene = new KsScene.Builder(adCodeLong)
                .width(BusDensityUtils.dpToPx(expressConfig.viewWidth))
                .adNum(1).build();
        KsAdSDK.getLoadManager().loadConfigFeedAd(scene, new PreloadFeedLoadListener(this, helper, callbackWrapper, config, activity, expressConfig));
    }

    @Override
    public void destroyPreExpressAd(String adCodeId) {
    }

    @Override
    public void destroyExpressAd(String adCodeId) {
    }

}
