package com.drarorix.business.splash.twice;
import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;
import androidx.lifecycle.LifecycleObserver;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.drarorix.business.BusinessSdk;
import com.drarorix.business.R;
import com.drarorix.business.helper.AdClickHelper;
import com.drarorix.business.helper.BusViewHelper;
import com.drarorix.business.selfrender.interaction.BusBaseDialog;
import com.drarorix.business.splash.Xxl3SplashStatics;
import com.drarorix.business.splash.XxlSplashStatics;
import com.drarorix.business.utils.BusCheckUtils;
import com.drarorix.business.utils.BusLogUtils;
import com.drarorix.business.widget.CountDownView;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a self-rendered CSJ or GDT feed ad as a second splash page inside config.container, with a
 * countdown. Only xxlType 1 reports clicks and skips to xxlSplashStatics and may chain to another
 * ad when the countdown ends. Type 3 only records whether the ad is a video.
 */
public class TwiceSplashAd implements LifecycleObserver {

    private Activity mActivity;
    private TwiceSplashCallbackWrapper wrapper;

    private XxlSplashStatics xxlSplashStatics;
    private Xxl3SplashStatics xxl3SplashStatics;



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

        // If the activity is unavailable, the method returns before anything is added, so no show
        // callback and no countdown happen.
        if (!BusCheckUtils.isActivityAva(mActivity)) {
            return;
        }

        if (xxlType == 3) {
            // 5 and 15 are the video image modes
            boolean isTypeVideo = ad.getImageMode() == 5 || ad.getImageMode() == 15;
            xxl3SplashStatics.setVideoAd(isTypeVideo, "bytedance");
        }

        // Inflating with a null parent drops the layout_ attributes of the layout's root. The view
        // then takes the container's default layout params from addView.
        final View openView = LayoutInflater.from(BusinessSdk.context).inflate(R.layout.business_csj_xxl_open_layout, null);
        // The index must be between 0 and the container's child count, or addView throws. A
        // negative index appends at the end.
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
        // A missing icon gives an empty URL, so the Glide load below is skipped and the icon view
        // keeps its layout state from dealIconLayout.
        String iconUrl = ad.getIcon() != null ? ad.getIcon().getImageUrl() : "";
        dealIconLayout(iconParent,adTitle, topSpace, iconUrl);

        final LottieAnimationView lottieAnimationView = openView.findViewById(R.id.lottie_guide_click);
        dealGuideLottie(lottieAnimationView);
        final CountDownView countDownView = openView.findViewById(R.id.ctp_countdown);
        final TextView adDesc = ((TextView) openView.findViewById(R.id.tv_ad_desc));
        // An empty description falls back to the title, so the description line shows the title
        // twice when desc is missing.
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


        // Posted so the check runs after the current layout pass, when sizes are known. When
        // isVisibleLocal returns true, the jump area and the guide animation are hidden and the
        // animation is cancelled.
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


        // clickContent is in both lists. The creative and plain click callbacks below must stay
        // identical, since either one may fire for a tap.
        ad.registerViewForInteraction(vgRoot, clickViews, creativeViews, new TTNativeAd.AdInteractionListener() {

            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                // The countdown is stopped so it cannot run out while the click is handled. The
                // page is closed one second later instead.
                countDownView.cancelWithoutCall();
                if (xxlType == 1) {
                    xxlSplashStatics.clickAd(slotId, screenPos, index);
                }

                // new Handler() binds to the calling thread's looper, so this callback must arrive
                // on a thread that has one. It is the main thread when the SDK calls back on the
                // UI thread.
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

        // The video check must match the one above: modes 5 and 15 use the SDK's own view. Other
        // modes show the first image URL, and if that is empty the image view is never made
        // visible.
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


        // The ad is destroyed on every detach. If the view is re-attached and detached again,
        // destroy runs a second time, which is why the call is guarded.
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

        // Show is reported before the countdown starts, so a show is counted even if the user
        // skips at once.
        dealAdShow(xxlType,"bytedance",screenPos,slotId);

        if (config.callback != null) {
            config.callback.onAdShow("bytedance", 1, slotId);
        }

        countDownView.setVisibility(View.VISIBLE);
        // The narrowing cast wraps values above Integer.MAX_VALUE.
        countDownView.setDuration((int) adSkip);
        countDownView.setOnFinishListener(new CountDownView.OnFinishListener() {
            @Override
            public void onFinish() {
                // Every type except 1 closes the page when the countdown ends. Type 1 hands off to
                // checkNextXxlAd, which gets forbidenNext to decide on chaining.
                if (xxlType != 1) {
                    wrapper.onXxlOpenSkip("bytedance");
                } else {
                    checkNextXxlAd(config, xxlType, "bytedance", screenPos, forbidenNext);
                }
            }

            // A tap on the countdown always closes the page. Only type 1 also records the skip.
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

        if (!BusCheckUtils.isActivityAva(mActivity)) {
            return;
        }

        // Only pattern type 2 counts as video here, matching the video branch below.
        if (xxlType == 3) {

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
            final TextView adDesc = ((TextView) openView.findViewById(R.id.tv_ad_desc));

            String desc = ad.getDesc();
            // If both description and title are empty, vgDesc is never made visible.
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

            // The image is loaded through Glide whatever the pattern type. For image types,
            // bindImageViews below binds the same view again.
            Glide.with(adImage).k().load(imgUrl).into(adImage);

            List<View> clickViews = new ArrayList<>();
            clickViews.add(viewAdBg);
            clickViews.add(adDesc);
            clickViews.add(vgDesc);
            clickViews.add(adImage);
            clickViews.add(adVideo);


            // The media and image views are bound after this call. The click list must hold every
            // view that should open the ad.
            ad.bindAdToView(config.activity, container, null, null, clickViews);


            // pattern types 1 and 4 are image ads, 2 is a video ad
            if (ad.getAdPatternType() != 1 && ad.getAdPatternType() != 4) {
                if (ad.getAdPatternType() == 2) {
                    adVideo.setVisibility(View.VISIBLE);
                    adVideo.setBackgroundColor(Color.BLACK);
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
            final TextView adDesc = ((TextView) openView.findViewById(R.id.tv_ad_desc));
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
            Glide.with(adImage).k().load(imgUrl).into(adImage);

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

                    // In the horizontal layout the MediaView is created here and fills the
                    // FrameLayout. The vertical layout gets it from XML instead.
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


        // Both branches assign container, so one detach listener covers either layout. Unlike the
        // CSJ path, destroy here is not wrapped in a try.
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

        // This click path mirrors the CSJ one: stop the countdown, count type 1 clicks, notify,
        // and close one second later.
        ad.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADClicked() {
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

        // The countdown view comes from whichever layout was inflated. Its finish and skip
        // handling matches the CSJ path, with "tencent" as the source.
        countDownView.setVisibility(View.VISIBLE);
        countDownView.setDuration((int) adSkip);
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
}
