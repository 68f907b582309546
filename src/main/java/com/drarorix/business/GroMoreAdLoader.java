/*
 * Singleton that builds mediation-SDK requests for splash, template feed, self-render feed and
 * interstitial slots, then hands each result to a callback object. Template and
 * self-render-template loads go to GroMoreExpressLoadCallback and GroMoreSelfRenderLoadCallback,
 * which read back this loader's nativeExpressAdMap and dealGmSelfExpressError. Splash ads are
 * tracked in splashAds, and tagged template ads in nativeExpressAdMap. Both stay referenced until
 * destroySplashAd or destroyExpressAd(tag) is called, so callers own that cleanup. Each native
 * load path picks two networks' download-confirmation policies from one flag, and a set flag
 * switches both to the values commented as no-dialog.
 */
package com.drarorix.business;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;
import com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotBaiduOption;
import com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotGDTOption;
import com.drarorix.business.entity.AdLogFilterEntity;
import com.drarorix.business.express.ExpressCallbackWrapper;
import com.drarorix.business.express.ExpressConfig;
import com.drarorix.business.express.ExpressLoadAdConfig;
import com.drarorix.business.express.IGExpressCallback;
import com.drarorix.business.helper.StringHelper;
import com.drarorix.business.interaction.mix.IGMixInteractionCallback;
import com.drarorix.business.selfrender.ISelfRenderCallback;
import com.drarorix.business.splash.mix.IMixOpenScreenCallback;
import com.drarorix.business.splash.twice.TwiceSplashConfig;
import com.drarorix.business.utils.BusLogUtils;
import com.drarorix.business.utils.BusStaticsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroMoreAdLoader {
    /**
     * Created lazily by getInstance. All callers reach the shared splashAds and nativeExpressAdMap
     * through this one instance.
     */
    private static GroMoreAdLoader mLoader;
    private GroMoreAdLoader() {

    }

    /**
     * Holds every GMSplashAd created by loadMixOpenScreen, whether or not it loaded, until
     * destroySplashAd destroys them and clears the list.
     */
    private List<GMSplashAd> splashAds = new ArrayList<>();

    /**
     * Double-checked locking: the outer null test skips the lock once the instance exists, and the
     * inner test keeps two threads that both saw null from creating two loaders.
     */
    public static GroMoreAdLoader getInstance() {
        if (mLoader == null) {
            synchronized (GroMoreAdLoader.class) {
                if (mLoader == null) {
                    mLoader = new GroMoreAdLoader();
                }
            }
        }
        return mLoader;
    }

    /**
     * 回调自渲染模板错误，错误信息后追加图片类型
     */
    final void dealGmSelfExpressError(ExpressLoadAdConfig config,
                                      String errorMsg, int adPosition,
                                      IGExpressCallback rawCallback, int adImageMode) {
        // Always reports the fixed code -8800001 and appends the image mode with no separator, so
        // message "X" with mode 4 becomes "X4". The request's codeId goes along so the caller can
        // tell which slot failed.
        rawCallback.onFail(-8800001, errorMsg + adImageMode, config.codeId, adPosition);
    }


    /**
     * 用于存放获取多个模板类型广告对象
     */
    Map<String, List<GMNativeAd>> nativeExpressAdMap = new HashMap<>();


    /**
     * 销毁GM模板广告资源
     */
    public void destroyExpressAd(String tag) {
        try {
            // Only template ads loaded with a non-empty ExpressConfig.tag are stored here, by
            // GroMoreExpressLoadCallback.onAdLoaded. An unknown tag finds no list and the call
            // does nothing.
            List<GMNativeAd> nativeAds = nativeExpressAdMap.get(tag);
            if (nativeAds != null) {
                for (GMNativeAd nativeAd : nativeAds) {
                    BusLogUtils.i("释放GM信息流广告资源");
                    nativeAd.destroy();
                }
                // The whole list for the tag is dropped after its ads are destroyed, so a later
                // load under the same tag starts a new list.
                nativeExpressAdMap.remove(tag);
            }
        } catch (Exception e) {
            // An exception from any destroy call ends the loop; later ads in the list are not
            // destroyed and the tag's entry is not removed.
            e.printStackTrace();
        }
    }

    /**
     * 销毁GM开屏广告资源
     */
    public void destroySplashAd() {
        try {
            if (splashAds != null) {
                for (GMSplashAd gmSplashAd : splashAds) {
                    if (gmSplashAd != null) {
                        BusLogUtils.i("释放GM开屏广告资源");
                        gmSplashAd.destroy();
                    }
                }
                // Clearing after the loop drops every reference, including splash ads that never
                // loaded; null entries are skipped rather than destroyed.
                this.splashAds.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests one muted template feed ad with style type 1, width from viewBinder.viewWidth and
     * height passed as 0. The result goes to GroMoreExpressLoadCallback, which filters the ad,
     * records it under the tag and renders it; the view arrives later through
     * GroMoreExpressAdListener.
     */
    public void loadExpressAdForG(final ExpressLoadAdConfig config,
                                  final ExpressConfig viewBinder,
                                  final ExpressCallbackWrapper callback,
                                  final int adPosition, final IGExpressCallback rawCallback) {
        BusLogUtils.i("加载GroMore信息流模板广告");
        Activity activity = viewBinder.activity;
        // Fails with -1111 and an empty code id before any SDK object is created, because the ad
        // constructor and the dislike callback both take this Activity.
        if (activity == null) {
            rawCallback.onFail(-1111, "Activity为空", "", adPosition);
            return;
        }
        BusLogUtils.i("信息流合规化配置 " + config.adDownloadType);
        // Default confirmation policies. Any nonzero adDownloadType swaps both to the values
        // commented as no-dialog: adDownloadType 1 gives Baidu 2 and GDT 0, while 0 keeps 3 and 1.
        // adDownloadType is also passed to setDownloadType.
        int gdtDownAPPConfirmPolicy = 1;
        int baiduDownloadAppConfirmPolicy = 3;

        // 下载类型非0时使用另一套下载确认策略
        if (config.adDownloadType != 0) {
            // 百度不弹出
            baiduDownloadAppConfirmPolicy = 2;
            // 优量汇不弹出
            gdtDownAPPConfirmPolicy = 0;
        }


        // A fresh unified native loader is made per call and is not kept here; only the ads it
        // returns may be retained, through the tag map.
        GMUnifiedNativeAd mAd = new GMUnifiedNativeAd(activity, config.codeId);
        mAd.loadAd(new GMAdSlotNative.Builder()
                        .setGMAdSlotBaiduOption(new GMAdSlotBaiduOption.Builder()
                                .setShowDialogOnSkip(true)  //设置百度自定义视频出现跳出弹窗
                                .setDownloadAppConfirmPolicy(baiduDownloadAppConfirmPolicy)
                                .setUseRewardCountdown(true) //设置是否是奖励视频的样式
                                .setCacheVideoOnlyWifi(true)    //视频缓存时，仅在wifi下载
                                .build())
                        .setGMAdSlotGDTOption(new GMAdSlotGDTOption.Builder()
                                .setGDTDetailPageMuted(false)   //设置视频广告详情页静音按钮初始状态
                                .setGDTEnableDetailPage(true)   //设置优量汇打开落地页
                                .setGDTEnableUserControl(false) //设置播放器是否使用自定义控制
                                .setAutoPlayPolicy(0)
                                .setDownAPPConfirmPolicy(gdtDownAPPConfirmPolicy)
                                .setGDTAutoPlayMuted(true)  //设置播放器是否静音  true表示静音播放
                                .build())
                        .setAdStyleType(1)
                        .setImageAdSize(viewBinder.viewWidth, 0) //高度传0
                        .setAdCount(1)
                        .setDownloadType(config.adDownloadType)
                        .setMuted(true)
                        .build(),
                new GroMoreExpressLoadCallback(this, rawCallback, config, adPosition, viewBinder, activity, callback));
    }

    /**
     * Loads one muted splash ad sized to config.containerWidth by containerHeight, with a 6000 ms
     * timeout. config.csjAppId and csjDefaultSplashId are passed as the network request info.
     * Show, click, close and load results are forwarded to IMixOpenScreenCallback. Each failure
     * point has its own code: -1087 missing Activity, -1083 show failure without error, -1084 load
     * failure without error, -1085 timeout.
     */
    public void loadMixOpenScreen(String codeId, TwiceSplashConfig config, IMixOpenScreenCallback callback) {
        Activity activity = config.activity;
        if (activity == null) {
            // Returns before the ad exists, so nothing is added to splashAds on this path.
            callback.onError(-1087, "activity is null");
            return;
        }
        GMSplashAd splashAd = new GMSplashAd(activity, codeId);
        // Added before loading so destroySplashAd can release it even if the load fails or times
        // out.
        splashAds.add(splashAd);
        splashAd.setAdSplashListener(new GMSplashAdListener() {
            @Override
            public void onAdClicked() {
                callback.onAdClick();
            }

            @Override
            public void onAdDismiss() {
                // Dismiss and skip both map to onAdSkip, so the caller gets the same end signal
                // whichever way the splash closes.
                callback.onAdSkip();
            }

            @Override
            public void onAdShow() {
                // Passes the eCPM info of the captured splashAd, read at display time.
                callback.onAdShow(splashAd.getShowEcpm());
            }

            @Override
            public void onAdShowFail(@NonNull AdError adError) {
                if (adError != null) {
                    callback.onError(adError.code, adError.message);
                } else {
                    callback.onError(-1083, "onAdShowFail");
                }

            }

            @Override
            public void onAdSkip() {
                callback.onAdSkip();
            }
        });
        splashAd.loadAd(new GMAdSlotSplash.Builder()
                        .setImageAdSize(config.containerWidth, config.containerHeight)
                        .setTimeOut(6000) //设置广告超时时间
                        .setMuted(true)  // 开屏素材是视频时是否静音播放
                        .build(),
                //adn 广告ID
                new PangleNetworkRequestInfo(config.csjAppId, config.csjDefaultSplashId),
                new GMSplashAdLoadCallback() {
                    @Override
                    public void onAdLoadTimeout() {
                        callback.onError(-1085, "onAdLoadTimeout");
                    }

                    @Override
                    public void onSplashAdLoadFail(AdError adError) {
                        if (adError != null) {
                            callback.onError(adError.code, adError.message);
                        } else {
                            callback.onError(-1084, "onSplashAdLoadFail");
                        }

                    }

                    @Override
                    public void onSplashAdLoadSuccess() {
                        // Hands the loaded ad to the caller, which decides when to show it. The ad
                        // stays in splashAds until destroySplashAd.
                        callback.onAdLoad(splashAd);
                    }
                });
    }
    /**
     * 加载gromore常规插屏广告
     */
    public void loadMixRenderAd(Activity activity, final String codeId, int viewWidth, int viewHeight,
                                final boolean isWifi, final int adPosition, final IGMixInteractionCallback<GMNativeAd> rawCallback) {

        // Reuses loadSelfRender with type 2, so this interstitial path rejects image modes 16 and
        // 15 instead of the feed path's 4 and 2. The two-argument callback is adapted to the
        // interstitial callback by adding adPosition, plus codeId on failure.
        loadSelfRender(activity, codeId, viewWidth, viewHeight, isWifi,
                new ISelfRenderCallback<GMNativeAd>() {
                    @Override
                    public void onSuccess(GMNativeAd obj) {
                        rawCallback.onSuccess(obj, adPosition);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        rawCallback.onFail(code, msg, codeId, adPosition);
                    }
        }, 2);
    }

    /**
     * 加载自渲染信息流
     * @param type  1：信息流 2：插屏
     */
    public void loadSelfRender(Activity activity, final String codeId, int viewWidth, int viewHeight,
                               final boolean isWifi, final ISelfRenderCallback<GMNativeAd> outCallback, int type) {
        // Here the flag is the boolean isWifi: true selects the no-dialog values 2 and 0, false
        // keeps 3 and 1.
        int gdtDownAPPConfirmPolicy = 1;
        int baiduDownloadAppConfirmPolicy = 3;
        if (isWifi) {
            // 百度不弹出
            baiduDownloadAppConfirmPolicy = 2;
            // 优量汇不弹出
            gdtDownAPPConfirmPolicy = 0;
        }

        // Style type 2 with the caller's width and height, unlike the template path, which uses
        // style 1 and height 0. No download type is set on this request.
        GMUnifiedNativeAd mAd = new GMUnifiedNativeAd(activity, codeId);
        mAd.loadAd(
                new GMAdSlotNative.Builder()
                        .setGMAdSlotBaiduOption(new GMAdSlotBaiduOption.Builder()
                                .setShowDialogOnSkip(true)  //设置百度自定义视频出现跳出弹窗
                                .setDownloadAppConfirmPolicy(baiduDownloadAppConfirmPolicy)
                                .setUseRewardCountdown(true) //设置是否是奖励视频的样式
                                .setCacheVideoOnlyWifi(true)    //视频缓存时，仅在wifi下载
                                .build())
                        .setGMAdSlotGDTOption(new GMAdSlotGDTOption.Builder()
                                .setGDTDetailPageMuted(false)   //设置视频广告详情页静音按钮初始状态
                                .setGDTEnableDetailPage(true)   //设置优量汇打开落地页
                                .setGDTEnableUserControl(false) //设置播放器是否使用自定义控制
                                .setAutoPlayPolicy(0)
                                .setDownAPPConfirmPolicy(gdtDownAPPConfirmPolicy)
                                .setGDTAutoPlayMuted(true)  //设置播放器是否静音  true表示静音播放
                                .build())
                        .setAdStyleType(2)
                        .setImageAdSize(viewWidth, viewHeight)
                        .setAdCount(1)
                        .setMuted(true)  //设置声音控制
                        .build(),
                new GMNativeAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull List<GMNativeAd> nativeAds) {
                        // One ad was requested, so only the first is used; a null or empty list,
                        // or a null first entry, fails with -1456.
                        if (nativeAds == null || nativeAds.size() == 0 || nativeAds.get(0) == null) {
                            outCallback.onFail(-1456, "自渲染未返回广告对象");
                            return;
                        }
                        final GMNativeAd nativeAd = nativeAds.get(0);
                        // Checks run in a fixed order: unknown mode -1, then template ads, which
                        // this self-render path rejects with the network name appended, then the
                        // keyword filter, then the per-type mode rejections. The first match fails
                        // and ends the callback.
                        if (nativeAd.getAdImageMode() == -1) {
                            outCallback.onFail(-8800001, "Gm返回类型未知");
                            return;
                        }

                        if (nativeAd.isExpressAd()) {
                            outCallback.onFail(-8800001, "Gm自渲染返回模板" + nativeAd.getAdNetworkPlatformName());
                            return;
                        } else {//自渲染广告

                            Map<String, String> filterMap = new HashMap<>();
                            String adnName = nativeAd.getAdNetworkPlatformName();
                            // Only ads whose network name is exactly "pangle" go through the title
                            // and description filter. The filter log is sent whether or not the ad
                            // is filtered, and a hit fails with -110110 and the filter key as the
                            // message.
                            if (!TextUtils.isEmpty(adnName) && "pangle".equals(adnName)) {
                                filterMap.put("bus_filter_title", nativeAd.getTitle());
                                filterMap.put("bus_filter_desc", nativeAd.getDescription());
                                filterMap.put("bus_filter_advertise", "bytedance");
                                AdLogFilterEntity logFilterEntity = StringHelper.checkAdLogAndFilter(filterMap);
                                BusStaticsUtils.sendLogAndFilter("groMore", codeId, logFilterEntity);
                                if (logFilterEntity != null && logFilterEntity.needFilter) {
                                    outCallback.onFail(-110110, logFilterEntity.filter_key_guolv);
                                    return;
                                }
                            }

                            // type 1 (feed) rejects modes 4 and 2, and type 2 (interstitial)
                            // rejects 16 and 15. Any other type value applies no mode check, so
                            // type 2 with mode 4 passes, as does type 3 with any mode.
                            if (1 == type && (nativeAd.getAdImageMode() == 4
                                    || nativeAd.getAdImageMode() == 2)) {
                                outCallback.onFail(-8800001, "Gm返回类型错误" + nativeAd.getAdImageMode());
                                return;

                            } else if (2 == type && (nativeAd.getAdImageMode() == 16
                                    || nativeAd.getAdImageMode() == 15)) {
                                outCallback.onFail(-8800001, "Gm返回类型错误" + nativeAd.getAdImageMode());
                                return;
                            }

                            outCallback.onSuccess(nativeAd);
                        }
                    }

                    @Override
                    public void onAdLoadedFail(@NonNull AdError adError) {
                        // If adError is null or outCallback throws, the exception is only printed
                        // and the caller receives no result.
                        try {
                            outCallback.onFail(adError.code, adError.message);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }


                });
    }


    /**
     * 自渲染模板加载工具
     */
    public void loadSelfRenderExpressAdForG(ExpressLoadAdConfig selrConfig,
                                            ExpressConfig config,
                                            ExpressCallbackWrapper callback,
                                            int viewWidth, int viewHeight, int isWifi,
                                            int adPosition, IGExpressCallback rawCallback) {

        // Same request as loadSelfRender, but the flag is an int (nonzero means no-dialog), the
        // Activity and code id come from the two config objects, and the result goes to
        // GroMoreSelfRenderLoadCallback. That callback inflates its own layout and reports through
        // IGExpressCallback as a template ad would. viewWidth and viewHeight are passed separately
        // from config.
        int gdtDownAPPConfirmPolicy = 1;
        int baiduDownloadAppConfirmPolicy = 3;

        if (isWifi != 0) {
            // 百度不弹出
            baiduDownloadAppConfirmPolicy = 2;
            // 优量汇不弹出
            gdtDownAPPConfirmPolicy = 0;
        }

        // The Activity comes from the ExpressConfig and the slot id from the ExpressLoadAdConfig.
        GMUnifiedNativeAd mAd = new GMUnifiedNativeAd(config.activity, selrConfig.codeId);
        mAd.loadAd(
                new GMAdSlotNative.Builder()
                        .setGMAdSlotBaiduOption(new GMAdSlotBaiduOption.Builder()
                                .setShowDialogOnSkip(true)  //设置百度自定义视频出现跳出弹窗
                                .setDownloadAppConfirmPolicy(baiduDownloadAppConfirmPolicy)
                                .setUseRewardCountdown(true) //设置是否是奖励视频的样式
                                .setCacheVideoOnlyWifi(true)    //视频缓存时，仅在wifi下载
                                .build())
                        .setGMAdSlotGDTOption(new GMAdSlotGDTOption.Builder()
                                .setGDTDetailPageMuted(false)   //设置视频广告详情页静音按钮初始状态
                                .setGDTEnableDetailPage(true)   //设置优量汇打开落地页
                                .setGDTEnableUserControl(false) //设置播放器是否使用自定义控制
                                .setAutoPlayPolicy(0)
                                .setDownAPPConfirmPolicy(gdtDownAPPConfirmPolicy)
                                .setGDTAutoPlayMuted(true)  //设置播放器是否静音  true表示静音播放
                                .build())
                        .setAdStyleType(2)
                        .setImageAdSize(viewWidth, viewHeight)
                        .setAdCount(1)
                        .setMuted(true)  //设置声音控制
                        .build(),
                new GroMoreSelfRenderLoadCallback(this, rawCallback, selrConfig, adPosition, config, callback));
    }
}
