/*
 * Loads one GDT native unified ad through a TopOn custom splash adapter and draws it as a full
 * splash screen. Both loadCustomNetworkAd and startBiddingRequest go to startLoadAd. startLoadAd
 * asks the SDK for one ad; onADLoaded keeps the first item in adData, logs it and runs it through
 * the filter, then reports either a bid price or a cache load to TopOn. Every failure goes through
 * dealFail. show must follow a successful load, because showRealAd reads adData without a check:
 * it picks a portrait or landscape layout, binds the ad, and starts a countdown that dismisses the
 * splash.
 */
package com.drarorix.business.topon.gdt;

import android.app.Activity;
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
import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.splashad.unitgroup.api.CustomSplashAdapter;
import com.bumptech.glide.Glide;
import com.drarorix.business.BusinessSdk;
import com.drarorix.business.R;
import com.drarorix.business.entity.AdLogFilterEntity;
import com.drarorix.business.entity.TopOnConfigEntity;
import com.drarorix.business.helper.AdnHelper;
import com.drarorix.business.helper.BusViewHelper;
import com.drarorix.business.helper.StringHelper;
import com.drarorix.business.helper.TopOnHelper;
import com.drarorix.business.interfaces.ISplashCallback;
import com.drarorix.business.splash.twice.TwiceSplashAd;
import com.drarorix.business.utils.BusLogUtils;
import com.drarorix.business.utils.BusStaticsUtils;
import com.drarorix.business.widget.CountDownView;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.managers.status.SDKStatus;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GdtCustomerSplash extends CustomSplashAdapter {

    /**
     * Placement id read from the server config in startLoadAd. It is empty until a load runs, and
     * getNetworkPlacementId returns whatever is stored.
     */
    private String mCodeId = "";
    private static final String TAG = "TO_ADN";
    /**
     * The single loaded ad, shared by the load callback, isAdReady, showRealAd and the detach
     * listener that destroys it.
     */
    private NativeUnifiedADData adData;

    /**
     * The error code reaches TopOn, but the message passed on is always "error"; the detailed text
     * only goes to the log. Bidding failures are reported through biddingListener, other failures
     * through the load listener.
     */
    private void dealFail(ATBiddingListener biddingListener, String errorCode, String errorMessage) {
        BusLogUtils.i(TAG, "广点通TO开屏请求失败：" + errorCode + ";" + errorMessage);
        if (biddingListener != null) {
            // Returning here means a bidding request reports through biddingListener alone and
            // never also calls notifyATLoadFail.
            biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail("error"), null);
            return;
        }
        notifyATLoadFail(errorCode, "error");
    }

    /**
     * Shared by both entry points; a null biddingListener marks an ordinary load. The checks run
     * in order (SDK support, codeId, expressType), and each failing check reports once through
     * dealFail and returns before any network request.
     */
    private void startLoadAd(Context context, Map<String, Object> serviceExtras,
                             Map<String, Object> localExtras, final ATBiddingListener biddingListener) {
        if (!BusinessSdk.supportGdtAd) {
            dealFail(biddingListener, "-70011", "不支持该广告");
            return;
        }

        TopOnConfigEntity configEntity = AdnHelper.getTopOnCustomData(serviceExtras, localExtras);
        mCodeId = configEntity.codeId;
        if (TextUtils.isEmpty(mCodeId)) {
            dealFail(biddingListener, "-70012", "服务端配置codeId为空");
            return;
        }

        // Only expressType "0" takes the native path. Any other value, including null (since
        // "0".equals(null) is false), fails with -34022.
        if ("0".equals(configEntity.expressType)) {
            // The SDK object is built with BusinessSdk.context rather than the context argument.
            // The anonymous listener captures biddingListener, so the async result goes back down
            // the same path as the request.
            NativeUnifiedAD adManager = new NativeUnifiedAD(BusinessSdk.context, mCodeId,
                    new NativeADUnifiedListener() {
                        @Override
                        public void onADLoaded(List<NativeUnifiedADData> list) {
                            // Only the first ad is used. A null list, an empty list or a null
                            // first element all fail with -1200.
                            if (list != null && list.size() > 0 && list.get(0) != null) {
                                adData = list.get(0);
                                Map<String, String> logMap = new HashMap<>();
                                logMap.put("bus_filter_title", adData.getTitle());
                                logMap.put("bus_filter_desc", adData.getDesc());
                                logMap.put("bus_filter_advertise", "tencent");
                                Map<String, String> otherLogMap = StringHelper.getGdtData(adData);
                                if (otherLogMap != null) {
                                    logMap.putAll(otherLogMap);
                                }
                                // The title, description, fixed advertiser and extra SDK fields
                                // are checked together. The result is sent to statistics whether
                                // or not the ad is filtered out.
                                AdLogFilterEntity logFilterEntity = StringHelper.checkAdLogAndFilter(logMap);
                                BusStaticsUtils.sendLogAndFilter("tencent", mCodeId, logFilterEntity);
                                // A filtered ad is reported to TopOn as a failure with -110110,
                                // even though the SDK did return it.
                                if (logFilterEntity != null && logFilterEntity.needFilter) {
                                    dealFail(biddingListener, String.valueOf(-110110), "gdt open list null");
                                    return;
                                }

                                if (biddingListener != null) {
                                    // The payload from TopOnHelper goes with the bid as its extra
                                    // data.
                                    String extData = TopOnHelper.getPayLoad();
                                    double price = adData.getECPM();
                                    // A negative eCPM is clamped before bidding. For example, -1
                                    // becomes a bid of 0 in RMB, while 350 is sent unchanged.
                                    if (price < 0) {
                                        price = 0;
                                    }
                                    BusLogUtils.i(TAG, "gdt_splash_ecpm:" + price);
                                    biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(price,
                                            extData, null, ATAdConst.CURRENCY.RMB), null);
                                } else {
                                    BusLogUtils.i(TAG,"not bidding");
                                    // mLoadListener comes from the TopOn superclass; on the
                                    // non-bidding path this call marks the ad as loaded and
                                    // cached.
                                    mLoadListener.onAdCacheLoaded();
                                }
                            } else {
                                dealFail(biddingListener, "-1200", "gdt open list null");
                            }
                        }

                        @Override
                        public void onNoAD(AdError adError) {
                            // A null AdError still produces a failure, with code -1111, so TopOn
                            // always gets an answer.
                            if (adError != null) {
                                dealFail(biddingListener, String.valueOf(adError.getErrorCode()), adError.getErrorMsg());
                            } else {
                                dealFail(biddingListener, "-1111", "no ad");
                            }
                        }
                    });

            // Requests exactly one ad, which matches onADLoaded reading only index 0.
            adManager.loadData(1);
        } else {
            dealFail(biddingListener, "-34022", "expressType error");
        }
    }

    @Override
    public String getNetworkPlacementId() {
        return mCodeId;
    }

    @Override
    public String getNetworkSDKVersion() {
        return SDKStatus.getSDKVersion();
    }

    @Override
    public boolean isAdReady() {
        // False before any load, and false once the SDK reports the data as no longer valid.
        return adData != null && adData.isValid();
    }

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        BusLogUtils.i(TAG, "加载广点通普通开屏");
        startLoadAd(context, serverExtra, localExtra, null);
    }

    @Override
    public void destory() {

    }

    @Override
    public String getNetworkName() {
        return "gdt_adn";
    }

    @Override
    public void show(Activity activity, ViewGroup viewGroup) {
        // A null container does nothing, so no impression or countdown starts.
        if (viewGroup != null) {
            showRealAd(viewGroup);
        }
    }

    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serviceExtras,
                                       Map<String, Object> localExtras, ATBiddingListener biddingListener) {
        BusLogUtils.i(TAG, "加载广点通bidding开屏");
        startLoadAd(context, serviceExtras, localExtras, biddingListener);
        // Returns at once; the bid result arrives later through biddingListener from onADLoaded or
        // onNoAD.
        return true;
    }

    /**
     * Host callback taken from the container tag in showRealAd and used by the countdown listener
     * to report a skip. It stays null if the host never sets the tag.
     */
    public ISplashCallback callback = null;

    private void showRealAd(ViewGroup container) {
        View rootLayout = null;
        CountDownView countDownView;//关闭控件单独处理
        // The host passes its ISplashCallback as the container tag under R.id.bus_splash_callback.
        // A missing tag or one of another type leaves callback unchanged.
        Object finishListener = container.getTag(R.id.bus_splash_callback);
        if (finishListener instanceof ISplashCallback) {
            callback = (ISplashCallback) finishListener;
            callback.onConnectSuc();
            // Pattern type 2 is reported as video, the same type this method later binds to a
            // MediaView.
            callback.isVideo(adData.getAdPatternType() == 2, "tencent");
        }

        // The portrait layout is used only when height is strictly greater than width. For
        // example, 720x1280 is portrait, while 1080x1080 and 1280x720 use the landscape layout.
        if (adData.getPictureHeight() > adData.getPictureWidth()) {
            rootLayout = LayoutInflater.from(BusinessSdk.context)
                    .inflate(R.layout.business_gdt_xxl_open_layout_ver, null);
            // Clearing the container first leaves the new layout as its only child.
            container.removeAllViews();
            container.addView(rootLayout);
            NativeAdContainer adContainer = rootLayout.findViewById(R.id.native_ad_container);
            ImageView imageView = rootLayout.findViewById(R.id.iv_ad_image);
            MediaView mediaView = rootLayout.findViewById(R.id.ad_video);
            ViewGroup descLayout = rootLayout.findViewById(R.id.vg_desc);
            countDownView = rootLayout.findViewById(R.id.ctp_countdown);
            TextView descTv = rootLayout.findViewById(R.id.tv_ad_desc);
            // An empty description falls back to the title. If both are empty, the description
            // block keeps the visibility set in the layout.
            String desc = adData.getDesc();
            if (TextUtils.isEmpty(desc)) {
                desc = adData.getTitle();
            }
            if (!TextUtils.isEmpty(desc)) {
                descLayout.setVisibility(View.VISIBLE);
                descTv.setText(desc);
            }
            View bgView = rootLayout.findViewById(R.id.view_ad_bg);
            BusViewHelper.setOpenXxlBg(bgView);
            // The image URL is loaded for every pattern type, but the image view is made visible
            // only for types 1 and 4 below.
            Glide.with(imageView).asBitmap().load(adData.getImgUrl()).into(imageView);
            List<View> clickViews = new ArrayList<>();
            clickViews.add(bgView);
            clickViews.add(descTv);
            clickViews.add(descLayout);
            clickViews.add(imageView);
            clickViews.add(mediaView);
            // Registers the ad container and the click views with the SDK before the image or
            // video binding that depends on the pattern type.
            adData.bindAdToView(BusinessSdk.context, adContainer, null, null, clickViews);
            // Types 1 and 4 bind the image view and type 2 binds the video view; any other type
            // binds neither.
            if (adData.getAdPatternType() == 1
                    || adData.getAdPatternType() == 4) {
                imageView.setVisibility(View.VISIBLE);
                List<ImageView> adImageViews = new ArrayList<>();
                adImageViews.add(imageView);
                adData.bindImageViews(adImageViews, 0);
            } else if (adData.getAdPatternType() == 2) {
                mediaView.setVisibility(View.VISIBLE);
                mediaView.setBackgroundColor(Color.BLACK);
                //创建 VideoOption 实例，并设置相应的视频播放策略（配置属性）。
                VideoOption.Builder videoOptionBuilder = new VideoOption.Builder();
                // The video autoplays muted with no progress bar and no user control; the detail
                // page is enabled and plays with sound.
                videoOptionBuilder.setAutoPlayPolicy(1);
                videoOptionBuilder.setAutoPlayMuted(true);
                videoOptionBuilder.setDetailPageMuted(false);
                videoOptionBuilder.setNeedCoverImage(true);
                videoOptionBuilder.setNeedProgressBar(false);
                videoOptionBuilder.setEnableDetailPage(true);
                videoOptionBuilder.setEnableUserControl(false);
                VideoOption adVideoOption = videoOptionBuilder.build();
                adData.bindMediaView(mediaView, adVideoOption, null);
            }
            TwiceSplashAd.showVerXxlBottomAnim(descLayout);
        } else {
            // The landscape branch is also used for square images. It adds an icon, a title, a
            // guide animation and a skip view to the portrait elements.
            rootLayout = LayoutInflater.from(BusinessSdk.context)
                    .inflate(R.layout.business_gdt_xxl_open_layout, null);
            container.removeAllViews();
            container.addView(rootLayout);
            NativeAdContainer adContainer = rootLayout.findViewById(R.id.native_ad_container);
            List<View> clickViews = new ArrayList<>();
            String title = adData.getTitle();
            String desc = adData.getDesc();
            String imageUrl = adData.getImgUrl();
            String iconUrl = adData.getIconUrl();
            ImageView iconImageView = rootLayout.findViewById(R.id.iv_ad_icon);
            TextView titleTv = rootLayout.findViewById(R.id.tv_ad_title);
            Space space = rootLayout.findViewById(R.id.top_space);
            ViewGroup iconParent = rootLayout.findViewById(R.id.icon_parent);
            // Lays out the icon area, title and top space according to iconUrl, which may be
            // empty.
            TwiceSplashAd.dealIconLayout(iconParent, titleTv, space, iconUrl);
            LottieAnimationView view = rootLayout.findViewById(R.id.lottie_guide_click);
            TwiceSplashAd.dealGuideLottie(view);
            countDownView = rootLayout.findViewById(R.id.ctp_countdown);
            TextView descTv = rootLayout.findViewById(R.id.tv_ad_desc);
            descTv.setText(desc);
            titleTv.setText(title);
            // The icon is loaded only when a URL exists, so Glide is never given an empty URL.
            if (!TextUtils.isEmpty(iconUrl))
                Glide.with(iconImageView).load(iconUrl).into(iconImageView);
            View bgView = rootLayout.findViewById(R.id.view_ad_bg);
            BusViewHelper.setOpenXxlBg(bgView);
            View jumpTv = rootLayout.findViewById(R.id.vg_ad_jump);
            View rComponent = rootLayout.findViewById(R.id.vg_ad_content);
            clickViews.add(rComponent);
            clickViews.add(bgView);
            clickViews.add(descTv);
            clickViews.add(iconImageView);

            ViewGroup rlMedia = rootLayout.findViewById(R.id.vg_ad_media);
            // Resizes the media area before the image or video is placed in it.
            TwiceSplashAd.changeMediaSize(rlMedia);

            //根据小图片的位置，判断是否需要显示跳过按钮和点击提示图标
            View finalRootLayout = rootLayout;
            // Posted so the position check runs after the views just added have had a chance to
            // lay out. When isVisibleLocal returns true, the skip view and the guide animation are
            // hidden and the animation is cancelled.
            jumpTv.post(new Runnable() {
                @Override
                public void run() {
                    View rlContent = finalRootLayout.findViewById(R.id.rl_content);
                    boolean visiblePart = TwiceSplashAd.isVisibleLocal(rlContent, jumpTv);
                    if (visiblePart) {
                        jumpTv.setVisibility(View.GONE);
                        view.setVisibility(View.GONE);
                        view.cancelAnimation();
                    }
                }
            });

            ImageView adImageView = rootLayout.findViewById(R.id.iv_ad_image);
            clickViews.add(adImageView);
            Glide.with(adImageView).asBitmap().load(imageUrl).into(adImageView);
            // Here ad_video is a plain FrameLayout. For video, a MediaView is created in code and
            // added to it at full size, unlike the portrait layout, which already has a MediaView.
            FrameLayout adVideoView = rootLayout.findViewById(R.id.ad_video);
            clickViews.add(adVideoView);
            adData.bindAdToView(BusinessSdk.context, adContainer, null, null, clickViews);
            if (adData.getAdPatternType() == 1
                    || adData.getAdPatternType() == 4) {
                adImageView.setVisibility(View.VISIBLE);
                List<ImageView> adImageViews = new ArrayList<>();
                adImageViews.add(adImageView);
                adData.bindImageViews(adImageViews, 0);
            } else if (adData.getAdPatternType() == 2) {
                adVideoView.setVisibility(View.VISIBLE);
                //创建 VideoOption 实例，并设置相应的视频播放策略（配置属性）。
                VideoOption.Builder videoOptionBuilder = new VideoOption.Builder();
                videoOptionBuilder.setAutoPlayPolicy(1);
                videoOptionBuilder.setAutoPlayMuted(true);
                videoOptionBuilder.setDetailPageMuted(false);
                videoOptionBuilder.setNeedCoverImage(true);
                videoOptionBuilder.setNeedProgressBar(false);
                videoOptionBuilder.setEnableDetailPage(true);
                videoOptionBuilder.setEnableUserControl(false);
                VideoOption adVideoOption = videoOptionBuilder.build();
                MediaView mediaView = new MediaView(BusinessSdk.context);
                adVideoView.addView(mediaView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                adData.bindMediaView(mediaView, adVideoOption, null);
            }
        }
        if (rootLayout != null) {
            // Ties the SDK data's lifetime to the splash view: detaching the root, for example
            // when the host clears the container, destroys adData.
            rootLayout.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {

                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    BusLogUtils.i("TO广点通开屏释放资源");
                    if (adData != null) {
                        adData.destroy();
                    }
                }
            });
        }

        // Effectively final copy so the anonymous event listener can capture the countdown view.
        CountDownView countDown = countDownView;
        adData.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                // mImpressionListener is inherited from the TopOn superclass; SDK exposure and
                // click events are forwarded to it.
                mImpressionListener.onSplashAdShow();
            }

            @Override
            public void onADClicked() {
                // The countdown is stopped through cancelWithoutCall before the click is reported.
                countDown.cancelWithoutCall();
                mImpressionListener.onSplashAdClicked();
            }

            @Override
            public void onADError(AdError adError) {

            }

            @Override
            public void onADStatusChanged() {

            }
        });
        countDownView.setVisibility(View.VISIBLE);
        // The splash runs for 5000 ms unless the user skips it or clicks the ad first.
        countDownView.setDuration(5000);
        // Both the natural end and a tap on the countdown report dismissal to TopOn first, then a
        // skip to the host callback if one was found.
        countDownView.setOnFinishListener(new CountDownView.OnFinishListener() {
            @Override
            public void onFinish() {
                mImpressionListener.onSplashAdDismiss();
                if (callback != null) {
                    callback.onAdSkip();
                }
            }

            @Override
            public void onClick() {
                mImpressionListener.onSplashAdDismiss();
                if (callback != null) {
                    callback.onAdSkip();
                }
            }
        });
        // Started after the finish listener is set, so an early finish still reaches it.
        countDownView.start();
    }
}
