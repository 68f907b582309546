/*
 * Runs one background-return splash session. It requests the splash config from the server, and
 * uses a cached copy if no answer arrives within a second or the request fails. It then works
 * through brand splash SDKs (Oppo, Huawei), self-rendered feed ads shown as splash pages, and
 * template splash loaders. The oppo_kp entry sets oppoKpPrior, which fixes the order: when true,
 * brand splash comes first, then feed pages, then templates; when false, feed pages come first,
 * then brand splash, then templates. Every step shares the TwiceSplashCallbackWrapper, whose
 * timeout, skip and success flags silence late SDK callbacks and whose temp slots hold extra feed
 * ads that checkNextXxlAd shows when a type-1 page ends. Config item lists are consumed by
 * removing their head item, so each retry after a failure moves on to the next ad id.
 */
package com.drarorix.business.splash.twice;
import android.app.Activity;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;
import androidx.lifecycle.LifecycleObserver;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.drarorix.business.GroMoreAdLoader;
import com.drarorix.business.constant.BusParams;
import com.drarorix.business.entity.AdConfigEntity;
import com.drarorix.business.helper.BusLaunchHelper;
import com.drarorix.business.helper.BusMMKVHelper;
import com.drarorix.business.helper.FilterHelper;
import com.drarorix.business.selfrender.ISelfRenderCallback;
import com.drarorix.business.splash.HuaweiSplashStatics;
import com.drarorix.business.splash.OppoSplashStatics;
import com.drarorix.business.splash.OppoZxrEkpStatics;
import com.drarorix.business.splash.Xxl3SplashStatics;
import com.drarorix.business.splash.XxlSplashStatics;
import com.drarorix.business.utils.BusCheckUtils;
import com.drarorix.business.utils.BusDensityUtils;
import com.drarorix.business.utils.BusJsonUtils;
import com.drarorix.business.utils.BusScreenUtils;
import com.drarorix.business.utils.BusStaticsUtils;
import com.drarorix.business.widget.CountDownView;
import com.heytap.msp.mobad.api.ad.SplashAd;
import com.huawei.hms.ads.splash.SplashView;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import android.os.Handler;
import android.widget.RelativeLayout;
import androidx.lifecycle.LifecycleOwner;
import com.drarorix.business.BusinessSdk;
import com.drarorix.business.base.BaseListEntity;
import com.drarorix.business.constant.StaticsConstants;
import com.drarorix.business.helper.AdClickHelper;
import com.drarorix.business.http.ApiService;
import com.drarorix.business.http.IConfigService;
import com.drarorix.business.utils.BusLogUtils;
import com.heytap.msp.mobad.api.params.SplashAdParams;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.splash.SplashAdDisplayListener;
import com.huawei.openalliance.ad.inter.HiAd;
import com.drarorix.statics.StaticsHelper;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.drarorix.business.BdAdLoader;
import com.drarorix.business.CsjAdLoader;
import com.drarorix.business.GdtAdLoader;
import com.drarorix.business.HwAdLoader;
import com.drarorix.business.KsAdLoader;
import com.drarorix.business.OppoAdLoader;
import com.drarorix.business.VivoAdLoader;
import com.drarorix.business.base.IBaseAdCallback;
import com.drarorix.business.helper.OppoHelper;
import com.drarorix.business.selfrender.IHwSelfRenderCallback;
import com.drarorix.business.selfrender.IVivoSelfRenderCallback;
import com.drarorix.business.selfrender.OppoSelfData;
import com.drarorix.business.utils.BusBrandUtils;
import com.huawei.hms.ads.nativead.NativeAd;
import com.kwad.sdk.api.KsNativeAd;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.anythink.core.api.ATAdInfo;
import com.anythink.splashad.api.ATSplashAd;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.drarorix.business.R;
import com.drarorix.business.TopOnAdLoader;
import com.drarorix.business.helper.AdHelper;
import com.drarorix.business.helper.StringHelper;
import com.drarorix.business.interfaces.ISplashCallback;
import com.drarorix.business.splash.mix.IMixOpenScreenCallback;
import com.drarorix.business.splash.mix.ITopMixOpenScreenCallback;
import com.drarorix.business.utils.BusRxUtils;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import com.baidu.mobads.sdk.api.XNativeView;
import com.bumptech.glide.Glide;
import com.drarorix.business.helper.BusViewHelper;
import com.drarorix.business.helper.GlideRatioScaleTransForm;
import android.graphics.Color;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.drarorix.business.selfrender.interaction.BusBaseDialog;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import android.net.Uri;
import com.bytedance.msdk.api.format.TTMediaView;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMViewBinder;
import com.huawei.hms.ads.Image;
import com.huawei.hms.ads.VideoOperator;
import com.huawei.hms.ads.nativead.NativeView;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import androidx.annotation.Nullable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.heytap.msp.mobad.api.listener.INativeAdvanceInteractListener;
import com.heytap.msp.mobad.api.listener.INativeAdvanceMediaListener;
import com.heytap.msp.mobad.api.params.NativeAdvanceContainer;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsImage;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import com.drarorix.business.helper.VivoHelper;
import com.drarorix.business.splash.SplashLoadAdConfig;
import com.vivo.mobilead.unified.base.view.NativeVideoView;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;

/**
 * 开屏广告，自渲染类; 进后台开屏
 *
 * Loads the splash config from the server, with a cached local fallback. It then drives the Huawei
 * and Oppo splash requests under a shared timeout and falls back to other splash sources when they
 * fail.
 *
 * Holds the state of one twice-splash session: the self-render chain, per-network countdowns, and
 * the last shown network info used for click stats.
 *
 * Shows a self-rendered CSJ or GDT feed ad as a second splash page inside config.container, with a
 * countdown. Only xxlType 1 reports clicks and skips to xxlSplashStatics and may chain to another
 * ad when the countdown ends. Type 3 only records whether the ad is a video.
 *
 * Renders a self-rendered GroMore or Huawei feed ad as a second splash page inside
 * config.container. A countdown ends the page through wrapper.
 */
public class TwiceSplashAd implements LifecycleObserver {
    /**
     * Key of the cached server config list. dealLocalData reads it, and the map step in
     * loadNormalAd writes the same text as a literal rather than through this constant, so a
     * rename must change both places.
     */
    private static final String SPLASH_SP_KEY = "skip_new_twice_splash_sp_key_v4";
    /**
     * Origin codes passed as from, xxlType, type or adType to dealAdShow, dealAdClick and the show
     * methods: 1 is a kp_show_xxl or kp_show_xxl_two page, 2 is oppo_zxr_ekp data, 3 is a
     * kp_show_xxl_three page. Most show methods chain to a stored ad through checkNextXxlAd only
     * for type 1. showHwXxlAd chains for every type except 3.
     */
    private static final int FROM_XXL12 = 1;
    private static final int FROM_OPPO = 2;
    private static final int FROM_XXL3 = 3;

    /**
     * Statistics for the kp_show_xxl and kp_show_xxl_two chains; calls take the chain count (1 or
     * 2) as their index. Like the other statistics objects, it is created in loadNormalAd, so
     * every load and show path assumes loadNormalAd has already run.
     */
    private XxlSplashStatics xxlSplashStatics;
    // 新版开屏统计
    private Xxl3SplashStatics xxl3SplashStatics;
    //oppo广告相应的数据统计
    OppoSplashStatics oppoSplashStatics;
    /**
     * Statistics for the oppo_zxr_ekp prefetch chain (loadSelfXxlOnlyData and loadGmAdForOppo) and
     * for pages shown with origin 2.
     */
    OppoZxrEkpStatics oppoZxrEkpStatics;
    /**
     * Statistics for the Huawei brand splash. It is marked finished or timed out by the Huawei
     * countdown in dealBrandAd and by the overall timeout in loadNormalAd.
     */
    private HuaweiSplashStatics huaweiSplashStatics;
    /**
     * The Oppo SplashAd currently in flight. loadOppoAd destroys the previous one before creating
     * the next, and the Oppo timeout, the overall timeout and onDestroy also destroy it.
     */
    SplashAd oppoSplashAd;

    /**
     * Set from config.activity in loadNormalAd. Every show method checks it with
     * BusCheckUtils.isActivityAva before adding views, and onDestroy uses it to unregister this
     * observer.
     */
    private Activity mActivity; //所在中间页
    /**
     * Taken just before the config request starts. The success, failure and error paths report the
     * current time minus this value as setSelfConsume, e.g. an answer after 420 ms reports 420.
     */
    private long requestStartTime;
    /**
     * 是否使用本地开屏数据
     */
    private boolean useLocalData = false;    //是否使用本地缓存，布尔值，默认false


    /**
     * Chooses the fallback after a Huawei or Oppo failure: loadTwiceAd when true,
     * loadTemplateSplash when false (in loadTwiceAd, when no kp_show_xxl* config has items, true uses
     * loadTemplateSplash and false uses dealBrandAd). It starts as true and this class never changes it,
     * so brand fallbacks go to the twice-ad chain.
     */
    private boolean oppoKpPrior = true;//oppo开屏广告是否优先，默认true
    /**
     * Container index of the most recent vertical Huawei page. The Huawei click handler in
     * loadSelfXxl passes it to clickAd.
     */
    private int hwIndex;
    /**
     * The Huawei brand SplashView from loadHuaweiAd. It is kept so that dealHwAdTimeOut can
     * destroy and detach it, and so the lifecycle callbacks can pause, resume and destroy it.
     */
    private SplashView hwSplashView;
    // 华为请求广告后，需单独管理广告和倒计时. Overwritten by every Huawei page. hwIndex is set only for the vertical layout.
    private CountDownView hwCntDownView;

    /**
     * TopOnAdvertise
     */
    private String topOnAdvertise;
    /**
     * Filled, together with topOnAdvertise, from ATAdInfo in the TopOn onAdShow of loadSelfXxl3,
     * and sent with the TopOn click statistic. Both stay null when onAdShow gives no info.
     */
    private String topOnCodeId;

    /**
     * 展示出来的广告平台. Filled in onAdShow and read by click statistics.
     */
    private String gmAdvertise;
    /**
     * Written by the GroMore mixed splash in loadSelfXxl3 and by each showGmXxlAd page, so a click
     * statistic carries whichever GroMore ad reported its show last.
     */
    private String gmCodeId;

    // Vivo请求广告后，需单独管理广告和倒计时
    private CountDownView vivoCntDownView;
    /**
     * Container index of the most recent Vivo page, set in showVivoXxlAd next to vivoCntDownView.
     * The Vivo click handler in loadSelfXxl passes it to clickAd.
     */
    private int vivoIndex;


    /**
     * Created anew by each loadNormalAd. Every loader and show method reads its flags (hasTimeOut,
     * hasSkip, hasXxlAdSuccess and the per-brand ones) and its temp ad slots, so it must exist
     * before dealSplashConfig runs.
     */
    private TwiceSplashCallbackWrapper wrapper;//开屏回调包装类, 数据请求回调接口
    //GroMore: 保存的gm配置回调，在destroy中移除配置监听. Holds every GMSettingConfigCallback registered with GMMediationAdSdk by loadSelfXxlOnlyData.
    private List<GMSettingConfigCallback> callbacksList = new ArrayList<>();

    /**
     * Error consumer of the config request. It first disposes the one-second cache timer so that
     * timer cannot start a second flow. It then reports the failure to the session statistics and
     * to all four brand and feed statistics objects.
     */
    private void handleConfigLoadFailure(Disposable disposable, TwiceSplashConfig config, Throwable t) throws Exception {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // A null throwable is reported with an empty message instead of failing on getMessage.
        String errMsg = t == null ? "" : t.getMessage();
        BusLaunchHelper.addLoadDataEnd();
        wrapper.splashAdTackStatistics.setAdLoadFailed("", "ad_config", 1, -1, errMsg);
        wrapper.splashAdTackStatistics.setSelfConsume(System.currentTimeMillis() - requestStartTime);

        oppoSplashStatics.loadConfigFail(errMsg, !useLocalData);
        huaweiSplashStatics.loadConfigFail(errMsg, !useLocalData);
        xxlSplashStatics.loadConfigFail(errMsg, !useLocalData);
        xxl3SplashStatics.loadConfigFail(errMsg, !useLocalData);
        // If the timer had already switched to cached data, that flow keeps running and this
        // failure only touches statistics. Otherwise the cache is tried with noLocalCallBack true,
        // so an empty cache ends the session through noLocalData.
        if (!useLocalData) {
            dealLocalData(config, true);
        }
    }

    /*媒体区域宽度为屏幕宽度减去40dp，高度按16:9计算*/
    public static void changeMediaSize(ViewGroup mediaLayout) {
        // The null check covers only the view. It must already have LayoutParams, because their
        // width and height are overwritten in place.
        if (mediaLayout == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = mediaLayout.getLayoutParams();
        // Example: on a 1080px-wide screen where 40dp is 120px, the width is 960 and the height is
        // 960 / 1.7777778, about 540, which keeps the media box at 16:9.
        layoutParams.width = BusScreenUtils.getScreenWidth() - BusDensityUtils.dpToPx(40);
        layoutParams.height = (int) (layoutParams.width / 1.7777778F);
        mediaLayout.setLayoutParams(layoutParams);
    }

    /**
     * Runs when a page's countdown finishes and chaining is allowed. It shows the first stored
     * extra ad in a fixed order (GDT, Baidu, Kuaishou, Vivo, CSJ, Huawei, Oppo, GroMore) and
     * clears that slot, so each stored ad is shown at most once. With no stored ad, the splash
     * ends through onXxlOpenSkip with errMsg, which callers fill with the finished page's
     * advertiser name. Nothing happens once the activity is gone.
     */
    private void checkNextXxlAd(TwiceSplashConfig config, int xxlTotalTime, String errMsg, int index, boolean isTimeOut) {
        if (BusCheckUtils.isActivityAva(mActivity)) {
            long duration = wrapper.xxlTempDuration;
            // Durations below 3100 ms are raised to 3100: a stored 2000 becomes 3100, while 5000
            // is kept. This matches the countdown floor in the static loadAd.
            if (duration < 3100) {
                duration = 3100;
            }
            if (wrapper.xxlTempGdtAdData != null) {
                xxlSplashStatics.showNextAd("tencent", wrapper.xxlTempCodeId, index);
                // The new page is added at container index 1 (FROM_XXL12), after the current page
                // at index 0. The old page is removed only afterwards, so the container never goes
                // empty between pages. 3 - index swaps the chain position: a page from chain 1
                // makes the next report as 2, and the reverse. xxlTotalTime arrives as the new
                // page's type, which is 1 on this path, so that page can chain again.
                showGdtXxlAd(config, duration, wrapper.xxlTempGdtAdData, FROM_XXL12, wrapper.xxlTempCodeId, 3 - index, xxlTotalTime, isTimeOut);
                // Removing index 0 detaches the finished page, which fires its detach listener and
                // releases that page's SDK ad.
                config.container.removeViewAt(0);
                wrapper.xxlTempGdtAdData = null;
            } else if (wrapper.xxlTempBdAdData != null) {
                xxlSplashStatics.showNextAd("baidu", wrapper.xxlTempCodeId, index);
                showBdXxlAd(config, duration, wrapper.xxlTempBdAdData, FROM_XXL12, wrapper.xxlTempCodeId, 3 - index, xxlTotalTime, isTimeOut);
                config.container.removeViewAt(0);
                wrapper.xxlTempBdAdData = null;
            } else if (wrapper.xxlTempksAdData != null) {
                xxlSplashStatics.showNextAd("kuaishou", wrapper.xxlTempCodeId, index);
                showKsXxlAd(config, duration, wrapper.xxlTempksAdData, FROM_XXL12, wrapper.xxlTempCodeId, 3 - index, xxlTotalTime, isTimeOut);
                config.container.removeViewAt(0);
                wrapper.xxlTempksAdData = null;
            } else if (wrapper.xxlTempVivoAdData != null) {
                xxlSplashStatics.showNextAd("vivo", wrapper.xxlTempCodeId, index);
                // The Vivo and Huawei show methods take the next-ad flag before the type, hence
                // the different argument order here and for Huawei below.
                showVivoXxlAd(config, duration, wrapper.xxlTempVivoAdData, FROM_XXL12, wrapper.xxlTempCodeId, 3 - index, isTimeOut, xxlTotalTime);
                config.container.removeViewAt(0);
                wrapper.xxlTempVivoAdData = null;
            } else if (wrapper.xxlTempCsjAdData != null) {
                xxlSplashStatics.showNextAd("bytedance", wrapper.xxlTempCodeId, index);
                showCsjXxlAd(config, duration, wrapper.xxlTempCsjAdData, FROM_XXL12, wrapper.xxlTempCodeId, 3 - index, xxlTotalTime, isTimeOut);
                config.container.removeViewAt(0);
                wrapper.xxlTempCsjAdData = null;
            } else if (wrapper.xxlTempHwAdData != null) {
                xxlSplashStatics.showNextAd("huawei", wrapper.xxlTempCodeId, index);
                showHwXxlAd(config, duration, wrapper.xxlTempHwAdData, FROM_XXL12, wrapper.xxlTempCodeId, 3 - index, isTimeOut, xxlTotalTime);
                config.container.removeViewAt(0);
                wrapper.xxlTempHwAdData = null;
            } else if (wrapper.xxlTempOppoAdData != null) {
                xxlSplashStatics.showNextAd("oppo", wrapper.xxlTempCodeId, index);
                showOppoXxlAd(config, duration, wrapper.xxlTempOppoAdData, FROM_XXL12, wrapper.xxlTempCodeId, 3 - index, xxlTotalTime, isTimeOut);
                config.container.removeViewAt(0);
                wrapper.xxlTempOppoAdData = null;
            } else if (wrapper.xxlTempGmNativeAd != null) {
                xxlSplashStatics.showNextAd("groMore", wrapper.xxlTempCodeId, index);
                showGmXxlAd(config, duration, wrapper.xxlTempGmNativeAd, FROM_XXL12, wrapper.xxlTempCodeId, 3 - index, xxlTotalTime, isTimeOut);
                config.container.removeViewAt(0);
                wrapper.xxlTempGmNativeAd = null;
            } else {
                // No stored ad is left: the statistics record the countdown end and the splash
                // closes.
                xxlSplashStatics.adCountDownEnd();
                wrapper.onXxlOpenSkip(errMsg);
            }
        }
    }

    /**
     * Starts the looping click-guide animation from bundled assets. The detach listener cancels it
     * so the loop stops once its page leaves the window. A null view is ignored.
     */
    public static void dealGuideLottie(final LottieAnimationView guideLottie) {
        if (guideLottie == null) {
            return;
        }
        guideLottie.setImageAssetsFolder("bus/open_guide/images");
        guideLottie.setAnimation("bus/open_guide/data.json");
        guideLottie.loop(true);
        guideLottie.playAnimation();
        guideLottie.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                guideLottie.cancelAnimation();
            }
        });
    }

    /**
     * Acts only when all three views exist and the icon URL is empty. It then hides the anchor
     * space and the icon block and sets the title's top margin to 10dp, so the title moves up into
     * the freed space. The title must sit in a LinearLayout, because its params are cast to
     * LinearLayout.LayoutParams. With a non-empty URL nothing changes, and the caller loads the
     * icon itself.
     */
    public static void dealIconLayout(ViewGroup splashIconLayout, TextView splashIconName, Space iconAnchor, String iconUrl) {
        if (splashIconLayout != null && splashIconName != null && iconAnchor != null) {
            if (TextUtils.isEmpty(iconUrl)) {
                iconAnchor.setVisibility(View.GONE);
                splashIconLayout.setVisibility(View.GONE);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) splashIconName.getLayoutParams();
                layoutParams.topMargin = BusDensityUtils.dpToPx(10);
                splashIconName.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Compares the two views' on-screen rectangles and returns true when currentView ends below
     * the top of gestureView. Example: content bottom 1500 and jump-area top 1400 give true, and
     * the callers then hide the jump button and its guide animation. Callers run this inside
     * post() so both views have been laid out. Neither view may be null.
     */
    public static boolean isVisibleLocal(View currentView, View gestureView) {
        Rect rect = new Rect();
        currentView.getGlobalVisibleRect(rect);
        Rect rectGesture = new Rect();
        gestureView.getGlobalVisibleRect(rectGesture);
        return rect.bottom > rectGesture.top;
    }

    /*检测数据本地缓存*/
    private synchronized void dealLocalData(final TwiceSplashConfig config, boolean noLocalCallBack) {
        String json = BusMMKVHelper.getDefaultMMKV().getString(SPLASH_SP_KEY, "");
        if (!TextUtils.isEmpty(json)) {
            List<AdConfigEntity> entitys = BusJsonUtils.toList(json, AdConfigEntity.class);
            if (entitys != null) {
                useLocalData = true;
                wrapper.splashAdTackStatistics.useLocalData();
                oppoSplashStatics.useLocalConfig();
                huaweiSplashStatics.useLocalConfig();
                xxlSplashStatics.useLocalConfig();
                xxl3SplashStatics.useLocalConfig();
                wrapper.splashAdTackStatistics.startLoadAd();
                oppoSplashStatics.startLoadAd();
                huaweiSplashStatics.startLoadAd();
                xxlSplashStatics.startLoadAd();
                xxl3SplashStatics.startLoadAd();
                final List<AdConfigEntity> list = entitys;
                dealSplashConfig(list, wrapper, config);
            } else {
                if (noLocalCallBack) {
                    noLocalData();
                }
            }
        } else {
            if (noLocalCallBack) {
                noLocalData();
            }
        }
    }

    /*处理开屏配置*/
    private void dealSplashConfig(List<AdConfigEntity> entitys, TwiceSplashCallbackWrapper wrapper, TwiceSplashConfig config) {
        // Filters the list in place, dropping null entries and entries with showAd false, so later
        // steps see only enabled configs. Every non-null entry, shown or not, writes its mark into
        // BusParams.mark, so the last one wins, and a non-empty hitSign is cached. Example:
        // [A(showAd), null, B(showAd false)] leaves [A], with the mark taken from B.
        Iterator<AdConfigEntity> iterator = entitys.iterator();
        while (iterator.hasNext()) {
            AdConfigEntity entityTemp = iterator.next();
            if (entityTemp != null) {
                if (!TextUtils.isEmpty(entityTemp.hitSign)) {
                    BusMMKVHelper.getDefaultMMKV().putString("bus_cache_hit_sign_key", entityTemp.hitSign);
                }
                BusParams.mark = entityTemp.mark;
            }
            if (entityTemp == null || !entityTemp.showAd) {
                iterator.remove();
            }
        }
        // The load-start mark is recorded once per config pass, before any brand or feed request
        // starts.
        BusLaunchHelper.addLoadAdStart();
        dealBrandAd(entitys, wrapper, config);
    }

    /*优先处理品牌广告*/
    private void dealBrandAd(List<AdConfigEntity> entities, TwiceSplashCallbackWrapper wrapper, TwiceSplashConfig config) {
        // A session already past the overall timeout stops here; wrapper.onTimeOut has already
        // ended it.
        if (wrapper.hasTimeOut) {
            return;
        }
        // Pulls the four brand entries out of the list, so later steps (loadTwiceAd,
        // loadTemplateSplash) never treat them as feed or template configs. Each is removed by its
        // own if. A name matches one of these strings at most, so an entry is removed once. If a
        // name repeats, the later entry replaces the earlier one.
        AdConfigEntity oppoKpEntity = null, huaweiKpEntity = null, ekpEntity = null, zxrEkpEntity = null;
        int size = entities.size();
        if (size > 0) {
            Iterator<AdConfigEntity> iterator = entities.iterator();
            while (iterator.hasNext()) {
                AdConfigEntity kpEntity = iterator.next();
                if ("oppo_kp".equals(kpEntity.adName)) {
                    // The oppo_kp entry sets oppoKpPrior, which decides the fallback order for the
                    // rest of the session. Without an oppo_kp entry the field keeps its value,
                    // true at the start.
                    oppoKpPrior = kpEntity.oppoKpPrior;
                    oppoKpEntity = kpEntity;
                    iterator.remove();
                }
                if ("huawei_kp".equals(kpEntity.adName)) {
                    huaweiKpEntity = kpEntity;
                    iterator.remove();
                }
                if ("oppo_ekp".equals(kpEntity.adName)) {
                    ekpEntity = kpEntity;
                    iterator.remove();
                }
                if ("oppo_zxr_ekp".equals(kpEntity.adName)) {
                    zxrEkpEntity = kpEntity;
                    iterator.remove();
                }
            }
        }
        // When true, the brand splash is tried first, with the feed pages as its fallback. When
        // false, the feed pages come first and the brand splash is their fallback.
        if (oppoKpPrior) {
            dealBrandAd(entities, wrapper, config, oppoKpEntity, huaweiKpEntity, ekpEntity, zxrEkpEntity);
        } else {
            loadTwiceAd(entities, wrapper, config, oppoKpEntity, huaweiKpEntity, ekpEntity, zxrEkpEntity);
        }
    }

    /**
     * Sets hasHwTimeOut so that late Huawei callbacks (onAdShowed, onAdLoaded, onAdFailedToLoad,
     * onAdDismissed) do nothing. It then destroys the SplashView and removes it from hwContainer.
     * Both the Huawei countdown and the overall timeout call it.
     */
    private void dealHwAdTimeOut(TwiceSplashConfig config) {
        wrapper.hasHwTimeOut = true;

        if (hwSplashView != null) {
            hwSplashView.destroyView();
            config.hwContainer.removeView(hwSplashView);
        }
    }

    /**
     * Sends a page show to the statistics object of its origin. The parameter order is (from,
     * codeId, index, advertise): origin 3 uses xxl3SplashStatics with a ratio of 1.0, origin 2
     * uses oppoZxrEkpStatics, and anything else uses xxlSplashStatics with the chain index.
     */
    private void dealAdShow(int from, String codeId, int index, String advertise) {
        if (from == FROM_XXL3) {
            xxl3SplashStatics.loadAdShow(codeId, advertise, null, 1.0d);
        } else if (from == FROM_OPPO) {
            oppoZxrEkpStatics.loadAdShow(codeId, advertise);
        } else {
            xxlSplashStatics.loadAdShow(codeId, index, advertise);
        }
    }

    /**
     * Maps the origin and chain index to the click position sent to BusStaticsUtils: 3 gives
     * kp_show_xxl_three and 2 gives oppo_zxr_ekp. Otherwise index 1 gives kp_show_xxl and any
     * other index gives kp_show_xxl_two. Example: dealAdClick(1, 2, id, "vivo") sends
     * kp_show_xxl_two.
     */
    private void dealAdClick(int from, int index, String codeId, String advertise) {
        String position = "kp_show_xxl";
        if (from == FROM_XXL3) {
            position = "kp_show_xxl_three";
        } else if (from == FROM_OPPO) {
            position = "oppo_zxr_ekp";
        } else {
            if (index == 1) {
                position = "kp_show_xxl";
            } else {
                position = "kp_show_xxl_two";
            }
        }
        BusStaticsUtils.sendAdClick(position, codeId, advertise);
    }

    /**
     * GroMore step of loadSelfXxl. It requests a self-render ad sized for the media box. A success
     * follows the same rules as the other networks there: the first success in the session shows,
     * and later ones wait in wrapper for checkNextXxlAd. A failure returns to loadSelfXxl with the
     * remaining list and the same four brand entities.
     */
    private void loadGmAd(List<AdConfigEntity> entities, TwiceSplashConfig config, List<AdConfigEntity.AdConfigItem> xxlAds, final long duration, final int index, final boolean isTimeOut,
                          String codeId, String advertise, boolean isOppoAdvice, AdConfigEntity oppoAdEntity,
                          AdConfigEntity huaweiAdEntity, AdConfigEntity oppoEntity,
                          AdConfigEntity zxrEkpEntity) {

        final String com_advertise = advertise;
        final String com_codeId = codeId;
        // If pxToDp turns the screen width into 360, the width is 320 and the height (320 / 16) *
        // 9 = 180. This is the 16:9 proportion that changeMediaSize later gives the media box.
        int width = (int) (BusDensityUtils.pxToDp(BusScreenUtils.getScreenWidth()) - 40);
        int height = (int) ((width / 16f) * 9f);
        GroMoreAdLoader.getInstance().loadSelfRender(config.activity, codeId, width, height, isTimeOut, new ISelfRenderCallback<GMNativeAd>() {
            @Override
            public void onSuccess(GMNativeAd gmNativeAd) {
                xxlSplashStatics.loadAdSuc(com_advertise, com_codeId, index);
                // A success after the overall timeout or a skip is counted by the statistics but
                // shows nothing.
                if (wrapper.hasTimeOut || wrapper.hasSkip) {
                    return;
                }
                // Another page is already visible, so this ad only fills the GroMore slot. Any
                // later success of any network overwrites the shared xxlTempCodeId and
                // xxlTempDuration.
                if (wrapper.hasXxlAdSuccess) {
                    wrapper.xxlTempGmNativeAd = gmNativeAd;
                    wrapper.xxlTempCodeId = com_codeId;
                    wrapper.xxlTempDuration = duration;
                    return;
                }
                // Stops the overall timeout before showing, so it cannot end the splash while this
                // page runs its own countdown. hasXxlAdSuccess then sends later successes to the
                // temp slots.
                wrapper.stopCountDown();
                wrapper.hasXxlAdSuccess = true;

                config.container.removeAllViews();
                // Shown at container index 0, with the chain index as xxlMode, type 1, and the
                // skip flag passed on as useNext.
                showGmXxlAd(config, duration, gmNativeAd, 0, com_codeId, index, FROM_XXL12, isTimeOut);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                wrapper.onFail(errCode, errMsg, com_codeId);
                xxlSplashStatics.loadAdFail(com_advertise, errCode, errMsg, com_codeId, index, xxlAds != null && xxlAds.size() > 0);
                loadSelfXxl(entities, config, xxlAds, duration, index, isTimeOut, oppoAdEntity, huaweiAdEntity, oppoEntity, zxrEkpEntity);
            }
        }, 1);
    }

    /**
     * Prefetch step for loadSelfXxlOnlyData. A success is stored in the GroMore slot and never
     * shown here, and it ends the prefetch chain; a success after a timeout or skip sends the
     * statistics instead. A failure continues loadSelfXxlOnlyData with the remaining list, passing
     * duration back as its startTime.
     */
    private void loadGmAdForOppo(final TwiceSplashConfig config, List<AdConfigEntity.AdConfigItem> xxlAds, final long duration,
                                 String advertise, boolean isTimeOut, String codeId) {

        final String com_advertise = advertise;
        final String com_codeId = codeId;
        int width = (int) (BusDensityUtils.pxToDp(BusScreenUtils.getScreenWidth()) - 40);
        int height = (int) ((width / 16f) * 9f);
        GroMoreAdLoader.getInstance().loadSelfRender(config.activity, codeId, width, height, isTimeOut, new ISelfRenderCallback<GMNativeAd>() {
            @Override
            public void onSuccess(GMNativeAd gmNativeAd) {
                oppoZxrEkpStatics.loadAdSuc(com_advertise, com_codeId);
                if (wrapper.hasTimeOut || wrapper.hasSkip) {
                    oppoZxrEkpStatics.send();
                    return;
                }
                wrapper.xxlTempGmNativeAd = gmNativeAd;
                wrapper.xxlTempCodeId = com_codeId;
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                wrapper.onFail(errCode, errMsg, com_codeId);
                oppoZxrEkpStatics.loadAdFail(com_advertise, errCode, errMsg, com_codeId);
                loadSelfXxlOnlyData(config, xxlAds, duration);
            }
        }, 1);
    }

    /**
     * GroMore self-render step of loadSelfXxl3. A success stops the overall countdown before
     * anything else, then shows a type-3 page only while xxl3SplashStatics is unfinished and the
     * activity is alive. xxlAdcount becomes the page duration; the callers pass 5000.
     */
    private void loadGmAdForXxl3(List<AdConfigEntity> entities, TwiceSplashConfig config, List<AdConfigEntity.AdConfigItem> xxlAds, AdConfigEntity oppoAdEntity, AdConfigEntity huaweiAdEntity,
                                 AdConfigEntity oppoEntity, AdConfigEntity zxrEkpEntity, String codeId, String advertise,
                                 int xxlAdcount, final int index, final boolean isTimeOut) {

        final String com_advertise = advertise;
        final String com_codeId = codeId;
        int width = (int) (BusDensityUtils.pxToDp(BusScreenUtils.getScreenWidth()) - 40);
        int height = (int) ((width / 16f) * 9f);
        GroMoreAdLoader.getInstance().loadSelfRender(config.activity, codeId, width, height, isTimeOut, new ISelfRenderCallback<GMNativeAd>() {
            @Override
            public void onSuccess(GMNativeAd gmNativeAd) {
                // Stopped before the finished and activity checks, so even a dropped success
                // leaves no overall timeout running.
                wrapper.stopCountDown();
                xxl3SplashStatics.loadAdSuc(com_advertise, com_codeId);

                if (xxl3SplashStatics.isFinish || !BusCheckUtils.isActivityAva(mActivity)) {
                    return;
                }

                showGmXxlAd(config, xxlAdcount, gmNativeAd, 0, com_codeId, index, FROM_XXL3, isTimeOut);
            }

            @Override
            public void onFail(int errCode, String errMsg) {

                wrapper.onFail(errCode, errMsg, FilterHelper.gdtFilter(errMsg, com_codeId));
                xxl3SplashStatics.loadAdFail(com_advertise, errCode, errMsg, com_codeId, xxlAds != null && xxlAds.size() > 0);
                // A failure reports to the wrapper, records whether items remain, and tries the
                // next kp_show_xxl_three item.
                loadSelfXxl3(entities, config, xxlAds, oppoAdEntity, huaweiAdEntity, oppoEntity, zxrEkpEntity);
            }
        }, 1);
    }


    /**
     * Starts a session: the startup event, the lifecycle observer, the statistics objects, the
     * wrapper, the overall timeout, a one-second cache fallback and the server config request. The
     * timers and the response are observed on the main thread, so every later load step starts
     * there.
     */
    private void loadNormalAd(final TwiceSplashConfig config) {
        Map<String, String> map = new HashMap<>();
        map.put(StaticsConstants.API, StaticsConstants.ACTION_START_UP);
        StaticsHelper.sendEvent(map);
        mActivity = config.activity;
        // Observing the activity lifecycle lets onPause, onResume and onDestroy below reach the
        // countdowns and SDK objects. An activity that is not a LifecycleOwner gets none of that.
        if (mActivity instanceof LifecycleOwner) {
            ((LifecycleOwner) mActivity).getLifecycle().addObserver(this);
        }
        String adNames = config.adName;
        // Adds every position this class handles that adName lacks, joined with "|". contains is a
        // substring test: "a|kp_show_xxl_two" already contains "kp_show_xxl", so that name is not
        // appended.
        if (!adNames.contains("oppo_kp")) {
            adNames += "|oppo_kp";
        }
        if (!adNames.contains("oppo_ekp")) {
            adNames += "|oppo_ekp";
        }
        if (!adNames.contains("oppo_zxr_ekp")) {
            adNames += "|oppo_zxr_ekp";
        }
        if (!adNames.contains("kp_show_xxl")) {
            adNames += "|kp_show_xxl";
        }
        if (!adNames.contains("kp_show_xxl_two")) {
            adNames += "|kp_show_xxl_two";
        }
        if (!adNames.contains("kp_show_xxl_three")) {
            adNames += "|kp_show_xxl_three";
        }
        if (!adNames.contains("pdd_kp")) {
            adNames += "|pdd_kp";
        }
        final ITwiceSplashCallback callback = config.callback;
        long timeOut = config.timeOut;
        oppoSplashStatics = new OppoSplashStatics();
        huaweiSplashStatics = new HuaweiSplashStatics();
        xxlSplashStatics = new XxlSplashStatics();
        xxl3SplashStatics = new Xxl3SplashStatics();
        oppoZxrEkpStatics = new OppoZxrEkpStatics();
        requestStartTime = System.currentTimeMillis();
        wrapper = new TwiceSplashCallbackWrapper(callback, config);
        // Overall timeout. intervalRange emits timeOut / 100 ticks 100 ms apart from the start and
        // completes after the last one: timeOut 5000 gives 50 ticks and completion at about 4.9 s.
        // A timeOut under 100 gives a count of 0, which completes at once. On completion the
        // Huawei and Oppo requests are stopped, wrapper.onTimeOut ends the splash, and every
        // statistics object is marked timed out.
        Disposable countDownObj = Flowable.intervalRange(0L, (int) (timeOut / 100), 0L, 100L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        wrapper.stopHwCountDown();
                        dealHwAdTimeOut(config);
                        wrapper.hasOppoTimeOut = true;
                        if (oppoSplashAd != null) {
                            oppoSplashAd.destroyAd();
                        }
                        wrapper.onTimeOut();
                        wrapper.splashAdTackStatistics.onAllTimeOut();
                        oppoSplashStatics.setAllTimeOut();
                        huaweiSplashStatics.setAllTimeOut();
                        xxlSplashStatics.setAllTimeOut();
                        xxl3SplashStatics.setAllTimeOut();
                    }
                }).subscribe();
        // The wrapper holds this disposable so stopCountDown can cancel it once a page shows. A
        // disposed timer never reaches doOnComplete.
        wrapper.setCountDownObj(countDownObj);
        BusLaunchHelper.addLoadDataStart();
        wrapper.splashAdTackStatistics.setAdLoad("", "ad_config", 0);
        oppoSplashStatics.loadConfig();
        huaweiSplashStatics.loadConfig();
        xxlSplashStatics.loadConfig();
        xxl3SplashStatics.loadConfig();
        BusLogUtils.i("请求服务端开屏数据");
        // 1秒内服务端未返回则先使用本地开屏数据
        Disposable localDisposable = Flowable.intervalRange(0L, 1, 1000, 1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        BusLogUtils.i("使用本地开屏数据");
                        dealLocalData(config, false);
                    }
                }).subscribe();
        // Final copy so the response and error consumers can cancel the cache timer.
        final Disposable disposable = localDisposable;
        ApiService.getInstance().getApi(IConfigService.class)
                .getAdConfig(adNames, 1)
                .map(new Function<BaseListEntity<AdConfigEntity>, BaseListEntity<AdConfigEntity>>() {
                    @Override
                    public BaseListEntity<AdConfigEntity> apply(@NonNull BaseListEntity<AdConfigEntity> baseListEntity) throws Exception {
                        // Runs on the io thread. A non-empty testJson replaces the server data, so
                        // it is cached and used exactly as a server list would be.
                        if (!TextUtils.isEmpty(config.testJson)) {
                            baseListEntity.data = BusJsonUtils.toList(config.testJson, AdConfigEntity.class);
                        }
                        // Only a code-1, non-empty list is cached. Entries named in
                        // cpAndExpressAdNames are each cached alone under adName + "_local_cache"
                        // and removed from the list. They are therefore missing both from the
                        // cached list and from the list this session goes on to use.
                        if (baseListEntity.code == 1 && baseListEntity.data != null && baseListEntity.data.size() > 0) {
                            if (config.cpAndExpressAdNames == null
                                    || config.cpAndExpressAdNames.size() == 0) {
                                BusMMKVHelper.getDefaultMMKV()
                                        .putString("skip_new_twice_splash_sp_key_v4", BusJsonUtils.toJson(baseListEntity.data));
                            } else {
                                Iterator<AdConfigEntity> iterator = baseListEntity.data.iterator();
                                while (iterator.hasNext()) {
                                    AdConfigEntity entity = iterator.next();
                                    if (config.cpAndExpressAdNames.contains(entity.adName)) {
                                        BusMMKVHelper.getDefaultMMKV()
                                                .putString(entity.adName + "_local_cache", BusJsonUtils.toJson(entity));
                                        iterator.remove();
                                    }
                                }
                                BusMMKVHelper.getDefaultMMKV().putString("skip_new_twice_splash_sp_key_v4", BusJsonUtils.toJson(baseListEntity.data));
                            }
                        }
                        return baseListEntity;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseListEntity<AdConfigEntity>>() {
                    @Override
                    public void accept(BaseListEntity<AdConfigEntity> result) throws Exception {
                        // The server answered, so the cache timer is cancelled. If the timer has
                        // already fired, useLocalData is true and the check below skips a second
                        // flow.
                        if (disposable != null && !disposable.isDisposed()) {
                            disposable.dispose();
                        }
                        // Code 1 with a non-null but empty list still counts as success.
                        // dealSplashConfig then finds nothing, and the fallbacks end in
                        // loadTemplateSplash with notShowAd.
                        if (result.code == 1 && result.data != null) {
                            oppoSplashStatics.loadConfigSuccess();
                            huaweiSplashStatics.loadConfigSuccess();
                            xxlSplashStatics.loadConfigSuccess();
                            xxl3SplashStatics.loadConfigSuccess();
                            BusLaunchHelper.addLoadDataEnd();
                            final List<AdConfigEntity> list = result.data;
                            wrapper.splashAdTackStatistics.setAdLoadSuccess("", "ad_config", 0);
                            wrapper.splashAdTackStatistics.setSelfConsume(System.currentTimeMillis() - requestStartTime);
                            // If cached data is already driving the session, the fresh list has
                            // only been stored for the next launch.
                            if (!useLocalData) {
                                wrapper.splashAdTackStatistics.startLoadAd();
                                oppoSplashStatics.startLoadAd();
                                huaweiSplashStatics.startLoadAd();
                                xxlSplashStatics.startLoadAd();
                                xxl3SplashStatics.startLoadAd();
                                dealSplashConfig(list, wrapper, config);
                            }
                        } else {
                            // The message embeds result.code. This path also covers code 1 with a
                            // null list.
                            String msg = "服务端返回code" + result.code + " 或集合为空";
                            BusLaunchHelper.addLoadDataEnd();
                            wrapper.splashAdTackStatistics.setAdLoadFailed("", "ad_config", 1, -1, msg);
                            wrapper.splashAdTackStatistics.setSelfConsume(System.currentTimeMillis() - requestStartTime);
                            oppoSplashStatics.loadConfigFail(msg, !useLocalData);
                            huaweiSplashStatics.loadConfigFail(msg, !useLocalData);
                            xxlSplashStatics.loadConfigFail(msg, !useLocalData);
                            xxl3SplashStatics.loadConfigFail(msg, !useLocalData);
                            // Same fallback as handleConfigLoadFailure: try the cache only if it
                            // is not already in use, and report a missing cache.
                            if (!useLocalData) {
                                dealLocalData(config, true);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        handleConfigLoadFailure(disposable, config, throwable);
                    }
                });

    }


    /**
     * 加载华为开屏广告
     *
     * @param items
     * @param callbackWrapper
     * @param config
     * @param configItem
     */
    private void loadHuaweiAd(final List<AdConfigEntity> items,
                              final TwiceSplashCallbackWrapper callbackWrapper,
                              final TwiceSplashConfig config, final AdConfigEntity.AdConfigItem configItem,
                              AdConfigEntity xmlyEntity, AdConfigEntity sgmEntity, AdConfigEntity kuaishouEntity, AdConfigEntity juliangEntity) {
        // Loads one Huawei brand splash with the given item's id, while the Huawei countdown from
        // dealBrandAd runs in parallel. Whichever of timeout, failure or load comes first decides,
        // and hasHwTimeOut and hasHwFail keep the other callbacks from acting. On a failure or
        // exception, the next step follows oppoKpPrior: true goes to loadTwiceAd, false to
        // loadTemplateSplash.
        final String huaweiAdId = configItem.adId;
        try {
            HiAd.getInstance(BusinessSdk.context).enableUserInfo(true);
            AdParam adParam = new AdParam.Builder().build();
            hwSplashView = new SplashView(config.activity);
            // define the slogan text field
            hwSplashView.setSloganResId(config.hwSloganResId);
            hwSplashView.setLogo(config.hwLogo);
            hwSplashView.setLogoResId(config.hwLogoResId);
            hwSplashView.setMediaNameResId(config.hwMediaNameResId);
            hwSplashView.setAudioFocusType(1);
            hwSplashView.setAdDisplayListener(new SplashAdDisplayListener() {
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    // A show after the Huawei timeout is ignored, because the fallback has already
                    // started. Otherwise the overall countdown stops, since the Huawei view now
                    // drives the splash.
                    if (callbackWrapper.hasHwTimeOut) {
                        return;
                    }
                    callbackWrapper.stopCountDown();
                    huaweiSplashStatics.loadAdShow();
                    if (config.callback != null) {
                        config.callback.onAdShow("huawei", 1, huaweiAdId);
                    }
                }

                @Override
                public void onAdClick() {
                    super.onAdClick();
                    if (config.callback != null) {
                        config.callback.onAdClick("huawei", huaweiAdId);
                    }
                    BusStaticsUtils.sendAdClick("huawei_kp", huaweiAdId, "huawei");
                    // The splash ends through onAdSkip 800 ms after the click. The Handler is
                    // bound to the thread that delivers onAdClick.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            callbackWrapper.onAdSkip("huawei");
                        }
                    }, 800);
                    AdClickHelper.onAdClick();
                }
            });
            huaweiSplashStatics.startLoadAd(huaweiAdId);
            hwSplashView.load(huaweiAdId, 1, adParam,
                    new SplashView.SplashAdLoadListener() {
                        @Override
                        public void onAdDismissed() {
                            super.onAdDismissed();
                            // A dismiss that follows a load failure or timeout is ignored, so it
                            // cannot close a splash now owned by the fallback source.
                            if (callbackWrapper.hasHwFail) {
                                return;
                            }
                            if (!callbackWrapper.hasHwTimeOut) {
                                BusLogUtils.e("华为onAdDismissed");
                                callbackWrapper.onAdSkip("huawei");
                            }
                        }

                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            super.onAdFailedToLoad(errorCode);
                            // hasHwFail is set before the timeout check, so a later onAdDismissed
                            // is ignored on both branches.
                            callbackWrapper.hasHwFail = true;
                            if (callbackWrapper.hasHwTimeOut) {
                                return;
                            } else {
                                callbackWrapper.stopHwCountDown();
                                callbackWrapper.onFail(errorCode, "华为未返回错误信息", FilterHelper.hwFilter(errorCode, huaweiAdId));
                                huaweiSplashStatics.loadAdFail(errorCode, "华为未返回错误信息");
                                BusLogUtils.e("huawei开屏失败-> code " + errorCode);
                                if (oppoKpPrior) {
                                    loadTwiceAd(items, callbackWrapper, config, xmlyEntity, sgmEntity, kuaishouEntity, juliangEntity);
                                } else {
                                    loadTemplateSplash(items, callbackWrapper, config);
                                }

                            }
                        }

                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            // Loaded in time: the origin logo is hidden, the SplashView is placed
                            // above the view with id hwLogoWithId, and the Huawei countdown stops.
                            // A load after the timeout only reaches the success statistic.
                            if (!callbackWrapper.hasHwTimeOut) {
                                config.originLogo.setVisibility(View.INVISIBLE);
                                RelativeLayout.LayoutParams hwSplashViewLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                                hwSplashViewLp.addRule(RelativeLayout.ABOVE, config.hwLogoWithId);
                                config.hwContainer.addView(hwSplashView, hwSplashViewLp);
                                callbackWrapper.stopHwCountDown();
                            }
                            huaweiSplashStatics.loadAdSuc();
                        }
                    });
        } catch (Exception e) {
            // Any exception while building or loading follows the failure path with code 6789 and
            // the same oppoKpPrior fallback.
            callbackWrapper.hasHwFail = true;
            callbackWrapper.stopHwCountDown();
            callbackWrapper.onFail(6789, "hw异常" + e.getMessage(), huaweiAdId);
            if (oppoKpPrior) {
                loadTwiceAd(items, callbackWrapper, config, xmlyEntity, sgmEntity, kuaishouEntity, juliangEntity);
            } else {
                loadTemplateSplash(items, callbackWrapper, config);
            }
        }
    }


    /**
     * 加载oppo后，加载其它开屏
     *
     * @param adConfigEntity
     * @param callbackWrapper
     * @param config
     */
    final void loadOpenAdAfterOppo(final AdConfigEntity adConfigEntity,
                                   final TwiceSplashCallbackWrapper callbackWrapper,
                                   TwiceSplashConfig config) {
        // Starts a single template splash as style 1 after an Oppo brand attempt. It sets endCnt
        // to 1, restarts the statistics start time and clears their old events (errors there are
        // only printed), then hands the entity's items to the static loadAd. A session past the
        // overall timeout does nothing.
        if (callbackWrapper.hasTimeOut) {
            return;
        }
        callbackWrapper.setEndCnt(1);
        try {
            callbackWrapper.splashAdTackStatistics.startTime = System.currentTimeMillis();
            callbackWrapper.splashAdTackStatistics.staticsEntity.events.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        callbackWrapper.splashAdTackStatistics.startCountDown();
        callbackWrapper.splashAdTackStatistics.staticsEntityTwice = null;
        List<AdConfigEntity.AdConfigItem> items = adConfigEntity.items;
        callbackWrapper.setItems1(adConfigEntity, items);
        callbackWrapper.splashAdTackStatistics.setAdName(adConfigEntity.adName, 1);
        loadAd(adConfigEntity, items, config, callbackWrapper, 1);

    }

    /**
     * 加载oppo开屏广告
     *
     * @param callbackWrapper
     * @param config
     */
    final void loadOppoAd(final List<AdConfigEntity> items,
                    final TwiceSplashCallbackWrapper callbackWrapper,
                    final TwiceSplashConfig config,
                    final List<AdConfigEntity.AdConfigItem> oppoConfigList, int timeOut, AdConfigEntity xmlyEntity, AdConfigEntity sgmEntity, AdConfigEntity kuaishouEntity, AdConfigEntity juliangEntity) {
        // Works through oppoConfigList recursively; each call takes and removes its head item. The
        // list also goes to OppoSplashAdListener with this instance. Once either the Oppo timeout
        // or the overall timeout is set, further calls stop without a fallback.
        if (callbackWrapper.hasOppoTimeOut || callbackWrapper.hasTimeOut) {
            return;
        }
        // List exhausted: the Oppo countdown stops, the last SplashAd is destroyed (errors
        // ignored) and the session falls back according to oppoKpPrior.
        if (oppoConfigList == null || oppoConfigList.size() == 0) {
            callbackWrapper.stopOppoCountDown();
            if (oppoSplashAd != null) {
                try {
                    oppoSplashAd.destroyAd();
                } catch (Exception ee) {
                }
            }
            BusLogUtils.i("Oppo开屏全部请求结束，无成功");
            oppoSplashStatics.setFinish();
            if (oppoKpPrior) {
                loadTwiceAd(items, callbackWrapper, config, xmlyEntity, sgmEntity, kuaishouEntity, juliangEntity);
            } else {
                loadTemplateSplash(items, callbackWrapper, config);
            }
            return;
        }
        final AdConfigEntity.AdConfigItem configItem = oppoConfigList.get(0);
        oppoConfigList.remove(0);
        final String adId = configItem.adId;
        try {
            // Destroying the previous ad first keeps a single Oppo SplashAd live, so the field
            // always refers to the current request.
            if (oppoSplashAd != null) {
                oppoSplashAd.destroyAd();
            }
            // A View can belong to only one parent. After an earlier attempt, the bottom view may
            // still sit in that ad's layout, so it is detached before being passed to
            // setBottomArea again.
            if (config.bottomView != null) {
                ViewGroup parent = (ViewGroup) config.bottomView.getParent();
                if (parent != null) {
                    parent.removeView(config.bottomView);
                }
            }
            BusLogUtils.i("Oppo开屏超时时间-> " + timeOut);
            oppoSplashStatics.startLoadAd(adId);
            // The fetch timeout is the config's outTime, the same value that sized the Oppo
            // countdown in dealBrandAd.
            SplashAdParams adParams = new SplashAdParams.Builder()
                    .setFetchTimeout(timeOut)
                    .setBottomArea(config.bottomView)
                    .build();
            // The listener receives the wrapper, config, ad id, the remaining list, the timeout
            // and the four brand entities, so it can continue the chain.
            oppoSplashAd = new SplashAd(config.activity, adId, new OppoSplashAdListener(this, callbackWrapper, config, adId, juliangEntity, kuaishouEntity, items, oppoConfigList, timeOut, xmlyEntity, sgmEntity), adParams);
        } catch (Exception e) {
            // A constructor exception reports 6789 to the caller's callback and tries the next
            // item at once.
            if (config.callback != null) {
                config.callback.onFail(6789, "oppo异常" + e.getMessage(), adId);
            }
            loadOppoAd(items, callbackWrapper, config, oppoConfigList, timeOut, xmlyEntity, sgmEntity, kuaishouEntity, juliangEntity);
        }
    }

    // Tries each configured self-rendered feed ad in turn and shows the first one that arrives.
    private synchronized void loadSelfXxl(List<AdConfigEntity> mAdConfigInfoList, TwiceSplashConfig splashConfig,
                                          List<AdConfigEntity.AdConfigItem> list, long duration, int count, boolean supportSkip,
                                          AdConfigEntity firstEntity, AdConfigEntity secondEntity, AdConfigEntity thirdEntity,
                                          AdConfigEntity fourthEntity) {

        // Feed-ad chain for kp_show_xxl (count 1) or kp_show_xxl_two (count 2); loadTwiceAd may
        // run both side by side on the same wrapper. Each call takes the list head. A network
        // ruled out by SDK flags or device brand is skipped by recursing at once. The first
        // success in the session stops the overall countdown and shows; later successes wait in
        // wrapper slots for checkNextXxlAd. A timed-out or skipped session stops the chain.
        if (wrapper.hasTimeOut || wrapper.hasSkip) {
            return;
        }

        if (list != null && list.size() != 0) {
            AdConfigEntity.AdConfigItem adConfigItem = list.get(0);
            list.remove(0);
            String codeId = adConfigItem.adId;
            String advertiser = adConfigItem.advertiser;

            if ("tencent".equals(advertiser)) {
                if (!BusinessSdk.supportGdtAd) {
                    loadSelfXxl(mAdConfigInfoList, splashConfig, list, duration, count, supportSkip, firstEntity, secondEntity,
                            thirdEntity, fourthEntity);
                    return;
                }
                xxlSplashStatics.startLoadAd(advertiser,codeId,count);

                GdtAdLoader.getInstance().loadSelfRenderAd(splashConfig.activity, adConfigItem.adId,
                        new ISelfRenderCallback<NativeUnifiedADData>() {
                            @Override
                            public void onSuccess(NativeUnifiedADData ad) {
                                xxlSplashStatics.loadAdSuc(advertiser,codeId,count);
                                // A success after a timeout or skip still counts in statistics but
                                // shows nothing.
                                if (wrapper.hasTimeOut || wrapper.hasSkip) {
                                    return;
                                }
                                // A page is already showing, so this ad waits for checkNextXxlAd.
                                // Each network has one slot, and xxlTempCodeId and xxlTempDuration
                                // are shared, so the newest success of any network sets them.
                                if (wrapper.hasXxlAdSuccess) {
                                    wrapper.xxlTempGdtAdData = ad;
                                    wrapper.xxlTempCodeId = codeId;
                                    wrapper.xxlTempDuration = duration;
                                    return;
                                }

                                wrapper.stopCountDown();
                                wrapper.hasXxlAdSuccess = true;
                                // Clears whatever the container held before the first page goes in
                                // at index 0.
                                splashConfig.container.removeAllViews();

                                // The chain count becomes screenPos, and supportSkip becomes
                                // forbiddenNext, which the page's countdown hands to
                                // checkNextXxlAd when it finishes.
                                showGdtXxlAd(splashConfig, duration, ad, 0, codeId,
                                        count, 1, supportSkip);
                            }

                            @Override
                            public void onFail(int code, String msg) {
                                // The failure goes through FilterHelper with the code id, is
                                // recorded along with whether items remain, and the chain moves on
                                // to the next item.
                                wrapper.onFail(code, msg, FilterHelper.gdtFilter(msg, codeId));
                                xxlSplashStatics.loadAdFail(advertiser,code,msg,codeId,count,
                                        list != null && list.size() > 0);
                                loadSelfXxl(mAdConfigInfoList, splashConfig, list, duration, count, supportSkip,
                                        firstEntity, secondEntity,
                                        thirdEntity, fourthEntity);
                            }
                        });
            } else if ("bytedance".equals(advertiser)) {
                if (!BusinessSdk.supportCsjAd) {
                    loadSelfXxl(mAdConfigInfoList, splashConfig, list, duration, count, supportSkip, firstEntity, secondEntity,
                            thirdEntity, fourthEntity);

                    return;
                }
                xxlSplashStatics.startLoadAd(advertiser,codeId,count);
                CsjAdLoader.getInstance().loadSelfRenderAd(splashConfig.activity, adConfigItem.adId,
                        new ISelfRenderCallback<TTFeedAd>() {

                            @Override
                            public void onSuccess(TTFeedAd ad) {
                                xxlSplashStatics.loadAdSuc(advertiser,codeId,count);

                                if (wrapper.hasTimeOut || wrapper.hasSkip) {
                                    return;
                                }
                                if (wrapper.hasXxlAdSuccess) {
                                    wrapper.xxlTempCsjAdData = ad;
                                    wrapper.xxlTempCodeId = codeId;
                                    wrapper.xxlTempDuration = duration;
                                    return;
                                }
                                wrapper.stopCountDown();
                                wrapper.hasXxlAdSuccess = true;
                                splashConfig.container.removeAllViews();


                                showCsjXxlAd(splashConfig, duration, ad, 0, codeId,
                                        count, 1, supportSkip);
                            }

                            @Override
                            public void onFail(int code, String msg) {
                                wrapper.onFail(code, msg, FilterHelper.csjFilter(code, codeId));
                                xxlSplashStatics.loadAdFail(advertiser,code,msg,codeId,count,
                                        list != null && list.size() > 0);
                                loadSelfXxl(mAdConfigInfoList, splashConfig, list, duration, count, supportSkip,
                                        firstEntity, secondEntity,
                                        thirdEntity, fourthEntity);

                            }
                        });
            } else if ("baidu".equals(advertiser)) {
                if (!BusinessSdk.supportBdAd) {
                    loadSelfXxl(mAdConfigInfoList, splashConfig, list, duration, count, supportSkip, firstEntity, secondEntity,
                            thirdEntity, fourthEntity);
                    return;
                }
                xxlSplashStatics.startLoadAd(advertiser,codeId,count);
                BdAdLoader.getInstance().loadSelfRenderAd(splashConfig.activity, codeId,
                        new ISelfRenderCallback<NativeResponse>() {
                            @Override
                            public void onSuccess(NativeResponse ad) {
                                xxlSplashStatics.loadAdSuc(advertiser,codeId,count);
                                if (wrapper.hasTimeOut || wrapper.hasSkip) {
                                    return;
                                }
                                if (wrapper.hasXxlAdSuccess) {
                                    wrapper.xxlTempBdAdData = ad;
                                    wrapper.xxlTempCodeId = codeId;
                                    wrapper.xxlTempDuration = duration;
                                    return;
                                }
                                wrapper.stopCountDown();
                                wrapper.hasXxlAdSuccess = true;
                                splashConfig.container.removeAllViews();

                                showBdXxlAd(splashConfig, duration, ad, 0, codeId,
                                        count, 1, supportSkip);
                            }

                            @Override
                            public void onFail(int code, String msg) {
                                wrapper.onFail(code, msg, FilterHelper.bdFilter(code, codeId));
                                xxlSplashStatics.loadAdFail(advertiser,code,msg,codeId,count,
                                        list != null && list.size() > 0);
                                loadSelfXxl(mAdConfigInfoList, splashConfig, list, duration, count, supportSkip,
                                        firstEntity, secondEntity,
                                        thirdEntity, fourthEntity);

                            }
                        });
            }
            else if ("kuaishou".equals(advertiser)) {
                if (!BusinessSdk.supportKsAd) {
                    loadSelfXxl(mAdConfigInfoList, splashConfig, list, duration, count, supportSkip, firstEntity, secondEntity,
                            thirdEntity, fourthEntity);
                    return;
                }
                xxlSplashStatics.startLoadAd(advertiser,codeId,count);
                KsAdLoader.getInstance().loadSelfRenderAd(splashConfig.activity, codeId,
                        new ISelfRenderCallback<KsNativeAd>() {
                            @Override
                            public void onSuccess(KsNativeAd ad) {
                                xxlSplashStatics.loadAdSuc(advertiser,codeId,count);
                                if (wrapper.hasTimeOut || wrapper.hasSkip) {
                                    return;
                                }
                                if (wrapper.hasXxlAdSuccess) {
                                    wrapper.xxlTempksAdData = ad;
                                    wrapper.xxlTempCodeId = codeId;
                                    wrapper.xxlTempDuration = duration;
                                    return;
                                }
                                wrapper.stopCountDown();
                                wrapper.hasXxlAdSuccess = true;
                                splashConfig.container.removeAllViews();
                                showKsXxlAd(splashConfig, duration, ad, 0, codeId,
                                        count, 1, supportSkip);
                            }

                            @Override
                            public void onFail(int code, String msg) {
                                wrapper.onFail(code, msg, codeId);
                                xxlSplashStatics.loadAdFail(advertiser,code,msg,codeId,count,
                                        list != null && list.size() > 0);
                                loadSelfXxl(mAdConfigInfoList, splashConfig, list, duration, count, supportSkip,
                                        firstEntity, secondEntity,
                                        thirdEntity, fourthEntity);

                            }
                        });
            } else if ("vivo".equals(advertiser)) {
                if (!BusinessSdk.supportVivoAd) {
                    loadSelfXxl(mAdConfigInfoList, splashConfig, list, duration, count, supportSkip, firstEntity, secondEntity,
                            thirdEntity, fourthEntity);
                    return;
                }
                // Vivo items need both the SDK flag and a Vivo device. Huawei items below follow
                // the same rule, and Oppo items also need OppoHelper's permission check.
                if (!BusBrandUtils.isVivo()) {
                    loadSelfXxl(mAdConfigInfoList, splashConfig, list, duration, count, supportSkip, firstEntity, secondEntity,
                            thirdEntity, fourthEntity);
                    return;
                }
                xxlSplashStatics.startLoadAd(advertiser,codeId,count);

                VivoAdLoader.getInstance().loadSelfRenderAd(splashConfig.activity, codeId,
                        new IVivoSelfRenderCallback() {
                            @Override
                            public void onSuccess(com.vivo.ad.nativead.NativeResponse nativeResponse) {
                                xxlSplashStatics.loadAdSuc(advertiser,codeId,count);
                                if (wrapper.hasTimeOut || wrapper.hasSkip) {
                                    return;
                                }
                                if (wrapper.hasXxlAdSuccess) {
                                    wrapper.xxlTempVivoAdData = nativeResponse;
                                    wrapper.xxlTempCodeId = codeId;
                                    wrapper.xxlTempDuration = duration;
                                    return;
                                }
                                wrapper.stopCountDown();
                                wrapper.hasXxlAdSuccess = true;
                                splashConfig.container.removeAllViews();
                                showVivoXxlAd(splashConfig, duration, nativeResponse, 0, codeId, count,supportSkip, 1);
                            }

                            @Override
                            public void onFail(int code, String msg) {
                                wrapper.onFail(code, msg, FilterHelper.vivoFilter(code, codeId));
                                xxlSplashStatics.loadAdFail(advertiser,code,msg,codeId,count,
                                        list != null && list.size() > 0);
                                loadSelfXxl(mAdConfigInfoList, splashConfig, list, duration, count, supportSkip,
                                        firstEntity, secondEntity,
                                        thirdEntity, fourthEntity);

                            }

                            @Override
                            public void onAdClick() {
                                // Stops the last Vivo page's countdown without its finish
                                // callback, so checkNextXxlAd cannot start another page after the
                                // click. It then reports the click with vivoIndex and ends the
                                // splash one second later.
                                if (vivoCntDownView != null) {
                                    vivoCntDownView.cancelWithoutCall();
                                    vivoCntDownView = null;
                                }
                                xxlSplashStatics.clickAd(codeId,count,vivoIndex);
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        wrapper.onXxlOpenSkip("vivo");
                                    }
                                }, 1000);

                                AdClickHelper.onAdClick();
                                IBaseAdCallback callback = splashConfig.callback;
                                if (callback != null) {
                                    callback.onAdClick("vivo", codeId);
                                }

                                dealAdClick(1, count, codeId, "vivo");
                            }
                        }, 1);
            } else if ("huawei".equals(advertiser)) {
                if (!BusinessSdk.supportHwAd) {
                    loadSelfXxl(mAdConfigInfoList, splashConfig, list, duration, count, supportSkip, firstEntity, secondEntity,
                            thirdEntity, fourthEntity);
                    return;
                }
                if (!BusBrandUtils.isHuawei()) {
                    loadSelfXxl(mAdConfigInfoList, splashConfig, list, duration, count, supportSkip, firstEntity, secondEntity,
                            thirdEntity, fourthEntity);
                    return;
                }
                xxlSplashStatics.startLoadAd(advertiser,codeId,count);

                HwAdLoader.getInstance().loadSelfRenderAd(splashConfig.activity, codeId,
                        new IHwSelfRenderCallback() {
                            @Override
                            public void onSuccess(NativeAd nativeAd) {
                                xxlSplashStatics.loadAdSuc(advertiser,codeId,count);
                                if (wrapper.hasTimeOut || wrapper.hasSkip) {
                                    return;
                                }
                                if (wrapper.hasXxlAdSuccess) {
                                    wrapper.xxlTempHwAdData = nativeAd;
                                    wrapper.xxlTempCodeId = codeId;
                                    wrapper.xxlTempDuration = duration;
                                    return;
                                }
                                wrapper.stopCountDown();
                                wrapper.hasXxlAdSuccess = true;
                                splashConfig.container.removeAllViews();
                                showHwXxlAd(splashConfig,duration,nativeAd,0,codeId,count,
                                        supportSkip,1);

                            }

                            @Override
                            public void onFail(int code, String msg) {
                                wrapper.onFail(code, msg, FilterHelper.hwFilter(code, codeId));
                                xxlSplashStatics.loadAdFail(advertiser,code,msg,codeId,count,
                                        list != null && list.size() > 0);
                                loadSelfXxl(mAdConfigInfoList, splashConfig, list, duration, count, supportSkip,
                                        firstEntity, secondEntity,
                                        thirdEntity, fourthEntity);
                            }

                            @Override
                            public void onAdClick() {
                                // Same click handling for Huawei: the stored countdown is
                                // cancelled silently, the click is reported with hwIndex, and the
                                // splash ends after one second.
                                if (hwCntDownView != null) {
                                    hwCntDownView.cancelWithoutCall();
                                    hwCntDownView = null;
                                }
                                xxlSplashStatics.clickAd(codeId,count,hwIndex);

                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        wrapper.onXxlOpenSkip("huawei");
                                    }
                                }, 1000);

                                AdClickHelper.onAdClick();
                                IBaseAdCallback callback = splashConfig.callback;
                                if (callback != null) {
                                    callback.onAdClick("huawei", codeId);
                                }
                                dealAdClick(1, count, codeId, "huawei");
                            }
                        });
            }else if ("oppo".equals(advertiser)) {
                if (!BusinessSdk.supportOppoAd || !BusBrandUtils.isOppo() || !OppoHelper.hasNecessaryPMSGranted()) {
                    loadSelfXxl(mAdConfigInfoList, splashConfig, list, duration, count, supportSkip, firstEntity, secondEntity,
                            thirdEntity, fourthEntity);
                    return;
                }
                xxlSplashStatics.startLoadAd(advertiser,codeId,count);
                OppoAdLoader.getInstance().loadSelfRenderAdForSplash(splashConfig.activity, codeId,
                        new ISelfRenderCallback<OppoSelfData>() {
                            @Override
                            public void onSuccess(OppoSelfData ad) {
                                xxlSplashStatics.loadAdSuc(advertiser,codeId,count);
                                if (wrapper.hasTimeOut || wrapper.hasSkip) {
                                    return;
                                }
                                if (wrapper.hasXxlAdSuccess) {
                                    wrapper.xxlTempOppoAdData = ad;
                                    wrapper.xxlTempCodeId = codeId;
                                    wrapper.xxlTempDuration = duration;
                                    return;
                                }
                                wrapper.stopCountDown();
                                wrapper.hasXxlAdSuccess = true;
                                splashConfig.container.removeAllViews();

                                showOppoXxlAd(splashConfig, duration, ad, 0, codeId,
                                        count, 1, supportSkip);
                            }

                            @Override
                            public void onFail(int code, String msg) {
                                wrapper.onFail(code, msg, FilterHelper.oppoFilter(code, codeId));
                                xxlSplashStatics.loadAdFail(advertiser,code,msg,codeId,count,
                                        list != null && list.size() > 0);
                                loadSelfXxl(mAdConfigInfoList, splashConfig, list, duration, count, supportSkip,
                                        firstEntity, secondEntity,
                                        thirdEntity, fourthEntity);

                            }
                        });
            }
            else if ("groMore".equals(advertiser)) {
                if (!BusinessSdk.supportGmAd) {
                    loadSelfXxl(mAdConfigInfoList, splashConfig, list, duration, count, supportSkip, firstEntity, secondEntity,
                            thirdEntity, fourthEntity);
                    return;
                }

                // GroMore config not ready yet: this chain waits in a config callback and nothing
                // else runs until configLoad fires. The callback goes into callbacksList so
                // onDestroy can unregister it.
                if (!GMMediationAdSdk.configLoadSuccess()) {
                    GMSettingConfigCallback gmSettingConfigCallback = new GMSettingConfigCallback() {
                        @Override
                        public void configLoad() {
                            xxlSplashStatics.startLoadAd(advertiser,codeId,count);
                            loadGmAd(mAdConfigInfoList, splashConfig, list, duration, count, supportSkip,
                                    codeId, advertiser, false, firstEntity, secondEntity,
                                    thirdEntity, fourthEntity);
                        }
                    };
                    callbacksList.add(gmSettingConfigCallback);
                    //加载配置
                    GMMediationAdSdk.registerConfigCallback(gmSettingConfigCallback);
                    return;
                }
                xxlSplashStatics.startLoadAd(advertiser,codeId,count);
                loadGmAd(mAdConfigInfoList, splashConfig, list, duration, count, supportSkip,
                        codeId, advertiser, false, firstEntity, secondEntity,
                        thirdEntity, fourthEntity);
            }else {
                // Unknown advertisers are skipped without any statistic.
                loadSelfXxl(mAdConfigInfoList, splashConfig, list, duration, count, supportSkip, firstEntity, secondEntity,
                        thirdEntity, fourthEntity);
            }
        } else {//快速加载结束 立即判断是否有其他可用的广告 有 则轮询加载
            // Chain exhausted: its statistics close. canContiLoadAd then decides whether the
            // session moves to the fallback: the template splash when oppoKpPrior is true, the
            // brand ads when it is false. When two chains run, each reaches this point on its own.
            xxlSplashStatics.setFinish(count);

            if (xxlSplashStatics.canContiLoadAd()) {
                if (oppoKpPrior) {
                    loadTemplateSplash(mAdConfigInfoList, wrapper, splashConfig);
                } else {
                    dealBrandAd(mAdConfigInfoList,wrapper,splashConfig,firstEntity,secondEntity,
                            thirdEntity,fourthEntity);
                }
            }
        }
    }//默认正常开屏

    /**
     * 自渲染开屏图逻辑：依次尝试列表中的广告，全部失败后回到开屏流程
     */
    private synchronized void loadSelfXxl3(final List<AdConfigEntity> kpList,
            final TwiceSplashConfig config, final List<AdConfigEntity.AdConfigItem> firstInsideBrandList,
            final AdConfigEntity firstBrandAd, final AdConfigEntity secondBrandAd,
            final AdConfigEntity thirdBrandAd, final AdConfigEntity fourthBrandAd) {

        // Chain for kp_show_xxl_three, taking the list head on each call. Pages use type 3 with a
        // fixed 5000 ms countdown and end the splash when it finishes. There is no hasXxlAdSuccess
        // check here: a success shows whenever xxl3SplashStatics is unfinished and the activity is
        // alive. Skipped items call checkSend with whether items remain.
        if (wrapper.hasTimeOut || wrapper.hasSkip) {
            return;
        }
        // Exhausted: the xxl3 statistics close, and the session falls back to the template splash
        // when oppoKpPrior is true, or to the brand ads when it is false.
        if (firstInsideBrandList == null || firstInsideBrandList.size() == 0) {
            xxl3SplashStatics.setFinish();
            if (oppoKpPrior) { // 正常开屏
                loadTemplateSplash(kpList, wrapper, config);
            } else {
                //oppo特殊开屏处理
                dealBrandAd(kpList, wrapper, config, firstBrandAd, secondBrandAd, thirdBrandAd, fourthBrandAd);
            }
            return;
        }

        final AdConfigEntity.AdConfigItem item = firstInsideBrandList.get(0);
        firstInsideBrandList.remove(0);

        final String adId = item.adId;
        final String advertiser = item.advertiser;

        if ("groMore".equals(advertiser)) {
            //gmAd
            if (BusinessSdk.supportGmAd) {
                // GroMore items with adType "open_screen" load a full mediated splash, "zxr" items
                // load a self-render feed page, and any other adType is skipped.
                if ("open_screen".equals(item.adType)) { // 聚合开屏
                    xxl3SplashStatics.startLoadAd(advertiser, adId);
                    GroMoreAdLoader.getInstance().loadMixOpenScreen(adId, config,
                            new IMixOpenScreenCallback() {
                                @Override
                                public void onAdShow(GMAdEcpmInfo gmAdEcpmInfo) {
                                    // The winning network's name and code id are saved here so the
                                    // click statistic below can carry them.
                                    if (gmAdEcpmInfo != null) {
                                        gmAdvertise = StringHelper
                                                .getGmAdvertise(gmAdEcpmInfo.getAdNetworkPlatformName());
                                        gmCodeId = gmAdEcpmInfo.getAdNetworkRitId();
                                    }
                                    xxl3SplashStatics
                                            .loadAdShow("groMore", adId, gmAdEcpmInfo,
                                                    1.0);

                                }

                                @Override
                                public void onAdSkip() {
                                    wrapper.onXxlOpenSkip("groMore");
                                }

                                @Override
                                public void onError(int code, String message) {
                                    wrapper.onFail(code, message, adId);
                                    xxl3SplashStatics
                                            .loadAdFail(advertiser, code, message, adId,
                                                    (firstInsideBrandList != null)
                                                            && (firstInsideBrandList.size() > 0));
                                    loadSelfXxl3(kpList, config, firstInsideBrandList, firstBrandAd, secondBrandAd,
                                            thirdBrandAd, fourthBrandAd);
                                }

                                @Override
                                public void onAdClick() {
                                    new Handler().postDelayed(new Runnable() {
                                        public void run() {
                                            wrapper.onXxlOpenSkip("groMore");
                                        }
                                    }, 1000);
                                    AdClickHelper.onAdClick();
                                    if (config.callback != null) {
                                        config.callback.onAdClick("groMore", adId);
                                    }
                                    BusStaticsUtils.sendAdClick("kp_show_xxl_three", adId,
                                            "groMore", gmAdvertise, gmCodeId);
                                }

                                @Override
                                public void onAdLoad(final GMSplashAd gmSplashAd) {
                                    wrapper.stopCountDown();
                                    xxl3SplashStatics.loadAdSuc(advertiser, adId);
                                    // A load after the xxl3 statistics have finished, or after the
                                    // activity is gone, is dropped. The overall countdown has
                                    // already been stopped just above.
                                    if (xxl3SplashStatics.isFinish || !BusCheckUtils.isActivityAva(mActivity)) { // 容错防护
                                        return;
                                    }
                                    xxl3SplashStatics.startGmShow(adId);
                                    // The callback reaches the splash view through the container's
                                    // tag R.id.bus_splash_callback rather than through showAd. It
                                    // records whether the ad is a video and ends the splash on
                                    // skip.
                                    ISplashCallback callback = new ISplashCallback() {
                                        @Override
                                        public void isVideo(boolean b, String videoUrl) {
                                            xxl3SplashStatics.setVideoAd(b, videoUrl);
                                        }

                                        @Override
                                        public void onConnectSuc() {
                                        }

                                        @Override
                                        public void onAdSkip() {
                                            wrapper.onXxlOpenSkip("groMore");
                                        }
                                    };
                                    config.container.setTag(R.id.bus_splash_callback, callback);
                                    gmSplashAd.showAd(config.container);
                                }
                            });
                } else if ("zxr".equals(item.adType)) {

                    // With the GroMore config ready, the request starts now; otherwise it waits
                    // for configLoad through a callback kept for onDestroy. Both paths pass 5000
                    // as duration, 0 as index and false as the skip flag.
                    if (GMMediationAdSdk.configLoadSuccess()) {
                        xxl3SplashStatics.startLoadAd(advertiser, adId);
                        loadGmAdForXxl3(kpList, config, firstInsideBrandList, firstBrandAd, secondBrandAd, thirdBrandAd,
                                fourthBrandAd, adId, advertiser, 5000, 0, false);
                    } else {
                        GMSettingConfigCallback callback = new GMSettingConfigCallback() {
                            @Override
                            public void configLoad() {
                                xxl3SplashStatics.startLoadAd(advertiser, adId);
                                loadGmAdForXxl3(kpList, config, firstInsideBrandList, firstBrandAd, secondBrandAd,
                                        thirdBrandAd,
                                        fourthBrandAd, adId, advertiser, 5000, 0, false);
                            }
                        };
                        callbacksList.add(callback);
                        GMMediationAdSdk.registerConfigCallback(callback);
                    }

                } else {
                    xxl3SplashStatics.checkSend((firstInsideBrandList != null) && (firstInsideBrandList.size() > 0));
                    loadSelfXxl3(kpList, config, firstInsideBrandList,
                            firstBrandAd, secondBrandAd, thirdBrandAd, fourthBrandAd);
                }
            } else {
                xxl3SplashStatics.checkSend((firstInsideBrandList != null) && (firstInsideBrandList.size() > 0));
                loadSelfXxl3(kpList, config, firstInsideBrandList, firstBrandAd, secondBrandAd,
                        thirdBrandAd, fourthBrandAd);
            }
        } else if ("tencent".equals(advertiser)) {
            //gdtAd
            if (BusinessSdk.supportGdtAd) {
                xxl3SplashStatics.startLoadAd(advertiser, adId);
                GdtAdLoader.getInstance()
                        .loadSelfRenderAd(config.activity, item.adId,
                                new ISelfRenderCallback<NativeUnifiedADData>() {
                                    @Override
                                    public void onSuccess(NativeUnifiedADData nativeUnifiedADData) {
                                        wrapper.stopCountDown();
                                        xxl3SplashStatics.loadAdSuc(advertiser, adId);
                                        if (xxl3SplashStatics.isFinish || !BusCheckUtils.isActivityAva(mActivity)) {
                                            return;
                                        }
                                        // Shown at container index 0 with screenPos 0 and type 3,
                                        // so its countdown ends the splash instead of chaining.
                                        showGdtXxlAd(config, 5000, nativeUnifiedADData, 0, adId, 0, 3, false);
                                    }

                                    @Override
                                    public void onFail(int code, String message) {
                                        wrapper.onFail(code, message,
                                                FilterHelper.gdtFilter(message, adId));
                                        xxl3SplashStatics
                                                .loadAdFail(advertiser, code, message, adId,
                                                        (firstInsideBrandList != null) && (
                                                                firstInsideBrandList.size() > 0));
                                        loadSelfXxl3(kpList, config, firstInsideBrandList, firstBrandAd, secondBrandAd,
                                                thirdBrandAd, fourthBrandAd);
                                    }
                                });
            } else {
                xxl3SplashStatics.checkSend((firstInsideBrandList != null) && (firstInsideBrandList.size() > 0));
                loadSelfXxl3(kpList, config, firstInsideBrandList, firstBrandAd, secondBrandAd,
                        thirdBrandAd, fourthBrandAd);
            }
        } else if ("bytedance".equals(advertiser)) {
            //csjAd
            if (BusinessSdk.supportCsjAd) {
                xxl3SplashStatics.startLoadAd(advertiser, adId);
                CsjAdLoader.getInstance()
                        .loadSelfRenderAd(config.activity, item.adId,
                                new ISelfRenderCallback<TTFeedAd>() {
                                    @Override
                                    public void onSuccess(TTFeedAd ttFeedAd) {
                                        wrapper.stopCountDown();
                                        xxl3SplashStatics.loadAdSuc(advertiser, adId);
                                        if (xxl3SplashStatics.isFinish || !BusCheckUtils.isActivityAva(mActivity)) {
                                            return;
                                        }
                                        showCsjXxlAd(config, 5000, ttFeedAd, 0, adId, 0, 3, false);
                                    }

                                    @Override
                                    public void onFail(int code, String message) {
                                        wrapper.onFail(code, message,
                                                FilterHelper.csjFilter(code, adId));
                                        xxl3SplashStatics
                                                .loadAdFail(advertiser, code, message, adId,
                                                        (firstInsideBrandList != null) && (
                                                                firstInsideBrandList.size() > 0));
                                        loadSelfXxl3(kpList, config, firstInsideBrandList, firstBrandAd, secondBrandAd,
                                                thirdBrandAd, fourthBrandAd);
                                    }
                                });
            } else {
                xxl3SplashStatics.checkSend((firstInsideBrandList != null) && (firstInsideBrandList.size() > 0));
                loadSelfXxl3(kpList, config, firstInsideBrandList, firstBrandAd, secondBrandAd,
                        thirdBrandAd, fourthBrandAd);
            }
        } else if ("baidu".equals(advertiser)) {
            //bdAd
            if (BusinessSdk.supportBdAd) {
                xxl3SplashStatics.startLoadAd(advertiser, adId);
                BdAdLoader.getInstance()
                        .loadSelfRenderAd(config.activity, adId, new ISelfRenderCallback<NativeResponse>() {
                            @Override
                            public void onSuccess(NativeResponse nativeResponse) {
                                wrapper.stopCountDown();
                                xxl3SplashStatics.loadAdSuc(advertiser, adId);
                                if (xxl3SplashStatics.isFinish || !BusCheckUtils.isActivityAva(mActivity)) {
                                    return;
                                }
                                showBdXxlAd(config, 5000, nativeResponse, 0, adId,
                                        0, 3, false);
                            }

                            @Override
                            public void onFail(int code, String message) {
                                wrapper.onFail(code, message,
                                        FilterHelper.bdFilter(code, adId));
                                xxl3SplashStatics
                                        .loadAdFail(advertiser, code, message, adId,
                                                (firstInsideBrandList != null) && (
                                                        firstInsideBrandList.size() > 0));
                                loadSelfXxl3(kpList, config, firstInsideBrandList, firstBrandAd, secondBrandAd,
                                        thirdBrandAd, fourthBrandAd);
                            }
                        });
            } else {
                xxl3SplashStatics.checkSend((firstInsideBrandList != null) && (firstInsideBrandList.size() > 0));
                loadSelfXxl3(kpList, config, firstInsideBrandList, firstBrandAd, secondBrandAd,
                        thirdBrandAd, fourthBrandAd);
            }
        } else if ("kuaishou".equals(advertiser)) {
            //ksAd
            if (BusinessSdk.supportKsAd) {
                xxl3SplashStatics.startLoadAd(advertiser, adId);
                KsAdLoader.getInstance()
                        .loadSelfRenderAd(config.activity, adId, new ISelfRenderCallback<KsNativeAd>() {
                            @Override
                            public void onSuccess(KsNativeAd ksNativeAd) {
                                wrapper.stopCountDown();
                                xxl3SplashStatics.loadAdSuc(advertiser, adId);
                                if (xxl3SplashStatics.isFinish || !BusCheckUtils.isActivityAva(mActivity)) {
                                    return;
                                }
                                showKsXxlAd(config, 5000, ksNativeAd, 0, adId,
                                        0, 3, false);
                            }

                            @Override
                            public void onFail(int code, String message) {
                                wrapper.onFail(code, message, adId);
                                xxl3SplashStatics
                                        .loadAdFail(advertiser, code, message, adId,
                                                (firstInsideBrandList != null) && (
                                                        firstInsideBrandList.size() > 0));
                                loadSelfXxl3(kpList, config, firstInsideBrandList, firstBrandAd, secondBrandAd,
                                        thirdBrandAd, fourthBrandAd);
                            }
                        });
            } else {
                xxl3SplashStatics.checkSend((firstInsideBrandList != null) && (firstInsideBrandList.size() > 0));
                loadSelfXxl3(kpList, config, firstInsideBrandList, firstBrandAd, secondBrandAd,
                        thirdBrandAd, fourthBrandAd);
            }
        } else if ("vivo".equals(advertiser)) { // vivo
            // Vivo needs the SDK flag and a Vivo device. A Vivo click cancels the stored countdown
            // silently and reports through dealAdClick as kp_show_xxl_three.
            if (BusinessSdk.supportVivoAd && BusBrandUtils.isVivo()) {
                xxl3SplashStatics.startLoadAd(advertiser, adId);
                VivoAdLoader.getInstance().loadSelfRenderAd(config.activity, item.adId,
                        new IVivoSelfRenderCallback() {
                            @Override
                            public void onAdClick() {
                                if (vivoCntDownView != null) {
                                    vivoCntDownView.cancelWithoutCall();
                                    vivoCntDownView = null;
                                }
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        wrapper.onXxlOpenSkip("vivo");
                                    }
                                }, 1000);
                                AdClickHelper.onAdClick();
                                if (config.callback != null) {
                                    config.callback.onAdClick("vivo", adId);
                                }
                                dealAdClick(3, 0, adId, "vivo");
                            }

                            @Override
                            public void onSuccess(final com.vivo.ad.nativead.NativeResponse nativeResponse) {
                                wrapper.stopCountDown();
                                xxl3SplashStatics.loadAdSuc(advertiser, adId);
                                if (xxl3SplashStatics.isFinish || !BusCheckUtils.isActivityAva(mActivity)) {
                                    return;
                                }
                                showVivoXxlAd(config, 5000, nativeResponse, 0, adId,
                                        0, false, 3);
                            }

                            @Override
                            public void onFail(int code, String message) {
                                wrapper.onFail(code, message, FilterHelper.vivoFilter(code, adId));
                                xxl3SplashStatics
                                        .loadAdFail(advertiser, code, message, adId,
                                                (firstInsideBrandList != null) && (
                                                        firstInsideBrandList.size() > 0));
                                loadSelfXxl3(kpList, config, firstInsideBrandList, firstBrandAd, secondBrandAd,
                                        thirdBrandAd, fourthBrandAd);
                            }
                        }, 1);
            } else {
                xxl3SplashStatics.checkSend((firstInsideBrandList != null) && (firstInsideBrandList.size() > 0));
                loadSelfXxl3(kpList, config, firstInsideBrandList, firstBrandAd, secondBrandAd,
                        thirdBrandAd, fourthBrandAd);
            }
        } else if ("huawei".equals(advertiser)) { // huawei
            // Huawei needs the SDK flag and a Huawei device. Clicks go through hwCntDownView,
            // which showHwXxlAd sets for both layouts.
            if (BusinessSdk.supportHwAd && BusBrandUtils.isHuawei()) {
                xxl3SplashStatics.startLoadAd(advertiser, adId);
                HwAdLoader.getInstance().loadSelfRenderAd(config.activity, item.adId, new IHwSelfRenderCallback() {
                    @Override
                    public void onAdClick() {
                        if (hwCntDownView != null) {
                            hwCntDownView.cancelWithoutCall();
                            hwCntDownView = null;
                        }
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                wrapper.onXxlOpenSkip("huawei");
                            }
                        }, 1000);
                        AdClickHelper.onAdClick();
                        if (config.callback != null) {
                            config.callback.onAdClick("huawei", adId);
                        }
                        dealAdClick(3, 0, adId, "huawei");
                    }

                    @Override
                    public void onSuccess(NativeAd nativeAd) {
                        wrapper.stopCountDown();
                        xxl3SplashStatics.loadAdSuc(advertiser, adId);
                        if (xxl3SplashStatics.isFinish || !BusCheckUtils.isActivityAva(mActivity)) {
                            return;
                        }
                        showHwXxlAd(config, 5000, nativeAd, 0, adId, 0, false, 3);
                    }

                    @Override
                    public void onFail(int code, String message) {
                        wrapper.onFail(code, message, FilterHelper.hwFilter(code, adId));
                        xxl3SplashStatics
                                .loadAdFail(advertiser, code, message, adId,
                                        (firstInsideBrandList != null) && (firstInsideBrandList.size() > 0));
                        loadSelfXxl3(kpList, config, firstInsideBrandList, firstBrandAd, secondBrandAd,
                                thirdBrandAd,
                                fourthBrandAd);
                    }
                });
            } else {
                xxl3SplashStatics.checkSend((firstInsideBrandList != null) && (firstInsideBrandList.size() > 0));
                loadSelfXxl3(kpList, config, firstInsideBrandList, firstBrandAd, secondBrandAd,
                        thirdBrandAd, fourthBrandAd);
            }
        } else if ("oppo".equals(advertiser)) { // oppo
            //oppoAd
            if (BusinessSdk.supportOppoAd && BusBrandUtils.isOppo() && OppoHelper.hasNecessaryPMSGranted()) {
                xxl3SplashStatics.startLoadAd(advertiser, adId);
                OppoAdLoader.getInstance()
                        .loadSelfRenderAdForSplash(config.activity, adId, new ISelfRenderCallback<OppoSelfData>() {
                            @Override
                            public void onSuccess(OppoSelfData oppoSelfData) {
                                wrapper.stopCountDown();
                                xxl3SplashStatics.loadAdSuc(advertiser, adId);
                                if (xxl3SplashStatics.isFinish || !BusCheckUtils.isActivityAva(mActivity)) {
                                    return;
                                }
                                showOppoXxlAd(config, 5000, oppoSelfData, 0, adId,
                                        0, 3, false);
                            }

                            @Override
                            public void onFail(int code, String message) {
                                wrapper.onFail(code, message, FilterHelper.oppoFilter(code, adId));
                                xxl3SplashStatics
                                        .loadAdFail(advertiser, code, message, adId,
                                                (firstInsideBrandList != null) && (
                                                        firstInsideBrandList.size() > 0));
                                loadSelfXxl3(kpList, config, firstInsideBrandList, firstBrandAd, secondBrandAd,
                                        thirdBrandAd, fourthBrandAd);
                            }
                        });
            } else {
                xxl3SplashStatics.checkSend((firstInsideBrandList != null) && (firstInsideBrandList.size() > 0));
                loadSelfXxl3(kpList, config, firstInsideBrandList, firstBrandAd, secondBrandAd,
                        thirdBrandAd, fourthBrandAd);
            }
        } else if ("topon".equals(advertiser)) {
            //topAd
            if (BusinessSdk.supportTopOnAd) {
                // TopOn items are used only with adType "open_screen"; other types are skipped
                // with checkSend.
                if ("open_screen".equals(item.adType)) { // 聚合开屏
                    xxl3SplashStatics.startLoadAd(advertiser, adId);
                    TopOnAdLoader.getInstance().loadMixOpenScreen(adId, config,
                            new ITopMixOpenScreenCallback() {
                                @Override
                                public void onAdShow(ATAdInfo atAdInfo) {
                                    if (atAdInfo != null) {
                                        topOnAdvertise = StringHelper
                                                .getTopOnAdvertise(atAdInfo.getNetworkFirmId());
                                        topOnCodeId = atAdInfo.getNetworkPlacementId();
                                    }
                                    xxl3SplashStatics
                                            .loadAdShowTopOn("topon", adId,
                                                    atAdInfo, 1.0);

                                }

                                @Override
                                public void onAdSkip() {
                                    wrapper.onXxlOpenSkip("topon");
                                }

                                @Override
                                public void onError(int code, String message) {
                                    wrapper.onFail(code, message, adId);
                                    xxl3SplashStatics
                                            .loadAdFail(advertiser, code, message, adId,
                                                    (firstInsideBrandList != null)
                                                            && (firstInsideBrandList.size() > 0));
                                    loadSelfXxl3(kpList, config, firstInsideBrandList,
                                            firstBrandAd, secondBrandAd, thirdBrandAd, fourthBrandAd);
                                }

                                @Override
                                public void onAdClick() {
                                    new Handler().postDelayed(new Runnable() {
                                        public void run() {
                                            wrapper.onXxlOpenSkip("topon");
                                        }
                                    }, 1000);
                                    AdClickHelper.onAdClick();
                                    if (config.callback != null) {
                                        config.callback.onAdClick("topon", adId);
                                    }
                                    BusStaticsUtils.sendAdClickTopOn("kp_show_xxl_three", adId,
                                            "topon", topOnAdvertise, topOnCodeId);
                                }

                                @Override
                                public void onAdLoad(ATSplashAd atSplashAd) {
                                    wrapper.stopCountDown();
                                    xxl3SplashStatics.loadAdSuc(advertiser, adId);
                                    if (xxl3SplashStatics.isFinish || !BusCheckUtils.isActivityAva(mActivity)) {
                                        return;
                                    }
                                    // An ad that is not ready sends the statistics and ends the
                                    // splash at once, without showing.
                                    if (atSplashAd.isAdReady()) {
                                        // help is final so the callback and the watchdog share one
                                        // disposable. onConnectSuc cancels it when the show
                                        // connects.
                                        final AdHelper help = new AdHelper();
                                        xxl3SplashStatics.startTopOnShow(adId);
                                        ISplashCallback callback = new ISplashCallback() {
                                            @Override
                                            public void isVideo(boolean b, String videoUrl) {
                                                xxl3SplashStatics.setVideoAd(b, videoUrl);
                                            }

                                            @Override
                                            public void onConnectSuc() {
                                                BusRxUtils.cancelDispose(help.countdown);
                                            }

                                            @Override
                                            public void onAdSkip() {
                                                wrapper.onXxlOpenSkip("topon");
                                            }
                                        };
                                        config.container.setTag(R.id.bus_splash_callback, callback);
                                        // 若展示未在倒计时内连通，则按展示失败跳过
                                        help.countdown = Flowable.intervalRange(0, 4, 0, 1, TimeUnit.SECONDS)
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribeOn(Schedulers.io()).doOnNext(new Consumer<Long>() {
                                                    @Override
                                                    public void accept(Long aLong) throws Exception {

                                                    }
                                                }).doOnComplete(new Action() {
                                                    @Override
                                                    public void run() throws Exception {
                                                        BusRxUtils.cancelDispose(help.countdown);
                                                        xxl3SplashStatics.topOnShowError(adId);
                                                        xxl3SplashStatics.send();
                                                        wrapper.onAdSkip("topon");
                                                    }
                                                }).doOnError(new Consumer<Throwable>() {
                                                    @Override
                                                    public void accept(Throwable throwable) throws Exception {

                                                    }
                                                }).subscribe();
                                        // The show starts after the watchdog, so the connect
                                        // report races the roughly three-second limit.
                                        atSplashAd.show(config.activity, config.container);
                                    } else {
                                        xxl3SplashStatics.topOnNotReady(adId);
                                        xxl3SplashStatics.send();
                                        wrapper.onAdSkip("topon");
                                    }
                                }
                            }
                    );

                } else {
                    xxl3SplashStatics.checkSend((firstInsideBrandList != null) && (firstInsideBrandList.size() > 0));
                    loadSelfXxl3(kpList, config, firstInsideBrandList,
                            firstBrandAd, secondBrandAd, thirdBrandAd, fourthBrandAd);
                }

            } else {
                xxl3SplashStatics.checkSend((firstInsideBrandList != null) && (firstInsideBrandList.size() > 0));
                loadSelfXxl3(kpList, config, firstInsideBrandList,
                        firstBrandAd, secondBrandAd, thirdBrandAd, fourthBrandAd);
            }
        } else {
            xxl3SplashStatics.checkSend((firstInsideBrandList != null) && (firstInsideBrandList.size() > 0));
            loadSelfXxl3(kpList, config, firstInsideBrandList,
                    firstBrandAd, secondBrandAd, thirdBrandAd, fourthBrandAd);
        }

    }

    /**
     * 依次尝试加载自渲染广告数据，成功后只暂存到 wrapper，失败则继续加载下一个
     */
    final synchronized void loadSelfXxlOnlyData(TwiceSplashConfig config, final List<AdConfigEntity.AdConfigItem> templateList, final long startTime) {
        // Prefetch chain for the oppo_zxr_ekp data, taking the list head like loadSelfXxl. A
        // success is only stored in a wrapper slot, never shown, and it ends the chain; a failure
        // tries the next item. A timed-out or skipped session, or an empty list, closes
        // oppoZxrEkpStatics. startTime is only passed on, to loadGmAdForOppo as its duration.
        if (wrapper.hasTimeOut || wrapper.hasSkip) {
            oppoZxrEkpStatics.setFinish();
            return;
        }

        if (templateList == null || templateList.size() == 0) {
            //没有可加载的配置，结束
            oppoZxrEkpStatics.setFinish();
            return;
        }
        AdConfigEntity.AdConfigItem item = templateList.get(0);
        templateList.remove(0);
        final String codeId = item.adId;
        final String advertiser = item.advertiser;
        if ("tencent".equals(advertiser)) {
            //gdt联屏
            if (!BusinessSdk.supportGdtAd) {
                loadSelfXxlOnlyData(config, templateList, startTime);
                return;
            }
            oppoZxrEkpStatics.startLoadAd(advertiser, codeId);
            GdtAdLoader.getInstance().loadSelfRenderAd(config.activity, item.adId, new ISelfRenderCallback<NativeUnifiedADData>() {
                @Override
                public void onSuccess(NativeUnifiedADData xxlTempGdtAdData) {
                    oppoZxrEkpStatics.loadAdSuc(advertiser, codeId);
                    // Too late to use: the statistics are sent and nothing is stored.
                    if (wrapper.hasTimeOut || wrapper.hasSkip) {
                        oppoZxrEkpStatics.send();
                        return;
                    }
                    // The stored ad and code id are later shown by checkNextXxlAd when a type-1
                    // page's countdown ends.
                    wrapper.xxlTempGdtAdData = xxlTempGdtAdData;
                    wrapper.xxlTempCodeId = codeId;
                }

                @Override
                public void onFail(int adError, String errMsg) {
                    wrapper.onFail(adError, errMsg, FilterHelper.gdtFilter(errMsg, codeId));
                    oppoZxrEkpStatics.loadAdFail(advertiser, adError, errMsg, codeId);
                    loadSelfXxlOnlyData(config, templateList, startTime);
                }
            });
        } else if ("bytedance".equals(advertiser)) {
            if (!BusinessSdk.supportCsjAd) {
                loadSelfXxlOnlyData(config, templateList, startTime);
                return;
            }
            oppoZxrEkpStatics.startLoadAd(advertiser, codeId);
            CsjAdLoader.getInstance().loadSelfRenderAd(config.activity, item.adId, new ISelfRenderCallback<TTFeedAd>() {
                @Override
                public void onSuccess(TTFeedAd data) {
                    oppoZxrEkpStatics.loadAdSuc(advertiser, codeId);
                    if (wrapper.hasTimeOut || wrapper.hasSkip) {
                        oppoZxrEkpStatics.send();
                        return;
                    }
                    wrapper.xxlTempCsjAdData = data;
                    wrapper.xxlTempCodeId = codeId;
                }

                @Override
                public void onFail(int adError, String errMsg) {
                    wrapper.onFail(adError, errMsg, FilterHelper.csjFilter(adError, codeId));
                    oppoZxrEkpStatics.loadAdFail(advertiser, adError, errMsg, codeId);
                    loadSelfXxlOnlyData(config, templateList, startTime);
                }
            });
        } else if ("baidu".equals(advertiser)) {
            if (!BusinessSdk.supportBdAd) {
                loadSelfXxlOnlyData(config, templateList, startTime);
                return;
            }
            oppoZxrEkpStatics.startLoadAd(advertiser, codeId);
            BdAdLoader.getInstance().loadSelfRenderAd(config.activity, codeId, new ISelfRenderCallback<NativeResponse>() {
                @Override
                public void onSuccess(NativeResponse xxlTempBdAdData) {
                    oppoZxrEkpStatics.loadAdSuc(advertiser, codeId);
                    if (wrapper.hasTimeOut || wrapper.hasSkip) {
                        oppoZxrEkpStatics.send();
                        return;
                    }
                    wrapper.xxlTempBdAdData = xxlTempBdAdData;
                    wrapper.xxlTempCodeId = codeId;

                }

                @Override
                public void onFail(int adError, String errMsg) {
                    wrapper.onFail(adError, errMsg, FilterHelper.bdFilter(adError, codeId));
                    oppoZxrEkpStatics.loadAdFail(advertiser, adError, errMsg, codeId);
                    loadSelfXxlOnlyData(config, templateList, startTime);
                }
            });
        } else if ("kuaishou".equals(advertiser)) {
            if (!BusinessSdk.supportKsAd) {
                loadSelfXxlOnlyData(config, templateList, startTime);
                return;
            }
            oppoZxrEkpStatics.startLoadAd(advertiser, codeId);
            KsAdLoader.getInstance().loadSelfRenderAd(config.activity, codeId, new ISelfRenderCallback<KsNativeAd>() {
                @Override
                public void onSuccess(KsNativeAd xxlTempksAdData) {
                    oppoZxrEkpStatics.loadAdSuc(advertiser, codeId);
                    if (wrapper.hasTimeOut || wrapper.hasSkip) {
                        oppoZxrEkpStatics.send();
                        return;
                    }
                    wrapper.xxlTempksAdData = xxlTempksAdData;
                    wrapper.xxlTempCodeId = codeId;

                }

                @Override
                public void onFail(int adError, String errMsg) {
                    wrapper.onFail(adError, errMsg, codeId);
                    oppoZxrEkpStatics.loadAdFail(advertiser, adError, errMsg, codeId);
                    loadSelfXxlOnlyData(config, templateList, startTime);
                }
            });
        } else if ("oppo".equals(advertiser)) {
            // Unlike the feed chains, this Oppo branch checks only the SDK flag.
            if (!BusinessSdk.supportOppoAd) {
                loadSelfXxlOnlyData(config, templateList, startTime);
                return;
            }
            oppoZxrEkpStatics.startLoadAd(advertiser, codeId);
            OppoAdLoader.getInstance().loadSelfRenderAdForSplash(config.activity, codeId, new ISelfRenderCallback<OppoSelfData>() {
                @Override
                public void onSuccess(OppoSelfData xxlTempOppoAdData) {
                    oppoZxrEkpStatics.loadAdSuc(advertiser, codeId);
                    if (wrapper.hasTimeOut || wrapper.hasSkip) {
                        oppoZxrEkpStatics.send();
                        return;
                    }
                    wrapper.xxlTempOppoAdData = xxlTempOppoAdData;
                    wrapper.xxlTempCodeId = codeId;
                }

                @Override
                public void onFail(int adError, String errMsg) {
                    wrapper.onFail(adError, errMsg, codeId);
                    oppoZxrEkpStatics.loadAdFail(advertiser, adError, errMsg, codeId);
                    loadSelfXxlOnlyData(config, templateList, startTime);
                }
            });
        } else if ("groMore".equals(advertiser)) {
            if (!BusinessSdk.supportGmAd) {
                loadSelfXxlOnlyData(config, templateList, startTime);
                return;
            }
            // Without a loaded GroMore config, the request waits for configLoad. The callback is
            // kept in callbacksList so onDestroy can unregister it.
            if (!GMMediationAdSdk.configLoadSuccess()) {
                GMSettingConfigCallback callback = new GMSettingConfigCallback() {
                    @Override
                    public void configLoad() {
                        // 配置加载完成后再加载广告
                        oppoZxrEkpStatics.startLoadAd(advertiser, codeId);
                        loadGmAdForOppo(config, templateList, startTime, advertiser, false, codeId);
                    }
                };
                callbacksList.add(callback);
                GMMediationAdSdk.registerConfigCallback(callback);
            } else {
                oppoZxrEkpStatics.startLoadAd(advertiser, codeId);
                loadGmAdForOppo(config, templateList, startTime, advertiser, false, codeId);
            }
        } else {
            // Unknown advertisers are skipped without statistics.
            loadSelfXxlOnlyData(config, templateList, startTime);
        }
    }

    private void loadTemplateSplash(List<AdConfigEntity> listOwnRender, TwiceSplashCallbackWrapper wrapper, TwiceSplashConfig config) {
        // Last fallback: loads template splashes through the static loadAd. endCnt is set to the
        // number of configs. One config loads as style 1; two load side by side as styles 1 and 2.
        if (listOwnRender.size() > 0) {
            int adCount = listOwnRender.size();
            wrapper.setEndCnt(adCount);
            wrapper.splashAdTackStatistics.startCountDown();
            if (adCount == 1) {
                BusLogUtils.i("1个开屏");
                AdConfigEntity firstAdConfig = listOwnRender.get(0);
                List<AdConfigEntity.AdConfigItem> firstTemplateList = firstAdConfig.items;
                wrapper.setItems1(firstAdConfig, firstTemplateList);
                wrapper.splashAdTackStatistics.setAdName(firstAdConfig.adName, 1);
                loadAd(firstAdConfig, firstTemplateList, config, wrapper, 1);
            } else if (adCount == 2) {
                BusLogUtils.i("2个开屏");
                AdConfigEntity firstAdConfig = listOwnRender.get(0);
                AdConfigEntity secondAdConfig = listOwnRender.get(1);

                List<AdConfigEntity.AdConfigItem> firstTemplateList = firstAdConfig.items;
                List<AdConfigEntity.AdConfigItem> secondTemplateList = secondAdConfig.items;
                wrapper.setItems1(firstAdConfig, firstTemplateList);
                wrapper.setItems2(secondAdConfig, secondTemplateList);
                wrapper.splashAdTackStatistics.setAdName(firstAdConfig.adName, 1);
                loadAd(firstAdConfig, firstTemplateList, config, wrapper, 1);
                wrapper.splashAdTackStatistics.setAdName(secondAdConfig.adName, 2);
                loadAd(secondAdConfig, secondTemplateList, config, wrapper, 2);
            } else {
                //异常情况
                BusLogUtils.i("异常开屏");
                // More than two configs: endCnt is reset to 1 so the single error -2 ends the
                // session.
                wrapper.setEndCnt(1);
                wrapper.onError(-2, "数据异常", "", 1);
            }
        } else {
            //广告都没开，直接跳过
            wrapper.notShowAd();
            wrapper.splashAdTackStatistics.setAdNotShowed(1);
            wrapper.splashAdTackStatistics.send(1);
        }
    }

    private void loadTwiceAd(List<AdConfigEntity> listOwnRender, TwiceSplashCallbackWrapper wrapper, TwiceSplashConfig config,
                             AdConfigEntity basicGdt,
                             AdConfigEntity basicCsj,
                             AdConfigEntity basicBd,
                             AdConfigEntity basicZm) {
        // Stops once the overall timeout has fired.
        if (wrapper.hasTimeOut) {
            return;
        }

        AdConfigEntity firstAdConfig = null;
        AdConfigEntity secondAdConfig = null;
        AdConfigEntity thirdAdConfig = null;
        // Takes the three feed configs out of the list, so a later template fallback never sees
        // them. A repeated name replaces the earlier entry.
        Iterator<AdConfigEntity> configEntityIterator = listOwnRender.iterator();
        while (configEntityIterator.hasNext()) {
            AdConfigEntity item = configEntityIterator.next();
            if ("kp_show_xxl".equals(item.adName)) {
                configEntityIterator.remove();
                firstAdConfig = item;
            } else if ("kp_show_xxl_two".equals(item.adName)) {
                configEntityIterator.remove();
                secondAdConfig = item;
            } else if ("kp_show_xxl_three".equals(item.adName)) {
                configEntityIterator.remove();
                thirdAdConfig = item;
            }
        }

        if ((firstAdConfig != null && firstAdConfig.items != null && firstAdConfig.items.size() > 0) ||
                (secondAdConfig != null && secondAdConfig.items != null && secondAdConfig.items.size() > 0) ||
                (thirdAdConfig != null && thirdAdConfig.items != null && thirdAdConfig.items.size() > 0)) {
            // kp_show_xxl_three with items takes precedence and runs alone; kp_show_xxl and
            // kp_show_xxl_two are then left unused.
            if (thirdAdConfig != null && thirdAdConfig.items != null && thirdAdConfig.items.size() > 0) {
                //使用联屏3
                loadSelfXxl3(listOwnRender, config, thirdAdConfig.items, basicGdt, basicCsj, basicBd, basicZm);
            } else {
                if (firstAdConfig != null && firstAdConfig.items != null && firstAdConfig.items.size() > 0) {
                    // Each feed config with items starts its own chain: kp_show_xxl as count 1,
                    // kp_show_xxl_two as count 2. Both start when both have items. countdown is
                    // the page duration, and adDownloadType 1 becomes the supportSkip flag.
                    loadSelfXxl(listOwnRender, config, firstAdConfig.items, firstAdConfig.countdown, 1, firstAdConfig.adDownloadType == 1, basicGdt, basicCsj, basicBd, basicZm);
                }
                if (secondAdConfig != null && secondAdConfig.items != null && secondAdConfig.items.size() > 0) {
                    loadSelfXxl(listOwnRender, config, secondAdConfig.items, secondAdConfig.countdown, 2, secondAdConfig.adDownloadType == 1, basicGdt, basicCsj, basicBd, basicZm);
                }
            }
        } else {
            //都没分配到互联屏
            if (oppoKpPrior) {
                // None of the three feed configs has items. With oppoKpPrior true the brand ads
                // have already been tried, so the template splash comes next. With false, the
                // brand ads come next.
                loadTemplateSplash(listOwnRender, wrapper, config);
            } else {
                //先走兜底广告逻辑
                dealBrandAd(listOwnRender, wrapper, config, basicGdt, basicCsj, basicBd, basicZm);
            }
        }
    }

    private void noLocalData() {
        // No usable config from the server or the cache: error -189 goes to the wrapper, and every
        // statistics object records the missing config and is sent.
        wrapper.onError(-189, "no_local_data", "", 1);
        wrapper.splashAdTackStatistics.send(1);
        oppoSplashStatics.noLocalConfig();
        huaweiSplashStatics.noLocalConfig();
        xxlSplashStatics.noLocalConfig();
        xxl3SplashStatics.noLocalConfig();
        oppoSplashStatics.send();
        huaweiSplashStatics.send();

        xxlSplashStatics.send();
        xxl3SplashStatics.send();
    }

    /**
     * 展示bd联屏
     */
    final void showBdXxlAd(final TwiceSplashConfig config, final long countDownTime, NativeResponse bdAd, int bottomHeight, final String codeId, final int adDownloadType, final int xxlStyle, boolean gdtFirst) {
        // Builds a Baidu feed page. bottomHeight is both the container index and the index passed
        // to clickAd and clickSkip, adDownloadType is the chain position, and xxlStyle is the page
        // type. gdtFirst chooses whether the content views are registered as click views or as
        // creative views. When the countdown finishes, types other than 1 end the splash and type
        // 1 asks checkNextXxlAd.
        if (!BusCheckUtils.isActivityAva((mActivity))) {
            return;
        }
        if (xxlStyle == 3) {
            //统计
            boolean isVideo = bdAd.getMaterialType() == NativeResponse.MaterialType.VIDEO;
            xxl3SplashStatics.setVideoAd(isVideo, "baidu");
        }
        // Inflated without a parent, so the XML root's layout params are dropped and the
        // container's defaults apply when it is added.
        final View adRootView = LayoutInflater.from(BusinessSdk.context).inflate(R.layout.business_bd_xxl_open_layout, null);
        config.container.addView(adRootView, bottomHeight);
        String title = bdAd.getTitle();
        String desc = bdAd.getDesc();
        ImageView iconImage = adRootView.findViewById(R.id.iv_ad_icon);
        ImageView image = adRootView.findViewById(R.id.iv_ad_image);
        FrameLayout videoLayout = adRootView.findViewById(R.id.ad_video);
        TextView titleTv = adRootView.findViewById(R.id.tv_ad_title);

        Space topSpace = adRootView.findViewById(R.id.top_space);
        ViewGroup iconParent = adRootView.findViewById(R.id.icon_parent);

        String iconSrc = bdAd.getIconUrl();
        dealIconLayout(iconParent, titleTv, topSpace, iconSrc);

        LottieAnimationView lottieView = adRootView.findViewById(R.id.lottie_guide_click);
        dealGuideLottie(lottieView);

        final CountDownView countDownView = adRootView.findViewById(R.id.ctp_countdown);
        TextView descTv = adRootView.findViewById(R.id.tv_ad_desc);

        // An empty description falls back to the title.
        if (!TextUtils.isEmpty(desc)) {
            descTv.setText(desc);
        } else {
            descTv.setText(title);
        }
        titleTv.setText(title);
        if (!TextUtils.isEmpty(iconSrc)) {
            Glide.with(iconImage).load(iconSrc)
                    .into(iconImage);
        }

        final ViewGroup vgAdMedia = adRootView.findViewById(R.id.vg_ad_media);
        changeMediaSize(vgAdMedia);

        View clickView = adRootView.findViewById(R.id.vg_ad_jump);
        List<View> clickViews = new ArrayList<>();
        List<View> creativeViewList = new ArrayList<>();
        View bdXxlBg = adRootView.findViewById(R.id.view_ad_bg);
        BusViewHelper.setOpenXxlBg(bdXxlBg);
        // When gdtFirst is true, every content view goes to clickViews; otherwise they all go to
        // creativeViewList. The other list stays empty.
        if (gdtFirst) {
            clickViews.add(vgAdMedia);
            clickViews.add(adRootView.findViewById(R.id.vg_ad_content));
            clickViews.add(bdXxlBg);
            clickViews.add(adRootView.findViewById(R.id.tv_loading));
            clickViews.add(image);
            clickViews.add(videoLayout);
            clickViews.add(iconImage);
            clickViews.add(descTv);
        } else {
            creativeViewList.add(vgAdMedia);
            creativeViewList.add(adRootView.findViewById(R.id.vg_ad_content));
            creativeViewList.add(bdXxlBg);
            creativeViewList.add(adRootView.findViewById(R.id.tv_loading));
            creativeViewList.add(image);
            creativeViewList.add(videoLayout);
            creativeViewList.add(iconImage);
            creativeViewList.add(descTv);
        }

        // Posted so the check runs after layout. When the content area reaches into the jump area,
        // the jump button and its guide animation are hidden.
        clickView.post(new Runnable() {
            @Override
            public void run() {
                if (isVisibleLocal(adRootView.findViewById(R.id.rl_content), clickView)) {
                    clickView.setVisibility(View.GONE);
                    lottieView.setVisibility(View.GONE);
                    lottieView.cancelAnimation();
                }
            }
        });
        bdAd.registerViewForInteraction(adRootView, clickViews, creativeViewList, new NativeResponse.AdInteractionListener() {
            @Override
            public void onAdClick() {
                // cancelWithoutCall stops the countdown without its finish callback, so no next
                // page starts after a click. The splash ends one second later.
                countDownView.cancelWithoutCall();
                //联屏1统计点击
                if (xxlStyle == 1) {
                    xxlSplashStatics.clickAd(codeId, adDownloadType, bottomHeight);
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        wrapper.onXxlOpenSkip("baidu");
                    }
                }, 1000);

                AdClickHelper.onAdClick();

                if (config.callback != null) {
                    config.callback.onAdClick("baidu", codeId);
                }
                dealAdClick(xxlStyle, adDownloadType, codeId, "baidu");
            }

            @Override
            public void onADExposed() {
            }

            @Override
            public void onADExposureFailed(int i) {

            }

            @Override
            public void onADStatusChanged() {

            }

            @Override
            public void onAdUnionClick() {

            }
        });

        ImageView imageView = adRootView.findViewById(R.id.iv_ad_logo);
        ImageView imageViewBd = adRootView.findViewById(R.id.iv_bd_logo);
        Glide.with(mActivity).asBitmap().load(bdAd.getAdLogoUrl()).into(new GlideRatioScaleTransForm(imageView));
        Glide.with(mActivity).asBitmap().load(bdAd.getBaiduLogoUrl()).into(new GlideRatioScaleTransForm(imageViewBd));

        //画面展示
        if (bdAd.getMaterialType() == NativeResponse.MaterialType.VIDEO) {
            //视频
            videoLayout.setVisibility(View.VISIBLE);

            XNativeView xNativeView = new XNativeView(mActivity);
            xNativeView.setNativeItem(bdAd);
            xNativeView.setUseDownloadFrame(false);
            xNativeView.setVideoMute(true);
            videoLayout.addView(xNativeView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

            xNativeView.render();
        } else {
            //图片
            image.setVisibility(View.VISIBLE);
            Glide.with(config.activity).load(bdAd.getImageUrl()).into(image);
        }
        //ad展示
        dealAdShow(xxlStyle, "baidu", adDownloadType, codeId);
        if (config.callback != null) {
            config.callback.onAdShow("baidu", 1, codeId);
        }

        countDownView.setVisibility(View.VISIBLE);
        countDownView.setDuration((int) countDownTime);
        countDownView.setOnFinishListener(new CountDownView.OnFinishListener() {
            @Override
            public void onFinish() {
                if (xxlStyle != 1) {
                    wrapper.onXxlOpenSkip("baidu");
                } else {
                    checkNextXxlAd(config, xxlStyle, "baidu", adDownloadType, gdtFirst);
                }
            }

            @Override
            public void onClick() {
                // The skip button records a skip only for type 1, and ends the splash for every
                // type without chaining.
                if (xxlStyle == 1) {
                    xxlSplashStatics.clickSkip(adDownloadType, bottomHeight);
                }
                wrapper.onXxlOpenSkip("baidu");

            }
        });
        countDownView.start();
    }



    /**
     * 画面穿山甲开屏
     *
     * @param adSkip    广告跳过时间
     * @param ad        广告参数
     * @param index     广告target索引
     * @param slotId    广告位ID
     * @param screenPos 当前屏优先级
     * @param xxlType   当前请求的广告类型
     */
    final void showCsjXxlAd(final TwiceSplashConfig config, long adSkip, final TTFeedAd ad, final int index, final String slotId, final int screenPos,
                            final int xxlType, final boolean forbidenNext) {

        // Builds a CSJ feed page at container index `index`, with screenPos as the chain position.
        // The click views are the content block, background, description and icon; the content
        // block is also the creative view. Image modes 5 and 15 count as video both for statistics
        // and for the layout.
        if (!BusCheckUtils.isActivityAva(mActivity)) {
            return;
        }

        if (xxlType == 3) {
            // 5 and 15 are the video image modes
            boolean isTypeVideo = ad.getImageMode() == 5 || ad.getImageMode() == 15;
            xxl3SplashStatics.setVideoAd(isTypeVideo, "bytedance");
        }

        final View openView = LayoutInflater.from(BusinessSdk.context).inflate(R.layout.business_csj_xxl_open_layout, null);
        config.container.addView(openView, index);

        final List<View> clickViews = new ArrayList<>();

        final String title = ad.getTitle();
        final String desc = ad.getDescription();

        ViewGroup vgRoot = openView.findViewById(R.id.vg_root);
        FrameLayout adVideo = openView.findViewById(R.id.ad_video);

        ImageView adImage = openView.findViewById(R.id.iv_ad_image);

        final ImageView adIcon = openView.findViewById(R.id.iv_ad_icon);
        final TextView adTitle = openView.findViewById(R.id.tv_ad_title);
        final Space topSpace = openView.findViewById(R.id.top_space);
        ViewGroup iconParent = openView.findViewById(R.id.icon_parent);
        // A missing icon gives an empty URL, so dealIconLayout collapses the icon block and moves
        // the title up.
        String iconUrl = ad.getIcon() != null ? ad.getIcon().getImageUrl() : "";
        dealIconLayout(iconParent,adTitle, topSpace, iconUrl);

        final LottieAnimationView lottieAnimationView = openView.findViewById(R.id.lottie_guide_click);
        dealGuideLottie(lottieAnimationView);
        final CountDownView countDownView = openView.findViewById(R.id.ctp_countdown);
        final TextView adDesc = openView.findViewById(R.id.tv_ad_desc);
        if (!TextUtils.isEmpty(desc)) {
            adDesc.setText(desc);
        } else {
            adDesc.setText(title);
        }

        adTitle.setText(title);
        //设置icon

        if (!TextUtils.isEmpty(iconUrl)) {
            Glide.with(mActivity).load(iconUrl).into(adIcon);
        }

        ImageView adLogo = openView.findViewById(R.id.iv_ad_logo);
        if (ad.getAdLogo() != null) {
            adLogo.setImageBitmap(ad.getAdLogo());
        }

        final View vgJump = openView.findViewById(R.id.vg_ad_jump);
        View clickContent = openView.findViewById(R.id.vg_ad_content);
        View viewAdBg = openView.findViewById(R.id.view_ad_bg);
        BusViewHelper.setOpenXxlBg(viewAdBg);
        clickViews.add(clickContent);
        clickViews.add(viewAdBg);
        clickViews.add(adDesc);
        clickViews.add(adIcon);


        //做视频适配
        ViewGroup vgMedia = openView.findViewById(R.id.vg_ad_media);
        changeMediaSize(vgMedia);


        vgJump.post(new Runnable() {
            @Override
            public void run() {
                View rlContent = openView.findViewById(R.id.rl_content);
                boolean isFull = TwiceSplashAd.isVisibleLocal(rlContent,vgJump);
                if(isFull){
                    vgJump.setVisibility(View.GONE);
                    lottieAnimationView.setVisibility(View.GONE);
                    lottieAnimationView.cancelAnimation();
                }
            }
        });


        List<View> creativeViews = new ArrayList<>();
        creativeViews.add(clickContent);


        // Interaction is registered on vg_root. onAdClicked and onAdCreativeClick do the same
        // work: silent countdown cancel, type-1 click statistic, splash end after one second,
        // caller callback and dealAdClick.
        ad.registerViewForInteraction(vgRoot, clickViews, creativeViews, new TTNativeAd.AdInteractionListener() {

            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                countDownView.cancelWithoutCall();
                if (xxlType == 1) {
                    xxlSplashStatics.clickAd(slotId, screenPos, index);
                }

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        wrapper.onXxlOpenSkip("bytedance");
                    }
                }, 1000);

                AdClickHelper.onAdClick();
                if (config.callback != null) {
                    config.callback.onAdClick("bytedance", slotId);
                }
                dealAdClick(xxlType, screenPos, slotId, "bytedance");

            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                countDownView.cancelWithoutCall();
                if (xxlType == 1) {

                    xxlSplashStatics.clickAd(slotId, screenPos, index);
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        wrapper.onXxlOpenSkip("bytedance");
                    }
                }, 1000);

                AdClickHelper.onAdClick();
                if (config.callback != null) {
                    config.callback.onAdClick("bytedance", slotId);
                }
                dealAdClick(xxlType, screenPos, slotId, "bytedance");

            }

            @Override
            public void onAdShow(TTNativeAd ad) {

            }
        });

        // Video modes add the SDK's own view to the video frame. Other modes load the URL chosen
        // by getCsjImageUrl, and without a URL the image stays hidden.
        if (ad.getImageMode() == 5 || ad.getImageMode() == 15) {
            adVideo.setVisibility(View.VISIBLE);
            adVideo.addView(ad.getAdView());
        } else {
            String url = BusBaseDialog.getCsjImageUrl(ad.getImageList());
            if (!TextUtils.isEmpty(url)) {
                adImage.setVisibility(View.VISIBLE);
                Glide.with(mActivity).load(url).into(adImage);
            }
        }


        // When vg_root leaves the window (its page removed by checkNextXxlAd or the container
        // cleared), the CSJ ad is destroyed; errors are only printed.
        vgRoot.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {

            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                BusLogUtils.i("开屏释放自渲染的穿山甲资源");
                try{
                    if (ad != null) {
                        ad.destroy();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });

        dealAdShow(xxlType,"bytedance",screenPos,slotId);

        if (config.callback != null) {
            config.callback.onAdShow("bytedance", 1, slotId);
        }

        countDownView.setVisibility(View.VISIBLE);
        countDownView.setDuration((int) adSkip);
        // On finish, types other than 1 end the splash, and type 1 hands forbidenNext to
        // checkNextXxlAd.
        countDownView.setOnFinishListener(new CountDownView.OnFinishListener() {
            @Override
            public void onFinish() {
                if (xxlType != 1) {
                    wrapper.onXxlOpenSkip("bytedance");
                } else {
                    checkNextXxlAd(config, xxlType, "bytedance", screenPos, forbidenNext);
                }
            }

            @Override
            public void onClick() {
                if (xxlType == 1) {
                    xxlSplashStatics.clickSkip(screenPos, index);
                }
                wrapper.onXxlOpenSkip("bytedance");
            }
        });
        countDownView.start();

    }

    /**
     * 腾讯优量汇开屏商业化
     *
     * @param ad     广告参数
     * @param index  广告target索引
     * @param slotId 广告位ID
     */
    final void showGdtXxlAd(final TwiceSplashConfig config, long adSkip, final NativeUnifiedADData ad, final int index, final String slotId, final int screenPos,
                            final int xxlType, final boolean forbiddenNext) {

        // Builds a GDT page in one of two layouts. The vertical layout binds the layout's own
        // MediaView and animates its description bar. The horizontal layout adds a MediaView
        // inside a frame, sizes the media box and may hide the jump button. Both share the detach
        // release, the click listener and the countdown set up below.
        if (!BusCheckUtils.isActivityAva(mActivity)) {
            return;
        }

        if (xxlType == 3) {

            // For type 3, pattern type 2 is recorded as video.
            xxl3SplashStatics.setVideoAd(ad.getAdPatternType() == 2, "tencent");
        }
        NativeAdContainer container ;
        final CountDownView countDownView ;
        //竖版广告
        boolean isVerAd = ad.getPictureHeight() > ad.getPictureWidth();

        if (isVerAd) {
            View openView = LayoutInflater.from(BusinessSdk.context).inflate(R.layout.business_gdt_xxl_open_layout_ver, null);
            config.container.addView(openView, index);
            container = openView.findViewById(R.id.native_ad_container);
            ImageView adImage = openView.findViewById(R.id.iv_ad_image);
            MediaView adVideo = openView.findViewById(R.id.ad_video);
            ViewGroup vgDesc = openView.findViewById(R.id.vg_desc);
            countDownView = openView.findViewById(R.id.ctp_countdown);
            final TextView adDesc = openView.findViewById(R.id.tv_ad_desc);

            String desc = ad.getDesc();
            // The description falls back to the title, and the bar appears only when the result is
            // non-empty.
            if (TextUtils.isEmpty(desc)) {
                desc = ad.getTitle();
            }

            if (!TextUtils.isEmpty(desc)) {
                vgDesc.setVisibility(View.VISIBLE);
                adDesc.setText(desc);
            }

            View viewAdBg = openView.findViewById(R.id.view_ad_bg);
            BusViewHelper.setOpenXxlBg(viewAdBg);
            String imgUrl = ad.getImgUrl();

            Glide.with(adImage).asBitmap().load(imgUrl).into(adImage);

            List<View> clickViews = new ArrayList<>();
            clickViews.add(viewAdBg);
            clickViews.add(adDesc);
            clickViews.add(vgDesc);
            clickViews.add(adImage);
            clickViews.add(adVideo);


            // bindAdToView registers the container and click views before any media or image
            // binding.
            ad.bindAdToView(config.activity, container, null, null, clickViews);


            // pattern types 1 and 4 are image ads, 2 is a video ad
            if (ad.getAdPatternType() != 1 && ad.getAdPatternType() != 4) {
                // Other pattern types that are neither image nor type 2 bind no media and leave
                // both views hidden.
                if (ad.getAdPatternType() == 2) {
                    adVideo.setVisibility(View.VISIBLE);
                    adVideo.setBackgroundColor(Color.BLACK);
                    // Video autoplays muted on the page, with a cover image, no progress bar and
                    // no user control. The detail page it opens plays with sound.
                    VideoOption.Builder videoOptionBuilder = new VideoOption.Builder();
                    videoOptionBuilder.setAutoPlayPolicy(VideoOption.AutoPlayPolicy.ALWAYS);
                    videoOptionBuilder.setAutoPlayMuted(true);
                    videoOptionBuilder.setDetailPageMuted(false);
                    videoOptionBuilder.setNeedCoverImage(true);
                    videoOptionBuilder.setNeedProgressBar(false);
                    videoOptionBuilder.setEnableDetailPage(true);
                    videoOptionBuilder.setEnableUserControl(false);
                    VideoOption videoOption = videoOptionBuilder.build();
                    ad.bindMediaView(adVideo, videoOption, null);
                }
            } else {

                adImage.setVisibility(View.VISIBLE);
                List<ImageView> imageViewList = new ArrayList<>();
                imageViewList.add(adImage);
                ad.bindImageViews(imageViewList, 0);

            }

            // Slides and fades the description bar in over 500 ms.
            showVerXxlBottomAnim(vgDesc);

        } else {

            final View openView = LayoutInflater.from(BusinessSdk.context).inflate(R.layout.business_gdt_xxl_open_layout, null);
            config.container.addView(openView, index);
            container = openView.findViewById(R.id.native_ad_container);


            final List<View> clickViews = new ArrayList<>();

            final String title = ad.getTitle();
            final String desc = ad.getDesc();
            final String imgUrl = ad.getImgUrl();
            final String iconUrl = ad.getIconUrl();

            final ImageView adIcon = openView.findViewById(R.id.iv_ad_icon);
            final TextView adTitle = openView.findViewById(R.id.tv_ad_title);
            final Space topSpace = openView.findViewById(R.id.top_space);
            ViewGroup iconParent = openView.findViewById(R.id.icon_parent);
            dealIconLayout(iconParent,adTitle, topSpace, iconUrl);

            final LottieAnimationView lottieAnimationView = openView.findViewById(R.id.lottie_guide_click);
            dealGuideLottie(lottieAnimationView);
            countDownView = openView.findViewById(R.id.ctp_countdown);
            final TextView adDesc = openView.findViewById(R.id.tv_ad_desc);
            // The horizontal layout sets the description as given, with no title fallback.
            adDesc.setText(desc);
            adTitle.setText(title);
            if (!TextUtils.isEmpty(iconUrl)) {
                Glide.with(adIcon).load(iconUrl).into(adIcon);
            }

            View viewAdBg =  openView.findViewById(R.id.view_ad_bg);
            BusViewHelper.setOpenXxlBg(viewAdBg);

            final View vgJump = openView.findViewById(R.id.vg_ad_jump);
            clickViews.add(openView.findViewById(R.id.vg_ad_content));
            clickViews.add(viewAdBg);
            clickViews.add(adDesc);
            clickViews.add(adIcon);


            //做视频适配
            ViewGroup vgMedia = openView.findViewById(R.id.vg_ad_media);
            changeMediaSize(vgMedia);

            vgJump.post(new Runnable() {
                @Override
                public void run() {
                    View rlContent = openView.findViewById(R.id.rl_content);
                    boolean isFull = TwiceSplashAd.isVisibleLocal(rlContent,vgJump);
                    if(isFull){
                        vgJump.setVisibility(View.GONE);
                        lottieAnimationView.setVisibility(View.GONE);
                        lottieAnimationView.cancelAnimation();
                    }
                }
            });


            ImageView adImage = openView.findViewById(R.id.iv_ad_image);
            clickViews.add(adImage);
            Glide.with(adImage).asBitmap().load(imgUrl).into(adImage);

            FrameLayout adVideo = openView.findViewById(R.id.ad_video);
            clickViews.add(adVideo);

            ad.bindAdToView(config.activity, container, null, null, clickViews);


            // pattern types 1 and 4 are image ads, 2 is a video ad
            if (ad.getAdPatternType() != 1 && ad.getAdPatternType() != 4) {
                if (ad.getAdPatternType() == 2) {
                    adVideo.setVisibility(View.VISIBLE);
                    VideoOption.Builder videoOptionBuilder = new VideoOption.Builder();
                    videoOptionBuilder.setAutoPlayPolicy(VideoOption.AutoPlayPolicy.ALWAYS);
                    videoOptionBuilder.setAutoPlayMuted(true);
                    videoOptionBuilder.setDetailPageMuted(false);
                    videoOptionBuilder.setNeedCoverImage(true);
                    videoOptionBuilder.setNeedProgressBar(false);
                    videoOptionBuilder.setEnableDetailPage(true);
                    videoOptionBuilder.setEnableUserControl(false);
                    VideoOption videoOption = videoOptionBuilder.build();

                    MediaView adGdtVideo = new MediaView(mActivity);
                    adVideo.addView(adGdtVideo,new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
                    ad.bindMediaView(adGdtVideo, videoOption, null);
                }
            } else {

                adImage.setVisibility(View.VISIBLE);
                List<ImageView> imageViewList = new ArrayList<>();
                imageViewList.add(adImage);
                ad.bindImageViews(imageViewList, 0);

            }



        }


        // When the native container leaves the window, the GDT ad is destroyed.
        container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {

            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                BusLogUtils.i("释放自渲染的资源");
                if (ad != null) {
                    ad.destroy();
                }
            }
        });

        ad.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADClicked() {
                // A click stops the countdown silently, records the type-1 click with screenPos
                // and index, and ends the splash one second later.
                countDownView.cancelWithoutCall();
                if (xxlType == 1) {
                    xxlSplashStatics.clickAd(slotId, screenPos, index);
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        wrapper.onXxlOpenSkip("tencent");
                    }
                }, 1000);

                AdClickHelper.onAdClick();
                if (config.callback != null) {
                    config.callback.onAdClick("tencent", slotId);
                }
                dealAdClick(xxlType, screenPos, slotId, "tencent");
            }

            @Override
            public void onADError(AdError adError) {

            }

            @Override
            public void onADExposed() {

            }

            @Override
            public void onADStatusChanged() {

            }
        });

        dealAdShow(xxlType,"tencent",screenPos,slotId);
        if (config.callback != null) {
            config.callback.onAdShow("tencent", 1, slotId);
        }

        countDownView.setVisibility(View.VISIBLE);
        countDownView.setDuration((int) adSkip);
        // On finish, types other than 1 end the splash, and type 1 hands forbiddenNext to
        // checkNextXxlAd.
        countDownView.setOnFinishListener(new CountDownView.OnFinishListener() {
            @Override
            public void onFinish() {
                if (xxlType != 1) {
                    wrapper.onXxlOpenSkip("tencent");
                } else {
                    checkNextXxlAd(config, xxlType, "tencent", screenPos, forbiddenNext);
                }
            }

            @Override
            public void onClick() {
                if (xxlType == 1) {

                    xxlSplashStatics.clickSkip(screenPos, index);
                }
                wrapper.onXxlOpenSkip("tencent");
            }
        });
        countDownView.start();

    }

    /**
     * GM自渲染页面
     */
    final void showGmXxlAd(final TwiceSplashConfig config,
                           final long duration,
                           final GMNativeAd gmAd,
                           final int index,
                           final String adId,
                           final int xxlMode,
                           final int adType,
                           final boolean useNext) {
        // Builds a GroMore page. Type 1 starts the chain show statistic for xxlMode, type 3 the
        // xxl3 one, and type 2 records nothing at the start. registerView binds by the ids given
        // in viewBinder, so those ids must exist in the inflated layout. The click listener
        // reports types 1 to 3 to their own positions.
        if (!BusCheckUtils.isActivityAva(mActivity)) {
            return;
        }
        if (adType == 1) {
            xxlSplashStatics.startGmShow(xxlMode, adId);
        } else if (adType == 3) {
            xxl3SplashStatics.startGmShow(adId);
        }
        //图片模式5、15为视频；15、16或竖向素材使用竖版布局
        boolean isVideoMode = gmAd.getAdImageMode() == 5 ||
                gmAd.getAdImageMode() == 15;
        // Examples: mode 5 with a 720x1280 video is video and vertical; mode 15 is vertical video;
        // mode 16 is a vertical image; mode 3 with a 1080x1920 image is a vertical image; mode 5
        // with a 1280x720 video uses the horizontal layout.
        boolean isVerVideo = gmAd.getAdImageMode() == 15 ||
                gmAd.getAdImageMode() == 16;

        if (gmAd.getAdImageMode() == 5
                && gmAd.getVideoHeight() > gmAd.getVideoWidth()) {
            isVerVideo = true;
        } else if (gmAd.getAdImageMode() == 3
                && gmAd.getImageHeight() > gmAd.getImageWidth()) {
            isVerVideo = true;
        }
        View rootView;
        CountDownView ctDown1;
        ImageView adImage1;
        FrameLayout gmMediaLayout;
        final List<View> clickViews = new ArrayList<>();
        final List<View> customViews = new ArrayList<>();
        if (isVerVideo) {
            rootView = LayoutInflater.from(BusinessSdk.context).inflate(R.layout.business_gm_xxl_open_layout_ver, null);
            config.container.addView(rootView, index);
            ctDown1 = rootView.findViewById(R.id.ctp_countdown);
            adImage1 = rootView.findViewById(R.id.iv_ad_image);
            gmMediaLayout = rootView.findViewById(R.id.ad_video);
            ViewGroup logoLayout = rootView.findViewById(R.id.vg_ad_logo);
            ViewGroup vgDesc = rootView.findViewById(R.id.vg_desc);
            TextView adDesc = rootView.findViewById(R.id.tv_ad_desc);

            String description = gmAd.getDescription();
            if (TextUtils.isEmpty(description)) {
                description = gmAd.getTitle();
            }
            if (!TextUtils.isEmpty(description)) {
                vgDesc.setVisibility(View.VISIBLE);
                adDesc.setText(description);
            }
            View view_ad_bg = rootView.findViewById(R.id.view_ad_bg);
            BusViewHelper.setOpenXxlBg(view_ad_bg);
            clickViews.add(rootView.findViewById(R.id.vg_ad_media));
            clickViews.add(view_ad_bg);
            clickViews.add(adImage1);
            clickViews.add(gmMediaLayout);
            clickViews.add(vgDesc);

            // In the vertical layout the description bar is also the custom (call-to-action) view.
            customViews.add(vgDesc);
            //底部动效
            showVerXxlBottomAnim(vgDesc);
        } else {
            rootView = LayoutInflater.from(BusinessSdk.context).inflate(R.layout.business_gm_xxl_open_layout, null);
            config.container.addView(rootView, index);
            String title = gmAd.getTitle();
            String description = gmAd.getDescription();
            ImageView iconView = rootView.findViewById(R.id.iv_ad_icon);
            adImage1 = rootView.findViewById(R.id.iv_ad_image);
            gmMediaLayout = rootView.findViewById(R.id.ad_video);
            ViewGroup logoLayout = rootView.findViewById(R.id.vg_ad_logo);
            TextView adTitle = rootView.findViewById(R.id.tv_ad_title);
            Space topSpace = rootView.findViewById(R.id.top_space);
            ViewGroup iconParent = rootView.findViewById(R.id.icon_parent);
            String iconUrl = gmAd.getIconUrl();
            dealIconLayout(iconParent, adTitle, topSpace, iconUrl);
            View view_ad_bg = rootView.findViewById(R.id.view_ad_bg);
            BusViewHelper.setOpenXxlBg(view_ad_bg);

            //引导动画
            LottieAnimationView lottieGuideClick = rootView.findViewById(R.id.lottie_guide_click);
            // The guide animation starts 500 ms after inflation.
            lottieGuideClick.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dealGuideLottie(lottieGuideClick);
                }
            }, 500);

            ctDown1 = rootView.findViewById(R.id.ctp_countdown);
            TextView adDesc = rootView.findViewById(R.id.tv_ad_desc);
            if (!TextUtils.isEmpty(description)) {
                adDesc.setText(description);
            } else {
                adDesc.setText(title);
            }
            adTitle.setText(title);
            if (!TextUtils.isEmpty(iconUrl)) {
                Glide.with(iconView).load(iconUrl).into(iconView);
            }

            ViewGroup gmVgAdMedia = rootView.findViewById(R.id.vg_ad_media);

            //更新媒体视图宽高
            changeMediaSize(gmVgAdMedia);

            View tvAdJump = rootView.findViewById(R.id.vg_ad_jump);
            clickViews.add(gmVgAdMedia);
            clickViews.add(rootView.findViewById(R.id.vg_ad_content));
            clickViews.add(view_ad_bg);
            clickViews.add(rootView.findViewById(R.id.tv_loading));
            clickViews.add(adImage1);
            clickViews.add(gmMediaLayout);
            clickViews.add(iconView);
            clickViews.add(adDesc);

            // In the horizontal layout the jump area is the custom (call-to-action) view that the
            // binder uses.
            customViews.add(tvAdJump);

            //跳转按钮在内容区域内可见时，隐藏跳转按钮和引导动画
            tvAdJump.post(new Runnable() {
                @Override
                public void run() {
                    if (TwiceSplashAd.isVisibleLocal(rootView.findViewById(R.id.rl_content), tvAdJump)) {
                        tvAdJump.setVisibility(View.GONE);
                        lottieGuideClick.setVisibility(View.GONE);
                        lottieGuideClick.cancelAnimation();
                    }
                }
            });
        }
        // When the root leaves the window, the GroMore ad is destroyed; errors are only printed.
        rootView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {

            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                BusLogUtils.i("释放自渲染的GroMore资源");
                try {
                    if (gmAd != null) {
                        gmAd.destroy();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        final CountDownView ctDown = ctDown1;
        final ImageView adImage = adImage1;
        gmAd.setNativeAdListener(new GMNativeAdListener() {
            @Override
            public void onAdClick() {
                // A click stops the countdown silently, reports a type-1 chain click, and ends the
                // splash one second later.
                ctDown.cancelWithoutCall();

                if (adType == 1) {
                    xxlSplashStatics.clickAd(adId, xxlMode, index);
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        wrapper.onXxlOpenSkip("groMore");
                    }
                }, 1000);
                AdClickHelper.onAdClick();
                if (config.callback != null) {
                    config.callback.onAdClick("groMore", adId);
                }
                // Type 3 maps to kp_show_xxl_three. Type 1 maps to kp_show_xxl for xxlMode 1 and
                // to kp_show_xxl_two otherwise. Type 2 maps to oppo_zxr_ekp, and any other type
                // sends an empty position.
                String staticAdType = "";
                if (adType == 3) {
                    staticAdType = "kp_show_xxl_three";
                } else if (adType == 1) {
                    staticAdType = xxlMode == 1
                            ? "kp_show_xxl"
                            : "kp_show_xxl_two";
                } else if (adType == 2) {
                    staticAdType = "oppo_zxr_ekp";
                }
                BusStaticsUtils.sendAdClick(staticAdType, adId
                        , "groMore", gmAdvertise, gmCodeId);
            }

            @Override
            public void onAdShow() {
                // The winning network's name and id are saved for the click statistic above, so
                // onAdShow must run before a click for those values to belong to this ad.
                GMAdEcpmInfo showEcpm = gmAd.getShowEcpm();
                if (showEcpm != null) {
                    gmAdvertise = StringHelper.getGmAdvertise(showEcpm.getAdNetworkPlatformName());
                    gmCodeId = showEcpm.getAdNetworkRitId();
                }
                Map<String, Object> extraMsg = gmAd.getExtraMsg();
                // zxrRatio stays 0 when the key is missing. A missing map or a non-Double value
                // (an Integer, say) also leaves 0, because the exception from the cast is
                // swallowed.
                double zxrRatio = 0;
                try {
                    if (extraMsg.containsKey("zxrRatio")) {
                        zxrRatio = (double) extraMsg.get("zxrRatio");
                    }
                } catch (Exception e) {
                }
                if (adType == 1) {
                    xxlSplashStatics.loadAdShow("groMore", xxlMode
                            , adId, showEcpm, true, zxrRatio);
                } else if (adType == 2) {
                    oppoZxrEkpStatics.loadAdShow("groMore", adId, showEcpm, zxrRatio);
                } else if (adType == 3) {
                    xxl3SplashStatics.loadAdShow("groMore", adId, showEcpm, zxrRatio);
                }
            }
        });

        GMViewBinder viewBinder;
        // Video modes add a TTMediaView under the fixed id that mediaViewIdId refers to, so the
        // binder can find it after registerView.
        if (isVideoMode) {
            gmMediaLayout.setVisibility(View.VISIBLE);
            TTMediaView mediaView = new TTMediaView(mActivity);
            mediaView.setId(R.id.bus_xxl_gm_mediaview_id);
            gmMediaLayout.addView(mediaView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            if (isVerVideo) {
                viewBinder = new GMViewBinder.Builder(R.layout.business_gm_xxl_open_layout_ver)
                        .descriptionTextId(R.id.tv_ad_desc)
                        .mediaViewIdId(R.id.bus_xxl_gm_mediaview_id)
                        .callToActionId(R.id.vg_desc)
                        .logoLayoutId(R.id.vg_ad_logo)
                        .build();
            } else {
                viewBinder = new GMViewBinder.Builder(R.layout.business_gm_xxl_open_layout)
                        .titleId(R.id.tv_ad_title)
                        .descriptionTextId(R.id.tv_ad_desc)
                        .mediaViewIdId(R.id.bus_xxl_gm_mediaview_id)
                        .callToActionId(R.id.vg_ad_jump)
                        .logoLayoutId(R.id.vg_ad_logo)
                        .iconImageId(R.id.iv_ad_icon)
                        .build();
            }
        } else {
            adImage.setVisibility(View.VISIBLE);
            if (isVerVideo) {
                viewBinder = new GMViewBinder.Builder(R.layout.business_gm_xxl_open_layout_ver)
                        .descriptionTextId(R.id.tv_ad_desc)
                        .mainImageId(R.id.iv_ad_image)
                        .callToActionId(R.id.vg_desc)
                        .logoLayoutId(R.id.vg_ad_logo)
                        .build();
            } else {
                viewBinder = new GMViewBinder.Builder(R.layout.business_gm_xxl_open_layout)
                        .titleId(R.id.tv_ad_title)
                        .descriptionTextId(R.id.tv_ad_desc)
                        .mainImageId(R.id.iv_ad_image)
                        .callToActionId(R.id.vg_ad_jump)
                        .logoLayoutId(R.id.vg_ad_logo)
                        .iconImageId(R.id.iv_ad_icon)
                        .build();
            }
        }
        // The view set is registered before the image load, and the image view is already visible
        // for non-video ads.
        gmAd.registerView(mActivity, (ViewGroup) rootView, clickViews, customViews, viewBinder);
        if (!isVideoMode) {
            Glide.with(config.activity).load(gmAd.getImageUrl()).into(adImage);
        }

        // The caller hears about the show here; the statistics show is reported later from the
        // SDK's onAdShow.
        if (config.callback != null) {
            config.callback.onAdShow("groMore", 1, adId);
        }
        ctDown.setVisibility(View.VISIBLE);
        ctDown.setDuration((int) duration);
        ctDown.setOnFinishListener(new CountDownView.OnFinishListener() {
            @Override
            public void onFinish() {
                // On finish, types other than 1 end the splash, and type 1 hands useNext to
                // checkNextXxlAd.
                if (adType != 1) {
                    wrapper.onXxlOpenSkip("groMore");
                } else {
                    checkNextXxlAd(config, adType, "groMore", xxlMode, useNext);
                }
            }

            @Override
            public void onClick() {
                if (adType == 1) {
                    xxlSplashStatics.clickSkip(xxlMode, index);
                }
                wrapper.onXxlOpenSkip("groMore");
            }
        });
        ctDown.start();
    }

    /**
     * 华为自渲染页面
     */
    private void showHwXxlAd(final TwiceSplashConfig config,
                             final long duration,
                             final NativeAd hwAd,
                             final int index,
                             final String adId,
                             final int xxlMode,
                             final boolean useNext,
                             final int adType) {
        // Builds a Huawei page. The layout is vertical when the video's aspect ratio is below 1 or
        // the first image's scale is below 1: a 9:16 video at 0.5625 is vertical. The countdown
        // goes into hwCntDownView so the Huawei click handlers in loadSelfXxl and loadSelfXxl3 can
        // stop it. On finish, type 3 ends the splash and other types call checkNextXxlAd.
        if (!BusCheckUtils.isActivityAva(mActivity)) {
            return;
        }
        boolean isVerVideo = false;
        VideoOperator videoOperator = hwAd.getVideoOperator();
        if (videoOperator != null && videoOperator.hasVideo()) {
            if (videoOperator.getAspectRatio() < 1.0f) {
                isVerVideo = true;
            }
            if (adType == 3) {
                // Only type-3 pages record the video flag; the other show methods do the same.
                xxl3SplashStatics.setVideoAd(true, "huawei");
            }
        } else {
            Image image = BusBaseDialog.getHwImageObj(hwAd.getImages());
            if (image != null && image.getScale() < 1) {
                isVerVideo = true;
            }
        }
        if (isVerVideo) {
            View rootView = LayoutInflater.from(BusinessSdk.context).inflate(R.layout.business_hw_xxl_open_layout_ver, null);
            config.container.addView(rootView, index);
            ImageView adImage = rootView.findViewById(R.id.iv_ad_image);
            TextView adSrcView = rootView.findViewById(R.id.tv_ad_logo);
            ViewGroup vgDesc = rootView.findViewById(R.id.vg_desc);
            View view_ad_bg = rootView.findViewById(R.id.view_ad_bg);
            BusViewHelper.setOpenXxlBg(view_ad_bg);
            NativeView nativeView = rootView.findViewById(R.id.hw_nativeview);
            com.huawei.hms.ads.nativead.MediaView mediaView = rootView.findViewById(R.id.ad_video);
            hwCntDownView = rootView.findViewById(R.id.ctp_countdown);
            hwIndex = index;

            TextView adDesc = rootView.findViewById(R.id.tv_ad_desc);
            String description = hwAd.getDescription();
            if (TextUtils.isEmpty(description)) {
                description = hwAd.getTitle();
            }
            if (!TextUtils.isEmpty(description)) {
                vgDesc.setVisibility(View.VISIBLE);
                adDesc.setText(description);
            }

            // The ad source view shows the source text only when it is non-null, and is hidden
            // otherwise.
            nativeView.setAdSourceView(adSrcView);
            if (hwAd.getAdSource() != null) {
                ((TextView) nativeView.getAdSourceView()).setText(hwAd.getAdSource());
            }
            nativeView.getAdSourceView().setVisibility(hwAd.getAdSource() == null
                    ? View.GONE
                    : View.VISIBLE);

            // Video binds the MediaView through the NativeView. Otherwise the helper's image URI
            // is loaded, and without one the image stays hidden and is not registered.
            if (videoOperator != null && videoOperator.hasVideo()) {
                mediaView.setVisibility(View.VISIBLE);
                nativeView.setMediaView(mediaView);
                nativeView.getMediaView().setMediaContent(hwAd.getMediaContent());
            } else {
                Uri uri = BusBaseDialog.getHwImageUrl(hwAd.getImages());
                if (uri != null) {
                    adImage.setVisibility(View.VISIBLE);
                    Glide.with(mActivity).load(uri).into(adImage);
                    nativeView.setImageView(adImage);
                }
            }

            // When the root leaves the window, the Huawei native ad is destroyed.
            rootView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {

                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    BusLogUtils.i("释放自渲染的HW资源");
                    if (hwAd != null) {
                        hwAd.destroy();
                    }
                }
            });
            // setNativeAd comes after all child views are set on the NativeView.
            nativeView.setNativeAd(hwAd);

            //底部动效
            showVerXxlBottomAnim(vgDesc);
        } else {
            final View rootView = LayoutInflater.from(BusinessSdk.context).inflate(R.layout.business_hw_xxl_open_layout, null);
            config.container.addView(rootView, index);
            ImageView iconView = rootView.findViewById(R.id.iv_ad_icon);
            ImageView adImage = rootView.findViewById(R.id.iv_ad_image);
            TextView adSrcView = rootView.findViewById(R.id.tv_ad_logo);
            View view_ad_bg = rootView.findViewById(R.id.view_ad_bg);
            BusViewHelper.setOpenXxlBg(view_ad_bg);
            NativeView nativeView = rootView.findViewById(R.id.hw_nativeview);
            com.huawei.hms.ads.nativead.MediaView mediaView = rootView.findViewById(R.id.ad_video);

            //引导动画
            final LottieAnimationView lottieGuideClick = rootView.findViewById(R.id.lottie_guide_click);
            // An inline copy of dealGuideLottie without its null check.
            lottieGuideClick.setImageAssetsFolder("bus/open_guide/images");
            lottieGuideClick.setAnimation("bus/open_guide/data.json");
            lottieGuideClick.loop(true);
            lottieGuideClick.playAnimation();
            lottieGuideClick.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {

                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    lottieGuideClick.cancelAnimation();
                }
            });

            hwCntDownView = rootView.findViewById(R.id.ctp_countdown);
            TextView adDesc = rootView.findViewById(R.id.tv_ad_desc);
            if (!TextUtils.isEmpty(hwAd.getDescription())) {
                adDesc.setText(hwAd.getDescription());
            } else if (!TextUtils.isEmpty(hwAd.getTitle())) {
                adDesc.setText(hwAd.getTitle());
            }

            nativeView.setAdSourceView(adSrcView);
            if (hwAd.getAdSource() != null) {
                ((TextView) nativeView.getAdSourceView()).setText(hwAd.getAdSource());
            }
            nativeView.getAdSourceView().setVisibility(hwAd.getAdSource() == null
                    ? View.GONE
                    : View.VISIBLE);
            // Without an icon URI the icon view is hidden, but it is still registered as the icon
            // view.
            if (hwAd.getIcon() != null && hwAd.getIcon().getUri() != null) {
                Glide.with(mActivity).load(hwAd.getIcon().getUri()).into(iconView);
            } else {
                iconView.setVisibility(View.GONE);
            }
            nativeView.setIconView(iconView);

            final ViewGroup gmVgAdMedia = rootView.findViewById(R.id.vg_ad_media);
            //媒体区域宽度为屏幕宽度减50dp，高度按16:9计算
            ViewGroup.LayoutParams lp = gmVgAdMedia.getLayoutParams();
            // Example: a 1080px screen with 50dp as 150px gives 930. 930 / 16 is 58.125, which is
            // cut to 58 before multiplying by 9, giving 522 rather than 523.
            int realWidth = BusScreenUtils.getScreenWidth() - BusDensityUtils.dpToPx(50);
            lp.width = realWidth;
            lp.height = (int) (realWidth / 16f) * 9;
            gmVgAdMedia.setLayoutParams(lp);

            final View tvAdJump = rootView.findViewById(R.id.vg_ad_jump);
            if (videoOperator != null && videoOperator.hasVideo()) {
                mediaView.setVisibility(View.VISIBLE);
                nativeView.setMediaView(mediaView);
                nativeView.getMediaView().setMediaContent(hwAd.getMediaContent());
            } else {
                Uri uri = BusBaseDialog.getHwImageUrl(hwAd.getImages());
                if (uri != null) {
                    adImage.setVisibility(View.VISIBLE);
                    Glide.with(mActivity).load(uri).into(adImage);
                    nativeView.setImageView(adImage);
                }
            }

            //跳转按钮在内容区域内可见时，隐藏跳转按钮和引导动画
            tvAdJump.post(new Runnable() {
                @Override
                public void run() {
                    if (TwiceSplashAd.isVisibleLocal(rootView.findViewById(R.id.rl_content), tvAdJump)) {
                        tvAdJump.setVisibility(View.GONE);
                        lottieGuideClick.setVisibility(View.GONE);
                        lottieGuideClick.cancelAnimation();
                    }
                }
            });

            rootView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {

                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    BusLogUtils.i("释放自渲染的HW资源");
                    if (hwAd != null) {
                        hwAd.destroy();
                    }
                }
            });
            nativeView.setNativeAd(hwAd);
        }

        dealAdShow(adType, "huawei", xxlMode, adId);
        if (config.callback != null) {
            config.callback.onAdShow("huawei", 1, adId);
        }
        // The field is used here, so it must hold this page's countdown. Both layouts set it
        // above.
        hwCntDownView.setVisibility(View.VISIBLE);
        hwCntDownView.setDuration((int) duration);
        hwCntDownView.setOnFinishListener(new CountDownView.OnFinishListener() {
            @Override
            public void onFinish() {
                if (adType == 3) {
                    wrapper.onXxlOpenSkip("huawei");
                } else {
                    checkNextXxlAd(config, adType, "huawei", xxlMode, useNext);
                }
            }

            @Override
            public void onClick() {
                if (adType == 1) {
                    xxlSplashStatics.clickSkip(xxlMode, index);
                }
                wrapper.onXxlOpenSkip("huawei");
            }
        });
        hwCntDownView.start();
    }

    final void showKsXxlAd(final TwiceSplashConfig config, long countDownTime, KsNativeAd ad, int index, String posId, int position, final int type,boolean needNext) {
        // Builds a Kuaishou page. The title and description use the app name when the interaction
        // type is 1 and the product name otherwise, and the description prefers the ad
        // description. Material type 1 is video, 2 the first valid big image, 3 the helper's
        // image; any other type only logs. On finish, types other than 1 end the splash and type 1
        // calls checkNextXxlAd.
        if (!BusCheckUtils.isActivityAva(mActivity)) {
            return;
        }
        if (type == 3){
            // For type 3, material type 1 is recorded as video.
            xxl3SplashStatics.setVideoAd(ad.getMaterialType() == 1,"kuaishou");
        }
        View adView =  LayoutInflater.from(BusinessSdk.context).inflate(R.layout.business_ks_xxl_open_layout, null);
        config.container.addView(adView,index);
        final ImageView iconView = adView.findViewById(R.id.iv_ad_icon);
        final ImageView imageView = adView.findViewById(R.id.iv_ad_image);
        final FrameLayout videoLayout = adView.findViewById(R.id.ad_video);
        final ImageView logoView = adView.findViewById(R.id.iv_ks_logo);
        TextView logoTxtView = adView.findViewById(R.id.tv_ad_logo);
        final String iconUrl = ad.getAppIconUrl();
        TextView titleView = adView.findViewById(R.id.tv_ad_title);
        Space space = adView.findViewById(R.id.top_space);
        dealIconLayout(adView.findViewById(R.id.icon_parent), titleView, space, iconUrl);
        final LottieAnimationView lottieAnimationView = adView.findViewById(R.id.lottie_guide_click);
        dealGuideLottie(lottieAnimationView);
        final CountDownView countDownView = adView.findViewById(R.id.ctp_countdown);
        if (ad.getInteractionType() == 1) {
            titleView.setText(ad.getAppName());
        }else {
            titleView.setText(ad.getProductName());
        }
        TextView descView = adView.findViewById(R.id.tv_ad_desc);
        if (!TextUtils.isEmpty(ad.getAdDescription())) {
            descView.setText(ad.getAdDescription());
        }else if (ad.getInteractionType() == 1){
            descView.setText(ad.getAppName());
        }else {
            descView.setText(ad.getProductName());
        }
        String adSource = ad.getAdSource();
        // The source logo (getAdSourceLogoUrl(1)) and source text are set only when a source name
        // exists.
        if (!TextUtils.isEmpty(adSource)) {
            Glide.with(mActivity).load(ad.getAdSourceLogoUrl(1)).into(logoView);
            logoTxtView.setText(adSource);
        }
        if (!TextUtils.isEmpty(iconUrl)){
            Glide.with(mActivity).load(iconUrl).into(iconView);
        }
        ViewGroup adVgAdMedia = adView.findViewById(R.id.vg_ad_media);
        changeMediaSize(adVgAdMedia);
        View adVgAdJump = adView.findViewById(R.id.vg_ad_jump);
        List<View> clickViews = new ArrayList<>();
        View viewAdBg = adView.findViewById(R.id.view_ad_bg);
        BusViewHelper.setOpenXxlBg(viewAdBg);
        clickViews.add(adVgAdMedia);
        clickViews.add(adView.findViewById(R.id.vg_ad_content));
        clickViews.add(viewAdBg);
        clickViews.add(adView.findViewById(R.id.tv_loading));
        clickViews.add(imageView);
        clickViews.add(videoLayout);
        clickViews.add(iconView);
        clickViews.add(descView);
        adVgAdJump.post(new Runnable() {
            @Override
            public void run() {
                boolean visibilityArea = isVisibleLocal(adView.findViewById(R.id.rl_content), adVgAdJump);
                if (visibilityArea){
                    adVgAdJump.setVisibility(View.GONE);
                    lottieAnimationView.setVisibility(View.GONE);
                    lottieAnimationView.cancelAnimation();
                }
            }
        });
        // Interaction is registered on the whole page view. A click stops the countdown silently
        // and ends the splash one second later.
        ad.registerViewForInteraction(mActivity, (ViewGroup) adView, clickViews, new KsNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, KsNativeAd ksNativeAd) {
                countDownView.cancelWithoutCall();
                if (type ==1) {
                    xxlSplashStatics.clickAd(posId,position,index);
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        wrapper.onXxlOpenSkip("kuaishou");
                    }
                },1000);
                AdClickHelper.onAdClick();
                IBaseAdCallback clickCallback = config.callback;
                if (clickCallback != null) {
                    clickCallback.onAdClick("kuaishou",posId);
                }
                dealAdClick(type,position,posId,"kuaishou");
            }

            @Override
            public void onDownloadTipsDialogShow() {

            }

            @Override
            public void onDownloadTipsDialogDismiss() {

            }

            @Override
            public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
                return false;
            }

            @Override
            public void onAdShow(KsNativeAd ksNativeAd) {

            }
        });

        switch (ad.getMaterialType()) {
            case 1:
                // 视频类型广告
                KsAdVideoPlayConfig.Builder builder = new KsAdVideoPlayConfig.Builder();
                // Video starts automatically on mobile data and plays without sound.
                builder.dataFlowAutoStart(true);
                builder.videoSoundEnable(false);
                View videoView = ad.getVideoView(mActivity, builder.build());
                videoLayout.setVisibility(View.VISIBLE);
                videoLayout.addView(videoView);
                break;
            case 2:
                // 大图类型广告
                if (ad.getImageList() != null && !ad.getImageList().isEmpty()) {
                    KsImage ksImage = ad.getImageList().get(0);
                    if (ksImage != null && ksImage.isValid()) {
                        // Images go through a Glide target, so the image view appears only once a
                        // drawable has loaded.
                        Glide.with(mActivity).load(ksImage.getImageUrl()).into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@androidx.annotation.NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                if (resource != null) {
                                    imageView.setVisibility(View.VISIBLE);
                                    imageView.setImageDrawable(resource);
                                }
                            }
                        });
                    }
                }
                break;
            case 3:
                // 三小图
                String ksImageUrl = BusBaseDialog.getKsImageUrl(ad.getImageList());
                if (!TextUtils.isEmpty(ksImageUrl)) {
                    Glide.with(mActivity).load(ksImageUrl).into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@androidx.annotation.NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            if (resource != null) {
                                imageView.setVisibility(View.VISIBLE);
                                imageView.setImageDrawable(resource);
                            }
                        }
                    });
                }
                break;
            default:
                BusLogUtils.e("未知的快手素材类型");
                break;
        }
        dealAdShow(type,"kuaishou",position,posId);
        IBaseAdCallback callback = config.callback;
        if (callback !=null) {
            callback.onAdShow("kuaishou", 1,posId);
        }
        countDownView.setVisibility(View.VISIBLE);
        countDownView.setDuration((int) countDownTime);
        countDownView.setOnFinishListener(new CountDownView.OnFinishListener() {
            @Override
            public void onFinish() {
                if (type != 1){
                    wrapper.onXxlOpenSkip("kuaishou");
                }else {
                    checkNextXxlAd(config,type,"kuaishou",position,needNext);
                }
            }

            @Override
            public void onClick() {
                if (type ==1) {
                    xxlSplashStatics.clickSkip(position,index);
                }
                wrapper.onXxlOpenSkip("kuaishou");
            }
        });
        countDownView.start();
    }

    final void showOppoXxlAd(final TwiceSplashConfig config, long countDownTime, OppoSelfData selfData, int index, String posId, int position,final int type,boolean needNext) {
        // Builds an Oppo page. The whole page is the single click view. Creative type 13 plays
        // video in an SDK MediaView, and other types load the helper's image. Without a logo file,
        // the logo text reads "广告". On finish, types other than 1 end the splash and type 1 calls
        // checkNextXxlAd.
        if (!BusCheckUtils.isActivityAva(mActivity)) {
            return;
        }

        if (type == 3){
            xxl3SplashStatics.setVideoAd(selfData.iNativeAdvanceData.getCreativeType() == 13,"oppo");
        }

        View adView =  LayoutInflater.from(BusinessSdk.context).inflate(R.layout.business_oppo_xxl_open_layout, null);
        config.container.addView(adView,index);
        final ImageView iconView = adView.findViewById(R.id.iv_ad_icon);
        final ImageView imageView = adView.findViewById(R.id.iv_ad_image);
        final ImageView logoView = adView.findViewById(R.id.iv_oppo_logo);
        TextView logoTxtView = adView.findViewById(R.id.tv_ad_logo);
        View viewAdBg = adView.findViewById(R.id.view_ad_bg);
        BusViewHelper.setOpenXxlBg(viewAdBg);
        NativeAdvanceContainer container = adView.findViewById(R.id.native_advance_container);
        final FrameLayout videoLayout = adView.findViewById(R.id.ad_video);
        final LottieAnimationView lottieAnimationView = adView.findViewById(R.id.lottie_guide_click);
        dealGuideLottie(lottieAnimationView);
        String iconUrl = "";
        // The icon URL is the first icon file's URL, and an empty string when there is none, which
        // collapses the icon block.
        if (selfData.iNativeAdvanceData.getIconFiles() != null && selfData.iNativeAdvanceData.getIconFiles().size() > 0
                && !TextUtils.isEmpty(selfData.iNativeAdvanceData.getIconFiles().get(0).getUrl())) {
            iconUrl = selfData.iNativeAdvanceData.getIconFiles().get(0).getUrl();
        }
        TextView titleView = adView.findViewById(R.id.tv_ad_title);
        Space space = adView.findViewById(R.id.top_space);
        dealIconLayout(adView.findViewById(R.id.icon_parent), titleView, space, iconUrl);
        final CountDownView countDownView = adView.findViewById(R.id.ctp_countdown);
        TextView descView = adView.findViewById(R.id.tv_ad_desc);
        if (!TextUtils.isEmpty(selfData.iNativeAdvanceData.getDesc())) {
            descView.setText(selfData.iNativeAdvanceData.getDesc());
        }else if (!TextUtils.isEmpty(selfData.iNativeAdvanceData.getTitle())){
            descView.setText(selfData.iNativeAdvanceData.getTitle());
        }
        titleView.setText(selfData.iNativeAdvanceData.getTitle());
        if (selfData.iNativeAdvanceData.getLogoFile() != null) {
            Glide.with(mActivity).asBitmap().load(selfData.iNativeAdvanceData.getLogoFile().getUrl()).into(new GlideRatioScaleTransForm(logoView));
        } else {
            if (logoTxtView != null) {
                logoTxtView.setText("广告");
            }
        }
        if (!TextUtils.isEmpty(iconUrl)){
            Glide.with(mActivity).load(iconUrl).into(iconView);
        }
        ViewGroup adVgAdMedia = adView.findViewById(R.id.vg_ad_media);
        changeMediaSize(adVgAdMedia);
        View adVgAdJump = adView.findViewById(R.id.vg_ad_jump);
        List<View> clickViews = new ArrayList<>();
        clickViews.add(adView);

        // The interaction listener is set before bindToView. Its click stops the countdown
        // silently and ends the splash one second later.
        selfData.iNativeAdvanceData.setInteractListener(new INativeAdvanceInteractListener() {
            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void onShow() {

            }

            @Override
            public void onClick() {
                countDownView.cancelWithoutCall();
                if (type ==1) {
                    xxlSplashStatics.clickAd(posId,position,index);
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        wrapper.onXxlOpenSkip("oppo");
                    }
                },1000);
                AdClickHelper.onAdClick();
                IBaseAdCallback clickCallback = config.callback;
                if (clickCallback != null) {
                    clickCallback.onAdClick("oppo",posId);
                }
                dealAdClick(type,position,posId,"oppo");
            }
        });
        selfData.iNativeAdvanceData.bindToView(mActivity, container, clickViews);

        if (selfData.iNativeAdvanceData.getCreativeType() == 13) {
            videoLayout.setVisibility(View.VISIBLE);
            com.heytap.msp.mobad.api.params.MediaView mediaView = new com.heytap.msp.mobad.api.params.MediaView(mActivity);
            videoLayout.addView(mediaView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            selfData.iNativeAdvanceData.bindMediaView(mActivity, mediaView, new INativeAdvanceMediaListener() {
                @Override
                public void onVideoPlayStart() {
                }

                @Override
                public void onVideoPlayComplete() {
                }

                @Override
                public void onVideoPlayError(int code, String msg) {
                }
            });
        } else {
            String oppoImageUrl = BusBaseDialog.getOppoImageUrl(selfData.iNativeAdvanceData.getImgFiles());
            if (!TextUtils.isEmpty(oppoImageUrl)) {
                imageView.setVisibility(View.VISIBLE);
                Glide.with(mActivity).load(oppoImageUrl).into(imageView);
            }
        }
        // The jump button and guide are hidden when the content area reaches into the jump area.
        View finalAdVgAdJump = adVgAdJump;
        finalAdVgAdJump.post(new Runnable() {
            @Override
            public void run() {
                boolean visibilityArea = isVisibleLocal(adView.findViewById(R.id.rl_content), finalAdVgAdJump);
                if (visibilityArea){
                    finalAdVgAdJump.setVisibility(View.GONE);
                    lottieAnimationView.setVisibility(View.GONE);
                    lottieAnimationView.cancelAnimation();
                }
            }
        });
        // When the page leaves the window, both the advance data and the native ad are released;
        // errors are only printed.
        adView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {

            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                try {
                    selfData.iNativeAdvanceData.release();
                    selfData.nativeAdvanceAd.destroyAd();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        dealAdShow(type,"oppo",position,posId);
        IBaseAdCallback callback = config.callback;
        if (callback !=null) {
            callback.onAdShow("oppo", 1,posId);
        }
        countDownView.setVisibility(View.VISIBLE);
        countDownView.setDuration((int) countDownTime);
        countDownView.setOnFinishListener(new CountDownView.OnFinishListener() {
            @Override
            public void onFinish() {
                if (type != 1){
                    wrapper.onXxlOpenSkip("tencent");
                }else {
                    checkNextXxlAd(config,type,"oppo",position,needNext);
                }
            }

            @Override
            public void onClick() {
                if (type ==1) {
                    xxlSplashStatics.clickSkip(position,index);
                }
                wrapper.onXxlOpenSkip("oppo");
            }
        });
        countDownView.start();

    }

    //---------------------------------工具方法-----------------------------------------

    public static void showVerXxlBottomAnim(final ViewGroup activityShowParent) {
        // Over 500 ms, the view's alpha and width both follow the animated value from 0 to 1. At a
        // value of 0.5 on a 1080px screen, the width is 540 and the alpha 0.5. The view must
        // already have LayoutParams; a null view is ignored.
        if (activityShowParent == null) return;
        final int width = BusScreenUtils.getScreenWidth();
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(500);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float fraction = (Float) animation.getAnimatedValue();
                activityShowParent.setAlpha(fraction);
                ViewGroup.LayoutParams params = activityShowParent.getLayoutParams();
                params.width = (int) (width * fraction);
                activityShowParent.setLayoutParams(params);
            }
        });
        animator.start();
    }

    /**
     * 展示vivo信息流假开屏
     */
    private void showVivoXxlAd(TwiceSplashConfig config, long countdown, com.vivo.ad.nativead.NativeResponse response,
            int viewIndex, String adId, int loadIndex, boolean nextAdFlag, int xxlType) {
        // Builds a Vivo page. Modes 5 and 6 use the vertical layout, where mode 5 is video; in the
        // horizontal layout mode 4 is video. The countdown and view index go into vivoCntDownView
        // and vivoIndex for the Vivo click handlers. On finish, type 3 ends the splash and other
        // types call checkNextXxlAd.
        if (!BusCheckUtils.isActivityAva(mActivity)) {
            return;
        }
        int materialMode = response.getMaterialMode();
        if (xxlType == 3) {
            // For type 3, modes 4 and 5 are recorded as video.
            xxl3SplashStatics.setVideoAd(materialMode == 5 || materialMode == 4, "vivo");
        }
        ImageView logoImage;
        TextView logoText;
        CountDownView countDownView;
        // The expression is 1 for modes 5 and 6 and 0 otherwise, so only those two modes take the
        // vertical layout.
        if ((materialMode != 6 && materialMode != 5 ? 0 : 1) != 0) {
            //竖版素材
            View adView = LayoutInflater.from(BusinessSdk.context)
                    .inflate(com.drarorix.business.R.layout.business_vivo_xxl_open_layout_ver, null);
            config.container.addView(adView, viewIndex);
            ImageView adImage = adView.findViewById(com.drarorix.business.R.id.iv_ad_image);
            logoImage = adView.findViewById(com.drarorix.business.R.id.iv_vivo_logo);
            logoText = adView.findViewById(com.drarorix.business.R.id.tv_ad_logo);
            ViewGroup descLayout = adView.findViewById(com.drarorix.business.R.id.vg_desc);
            BusViewHelper.setOpenXxlBg(adView.findViewById(com.drarorix.business.R.id.view_ad_bg));
            VivoNativeAdContainer container = adView.findViewById(com.drarorix.business.R.id.vivoNativeAdContainer);
            NativeVideoView videoView = adView.findViewById(com.drarorix.business.R.id.ad_video);
            countDownView = vivoCntDownView = adView.findViewById(com.drarorix.business.R.id.ctp_countdown);
            vivoIndex = viewIndex;
            TextView descText = adView.findViewById(com.drarorix.business.R.id.tv_ad_desc);
            String desc = response.getDesc();
            if (TextUtils.isEmpty(desc)) {
                desc = response.getTitle();
            }
            // The description falls back to the title and then to a fixed prompt, so the vertical
            // bar always has text.
            String descStr = TextUtils.isEmpty(desc) ? "点击这里，跳转详情页面"
                    : desc;
            // 0 is View.VISIBLE. Below, -16777216 is opaque black behind the video.
            descLayout.setVisibility(0);
            descText.setText(descStr);
            response.bindLogoView(VivoHelper.createLogoLayout());
            if (materialMode == 5) {
                videoView.setVisibility(0);
                videoView.setBackgroundColor(-16777216);
                // The container and video view are registered before the SDK's feedback view is
                // removed and playback starts.
                response.registerView(container, null, videoView);
                VivoHelper.removeFeedback(videoView);
                videoView.start();
            } else {
                String strImageUrl = BusBaseDialog.getStrImageUrl(response.getImgUrl());
                if (!TextUtils.isEmpty(strImageUrl)) {
                    adImage.setVisibility(0);
                    Glide.with(mActivity).load(strImageUrl).into(adImage);
                }
                response.registerView(container, null, null);
                VivoHelper.removeFeedback(container);
            }
            showVerXxlBottomAnim(descLayout);
        } else {
            View adView = LayoutInflater.from(BusinessSdk.context)
                    .inflate(com.drarorix.business.R.layout.business_vivo_xxl_open_layout, null);
            config.container.addView(adView, viewIndex);
            ImageView iconImage = adView.findViewById(com.drarorix.business.R.id.iv_ad_icon);
            ImageView adImage = adView.findViewById(com.drarorix.business.R.id.iv_ad_image);
            logoImage = adView.findViewById(com.drarorix.business.R.id.iv_vivo_logo);
            logoText = adView.findViewById(com.drarorix.business.R.id.tv_ad_logo);
            BusViewHelper.setOpenXxlBg(adView.findViewById(com.drarorix.business.R.id.view_ad_bg));
            VivoNativeAdContainer container = adView.findViewById(com.drarorix.business.R.id.vivoNativeAdContainer);
            FrameLayout videoLayout = adView.findViewById(com.drarorix.business.R.id.ad_video);
            LottieAnimationView guideLottie = adView.findViewById(com.drarorix.business.R.id.lottie_guide_click);
            dealGuideLottie(guideLottie);
            String iconUrl = response.getIconUrl();
            TextView titleText = adView.findViewById(com.drarorix.business.R.id.tv_ad_title);
            Space topSpace = adView.findViewById(com.drarorix.business.R.id.top_space);
            dealIconLayout((ViewGroup) adView.findViewById(com.drarorix.business.R.id.icon_parent), titleText, topSpace, iconUrl);
            countDownView = adView.findViewById(com.drarorix.business.R.id.ctp_countdown);
            vivoCntDownView = countDownView;
            vivoIndex = viewIndex;
            TextView descText = adView.findViewById(com.drarorix.business.R.id.tv_ad_desc);
            if (!TextUtils.isEmpty(response.getDesc())) {
                descText.setText(response.getDesc());
            } else if (!TextUtils.isEmpty(response.getTitle())) {
                descText.setText(response.getTitle());
            }
            titleText.setText(response.getTitle());
            if (!TextUtils.isEmpty(iconUrl)) {
                Glide.with(mActivity).load(iconUrl).into(iconImage);
            }
            changeMediaSize((ViewGroup) adView.findViewById(com.drarorix.business.R.id.vg_ad_media));
            View jumpView = adView.findViewById(com.drarorix.business.R.id.vg_ad_jump);
            response.bindLogoView(VivoHelper.createLogoLayout());
            if (materialMode == 4) {
                videoLayout.setVisibility(0);
                videoLayout.setBackgroundColor(-16777216);
                NativeVideoView nativeVideoView = new NativeVideoView(mActivity);
                // -1 is MATCH_PARENT for both sides of the video view.
                videoLayout.addView(nativeVideoView, new FrameLayout.LayoutParams(-1, -1));
                response.registerView(container, null, nativeVideoView);
                VivoHelper.removeFeedback(nativeVideoView);
                nativeVideoView.start();
            } else {
                String strImageUrl = BusBaseDialog.getStrImageUrl(response.getImgUrl());
                if (!TextUtils.isEmpty(strImageUrl)) {
                    adImage.setVisibility(0);
                    Glide.with(mActivity).load(strImageUrl).into(adImage);
                }
                response.registerView(container, null, null);
                VivoHelper.removeFeedback(container);
            }
            //跳转引导与内容区域重叠时隐藏引导
            jumpView.post(new Runnable() {
                @Override
                public void run() {
                    if (TwiceSplashAd.isVisibleLocal(adView.findViewById(com.drarorix.business.R.id.rl_content), jumpView)) {
                        jumpView.setVisibility(8);
                        guideLottie.setVisibility(8);
                        guideLottie.cancelAnimation();
                    }
                }
            });
        }
        // The ad mark comes from the first source available: the logo bitmap, then the mark URL,
        // then the mark text, then the tag, then the text "广告". Only one of the logo image and the
        // text stays visible.
        if (response.getAdLogo() != null) {
            logoImage.setVisibility(0);
            logoText.setVisibility(8);
            logoImage.setImageBitmap(response.getAdLogo());
        } else if (!TextUtils.isEmpty(response.getAdMarkUrl())) {
            logoImage.setVisibility(0);
            logoText.setVisibility(8);
            Glide.with(mActivity).asBitmap().load(response.getAdMarkUrl()).into(new GlideRatioScaleTransForm(logoImage));
        } else {
            String markText = !TextUtils.isEmpty(response.getAdMarkText()) ? response.getAdMarkText()
                    : !TextUtils.isEmpty(response.getAdTag()) ? response.getAdTag() : "广告";
            logoText.setVisibility(0);
            logoImage.setVisibility(8);
            logoText.setText(markText);
        }
        dealAdShow(xxlType, "vivo", loadIndex, adId);
        IBaseAdCallback callback = config.callback;
        if (callback != null) {
            callback.onAdShow("vivo", 1, adId);
        }
        countDownView.setVisibility(0);
        countDownView.setDuration((int) countdown);
        countDownView.setOnFinishListener(new CountDownView.OnFinishListener() {
            @Override
            public void onFinish() {
                int type = xxlType;
                if (type == 3) {
                    TwiceSplashAd.this.wrapper.onXxlOpenSkip("vivo");
                } else {
                    TwiceSplashAd.this.checkNextXxlAd(config, type, "vivo", loadIndex, nextAdFlag);
                }
            }

            @Override
            public void onClick() {
                if (xxlType == 1) {
                    TwiceSplashAd.this.xxlSplashStatics.clickSkip(loadIndex, viewIndex);
                }
                TwiceSplashAd.this.wrapper.onXxlOpenSkip("vivo");
            }
        });
        countDownView.start();
    }

    /**
     * 进后台开屏
     *
     * @param splashConfig
     */
    public void loadAd(final TwiceSplashConfig splashConfig) {
        // Public entry point. Both the config and its activity are required.
        if (splashConfig == null || splashConfig.activity == null) {
            BusLogUtils.e("必须设置开屏请求参数");
            return;
        }
        // Over the daily click cap: the caller is told no ad will show, and nothing loads.
        if (AdClickHelper.exceedMaxClickCnt()) {
            BusLogUtils.e("达到点击上限，今天不显示开屏");
            if (splashConfig.callback != null) {
                splashConfig.callback.notShowAd();
            }
            return;
        }
        loadNormalAd(splashConfig);
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // Unregisters the observer, ends the wrapper, destroys the Oppo and Huawei splash objects
        // and the GroMore splash, then unregisters every stored GroMore config callback. That last
        // step keeps a late configLoad from starting a chain on a destroyed activity. An exception
        // stops the remaining steps and is only printed.
        try {
            if (mActivity != null && mActivity instanceof LifecycleOwner) {
                ((LifecycleOwner) mActivity).getLifecycle().removeObserver(this);
            }
            if (null != wrapper) {
                wrapper.onDestroy();
            }
            if (oppoSplashAd != null) {
                oppoSplashAd.destroyAd();
            }
            if (hwSplashView != null) {
                hwSplashView.destroyView();
            }
            //释放GroMore开屏广告
            GroMoreAdLoader.getInstance().destroySplashAd();
            if (callbacksList != null) {
                for (GMSettingConfigCallback callback : callbacksList) {
                    BusLogUtils.i("移除配置监听");
                    GMMediationAdSdk.unregisterConfigCallback(callback);
                }
                callbacksList.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        // Pauses the page countdowns through the wrapper, and the Huawei SplashView if one exists.
        if (wrapper != null) {
            wrapper.pauseShowCountDown();
        }
        try {
            if (hwSplashView != null) {
                hwSplashView.pauseView();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        // Resumes the countdowns paused in onPause, and the Huawei SplashView.
        if (wrapper != null) {
            wrapper.resumeShowCountDown();
        }
        try {
            if (hwSplashView != null) {
                hwSplashView.resumeView();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void loadAd(AdConfigEntity adConfig, List<AdConfigEntity.AdConfigItem> items, TwiceSplashConfig splashConfig, TwiceSplashCallbackWrapper wrapper, int openAdStyle) {
        // Template splash loader. It takes and removes the first item and dispatches it to the
        // network's loadTwiceOpenScreen with the wrapper and style. An empty or null list reports
        // error -2 for this style.
        if (items == null || items.size() == 0) {
            wrapper.onError(-2, "数据异常", "", openAdStyle);
            return;
        }
        AdConfigEntity.AdConfigItem adConfigItem = items.get(0);
        items.remove(0);
        int outTime = adConfig.outTime;
        // Request timeouts of 3000 ms or less become 5000: 3000 gives 5000, while 3001 is kept.
        if (outTime <= 3000) {
            outTime = 5000;
        }
        long countdown = adConfig.countdown;
        // Countdowns of 3100 ms or less become 3100: 2000 gives 3100, while 5000 is kept.
        if (countdown <= 3100) {
            countdown = 3100;
        }
        SplashLoadAdConfig loadAdConfig = new SplashLoadAdConfig.Builder()
                .setCodeId(adConfigItem.adId)
                .setRequestTime(outTime)
                .setCountdown(countdown)
                .build();
        // The download type and click area are copied from the entity, since the builder does not
        // set them.
        loadAdConfig.adDownloadType = adConfig.adDownloadType;
        loadAdConfig.kpClickArea = adConfig.kpClickArea;
        // The statistics advertiser uses short names (csj, gdt, ks, bd) for the four supported
        // networks, and the raw advertiser otherwise.
        if ("bytedance".equals(adConfigItem.advertiser)) {
            wrapper.setStatisticsAdvertise("csj");
            wrapper.splashAdTackStatistics.setAdLoad(loadAdConfig.codeId, "csj", openAdStyle);
            CsjAdLoader.getInstance().loadTwiceOpenScreen(loadAdConfig, splashConfig, wrapper, openAdStyle);
        } else if ("tencent".equals(adConfigItem.advertiser)) {
            wrapper.setStatisticsAdvertise("gdt");
            wrapper.splashAdTackStatistics.setAdLoad(loadAdConfig.codeId, "gdt", openAdStyle);
            GdtAdLoader.getInstance().loadTwiceOpenScreen(loadAdConfig, splashConfig, wrapper, openAdStyle);
        } else if ("kuaishou".equals(adConfigItem.advertiser)) {
            wrapper.setStatisticsAdvertise("ks");
            wrapper.splashAdTackStatistics.setAdLoad(loadAdConfig.codeId, "ks", openAdStyle);
            KsAdLoader.getInstance().loadTwiceOpenScreen(loadAdConfig, splashConfig, wrapper, openAdStyle);
        } else if ("baidu".equals(adConfigItem.advertiser)) {
            wrapper.setStatisticsAdvertise("bd");
            wrapper.splashAdTackStatistics.setAdLoad(loadAdConfig.codeId, "bd", openAdStyle);
            BdAdLoader.getInstance().loadTwiceOpenScreen(loadAdConfig, splashConfig, wrapper, openAdStyle);
        } else {
            wrapper.setStatisticsAdvertise(adConfigItem.advertiser);
            // An Oppo item reports -779, marked in the message as normal, and any other
            // unsupported advertiser reports -778.
            if ("oppo".equals(adConfigItem.advertiser)) {
                wrapper.onError(-779, "走到oppoad，正常现象，忽略", adConfigItem.adId, openAdStyle);
            } else {
                wrapper.onError(-778, "广告类型配置错误", adConfigItem.adId, openAdStyle);
            }
        }
    }

    /**
     * 按手机品牌优先加载oppo或华为开屏，不满足条件时走后续开屏
     */
    private void dealBrandAd(List<AdConfigEntity> configList, TwiceSplashCallbackWrapper callbackWrapper, TwiceSplashConfig splashConfig,
            AdConfigEntity oppoConfig, AdConfigEntity hwConfig, AdConfigEntity thirdConfig, AdConfigEntity fourthConfig) {
        // The Oppo brand splash needs the entity, showAd, an Oppo device and the SDK flag. Without
        // OppoHelper's permission check, the session falls back at once according to oppoKpPrior.
        if (oppoConfig != null && oppoConfig.showAd && BusBrandUtils.isOppo() && BusinessSdk.supportOppoAd) {
            if (OppoHelper.hasNecessaryPMSGranted()) {
                BusLogUtils.i("加载oppo开屏");
                // Oppo countdown: outTime / 100 ticks 100 ms apart, so 3000 gives 30 ticks and
                // completion at about 2.9 s. On completion the Oppo timeout flag is set, the Oppo
                // ad is destroyed and the session falls back according to oppoKpPrior.
                callbackWrapper.setOppoCountDownObj(Flowable.intervalRange(0L, oppoConfig.outTime / 100, 0L, 100L, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread()).doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        callbackWrapper.hasOppoTimeOut = true;
                        TwiceSplashAd.this.oppoSplashStatics.loadAdTimeOut();
                        if (TwiceSplashAd.this.oppoSplashAd != null) {
                            TwiceSplashAd.this.oppoSplashAd.destroyAd();
                        }
                        if (TwiceSplashAd.this.oppoKpPrior) {
                            TwiceSplashAd.this.loadTwiceAd(configList, callbackWrapper, splashConfig, oppoConfig, hwConfig, thirdConfig, fourthConfig);
                        } else {
                            TwiceSplashAd.this.loadTemplateSplash(configList, callbackWrapper, splashConfig);
                        }
                    }
                }).subscribe());
                // loadOppoAd consumes oppoConfig.items itself, taking one item per attempt.
                loadOppoAd(configList, callbackWrapper, splashConfig, oppoConfig.items, oppoConfig.outTime, oppoConfig, hwConfig, thirdConfig, fourthConfig);
            } else if (oppoKpPrior) {
                loadTwiceAd(configList, callbackWrapper, splashConfig, oppoConfig, hwConfig, thirdConfig, fourthConfig);
            } else {
                loadTemplateSplash(configList, callbackWrapper, splashConfig);
            }
        } else {
            // The Huawei brand splash needs the entity, showAd, a Huawei device, a non-empty item
            // list and the SDK flag.
            if (hwConfig != null && hwConfig.showAd && BusBrandUtils.isHuawei()) {
                List<AdConfigEntity.AdConfigItem> items = hwConfig.items;
                if (items != null && items.size() > 0 && BusinessSdk.supportHwAd) {
                    BusLogUtils.i("加载华为开屏");
                    // Huawei countdown, built the same way as the Oppo one from hwConfig.outTime.
                    callbackWrapper.setHwCountDownObj(Flowable.intervalRange(0L, hwConfig.outTime / 100, 0L, 100L, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread()).doOnComplete(new Action() {
                        @Override
                        public void run() throws Exception {
                            // On timeout the origin logo is hidden (4 is INVISIBLE) and the Huawei
                            // logo shown (0 is VISIBLE) before the fallback starts.
                            splashConfig.originLogo.setVisibility(4);
                            splashConfig.hwLogo.setVisibility(0);
                            TwiceSplashAd.this.dealHwAdTimeOut(splashConfig);
                            TwiceSplashAd.this.huaweiSplashStatics.setFinish();
                            TwiceSplashAd.this.huaweiSplashStatics.loadAdTimeOut();
                            if (TwiceSplashAd.this.oppoKpPrior) {
                                TwiceSplashAd.this.loadTwiceAd(configList, callbackWrapper, splashConfig, oppoConfig, hwConfig, thirdConfig, fourthConfig);
                            } else {
                                TwiceSplashAd.this.loadTemplateSplash(configList, callbackWrapper, splashConfig);
                            }
                        }
                    }).subscribe());
                    // Only the first Huawei item is requested; the method returns so the fallback
                    // below runs only on failure or timeout.
                    loadHuaweiAd(configList, callbackWrapper, splashConfig, hwConfig.items.get(0), oppoConfig, hwConfig, thirdConfig, fourthConfig);
                    return;
                }
            }
            // Neither brand splash applies, so the session moves straight to the fallback chosen
            // by oppoKpPrior.
            if (oppoKpPrior) {
                loadTwiceAd(configList, callbackWrapper, splashConfig, oppoConfig, hwConfig, thirdConfig, fourthConfig);
            } else {
                loadTemplateSplash(configList, callbackWrapper, splashConfig);
            }
        }
    }
}
