/*
 * Adapts a vivo native ad into a custom splash ad for the bytedance mediation SDK, drawing the
 * splash screen itself from the native ad's fields. load runs on a pool thread and checks support,
 * device brand and an Activity context. It then requests one native ad and reports success or
 * failure through the adapter's callLoad methods. showAd later draws the stored response into the
 * host container on the UI thread, picking a vertical or horizontal layout by material mode, and
 * starts a countdown that ends the splash. The stored NativeResponse and CountDownView fields are
 * shared between the vivo SDK listener, the pool thread and the UI thread.
 */
package com.drarorix.business.adn.vivo;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Looper;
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
import com.drarorix.business.helper.StringHelper;
import com.drarorix.business.helper.VivoHelper;
import com.drarorix.business.interfaces.ISplashCallback;
import com.drarorix.business.selfrender.interaction.BusBaseDialog;
import com.drarorix.business.splash.twice.TwiceSplashAd;
import com.drarorix.business.utils.BusBrandUtils;
import com.drarorix.business.utils.BusStaticsUtils;
import com.drarorix.business.utils.BusThreadUtils;
import com.drarorix.business.widget.CountDownView;
import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.nativead.NativeAdParams;
import com.vivo.mobilead.nativead.VivoNativeAd;
import com.vivo.mobilead.unified.base.view.NativeVideoView;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class VivoCustomerSplash extends GMCustomSplashAdapter
{
    /**
     * The single ad from the last load, set in onADLoaded before the filter and material checks
     * run; isReadyStatus treats any non-null value as ready, and showAd does nothing while it is
     * null.
     */
    private NativeResponse mNativeResponse;
    /**
     * Host splash callback, taken from the container's R.id.bus_splash_callback tag in showRealAd;
     * stays null when that tag is absent or of another type, so every use is null-checked.
     */
    public ISplashCallback callback = null;
    private static final String TAG = "VIVO_ADN_OPEN";

    public boolean isBidding()
    {
        // Bidding type 1 decides two things: whether load reports a price with success, and
        // whether showRealAd sends a win notification.
        return getBiddingType() == 1;
    }

    @Override
    public GMAdConstant.AdIsReadyStatus isReadyStatus()
    {
        // The readiness check runs as a task on the thread pool and the caller waits for it with a
        // time limit, instead of reading the field directly.
        Future<GMAdConstant.AdIsReadyStatus> future = BusThreadUtils.runOnThreadPool(new Callable<GMAdConstant.AdIsReadyStatus>()
        {
            @Override
            public GMAdConstant.AdIsReadyStatus call() throws Exception
            {
                if (mNativeResponse != null)
                {
                    return GMAdConstant.AdIsReadyStatus.AD_IS_READY;
                }
                else
                {
                    return GMAdConstant.AdIsReadyStatus.AD_IS_NOT_READY;
                }
            }
        });
        try
        {
            // Waits at most 500 ms; a timeout, interruption or task exception lands in the catch
            // below and reports not ready, as does a null result.
            GMAdConstant.AdIsReadyStatus result = future.get(500L, TimeUnit.MILLISECONDS);
            return result != null ? result : GMAdConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return GMAdConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        }
    }

    @Override
    public void load(final Context context, final GMAdSlotSplash gmAdSlotSplash, final GMCustomServiceConfig gmCustomServiceConfig)
    {
        // Everything, including building the vivo request, runs on a pool thread, so each
        // callLoadFail and callLoadSuccess below may come from a thread other than the caller's.
        BusThreadUtils.runOnThreadPool(new Runnable()
        {
            @Override
            public void run()
            {
                // The guards run in this order and the first failing one ends the load with its
                // own error code, so an unsupported build is reported before a brand mismatch or a
                // non-Activity context.
                if (!BusinessSdk.supportVivoAd)
                {
                    callLoadFail(new GMCustomAdError(-70001, "不支持该广告"));
                    return;
                }

                if (!BusBrandUtils.isVivo())
                {
                    callLoadFail(new GMCustomAdError(-50210, "不是VIVO手机"));
                    return;
                }

                if (!(context instanceof Activity))
                {
                    callLoadFail(new GMCustomAdError(-10119, "context is not activity"));
                    return;
                }

                // Asks for exactly one ad on the slot id given by the service config; the listener
                // below handles the outcome, and only list element 0 is used.
                VivoNativeAd vivoNativeAd = new VivoNativeAd((Activity) context, new NativeAdParams.Builder(gmCustomServiceConfig.getADNNetworkSlotId()).setAdCount(1).build(), new NativeAdListener()
                {
                    @Override
                    public void onADLoaded(List<NativeResponse> list)
                    {
                        // A null list, an empty list or a null first entry all count as no fill.
                        if (list == null || list.size() == 0 || list.get(0) == null)
                        {
                            callLoadFail(new GMCustomAdError(-50110, "vivo未返回广告数据"));
                            return;
                        }
                        mNativeResponse = list.get(0);
                        // Keys and values the shared filter checks; the jump type comes from
                        // getAdType, where 1 maps to h5, 2 to app and anything else, such as 0 or
                        // 3, to unknown.
                        Map<String, String> map = new HashMap<>();
                        map.put("bus_filter_title", mNativeResponse.getTitle());
                        map.put("bus_filter_desc", mNativeResponse.getDesc());
                        map.put("bus_filter_advertise", "vivo");
                        if (mNativeResponse.getAdType() == 1)
                        {
                            map.put("bus_filter_ad_jump_type", "h5");
                        }
                        else if (mNativeResponse.getAdType() == 2)
                        {
                            map.put("bus_filter_ad_jump_type", "app");
                        }
                        else
                        {
                            map.put("bus_filter_ad_jump_type", "unknown");
                        }
                        AdLogFilterEntity adLogFilterEntity = StringHelper.checkAdLogAndFilter(map);
                        // The log is sent whether or not the ad is then filtered, and even when
                        // checkAdLogAndFilter returns null.
                        BusStaticsUtils.sendLogAndFilter("vivo", gmCustomServiceConfig.getADNNetworkSlotId(), adLogFilterEntity);
                        if (adLogFilterEntity != null && adLogFilterEntity.needFilter)
                        {
                            // 过滤掉广告，则告知GroMore没拉到广告
                            callLoadFail(new GMCustomAdError(-110110, adLogFilterEntity.filter_key_guolv));
                            return;
                        }

                        // 素材类型：4 横版视频，5 竖版视频，2 单图，6 竖版图片
                        if (mNativeResponse.getMaterialMode() == 4
                                || mNativeResponse.getMaterialMode() == 5
                                || ((mNativeResponse.getMaterialMode() == 2
                                || mNativeResponse.getMaterialMode() == 6)
                                && !TextUtils.isEmpty(BusBaseDialog.getStrImageUrl(mNativeResponse.getImgUrl()))))
                        {
                            // 图片素材是需要判断有没有返回值
                            if (isBidding())
                            {
                                // A negative bid price is clamped, so a price of -1 is reported as
                                // 0, while 120 is passed on unchanged.
                                int price = mNativeResponse.getPrice();
                                if (price < 0)
                                {
                                    price = 0;
                                }
                                callLoadSuccess(price);
                            }
                            else
                            {
                                callLoadSuccess();
                            }
                        }
                        else
                        {
                            callLoadFail(new GMCustomAdError(-10112, "素材类型错误" + mNativeResponse.getMaterialMode()));
                        }

                    }

                    @Override
                    public void onNoAD(AdError adError)
                    {
                        if (adError != null)
                        {
                            // The vivo error code and message are forwarded unchanged; only a null
                            // error gets the fixed local code.
                            callLoadFail(new GMCustomAdError(adError.getErrorCode(), adError.getErrorMsg()));
                        }
                        else
                        {
                            callLoadFail(new GMCustomAdError(-10114, "vivo无错误信息"));
                        }
                    }

                    @Override
                    public void onClick(NativeResponse nativeResponse)
                    {
                        // The click is reported first; the countdown is then stopped without
                        // firing its finish listener, so a click does not also produce a skip or
                        // dismiss.
                        callSplashAdClicked();
                        // countDownView is only assigned in showRealAd, so a click before the ad
                        // is shown skips the countdown handling.
                        if (countDownView != null)
                        {
                            // The countdown view may only be touched on the main thread, so the
                            // cancel is posted to the UI handler when the vivo SDK calls back from
                            // another thread.
                            if (Looper.myLooper() == Looper.getMainLooper())
                            {
                                countDownView.cancelWithoutCall();
                            }
                            else
                            {
                                BusinessSdk.uiHandler.post(new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        countDownView.cancelWithoutCall();
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void onAdShow(NativeResponse nativeResponse)
                    {
                        callSplashAdShow();
                    }
                });
                vivoNativeAd.loadAd();
            }
        });
    }

    @Override
    public void showAd(final ViewGroup viewGroup)
    {
        // If the container is null or no ad has been loaded, nothing is drawn and no callback
        // reports it.
        BusThreadUtils.runOnUIThreadByThreadPool(new Runnable()
        {
            @Override
            public void run()
            {
                if (viewGroup != null)
                {
                    if (mNativeResponse != null)
                    {
                        showRealAd(viewGroup);
                    }
                }
            }
        });
    }

    /**
     * Runs on the UI thread and needs mNativeResponse to be non-null, which showAd checks before
     * calling it.
     */
    private void showRealAd(ViewGroup viewGroup)
    {
        if (isBidding())
        {
            // Sends the win notification with 0 as its argument each time a bidding ad is shown.
            mNativeResponse.sendWinNotification(0);
        }
        int materialMode = mNativeResponse.getMaterialMode();
        Object tag = viewGroup.getTag(R.id.bus_splash_callback);
        if (tag instanceof ISplashCallback)
        {
            callback = (ISplashCallback) tag;
            // Modes 4 and 5 are reported to the host as video; for example, mode 6 reports false.
            callback.isVideo(materialMode == 4 || materialMode == 5, "vivo");
        }
        // Modes 5 and 6 use the vertical layout, and every other mode, which after load means 2 or
        // 4, uses the horizontal one.
        boolean verMode = materialMode == 5 || materialMode == 6;
        ImageView ad_logo_iv;
        TextView ad_tv_logo;
        if (verMode)
        {
            //竖版样式
            View view = LayoutInflater.from(BusinessSdk.context).inflate(R.layout.business_vivo_xxl_open_layout_ver, null);
            // Any previous children of the container are removed, so the ad layout is its only
            // content.
            viewGroup.removeAllViews();
            viewGroup.addView(view);
            ImageView ad_image = view.findViewById(R.id.iv_ad_image);
            ad_logo_iv = view.findViewById(R.id.iv_vivo_logo);
            ad_tv_logo = view.findViewById(R.id.tv_ad_logo);
            ViewGroup vgDesc = view.findViewById(R.id.vg_desc);
            View view_ad_bg = view.findViewById(R.id.view_ad_bg);
            BusViewHelper.setOpenXxlBg(view_ad_bg);
            VivoNativeAdContainer vivoNativeAdContainer = view.findViewById(R.id.vivoNativeAdContainer);
            NativeVideoView videoView = view.findViewById(R.id.ad_video);
            countDownView = view.findViewById(R.id.ctp_countdown);
            TextView tvAdContent = view.findViewById(R.id.tv_ad_desc);
            // Text falls back from description to title to a fixed prompt, so the description area
            // is never empty in the vertical layout.
            String desc = mNativeResponse.getDesc();//广告文案
            if (TextUtils.isEmpty(desc))
            {
                desc = mNativeResponse.getTitle();
            }
            if (TextUtils.isEmpty(desc))
            {
                desc = "点击这里，跳转详情页面";
            }
            vgDesc.setVisibility(View.VISIBLE);
            tvAdContent.setText(desc);
            //打底Logo,点击需要响应
            View logoLayout = VivoHelper.createLogoLayout();
            // A logo layout from VivoHelper is bound to the response, so the ad's logo area can
            // take clicks.
            mNativeResponse.bindLogoView(logoLayout);
            // In the vertical layout only mode 5 plays video, using the NativeVideoView declared
            // in the layout; mode 6 takes the image branch.
            if (materialMode == 5)
            {
                videoView.setVisibility(View.VISIBLE);
                videoView.setBackgroundColor(Color.BLACK);
                // The media view is registered along with the container, so the vivo SDK can track
                // impressions and clicks on this video view.
                mNativeResponse.registerView(vivoNativeAdContainer, null, videoView);
                // Feedback removal is applied to the video view in the video branch and to the
                // whole container in the image branch.
                VivoHelper.removeFeedback(videoView);
                videoView.start();
            }
            else
            {
                String strImageUrl = BusBaseDialog.getStrImageUrl(mNativeResponse.getImgUrl());
                if (!TextUtils.isEmpty(strImageUrl))
                {
                    ad_image.setVisibility(View.VISIBLE);
                    Glide.with(ad_image)
                            .load(strImageUrl)
                            .into(ad_image);
                }
                // Image ads register the container with no media view; if the image URL is empty
                // the image view stays hidden but the container is still registered.
                mNativeResponse.registerView(vivoNativeAdContainer, null, null);
                VivoHelper.removeFeedback(vivoNativeAdContainer);
            }
            TwiceSplashAd.showVerXxlBottomAnim(vgDesc);
        }
        else
        {
            //横版样式
            View view = LayoutInflater.from(BusinessSdk.context).inflate(R.layout.business_vivo_xxl_open_layout, null);
            viewGroup.removeAllViews();
            viewGroup.addView(view);
            ImageView ad_icon = view.findViewById(R.id.iv_ad_icon);
            ImageView ad_image = view.findViewById(R.id.iv_ad_image);
            ad_logo_iv = view.findViewById(R.id.iv_vivo_logo);
            ad_tv_logo = view.findViewById(R.id.tv_ad_logo);
            View view_ad_bg = view.findViewById(R.id.view_ad_bg);
            BusViewHelper.setOpenXxlBg(view_ad_bg);
            VivoNativeAdContainer vivoNativeAdContainer = view.findViewById(R.id.vivoNativeAdContainer);
            FrameLayout video = view.findViewById(R.id.ad_video);
            LottieAnimationView lottieAnimationView = view.findViewById(R.id.lottie_guide_click);
            TwiceSplashAd.dealGuideLottie(lottieAnimationView);

            String iconUrl = mNativeResponse.getIconUrl();//广告图标
            TextView tvAdTitle = view.findViewById(R.id.tv_ad_title);
            Space topSpace = view.findViewById(R.id.top_space);
            ViewGroup viewGroup1 = view.findViewById(R.id.icon_parent);
            TwiceSplashAd.dealIconLayout(viewGroup1, tvAdTitle, topSpace, iconUrl);
            countDownView = view.findViewById(R.id.ctp_countdown);
            TextView tvAdContent = view.findViewById(R.id.tv_ad_desc);
            // The content text takes the description, else the title; if both are empty it is left
            // as the layout sets it.
            if (!TextUtils.isEmpty(mNativeResponse.getDesc()))
            {
                tvAdContent.setText(mNativeResponse.getDesc());
            }
            else if (!TextUtils.isEmpty(mNativeResponse.getTitle()))
            {
                tvAdContent.setText(mNativeResponse.getTitle());
            }
            tvAdTitle.setText(mNativeResponse.getTitle());

            if (!TextUtils.isEmpty(iconUrl))
            {
                Glide.with(ad_icon)
                        .load(iconUrl)
                        .into(ad_icon);
            }

            ViewGroup mediaView = view.findViewById(R.id.vg_ad_media);
            TwiceSplashAd.changeMediaSize(mediaView);
            View tvAdJump = view.findViewById(R.id.vg_ad_jump);

            //打底Logo,点击需要响应
            View logoLayout = VivoHelper.createLogoLayout();
            mNativeResponse.bindLogoView(logoLayout);

            // Horizontal video (mode 4) builds a NativeVideoView in code and fills the layout's
            // FrameLayout with it, unlike the vertical layout, which finds its video view in the
            // XML.
            if (materialMode == 4)
            {
                video.setVisibility(View.VISIBLE);
                video.setBackgroundColor(Color.BLACK);
                NativeVideoView videoView = new NativeVideoView(BusinessSdk.context);
                video.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                mNativeResponse.registerView(vivoNativeAdContainer, null, videoView);
                VivoHelper.removeFeedback(videoView);
                videoView.start();
            }
            else
            {
                String strImageUrl = BusBaseDialog.getStrImageUrl(mNativeResponse.getImgUrl());
                if (!TextUtils.isEmpty(strImageUrl))
                {
                    ad_image.setVisibility(View.VISIBLE);
                    Glide.with(ad_image)
                            .load(strImageUrl)
                            .into(ad_image);
                }
                mNativeResponse.registerView(vivoNativeAdContainer, null, null);
                VivoHelper.removeFeedback(vivoNativeAdContainer);
            }

            // Posted so the check runs on a later UI loop pass, after the new layout has been
            // attached and measured; when TwiceSplashAd.isVisibleLocal returns true for the jump
            // view inside rl_content, the jump view and the guide animation are hidden and the
            // animation is stopped.
            tvAdJump.post(new Runnable()
            {
                @Override
                public void run()
                {
                    boolean visibleLocal = TwiceSplashAd.isVisibleLocal(view.findViewById(R.id.rl_content), tvAdJump);
                    if (visibleLocal)
                    {
                        tvAdJump.setVisibility(View.GONE);
                        lottieAnimationView.setVisibility(View.GONE);
                        lottieAnimationView.cancelAnimation();
                    }
                }
            });
        }

        // The ad mark is chosen in order: the SDK's logo bitmap, then a mark image URL loaded
        // through Glide, then text, which starts as a fixed label and is replaced by the mark
        // text, or by the ad tag if the mark text is empty.
        if (mNativeResponse.getAdLogo() != null)
        {
            ad_logo_iv.setVisibility(View.VISIBLE);
            ad_tv_logo.setVisibility(View.GONE);
            ad_logo_iv.setImageBitmap(mNativeResponse.getAdLogo());
        }
        else if (!TextUtils.isEmpty(mNativeResponse.getAdMarkUrl()))
        {
            ad_logo_iv.setVisibility(View.VISIBLE);
            ad_tv_logo.setVisibility(View.GONE);
            // Loads as a bitmap into GlideRatioScaleTransForm rather than straight into the
            // ImageView, so that target can handle the result.
            Glide.with(ad_logo_iv)
                    .asBitmap()
                    .load(mNativeResponse.getAdMarkUrl())
                    .into(new GlideRatioScaleTransForm(ad_logo_iv));
        }
        else
        {
            String adLogoStr = "广告";
            if (!TextUtils.isEmpty(mNativeResponse.getAdMarkText()))
            {
                adLogoStr = mNativeResponse.getAdMarkText();
            }
            else if (!TextUtils.isEmpty(mNativeResponse.getAdTag()))
            {
                adLogoStr = mNativeResponse.getAdTag();
            }
            ad_tv_logo.setVisibility(View.VISIBLE);
            ad_logo_iv.setVisibility(View.GONE);
            ad_tv_logo.setText(adLogoStr);
        }
        countDownView.setVisibility(View.VISIBLE);
        // The countdown gets a duration of 5000 in the units CountDownView uses, and its listener
        // then ends the splash in one of two ways.
        countDownView.setDuration(5000);
        countDownView.setOnFinishListener(new CountDownView.OnFinishListener()
        {
            @Override
            public void onClick()
            {
                // A tap on the countdown reports a skip to the adapter, while reaching the end
                // reports a dismiss; the host callback gets onAdSkip in both cases.
                callSplashAdSkip();
                if (callback != null)
                {
                    callback.onAdSkip();
                }
            }

            @Override
            public void onFinish()
            {
                callSplashAdDismiss();
                if (callback != null)
                {
                    callback.onAdSkip();
                }
            }
        });
        countDownView.start();
    }

    /**
     * Written by showRealAd on the UI thread and read by the vivo click listener, which may run on
     * another thread; it stays null until an ad has been shown.
     */
    private CountDownView countDownView;

    /**
     * The lifecycle overrides only defer to the base adapter; none of them pauses or releases the
     * video, countdown or native response here.
     */
    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }
}
