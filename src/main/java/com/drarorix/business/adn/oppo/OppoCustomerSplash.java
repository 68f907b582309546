/*
 * Splash adapter that loads one native-advance ad and renders it itself as a full-screen splash.
 * load runs the same support, brand and permission gates as the native path and keeps the first
 * returned item in adData. It then screens that item through StringHelper's filter, rejects some
 * creative types, and reports success, with a price when bidding. isReadyStatus checks the item
 * with a bounded wait, and showAd inflates a layout into the host container, binds clicks and a
 * video or image, and runs a countdown that ends in dismiss or skip. Skip notices also go to an
 * ISplashCallback found on the container's tag.
 */
package com.drarorix.business.adn.oppo;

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
import com.drarorix.business.helper.OppoHelper;
import com.drarorix.business.helper.StringHelper;
import com.drarorix.business.interfaces.ISplashCallback;
import com.drarorix.business.selfrender.interaction.BusBaseDialog;
import com.drarorix.business.splash.twice.TwiceSplashAd;
import com.drarorix.business.utils.BusBrandUtils;
import com.drarorix.business.utils.BusLogUtils;
import com.drarorix.business.utils.BusStaticsUtils;
import com.drarorix.business.utils.BusThreadUtils;
import com.drarorix.business.widget.CountDownView;
import com.heytap.msp.mobad.api.ad.NativeAdvanceAd;
import com.heytap.msp.mobad.api.listener.INativeAdvanceInteractListener;
import com.heytap.msp.mobad.api.listener.INativeAdvanceLoadListener;
import com.heytap.msp.mobad.api.listener.INativeAdvanceMediaListener;
import com.heytap.msp.mobad.api.params.INativeAdvanceData;
import com.heytap.msp.mobad.api.params.MediaView;
import com.heytap.msp.mobad.api.params.NativeAdvanceContainer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class OppoCustomerSplash extends GMCustomSplashAdapter {

    private static final String TAG = "OPPO_ADN_OPEN";
    /**
     * Taken from the container's tag in showRealAd, and it stays null when the tag is missing or
     * of another type, in which case skip notices go only to the mediation callbacks.
     */
    public ISplashCallback callback = null;

    /**
     * Needs adData to be loaded, and showAd calls it only when both adData and the container are
     * non-null.
     */
    private void showRealAd(ViewGroup viewGroup) {
        Object splashTag = viewGroup.getTag(R.id.bus_splash_callback);
        if (splashTag instanceof ISplashCallback) {
            callback = (ISplashCallback) splashTag;
            // creative type 13 is a video creative
            callback.isVideo(adData.getCreativeType() == 13, "oppo");
        }

        // Inflated with no parent, then swapped in for whatever the container already held.
        View adParent = LayoutInflater.from(BusinessSdk.context).inflate(R.layout.business_oppo_xxl_open_layout, null);
        viewGroup.removeAllViews();
        viewGroup.addView(adParent);


        ImageView ivIcon = adParent.findViewById(R.id.iv_ad_icon);
        ImageView ivImage = adParent.findViewById(R.id.iv_ad_image);
        ImageView ivLogo = adParent.findViewById(R.id.iv_oppo_logo);
        TextView adLogo = adParent.findViewById(R.id.tv_ad_logo);



        View bgView = adParent.findViewById(R.id.view_ad_bg);
        BusViewHelper.setOpenXxlBg(bgView);

        NativeAdvanceContainer adContainer = adParent.findViewById(R.id.native_advance_container);
        FrameLayout adVideo = adParent.findViewById(R.id.ad_video);
        LottieAnimationView lottieClick = adParent.findViewById(R.id.lottie_guide_click);
        TwiceSplashAd.dealGuideLottie(lottieClick);

        // Stays empty unless the first icon file has a non-empty URL, and dealIconLayout receives
        // it either way.
        String iconUrl = "";
        if (adData.getIconFiles() != null && adData.getIconFiles().size() > 0 && !TextUtils.isEmpty(adData.getIconFiles().get(0).getUrl())) {
            iconUrl = adData.getIconFiles().get(0).getUrl();
        }



        TextView adTitle = adParent.findViewById(R.id.tv_ad_title);
        Space topSpace = adParent.findViewById(R.id.top_space);
        TwiceSplashAd.dealIconLayout(adParent.findViewById(R.id.icon_parent),adTitle,topSpace,iconUrl);

        CountDownView countDownView = adParent.findViewById(R.id.ctp_countdown);

        TextView adDesc = adParent.findViewById(R.id.tv_ad_desc);
        // The description falls back to the title, and if both are empty the layout's own text is
        // kept.
        if (!TextUtils.isEmpty(adData.getDesc())) {
            adDesc.setText(adData.getDesc());
        } else if (!TextUtils.isEmpty(adData.getTitle())) {
            adDesc.setText(adData.getTitle());
        }
        adTitle.setText(adData.getTitle());

        // With a logo file the image is loaded through GlideRatioScaleTransForm, and without one
        // the text label is filled in instead, if the layout has it.
        if (adData.getLogoFile() != null) {
            Glide.with(ivLogo).asBitmap().load(adData.getLogoFile().getUrl()).into(new GlideRatioScaleTransForm(ivLogo));
        } else if (adLogo != null) {
            adLogo.setText("广告");

        }
        if (!TextUtils.isEmpty(iconUrl)) {
            Glide.with(ivIcon)


                    .load(iconUrl)
                    .into(ivIcon);
        }




        ViewGroup vgAdMedia = adParent.findViewById(R.id.vg_ad_media);
        TwiceSplashAd.changeMediaSize(vgAdMedia);
        View jumpView = adParent.findViewById(R.id.vg_ad_jump);

        // The whole inflated layout is the only view in the list handed to bindToView.
        List<View> views = new ArrayList<>();
        views.add(adParent);
        adData.setInteractListener(new INativeAdvanceInteractListener() {
            @Override
            public void onShow() {
                callSplashAdShow();
            }

            @Override
            public void onClick() {
                countDownView.cancelWithoutCall();
                callSplashAdClicked();
            }

            // Interaction errors are ignored, and nothing is reported to the mediation SDK.
            @Override
            public void onError(int errorCode, String message) {

            }
        });
        adData.bindToView(BusinessSdk.context, adContainer, views);

        if (adData.getCreativeType() == 13) {
            adVideo.setVisibility(View.VISIBLE);
            MediaView mediaView = new MediaView(BusinessSdk.context);
            // Both sides are -1, which is MATCH_PARENT, so the MediaView fills the video frame.
            adVideo.addView(mediaView, new FrameLayout.LayoutParams(-1, -1));
            // The media listener callbacks are left empty, so video start, error and completion
            // are not reported.
            adData.bindMediaView(BusinessSdk.context, mediaView, new INativeAdvanceMediaListener() {
                @Override
                public void onVideoPlayStart() {

                }

                @Override
                public void onVideoPlayError(int errorCode, String errorMsg) {

                }

                @Override
                public void onVideoPlayComplete() {

                }
            });
        } else {
            // Non-video creatives show an image only when getOppoImageUrl yields a non-empty URL,
            // and otherwise the image view keeps its layout visibility.
            String oppoImageUrl = BusBaseDialog.getOppoImageUrl(adData.getImgFiles());
            if (!TextUtils.isEmpty(oppoImageUrl)) {
                ivImage.setVisibility(View.VISIBLE);
                Glide.with(ivImage)

                        .load(oppoImageUrl)
                        .into(ivImage);
            }
        }
        // Posted so the visibility check runs later on the view's message queue, after this setup
        // has added all the views, rather than in the middle of it.
        jumpView.post(new Runnable() {
            @Override
            public void run() {
                boolean visibleLocal = TwiceSplashAd.isVisibleLocal(adParent.findViewById(R.id.rl_content), jumpView);
                if (visibleLocal) {
                    jumpView.setVisibility(View.GONE);
                    lottieClick.setVisibility(View.GONE);
                    lottieClick.cancelAnimation();

                }


            }
        });

        countDownView.setVisibility(View.VISIBLE);

        countDownView.setDuration(5000);

        // A tap on the countdown reports skip and the timer running out reports dismiss, and both
        // paths notify the container's callback with onAdSkip when one was found.
        countDownView.setOnFinishListener(new CountDownView.OnFinishListener() {
            @Override
            public void onClick() {
                callSplashAdSkip();
                if (null != callback) {
                    callback.onAdSkip();
                }
            }

            @Override
            public void onFinish() {
                callSplashAdDismiss();
                if (null != callback) {
                    callback.onAdSkip();
                }
            }
        });

        // Started last, after the finish listener is set, so neither outcome can fire before the
        // listener exists.
        countDownView.start();


    }
    /**
     * Holds the first item of the latest successful network response and is null until a load
     * delivers one. It is assigned before the filter and creative-type checks, so a rejected item
     * still replaces the previous one.
     */
    private INativeAdvanceData adData;
    /**
     * Only bidding type 1 counts as bidding, and in that case load reports the eCPM with its
     * success.
     */
    public boolean isBidding() {
        return getBiddingType() == 1;
    }

    @Override
    public void onPause() {
        super.onPause();



    }

    @Override
    public void onResume() {
        super.onResume();


    }

    @Override
    public GMAdConstant.AdIsReadyStatus isReadyStatus() {

        // The validity check runs on the pool while the caller waits at most 500 ms for it.
        Future<GMAdConstant.AdIsReadyStatus> submit = BusThreadUtils.runOnThreadPool(new Callable<GMAdConstant.AdIsReadyStatus>() {
            @Override
            public GMAdConstant.AdIsReadyStatus call() throws Exception {
                if (null == adData) {
                    return GMAdConstant.AdIsReadyStatus.AD_IS_NOT_READY;
                }
                if (!adData.isAdValid()) {
                    return GMAdConstant.AdIsReadyStatus.AD_IS_NOT_READY;
                }
                return GMAdConstant.AdIsReadyStatus.AD_IS_READY;
            }
        });
        try {
            // A null result, a timeout or any exception from get all end as not ready.
            GMAdConstant.AdIsReadyStatus adIsReadyStatus = submit.get(500L, TimeUnit.MILLISECONDS);
            return adIsReadyStatus != null ? adIsReadyStatus : GMAdConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return GMAdConstant.AdIsReadyStatus.AD_IS_NOT_READY;
    }

    @Override
    public void load(Context context, GMAdSlotSplash gmAdSlotSplash, GMCustomServiceConfig gmCustomServiceConfig) {
        // The gates match NativeLoadTask: support flag, brand check and permissions, and each one
        // fails the load and stops.
        BusThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                if (!BusinessSdk.supportOppoAd) {
                    callLoadFail(new GMCustomAdError(-70001, "不支持该广告"));
                    return;
                }
                if (!BusBrandUtils.isOppo()) {
                    callLoadFail(new GMCustomAdError(-2010, "不是OPPO手机"));
                    return;
                }

                if (!OppoHelper.hasNecessaryPMSGranted()) {
                    callLoadFail(new GMCustomAdError(-2011, "OPPO手机，权限不足"));
                    return;
                }
                // This path builds the request with BusinessSdk.context rather than the context
                // passed to load.
                NativeAdvanceAd obj = new NativeAdvanceAd(BusinessSdk.context, gmCustomServiceConfig.getADNNetworkSlotId(), new INativeAdvanceLoadListener() {
                    @Override
                    public void onAdFailed(int i, String s) {
                        callLoadFail(new GMCustomAdError(i, s));
                    }

                    @Override
                    public void onAdSuccess(List<INativeAdvanceData> jsonData) {
                        // An empty list or a null first item fails with -3001, and only the first
                        // item is ever used.
                        if (null == jsonData || jsonData.size() == 0 || jsonData.get(0) == null) {
                            callLoadFail(new GMCustomAdError(-3001, "oppo open list null"));
                            return;
                        }
                        adData = jsonData.get(0);




                        Map<String, String> map = new HashMap<>();
                        map.put("bus_filter_title", adData.getTitle());
                        map.put("bus_filter_desc", adData.getDesc());
                        map.put("bus_filter_advertise", "oppo");
                        // Unlike the native listener, the advertise tag is written before
                        // getOppoData's entries here, so a same-named key from them would replace
                        // it.
                        Map<String, String> oppoData = StringHelper.getOppoData(adData);
                        if (oppoData != null) {
                            map.putAll(oppoData);
                        }
                        AdLogFilterEntity entity = StringHelper.checkAdLogAndFilter(map);
                        BusStaticsUtils.sendLogAndFilter("oppo", gmCustomServiceConfig.getADNNetworkSlotId(), entity);
                        // A filtered item fails the load with -110110, using
                        // entity.filter_key_guolv as the message.
                        if (entity != null && entity.needFilter) {
                            callLoadFail(new GMCustomAdError(-110110, entity.filter_key_guolv));
                            return;
                        }
                        int creativeType = adData.getCreativeType();
                        // creative types 8, 7 and 3 cannot be shown as a self-rendered splash
                        if (creativeType == 8 || creativeType == 7 || creativeType == 3) {
                            callLoadFail(new GMCustomAdError(-3003, "OPPO自渲染开屏样式异常" + creativeType));
                            return;
                        }


                        // When bidding, the eCPM is clamped at 0 and passed unscaled, so 150
                        // reports 150 and -3 reports 0, with no zxrRatio applied here as it is for
                        // self-render native ads.
                        if (isBidding()) {
                            double ecpm = adData.getECPM();
                            if (ecpm < 0) ecpm = 0;
                            BusLogUtils.i(TAG, "ecpm:" + ecpm);
                            callLoadSuccess(ecpm);
                        } else {
                            BusLogUtils.i(TAG, "not bidding");
                            callLoadSuccess();
                        }
                    }
                });


                obj.loadAd();
            }
        });
    }

    @Override
    public void showAd(ViewGroup container) {
        // Rendering is handed to runOnUIThreadByThreadPool, and with no container or no loaded ad
        // nothing is drawn and no failure is reported.
        BusThreadUtils.runOnUIThreadByThreadPool(new Runnable() {
            @Override
            public void run() {
                if (container != null && adData != null) {
                    showRealAd(container);

                }
            }
        });


    }
}
