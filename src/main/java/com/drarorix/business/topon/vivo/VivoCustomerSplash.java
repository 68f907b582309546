/*
 * Adapts the vivo native ad SDK to act as a TopOn custom splash network. Both a plain load and a
 * bidding request run startLoadAd, which checks device and configuration, asks vivo for one native
 * ad, then either reports a cached load or a client-side bid carrying the ad's price. When TopOn
 * shows the ad, showRealAd inflates one of two layouts into the host container, binds the stored
 * response to vivo's ad container, picks how the ad mark is drawn and runs a countdown that
 * dismisses the splash. The fields mNativeResponse, countDownView, isBidding and callback carry
 * state between the load listener, show and the click handler, so show relies on a successful load
 * having run first.
 */
package com.drarorix.business.topon.vivo;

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
import com.drarorix.business.helper.GlideRatioScaleTransForm;
import com.drarorix.business.helper.StringHelper;
import com.drarorix.business.helper.TopOnHelper;
import com.drarorix.business.helper.VivoHelper;
import com.drarorix.business.interfaces.ISplashCallback;
import com.drarorix.business.selfrender.interaction.BusBaseDialog;
import com.drarorix.business.splash.twice.TwiceSplashAd;
import com.drarorix.business.utils.BusBrandUtils;
import com.drarorix.business.utils.BusLogUtils;
import com.drarorix.business.utils.BusStaticsUtils;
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

public class VivoCustomerSplash extends CustomSplashAdapter {

    private static final String TAG = "TO_ADN";
    /**
     * Reported to TopOn as the placement id; it is assigned from the config before the empty
     * check, so after that failure it stays empty.
     */
    private String mCodeId = "";
    /**
     * Null until onADLoaded stores the first response of the list; showRealAd dereferences it
     * without a null check.
     */
    private NativeResponse mNativeResponse;
    /**
     * Taken from the container tag in showRealAd; it stays null when the tag holds no
     * ISplashCallback, which is why the countdown listener checks it.
     */
    public ISplashCallback callback = null;
    /**
     * Assigned only in showRealAd, while the vivo click listener can fire earlier, so that
     * listener null-checks it.
     */
    private CountDownView countDownView;
    /**
     * True for startBiddingRequest and false for loadCustomNetworkAd; showRealAd reads it to
     * decide whether to send a win notification.
     */
    private boolean isBidding;


    @Override
    public String getNetworkPlacementId() {
        return mCodeId;
    }

    @Override
    public boolean isAdReady() {
        // True as soon as onADLoaded has stored a response from the list.
        return mNativeResponse != null;
    }

    @Override
    public String getNetworkName() {
        return "vivo_adn";
    }

    /**
     * Every failure path goes through this method, which logs the code and message and gives a
     * bidding request a failed bid, or notifies TopOn of the load failure with the code only.
     */
    private void dealFail(ATBiddingListener atBiddingListener, String errorCode, String errorMsg) {
        BusLogUtils.i(TAG, "VIVO_TO开屏请求失败：" + errorCode + ";" + errorMsg);
        if (atBiddingListener != null) {
            atBiddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail("error"), null);
            return;
        }
        notifyATLoadFail(errorCode, "error");
    }

    @Override
    public void destory() {
    }

    @Override
    public String getNetworkSDKVersion() {
        return "5.8.3.1";
    }

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra,
                                    Map<String, Object> localExtra) {
        BusLogUtils.i(TAG, "加载VIVO普通开屏");
        // Reset so that a plain load on an instance that earlier served a bidding request does not
        // send a win notification at show time.
        isBidding = false;
        startLoadAd(context, serverExtra, localExtra, null);
    }

    @Override
    public void show(Activity activity, final ViewGroup container) {
        // With a null container nothing is rendered and no impression or dismiss callbacks are
        // wired.
        if (container != null) {
            showRealAd(container);
        }
    }

    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtra,
                                       Map<String, Object> localExtra, ATBiddingListener biddingListener) {
        BusLogUtils.i(TAG, "加载VIVO bidding开屏");
        isBidding = true;
        startLoadAd(context, serverExtra, localExtra, biddingListener);
        return true;
    }

    private void showRealAd(final ViewGroup container) {
        if (isBidding) {
            BusLogUtils.i(TAG, "TO->VIVO开屏设置价格");
            // Only on the bidding path: vivo is told of the win before any view is bound.
            mNativeResponse.sendWinNotification(0);
        }
        // The material mode drives every branch below: modes 5 and 6 use the vertical layout,
        // every other accepted mode uses the other layout, and modes 4 and 5 are reported to the
        // host callback as video.
        final int materialMode = mNativeResponse.getMaterialMode();

        // The host hands its splash callback over through this view tag rather than through the
        // adapter API.
        Object tag = container.getTag(R.id.bus_splash_callback);
        if (tag instanceof ISplashCallback) {
            callback = (ISplashCallback) tag;
            callback.onConnectSuc();
            callback.isVideo(materialMode == 4 || materialMode == 5, "vivo");
        }
        ImageView logoImageView;
        TextView markView;
        // For example, mode 6 gives the vertical layout with an image, mode 2 the other layout
        // with an image, and mode 4 the other layout with a video view built at runtime.
        boolean xxlAds = materialMode == 6 || materialMode == 5;
        if (xxlAds) {
            // Inflated with no parent, so the root's layout attributes are not applied; the
            // container's old children are cleared before the new view is added.
            final View adView = LayoutInflater.from(BusinessSdk.context).inflate(R.layout.business_vivo_xxl_open_layout_ver, null);
            container.removeAllViews();
            container.addView(adView);
            ImageView adImage = adView.findViewById(R.id.iv_ad_image);
            logoImageView = adView.findViewById(R.id.iv_vivo_logo);
            markView = adView.findViewById(R.id.tv_ad_logo);
            ViewGroup descParent = adView.findViewById(R.id.vg_desc);
            View adBgView = adView.findViewById(R.id.view_ad_bg);
            BusViewHelper.setOpenXxlBg(adBgView);
            VivoNativeAdContainer vivoNativeAdContainer = adView.findViewById(R.id.vivoNativeAdContainer);

            NativeVideoView videoLayout = adView.findViewById(R.id.ad_video);
            countDownView = adView.findViewById(R.id.ctp_countdown);
            TextView descTextView = adView.findViewById(R.id.tv_ad_desc);
            // Falls back from description to title to a fixed default text, so the description row
            // is never left empty in this layout.
            String desc = mNativeResponse.getDesc();
            if (TextUtils.isEmpty(desc)) {
                desc = mNativeResponse.getTitle();
            }
            if (TextUtils.isEmpty(desc)) {
                desc = "点击这里，跳转详情页面";
            }
            descParent.setVisibility(View.VISIBLE);
            descTextView.setText(desc);
            // The logo layout is bound before registerView in both branches of both layouts.
            mNativeResponse.bindLogoView(VivoHelper.createLogoLayout());
            // Mode 5 reuses the NativeVideoView declared in the layout and starts playback only
            // after it is registered with the response.
            if (materialMode == 5) {
                videoLayout.setVisibility(View.VISIBLE);
                videoLayout.setBackgroundColor(Color.BLACK);
                mNativeResponse.registerView(vivoNativeAdContainer, null, videoLayout);
                VivoHelper.removeFeedback(videoLayout);
                videoLayout.start();
            } else {
                //单图片
                String imgUrl = BusBaseDialog.getStrImageUrl(mNativeResponse.getImgUrl());
                imgUrl = BusBaseDialog.getStrImageUrl(imgUrl);
                if (!TextUtils.isEmpty(imgUrl)) {
                    adImage.setVisibility(View.VISIBLE);
                    // Glide.with(view) ties the image request to that view's lifecycle.
                    Glide.with(adImage).load(imgUrl).into(adImage);
                }
                // Registered with no video view; the feedback removal then runs on the whole vivo
                // container instead of a video view.
                mNativeResponse.registerView(vivoNativeAdContainer, null, null);
                VivoHelper.removeFeedback(vivoNativeAdContainer);

            }
            // Runs after the description row is filled and made visible.
            TwiceSplashAd.showVerXxlBottomAnim(descParent);
        } else {
            final View adView = LayoutInflater.from(BusinessSdk.context).inflate(R.layout.business_vivo_xxl_open_layout, null);
            container.removeAllViews();
            container.addView(adView);
            ImageView adIconView = adView.findViewById(R.id.iv_ad_icon);
            ImageView adImage = adView.findViewById(R.id.iv_ad_image);
            logoImageView = adView.findViewById(R.id.iv_vivo_logo);
            markView = adView.findViewById(R.id.tv_ad_logo);
            View adBgView = adView.findViewById(R.id.view_ad_bg);
            BusViewHelper.setOpenXxlBg(adBgView);
            VivoNativeAdContainer vivoNativeAdContainer = adView.findViewById(R.id.vivoNativeAdContainer);

            FrameLayout videoLayout = adView.findViewById(R.id.ad_video);
            final LottieAnimationView lottieAnimationView = adView.findViewById(R.id.lottie_guide_click);
            // The guide animation set up here may be hidden again by the posted check at the end
            // of this branch.
            TwiceSplashAd.dealGuideLottie(lottieAnimationView);

            final String iconUrl = mNativeResponse.getIconUrl();
            TextView adTitleView = adView.findViewById(R.id.tv_ad_title);
            Space topSpace = adView.findViewById(R.id.top_space);
            ViewGroup iconParent = adView.findViewById(R.id.icon_parent);
            // The helper gets the icon URL together with the icon row, title and top spacer it may
            // rearrange.
            TwiceSplashAd.dealIconLayout(iconParent, adTitleView, topSpace, iconUrl);

            countDownView = adView.findViewById(R.id.ctp_countdown);
            TextView descTextView = adView.findViewById(R.id.tv_ad_desc);
            // Unlike the vertical layout there is no default text: if both description and title
            // are empty, the view keeps whatever the layout set.
            if (!TextUtils.isEmpty(mNativeResponse.getDesc())) {
                descTextView.setText(mNativeResponse.getDesc());
            } else if (!TextUtils.isEmpty(mNativeResponse.getTitle())) {
                descTextView.setText(mNativeResponse.getTitle());
            }
            adTitleView.setText(mNativeResponse.getTitle());
            if (!TextUtils.isEmpty(iconUrl)) {
                Glide.with(adIconView).load(iconUrl).into(adIconView);
            }
            ViewGroup mediaParent = adView.findViewById(R.id.vg_ad_media);
            TwiceSplashAd.changeMediaSize(mediaParent);

            final View jumpView = adView.findViewById(R.id.vg_ad_jump);
            mNativeResponse.bindLogoView(VivoHelper.createLogoLayout());
            if (materialMode == 4) {
                videoLayout.setVisibility(View.VISIBLE);
                videoLayout.setBackgroundColor(Color.BLACK);
                // Mode 4 builds the video view in code and adds it to fill the FrameLayout, then
                // registers and starts it in that order.
                NativeVideoView nativeVideoView = new NativeVideoView(BusinessSdk.context);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                videoLayout.addView(nativeVideoView, layoutParams);
                mNativeResponse.registerView(vivoNativeAdContainer, null, nativeVideoView);
                VivoHelper.removeFeedback(nativeVideoView);
                nativeVideoView.start();
            } else {
                //单图片
                String imgUrl = BusBaseDialog.getStrImageUrl(mNativeResponse.getImgUrl());
                imgUrl = BusBaseDialog.getStrImageUrl(imgUrl);
                if (!TextUtils.isEmpty(imgUrl)) {
                    adImage.setVisibility(View.VISIBLE);
                    Glide.with(adImage).load(imgUrl).into(adImage);
                }
                mNativeResponse.registerView(vivoNativeAdContainer, null, null);
                VivoHelper.removeFeedback(vivoNativeAdContainer);

            }
            // Posted so the check runs after layout, when positions are measured; if
            // isVisibleLocal reports true for the jump view inside rl_content, the jump view and
            // guide animation are hidden and the animation is cancelled.
            jumpView.post(new Runnable() {
                @Override
                public void run() {
                    if (TwiceSplashAd.isVisibleLocal(adView.findViewById(R.id.rl_content), jumpView)) {
                        jumpView.setVisibility(View.GONE);
                        lottieAnimationView.setVisibility(View.GONE);
                        lottieAnimationView.cancelAnimation();
                    }
                }
            });
        }
        // The ad mark is chosen in priority order: the SDK's logo bitmap, then the mark URL, then
        // a text label; exactly one of the image view and the text view ends up visible.
        if (mNativeResponse.getAdLogo() != null) {
            logoImageView.setVisibility(View.VISIBLE);
            markView.setVisibility(View.GONE);
            logoImageView.setImageBitmap(mNativeResponse.getAdLogo());
        } else if (!TextUtils.isEmpty(mNativeResponse.getAdMarkUrl())) {
            logoImageView.setVisibility(View.VISIBLE);
            markView.setVisibility(View.GONE);
            // Loaded as a bitmap so the GlideRatioScaleTransForm target receives a Bitmap for
            // logoImageView.
            Glide.with(logoImageView).asBitmap().load(mNativeResponse.getAdMarkUrl()).into(new GlideRatioScaleTransForm(logoImageView));
        } else {
            // The label falls back from mark text to ad tag to this fixed default.
            String adLogo = "广告";
            if (!TextUtils.isEmpty(mNativeResponse.getAdMarkText())) {
                adLogo = mNativeResponse.getAdMarkText();
            } else if (!TextUtils.isEmpty(mNativeResponse.getAdTag())) {
                adLogo = mNativeResponse.getAdTag();
            }
            markView.setVisibility(View.VISIBLE);
            logoImageView.setVisibility(View.GONE);
            markView.setText(adLogo);
        }
        countDownView.setVisibility(View.VISIBLE);
        // The countdown lasts 5000 milliseconds before onFinish fires.
        countDownView.setDuration(5000);
        // A skip click and a natural finish are handled identically: TopOn is told the splash is
        // dismissed, then the host callback, if any, gets onAdSkip.
        countDownView.setOnFinishListener(new CountDownView.OnFinishListener() {
            @Override
            public void onClick() {
                mImpressionListener.onSplashAdDismiss();
                if (callback != null) {
                    callback.onAdSkip();
                }
            }

            @Override
            public void onFinish() {
                mImpressionListener.onSplashAdDismiss();
                if (callback != null) {
                    callback.onAdSkip();
                }
            }
        });
        countDownView.start();
    }

    private void startLoadAd(Context context, Map<String, Object> serverExtra,
                             Map<String, Object> localExtra, final ATBiddingListener biddingListener) {
        // Checks run in this order: SDK support flag, device brand, codeId, expressType and
        // activity context; the first that fails ends the request through dealFail with its own
        // code.
        if (!BusinessSdk.supportVivoAd) {
            dealFail(biddingListener, String.valueOf(-70001), "不支持该广告");
            return;
        }
        if (!BusBrandUtils.isVivo()) {
            dealFail(biddingListener, String.valueOf(-50210), "不是VIVO手机");
            return;
        }
        // The config is read from the server and local extras together.
        TopOnConfigEntity toData = AdnHelper.getTopOnCustomData(serverExtra, localExtra);

        mCodeId = toData.codeId;
        if (TextUtils.isEmpty(mCodeId)) {
            dealFail(biddingListener, String.valueOf(-70012), "服务端配置codeId为空");
            return;
        }
        // Only expressType "0" passes; a null value fails too, since "0".equals(null) is false.
        if (!"0".equals(toData.expressType)) {
            dealFail(biddingListener, String.valueOf(-34022), "expressType error");
            return;
        }
        // The VivoNativeAd constructor below needs an Activity, hence the cast after this check.
        if (!(context instanceof Activity)) {
            dealFail(biddingListener, String.valueOf(-10119), "context is not activity");
            return;
        }
        NativeAdParams.Builder builder = new NativeAdParams.Builder(mCodeId);
        // Only one ad is requested; onADLoaded uses just the first element.
        builder.setAdCount(1);
        NativeAdParams nativeAdParams = builder.build();
        VivoNativeAd vivoNativeAd = new VivoNativeAd((Activity) context, nativeAdParams,
                new NativeAdListener() {
                    @Override
                    public void onNoAD(AdError adError) {
                        // A null error still fails the request, with a fallback code and message.
                        if (adError != null) {
                            dealFail(biddingListener, String.valueOf(adError.getErrorCode()), adError.getErrorMsg());
                        } else {
                            dealFail(biddingListener, String.valueOf(-10114), "vivo无错误信息");
                        }
                    }

                    @Override
                    public void onADLoaded(List<NativeResponse> list) {
                        // An empty list or a null first element both count as no ad.
                        if (list == null || list.size() == 0 || list.get(0) == null) {
                            dealFail(biddingListener, String.valueOf(-50110), "vivo未返回广告数据");
                            return;
                        }

                        // Stored before the filter and material checks, so isAdReady already
                        // returns true for a response those checks go on to reject.
                        mNativeResponse = list.get(0);
                        Map<String, String> filterMap = new HashMap<>();
                        filterMap.put("bus_filter_title", mNativeResponse.getTitle());
                        filterMap.put("bus_filter_desc", mNativeResponse.getDesc());
                        filterMap.put("bus_filter_advertise", "vivo");
                        // Ad type 1 maps to "h5", type 2 to "app" and every other value to
                        // "unknown" in the filter map.
                        int adType = mNativeResponse.getAdType();
                        if (adType == 1) {
                            filterMap.put("bus_filter_ad_jump_type", "h5");
                        } else if (adType == 2) {
                            filterMap.put("bus_filter_ad_jump_type", "app");
                        } else {
                            filterMap.put("bus_filter_ad_jump_type", "unknown");
                        }

                        // The result is logged through sendLogAndFilter whether or not it is null;
                        // only a non-null entity with needFilter set rejects the ad, using its
                        // filter key as the message.
                        AdLogFilterEntity filterEntity = StringHelper.checkAdLogAndFilter(filterMap);
                        BusStaticsUtils.sendLogAndFilter("vivo", mCodeId, filterEntity);
                        if (filterEntity != null && filterEntity.needFilter) {
                            dealFail(biddingListener, String.valueOf(-110110), filterEntity.filter_key_guolv);
                            return;
                        }

                        // Modes 4 and 5 pass directly; modes 2 and 6 pass only with a non-empty
                        // image URL; any other mode fails. For example, mode 6 with an empty image
                        // URL fails with code -10112 and the mode number 6 appended to the
                        // message.
                        boolean checkAd = mNativeResponse.getMaterialMode() == 4 || mNativeResponse.getMaterialMode() == 5;
                        if (!checkAd) {
                            checkAd = mNativeResponse.getMaterialMode() == 2
                                    || mNativeResponse.getMaterialMode() == 6;
                            if (checkAd) {
                                String imgUrl = BusBaseDialog.getStrImageUrl(mNativeResponse.getImgUrl());
                                if (TextUtils.isEmpty(imgUrl)) {
                                    checkAd = false;
                                }
                            }
                        }
                        if (!checkAd) {
                            dealFail(biddingListener, String.valueOf(-10112), "素材类型错误" + mNativeResponse.getMaterialMode());
                            return;
                        }
                        if (biddingListener != null) {
                            // A negative price is clamped, so -1 becomes a bid of 0, sent in RMB
                            // with the payload from TopOnHelper.
                            int ecpm = mNativeResponse.getPrice();
                            ecpm = ecpm >= 0 ? ecpm : 0;
                            BusLogUtils.i(TAG, "vivo_splash_ecpm:" + ecpm);
                            biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(ecpm,
                                    TopOnHelper.getPayLoad(), null, ATAdConst.CURRENCY.RMB), null);
                        } else {
                            // On the non-bidding path TopOn is told the ad is cached and ready to
                            // show.
                            mLoadListener.onAdCacheLoaded();
                        }
                    }

                    @Override
                    public void onAdShow(NativeResponse nativeResponse) {
                        // Impressions come from vivo's callback, not from the view being added in
                        // showRealAd.
                        mImpressionListener.onSplashAdShow();
                    }

                    @Override
                    public void onClick(NativeResponse nativeResponse) {
                        mImpressionListener.onSplashAdClicked();
                        // The countdown is cancelled without its finish callback, so a click does
                        // not also dismiss the splash; the cancel is done on the main thread,
                        // posting to uiHandler when the callback arrives on another thread.
                        if (countDownView != null) {
                            if (Looper.myLooper() == Looper.getMainLooper()) {
                                countDownView.cancelWithoutCall();
                            } else {
                                BusinessSdk.uiHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        countDownView.cancelWithoutCall();
                                    }
                                });
                            }
                        }
                    }
                });
        // Loading is asynchronous; every outcome reaches the listener above, and each failure path
        // goes through dealFail.
        vivoNativeAd.loadAd();
    }
}
