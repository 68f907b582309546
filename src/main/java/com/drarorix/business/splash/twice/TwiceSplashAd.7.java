package com.drarorix.business.splash.twice;
import android.app.Activity;
import android.net.Uri;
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
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.format.TTMediaView;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMViewBinder;
import com.drarorix.business.BusinessSdk;
import com.drarorix.business.R;
import com.drarorix.business.base.IBaseAdCallback;
import com.drarorix.business.helper.AdClickHelper;
import com.drarorix.business.helper.BusViewHelper;
import com.drarorix.business.helper.StringHelper;
import com.drarorix.business.selfrender.interaction.BusBaseDialog;
import com.drarorix.business.splash.OppoZxrEkpStatics;
import com.drarorix.business.splash.Xxl3SplashStatics;
import com.drarorix.business.splash.XxlSplashStatics;
import com.drarorix.business.utils.BusCheckUtils;
import com.drarorix.business.utils.BusDensityUtils;
import com.drarorix.business.utils.BusLogUtils;
import com.drarorix.business.utils.BusScreenUtils;
import com.drarorix.business.utils.BusStaticsUtils;
import com.drarorix.business.widget.CountDownView;
import com.huawei.hms.ads.Image;
import com.huawei.hms.ads.VideoOperator;
import com.huawei.hms.ads.nativead.MediaView;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.nativead.NativeView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Renders a self-rendered GroMore or Huawei feed ad as a second splash page inside
 * config.container. A countdown ends the page through wrapper.
 */
public class TwiceSplashAd implements LifecycleObserver {

    private Activity mActivity;
    private TwiceSplashCallbackWrapper wrapper;

    private XxlSplashStatics xxlSplashStatics;
    private Xxl3SplashStatics xxl3SplashStatics;
    OppoZxrEkpStatics oppoZxrEkpStatics;

    /**
     * Overwritten by every Huawei page. hwIndex is set only for the vertical layout.
     */
    private CountDownView hwCntDownView;
    private int hwIndex;
    /**
     * Filled in onAdShow and read by click statistics.
     */
    private String gmAdvertise;
    private String gmCodeId;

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
        // If the activity is gone, nothing is recorded, shown or counted down.
        if (!BusCheckUtils.isActivityAva(mActivity)) {
            return;
        }
        // Only types 1 and 3 record a start of show. Type 2 records only the later onAdShow.
        if (adType == 1) {
            xxlSplashStatics.startGmShow(xxlMode, adId);
        } else if (adType == 3) {
            xxl3SplashStatics.startGmShow(adId);
        }
        //图片模式5、15为视频；15、16或竖向素材使用竖版布局
        boolean isVideoMode = gmAd.getAdImageMode() == 5 ||
                gmAd.getAdImageMode() == 15;
        boolean isVerVideo = gmAd.getAdImageMode() == 15 ||
                gmAd.getAdImageMode() == 16;

        // Mode 5 video and mode 3 image are landscape by mode, but they still switch to the
        // vertical layout when the material is taller than wide. For example, a 720x1280 video
        // uses the vertical layout.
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
            // Falls back to the title. If both are empty, vgDesc keeps its layout visibility and
            // stays without text.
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

            // The call-to-action view named in the binder is passed as a custom view. In the
            // vertical layout it is also a click view.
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
            // The guide animation starts half a second after the page is built.
            lottieGuideClick.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dealGuideLottie(lottieGuideClick);
                }
            }, 500);

            ctDown1 = rootView.findViewById(R.id.ctp_countdown);
            TextView adDesc = rootView.findViewById(R.id.tv_ad_desc);
            // With no description the title shows twice, once here and once in adTitle.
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

            // Matches callToActionId(R.id.vg_ad_jump) in the landscape binders.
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
        // Detaching rootView destroys gmAd. Removing the page from the container is final and
        // cannot be undone by re-adding it.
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
        // Final copies so the listeners below can capture the views chosen in either branch.
        final CountDownView ctDown = ctDown1;
        final ImageView adImage = adImage1;
        gmAd.setNativeAdListener(new GMNativeAdListener() {
            @Override
            public void onAdClick() {
                // Stops the countdown without firing onFinish, so a click never also triggers the
                // finish path or checkNextXxlAd.
                ctDown.cancelWithoutCall();

                if (adType == 1) {
                    xxlSplashStatics.clickAd(adId, xxlMode, index);
                }
                // Ends the page one second after the click. new Handler() uses the looper of the
                // thread that delivers the click.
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
                // Any type other than 1, 2 or 3 reports the click with an empty type.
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
                // These fields are shared by every ad this instance shows. A click reported before
                // any show sends whatever the last show left behind, or null.
                GMAdEcpmInfo showEcpm = gmAd.getShowEcpm();
                if (showEcpm != null) {
                    gmAdvertise = StringHelper.getGmAdvertise(showEcpm.getAdNetworkPlatformName());
                    gmCodeId = showEcpm.getAdNetworkRitId();
                }
                Map<String, Object> extraMsg = gmAd.getExtraMsg();
                // Stays 0 when the key is absent or extraMsg is null. It also stays 0 when the
                // value is not a Double, because the cast then throws and the exception is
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
        if (isVideoMode) {
            gmMediaLayout.setVisibility(View.VISIBLE);
            // The id given here is the one the binder looks up through mediaViewIdId. The view
            // must be added before registerView runs.
            TTMediaView mediaView = new TTMediaView(mActivity);
            mediaView.setId(R.id.bus_xxl_gm_mediaview_id);
            gmMediaLayout.addView(mediaView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            if (isVerVideo) {
                // The layout passed to each binder must be the one inflated for the same
                // isVerVideo value, and every id it names must exist in that layout.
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
        // Runs only after every child view is in place and the binder is chosen, and rootView must
        // already be in the container.
        gmAd.registerView(mActivity, (ViewGroup) rootView, clickViews, customViews, viewBinder);
        if (!isVideoMode) {
            // The main image is loaded only for non-video modes, and with config.activity rather
            // than mActivity.
            Glide.with(config.activity).load(gmAd.getImageUrl()).into(adImage);
        }

        if (config.callback != null) {
            config.callback.onAdShow("groMore", 1, adId);
        }
        ctDown.setVisibility(View.VISIBLE);
        // The long duration is narrowed to int, so values above Integer.MAX_VALUE wrap.
        ctDown.setDuration((int) duration);
        ctDown.setOnFinishListener(new CountDownView.OnFinishListener() {
            @Override
            public void onFinish() {
                // Only type 1 may chain to a next ad through checkNextXxlAd; every other type ends
                // the page as soon as the countdown runs out.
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
        if (!BusCheckUtils.isActivityAva(mActivity)) {
            return;
        }
        // A video with aspect ratio below 1, or an image with scale below 1, selects the vertical
        // layout.
        boolean isVerVideo = false;
        VideoOperator videoOperator = hwAd.getVideoOperator();
        if (videoOperator != null && videoOperator.hasVideo()) {
            if (videoOperator.getAspectRatio() < 1.0f) {
                isVerVideo = true;
            }
            // Only type 3 flags its statistics as a video ad.
            if (adType == 3) {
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
            MediaView mediaView = rootView.findViewById(R.id.ad_video);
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

            // The source view must be assigned before getAdSourceView is read back. With no source
            // it is hidden.
            nativeView.setAdSourceView(adSrcView);
            if (hwAd.getAdSource() != null) {
                ((TextView) nativeView.getAdSourceView()).setText(hwAd.getAdSource());
            }
            nativeView.getAdSourceView().setVisibility(hwAd.getAdSource() == null
                    ? View.GONE
                    : View.VISIBLE);

            if (videoOperator != null && videoOperator.hasVideo()) {
                mediaView.setVisibility(View.VISIBLE);
                nativeView.setMediaView(mediaView);
                nativeView.getMediaView().setMediaContent(hwAd.getMediaContent());
            } else {
                // With no image URI the image view stays hidden and is not registered on
                // nativeView.
                Uri uri = BusBaseDialog.getHwImageUrl(hwAd.getImages());
                if (uri != null) {
                    adImage.setVisibility(View.VISIBLE);
                    Glide.with(mActivity).load(uri).into(adImage);
                    nativeView.setImageView(adImage);
                }
            }

            // Detaching rootView destroys hwAd, so the page cannot be shown again.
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
            // Called after every child view has been assigned, so the ad binds to the views
            // already set on nativeView.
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
            MediaView mediaView = rootView.findViewById(R.id.ad_video);

            //引导动画
            final LottieAnimationView lottieGuideClick = rootView.findViewById(R.id.lottie_guide_click);
            // Unlike the GroMore page, the guide animation starts at once. It is cancelled on
            // detach.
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
            // The icon is hidden when there is no icon URI, yet it is still registered on
            // nativeView.
            if (hwAd.getIcon() != null && hwAd.getIcon().getUri() != null) {
                Glide.with(mActivity).load(hwAd.getIcon().getUri()).into(iconView);
            } else {
                iconView.setVisibility(View.GONE);
            }
            nativeView.setIconView(iconView);

            final ViewGroup gmVgAdMedia = rootView.findViewById(R.id.vg_ad_media);
            //媒体区域宽度为屏幕宽度减50dp，高度按16:9计算
            ViewGroup.LayoutParams lp = gmVgAdMedia.getLayoutParams();
            int realWidth = BusScreenUtils.getScreenWidth() - BusDensityUtils.dpToPx(50);
            lp.width = realWidth;
            // The height is truncated before multiplying, so it can fall a pixel or so short of
            // 16:9. For example, a 1080 px screen at density 3 gives 1080 - 150 = 930 px wide, 930
            // / 16 = 58.125, truncated to 58, and 58 * 9 = 522 px instead of 523.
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

        // Show statistics and the callback run only after the page and its views are fully bound.
        dealAdShow(adType, "huawei", xxlMode, adId);
        if (config.callback != null) {
            config.callback.onAdShow("huawei", 1, adId);
        }
        // Set in both branches above, so it belongs to this page when the countdown starts.
        hwCntDownView.setVisibility(View.VISIBLE);
        hwCntDownView.setDuration((int) duration);
        hwCntDownView.setOnFinishListener(new CountDownView.OnFinishListener() {
            @Override
            public void onFinish() {
                // Unlike the GroMore page, types 1 and 2 both go through checkNextXxlAd here, and
                // only type 3 skips straight away.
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
}
