/*
 * Adapts a self-rendered native ad from the qq.e SDK so the GroMore mediation layer can show it as
 * a splash screen. The flow is `load`, then `isReadyStatus`, then `showAd`. `load` requests one ad
 * on a worker thread and runs it through the keyword filter. It then reports success, with an eCPM
 * when bidding, or failure. `showAd` moves to the UI thread and inflates a portrait or landscape
 * layout, chosen by the picture's shape. It then binds the ad to those views and starts a
 * five-second countdown. SDK exposure, click, skip and timeout events are forwarded to the
 * mediation callbacks and to an `ISplashCallback` taken from the container's view tag. `adData` is
 * the state shared by all these steps.
 */
package com.drarorix.business.adn.gdt;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bytedance.msdk.api.v2.GMAdConstant;
import com.bytedance.msdk.api.v2.ad.custom.GMCustomAdError;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.ad.custom.splash.GMCustomSplashAdapter;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;
import com.drarorix.business.BusinessSdk;
import com.drarorix.business.R;
import com.drarorix.business.entity.AdLogFilterEntity;
import com.drarorix.business.helper.BusViewHelper;
import com.drarorix.business.helper.StringHelper;
import com.drarorix.business.interfaces.ISplashCallback;
import com.drarorix.business.splash.twice.TwiceSplashAd;
import com.drarorix.business.utils.BusLogUtils;
import com.drarorix.business.utils.BusStaticsUtils;
import com.drarorix.business.utils.BusThreadUtils;
import com.drarorix.business.widget.CountDownView;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * <p>广点通自渲染广告作为开屏展示</p>
 * <p>横图：{@link R.layout#business_gdt_xxl_open_layout}</p>
 * <p>竖图：{@link R.layout#business_gdt_xxl_open_layout_ver}</p>
 */
public class GdtCustomerSplash extends GMCustomSplashAdapter {
    /**
     * Log tag; used only for the eCPM and non-bidding messages in `load`.
     */
    private static final String TAG = "GDT_ADN_OPEN";

    /**
     * Set in `showRealAd` from the container's `bus_splash_callback` tag. It stays null when that
     * tag is missing or of another type. The countdown listener null-checks it before calling
     * `onAdSkip`.
     */
    public ISplashCallback callback = null;

    /**
     * True only when the mediation bidding type equals 1. `onADLoaded` uses this to choose between
     * `callLoadSuccess(ecpm)` and plain `callLoadSuccess()`.
     */
    public boolean isBidding() {
        return this.getBiddingType() == 1;
    }

    /**
     * The check runs on the thread pool while this thread waits at most 500 ms. A timeout,
     * interruption, exception or null result all come back as `AD_IS_NOT_READY`. So a slow SDK
     * call never blocks the caller for longer than half a second.
     */
    @Override
    public GMAdConstant.AdIsReadyStatus isReadyStatus() {
        Future statusFuture = BusThreadUtils.runOnThreadPool(new Callable<GMAdConstant.AdIsReadyStatus>() {
            @Override
            public GMAdConstant.AdIsReadyStatus call() throws Exception {
                // Ready only after `onADLoaded` has stored an ad and the SDK still reports it
                // valid. Before a load succeeds, `adData` is null, so the result is "not ready".
                if (adData != null && adData.isValid()) {
                    return GMAdConstant.AdIsReadyStatus.AD_IS_READY;
                }
                return GMAdConstant.AdIsReadyStatus.AD_IS_NOT_READY;
            }
        });

        try {
            GMAdConstant.AdIsReadyStatus adIsReadyStatus = (GMAdConstant.AdIsReadyStatus) statusFuture.get(500L, TimeUnit.MILLISECONDS);
            if (adIsReadyStatus != null) {
                return adIsReadyStatus;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return GMAdConstant.AdIsReadyStatus.AD_IS_NOT_READY;
    }

    /**
     * Returns at once and does all work on a worker thread. Each outcome is reported exactly once,
     * through `callLoadSuccess` or `callLoadFail`. The context argument is unused; the SDK is
     * built with `BusinessSdk.context`.
     */
    @Override
    public void load(Context context, GMAdSlotSplash gmAdSlotSplash, GMCustomServiceConfig gmCustomServiceConfig) {
        final GMCustomServiceConfig config = gmCustomServiceConfig;
        BusThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {

                //不支持广点通广告
                if (!BusinessSdk.supportGdtAd) {
                    callLoadFail(new GMCustomAdError(-70001, "不支持该广告"));
                    return;
                }

                NativeUnifiedAD nativeUnifiedAD = new NativeUnifiedAD(BusinessSdk.context,
                        config.getADNNetworkSlotId(), new NativeADUnifiedListener() {
                    @Override
                    public void onADLoaded(List<NativeUnifiedADData> list) {
                        // Only the first ad is used. An empty list, a null list or a null first
                        // entry fails with -1200.
                        if (list != null && list.size() > 0 && list.get(0) != null) {
                            adData = list.get(0);
                            //强过滤处理
                            Map<String, String> extras = new HashMap<>();
                            extras.put("bus_filter_title", adData.getTitle());
                            extras.put("bus_filter_desc", adData.getDesc());
                            extras.put("bus_filter_advertise", "tencent");
                            Map<String, String> gdtData = StringHelper.getGdtData(adData);
                            if (gdtData != null) {
                                extras.putAll(gdtData);
                            }
                            AdLogFilterEntity checkResult = StringHelper.checkAdLogAndFilter(extras);
                            // The filter result is logged whether or not the ad is rejected. A
                            // rejected ad then fails with -110110 and the matched filter key as
                            // the message.
                            BusStaticsUtils.sendLogAndFilter("tencent", config.getADNNetworkSlotId(), checkResult);
                            if (checkResult != null && checkResult.needFilter) {
                                callLoadFail(new GMCustomAdError(-110110, checkResult.filter_key_guolv));
                                return;
                            }


                            //广点通是否是bidding
                            if (isBidding()) {
                                double ecpm = adData.getECPM();
                                // A negative eCPM is clamped before it reaches the bid. For
                                // example, -1 becomes 0, while 35.5 passes unchanged.
                                if (ecpm < 0) {
                                    ecpm = 0;
                                }
                                BusLogUtils.i(TAG, "ecpm:" + ecpm);
                                callLoadSuccess(ecpm);
                            } else {
                                BusLogUtils.i(TAG, "not bidding");
                                callLoadSuccess();
                            }
                        } else {
                            callLoadFail(new GMCustomAdError(-1200, "gdt open list null"));
                        }
                    }

                    @Override
                    public void onNoAD(AdError adError) {
                        // The SDK's own code and message are passed through when present.
                        // Otherwise a generic -1111 "no ad" error is reported.
                        if (adError != null) {
                            callLoadFail(new GMCustomAdError(adError.getErrorCode(), adError.getErrorMsg()));
                        } else {
                            callLoadFail(new GMCustomAdError(-1111, "no ad"));
                        }
                    }
                });

                // Requests exactly one ad, which matches `onADLoaded` reading only index 0.
                nativeUnifiedAD.loadData(1);
            }
        });
    }


    /**
     * Releases the SDK ad on the UI thread after the parent has cleaned up. Any exception from
     * `destroy` is caught and printed, so teardown always continues.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        BusThreadUtils.runOnUIThreadByThreadPool(new Runnable() {
            @Override
            public void run() {
                if (adData != null) {
                    try {
                        adData.destroy();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Posts rendering to the UI thread. Nothing happens if the container is null or no ad has
     * loaded yet, and no callback fires in that case.
     */
    @Override
    public void showAd(ViewGroup viewGroup) {
        BusThreadUtils.runOnUIThreadByThreadPool(new Runnable() {
            @Override
            public void run() {
                if (viewGroup != null && adData != null) {
                    showRealAd(viewGroup);
                }
            }
        });
    }

    /**
     * The single loaded ad. It is written by the load callback on an SDK thread, and read by the
     * readiness check, rendering and destroy on other threads.
     */
    private NativeUnifiedADData adData = null;


    /**
     * Must run on the UI thread with `adData` non-null, as `showAd` ensures. It replaces the
     * container's contents with a fresh layout. Click views, media and the event listener are
     * bound before the countdown starts.
     */
    private void showRealAd(ViewGroup viewGroup) {

        Object tag = viewGroup.getTag(R.id.bus_splash_callback);
        if (tag instanceof ISplashCallback) {
            callback = (ISplashCallback) tag;
            // Reports whether the ad is a video, meaning pattern type 2, before any view is built.
            callback.isVideo(adData.getAdPatternType() == 2, "tencent");
        }
        CountDownView tvAdCountdown = null;
        View adView;
        // The layout is chosen by picture shape. For example, 720x1280 is taller than wide and
        // gets the portrait layout. 1280x720, or a square 800x800, gets the landscape layout.
        if (adData.getPictureHeight() > adData.getPictureWidth()) {

            adView = LayoutInflater.from(BusinessSdk.context).inflate(R.layout.business_gdt_xxl_open_layout_ver, null);
            // Clears whatever the container held, so only this ad's view is shown.
            viewGroup.removeAllViews();
            viewGroup.addView(adView);

            NativeAdContainer nativeAdContainer = adView.findViewById(R.id.native_ad_container);
            ImageView imageView = adView.findViewById(R.id.iv_ad_image);
            MediaView mediaView = adView.findViewById(R.id.ad_video);

            ViewGroup vgDesc = adView.findViewById(R.id.vg_desc);
            tvAdCountdown = adView.findViewById(R.id.ctp_countdown);
            TextView tvAdDesc = adView.findViewById(R.id.tv_ad_desc);
            // The description is preferred, with the title as fallback. The description block
            // stays in its layout-default visibility when both are empty.
            String adText = adData.getDesc();
            if (TextUtils.isEmpty(adText)) {
                adText = adData.getTitle();
            }
            if (!TextUtils.isEmpty(adText)) {
                vgDesc.setVisibility(View.VISIBLE);
                tvAdDesc.setText(adText);
            }
            View backgroundView = adView.findViewById(R.id.view_ad_bg);
            BusViewHelper.setOpenXxlBg(backgroundView);
            // The main image is loaded by Glide regardless of pattern type. For image ads it is
            // also handed to `bindImageViews` below.
            Glide.with(imageView).asBitmap().load(adData.getImgUrl()).into(imageView);
            List<View> clickViews = new ArrayList<>();
            clickViews.add(backgroundView);
            clickViews.add(tvAdDesc);
            clickViews.add(vgDesc);
            clickViews.add(imageView);
            clickViews.add(mediaView);

            // Every view in `clickViews` becomes clickable for the ad inside `nativeAdContainer`.
            // It must run before the image or media binding that follows.
            adData.bindAdToView(BusinessSdk.context, nativeAdContainer, null, null, clickViews);
            // 1、4 为图片样式，2 为视频样式
            if (adData.getAdPatternType() == 1 || adData.getAdPatternType() == 4) {
                imageView.setVisibility(View.VISIBLE);
                List<ImageView> objects = new ArrayList<>();
                objects.add(imageView);
                adData.bindImageViews(objects, 0);
            } else if (adData.getAdPatternType() == 2) {
                mediaView.setVisibility(View.VISIBLE);
                // Black fills any area the video does not cover inside the portrait media view.
                mediaView.setBackgroundColor(Color.BLACK);
                VideoOption videoOption = new VideoOption.Builder()
                        .setAutoPlayPolicy(1)// 自动播放策略
                        .setAutoPlayMuted(true)// 自动播放时为静音
                        .setDetailPageMuted(false)// 视频详情页播放时非静音
                        .setNeedCoverImage(true)// 视频 封面图拉取
                        .setNeedProgressBar(false)// 不显示视频进度条
                        .setEnableDetailPage(true)// 视频 点击详情页开关
                        .setEnableUserControl(false)// 是否允许用户控制，若为 true 用户可以通过点击来控制视频的开始和暂停
                        .build();
                adData.bindMediaView(mediaView, videoOption, null);
            }
            // Animates the bottom description block in the portrait layout only.
            TwiceSplashAd.showVerXxlBottomAnim(vgDesc);
        } else {
            adView = LayoutInflater.from(BusinessSdk.context).inflate(R.layout.business_gdt_xxl_open_layout, null);

            viewGroup.removeAllViews();
            viewGroup.addView(adView);

            NativeAdContainer nativeAdContainer = adView.findViewById(R.id.native_ad_container);


            List<View> clickViews = new ArrayList<>();

            String adTitle = adData.getTitle();
            String adDesc = adData.getDesc();
            String adImgUrl = adData.getImgUrl();
            String adIconUrl = adData.getIconUrl();

            ImageView ivIcon = adView.findViewById(R.id.iv_ad_icon);

            TextView tvTitle = adView.findViewById(R.id.tv_ad_title);
            Space topSpace = adView.findViewById(R.id.top_space);
            ViewGroup iconParent = adView.findViewById(R.id.icon_parent);
            // The icon, title and top spacer are arranged by the shared helper, based on whether
            // an icon URL exists.
            TwiceSplashAd.dealIconLayout(iconParent, tvTitle, topSpace, adIconUrl);

            LottieAnimationView lottieAnimationView = adView.findViewById(R.id.lottie_guide_click);
            TwiceSplashAd.dealGuideLottie(lottieAnimationView);
            tvAdCountdown = adView.findViewById(R.id.ctp_countdown);
            TextView tvAdDesc = adView.findViewById(R.id.tv_ad_desc);

            tvAdDesc.setText(adDesc);
            tvTitle.setText(adTitle);
            // The icon is loaded only when a URL is present, so an empty URL never reaches Glide.
            if (!TextUtils.isEmpty(adIconUrl)) {
                Glide.with(ivIcon).load(adIconUrl).into(ivIcon);
            }
            View backgroundView = adView.findViewById(R.id.view_ad_bg);
            BusViewHelper.setOpenXxlBg(backgroundView);

            final View vgAdJump = adView.findViewById(R.id.vg_ad_jump);


            clickViews.add(adView.findViewById(R.id.vg_ad_content));
            clickViews.add(backgroundView);
            clickViews.add(tvAdDesc);
            clickViews.add(ivIcon);

            ViewGroup vgAdMedia = adView.findViewById(R.id.vg_ad_media);
            // Resizes the media area through the shared helper before images or video are bound
            // into it.
            TwiceSplashAd.changeMediaSize(vgAdMedia);

            // Posted so the check runs after layout, when view positions are known. If
            // `isVisibleLocal` returns true for the jump view relative to `rl_content`, the jump
            // view and the click-guide animation are hidden. The animation is also cancelled, so
            // it does not keep running while invisible.
            vgAdJump.post(new Runnable() {
                @Override
                public void run() {
                    if (TwiceSplashAd.isVisibleLocal(adView.findViewById(R.id.rl_content), vgAdJump)) {
                        vgAdJump.setVisibility(View.GONE);

                        lottieAnimationView.setVisibility(View.GONE);
                        lottieAnimationView.cancelAnimation();
                    }
                }
            });

            ImageView imageView = adView.findViewById(R.id.iv_ad_image);
            clickViews.add(imageView);
            Glide.with(imageView).asBitmap().load(adImgUrl).into(imageView);

            // In this layout `ad_video` is a plain `FrameLayout`. For video ads, a `MediaView` is
            // created at runtime and added to fill it.
            FrameLayout mediaView = adView.findViewById(R.id.ad_video);
            clickViews.add(mediaView);

            adData.bindAdToView(BusinessSdk.context, nativeAdContainer, null, null, clickViews);

            // 1、4 为图片样式，2 为视频样式
            if (adData.getAdPatternType() == 1 || adData.getAdPatternType() == 4) {
                imageView.setVisibility(View.VISIBLE);
                List<ImageView> objects = new ArrayList<>();
                objects.add(imageView);
                adData.bindImageViews(objects, 0);
            } else if (adData.getAdPatternType() == 2) {
                mediaView.setVisibility(View.VISIBLE);
                VideoOption videoOption = new VideoOption.Builder()
                        .setAutoPlayPolicy(1)// 自动播放策略
                        .setAutoPlayMuted(true)// 自动播放时为静音
                        .setDetailPageMuted(false)// 视频详情页播放时非静音
                        .setNeedCoverImage(true)// 视频 封面图拉取
                        .setNeedProgressBar(false)// 不显示视频进度条
                        .setEnableDetailPage(true)// 视频 点击详情页开关
                        .setEnableUserControl(false)// 是否允许用户控制，若为 true 用户可以通过点击来控制视频的开始和暂停
                        .build();

                MediaView view = new MediaView(BusinessSdk.context);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                mediaView.addView(view, layoutParams);
                adData.bindMediaView(view, videoOption, null);
            }
        }
        // The final copy lets the event listener reach the countdown. Both layouts set it from
        // their `ctp_countdown` view.
        final CountDownView finalTvAdCountdown = tvAdCountdown;
        adData.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                // The SDK's exposure event, not the call to `showAd`, is what reports the splash
                // as shown.
                callSplashAdShow();
            }

            @Override
            public void onADClicked() {
                // Stops the countdown without firing its finish listener, so a click does not also
                // cause a dismiss or skip. The click is then reported.
                finalTvAdCountdown.cancelWithoutCall();
                callSplashAdClicked();
            }

            @Override
            public void onADError(AdError adError) {
            }

            @Override
            public void onADStatusChanged() {

            }
        });


        tvAdCountdown.setVisibility(View.VISIBLE);
        // The splash runs for 5000 ms unless the user skips or clicks the ad.
        tvAdCountdown.setDuration(5000);
        tvAdCountdown.setOnFinishListener(new CountDownView.OnFinishListener() {
            @Override
            public void onClick() {
                // The countdown's `onClick` means the user skipped. It reports a skip to the
                // mediation layer and to the tag callback.
                callSplashAdSkip();
                if (callback != null) {
                    callback.onAdSkip();
                }
            }

            @Override
            public void onFinish() {
                // When the timer runs out, the splash is reported as dismissed to mediation. The
                // tag callback still receives `onAdSkip`, the same as for a manual skip.
                callSplashAdDismiss();
                if (callback != null) {
                    callback.onAdSkip();
                }
            }
        });


        // Started last, after the finish listener is attached, so a completed countdown always has
        // a handler.
        tvAdCountdown.start();

    }


}
