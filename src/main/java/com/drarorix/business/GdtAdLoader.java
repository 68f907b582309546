/*
 * Loads ads through the com.qq.e ad SDK: template feed views, interstitials, self-rendered native
 * data and fetch-only splash ads. Each result goes back to the caller through callback interfaces
 * that carry the code id and a slot position. Feed views and interstitials are kept in maps keyed
 * by tag or by activity, so the destroy methods can release them later; that state lives in one
 * lazily created shared instance. Feed and self-render results pass through a content check built
 * from the ad's title, description and extra data, and a match turns the success into a failure
 * with code -110110. Exceptions during a load are caught and reported as failures with code 6789.
 */
package com.drarorix.business;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.drarorix.business.entity.AdLogFilterEntity;
import com.drarorix.business.express.ExpressCallbackWrapper;
import com.drarorix.business.express.ExpressConfig;
import com.drarorix.business.express.ExpressLoadAdConfig;
import com.drarorix.business.express.IGExpressCallback;
import com.drarorix.business.helper.FilterHelper;
import com.drarorix.business.helper.StringHelper;
import com.drarorix.business.interaction.IGGDTInteractionCallback;
import com.drarorix.business.interaction.mix.IGMixInteractionCallback;
import com.drarorix.business.interaction.mix.MixInteractionCallbackWrapper;
import com.drarorix.business.selfrender.ISelfRenderCallback;
import com.drarorix.business.splash.SplashLoadAdConfig;
import com.drarorix.business.splash.twice.TwiceHelper;
import com.drarorix.business.splash.twice.TwiceSplashCallbackWrapper;
import com.drarorix.business.splash.twice.TwiceSplashConfig;
import com.drarorix.business.utils.BusLogUtils;
import com.drarorix.business.utils.BusStaticsUtils;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description：广点通加载广告
 */

public class GdtAdLoader implements IAdLoader {

    /**
     * Shared instance, created on the first getInstance call and reused after that.
     */
    private static GdtAdLoader mLoader;


    /**
     * Interstitials grouped by the activity that loaded them. loadMixInteractionAd appends to the
     * list and destroyMixInteractionAd drains it, so each activity stays referenced here until
     * that destroy call.
     */
    private Map<Activity, List<UnifiedInterstitialAD>> mixInteractionAdMap = new HashMap<>();
    /**
     * Template feed views grouped by config.tag. Only tagged loads are stored here, so
     * destroyExpressAd(tag) can free the whole group at once; untagged views are freed by the
     * container's detach listener instead.
     */
    private Map<String, List<NativeExpressADView>> nativeExpressADDataMap = new HashMap<>();
    private Map<String, NativeExpressADView> preLoadAdMap = new HashMap<>();

    private GdtAdLoader() {
    }

    /**
     * The null check outside the lock skips locking once the instance exists. The second check
     * inside the lock stops two racing first callers from both constructing one.
     */
    public static GdtAdLoader getInstance() {
        if (mLoader == null) {
            synchronized (GdtAdLoader.class) {
                if (mLoader == null) {
                    mLoader = new GdtAdLoader();
                }
            }
        }
        return mLoader;
    }

    @Override
    public void preLoadExpressAd(ExpressLoadAdConfig loadAdConfig, ExpressConfig config, ExpressCallbackWrapper callbackWrapper) {
    }


    /**
     * Requests one template ad sized to config.viewWidth with automatic height. Success is
     * reported only after rendering finishes, not when the load completes. Load and render
     * failures go to callback with codeId and position, while exposure, click and close events go
     * to callbackWrapper.
     */
    public void loadExpressAdForG(ExpressLoadAdConfig loadAdConfig, ExpressConfig config, ExpressCallbackWrapper callbackWrapper, int position, final IGExpressCallback callback) {
        try {
            NativeExpressAD.NativeExpressADListener adListener = new NativeExpressAD.NativeExpressADListener() {
                @Override
                public void onNoAD(AdError adError) {
                    // A null error object still produces a failure, with code -200 and a fixed
                    // message.
                    if (adError != null) {
                        callback.onFail(adError.getErrorCode(), adError.getErrorMsg(), loadAdConfig.codeId, position);
                    } else {
                        callback.onFail(-200, "\u5e7f\u70b9\u901a\u9519\u8bef\u5bf9\u8c61\u4e3a\u7a7a", loadAdConfig.codeId, position);
                    }
                }

                @Override
                public void onADLoaded(List<NativeExpressADView> ads) {
                    // Only the first view is used, since loadAD(1) asks for a single ad.
                    if (ads != null && !ads.isEmpty() && ads.get(0) != null) {
                        NativeExpressADView nativeExpressADView = ads.get(0);

                        // The content check runs only when the view exposes bound data; without it
                        // the view goes straight to storage and rendering.
                        if (nativeExpressADView.getBoundData() != null) {
                            //检测是广点通，且可能需要过滤
                            Map<String, String> filterMap = new HashMap<>();
                            filterMap.put("bus_filter_title", nativeExpressADView.getBoundData().getTitle());
                            filterMap.put("bus_filter_desc", nativeExpressADView.getBoundData().getDesc());
                            filterMap.put("bus_filter_advertise", "tencent");
                            // Extra key-value data from the helper is merged over the three base
                            // keys, so a duplicate key from the helper replaces the base value.
                            Map<String, String> tempMap = StringHelper.getGdtData(nativeExpressADView);
                            if (tempMap != null) {
                                filterMap.putAll(tempMap);
                            }
                            AdLogFilterEntity adLogFilterEntity = StringHelper.checkAdLogAndFilter(filterMap);
                            // The log is sent for every checked ad, before the filter decision is
                            // acted on.
                            BusStaticsUtils.sendLogAndFilter("tencent", loadAdConfig.codeId, adLogFilterEntity);
                            // A filtered ad returns here before render(), so the caller gets
                            // onFail and no render callback follows. The view is also not added to
                            // the tag map.
                            if (adLogFilterEntity != null && adLogFilterEntity.needFilter) {
                                callback.onFail(-110110, adLogFilterEntity.filter_key_guolv, loadAdConfig.codeId, position);
                                return;
                            }
                        }

                        // Tagged views are recorded before rendering, so destroyExpressAd(tag) can
                        // reach them even if rendering later fails.
                        if (!TextUtils.isEmpty(config.tag)) {
                            List<NativeExpressADView> list = nativeExpressADDataMap.get(config.tag);
                            if (list == null) {
                                list = new ArrayList<>();
                                nativeExpressADDataMap.put(config.tag, list);
                            }
                            list.add(nativeExpressADView);
                        }

                        // Rendering completes asynchronously in onRenderSuccess or onRenderFail,
                        // which is where the caller finally hears the outcome.
                        nativeExpressADView.render();

                        return;
                    }
                    // Reached when the list is null or empty or its first item is null.
                    callback.onFail(-200, "\u5e7f\u70b9\u901a\u9519\u8bef\u5bf9\u8c61\u4e3a\u7a7a", loadAdConfig.codeId, position);
                }

                @Override
                public void onRenderSuccess(NativeExpressADView adView) {
                    // With no container, a successful render is dropped: neither onSuccess nor
                    // onFail reaches the callback.
                    if (config.container == null) {
                        return;
                    }

                    if (adView != null) {
                        BusLogUtils.i("\u5e7f\u70b9\u901a\u6a21\u677f\u6e32\u67d3\u6210\u529f");
                        // Untagged views are destroyed when the container leaves the window. A
                        // listener is added on each successful render, so repeated loads into the
                        // same container stack up listeners.
                        if (TextUtils.isEmpty(config.tag)) {
                            config.container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                                @Override
                                public void onViewAttachedToWindow(View v) {

                                }

                                @Override
                                public void onViewDetachedFromWindow(View v) {
                                    //非复用广告源
                                    if (TextUtils.isEmpty(config.tag) && adView != null) {
                                        BusLogUtils.i("\u91ca\u653e\u5e7f\u70b9\u901a\u6a21\u677f\u8d44\u6e90");
                                        adView.destroy();
                                    }
                                }
                            });
                        }

                        // Pattern type 2 marks the ad as video; a view without bound data counts
                        // as not video.
                        boolean isVideoPattern = false;
                        if (adView.getBoundData() != null) {
                            isVideoPattern = adView.getBoundData().getAdPatternType() == 2 ? true : false;
                        }

                        callback.onSuccess(adView, -1, position, isVideoPattern, "tencent");
                    } else {
                        callback.onFail(-202, "\u5e7f\u70b9\u901a\u8fd4\u56deView\u5bf9\u8c61\u4e3a\u7a7a", loadAdConfig.codeId, position);
                    }
                }

                @Override
                public void onRenderFail(NativeExpressADView adView) {
                    callback.onFail(-202, "\u5e7f\u70b9\u901a\u6a21\u677f\u6e32\u67d3\u5931\u8d25", loadAdConfig.codeId, position);
                }

                @Override
                public void onADExposure(NativeExpressADView adView) {// 广告展示
                    // Exposure, click and close go to the wrapper rather than to callback;
                    // onAdShow always receives 1 as its second argument here.
                    callbackWrapper.onAdShow("tencent", 1, loadAdConfig.codeId);
                }

                @Override
                public void onADClicked(NativeExpressADView adView) {// 广告点击
                    callbackWrapper.onAdClick("tencent", loadAdConfig.codeId);
                }

                @Override
                public void onADClosed(NativeExpressADView adView) {// 广告关闭了
                    callbackWrapper.onClickAdClose("tencent");
                    // For untagged loads, closing clears and hides the container. Tagged views
                    // stay in place until their owner calls destroyExpressAd.
                    if (TextUtils.isEmpty(config.tag)) {
                        //非复用流程，移除ADView
                        config.container.removeAllViews();
                        config.container.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onADLeftApplication(NativeExpressADView adView) {

                }
            };
            // The listener has to exist before this point because the constructor takes it. The
            // width comes from the caller, and the height is left to the SDK.
            NativeExpressAD adManager = new NativeExpressAD(config.activity, new ADSize(config.viewWidth, ADSize.AUTO_HEIGHT), loadAdConfig.codeId, adListener);
            VideoOption videoOption = new VideoOption.Builder()
                    .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.WIFI) // WIFI 环境下可以自动播放视频
                    .setAutoPlayMuted(true) // 自动播放时为静音
                    .setDetailPageMuted(false) // 详情页不静音
                    .build();
            adManager.setVideoOption(videoOption);
            // Requests exactly one ad, which matches the code above that reads only index 0.
            adManager.loadAD(1);
        } catch (Exception ex) {
            // Catches failures from constructing the manager or starting the load; errors raised
            // later inside listener callbacks are not handled here.
            callback.onFail(6789, "gdt\u5f02\u5e38" + ex.getMessage(), loadAdConfig.codeId, position);
        }
    }

    /**
     * 释放广点通插屏资源
     *
     * @param act
     */
    public void destroyMixInteractionAd(Activity act) {
        // Closes and then destroys every interstitial loaded for this activity, then removes the
        // entry. An unknown activity only leads to a no-op removal. An exception from one ad skips
        // the remaining ads and the removal, and is only printed.
        try {
            if (mixInteractionAdMap != null) {
                List<UnifiedInterstitialAD> list = mixInteractionAdMap.get(act);
                if (list != null) {
                    BusLogUtils.ig("\u91ca\u653e\u5e7f\u70b9\u901a\u63d2\u5c4f\u8d44\u6e90");
                    for (UnifiedInterstitialAD interstitialAD : list) {
                        interstitialAD.close();
                        interstitialAD.destroy();
                    }
                }
                mixInteractionAdMap.remove(act);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * 释放广点通模板信息流
     *
     * @param tag 复用广告源，需要指定tag,例如内容中类似的地方
     */
    @Override
    public void destroyExpressAd(String tag) {
        // Destroys every view stored under this tag and removes the entry. A tag with no entry
        // does nothing apart from the removal.
        try {
            if (nativeExpressADDataMap != null) {
                List<NativeExpressADView> list = nativeExpressADDataMap.get(tag);
                if (list != null) {
                    for (NativeExpressADView view : list) {
                        BusLogUtils.i("\u91ca\u653e\u5e7f\u70b9\u901a\u6a21\u677f\u5e7f\u544a\u8d44\u6e90");
                        view.destroy();
                    }
                }
                nativeExpressADDataMap.remove(tag);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void destroyPreExpressAd(String tag) {
    }


    /**
     * 广点通插屏
     *
     * @param activity
     * @param codeId
     * @param callbackWrapper
     * @param position
     * @param callback
     */
    public void loadMixInteractionAd(final Activity activity, final String codeId, MixInteractionCallbackWrapper callbackWrapper, final int position, final IGGDTInteractionCallback callback) {
        // A separate listener object holds the per-load context. Its fields are filled before the
        // SDK ad is built, and interstitialAD is set right after construction so onRenderSuccess
        // can hand the ad back to the caller.
        try {
            MixInteractionListener listener = new MixInteractionListener();
            listener.callbackWrapper = callbackWrapper;
            listener.callback = callback;
            listener.codeId = codeId;
            listener.activity = activity;
            listener.position = position;
            UnifiedInterstitialAD iad = new UnifiedInterstitialAD(activity, codeId, listener);
            listener.interstitialAD = iad;

            // The ad is stored before loadAD, so destroyMixInteractionAd can release it even if
            // the load never succeeds.
            List<UnifiedInterstitialAD> list = mixInteractionAdMap.get(activity);
            if (list == null) {
                list = new ArrayList<>();
                mixInteractionAdMap.put(activity, list);
            }

            list.add(iad);
            // Interstitial video autoplays on any network and is muted both inline and on the
            // detail page.
            iad.setVideoOption(new VideoOption.Builder()
                    .setAutoPlayMuted(true)
                    .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.ALWAYS)
                    .setDetailPageMuted(true)
                    .build());
            // Success is reported later, from MixInteractionListener.onRenderSuccess; no-fill
            // comes through onNoAD.
            iad.loadAD();//加载插屏广告数据
        } catch (Exception ex) {
            callback.onFail(6789, "gdt\u5f02\u5e38" + ex.getMessage(), codeId, position);
        }
    }

    /**
     * 广点通信息流
     *
     * @param activity
     * @param codeId
     * @param position
     * @param callback
     */
    public void loadMixRenderAd(Activity activity, final String codeId, int position, final IGMixInteractionCallback<NativeUnifiedADData> callback) {
        // Adapts the two-argument self-render callback to the mix callback by adding codeId and
        // position to each result.
        loadSelfRenderAd(activity, codeId, new ISelfRenderCallback<NativeUnifiedADData>() {
            @Override
            public void onSuccess(NativeUnifiedADData nativeUnifiedADData) {
                callback.onSuccess(nativeUnifiedADData, position);
            }

            @Override
            public void onFail(int code, String msg) {
                callback.onFail(code, msg, codeId, position);
            }
        });
    }


    /**
     * 以自渲染的方式去加载广点通广告
     *
     * @param activity
     * @param codeId
     * @param callback
     */
    public void loadSelfRenderAd(Activity activity, final String codeId, final ISelfRenderCallback<NativeUnifiedADData> callback) {
        // Requests one native data object and passes it through the same content check as template
        // ads before accepting it. Only the first list item is used, and the caller owns and must
        // destroy any data it receives.
        try {
            NativeADUnifiedListener nativeADUnifiedListener = new NativeADUnifiedListener() {
                @Override
                public void onADLoaded(List<NativeUnifiedADData> list) {
                    if (list != null && !list.isEmpty() && list.get(0) != null) {
                        NativeUnifiedADData adData = list.get(0);

                        Map<String, String> filterMap = new HashMap<>();
                        filterMap.put("bus_filter_title", adData.getTitle());
                        filterMap.put("bus_filter_desc", adData.getDesc());
                        filterMap.put("bus_filter_advertise", "tencent");
                        Map<String, String> tempMap = StringHelper.getGdtData(adData);
                        if (tempMap != null) {
                            filterMap.putAll(tempMap);
                        }
                        AdLogFilterEntity adLogFilterEntity = StringHelper.checkAdLogAndFilter(filterMap);
                        BusStaticsUtils.sendLogAndFilter("tencent", codeId, adLogFilterEntity);
                        if (adLogFilterEntity != null && adLogFilterEntity.needFilter) {
                            callback.onFail(-110110, adLogFilterEntity.filter_key_guolv);
                            return;
                        }

                        // Only pattern types 1, 4 and 2 are accepted. For example, type 3 leads to
                        // onFail(-8800001, message followed by "3"), and the data is then
                        // destroyed because the caller never receives it.
                        if (adData.getAdPatternType() == 1 || adData.getAdPatternType() == 4 || adData.getAdPatternType() == 2) {//普通大图或者视频
                            callback.onSuccess(adData);
                        } else {
                            //不是大图或者视频广告
                            int errorCode = -8800001;
                            callback.onFail(errorCode, "\u5e7f\u70b9\u901a\u81ea\u6e32\u67d3\u4e0b\u53d1\u7c7b\u578b\u4e0d\u6b63\u786e" + adData.getAdPatternType());
                            //避免资源不释放
                            try {
                                adData.destroy();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                        return;
                    }

                    // Reached when the list is null or empty or its first item is null.
                    callback.onFail(-200, "\u5e7f\u70b9\u901a\u5e7f\u544a\u5bf9\u8c61\u4e3a\u7a7a");
                }

                @Override
                public void onNoAD(AdError adError) {
                    if (adError != null) {
                        callback.onFail(adError.getErrorCode(), adError.getErrorMsg());
                    } else {
                        callback.onFail(-200, "\u5e7f\u70b9\u901a\u9519\u8bef\u5bf9\u8c61\u4e3a\u7a7a");
                    }
                }
            };
            NativeUnifiedAD adManager = new NativeUnifiedAD(activity, codeId, nativeADUnifiedListener);
            // Requests a single data object, which matches the index-0 handling in onADLoaded.
            adManager.loadData(1);
        } catch (Exception ex) {
            callback.onFail(6789, "gdt\u5f02\u5e38" + ex.getMessage());
        }
    }


    /**
     * Per-load state for one interstitial. loadMixInteractionAd sets the public fields before any
     * SDK callback can fire, and the private constructor keeps creation inside this class.
     */
    public static class MixInteractionListener implements UnifiedInterstitialADListener {
        public UnifiedInterstitialAD interstitialAD;
        public MixInteractionCallbackWrapper callbackWrapper;
        public IGGDTInteractionCallback callback;
        public String codeId;
        public Activity activity;
        public int position;

        private MixInteractionListener() {
        }

        @Override
        public void onADClicked() {//广告点击
            // A click closes the interstitial before the click is reported to the wrapper.
            interstitialAD.close();
            callbackWrapper.onAdClick("tencent", codeId);
        }

        @Override
        public void onADClosed() {//广告关闭
            callbackWrapper.onClickAdClose("tencent");
        }

        @Override
        public void onADExposure() {//广告页面曝光
            callbackWrapper.onAdShow("tencent", 1, codeId);
        }

        @Override
        public void onADLeftApplication() {

        }

        @Override
        public void onADOpened() {

        }

        @Override
        public void onADReceive() {

        }

        @Override
        public void onNoAD(AdError adError) {//获取广告失败
            // A null error object is reported as -200 with a fixed message.
            if (adError != null) {
                callback.onFail(adError.getErrorCode(), adError.getErrorMsg(), codeId, position);
            } else {
                callback.onFail(-200, "\u5e7f\u70b9\u901a\u9519\u8bef\u5bf9\u8c61\u4e3a\u7a7a", codeId, position);
            }
        }

        @Override
        public void onRenderFail() {

        }

        @Override
        public void onRenderSuccess() {
            // Success is reported once rendering is done and passes back the stored ad. If the
            // field was never set, the caller gets code -888.
            if (interstitialAD != null) {
                callback.onSuccess(interstitialAD, position);
            } else {
                callback.onFail(-888, "\u5e7f\u70b9\u901a\u63d2\u5c4f\u5bf9\u8c61\u4e3a\u7a7a", codeId, position);
            }
        }

        @Override
        public void onVideoCached() {

        }
    }

    /**
     * Fetches a splash ad without showing it. The caller receives the SplashAD in onGdtAdLoaded,
     * together with the countdown and position, and decides when to show it. Skip and click
     * events, plus errors, go to the same wrapper.
     */
    @Override
    public void loadTwiceOpenScreen(SplashLoadAdConfig loadConfig, final TwiceSplashConfig twiceSplashConfig, final TwiceSplashCallbackWrapper callbackWrapper, final int position) {
        BusLogUtils.i("\u4e8c\u6b21\u5f00\u5c4f-\u52a0\u8f7d\u5e7f\u70b9\u901a\u5f00\u5c4f");
        // When BusinessSdk.supportGdtAd is off, the request fails at once with -1112 and the SDK
        // is never called.
        if (!BusinessSdk.supportGdtAd) {
            callbackWrapper.onError(-1112, "\u4e0d\u652f\u6301\u5e7f\u70b9\u901a\u5e7f\u544a", loadConfig.codeId, position);
            return;
        }
        try {
            final SplashLoadAdConfig loadAdConfig = loadConfig;
            // The helper lets the anonymous listener reach the SplashAD that is built after it;
            // helper.splashAD is read only once onADLoaded fires.
            final TwiceHelper helper = new TwiceHelper();
            SplashADListener listener = new SplashADListener() {
                @Override
                public void onADDismissed() {//倒计时结束广告消失
                    // Dismissal is ignored unless this load's position matches the wrapper's
                    // curShowCnt, so a splash that is no longer on screen cannot report a skip for
                    // another one.
                    if (position != callbackWrapper.curShowCnt) {
                        BusLogUtils.e("\u5e7f\u70b9\u901a\u8fd4\u56deonADDismissed\uff0c\u4f46\u6b64\u65f6\u663e\u793a\u7684\u4e0d\u662f\u5bf9\u5e94View");
                        return;
                    }
                    callbackWrapper.onAdSkip("tencent");
                }

                @Override
                public void onADTick(long millisUntilFinished) {//倒计时回调
                }

                @Override
                public void onADLoaded(long expireTimestamp) {//广告拉取成功
                    callbackWrapper.onGdtAdLoaded(helper.splashAD, loadConfig.codeId, loadAdConfig.countdown, position);
                }

                @Override
                public void onNoAD(AdError adError) {
                    if (adError == null) {
                        callbackWrapper.onError(-200, "\u5e7f\u70b9\u901a\u9519\u8bef\u5bf9\u8c61\u4e3a\u7a7a", loadConfig.codeId, position);
                    } else {
                        // Unlike the null case, which passes codeId directly, the third argument
                        // here comes from FilterHelper.gdtSplashFilter, given the error message
                        // and the code id.
                        callbackWrapper.onError(adError.getErrorCode(), adError.getErrorMsg(), FilterHelper.gdtSplashFilter(adError.getErrorMsg(), loadConfig.codeId), position);
                    }
                }

                @Override
                public void onADExposure() {//广告展现
                }

                @Override
                public void onADPresent() {// 广告展示
                }

                @Override
                public void onADClicked() {//广告点击的回调
                    callbackWrapper.onAdClick("tencent", loadConfig.codeId);
                }
            };

            //此种模板，只拉取广告
            helper.splashAD = new SplashAD(twiceSplashConfig.activity, loadConfig.codeId, listener, loadAdConfig.requestTime);
            // Only fetches the ad; showing it is left to whoever receives helper.splashAD through
            // onGdtAdLoaded.
            helper.splashAD.fetchAdOnly();
        } catch (Exception ex) {
            // Construction or fetch exceptions become error 6789, with the exception message
            // appended.
            callbackWrapper.onError(6789, "gdt\u5f02\u5e38" + ex.getMessage(), loadConfig.codeId, position);
        }
    }
}
