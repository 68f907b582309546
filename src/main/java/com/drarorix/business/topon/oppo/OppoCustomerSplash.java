/*
 * Serves a heytap native-advance ad as an AnyThink splash, rendered into its own layout. Loading,
 * plain or bidding, goes through startLoadAd: after the gate checks it keeps the first returned
 * item in adData, filters it, rejects some creative types, and reports success to the bid listener
 * or to mLoadListener. show then inflates the layout into the host container and fills the text,
 * logo, icon and image or video from adData. It binds click and impression tracking and starts a
 * countdown whose end or tap dismisses the splash. adData is the state shared between load and
 * show, so show expects a successful load first. An optional ISplashCallback, taken from the
 * container's tag, receives connection, video and skip notices.
 */
package com.drarorix.business.topon.oppo;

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
import com.bumptech.glide.Glide;
import com.drarorix.business.BusinessSdk;
import com.drarorix.business.R;
import com.drarorix.business.entity.AdLogFilterEntity;
import com.drarorix.business.entity.TopOnConfigEntity;
import com.drarorix.business.helper.AdnHelper;
import com.drarorix.business.helper.BusViewHelper;
import com.drarorix.business.helper.GlideRatioScaleTransForm;
import com.drarorix.business.helper.OppoHelper;
import com.drarorix.business.helper.StringHelper;
import com.drarorix.business.helper.TopOnHelper;
import com.drarorix.business.interfaces.ISplashCallback;
import com.drarorix.business.selfrender.interaction.BusBaseDialog;
import com.drarorix.business.splash.twice.TwiceSplashAd;
import com.drarorix.business.utils.BusBrandUtils;
import com.drarorix.business.utils.BusLogUtils;
import com.drarorix.business.utils.BusStaticsUtils;
import com.drarorix.business.widget.CountDownView;
import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.ad.NativeAdvanceAd;
import com.heytap.msp.mobad.api.listener.INativeAdvanceInteractListener;
import com.heytap.msp.mobad.api.listener.INativeAdvanceLoadListener;
import com.heytap.msp.mobad.api.listener.INativeAdvanceMediaListener;
import com.heytap.msp.mobad.api.params.INativeAdFile;
import com.heytap.msp.mobad.api.params.INativeAdvanceData;
import com.heytap.msp.mobad.api.params.MediaView;
import com.heytap.msp.mobad.api.params.NativeAdvanceContainer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OppoCustomerSplash extends CustomSplashAdapter {

    private static final String TAG = "TO_ADN";

    private String mCodeId = "";
    /**
     * Assigned from the first returned item before filtering and type checks run; isAdReady and
     * showRealAd read it.
     */
    private INativeAdvanceData adData;
    /**
     * Filled in showRealAd from the container tag; when the tag holds no ISplashCallback it keeps
     * its previous value, and skip notices go only where it points.
     */
    public ISplashCallback callback = null;

    // 处理错误信息
    private void dealFail(ATBiddingListener listener, String code, String msg) {
        BusLogUtils.i(TAG, "OPPO_TO开屏请求失败：" + code + ";" + msg);
        // With a bidding listener only a bid failure with a null cache object is sent and the code
        // and message are only logged; otherwise notifyATLoadFail gets the code with the fixed
        // text "error".
        if (listener != null) {
            listener.onC2SBiddingResultWithCache(ATBiddingResult.fail("error"), null);
            return;
        }
        notifyATLoadFail(code, "error");
    }

    @Override
    public String getNetworkName() {
        return "oppo_adn";
    }

    @Override
    public String getNetworkPlacementId() {
        return mCodeId;
    }

    @Override
    public String getNetworkSDKVersion() {
        return MobAdManager.getInstance().getSdkVerName();
    }

    @Override
    public void destory() {

    }

    @Override
    public boolean isAdReady() {
        // Ready only when an item was received and the SDK still reports it valid.
        return adData != null && adData.isAdValid();
    }

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        BusLogUtils.i(TAG, "加载OPPO普通开屏");
        startLoadAd(context, serverExtra, localExtra, null);
    }

    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra, ATBiddingListener listener) {
        BusLogUtils.i(TAG, "加载OPPObidding开屏");
        startLoadAd(context, serverExtra, localExtra, listener);
        return true;
    }

    @Override
    public void show(Activity activity, ViewGroup viewGroup) {
        // A null container is ignored silently; rendering uses BusinessSdk.context rather than the
        // activity.
        if (viewGroup == null) {
            return;
        }
        showRealAd(viewGroup);
    }

    private void showRealAd(ViewGroup viewGroup) {

        // The host passes an optional callback through the view tag; creative type 13 is the one
        // this class renders in a MediaView, so that is what is reported as video.
        Object object = viewGroup.getTag(R.id.bus_splash_callback);
        if (object instanceof ISplashCallback) {
            callback = (ISplashCallback) object;
            callback.onConnectSuc();
            callback.isVideo(adData.getCreativeType() == 13, "oppo");
        }

        // 添加动态布局
        View splashLayout = LayoutInflater.from(BusinessSdk.context).inflate(R.layout.business_oppo_xxl_open_layout, null);
        viewGroup.removeAllViews();
        viewGroup.addView(splashLayout);

        ImageView appIcon = splashLayout.findViewById(R.id.iv_ad_icon);
        ImageView imgPic = splashLayout.findViewById(R.id.iv_ad_image);
        ImageView logoImg = splashLayout.findViewById(R.id.iv_oppo_logo);
        TextView logoTv = splashLayout.findViewById(R.id.tv_ad_logo);
        View bgView = splashLayout.findViewById(R.id.view_ad_bg);
        BusViewHelper.setOpenXxlBg(bgView);

        NativeAdvanceContainer nativeAdvanceContainer = splashLayout.findViewById(R.id.native_advance_container);
        FrameLayout frameLayout = splashLayout.findViewById(R.id.ad_video);
        LottieAnimationView lottieAnimationView = splashLayout.findViewById(R.id.lottie_guide_click);
        TwiceSplashAd.dealGuideLottie(lottieAnimationView);

        // The icon URL comes from the first icon file only and stays empty when the list is
        // missing or empty or its first URL is blank; dealIconLayout gets that same value.
        String iconUrl = "";
        if (adData.getIconFiles() != null && adData.getIconFiles().size() > 0 && !TextUtils.isEmpty(((INativeAdFile) adData.getIconFiles().get(0)).getUrl())) {
            iconUrl = ((INativeAdFile) adData.getIconFiles().get(0)).getUrl();
        }
        TextView tvTitle = splashLayout.findViewById(R.id.tv_ad_title);
        Space topSpace = splashLayout.findViewById(R.id.top_space);
        ViewGroup iconLayout = splashLayout.findViewById(R.id.icon_parent);
        TwiceSplashAd.dealIconLayout(iconLayout, tvTitle, topSpace, iconUrl);
        CountDownView countDownView = splashLayout.findViewById(R.id.ctp_countdown);
        TextView tvDesc = splashLayout.findViewById(R.id.tv_ad_desc);

        // The description falls back to the title; when both are empty the view keeps its layout
        // text. The title view is set either way.
        if (!TextUtils.isEmpty(adData.getDesc())) {
            tvDesc.setText(adData.getDesc());
        } else if (!TextUtils.isEmpty(adData.getTitle())) {
            tvDesc.setText(adData.getTitle());
        }
        tvTitle.setText(adData.getTitle());

        // Uses the logo image when the SDK supplies one, otherwise a fixed text label if the
        // layout has that view.
        if (adData.getLogoFile() != null) {
            Glide.with(logoImg).asBitmap().load(adData.getLogoFile().getUrl())
                    .into(new GlideRatioScaleTransForm(logoImg));
        } else if (logoTv != null) {
            logoTv.setText("广告");
        }
        if (!TextUtils.isEmpty(iconUrl)) {
            // app icon
            Glide.with(appIcon).load(iconUrl).into(appIcon);
        }

        ViewGroup mediaLayout = splashLayout.findViewById(R.id.vg_ad_media);

        TwiceSplashAd.changeMediaSize(mediaLayout);

        View jumpView = splashLayout.findViewById(R.id.vg_ad_jump);
        // The whole inflated layout is the single clickable view handed to bindToView.
        List<View> clickViewList = new ArrayList<>();
        clickViewList.add(splashLayout);
        // Impressions and clicks are reported through this SDK listener, not by the countdown; a
        // click stops the countdown through cancelWithoutCall before the click is reported.
        INativeAdvanceInteractListener interactListener = new INativeAdvanceInteractListener() {

            @Override
            public void onShow() {
                mImpressionListener.onSplashAdShow();
            }

            @Override
            public void onClick() {
                countDownView.cancelWithoutCall();
                mImpressionListener.onSplashAdClicked();
            }

            @Override
            public void onError(int code, String msg) {

            }
        };
        // The listener is attached before bindToView registers the container and the click views.
        adData.setInteractListener(interactListener);
        adData.bindToView(BusinessSdk.context, nativeAdvanceContainer, clickViewList);

        // Type 13 gets a full-size MediaView in the video frame; every other type shows the image
        // from getOppoImageUrl, and no image at all when that URL is empty.
        if (adData.getCreativeType() == 13) {
            frameLayout.setVisibility(View.VISIBLE);
            MediaView mediaView = new MediaView(BusinessSdk.context);
            frameLayout.addView(mediaView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            adData.bindMediaView(BusinessSdk.context, mediaView, new INativeAdvanceMediaListener() {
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
            String realImgUrl = BusBaseDialog.getOppoImageUrl(adData.getImgFiles());
            if (!TextUtils.isEmpty(realImgUrl)) {
                imgPic.setVisibility(View.VISIBLE);
                Glide.with(imgPic).load(realImgUrl).into(imgPic);
            }
        }
        // Posted so the check runs after layout, when positions are known; if the jump view lies
        // within the content area, it and the guide animation are hidden and the animation is
        // stopped.
        jumpView.post(new Runnable() {
            @Override
            public void run() {
                // 在可视范围，有跳转按钮，隐藏跳过引导
                if (TwiceSplashAd.isVisibleLocal(splashLayout.findViewById(R.id.rl_content), jumpView)) {
                    jumpView.setVisibility(View.GONE);
                    lottieAnimationView.setVisibility(View.GONE);
                    lottieAnimationView.cancelAnimation();
                }
            }
        });

        countDownView.setVisibility(View.VISIBLE);
        // A tap on the countdown and its natural end take the same path: the splash is dismissed
        // and onAdSkip goes to the callback when one was found.
        countDownView.setDuration((5000));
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
        // Started last, after every view is filled and bound.
        countDownView.start();
    }

    private void startLoadAd(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra, ATBiddingListener listener) {

        // Gates run in order and the first failure ends the request through dealFail before any
        // SDK call.
        if (!BusinessSdk.supportOppoAd) {
            dealFail(listener, "-70001", "不支持该广告");
            return;
        }
        if (!BusBrandUtils.isOppo()) {
            dealFail(listener, "-2010", "不是OPPO手机");
            return;
        }
        if (!OppoHelper.hasNecessaryPMSGranted()) {
            dealFail(listener, "-2011", "OPPO手机，权限不足");
            return;
        }
        TopOnConfigEntity topOnRealCustomData = AdnHelper.getTopOnCustomData(serverExtra, localExtra);
        // mCodeId is set before the empty check, so a failed request still reports the empty id.
        mCodeId = topOnRealCustomData.codeId;
        if (TextUtils.isEmpty(mCodeId)) {
            dealFail(listener, "-70012", "服务端配置codeId为空");
            return;
        }
        // Only expressType "0" is handled; anything else, null included, fails with -34022.
        if ("0".equals(topOnRealCustomData.expressType)) {
            // The SDK request uses BusinessSdk.context rather than the passed context.
            NativeAdvanceAd splashAd = new NativeAdvanceAd(BusinessSdk.context, mCodeId, new INativeAdvanceLoadListener() {
                @Override
                public void onAdFailed(int code, String msg) {
                    dealFail(listener, String.valueOf(code), msg);
                }

                @Override
                public void onAdSuccess(List<INativeAdvanceData> list) {

                    // Only the first item is used; any further items are ignored.
                    if (list == null || list.size() == 0 || list.get(0) == null) {
                        dealFail(listener, "-3001", "oppo open list null");
                        return;
                    }

                    // Stored before filtering, so adData holds this item even when the checks
                    // below reject it.
                    adData = list.get(0);
                    Map<String, String> map = new HashMap<>();
                    map.put("bus_filter_title", adData.getTitle());
                    map.put("bus_filter_desc", adData.getDesc());
                    map.put("bus_filter_advertise", "oppo");
                    Map<String, String> filterMap = StringHelper.getOppoData(adData);

                    if (filterMap != null) {
                        map.putAll(filterMap);
                    }
                    // 敏感词、过滤词判断
                    AdLogFilterEntity entity = StringHelper.checkAdLogAndFilter(map);
                    // The filter result is logged before deciding; a filtered ad fails with
                    // -110110, and its filter key serves as the message, which only reaches the
                    // log because dealFail forwards fixed text.
                    BusStaticsUtils.sendLogAndFilter("oppo", mCodeId, entity);
                    if (entity != null && entity.needFilter) {
                        dealFail(listener, String.valueOf(-110110), entity.filter_key_guolv);
                        return;
                    }
                    // Creative types 8, 7 and 3 are rejected with -3003; every other type goes on
                    // to success.
                    int creativeType = adData.getCreativeType();
                    // 这几种样式不用于开屏
                    boolean unsupportedStyle = creativeType == 8 || creativeType == 7 || creativeType == 3;
                    if (!unsupportedStyle) {
                        if (listener != null) {
                            String payLoad = TopOnHelper.getPayLoad();
                            double price = adData.getECPM();
                            // A negative eCPM is bid as 0; the cache argument is null because show
                            // renders from adData.
                            if (price < 0) {
                                price = 0;
                            }
                            BusLogUtils.i(TAG, "oppo_splash_ecpm:" + price);
                            listener.onC2SBiddingResultWithCache(ATBiddingResult.success(price, payLoad, null, ATAdConst.CURRENCY.RMB), null);
                        } else {
                            BusLogUtils.i(TAG, "not bidding");
                            // Plain-path success carries no ad objects; the loaded data lives in
                            // adData.
                            mLoadListener.onAdCacheLoaded();
                        }
                    } else {
                        dealFail(listener, "-3003", "OPPO自渲染开屏样式异常" + creativeType);
                    }
                }
            });
            // loadAd starts the request; startLoadAd returns before any SDK callback runs.
            splashAd.loadAd();
        } else {
            dealFail(listener, "-34022", "expressType error");
        }
    }


}
