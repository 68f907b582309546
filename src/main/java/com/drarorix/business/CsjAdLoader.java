/*
 * Loads ad types through the TT ad SDK from one lazily created singleton, and routes each SDK
 * response to a listener class that reports back through the caller's callbacks or wrappers. Every
 * load method first makes sure the shared TTAdNative exists, builds an AdSlot from the passed
 * config, and hands the SDK a listener that carries this loader, the config and the slot index.
 * Template ads are tracked in three maps: per-tag lists in ttNativeExpressAdMap, per-activity
 * lists in mixInteractionExpressAdMap, and single preloaded ads in preLoadAdMap. The destroy
 * methods release and remove those entries, so each load must be paired with its matching destroy
 * call.
 */
package com.drarorix.business;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.drarorix.business.entity.AdLogFilterEntity;
import com.drarorix.business.express.ExpressCallbackWrapper;
import com.drarorix.business.express.ExpressConfig;
import com.drarorix.business.express.ExpressLoadAdConfig;
import com.drarorix.business.express.IGExpressCallback;
import com.drarorix.business.helper.AdHelper;
import com.drarorix.business.helper.StringHelper;
import com.drarorix.business.interaction.IGCSJInteractionCallback;
import com.drarorix.business.interaction.mix.IGMixInteractionCallback;
import com.drarorix.business.interaction.mix.MixInteractionCallbackWrapper;
import com.drarorix.business.interaction.mix.MixInteractionConfig;
import com.drarorix.business.interaction.mix.MixInteractionLoadAdConfig;
import com.drarorix.business.selfrender.ISelfRenderCallback;
import com.drarorix.business.selfrender.interaction.BusBaseDialog;
import com.drarorix.business.splash.SplashLoadAdConfig;
import com.drarorix.business.splash.twice.TwiceSplashCallbackWrapper;
import com.drarorix.business.splash.twice.TwiceSplashConfig;
import com.drarorix.business.utils.BusDensityUtils;
import com.drarorix.business.utils.BusLogUtils;
import com.drarorix.business.utils.BusScreenUtils;
import com.drarorix.business.utils.BusStaticsUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 穿山甲类型都在这边进行请求
 */
public class CsjAdLoader implements IAdLoader {

    /**
     * Single shared instance, created on the first getInstance call and never replaced afterwards.
     */
    private static CsjAdLoader mLoader;

    /**
     * Created once, from the first non-null activity's application context, and then reused by
     * every load call; later activities never replace it.
     */
    private TTAdNative mTtAdNative = null;
    //多个渲染跟谁关联
    Map<Activity, List<TTNativeExpressAd>> mixInteractionExpressAdMap = new HashMap<>();
    //多个渲染跟谁关联
    Map<String, List<TTNativeExpressAd>> ttNativeExpressAdMap = new HashMap<>();

    //预加载缓存
    public Map<String, TTNativeExpressAd> preLoadAdMap = new HashMap<>();

    private CsjAdLoader() {
    }

    //检查上下文
    private boolean checkAdNative(Activity activity) {
        // Only builds the native loader while it is still missing; once it exists the activity is
        // not looked at, so a null activity still passes this check.
        if (mTtAdNative == null && activity != null) {
            TTAdManager adManager = TTAdSdk.getAdManager();
            // A null manager leaves mTtAdNative null, so the check fails and callers report the
            // same -1111 "Activity empty" error as for a missing activity.
            if (adManager != null) {
                // Built from the application context, so the cached loader keeps no reference to
                // the activity passed in.
                mTtAdNative = adManager.createAdNative(activity.getApplicationContext());
            }
        }
        return mTtAdNative != null;
    }

    public static CsjAdLoader getInstance() {
        // Checked once without the lock for the common case and again inside it, so two threads
        // racing on the first call still end up creating only one loader.
        if (mLoader == null) {
            synchronized (CsjAdLoader.class) {
                if (mLoader == null) {
                    mLoader = new CsjAdLoader();
                }
            }
        }
        return mLoader;
    }

    /**
     * 释放express信息流资源
     */
    @Override
    public void destroyExpressAd(String tag) {
        // Destroys every template ad that ExpressLoadListener registered under this tag, then
        // drops the tag. An unknown tag is simply removed with nothing to destroy. An exception
        // from any destroy call is printed and ends the loop, so the rest of the list and the
        // entry stay in place.
        try {
            if (ttNativeExpressAdMap != null) {
                List<TTNativeExpressAd> expressAdList = ttNativeExpressAdMap.get(tag);
                if (expressAdList != null) {
                    for (TTNativeExpressAd ttAd : expressAdList) {
                        BusLogUtils.i("释放穿山甲模板广告资源");
                        ttAd.destroy();
                    }
                }
                // Removal comes after all destroys, so a repeated call with the same tag finds
                // nothing and does no work.
                ttNativeExpressAdMap.remove(tag);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 释放穿山甲插屏广告
     */
    public void destroyMixInteractionAd(Activity activity) {
        // Releases the interstitial template ads that InteractionLoadListener filed under this
        // activity. Entries stay in the map until this is called, and it must get the same
        // Activity instance used for loading, because the map is keyed by that object.
        try {
            if (mixInteractionExpressAdMap != null) {
                List<TTNativeExpressAd> expressAdList = mixInteractionExpressAdMap.get(activity);
                if (expressAdList != null) {
                    BusLogUtils.ig("释放穿山甲插屏资源");
                    for (TTNativeExpressAd ad : expressAdList) {
                        ad.destroy();
                    }
                }
                mixInteractionExpressAdMap.remove(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 释放预加载的模板广告资源
     */
    @Override
    public void destroyPreExpressAd(String tag) {
        // Destroys the single ad that PreLoadExpressInteractionListener stored under this preload
        // tag after a successful render, then removes the key.
        try {
            if (preLoadAdMap != null) {
                TTNativeExpressAd expressAd = preLoadAdMap.get(tag);
                if (expressAd != null) {
                    BusLogUtils.i("释放穿山甲模板广告资源-preLoad");
                    expressAd.destroy();
                }
                preLoadAdMap.remove(tag);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //渲染模板广告
    public void loadExpressAdForG(ExpressLoadAdConfig loadAdConfig, ExpressConfig expressConfig,
                                  ExpressCallbackWrapper callbackWrapper, int index, IGExpressCallback callback) {
        // Fails before touching the SDK when no native loader can be made, or when the SDK says it
        // has not initialized. Unlike the preload and splash paths, this path does not check
        // BusinessSdk.supportCsjAd.
        if (!checkAdNative(expressConfig.activity)) {
            callback.onFail(-1111, "Activity为空", "", index);
            return;
        }

        if (!TTAdSdk.isInitSuccess()) {
            callback.onFail(-1111, "csj初始化失败", loadAdConfig.codeId, index);
            return;
        }

        try {
            AdSlot adSlot;
            // A fresh helper for each request, handed to the listener along with everything else
            // it needs to report back.
            AdHelper adHelper = new AdHelper();
            // Requests exactly one ad at the configured view width. The zero height lets the SDK
            // size the template to its content, and the real height arrives later in
            // ExpressAdEventListener.onRenderSuccess.
            adSlot = new AdSlot.Builder()
                    .setCodeId(loadAdConfig.codeId)
                    .setSupportDeepLink(true)
                    .setAdCount(1)
                    //模板渲染宽度，高度传入0，会自适应实际高度
                    .setExpressViewAcceptedSize(expressConfig.viewWidth, 0)
                    .setAdLoadType(TTAdLoadType.LOAD)
                    .build();
            // The result comes back asynchronously in ExpressLoadListener, which filters, tags and
            // renders the ad; this method returns as soon as the request has started.
            mTtAdNative.loadNativeExpressAd(adSlot, new ExpressLoadListener(this, loadAdConfig, expressConfig,
                    callbackWrapper, adHelper, callback, index));
        } catch (Exception e) {
            // Only exceptions thrown while building the slot or starting the load land here;
            // failures the SDK reports later go through the listener's onError instead.
            callback.onFail(6789, "csj异常" + e.getMessage(), loadAdConfig.codeId, index);
        }

    }

    //自渲染插屏 这个方法是供外部自渲染插屏使用的
    public void loadMixRenderAd(MixInteractionLoadAdConfig loadAdConfig, MixInteractionConfig interactionConfig,
                                int index, IGMixInteractionCallback<TTFeedAd> deleteCallback) {
        // Adapts the self-render loader's two-argument callback to the interstitial callback:
        // success gains the slot index, and failure gains the code id plus the index.
        loadSelfRenderAd(interactionConfig.activity, loadAdConfig.codeId, new ISelfRenderCallback<TTFeedAd>() {
            @Override
            public void onSuccess(TTFeedAd feedAd) {
                deleteCallback.onSuccess(feedAd, index);
            }

            @Override
            public void onFail(int code, String msg) {
                deleteCallback.onFail(code, msg, loadAdConfig.codeId, index);
            }
        });
    }

    //自渲染广告
    public void loadSelfRenderAd(Activity activity, String codeId, ISelfRenderCallback<TTFeedAd> deleteCallback) {
        // Unlike the template paths, this checks neither SDK initialization nor supportCsjAd; only
        // a missing native loader stops it before the request.
        if (!checkAdNative(activity)) {
            deleteCallback.onFail(-1111, "Activity为空");
            return;
        }
        try {
            AdSlot adSlot;
            // Asks for one feed ad with a 1280 by 720 accepted image size; no deep-link flag is
            // set here.
            adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setImageAcceptedSize(1280, 720)
                    .setAdCount(1)
                    .setAdLoadType(TTAdLoadType.LOAD)
                    .build();
            mTtAdNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
                @Override
                public void onError(int code, String message) {
                    deleteCallback.onFail(code, message);
                }

                @Override
                public void onFeedAdLoad(List<TTFeedAd> ads) {
                    // A null list, an empty list and a null first element are all reported the
                    // same way, as -1278; only the first ad is ever used.
                    if (ads == null || ads.size() == 0 || ads.get(0) == null) {
                        deleteCallback.onFail(-1278, "穿山甲自渲染返回广告对象为空");
                        return;
                    }
                    TTFeedAd ttFeedAd = ads.get(0);
                    // Title, description and a fixed advertiser name are collected so StringHelper
                    // can decide whether to filter this ad out; the log is sent whether or not it
                    // is filtered.
                    Map<String, String> adInfo = new HashMap<>();
                    adInfo.put("bus_filter_title", ttFeedAd.getTitle());
                    adInfo.put("bus_filter_desc", ttFeedAd.getDescription());
                    adInfo.put("bus_filter_advertise", "bytedance");
                    AdLogFilterEntity logEntity = StringHelper.checkAdLogAndFilter(adInfo);
                    BusStaticsUtils.sendLogAndFilter("bytedance", codeId, logEntity);


                    // A filtered ad fails with -110110, and the filter entity's matched key
                    // becomes the message.
                    if (logEntity != null && logEntity.needFilter) {
                        deleteCallback.onFail(-110110, logEntity.filter_key_guolv);
                    } else {
                        //视频素材无需图片
                        if (ttFeedAd.getImageMode() == 5
                                || ttFeedAd.getImageMode() == 15) {
                            // Image modes 5 and 15 are the ones this code treats as video, so they
                            // succeed without needing an image URL.
                            deleteCallback.onSuccess(ttFeedAd);
                            return;
                        }
                        // For every other mode an image URL must be found in the ad's image list;
                        // getCsjImageUrl decides which entry to use.
                        String imageUrl = BusBaseDialog.getCsjImageUrl(ttFeedAd.getImageList());
                        if (TextUtils.isEmpty(imageUrl)) {
                            // The caller learns of the failure first, with the image mode appended
                            // to the message, and only then is the feed ad destroyed, so the
                            // callback must not hold on to it.
                            deleteCallback.onFail(-8800001, "穿山甲未返回图片素材" + ttFeedAd.getImageMode());
                            try {
                                ttFeedAd.destroy();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return;
                        }
                        deleteCallback.onSuccess(ttFeedAd);
                    }

                }
            });
        } catch (Exception e) {
            // Catches exceptions from slot building or from starting the request only; SDK errors
            // arrive through onError above.
            deleteCallback.onFail(6789, "csj异常" + e.getMessage());
        }
    }

    //混合插屏-新穿山甲
    public void loadMixInteractionAdNew(MixInteractionLoadAdConfig loadAdConfig, MixInteractionConfig interactionConfig,
                                        MixInteractionCallbackWrapper callbackWrapper, int index, IGCSJInteractionCallback deleteCallback) {
        // Fails with -1111 only when the native loader cannot be made. The full-screen video
        // result, including success, comes back through FullScreenLoadListener, which waits until
        // the video is cached.
        if (!checkAdNative(interactionConfig.activity)) {
            deleteCallback.onFail(-1111, "Activity为空", "", index);
            return;
        }

        try {
            AdSlot adSlot;
            AdHelper helper = new AdHelper();
            // Passes a 1 by 1 express size, as the inline comment requires for this ad type, and a
            // fixed orientation value of 1.
            adSlot = new AdSlot.Builder()
                    .setCodeId(loadAdConfig.codeId)
                    //模板渲染宽度，高度传入0，会自适应实际高度-这里要传1.f
                    .setExpressViewAcceptedSize(1f, 1f)
                    .setSupportDeepLink(true)
                    .setOrientation(1)
                    .setAdLoadType(TTAdLoadType.LOAD)
                    .build();

            mTtAdNative.loadFullScreenVideoAd(adSlot, new FullScreenLoadListener(this, deleteCallback, loadAdConfig, helper, callbackWrapper, index));
        } catch (Exception e) {
            deleteCallback.onFail(6789, "csj异常" + e.getMessage(), loadAdConfig.codeId, index);
        }
    }

    //混合插屏-老穿山甲
    public void loadMixInteractionAdOld(MixInteractionLoadAdConfig loadAdConfig, MixInteractionConfig interactionConfig,
                                        MixInteractionCallbackWrapper callbackWrapper, int index, IGCSJInteractionCallback deleteCallback) {
        // Uses the interstitial template API. InteractionLoadListener files the loaded ad under
        // the activity in mixInteractionExpressAdMap, so destroyMixInteractionAd(activity) must
        // follow.
        if (!checkAdNative(interactionConfig.activity)) {
            deleteCallback.onFail(-1111, "Activity为空", "", index);
            return;
        }

        try {
            float expressViewWidth;
            AdSlot adSlot;
            // The width in dp is the screen's shorter side minus 86, and it is used for both width
            // and height, so the slot is square. For example, if the shorter side converts to 360
            // dp, the slot is 274 by 274. Taking the minimum of width and height makes the result
            // the same in either orientation.
            expressViewWidth = BusDensityUtils.pxToDp(Math.min(BusScreenUtils.getScreenWidth(), BusScreenUtils.getScreenHeight())) - 86f;

            adSlot = new AdSlot.Builder()
                    .setCodeId(loadAdConfig.codeId)
                    .setSupportDeepLink(true)
                    .setAdCount(1)
                    .setExpressViewAcceptedSize(expressViewWidth, expressViewWidth)
                    .setAdLoadType(TTAdLoadType.LOAD)
                    .build();

            mTtAdNative.loadInteractionExpressAd(adSlot, new InteractionLoadListener(this, loadAdConfig, interactionConfig,
                    callbackWrapper, deleteCallback, index));
        } catch (Exception e) {
            deleteCallback.onFail(6789, "csj异常" + e.getMessage(), loadAdConfig.codeId, index);
        }
    }

    //二次开屏请求
    @Override
    public void loadTwiceOpenScreen(SplashLoadAdConfig loadAdConfig, TwiceSplashConfig twiceSplashConfig,
                                    TwiceSplashCallbackWrapper callbackWrapper, int index) {
        // Logged before any check, so every attempt appears in the log, rejected ones included.
        BusLogUtils.i("二次开屏-加载穿山甲开屏-" + loadAdConfig.codeId);

        // Checked first, so an unsupported SDK fails with -1112 and an empty code id even when the
        // activity is valid.
        if (!BusinessSdk.supportCsjAd) {
            callbackWrapper.onError(-1112, "不支持穿山甲广告", "", index);
            return;
        }

        if (!checkAdNative(twiceSplashConfig.activity)) {
            callbackWrapper.onError(-1111, "Activity为空", "", index);
            return;
        }
        BusLogUtils.i("开屏合规化配置 " + loadAdConfig.kpClickArea + " -> " + loadAdConfig.adDownloadType);
        try {
            AdSlot adSlot;
            // The accepted image size is the container size from the splash config, and the load
            // type is a normal load, not a preload.
            adSlot = new AdSlot.Builder()
                    .setCodeId(loadAdConfig.codeId)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(twiceSplashConfig.containerWidth, twiceSplashConfig.containerHeight)
                    .setAdLoadType(TTAdLoadType.LOAD)
                    .build();
            // requestTime is handed to the SDK as its load timeout; if that runs out,
            // SplashLoadListener.onTimeout reports -100.
            mTtAdNative.loadSplashAd(adSlot, new SplashLoadListener(this, callbackWrapper, loadAdConfig, index), loadAdConfig.requestTime);
        } catch (Exception e) {
            callbackWrapper.onError(6789, "csj异常" + e.getMessage(), loadAdConfig.codeId, index);
        }


    }

    //预加载
    @Override
    public void preLoadExpressAd(ExpressLoadAdConfig loadAdConfig, ExpressConfig expressConfig, ExpressCallbackWrapper callbackWrapper) {
        // Loads one template ad ahead of display. Success is not reported through callbackWrapper
        // but through expressConfig.preLoadListener once the ad renders, and the ad is then kept
        // in preLoadAdMap under expressConfig.preLoadTag.
        BusLogUtils.i("预加载信息流广告");
        if (!BusinessSdk.supportCsjAd) {
            callbackWrapper.onError(-1112, "不支持穿山甲广告", "");
            return;
        }

        if (!checkAdNative(expressConfig.activity)) {
            callbackWrapper.onError(-1111, "Activity为空", "");
            return;
        }
        // Shared between the countdown below and PreLoadExpressListener: the countdown sets
        // timeout, and the listener disposes the countdown when the SDK answers first.
        AdHelper helper = new AdHelper();

        //设置超时回调
        if (loadAdConfig.requestTime > 0) {
            // Emits requestTime / 100 ticks, one every 100 ms starting at once, and completes
            // after the last. With requestTime 3000 that is 30 ticks, from 0 to 2900 ms, so the
            // timeout fires after about 2.9 seconds. A value from 1 to 99 gives zero ticks, so the
            // countdown completes at once and reports a timeout before any answer. Completion runs
            // on the main thread.
            helper.countdown = Flowable.intervalRange(0, loadAdConfig.requestTime / 100, 0, 100, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread()).doOnComplete(new Action() {
                        @Override
                        public void run() throws Exception {
                            // The flag is set before the error is sent, so any later SDK answer
                            // sees it and PreLoadExpressListener drops that answer.
                            helper.timeout = true;
                            callbackWrapper.onError(-105, "加载模板超时", loadAdConfig.codeId);
                        }
                    }).subscribe();
        }

        //加载操作
        BusLogUtils.i("信息流预加载合规化配置 " + loadAdConfig.adDownloadType);

        // Same slot shape as loadExpressAdForG, but with the preload load type.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(loadAdConfig.codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                //模板渲染宽度，高度传入0，会自适应实际高度
                .setExpressViewAcceptedSize(expressConfig.viewWidth, 0)
                .setAdLoadType(TTAdLoadType.PRELOAD)
                .build();
        // When requestTime is zero or less there is no countdown, and PreLoadExpressListener
        // passes SDK results on directly with no timeout.
        mTtAdNative.loadNativeExpressAd(adSlot, new PreLoadExpressListener(this, helper, callbackWrapper, loadAdConfig, expressConfig));
    }


}
