/*
 * Wraps a Kuaishou SDK native (feed) ad as a splash ad for the mediation SDK's custom splash
 * adapter. load runs on a worker thread, requests one native ad, stores it in adData and reports
 * success (with a clamped eCPM when bidding) or a numeric error. showAd then builds a vertical or
 * horizontal layout on the UI thread, depending on the image's or video's height versus width. It
 * registers the click views and drives a 5-second countdown. Ad clicks, shows, skips and
 * dismissals are forwarded both to the mediation callbacks and to an optional ISplashCallback that
 * the host stores in the container's tag.
 */
package com.drarorix.business.adn.ks;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bytedance.msdk.api.v2.GMAdConstant;
import com.bytedance.msdk.api.v2.ad.custom.GMCustomAdError;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.ad.custom.splash.GMCustomSplashAdapter;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;
import com.drarorix.business.BusinessSdk;
import com.drarorix.business.R;
import com.drarorix.business.helper.BusViewHelper;
import com.drarorix.business.interfaces.ISplashCallback;
import com.drarorix.business.selfrender.interaction.BusBaseDialog;
import com.drarorix.business.splash.twice.TwiceSplashAd;
import com.drarorix.business.utils.BusLogUtils;
import com.drarorix.business.utils.BusThreadUtils;
import com.drarorix.business.widget.CountDownView;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class KsCustomerSplash extends GMCustomSplashAdapter {
    private static final String TAG = "KS_ADN_OPEN";
    /**
     * Set by the load callback and read by isReadyStatus, showAd and showRealAd; stays null until
     * a load returns at least one ad.
     */
    private KsNativeAd adData;
    /**
     * Taken from the container tag in showRealAd; stays null if the tag holds no ISplashCallback,
     * so every use is null-checked.
     */
    public ISplashCallback callback = null;

    /**
     * Bidding mode is decided only by the mediation bidding type being exactly 1; it selects the
     * eCPM paths in load and showRealAd.
     */
    public boolean isBidding() {
        return getBiddingType() == 1;
    }

    @Override
    public GMAdConstant.AdIsReadyStatus isReadyStatus() {
        // The adData check runs on the thread pool and the caller blocks on its Future.
        Future<GMAdConstant.AdIsReadyStatus> future = BusThreadUtils.runOnThreadPool(new Callable<GMAdConstant.AdIsReadyStatus>() {
            @Override
            public GMAdConstant.AdIsReadyStatus call() throws Exception {

                if (adData != null) {
                    return GMAdConstant.AdIsReadyStatus.AD_IS_READY;
                } else {
                    return GMAdConstant.AdIsReadyStatus.AD_IS_NOT_READY;
                }
            }
        });
        try {
            // Waits at most 500 ms; a timeout, interruption or task exception lands in the catch
            // and falls through to AD_IS_NOT_READY.
            GMAdConstant.AdIsReadyStatus status = future.get(500, TimeUnit.MILLISECONDS);
            if (status != null) {
                return status;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return GMAdConstant.AdIsReadyStatus.AD_IS_NOT_READY;
    }

    /**
     * 加载快手信息流广告作为开屏广告
     *
     * @param activity context
     * @param adSlot   load ad params
     * @param config   ad config，与当前广告位有关系
     */
    @Override
    public void load(Context activity, GMAdSlotSplash adSlot, GMCustomServiceConfig config) {

        // All loading happens off the calling thread, and every outcome is reported asynchronously
        // through callLoadFail or callLoadSuccess.
        BusThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                // Checks run in a fixed order and stop at the first failure: unsupported flag
                // gives -70001, missing load manager gives -80001, unparseable slot id gives
                // -80002.
                if (!BusinessSdk.supportKsAd) {
                    callLoadFail(new GMCustomAdError(-70001, "不支持该广告"));
                    return;
                }

                if (KsAdSDK.getLoadManager() == null) {
                    callLoadFail(new GMCustomAdError(-80001, "快手对象为空"));
                    return;
                }
                Long posId = null;
                // Long.parseLong throws on a null or non-numeric slot id such as "abc", leaving
                // posId null for the check below.
                try {
                    posId = Long.parseLong(config.getADNNetworkSlotId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (posId == null) {
                    callLoadFail(new GMCustomAdError(-80002, "快手ID为空"));
                    return;
                }
                // Exactly one ad is requested, so only the first list element is ever used.
                KsScene scene = new KsScene.Builder(posId)
                        .adNum(1)
                        .build();

                KsAdSDK.getLoadManager().loadNativeAd(scene, new KsLoadManager.NativeAdListener() {
                    @Override
                    public void onError(int errCode, String msg) {
                        callLoadFail(new GMCustomAdError(errCode, msg));
                    }

                    @Override
                    public void onNativeAdLoad(@Nullable List<KsNativeAd> list) {
                        // A null list, an empty list and a null first element are all reported as
                        // the same -80003 failure.
                        if (list != null && !list.isEmpty() && list.get(0) != null) {
                            adData = list.get(0);
                        } else {
                            //未获取到广告
                            callLoadFail(new GMCustomAdError(-80003, "ks open list null"));
                            return;
                        }
                        // 只支持图片(2)和视频(1)素材
                        if (adData.getMaterialType() != 2
                                && adData.getMaterialType() != 1) {
                            // The error code encodes the rejected type as type minus 81000; for
                            // example, type 3 gives -80997.
                            callLoadFail(new GMCustomAdError(adData.getMaterialType() - 81000, "快手素材类型不正确"));
                        } else {
                            if (isBidding()) {
                                double ecpm = adData.getECPM();
                                // A negative eCPM is clamped, so an SDK value of -5 is reported as
                                // a bid of 0.
                                if (ecpm < 0) {
                                    ecpm = 0;
                                }
                                BusLogUtils.i(TAG, "ecpm:" + ecpm);
                                callLoadSuccess(ecpm);
                            } else {
                                BusLogUtils.i(TAG, "not bidding");
                                callLoadSuccess();
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * 在主线程中把广告展示到容器中
     *
     * @param container The advertising container.
     */
    @Override
    public void showAd(final ViewGroup container) {

        // Runs on the UI thread because it inflates and attaches views; with a null container or
        // no loaded ad nothing is shown and no callback fires.
        BusThreadUtils.runOnUIThreadByThreadPool(new Runnable() {
            @Override
            public void run() {
                if (container != null && adData != null) {
                    showRealAd(container);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void showRealAd(ViewGroup container) {
        // In bidding mode, the ad's own eCPM is echoed back as the winning bid before display.
        if (isBidding()) {
            adData.setBidEcpm(adData.getECPM());
        }
        // The host passes its splash callback through the container's tag under
        // R.id.bus_splash_callback rather than as a parameter.
        Object obj = container.getTag(R.id.bus_splash_callback);
        if (obj instanceof ISplashCallback) {
            callback = (ISplashCallback) obj;
            callback.isVideo(adData.getMaterialType() == 1, "kuaishou");
        }
        // An ad counts as vertical only when height strictly exceeds width. An image of 1080x1920
        // is vertical, while a square 1080x1080 one uses the horizontal layout.
        boolean transVerAd = false;
        //是否是竖版
        if (adData.getMaterialType() == 2) {
            // Only the first image decides the orientation; an empty or null image list leaves it
            // horizontal.
            List<KsImage> imageList = adData.getImageList();
            if (imageList != null && imageList.size() > 0) {
                KsImage ksImage = imageList.get(0);
                //竖版
                if (ksImage != null && ksImage.getHeight() > ksImage.getWidth()) {
                    transVerAd = true;
                }
            }
        } else if (adData.getMaterialType() == 1) {
            transVerAd = adData.getVideoHeight() > adData.getVideoWidth();
        }
        View adView;
        CountDownView countDownView;

        List<View> clickViews = new ArrayList<>();
        // clickViews collects the views handed to registerViewForInteraction, so only these react
        // as ad clicks.
        if (transVerAd) {
            //竖版
            adView = LayoutInflater.from(BusinessSdk.context).inflate(R.layout.business_ks_xxl_open_layout_ver, null);
            // Removing existing children first keeps the container holding only this ad view.
            container.removeAllViews();
            container.addView(adView);
            ImageView iv_ad_image = adView.findViewById(R.id.iv_ad_image);
            FrameLayout ad_video = adView.findViewById(R.id.ad_video);
            countDownView = adView.findViewById(R.id.ctp_countdown);
            ViewGroup vg_desc = adView.findViewById(R.id.vg_desc);
            TextView tv_ad_desc = adView.findViewById(R.id.tv_ad_desc);
            String adDescription = adData.getAdDescription();
            // Descriptions of four characters or fewer are replaced; for example, "abcd" becomes
            // the default call-to-action text.
            if (TextUtils.isEmpty(adDescription) || adDescription.length() <= 4) {
                adDescription = "点击这里，跳转详情页面";
            }
            if (!TextUtils.isEmpty(adDescription)) {
                vg_desc.setVisibility(View.VISIBLE);
                tv_ad_desc.setText(adDescription);
            }
            View view_ad_bg = adView.findViewById(R.id.view_ad_bg);
            BusViewHelper.setOpenXxlBg(view_ad_bg);
            clickViews.add(view_ad_bg);
            clickViews.add(tv_ad_desc);
            clickViews.add(vg_desc);
            clickViews.add(iv_ad_image);
            clickViews.add(ad_video);
            if (adData.getMaterialType() == 2) {
                iv_ad_image.setVisibility(View.VISIBLE);
                Glide.with(iv_ad_image).asBitmap()
                        .load(BusBaseDialog.getKsImageUrl(adData.getImageList()))
                        .into(iv_ad_image);
            } else if (adData.getMaterialType() == 1) {
                ad_video.setVisibility(View.VISIBLE);
                ad_video.setBackgroundColor(0xFF000000);
                KsAdVideoPlayConfig.Builder builder = new KsAdVideoPlayConfig.Builder();
                // Video starts automatically even on mobile data and plays muted.
                builder.dataFlowAutoStart(true);
                builder.videoSoundEnable(false);
                View videoView = adData.getVideoView(BusinessSdk.context, builder.build());
                ad_video.setVisibility(View.VISIBLE);
                ad_video.addView(videoView, new FrameLayout.LayoutParams(-1, -1));
            }
            // The bottom animation runs on the description group after the media views are set up.
            TwiceSplashAd.showVerXxlBottomAnim(vg_desc);
        } else {
            //横版
            adView = LayoutInflater.from(BusinessSdk.context).inflate(R.layout.business_ks_xxl_open_layout, null);
            container.removeAllViews();
            container.addView(adView);
            // The horizontal layout shows a title, icon, description and guide animation around
            // the media area.
            String title = "";
            // 下载类广告显示应用名，否则显示产品名
            if (adData.getInteractionType() == 1) {
                title = adData.getAppName();
            } else {
                title = adData.getProductName();
            }
            String desc = adData.getAdDescription();
            String imgUrl = BusBaseDialog.getKsImageUrl(adData.getImageList());
            String iconUrl = adData.getAppIconUrl();

            ImageView iv_ad_icon = adView.findViewById(R.id.iv_ad_icon);
            TextView tv_ad_title = adView.findViewById(R.id.tv_ad_title);
            Space topSpace = adView.findViewById(R.id.top_space);

            final ViewGroup icon_parent = adView.findViewById(R.id.icon_parent);
            // The icon, title and top spacing are arranged according to whether an icon URL
            // exists.
            TwiceSplashAd.dealIconLayout(icon_parent, tv_ad_title, topSpace, iconUrl);
            final LottieAnimationView lottie_guide_click = adView.findViewById(R.id.lottie_guide_click);
            TwiceSplashAd.dealGuideLottie(lottie_guide_click);
            countDownView = adView.findViewById(R.id.ctp_countdown);
            TextView tv_ad_desc = adView.findViewById(R.id.tv_ad_desc);

            tv_ad_desc.setText(desc);
            tv_ad_title.setText(title);
            if (!TextUtils.isEmpty(iconUrl)) {
                Glide.with(iv_ad_icon)
                        .load(iconUrl)
                        .into(iv_ad_icon);
            }
            View view_ad_bg = adView.findViewById(R.id.view_ad_bg);
            BusViewHelper.setOpenXxlBg(view_ad_bg);
            final View vg_ad_jump = adView.findViewById(R.id.vg_ad_jump);
            clickViews.add(adView.findViewById(R.id.vg_ad_content));
            clickViews.add(view_ad_bg);
            clickViews.add(tv_ad_desc);
            clickViews.add(iv_ad_icon);
            // The media area is resized before the post below measures visibility.
            TwiceSplashAd.changeMediaSize((ViewGroup) adView.findViewById(R.id.vg_ad_media));
            final View finalAdView = adView;
            // The check is deferred with post so it runs after the current UI work, once the new
            // views have been laid out.
            vg_ad_jump.post(new Runnable() {
                @Override
                public void run() {
                    // When TwiceSplashAd.isVisibleLocal returns true for the content area and the
                    // jump view, the jump view and the guide animation are hidden and the
                    // animation is cancelled.
                    if (TwiceSplashAd.isVisibleLocal(finalAdView.findViewById(R.id.rl_content), vg_ad_jump)) {
                        vg_ad_jump.setVisibility(View.GONE);
                        lottie_guide_click.setVisibility(View.GONE);
                        lottie_guide_click.cancelAnimation();
                    }
                }
            });
            ImageView iv_ad_image = adView.findViewById(R.id.iv_ad_image);
            clickViews.add(iv_ad_image);
            Glide.with(iv_ad_image).asBitmap().load(imgUrl).into(iv_ad_image);
            FrameLayout ad_video = adView.findViewById(R.id.ad_video);
            clickViews.add(ad_video);
            // Both layouts share the same per-material handling: images go through Glide, and
            // videos get a full-size SDK video view on a black background.
            if (adData.getMaterialType() == 2) {
                iv_ad_image.setVisibility(View.VISIBLE);
                Glide.with(iv_ad_image).asBitmap()
                        .load(BusBaseDialog.getKsImageUrl(adData.getImageList()))
                        .into(iv_ad_image);
            } else if (adData.getMaterialType() == 1) {
                ad_video.setVisibility(View.VISIBLE);
                ad_video.setBackgroundColor(0xFF000000);
                KsAdVideoPlayConfig.Builder builder = new KsAdVideoPlayConfig.Builder();
                builder.dataFlowAutoStart(true);
                builder.videoSoundEnable(false);
                View videoView = adData.getVideoView(BusinessSdk.context, builder.build());
                ad_video.setVisibility(View.VISIBLE);
                ad_video.addView(videoView, new FrameLayout.LayoutParams(-1, -1));
            }
        }

        ImageView iv_ks_logo = adView.findViewById(R.id.iv_ks_logo);
        TextView tv_ad_logo = adView.findViewById(R.id.tv_ad_logo);
        String sourceName = adData.getAdSource();
        // The source logo and name are shown only when the SDK provides a source name.
        if (!TextUtils.isEmpty(sourceName)) {
            Glide.with(iv_ks_logo).load(adData.getAdSourceLogoUrl(0)).into(iv_ks_logo);
            tv_ad_logo.setText(sourceName);
        }
        // Casting the container's context to Activity, registration and countdown setup all share
        // one try; any exception dismisses the splash instead of showing it half-built.
        try {
            adData.registerViewForInteraction((Activity) container.getContext(), (ViewGroup) adView, clickViews, new KsNativeAd.AdInteractionListener() {
                //广告交互回调
                @Override
                public void onAdClicked(View view, KsNativeAd ksNativeAd) {
                    // Stopping the countdown before reporting the click keeps the timer's own
                    // callbacks from also sending a skip or dismiss.
                    countDownView.cancelWithoutCall();
                    callSplashAdClicked();
                }

                @Override
                public void onAdShow(KsNativeAd ksNativeAd) {
                    callSplashAdShow();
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
            });
            countDownView.setVisibility(View.VISIBLE);
            // The countdown lasts 5000 ms.
            countDownView.setDuration(5 * 1000);
            countDownView.setOnFinishListener(new CountDownView.OnFinishListener() {
                @Override
                public void onClick() {
                    // A tap on the countdown is reported to the mediation SDK as a skip.
                    callSplashAdSkip();
                    if (callback != null) {
                        callback.onAdSkip();
                    }
                }

                @Override
                public void onFinish() {
                    // Natural expiry is reported as a dismissal, but the host callback receives
                    // onAdSkip in both cases.
                    callSplashAdDismiss();
                    if (callback != null) {
                        callback.onAdSkip();
                    }
                }
            });
            countDownView.start();
        } catch (Exception e) {
            // This covers failures from the Activity cast or from registration.
            callSplashAdDismiss();
        }
    }
}
