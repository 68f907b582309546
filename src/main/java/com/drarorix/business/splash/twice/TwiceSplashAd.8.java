package com.drarorix.business.splash.twice;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleObserver;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.drarorix.business.BusinessSdk;
import com.drarorix.business.R;
import com.drarorix.business.base.IBaseAdCallback;
import com.drarorix.business.helper.AdClickHelper;
import com.drarorix.business.helper.BusViewHelper;
import com.drarorix.business.helper.GlideRatioScaleTransForm;
import com.drarorix.business.selfrender.OppoSelfData;
import com.drarorix.business.selfrender.interaction.BusBaseDialog;
import com.drarorix.business.splash.Xxl3SplashStatics;
import com.drarorix.business.splash.XxlSplashStatics;
import com.drarorix.business.utils.BusCheckUtils;
import com.drarorix.business.utils.BusLogUtils;
import com.drarorix.business.utils.BusScreenUtils;
import com.drarorix.business.widget.CountDownView;
import com.heytap.msp.mobad.api.listener.INativeAdvanceInteractListener;
import com.heytap.msp.mobad.api.listener.INativeAdvanceMediaListener;
import com.heytap.msp.mobad.api.params.NativeAdvanceContainer;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;

import java.util.ArrayList;
import java.util.List;

public class TwiceSplashAd implements LifecycleObserver {

    private Activity mActivity;
    private TwiceSplashCallbackWrapper wrapper;
    private Xxl3SplashStatics xxl3SplashStatics;
    private XxlSplashStatics xxlSplashStatics;

    /**
     * Renders a Kuaishou native ad as the second splash page inside config.container at the given
     * index and starts its countdown. Nothing is inflated or reported unless the activity passes
     * isActivityAva.
     */
    final void showKsXxlAd(final TwiceSplashConfig config, long countDownTime, KsNativeAd ad, int index, String posId, int position, final int type,boolean needNext) {
        if (!BusCheckUtils.isActivityAva(mActivity)) {
            return;
        }
        // The same material type 1 also selects the video branch of the switch below.
        if (type == 3){
            xxl3SplashStatics.setVideoAd(ad.getMaterialType() == 1,"kuaishou");
        }
        View adView =  LayoutInflater.from(BusinessSdk.context).inflate(R.layout.business_ks_xxl_open_layout, null);
        // The same index is passed to the click statistics, so it identifies this page's slot.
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
        // Interaction type 1 takes the app name. Any other type takes the product name. The
        // description falls back in the same way when empty.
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
        // The source logo and label are set only when a source name exists; otherwise the layout
        // defaults remain.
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
        // Runs after layout, so both views have real bounds. When isVisibleLocal reports true for
        // the jump area against rl_content, the jump area and the guide animation are hidden and
        // the animation is stopped.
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
        // The jump area and countdown are not in the click list, so tapping them never counts as
        // an ad click.
        ad.registerViewForInteraction(mActivity, (ViewGroup) adView, clickViews, new KsNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, KsNativeAd ksNativeAd) {
                // Stops the countdown first, so onFinish cannot also skip or advance while the
                // click is being handled.
                countDownView.cancelWithoutCall();
                if (type ==1) {
                    xxlSplashStatics.clickAd(posId,position,index);
                }
                // The skip is deferred by 1000 ms rather than made at once, so the ad view stays
                // on screen for that second after the click. The Handler uses the calling thread's
                // looper.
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
                // Video starts automatically even on mobile data and plays muted.
                builder.dataFlowAutoStart(true);
                builder.videoSoundEnable(false);
                View videoView = ad.getVideoView(mActivity, builder.build());
                videoLayout.setVisibility(View.VISIBLE);
                videoLayout.addView(videoView);
                break;
            case 2:
                // 大图类型广告
                if (ad.getImageList() != null && !ad.getImageList().isEmpty()) {
                    // Only the first image is used. A null or invalid first image leaves the image
                    // view untouched.
                    KsImage ksImage = ad.getImageList().get(0);
                    if (ksImage != null && ksImage.isValid()) {
                        Glide.with(mActivity).load(ksImage.getImageUrl()).into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@androidx.annotation.NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                // The image view becomes visible only once a drawable has actually
                                // loaded.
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
                // An unknown material type shows no media, but the show is still reported below.
                BusLogUtils.e("未知的快手素材类型");
                break;
        }
        // The show is reported right after binding, before any image or video has finished
        // loading.
        dealAdShow(type,"kuaishou",position,posId);
        IBaseAdCallback callback = config.callback;
        if (callback !=null) {
            callback.onAdShow("kuaishou", 1,posId);
        }
        countDownView.setVisibility(View.VISIBLE);
        // The long is narrowed to int, so values beyond Integer.MAX_VALUE would wrap.
        countDownView.setDuration((int) countDownTime);
        countDownView.setOnFinishListener(new CountDownView.OnFinishListener() {
            @Override
            public void onFinish() {
                // Type 1 may chain to another ad through checkNextXxlAd, driven by needNext. Every
                // other type closes the splash when time runs out.
                if (type != 1){
                    wrapper.onXxlOpenSkip("kuaishou");
                }else {
                    checkNextXxlAd(config,type,"kuaishou",position,needNext);
                }
            }

            @Override
            public void onClick() {
                // Only type 1 records the skip tap. Every type then closes the same way.
                if (type ==1) {
                    xxlSplashStatics.clickSkip(position,index);
                }
                wrapper.onXxlOpenSkip("kuaishou");
            }
        });
        countDownView.start();
    }

    /**
     * Oppo counterpart of showKsXxlAd with the same countdown, click and skip flow. It also
     * releases the SDK objects when the view detaches.
     */
    final void showOppoXxlAd(final TwiceSplashConfig config, long countDownTime, OppoSelfData selfData, int index, String posId, int position,final int type,boolean needNext) {
        if (!BusCheckUtils.isActivityAva(mActivity)) {
            return;
        }

        if (type == 3){
            // Creative type 13 is the one the code treats as video: it gets a MediaView below.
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
        // Stays empty when there is no icon file or its first URL is empty. dealIconLayout
        // receives that empty value.
        String iconUrl = "";
        if (selfData.iNativeAdvanceData.getIconFiles() != null && selfData.iNativeAdvanceData.getIconFiles().size() > 0
                && !TextUtils.isEmpty(selfData.iNativeAdvanceData.getIconFiles().get(0).getUrl())) {
            iconUrl = selfData.iNativeAdvanceData.getIconFiles().get(0).getUrl();
        }
        TextView titleView = adView.findViewById(R.id.tv_ad_title);
        Space space = adView.findViewById(R.id.top_space);
        dealIconLayout(adView.findViewById(R.id.icon_parent), titleView, space, iconUrl);
        final CountDownView countDownView = adView.findViewById(R.id.ctp_countdown);
        TextView descView = adView.findViewById(R.id.tv_ad_desc);
        // Description falls back to the title. With neither, the layout's text is kept.
        if (!TextUtils.isEmpty(selfData.iNativeAdvanceData.getDesc())) {
            descView.setText(selfData.iNativeAdvanceData.getDesc());
        }else if (!TextUtils.isEmpty(selfData.iNativeAdvanceData.getTitle())){
            descView.setText(selfData.iNativeAdvanceData.getTitle());
        }
        titleView.setText(selfData.iNativeAdvanceData.getTitle());
        // Without a logo file, a plain text label is shown instead.
        if (selfData.iNativeAdvanceData.getLogoFile() != null) {
            Glide.with(mActivity).k().load(selfData.iNativeAdvanceData.getLogoFile().getUrl()).into(new GlideRatioScaleTransForm(logoView));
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
        // The whole ad view is the click area, unlike the Kuaishou list of separate views.
        clickViews.add(adView);

        // The listener is set before bindToView so that clicks after binding reach it.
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
            // Non-video creatives show a single image URL chosen by getOppoImageUrl; an empty
            // result leaves the image view hidden.
            String oppoImageUrl = BusBaseDialog.getOppoImageUrl(selfData.iNativeAdvanceData.getImgFiles());
            if (!TextUtils.isEmpty(oppoImageUrl)) {
                imageView.setVisibility(View.VISIBLE);
                Glide.with(mActivity).load(oppoImageUrl).into(imageView);
            }
        }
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
        // Releases the ad data and destroys the ad when the view leaves the window. Exceptions are
        // caught so that removing the view cannot crash.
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
        // Same int narrowing as in the Kuaishou path.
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
        // Fades the parent in while widening it from 0 to full screen width over 500 ms.
        if (activityShowParent == null) return;
        // Screen width is read once, so a later rotation does not change the target width.
        final int width = BusScreenUtils.getScreenWidth();
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(500);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float fraction = (Float) animation.getAnimatedValue();
                activityShowParent.setAlpha(fraction);
                ViewGroup.LayoutParams params = activityShowParent.getLayoutParams();
                // At fraction 0.5 on a 1080 px wide screen the width is 540 px.
                params.width = (int) (width * fraction);
                activityShowParent.setLayoutParams(params);
            }
        });
        animator.start();
    }
}
