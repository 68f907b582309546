/*
 * Serves a native ad response as a splash ad through the mediation framework's custom splash
 * adapter. load hands a BdSplashLoadTask to a thread pool, and that task's listener passes the
 * returned list to dealNativeLoad. dealNativeLoad keeps the first response, runs it through the
 * log-and-filter check, and reports load failure or success, with an eCPM when bidding. showAd
 * later builds a vertical or horizontal layout from that stored response, registers its views for
 * exposure and clicks, renders video or image, and starts a countdown that reports skip or
 * dismiss. isReadyStatus reads the same stored field, so it reports not ready until dealNativeLoad
 * has stored a response.
 */
package com.drarorix.business.adn.bd;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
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
import com.drarorix.business.helper.GlideRatioScaleTransForm;
import com.drarorix.business.helper.StringHelper;
import com.drarorix.business.interfaces.ISplashCallback;
import com.drarorix.business.splash.twice.TwiceSplashAd;
import com.drarorix.business.utils.BusDensityUtils;
import com.drarorix.business.utils.BusLogUtils;
import com.drarorix.business.utils.BusScreenUtils;
import com.drarorix.business.utils.BusStaticsUtils;
import com.drarorix.business.utils.BusThreadUtils;
import com.drarorix.business.widget.CountDownView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class BdCustomerSplash extends GMCustomSplashAdapter {

    private static final String TAG = "BD_ADN_OPEN";

    @Override
    public GMAdConstant.AdIsReadyStatus isReadyStatus() {
        Future submit = BusThreadUtils.runOnThreadPool(new Callable<GMAdConstant.AdIsReadyStatus>() {
            @Override
            public GMAdConstant.AdIsReadyStatus call() throws Exception {
                // nativeResponse is set only by dealNativeLoad, so before any load result arrives
                // this returns not ready.
                if (nativeResponse != null && nativeResponse.isAdAvailable(BusinessSdk.context)) {
                    return GMAdConstant.AdIsReadyStatus.AD_IS_READY;
                }
                return GMAdConstant.AdIsReadyStatus.AD_IS_NOT_READY;
            }
        });
        try {
            // The caller waits at most 500 ms for the pool task; a timeout, an interruption or an
            // exception thrown inside call all reach the catch and fall through to
            // AD_IS_NOT_READY.
            GMAdConstant.AdIsReadyStatus adIsReadyStatus = (GMAdConstant.AdIsReadyStatus) submit.get(500, TimeUnit.MILLISECONDS);
            if (adIsReadyStatus != null) {
                return adIsReadyStatus;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return GMAdConstant.AdIsReadyStatus.AD_IS_NOT_READY;
    }

    /**
     * Splash callback taken from the container's tag in showRealAd. It stays null if the container
     * carries no ISplashCallback, and the countdown listener checks for null before using it.
     */
    public ISplashCallback callback = null;

    /**
     * First response of the last native load that reached dealNativeLoad. It is written on the
     * load callback's thread and read by isReadyStatus and showAd.
     */
    private NativeResponse nativeResponse;

    @Override
    public void load(final Context context, GMAdSlotSplash adSlot, GMCustomServiceConfig serviceConfig) {
        // Loading runs off the caller's thread. The task picks the request type, and its listener
        // reports back through dealNativeLoad or callLoadFail.
        BdSplashLoadTask bdSplashLoadTask = new BdSplashLoadTask(this, serviceConfig, adSlot);
        BusThreadUtils.runOnThreadPool(bdSplashLoadTask);
    }


    /**
     * Called by both load listeners. Only the first element is used; a null or empty list, or a
     * null first element, fails the load with code -1300.
     */
    void dealNativeLoad(List<NativeResponse> nativeResponses, GMCustomServiceConfig serviceConfig) {
        if (nativeResponses == null || nativeResponses.size() < 1 || nativeResponses.get(0) == null) {
            callLoadFail(new GMCustomAdError(-1300, "bd open list null"));
            return;
        }
        nativeResponse = nativeResponses.get(0);

        // If the helper returns a map, title, description and package are added only when
        // non-empty. Otherwise a new map is built with all three (values may be null) plus the
        // advertiser label.
        Map<String, String> data = StringHelper.getBdData(nativeResponse);
        if (data != null) {
            if (!TextUtils.isEmpty(nativeResponse.getTitle())) {
                data.put("bus_filter_title", nativeResponse.getTitle());
            }
            if (!TextUtils.isEmpty(nativeResponse.getDesc())) {
                data.put("bus_filter_desc", nativeResponse.getDesc());
            }
            if (!TextUtils.isEmpty(nativeResponse.getAppPackage())) {
                data.put("bus_filter_package_name", nativeResponse.getAppPackage());
            }
        } else {
            data = new HashMap<String, String>();
            data.put("bus_filter_title", nativeResponse.getTitle());
            data.put("bus_filter_desc", nativeResponse.getDesc());
            data.put("bus_filter_package_name", nativeResponse.getAppPackage());
            data.put("bus_filter_advertise", "baidu");
        }

        // The log is sent whether or not the ad is filtered. A filtered ad fails the load with the
        // matched filter key as the message.
        AdLogFilterEntity adLogFilterEntity = StringHelper.checkAdLogAndFilter(data);
        BusStaticsUtils.sendLogAndFilter("baidu", serviceConfig.getADNNetworkSlotId(), adLogFilterEntity);
        if (adLogFilterEntity != null && adLogFilterEntity.needFilter) {
            callLoadFail(new GMCustomAdError(-110110, adLogFilterEntity.filter_key_guolv));
            return;
        }
        // In bidding mode the SDK's eCPM level string becomes the bid. For example, "-5" is
        // clamped to 0, and a non-numeric or null string throws, is caught, and reports 0. Without
        // bidding, success is reported with no price.
        if (isBidding()) {
            try {
                double ecmpInt = Double.parseDouble(nativeResponse.getECPMLevel());
                if (ecmpInt < 0) {
                    ecmpInt = 0;
                }
                BusLogUtils.i(TAG, "ecpm:" + ecmpInt);

                callLoadSuccess(ecmpInt);
            } catch (Exception e) {
                callLoadSuccess(0);
            }
        } else {
            BusLogUtils.i(TAG, "not bidding");
            callLoadSuccess();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showAd(final ViewGroup container) {
        // View work is handed to BusThreadUtils. The null checks run inside the task, so calling
        // show with no container, or before a response is stored, does nothing.
        BusThreadUtils.runOnUIThreadByThreadPool(new Runnable() {
            @Override
            public void run() {
                if (container == null || nativeResponse == null) {
                    return;
                }
                showRealAd(container);
            }
        });

    }

    private void showRealAd(final ViewGroup container) {
        // The host passes its ISplashCallback as a tag on the container. When present, the
        // callback is kept for the countdown and told whether the material is video.
        Object object = container.getTag(R.id.bus_splash_callback);
        if (object instanceof ISplashCallback) {
            callback = (ISplashCallback) object;
            callback.isVideo(nativeResponse.getMaterialType() == NativeResponse.MaterialType.VIDEO, "baidu");
        }

        // The layout is chosen by the main picture's shape. A 720x1280 picture is taller than wide
        // and takes the vertical layout, while a 1280x720 or square picture takes the horizontal
        // one.
        boolean isVerImg = nativeResponse.getMainPicHeight() > nativeResponse.getMainPicWidth();

        View inflate;
        ImageView iv_ad_logo;
        ImageView iv_bd_logo;
        ImageView iv_ad_image;
        FrameLayout video_layout;
        CountDownView ctp_countdown;

        // mClickViews stays empty in both branches; every interactive view is registered as a
        // creative view instead.
        List<View> mClickViews = new ArrayList<>();
        List<View> mCreativeViews = new ArrayList<>();
        if (isVerImg) {
            inflate = LayoutInflater.from(BusinessSdk.context).inflate(R.layout.business_bd_xxl_open_layout_ver, null);
            container.removeAllViews();
            container.addView(inflate);

            iv_ad_image = inflate.findViewById(R.id.iv_ad_image);
            video_layout = inflate.findViewById(R.id.ad_video);
            ViewGroup vg_desc = inflate.findViewById(R.id.vg_desc);
            ctp_countdown = inflate.findViewById(R.id.ctp_countdown);
            TextView tv_ad_desc = inflate.findViewById(R.id.tv_ad_desc);

            // The text falls back from description to title to a fixed prompt meaning "click here
            // to open the details page", so the bottom bar always has text.
            String desc = nativeResponse.getDesc();
            if (TextUtils.isEmpty(desc)) {
                desc = nativeResponse.getTitle();
            }
            if (TextUtils.isEmpty(desc)) {
                desc = "点击这里，跳转详情页面";
            }
            vg_desc.setVisibility(View.VISIBLE);

            tv_ad_desc.setText(desc);

            View view_ad_bg = inflate.findViewById(R.id.view_ad_bg);
            BusViewHelper.setOpenXxlBg(view_ad_bg);
            mCreativeViews.add(view_ad_bg);
            mCreativeViews.add(iv_ad_image);
            mCreativeViews.add(video_layout);
            mCreativeViews.add(tv_ad_desc);
            mCreativeViews.add(vg_desc);

            TwiceSplashAd.showVerXxlBottomAnim(vg_desc);
        } else {
            inflate = LayoutInflater.from(BusinessSdk.context).inflate(R.layout.business_bd_xxl_open_layout, null);
            container.removeAllViews();
            container.addView(inflate);

            String title = nativeResponse.getTitle();
            String desc = nativeResponse.getDesc();

            ImageView iv_ad_icon = inflate.findViewById(R.id.iv_ad_icon);
            iv_ad_image = inflate.findViewById(R.id.iv_ad_image);
            video_layout = inflate.findViewById(R.id.ad_video);
            TextView tv_ad_title = inflate.findViewById(R.id.tv_ad_title);
            Space top_space = inflate.findViewById(R.id.top_space);
            ViewGroup ll_icon_parent = inflate.findViewById(R.id.icon_parent);

            // The icon URL is passed to dealIconLayout together with the icon row, title and
            // spacer. The icon image itself is loaded with Glide below, and only when the URL is
            // non-empty.
            String iconUrl = nativeResponse.getIconUrl();
            TwiceSplashAd.dealIconLayout(ll_icon_parent, tv_ad_title, top_space, iconUrl);

            final View vg_ad_jump = inflate.findViewById(R.id.vg_ad_jump);

            LottieAnimationView lottie_guide_click = inflate.findViewById(R.id.lottie_guide_click);
            TwiceSplashAd.dealGuideLottie(lottie_guide_click);

            ctp_countdown = inflate.findViewById(R.id.ctp_countdown);
            TextView tv_ad_desc = inflate.findViewById(R.id.tv_ad_desc);
            // The description line falls back to the title, and the title view always shows the
            // title. An ad without a description therefore shows its title twice.
            if (!TextUtils.isEmpty(desc)) {
                tv_ad_desc.setText(desc);
            } else {
                tv_ad_desc.setText(title);
            }
            tv_ad_title.setText(title);

            if (!TextUtils.isEmpty(iconUrl)) {
                Glide.with(iv_ad_icon).load(iconUrl).into(iv_ad_icon);
            }

            ViewGroup vg_ad_media = inflate.findViewById(R.id.vg_ad_media);
            // The media box is resized to the picture's aspect ratio; see changeBdMediaSize.
            changeBdMediaSize(vg_ad_media, nativeResponse.getMainPicWidth(), nativeResponse.getMainPicHeight());

            View view_ad_bg = inflate.findViewById(R.id.view_ad_bg);
            BusViewHelper.setOpenXxlBg(view_ad_bg);
            mCreativeViews.add(vg_ad_media);
            mCreativeViews.add(inflate.findViewById(R.id.vg_ad_content));
            mCreativeViews.add(view_ad_bg);
            mCreativeViews.add(inflate.findViewById(R.id.tv_loading));
            mCreativeViews.add(iv_ad_image);
            mCreativeViews.add(video_layout);
            mCreativeViews.add(iv_ad_icon);
            mCreativeViews.add(tv_ad_desc);

            // 跳转按钮与内容区域重叠时隐藏跳转按钮和引导动画
            vg_ad_jump.post(new Runnable() {
                @Override
                public void run() {
                    // This runs later from the view's message queue rather than during inflation,
                    // so the two views can be compared by position. cancelAnimation stops the
                    // hidden guide animation as well as hiding it.
                    if (TwiceSplashAd.isVisibleLocal(inflate.findViewById(R.id.rl_content), vg_ad_jump)) {
                        vg_ad_jump.setVisibility(View.GONE);
                        lottie_guide_click.setVisibility(View.GONE);
                        lottie_guide_click.cancelAnimation();
                    }
                }
            });
        }


        // ----------------以下为注册代码，千万不能少------------------
        // 为View注册事件
        nativeResponse.registerViewForInteraction(inflate,
                mClickViews,
                mCreativeViews, new NativeResponse.AdInteractionListener() {
                    // A click first stops the countdown with cancelWithoutCall, then reports the
                    // click to the mediation layer.
                    @Override
                    public void onAdClick() {
                        ctp_countdown.cancelWithoutCall();
                        callSplashAdClicked();
                    }

                    // Show is reported when the SDK signals exposure, not when the views are
                    // attached.
                    @Override
                    public void onADExposed() {
                        callSplashAdShow();
                    }

                    // Exposure failure, status changes and union clicks are ignored.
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

        iv_ad_logo = inflate.findViewById(R.id.iv_ad_logo);
        iv_bd_logo = inflate.findViewById(R.id.iv_bd_logo);
        // Both logos are fetched as bitmaps into GlideRatioScaleTransForm targets rather than
        // loaded straight into the views.
        Glide.with(iv_ad_logo).asBitmap().load(nativeResponse.getAdLogoUrl()).into(new GlideRatioScaleTransForm(iv_ad_logo));
        Glide.with(iv_bd_logo).asBitmap().load(nativeResponse.getBaiduLogoUrl()).into(new GlideRatioScaleTransForm(iv_bd_logo));

        // Video material gets a muted XNativeView that fills the video frame and is rendered at
        // once; any other material type loads the main image URL. Only the matching media view is
        // made visible.
        if (nativeResponse.getMaterialType() == NativeResponse.MaterialType.VIDEO) {
            video_layout.setVisibility(View.VISIBLE);
            // 根据不同的素材类型来控制发现view的展示
            XNativeView videoView = new XNativeView(BusinessSdk.context);
            videoView.setNativeItem(nativeResponse);
            videoView.setUseDownloadFrame(false);
            videoView.setVideoMute(true);
            video_layout.addView(videoView, new FrameLayout.LayoutParams(-1, -1));
            videoView.render();
        } else {
            iv_ad_image.setVisibility(View.VISIBLE);
            Glide.with(iv_ad_image).load(nativeResponse.getImageUrl()).into(iv_ad_image);
        }

        // The countdown gets a duration of 5000 and is started last, after the content and
        // listeners are in place.
        ctp_countdown.setVisibility(View.VISIBLE);
        ctp_countdown.setDuration(5000);
        ctp_countdown.setOnFinishListener(new CountDownView.OnFinishListener() {

            @Override
            public void onClick() {
                callSplashAdSkip();
                if (callback != null) {
                    callback.onAdSkip();
                }
            }

            @Override
            public void onFinish() {
                callSplashAdDismiss();
                if (callback != null) {
                    callback.onAdSkip();
                }
            }
        });
        // 开始倒计时
        ctp_countdown.start();

    }

    /**
     * Fits the media box to the screen width minus 40dp and derives its height from the picture's
     * width/height ratio. For example, on a 1080px screen at density 3 the width is 1080-120=960,
     * and a 1280x720 picture gives a rate of 1.78 and a height of 540. A zero or negative size
     * falls back to 16:9.
     */
    public void changeBdMediaSize(ViewGroup vg_ad_splash_img, int width, int height) {
        if (vg_ad_splash_img == null) {
            return;
        }
        float rate;
        if (width <= 0 || height <= 0) {
            rate = 16.0f / 9;
        } else {
            rate = width * 1.0f / height;
        }
        ViewGroup.LayoutParams mLayoutParams = vg_ad_splash_img.getLayoutParams();
        mLayoutParams.width = BusScreenUtils.getScreenWidth() - BusDensityUtils.dpToPx(40);
        mLayoutParams.height = (int) (mLayoutParams.width / rate);
        vg_ad_splash_img.setLayoutParams(mLayoutParams);
    }


    /**
     * A bidding type of 1 from the base adapter counts as bidding; any other value takes the plain
     * success path in dealNativeLoad.
     */
    public boolean isBidding() {
        return getBiddingType() == 1;
    }


}
