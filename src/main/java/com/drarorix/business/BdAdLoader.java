/*
 * Loads Baidu ads through the Baidu mobile ads SDK for interstitial, template, feed, self-render
 * and twice-splash formats. It turns each SDK outcome into calls on the caller's callback or
 * wrapper, tagged with the ad code id and the ad's position. getInstance hands out one lazily
 * created shared instance. Template and feed results go to the ExpressAdListener, FeedAdListener
 * and SelfRenderFeedListener classes, while interstitial, self-render and splash loads use
 * listeners defined inline. Most load methods catch exceptions thrown while building or starting a
 * request and report them as a failure instead of letting them propagate. The preload and destroy
 * hooks do nothing here.
 */
package com.drarorix.business;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.drarorix.business.entity.AdLogFilterEntity;
import com.drarorix.business.express.ExpressCallbackWrapper;
import com.drarorix.business.express.ExpressConfig;
import com.drarorix.business.express.ExpressLoadAdConfig;
import com.drarorix.business.express.IGExpressCallback;
import com.drarorix.business.helper.AdHelper;
import com.drarorix.business.helper.StringHelper;
import com.drarorix.business.interaction.IGBDInteractionCallback;
import com.drarorix.business.interaction.mix.MixInteractionCallbackWrapper;
import com.drarorix.business.interaction.mix.MixInteractionConfig;
import com.drarorix.business.interaction.mix.MixInteractionLoadAdConfig;
import com.drarorix.business.selfrender.IGSelfRenderCallback;
import com.drarorix.business.selfrender.ISelfRenderCallback;
import com.drarorix.business.splash.SplashLoadAdConfig;
import com.drarorix.business.splash.twice.TwiceSplashCallbackWrapper;
import com.drarorix.business.splash.twice.TwiceSplashConfig;
import com.drarorix.business.utils.BusLogUtils;
import com.drarorix.business.utils.BusStaticsUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BdAdLoader implements IAdLoader {

    /**
     * Lazily created shared instance. It is assigned only inside the synchronized block in
     * getInstance.
     */
    private static BdAdLoader mLoader;

    /**
     * Private, so getInstance is the only way to obtain a loader.
     */
    private BdAdLoader() {
    }

    /**
     * Double-checked creation. The outer check skips locking once the instance exists. The inner
     * check stops two threads that both saw null from creating two loaders.
     */
    public static BdAdLoader getInstance() {
        if (mLoader == null) {
            synchronized (BdAdLoader.class) {
                if (mLoader == null) {
                    mLoader = new BdAdLoader();
                }
            }
        }
        return mLoader;
    }

    /**
     * No-op. Express ads are requested on demand by loadExpressAdForG instead.
     */
    @Override
    public void preLoadExpressAd(ExpressLoadAdConfig loadAdConfig, ExpressConfig expressConfig, ExpressCallbackWrapper wrapper) {
    }


    /**
     * The source decides the path. "info_flow" requests a feed ad rendered by FeedAdListener, and
     * any other value, including null, requests a template ad handled by ExpressAdListener.
     * Results arrive asynchronously through those listeners, never as a return value.
     */
    public void loadExpressAdForG(final ExpressLoadAdConfig loadConfig, final ExpressConfig expressConfig, final ExpressCallbackWrapper wrapper,
                                  final int position, final String source, final IGExpressCallback callback) {
        // BaiduNativeManager is built from the activity, so a missing activity fails at once with
        // -1111 and an empty code id, before any request is made.
        if (expressConfig.activity == null) {
            callback.onFail(-1111, "Activity为空", "", position);
            return;
        }
        try {

            if ("info_flow".equals(source)) {
                BaiduNativeManager manager = new BaiduNativeManager(expressConfig.activity, loadConfig.codeId);
                // Both branches build the same request parameters. Only the load call and the
                // listener differ.
                RequestParameters p = new RequestParameters.Builder().downloadAppConfirmPolicy(3).build();
                manager.loadFeedAd(p, new FeedAdListener(this, loadConfig, expressConfig, wrapper, callback, position));
            } else {
                BaiduNativeManager bnm = new BaiduNativeManager(expressConfig.activity, loadConfig.codeId);
                RequestParameters p = new RequestParameters.Builder().downloadAppConfirmPolicy(3).build();
                bnm.loadExpressAd(p, new ExpressAdListener(this, callback, loadConfig, position, wrapper, expressConfig));
            }
        } catch (Exception e) {
            // Only exceptions thrown synchronously while setting up the request land here, as code
            // 6789 with the exception message appended. Later SDK errors reach the callback
            // through the listener.
            callback.onFail(6789, "bd异常" + e.getMessage(), loadConfig.codeId, position);
        }
    }

    /**
     * No-op, since nothing is preloaded.
     */
    @Override
    public void destroyPreExpressAd(String source) {
    }

    /**
     * No-op. The loader keeps no reference to shown express ads.
     */
    @Override
    public void destroyExpressAd(String source) {
    }

    /**
     * Loads an express interstitial. onADLoaded hands the ad object back through the callback so
     * the caller decides when to show it. Exposure, close and click events go to the wrapper
     * rather than the callback.
     */
    public void loadMixInteractionAd(final MixInteractionLoadAdConfig loadConfig, final MixInteractionConfig
            mixConfig, final MixInteractionCallbackWrapper wrapper, final int position, final IGBDInteractionCallback calllack) {
        try {
            final ExpressInterstitialAd adView = new ExpressInterstitialAd(mixConfig.activity, loadConfig.codeId);
            // The dialog frame is turned on only when adDownloadType is exactly 1. Any other
            // value, such as 2, leaves it off.
            adView.setDialogFrame(loadConfig.adDownloadType == 1);
            adView.setLoadListener(new ExpressInterstitialListener() {

                @Override
                public void onADLoaded() {
                    calllack.onSuccess(adView, position);
                }

                // Shared by onNoAd and onAdFailed so both failure kinds carry the same code id and
                // position.
                private void reportFail(int i, String s, final MixInteractionLoadAdConfig loadConfig) {
                    calllack.onFail(i, s, loadConfig.codeId, position);
                }

                // Cache results are ignored. Success is signalled from onADLoaded, not from
                // caching.
                @Override
                public void onAdCacheSuccess() {
                }

                @Override
                public void onAdCacheFailed() {
                }

                @Override
                public void onADExposed() {
                    wrapper.onAdShow("baidu", 1, loadConfig.codeId);
                }

                @Override
                public void onNoAd(int i, String s) {
                    // A no-fill and a load error are reported identically, keeping the SDK's own
                    // code and message.
                    reportFail(i, s, loadConfig);
                }

                @Override
                public void onAdFailed(int i, String s) {
                    reportFail(i, s, loadConfig);
                }

                @Override
                public void onAdClose() {
                    wrapper.onClickAdClose("baidu");
                }

                @Override
                public void onLpClosed() {
                }

                @Override
                public void onADExposureFailed() {
                }

                @Override
                public void onVideoDownloadSuccess() {
                }

                @Override
                public void onVideoDownloadFailed() {
                }

                @Override
                public void onAdClick() {
                    adView.destroy();
                    wrapper.onAdClick("baidu", loadConfig.codeId);
                }
            });
            // The listener must already be set here, because load starts the asynchronous request
            // whose events it receives.
            adView.load();
        } catch (Exception e) {
            // Exceptions from creating or configuring the interstitial become failure 6789 with
            // the exception message.
            calllack.onFail(6789, "bd异常" + e.getMessage(), loadConfig.codeId, position);
        }
    }

    /**
     * Adapts loadSelfRenderAd's two-argument callback to the position-aware callback. It adds the
     * code id and position on failure and the position on success.
     */
    public void loadMixRenderAd(final MixInteractionLoadAdConfig loadConfig, MixInteractionConfig mixConfig, final int position,
                                final IGSelfRenderCallback<NativeResponse> callback) {
        loadSelfRenderAd(mixConfig.activity, loadConfig.codeId, new ISelfRenderCallback<NativeResponse>() {
            @Override
            public void onSuccess(NativeResponse response) {
                callback.onSuccess(response, position);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                callback.onFail(errCode, errMsg, loadConfig.codeId, position);
            }

        });
    }

    /**
     * Requests a feed ad and uses only the first response. The response is run through the log and
     * filter check, then accepted if it is a video or has a non-empty image URL. Every outcome
     * ends in exactly one callback call.
     */
    public void loadSelfRenderAd(Activity activity, final String codeId, final ISelfRenderCallback<NativeResponse> callback) {
        try {
            BaiduNativeManager bnm = new BaiduNativeManager(activity, codeId);
            RequestParameters p = new RequestParameters.Builder().downloadAppConfirmPolicy(3).build();
            bnm.loadFeedAd(p, new BaiduNativeManager.FeedAdListener() {
                @Override
                public void onNativeLoad(List<NativeResponse> list) {
                    // A null list, an empty list and a null first element all report -1112 with
                    // the same message.
                    if (list == null || list.size() == 0) {
                        callback.onFail(-1112, "百度自渲染返回对象为空");
                        return;
                    } else {
                        NativeResponse response = list.get(0);
                        if (response == null) {
                            callback.onFail(-1112, "百度自渲染返回对象为空");
                            return;
                        }
                        // When getBdData returns a map, title, description and package overwrite
                        // its entries only when non-empty, so existing values survive blanks. When
                        // it returns null, a new map gets all three values as they are, even if
                        // empty, plus the advertiser "baidu".
                        Map<String, String> bdData = StringHelper.getBdData(response);
                        if (bdData != null) {
                            if (!TextUtils.isEmpty(response.getTitle())) {
                                bdData.put("bus_filter_title", response.getTitle());
                            }
                            if (!TextUtils.isEmpty(response.getDesc())) {
                                bdData.put("bus_filter_desc", response.getDesc());
                            }
                            if (!TextUtils.isEmpty(response.getAppPackage())) {
                                bdData.put("bus_filter_package_name", response.getAppPackage());
                            }
                        } else {
                            bdData = new HashMap<>();
                            bdData.put("bus_filter_title", response.getTitle());
                            bdData.put("bus_filter_desc", response.getDesc());
                            bdData.put("bus_filter_package_name", response.getAppPackage());
                            bdData.put("bus_filter_advertise", "baidu");
                        }
                        // The check result is passed to sendLogAndFilter before the filter
                        // decision, so filtered ads are still reported.
                        AdLogFilterEntity entity = StringHelper.checkAdLogAndFilter(bdData);
                        BusStaticsUtils.sendLogAndFilter("baidu", codeId, entity);
                        // A filtered ad fails with -110110, and the filter key stands in as the
                        // message.
                        if (entity != null && entity.needFilter) {
                            callback.onFail(-110110, entity.filter_key_guolv);
                            return;
                        }

                        // 检测返回类型
                        NativeResponse.MaterialType materialType = response.getMaterialType();
                        // Videos are accepted without an image URL. Any other material type needs
                        // a non-empty getImageUrl. For example, a non-video response with an empty
                        // URL fails with -8800001, and its material type is appended to the
                        // message.
                        if (materialType == NativeResponse.MaterialType.VIDEO
                        ) {
                            callback.onSuccess(response);
                        } else if (!TextUtils.isEmpty(response.getImageUrl())) {
                            callback.onSuccess(response);
                        } else {
                            callback.onFail(-8800001, "百度未返回图片素材" + materialType);
                        }
                        return;
                    }
                }

                @Override
                public void onNativeFail(int errCode, String errMsg) {
                    // Load errors and no-fill both pass the SDK's code and message through
                    // unchanged.
                    callback.onFail(errCode, errMsg);
                }

                @Override
                public void onNoAd(int errCode, String errMsg) {
                    callback.onFail(errCode, errMsg);
                }

                @Override
                public void onVideoDownloadSuccess() {
                }

                @Override
                public void onVideoDownloadFailed() {
                }

                @Override
                public void onLpClosed() {
                }
            });
        } catch (Exception e) {
            // Setup exceptions report 6789 with the exception message, without a code id or
            // position because this callback has no slots for them.
            callback.onFail(6789, "bd异常" + e.getMessage());
        }
    }

    /**
     * Same feed request as loadSelfRenderAd, but the response is turned into a custom card by
     * SelfRenderFeedListener. A setup exception reports -102931 with a fixed message rather than
     * the exception text.
     */
    public void loadSelfRenderExpressAdForG(ExpressLoadAdConfig loadConfig, ExpressConfig expressConfig,
                                            ExpressCallbackWrapper wrapper, int position, IGExpressCallback callback) {
        try {
            BaiduNativeManager bnm = new BaiduNativeManager(expressConfig.activity, loadConfig.codeId);
            RequestParameters p = new RequestParameters.Builder().downloadAppConfirmPolicy(3).build();
            bnm.loadFeedAd(p, new SelfRenderFeedListener(this, callback, loadConfig, position, expressConfig, wrapper));
        } catch (Exception e) {
            callback.onFail(-102931, "百度自渲染异常", loadConfig.codeId, position);
        }
    }


    /**
     * Loads one Baidu splash for the twice-splash flow. Readiness is reported from
     * onAdCacheSuccess, and dismissal is forwarded only while this position is the one currently
     * showing.
     */
    @Override
    public void loadTwiceOpenScreen(final SplashLoadAdConfig loadConfig, final TwiceSplashConfig twiceConfig,
                                    final TwiceSplashCallbackWrapper wrapper, final int position) {
        BusLogUtils.i("加载百度二次开屏");
        BusLogUtils.i("开屏合规化配置 " + loadConfig.kpClickArea + " -> " + loadConfig.adDownloadType);
        // When Baidu ads are disabled SDK-wide, the method fails with -1112 before creating
        // anything.
        if (!BusinessSdk.supportBdAd) {
            wrapper.onError(-1112, "不支持百度广告", loadConfig.codeId, position);
            return;
        }
        try {
            // The splash ad is stored in this holder so the listener can read it later, in
            // onAdCacheSuccess. The listener is created before the SplashAd constructor returns,
            // so it cannot refer to a local variable holding that ad.
            final AdHelper adHelper = new AdHelper();
            // Size comes from the container. requestTime becomes the timeout extra as a string.
            // The dialog frame is enabled for any nonzero adDownloadType, unlike the interstitial,
            // which needs exactly 1.
            RequestParameters p = new RequestParameters.Builder()
                    .setHeight(twiceConfig.containerHeight)
                    .setWidth(twiceConfig.containerWidth)

                    .addExtra("timeout", String.valueOf(loadConfig.requestTime))
                    .addExtra("fetchAd", "false")
                    .addExtra("displayDownloadInfo", "false")

                    .addExtra("use_dialog_frame", loadConfig.adDownloadType != 0 ? "true" : "false")
                    .build();
            // The application context is used rather than the activity for constructing the
            // splash.
            adHelper.bdSplashAd = new SplashAd(twiceConfig.activity.getApplicationContext(), loadConfig.codeId, p, new SplashInteractionListener() {
                @Override
                public void onAdDismissed() {

                    // For example, position 0 dismissed while curShowCnt is already 1 is only
                    // logged, so a stale splash cannot skip the one now on screen.
                    if (position != wrapper.curShowCnt) {
                        BusLogUtils.e("onAdDismissed，但此时显示的不是对应View");
                    } else {
                        wrapper.onAdSkip("baidu");
                    }
                }

                @Override
                public void onAdPresent() {
                }

                @Override
                public void onAdFailed(String s) {
                    // Failures carry -1012 with the SDK's message.
                    wrapper.onError(-1012, s, loadConfig.codeId, position);
                }

                @Override
                public void onAdClick() {
                    wrapper.onAdClick("baidu", loadConfig.codeId);
                }

                @Override
                public void onADLoaded() {
                }

                @Override
                public void onLpClosed() {
                }

                @Override
                public void onAdCacheFailed() {
                }

                // Loaded is signalled on cache success, not in onADLoaded. The splash object and
                // the configured countdown are handed to the wrapper.
                @Override
                public void onAdCacheSuccess() {
                    wrapper.onBdAdLoaded(adHelper.bdSplashAd, loadConfig.codeId, loadConfig.countdown, position);
                }
            });
            // Starts the asynchronous load. All results come back through the listener above.
            adHelper.bdSplashAd.load();
        } catch (Exception e) {
            wrapper.onError(6789, "bd异常" + e.getMessage(), loadConfig.codeId, position);
        }
    }

}
