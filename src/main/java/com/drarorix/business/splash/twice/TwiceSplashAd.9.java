package com.drarorix.business.splash.twice;
import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.drarorix.business.BdAdLoader;
import com.drarorix.business.BusinessSdk;
import com.drarorix.business.CsjAdLoader;
import com.drarorix.business.GdtAdLoader;
import com.drarorix.business.GroMoreAdLoader;
import com.drarorix.business.KsAdLoader;
import com.drarorix.business.base.IBaseAdCallback;
import com.drarorix.business.entity.AdConfigEntity;
import com.drarorix.business.helper.AdClickHelper;
import com.drarorix.business.helper.BusViewHelper;
import com.drarorix.business.helper.GlideRatioScaleTransForm;
import com.drarorix.business.helper.OppoHelper;
import com.drarorix.business.helper.VivoHelper;
import com.drarorix.business.selfrender.interaction.BusBaseDialog;
import com.drarorix.business.splash.HuaweiSplashStatics;
import com.drarorix.business.splash.OppoSplashStatics;
import com.drarorix.business.splash.SplashLoadAdConfig;
import com.drarorix.business.splash.Xxl3SplashStatics;
import com.drarorix.business.splash.XxlSplashStatics;
import com.drarorix.business.utils.BusBrandUtils;
import com.drarorix.business.utils.BusCheckUtils;
import com.drarorix.business.utils.BusLogUtils;
import com.drarorix.business.widget.CountDownView;
import com.heytap.msp.mobad.api.ad.SplashAd;
import com.huawei.hms.ads.splash.SplashView;
import com.vivo.mobilead.unified.base.view.NativeVideoView;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 进后台开屏
 */
public class TwiceSplashAd implements LifecycleObserver {

    private TwiceSplashCallbackWrapper wrapper;
    private Activity mActivity;

    SplashAd oppoSplashAd;
    private SplashView hwSplashView;

    /**
     * Defaults to true, so brand fallbacks go to the twice-ad chain unless this is changed.
     */
    private boolean oppoKpPrior = true;

    //oppo广告相应的数据统计
    OppoSplashStatics oppoSplashStatics;
    private HuaweiSplashStatics huaweiSplashStatics;
    private Xxl3SplashStatics xxl3SplashStatics;
    private XxlSplashStatics xxlSplashStatics;

    //保存的gm配置回调，在destroy中移除配置监听
    private List<GMSettingConfigCallback> callbacksList = new ArrayList<>();

    private CountDownView vivoCntDownView;
    private int vivoIndex;

    /**
     * 展示vivo信息流假开屏
     */
    private void showVivoXxlAd(TwiceSplashConfig config, long countdown, com.vivo.ad.nativead.NativeResponse response,
            int viewIndex, String adId, int loadIndex, boolean nextAdFlag, int xxlType) {
        // Nothing is added if the activity is no longer usable, so a late ad response after the
        // page closed is dropped.
        if (!BusCheckUtils.isActivityAva(mActivity)) {
            return;
        }
        int materialMode = response.getMaterialMode();
        if (xxlType == 3) {
            xxl3SplashStatics.setVideoAd(materialMode == 5 || materialMode == 4, "vivo");
        }
        ImageView logoImage;
        TextView logoText;
        CountDownView countDownView;
        // Modes 6 and 5 use the vertical layout; every other mode uses the horizontal one. Of
        // these, 5 (vertical) and 4 (horizontal) play video, which matches the video flag sent to
        // the type-3 statistics above.
        if ((materialMode != 6 && materialMode != 5 ? 0 : 1) != 0) {
            //竖版素材
            View adView = LayoutInflater.from(BusinessSdk.context)
                    .inflate(com.drarorix.business.R.layout.business_vivo_xxl_open_layout_ver, null);
            config.container.addView(adView, viewIndex);
            ImageView adImage = (ImageView) adView.findViewById(com.drarorix.business.R.id.iv_ad_image);
            logoImage = (ImageView) adView.findViewById(com.drarorix.business.R.id.iv_vivo_logo);
            logoText = (TextView) adView.findViewById(com.drarorix.business.R.id.tv_ad_logo);
            ViewGroup descLayout = (ViewGroup) adView.findViewById(com.drarorix.business.R.id.vg_desc);
            BusViewHelper.setOpenXxlBg(adView.findViewById(com.drarorix.business.R.id.view_ad_bg));
            VivoNativeAdContainer container = (VivoNativeAdContainer) adView.findViewById(com.drarorix.business.R.id.vivoNativeAdContainer);
            NativeVideoView videoView = (NativeVideoView) adView.findViewById(com.drarorix.business.R.id.ad_video);
            // The countdown view and its index are kept in fields as well as the local variable.
            countDownView = vivoCntDownView = (CountDownView) adView.findViewById(com.drarorix.business.R.id.ctp_countdown);
            vivoIndex = viewIndex;
            TextView descText = (TextView) adView.findViewById(com.drarorix.business.R.id.tv_ad_desc);
            String desc = response.getDesc();
            if (TextUtils.isEmpty(desc)) {
                desc = response.getTitle();
            }
            // Description falls back from desc to title, then to a fixed prompt, so the vertical
            // layout never shows empty text.
            String descStr = TextUtils.isEmpty(desc) ? "点击这里，跳转详情页面"
                    : desc;
            descLayout.setVisibility(0);
            descText.setText(descStr);
            response.bindLogoView(VivoHelper.createLogoLayout());
            if (materialMode == 5) {
                videoView.setVisibility(0);
                // -16777216 is opaque black, shown behind the video while it loads.
                videoView.setBackgroundColor(-16777216);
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
            ImageView iconImage = (ImageView) adView.findViewById(com.drarorix.business.R.id.iv_ad_icon);
            ImageView adImage = (ImageView) adView.findViewById(com.drarorix.business.R.id.iv_ad_image);
            logoImage = (ImageView) adView.findViewById(com.drarorix.business.R.id.iv_vivo_logo);
            logoText = (TextView) adView.findViewById(com.drarorix.business.R.id.tv_ad_logo);
            BusViewHelper.setOpenXxlBg(adView.findViewById(com.drarorix.business.R.id.view_ad_bg));
            VivoNativeAdContainer container = (VivoNativeAdContainer) adView.findViewById(com.drarorix.business.R.id.vivoNativeAdContainer);
            FrameLayout videoLayout = (FrameLayout) adView.findViewById(com.drarorix.business.R.id.ad_video);
            LottieAnimationView guideLottie = (LottieAnimationView) adView.findViewById(com.drarorix.business.R.id.lottie_guide_click);
            dealGuideLottie(guideLottie);
            String iconUrl = response.getIconUrl();
            TextView titleText = (TextView) adView.findViewById(com.drarorix.business.R.id.tv_ad_title);
            Space topSpace = (Space) adView.findViewById(com.drarorix.business.R.id.top_space);
            dealIconLayout((ViewGroup) adView.findViewById(com.drarorix.business.R.id.icon_parent), titleText, topSpace, iconUrl);
            countDownView = (CountDownView) adView.findViewById(com.drarorix.business.R.id.ctp_countdown);
            vivoCntDownView = countDownView;
            vivoIndex = viewIndex;
            TextView descText = (TextView) adView.findViewById(com.drarorix.business.R.id.tv_ad_desc);
            // In the horizontal layout, if both desc and title are empty, descText keeps whatever
            // text the layout gives it.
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
                // The video view is created in code and fills videoLayout (-1 is MATCH_PARENT).
                // The vertical layout instead uses one declared in XML.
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
        // Ad mark priority: SDK logo bitmap, then mark image URL, then mark text, then ad tag,
        // then the literal "广告". Only one of logoImage and logoText is visible.
        if (response.getAdLogo() != null) {
            logoImage.setVisibility(0);
            logoText.setVisibility(8);
            logoImage.setImageBitmap(response.getAdLogo());
        } else if (!TextUtils.isEmpty(response.getAdMarkUrl())) {
            logoImage.setVisibility(0);
            logoText.setVisibility(8);
            Glide.with(mActivity).k().load(response.getAdMarkUrl()).into(new GlideRatioScaleTransForm(logoImage));
        } else {
            String markText = !TextUtils.isEmpty(response.getAdMarkText()) ? response.getAdMarkText()
                    : !TextUtils.isEmpty(response.getAdTag()) ? response.getAdTag() : "广告";
            logoText.setVisibility(0);
            logoImage.setVisibility(8);
            logoText.setText(markText);
        }
        // Show is recorded for statistics and the caller before the countdown starts. The callback
        // is optional.
        dealAdShow(xxlType, "vivo", loadIndex, adId);
        IBaseAdCallback callback = config.callback;
        if (callback != null) {
            callback.onAdShow("vivo", 1, adId);
        }
        countDownView.setVisibility(0);
        // countdown is a long narrowed to int. Values come from config and stay well inside int
        // range.
        countDownView.setDuration((int) countdown);
        countDownView.setOnFinishListener(new CountDownView.OnFinishListener() {
            @Override
            public void onFinish() {
                // Type 3 ends the splash when the countdown finishes. Other types try to chain the
                // next feed ad instead.
                int type = xxlType;
                if (type == 3) {
                    TwiceSplashAd.this.wrapper.onXxlOpenSkip("vivo");
                } else {
                    TwiceSplashAd.this.checkNextXxlAd(config, type, "vivo", loadIndex, nextAdFlag);
                }
            }

            @Override
            public void onClick() {
                // Only type 1 records a skip click, with its load index and view index.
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
        // Both the config and its activity are required. Without them the call only logs, and no
        // callback fires.
        if (splashConfig == null || splashConfig.activity == null) {
            BusLogUtils.e("必须设置开屏请求参数");
            return;
        }
        // Once the daily click cap is reached, the caller gets notShowAd and nothing loads.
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
        // All releases share one try block. An exception in one step skips the steps after it and
        // is only printed.
        try {
            // Unregistering first keeps later lifecycle events from reaching a destroyed instance.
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
            // GroMore config callbacks registered by this instance are unregistered here, and the
            // list is cleared so a second destroy does nothing.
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
        // Pausing the wrapper countdown keeps the splash timer from running while the activity is
        // in the background.
        if (wrapper != null) {
            wrapper.pauseShowCountDown();
        }
        try {
            // Huawei view calls are wrapped in try, so a failure there does not stop the pause
            // handling.
            if (hwSplashView != null) {
                hwSplashView.pauseView();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        // Resumes the countdown paused in onPause. The Huawei view is resumed separately.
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
        if (items == null || items.size() == 0) {
            wrapper.onError(-2, "数据异常", "", openAdStyle);
            return;
        }
        // Takes the first entry and removes it from the caller's list. Each call uses up one
        // entry, so a retry with the same list tries the next one.
        AdConfigEntity.AdConfigItem adConfigItem = items.get(0);
        items.remove(0);
        int outTime = adConfig.outTime;
        // Request time at or below 3000 is replaced, not clamped: 3000 becomes 5000, while 3001
        // stays 3001.
        if (outTime <= 3000) {
            outTime = 5000;
        }
        long countdown = adConfig.countdown;
        // Countdown is raised to at least 3100: 2000 becomes 3100, 4000 stays 4000.
        if (countdown <= 3100) {
            countdown = 3100;
        }
        SplashLoadAdConfig loadAdConfig = new SplashLoadAdConfig.Builder()
                .setCodeId(adConfigItem.adId)
                .setRequestTime(outTime)
                .setCountdown(countdown)
                .build();
        loadAdConfig.adDownloadType = adConfig.adDownloadType;
        loadAdConfig.kpClickArea = adConfig.kpClickArea;
        // Advertiser names map to short statistics tags before loading: bytedance to csj, tencent
        // to gdt, kuaishou to ks, baidu to bd.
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
            // An oppo entry is reported through onError with code -779. Its message marks this as
            // a normal path to ignore, not a config error (-778).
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
        // Oppo is tried only when its config allows it, the device is oppo and the SDK supports
        // it. Without the needed permissions it skips straight to the fallback, with no timer.
        if (oppoConfig != null && oppoConfig.showAd && BusBrandUtils.isOppo() && BusinessSdk.supportOppoAd) {
            if (OppoHelper.hasNecessaryPMSGranted()) {
                BusLogUtils.i("加载oppo开屏");
                // The timer emits outTime / 100 ticks, 100 ms apart, starting at once, and
                // completes after the last one. For example, an outTime of 3000 gives 30 ticks at
                // 0 to 2900 ms. If oppo has not shown by then, completion marks the timeout,
                // destroys the pending oppo ad and moves on to the next source.
                callbackWrapper.setOppoCountDownObj(Flowable.intervalRange(0L, oppoConfig.outTime / 100, 0L, 100L, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread()).doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        callbackWrapper.hasOppoTimeOut = true;
                        TwiceSplashAd.this.oppoSplashStatics.loadAdTimeOut();
                        if (TwiceSplashAd.this.oppoSplashAd != null) {
                            TwiceSplashAd.this.oppoSplashAd.destroyAd();
                        }
                        // oppoKpPrior picks the fallback: the twice-ad chain when true, the
                        // template splash otherwise.
                        if (TwiceSplashAd.this.oppoKpPrior) {
                            TwiceSplashAd.this.loadTwiceAd(configList, callbackWrapper, splashConfig, oppoConfig, hwConfig, thirdConfig, fourthConfig);
                        } else {
                            TwiceSplashAd.this.loadTemplateSplash(configList, callbackWrapper, splashConfig);
                        }
                    }
                }).subscribe());
                loadOppoAd(configList, callbackWrapper, splashConfig, oppoConfig.items, oppoConfig.outTime, oppoConfig, hwConfig, thirdConfig, fourthConfig);
            } else if (oppoKpPrior) {
                loadTwiceAd(configList, callbackWrapper, splashConfig, oppoConfig, hwConfig, thirdConfig, fourthConfig);
            } else {
                loadTemplateSplash(configList, callbackWrapper, splashConfig);
            }
        } else {
            // Huawei needs showAd, a Huawei device, at least one item and SDK support. If any is
            // missing, this falls through to the common fallback below.
            if (hwConfig != null && hwConfig.showAd && BusBrandUtils.isHuawei()) {
                List<AdConfigEntity.AdConfigItem> items = hwConfig.items;
                if (items != null && items.size() > 0 && BusinessSdk.supportHwAd) {
                    BusLogUtils.i("加载华为开屏");
                    // Same timer scheme as oppo, using hwConfig.outTime / 100 ticks. On completion
                    // it swaps the origin logo for the Huawei logo before falling back, so the
                    // screen keeps a logo while the next ad loads.
                    callbackWrapper.setHwCountDownObj(Flowable.intervalRange(0L, hwConfig.outTime / 100, 0L, 100L, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread()).doOnComplete(new Action() {
                        @Override
                        public void run() throws Exception {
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
                    loadHuaweiAd(configList, callbackWrapper, splashConfig, hwConfig.items.get(0), oppoConfig, hwConfig, thirdConfig, fourthConfig);
                    // Return so the fallback below does not start alongside the Huawei load.
                    // Fallback runs only from the timer or from callbacks.
                    return;
                }
            }
            if (oppoKpPrior) {
                loadTwiceAd(configList, callbackWrapper, splashConfig, oppoConfig, hwConfig, thirdConfig, fourthConfig);
            } else {
                loadTemplateSplash(configList, callbackWrapper, splashConfig);
            }
        }
    }


}
