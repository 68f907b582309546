/*
 * Adapts a Baidu native ad to TopOn's custom splash slot. A plain load and a client-side bidding
 * request both run startLoadAd, which reads codeId and expressType from the TopOn extras and asks
 * BaiduNativeManager for either a feed ad or a portrait video ad. The first returned response is
 * stored in nativeResponse and passed through the log-and-filter check. It is then reported either
 * as a cached bid with its eCPM or as a loaded ad. show later builds a vertical or horizontal
 * layout from that stored response, registers it with Baidu for clicks and exposure, and runs a
 * five-second countdown that dismisses the splash, so it depends on a load having set
 * nativeResponse first.
 */
package com.drarorix.business.topon.bd;

import android.app.Activity;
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
import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.splashad.unitgroup.api.CustomSplashAdapter;
import com.baidu.mobads.sdk.api.AdSettings;
import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XNativeView;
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
import com.drarorix.business.interfaces.ISplashCallback;
import com.drarorix.business.splash.twice.TwiceSplashAd;
import com.drarorix.business.utils.BusDensityUtils;
import com.drarorix.business.utils.BusLogUtils;
import com.drarorix.business.utils.BusScreenUtils;
import com.drarorix.business.utils.BusStaticsUtils;
import com.drarorix.business.widget.CountDownView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * describe:百度聚合TO使用
 */
public class BdCustomerSplash extends CustomSplashAdapter {

    private static final String TAG = "TO_ADN";
    /**
     * Placement id from the TopOn custom config. It starts empty and is overwritten on every load,
     * even one that later fails, so getNetworkPlacementId reports the most recently requested id.
     */
    private String mCodeId = "";

    /**
     * Taken from the container's tag in showRealAd and left null when that tag is absent or of
     * another type, which is why the countdown listener checks it before calling onAdSkip.
     */
    public ISplashCallback callback = null;
    /**
     * First Baidu response of the latest load that returned a non-empty list. It is stored before
     * filtering, and isAdReady and showRealAd read it.
     */
    private NativeResponse nativeResponse;

    @Override
    public void destory() {

    }

    @Override
    public String getNetworkName() {
        return "bd_adn";
    }

    @Override
    public String getNetworkPlacementId() {
        return mCodeId;
    }

    @Override
    public String getNetworkSDKVersion() {
        return AdSettings.getSDKVersion();
    }

    @Override
    public boolean isAdReady() {
        // Ready only when a response is stored and Baidu still reports it available for the
        // application context.
        return nativeResponse != null && nativeResponse.isAdAvailable(BusinessSdk.context);
    }

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serviceExtras, Map<String, Object> localExtras) {
        BusLogUtils.i(TAG, "加载百度普通开屏");
        startLoadAd(context, serviceExtras, localExtras, null);
    }

    @Override
    public void show(Activity activity, ViewGroup viewGroup) {
        // A null container is ignored, so nothing is rendered and no impression callback fires.
        if (viewGroup != null) {
            showRealAd(viewGroup);
        }
    }

    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serviceExtras, Map<String, Object> localExtras, ATBiddingListener biddingListener) {
        BusLogUtils.i(TAG, "加载百度Bidding开屏");
        startLoadAd(context, serviceExtras, localExtras, biddingListener);
        // Always returns true: the result is reported later through the bidding listener, not
        // through this return value.
        return true;
    }

    /**
     * Shared by plain loads and bidding, where a null biddingListener marks a plain load. Checks
     * run in order: SDK support, then a non-empty codeId, then expressType. Each failure goes
     * through dealFail and stops, and the Baidu listeners later hand results to dealNativeLoad or
     * dealFail.
     */
    private void startLoadAd(Context context, Map<String, Object> serviceExtras, Map<String, Object> localExtras, ATBiddingListener biddingListener) {
        if (!BusinessSdk.supportBdAd) {
            dealFail(biddingListener, "-70001", "不支持该广告");
            return;
        }
        TopOnConfigEntity configEntity = AdnHelper.getTopOnCustomData(serviceExtras, localExtras);
        mCodeId = configEntity.codeId;
        if (TextUtils.isEmpty(mCodeId)) {
            dealFail(biddingListener, "-70002", "服务端配置codeId为空");
            return;
        }
        // expressType "0" requests a feed ad without size parameters. "1" requests a portrait
        // video ad sized by splashWidth and splashHeight. Any other value, including null, fails
        // with -34021.
        if ("0".equals(configEntity.expressType)){
            BaiduNativeManager baiduNativeManager = new BaiduNativeManager(BusinessSdk.context, mCodeId);
            baiduNativeManager.loadFeedAd(new RequestParameters.Builder()
                    .downloadAppConfirmPolicy(3)
                    .build(), new BaiduNativeManager.FeedAdListener() {
                // Both onNativeFail and onNoAd end in dealFail with the Baidu numeric code
                // converted to a string. The video download and landing page callbacks are
                // ignored.
                @Override
                public void onNativeFail(int reason, String message) {
                    dealFail(biddingListener, String.valueOf(reason), message);
                }

                @Override
                public void onNativeLoad(List<NativeResponse> list) {
                    dealNativeLoad(list,biddingListener);
                }

                @Override
                public void onVideoDownloadSuccess() {

                }

                @Override
                public void onLpClosed() {

                }

                @Override
                public void onNoAd(int code, String msg) {
                    dealFail(biddingListener, String.valueOf(code), msg);
                }

                @Override
                public void onVideoDownloadFailed() {

                }
            });
        }else if ("1".equals(configEntity.expressType)){
            BaiduNativeManager baiduNativeManager = new BaiduNativeManager(BusinessSdk.context, mCodeId);
            baiduNativeManager.loadPortraitVideoAd(new RequestParameters.Builder()
                    .setWidth(configEntity.splashWidth)
                    .setHeight(configEntity.splashHeight)
                    .downloadAppConfirmPolicy(3)
                    .build(), new BaiduNativeManager.PortraitVideoAdListener() {
                // Same failure routing as the feed listener; onAdClick here is empty, and clicks
                // are reported later through the interaction listener registered in showRealAd.
                @Override
                public void onNativeFail(int reason, String message) {
                    dealFail(biddingListener, String.valueOf(reason), message);
                }

                @Override
                public void onNativeLoad(List<NativeResponse> list) {
                    dealNativeLoad(list,biddingListener);
                }

                @Override
                public void onVideoDownloadSuccess() {

                }
                @Override
                public void onAdClick() {

                }

                @Override
                public void onLpClosed() {

                }

                @Override
                public void onNoAd(int code, String msg) {
                    dealFail(biddingListener, String.valueOf(code), msg);
                }

                @Override
                public void onVideoDownloadFailed() {

                }
            });
        }else {
            dealFail(biddingListener, "-34021", "expressType error");
        }
    }

    /**
     * The message is only logged; a bidding failure goes to the bidding listener, and a plain load
     * failure reaches TopOn as the code with the fixed text "error".
     */
    private void dealFail(ATBiddingListener biddingListener, String errorCode, String errorMsg) {
        BusLogUtils.i(TAG, "百度TO开屏请求失败：" + errorCode + ";" + errorMsg);
        if (biddingListener != null) {
            biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail("error"), null);
            return;
        }
        notifyATLoadFail(errorCode, "error");
    }

    private void dealNativeLoad(List<NativeResponse> list, ATBiddingListener biddingListener) {
        // Only the first element is used. A null or empty list, or a null first element, fails
        // with -1300.
        if (list != null && list.size() > 0 && list.get(0) != null) {
            nativeResponse = list.get(0);
            // When StringHelper yields a map, only the non-empty title, description and package
            // name are added to it. Otherwise a new map is built with all three values as they
            // are, possibly empty or null, plus the advertiser name.
            Map<String, String> map = StringHelper.getBdData(nativeResponse);
            if (map != null) {
                //处理广告返回数据
                if (!TextUtils.isEmpty(nativeResponse.getTitle())) {
                    map.put("bus_filter_title", nativeResponse.getTitle());
                }
                if (!TextUtils.isEmpty(nativeResponse.getDesc())){
                    map.put("bus_filter_desc", nativeResponse.getDesc());
                }
                if (!TextUtils.isEmpty(nativeResponse.getAppPackage())) {
                    map.put("bus_filter_package_name", nativeResponse.getAppPackage());
                }
            } else {
                map = new HashMap<>();
                map.put("bus_filter_title", nativeResponse.getTitle());
                map.put("bus_filter_desc", nativeResponse.getDesc());
                map.put("bus_filter_package_name", nativeResponse.getAppPackage());
                map.put("bus_filter_advertise", "baidu");
            }
            // The filter result is sent to logging for every loaded ad before the decision. When
            // needFilter is set, the ad is rejected through dealFail with code -110110 and the
            // matched filter key as the message.
            AdLogFilterEntity filterEntity = StringHelper.checkAdLogAndFilter(map);
            BusStaticsUtils.sendLogAndFilter("baidu", mCodeId, filterEntity);
            if (filterEntity != null && filterEntity.needFilter){
                dealFail(biddingListener, String.valueOf(-110110), filterEntity.filter_key_guolv);
                return;
            }

            if (biddingListener != null){
                String tpPrice = TopOnHelper.getPayLoad();
                double ecpm = 0;
                // The eCPM level string is parsed as a double and negative values are clamped to
                // zero, so "-5" bids 0 and "120" bids 120.0. A null or unparsable string throws,
                // and the catch still reports a successful bid at price 0 rather than a failure.
                // Both paths bid in RMB with the payload from TopOnHelper.
                try {
                    ecpm = Double.parseDouble(nativeResponse.getECPMLevel());
                    if (ecpm < 0){
                        ecpm = 0;
                    }
                    BusLogUtils.i(TAG, "bd_splash_ecpm:" + ecpm);
                    biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(ecpm, tpPrice, null, ATAdConst.CURRENCY.RMB), null);
                }catch (Exception e){
                    biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(0, tpPrice, null, ATAdConst.CURRENCY.RMB), null);
                }

            }else {
                BusLogUtils.i(TAG, "not bidding");
                // For a plain load, TopOn is told through the base class's mLoadListener that the
                // ad is cached.
                mLoadListener.onAdCacheLoaded();
            }
        } else {
            dealFail(biddingListener, "-1300", "bd open list null");
        }

    }

    /**
     * Needs nativeResponse from an earlier load. It replaces the container's children with one of
     * two layouts chosen by image orientation and collects the views Baidu should treat as
     * creative click areas. It then registers them, loads logos and media, and finally starts the
     * countdown.
     */
    private void showRealAd(ViewGroup viewGroup) {
        //获取回调
        Object obj = viewGroup.getTag(R.id.bus_splash_callback);
        if (obj instanceof ISplashCallback) {
            callback = (ISplashCallback) obj;
            callback.onConnectSuc();
            // The callback learns about the connection and whether the material is video before
            // any layout is built.
            callback.isVideo(nativeResponse.getMaterialType() == NativeResponse.MaterialType.VIDEO, "baidu");
        }
        View views;
        // The vertical layout is used only when the main picture is taller than wide. Equal sizes,
        // including both zero, take the horizontal layout.
        boolean isVer = nativeResponse.getMainPicHeight() > nativeResponse.getMainPicWidth();
        // Passed to Baidu as the call-to-action list, but nothing is ever added, so click areas
        // come only from creativeViewList.
        ArrayList<View> mCTAViews = new ArrayList<>();
        List<View> creativeViewList = new ArrayList<>();
        CountDownView countDownView;
        ViewGroup vgDesc;
        TextView tvDesc;
        View ivImage;
        FrameLayout adVideo;
        if (isVer){
            views = LayoutInflater.from(BusinessSdk.context).inflate(R.layout.business_bd_xxl_open_layout_ver, null);
            viewGroup.removeAllViews();
            viewGroup.addView(views);
            ivImage = views.findViewById(R.id.iv_ad_image);
            adVideo = views.findViewById(R.id.ad_video);
            vgDesc = views.findViewById(R.id.vg_desc);
            countDownView = views.findViewById(R.id.ctp_countdown);
            tvDesc = views.findViewById(R.id.tv_ad_desc);
            // The description falls back to the title and then to a fixed prompt, so the vertical
            // bottom bar always has non-empty text.
            String desc = nativeResponse.getDesc();
            if (TextUtils.isEmpty(desc)){
                desc = nativeResponse.getTitle();
            }
            if (TextUtils.isEmpty(desc)){
                desc = "点击这里，跳转详情页面";
            }
            vgDesc.setVisibility(View.VISIBLE);
            tvDesc.setText(desc);
            View bg = views.findViewById(R.id.view_ad_bg);
            BusViewHelper.setOpenXxlBg(bg);
            creativeViewList.add(bg);
            creativeViewList.add(ivImage);
            creativeViewList.add(adVideo);
            creativeViewList.add(tvDesc);
            creativeViewList.add(vgDesc);

            TwiceSplashAd.showVerXxlBottomAnim(vgDesc);
        }else {
            views = LayoutInflater.from(BusinessSdk.context).inflate(R.layout.business_bd_xxl_open_layout, null);
            viewGroup.removeAllViews();
            viewGroup.addView(views);
            final View ivBgView;
            String title = nativeResponse.getTitle();
            String desc = nativeResponse.getDesc();
            String iconUrl = nativeResponse.getIconUrl();
            ImageView ivIcon = views.findViewById(R.id.iv_ad_icon);
            ivImage = views.findViewById(R.id.iv_ad_image);
            adVideo = views.findViewById(R.id.ad_video);
            final TextView tvTitle = views.findViewById(R.id.tv_ad_title);
            final Space itemSpace = views.findViewById(R.id.top_space);
            final ViewGroup vgIconGroup = views.findViewById(R.id.icon_parent);
            TwiceSplashAd.dealIconLayout(vgIconGroup, tvTitle, itemSpace, iconUrl);
            final LottieAnimationView lottieView = views.findViewById(R.id.lottie_guide_click);
            TwiceSplashAd.dealGuideLottie(lottieView);
            countDownView = views.findViewById(R.id.ctp_countdown);
            tvDesc = views.findViewById(R.id.tv_ad_desc);
            // In the horizontal layout the description falls back to the title only, with no fixed
            // text, so both can end up empty.
            if (!TextUtils.isEmpty(desc)){
                tvDesc.setText(desc);
            }else {
                tvDesc.setText(title);
            }
            tvTitle.setText(title);

            if (!TextUtils.isEmpty(iconUrl)){
                Glide.with(ivIcon).load(iconUrl).into(ivIcon);
            }
            ViewGroup mediaView = views.findViewById(R.id.vg_ad_media);
            // The media area is resized to the picture's aspect ratio; see changeBdMediaSize for
            // the arithmetic.
            changeBdMediaSize(mediaView, nativeResponse.getMainPicWidth(), nativeResponse.getMainPicHeight());
            View bgView = views.findViewById(R.id.vg_ad_content);

            ivBgView = views.findViewById(R.id.view_ad_bg);
            BusViewHelper.setOpenXxlBg(ivBgView);
            creativeViewList.add(mediaView);
            creativeViewList.add(bgView);
            creativeViewList.add(ivBgView);
            creativeViewList.add(views.findViewById(R.id.tv_loading));
            creativeViewList.add(ivImage);
            creativeViewList.add(adVideo);
            creativeViewList.add(ivIcon);
            creativeViewList.add(tvDesc);

            final View vgJump = views.findViewById(R.id.vg_ad_jump);
            final View rootView = views;
            // Posted so the check runs after layout, when view positions are known. If
            // isVisibleLocal returns true, the jump view and guide animation are hidden and the
            // animation is cancelled.
            vgJump.post(()->{
                boolean visibility = TwiceSplashAd.isVisibleLocal(rootView.findViewById(R.id.rl_content), vgJump);
                if (visibility){
                    vgJump.setVisibility(View.GONE);
                    lottieView.setVisibility(View.GONE);
                    lottieView.cancelAnimation();
                }
            });
        }
        // The whole inflated layout is the container. A click first cancels the countdown through
        // cancelWithoutCall and then reports the click to TopOn, and exposure reports the splash
        // as shown.
        nativeResponse.registerViewForInteraction(views, mCTAViews,creativeViewList, new NativeResponse.AdInteractionListener() {
            @Override
            public void onAdClick() {
                countDownView.cancelWithoutCall();
                mImpressionListener.onSplashAdClicked();
            }
            @Override
            public void onADExposed() {
                mImpressionListener.onSplashAdShow();
            }
            @Override
            public void onADExposureFailed(int i) {

            }

            @Override
            public void onAdUnionClick() {

            }

            @Override
            public void onADStatusChanged() {

            }
        });
        final ImageView ivAdlogo = views.findViewById(R.id.iv_ad_logo);
        final ImageView ivBdLog = views.findViewById(R.id.iv_bd_logo);
        // Both logos load as bitmaps into GlideRatioScaleTransForm targets bound to their own
        // image views.
        Glide.with(ivAdlogo).asBitmap().load(nativeResponse.getAdLogoUrl()).into(new GlideRatioScaleTransForm(ivAdlogo));
        Glide.with(ivBdLog).asBitmap().load(nativeResponse.getBaiduLogoUrl()).into(new GlideRatioScaleTransForm(ivBdLog));

        // Video material gets a muted XNativeView filling the video frame, without the download
        // frame. Other material loads the main image URL into the image view through Glide.
        if (nativeResponse.getMaterialType() == NativeResponse.MaterialType.VIDEO) {
            adVideo.setVisibility(View.VISIBLE);
            XNativeView nativeVideoView = new XNativeView(BusinessSdk.context);
            nativeVideoView.setNativeItem(nativeResponse);
            nativeVideoView.setUseDownloadFrame(false);
            nativeVideoView.setVideoMute(true);
            adVideo.addView(nativeVideoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            nativeVideoView.render();
        } else {
            ivImage.setVisibility(View.VISIBLE);
            Glide.with(ivImage).load(nativeResponse.getImageUrl()).into((ImageView)ivImage);
        }
        //倒计时
        countDownView.setVisibility(View.VISIBLE);
        // Duration in milliseconds. A skip click and a natural finish both dismiss the splash in
        // TopOn and then call onAdSkip when a callback was found.
        countDownView.setDuration(5000);
        countDownView.setOnFinishListener(new CountDownView.OnFinishListener() {
            @Override
            public void onClick() {
                mImpressionListener.onSplashAdDismiss();
                ISplashCallback splashCallback = callback;
                if (splashCallback != null) {
                    splashCallback.onAdSkip();
                }
            }

            @Override
            public void onFinish() {
                mImpressionListener.onSplashAdDismiss();
                ISplashCallback splashCallback = callback;
                if (splashCallback != null) {
                    splashCallback.onAdSkip();
                }
            }
        });
        countDownView.start();
    }

    /**
     * The width is the screen width minus 40dp, and the height keeps the picture's width-to-height
     * ratio, defaulting to 16:9 when either size is not positive. For example, on a 1080px screen
     * at 3x density the width is 1080-120=960, and a 1200x600 picture gives a ratio of 2.0 and a
     * height of 480. The int cast truncates any fraction.
     */
    public void changeBdMediaSize(ViewGroup vgAdMedia, int videoWidth, int videoHeight) {
        if (vgAdMedia == null) {
            return;
        }
        float scaleRatio = 16.0f/9.0f;
        if (videoWidth > 0 && videoHeight > 0){
            scaleRatio = 1.0f * videoWidth / videoHeight;
        }
        ViewGroup.LayoutParams layoutParams = vgAdMedia.getLayoutParams();
        int layoutWidth = BusScreenUtils.getScreenWidth() - BusDensityUtils.dpToPx(40);
        layoutParams.width = layoutWidth;
        layoutParams.height = (int) (layoutWidth / scaleRatio);
        vgAdMedia.setLayoutParams(layoutParams);

    }
}
