/*
 * Adapts the Ks native ad SDK to the anythink custom splash slot, for both plain loads and
 * client-side bidding. loadCustomNetworkAd and startBiddingRequest set isBidding and then share
 * startLoadAd. startLoadAd checks SDK support, the load manager and the numeric code id, requests
 * one native ad, and reports success or failure to either the bidding listener or the load
 * listener. show must come after a successful load, because showRealAd reads adData without a null
 * check. showRealAd picks a vertical or horizontal layout from the material's shape, registers
 * click views with the SDK and runs a five-second countdown that ends the splash.
 */
package com.drarorix.business.topon.ks;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.splashad.unitgroup.api.CustomSplashAdapter;
import com.bumptech.glide.Glide;
import com.drarorix.business.BusinessSdk;
import com.drarorix.business.R;
import com.drarorix.business.entity.TopOnConfigEntity;
import com.drarorix.business.helper.AdnHelper;
import com.drarorix.business.helper.BusViewHelper;
import com.drarorix.business.helper.TopOnHelper;
import com.drarorix.business.interfaces.ISplashCallback;
import com.drarorix.business.selfrender.interaction.BusBaseDialog;
import com.drarorix.business.splash.twice.TwiceSplashAd;
import com.drarorix.business.utils.BusLogUtils;
import com.drarorix.business.widget.CountDownView;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 类述 :TopOn平台接入快手原生自渲染
 */
public class KsCustomerSplash extends CustomSplashAdapter {

    private final static String TAG = "TO_ADN";
    /**
     * Holds the first ad from the last successful load; isAdReady reports true once it is set, and
     * showRealAd reads it for every layout decision.
     */
    private KsNativeAd adData;
    /**
     * Set by whichever entry point started the load; showRealAd uses it to decide whether to hand
     * the ad's eCPM back through setBidEcpm before rendering.
     */
    private boolean isBidding;
    /**
     * Numeric placement id parsed from the server config; it stays 0 until a load parses it, so
     * getNetworkPlacementId returns "0" before then.
     */
    private long mCodeId = 0;

    @Override
    public String getNetworkName() {
        return "ks_adn";
    }

    @Override
    public String getNetworkPlacementId() {
        return String.valueOf(mCodeId);
    }

    @Override
    public String getNetworkSDKVersion() {
        return KsAdSDK.getSDKVersion();
    }

    @Override
    public boolean isAdReady() {
        return adData != null;
    }

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        BusLogUtils.i(TAG, "加载快手普通开屏");
        // Cleared here so that a bidding request made earlier on this adapter does not make
        // showRealAd set a bid price.
        isBidding = false;
        startLoadAd(context, serverExtra, localExtra, null);
    }

    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra, ATBiddingListener biddingListener) {
        BusLogUtils.i(TAG, "加载快手bidding开屏");
        isBidding = true;
        startLoadAd(context, serverExtra, localExtra, biddingListener);
        // Returns true at once; the actual bidding result arrives later through biddingListener,
        // from the load callback.
        return true;
    }

    @Override
    public void destory() {

    }


    /**
     * A bidding failure goes to the bidding listener; for a plain load only errorCode reaches
     * notifyATLoadFail, with a fixed "error" message.
     */
    private void dealFail(ATBiddingListener biddingListener, String errorCode, String errorMsg) {
        BusLogUtils.i(TAG, "快手TO开屏请求失败：" + errorCode + ";" + errorMsg);
        if (biddingListener != null) {
            biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail("error"), null);
            return;
        }
        notifyATLoadFail(errorCode, "error");
    }

    /**
     * Runs its checks in order and stops at the first failure, each with its own code: SDK support
     * flag, load manager, non-empty codeId, then codeId parsing as a long. Only expressType "0"
     * sends a request; any other value fails with "-34022".
     */
    private void startLoadAd(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra, ATBiddingListener biddingListener) {
        if (!BusinessSdk.supportKsAd) {
            dealFail(biddingListener, "-70011", "不支持该广告");
            return;
        }
        KsLoadManager ksLoadManager = KsAdSDK.getLoadManager();
        if (ksLoadManager == null) {
            dealFail(biddingListener, "-80001", "快手对象为空");
            return;
        }

        TopOnConfigEntity configEntity = AdnHelper.getTopOnCustomData(serverExtra, localExtra);
        if (TextUtils.isEmpty(configEntity.codeId)) {
            dealFail(biddingListener, "-70012", "服务端配置codeId为空");
            return;
        }

        Long codeId = null;
        // parseLong throws on text such as "12a" or on a value beyond the long range; the
        // exception is swallowed, so codeId stays null and the null check below reports the
        // failure.
        try {
            codeId = Long.parseLong(configEntity.codeId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (codeId == null) {
            dealFail(biddingListener, "-80002", "快手ID不是Long");
            return;
        }
        mCodeId = codeId;
        if ("0".equals(configEntity.expressType)) {
            // Asks for a single ad; only the first element of the returned list is used.
            KsScene scene = new KsScene.Builder(mCodeId)
                    .adNum(1)
                    .build();
            ksLoadManager.loadNativeAd(scene, new KsLoadManager.NativeAdListener() {
                @Override
                public void onError(int code, String msg) {
                    // The SDK's error message passes through unchanged, with its numeric code
                    // turned into text by String.valueOf.
                    dealFail(biddingListener, String.valueOf(code), msg);
                }


                @Override
                public void onNativeAdLoad(@Nullable List<KsNativeAd> adList) {
                    // A null list, an empty list or a null first entry all count as no fill.
                    if (adList == null || adList.isEmpty() || adList.get(0) == null) {
                        dealFail(biddingListener, "-80003", "ks open list null");
                    } else {
                        // Stored so that showRealAd later builds its views from this same ad.
                        adData = adList.get(0);
                        // 2: 图片素材, 1: 视频素材
                        if (adData.getMaterialType() == 2
                                || adData.getMaterialType() == 1) {

                            if (biddingListener != null) {

                                String userId = TopOnHelper.getPayLoad();
                                double ppp = adData.getECPM();
                                // Negative eCPM values are clamped, so -1.5 bids as 0; the price
                                // goes out in RMB, with the payload from TopOnHelper as the second
                                // argument.
                                if (ppp < 0) {
                                    ppp = 0;
                                }
                                BusLogUtils.i(TAG, "ks_splash_ecpm:" + ppp);
                                biddingListener.onC2SBiddingResultWithCache(
                                        ATBiddingResult.success(ppp, userId, null, ATAdConst.CURRENCY.RMB),
                                        null);
                            } else {
                                BusLogUtils.i(TAG, "not bidding");

                                // Without bidding, success goes straight to the load listener as a
                                // cached ad.
                                mLoadListener.onAdCacheLoaded();
                            }
                        } else {
                            // The error code is derived from the material type, e.g. type 3 gives
                            // String.valueOf(3 - 81000) = "-80997".
                            dealFail(biddingListener, String.valueOf(adData.getMaterialType() - 81000), "快手素材类型不正确");
                        }
                    }
                }
            });
        } else {
            dealFail(biddingListener, "-34022", "expressType error");
        }
    }

    @Override
    public void show(Activity activity, ViewGroup viewGroup) {
        // A null container skips showing entirely, and no listener is told.
        if (viewGroup != null) {
            showRealAd(viewGroup);
        }
    }

    private void showRealAd(ViewGroup viewGroup) {
        if (isBidding) {
            BusLogUtils.i(TAG, "TO快手开屏设置价格");
            // For bidding loads, the ad's own eCPM is handed back as the winning price before it
            // is rendered.
            adData.setBidEcpm(adData.getECPM());
        }
        Object object = viewGroup.getTag(R.id.bus_splash_callback);
        // The host passes its callback as a view tag; if the tag is absent or of another type,
        // callback is not updated.
        if (object instanceof ISplashCallback) {
            callback = (ISplashCallback) object;
            callback.onConnectSuc();
            callback.isVideo(adData.getMaterialType() == 1, "kuaishou");
        }

        boolean isVer;
        // Orientation comes from the media itself: an image 720 wide and 1280 high, or a video of
        // that shape, is vertical. Equal sides, a missing first image or any other material type
        // give the horizontal layout.
        if (adData.getMaterialType() == 2) {
            List<KsImage> mImportImageList = adData.getImageList();
            isVer = mImportImageList != null && mImportImageList.size() > 0 && mImportImageList.get(0) != null
                    && mImportImageList.get(0).getHeight() > mImportImageList.get(0).getWidth();
        } else if (adData.getMaterialType() == 1) {
            isVer = adData.getVideoHeight() > adData.getVideoWidth();
        } else {
            isVer = false;
        }

        View rootView;

        ImageView iconView;
        TextView titleView;
        TextView descView;
        View bgView;
        FrameLayout videoView;
        ViewGroup contentLayout;
        CountDownView jumpView;
        List<View> clickViewList;
        if (isVer) {
            rootView = LayoutInflater.from(BusinessSdk.context).inflate(R.layout.business_ks_xxl_open_layout_ver, null);
            // Earlier content in the container is removed so that only this ad's root is shown.
            viewGroup.removeAllViews();
            viewGroup.addView(rootView);

            ImageView imageView = rootView.findViewById(R.id.iv_ad_image);
            videoView = rootView.findViewById(R.id.ad_video);
            contentLayout = rootView.findViewById(R.id.vg_desc);
            jumpView = rootView.findViewById(R.id.ctp_countdown);
            String adDesc = adData.getAdDescription();
            descView = rootView.findViewById(R.id.tv_ad_desc);
            // Descriptions of four characters or fewer, such as a three-character text, are
            // replaced with a fixed prompt; after this adDesc is never empty, so the description
            // bar is always made visible.
            if (TextUtils.isEmpty(adDesc) || adDesc.length() <= 4) {
                adDesc = "点击这里，跳转详情页面";
            }
            if (!TextUtils.isEmpty(adDesc)) {
                contentLayout.setVisibility(View.VISIBLE);
                descView.setText(adDesc);
            }

            bgView = rootView.findViewById(R.id.view_ad_bg);
            BusViewHelper.setOpenXxlBg(bgView);
            // Every view in this list becomes clickable once registerViewForInteraction receives
            // it below.
            clickViewList = new ArrayList<>();
            clickViewList.add(bgView);
            clickViewList.add(descView);
            clickViewList.add(contentLayout);
            clickViewList.add(imageView);
            clickViewList.add(videoView);
            if (adData.getMaterialType() == 2) {
                imageView.setVisibility(View.VISIBLE);
                //加载图片
                Glide.with(imageView)
                        .asBitmap()
                        .load(BusBaseDialog.getKsImageUrl(adData.getImageList()))
                        .into(imageView);
            } else if (adData.getMaterialType() == 1) {
                videoView.setVisibility(View.VISIBLE);
                videoView.setBackgroundColor(Color.BLACK);
                // The video is built with dataFlowAutoStart on and sound disabled, then stretched
                // to fill the ad_video frame.
                KsAdVideoPlayConfig.Builder builder = new KsAdVideoPlayConfig.Builder();
                builder.dataFlowAutoStart(true);
                builder.videoSoundEnable(false);
                View ksVideoView = adData.getVideoView(BusinessSdk.context, builder.build());
                videoView.setVisibility(View.VISIBLE);
                videoView.addView(ksVideoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            TwiceSplashAd.showVerXxlBottomAnim(contentLayout);
        } else {
            rootView = LayoutInflater.from(BusinessSdk.context).inflate(R.layout.business_ks_xxl_open_layout, null);
            viewGroup.removeAllViews();
            viewGroup.addView(rootView);

            clickViewList = new ArrayList<>();

            //标题描述
            String name;
            // Interaction type 1 uses the app name as the title; any other type uses the product
            // name.
            if (adData.getInteractionType() == 1) {
                name = adData.getAppName();
            } else {
                name = adData.getProductName();
            }
            String desc = adData.getAdDescription();
            String imageUrl = BusBaseDialog.getKsImageUrl(adData.getImageList());
            String iconUrl = adData.getAppIconUrl();
            iconView = rootView.findViewById(R.id.iv_ad_icon);
            titleView = rootView.findViewById(R.id.tv_ad_title);
            Space topSpace = rootView.findViewById(R.id.top_space);
            TwiceSplashAd.dealIconLayout(rootView.findViewById(R.id.icon_parent), titleView, topSpace, iconUrl);
            LottieAnimationView guideLottie = rootView.findViewById(R.id.lottie_guide_click);
            TwiceSplashAd.dealGuideLottie(guideLottie);
            jumpView = rootView.findViewById(R.id.ctp_countdown);
            descView = rootView.findViewById(R.id.tv_ad_desc);
            descView.setText(desc);
            titleView.setText(name);
            if (!TextUtils.isEmpty(iconUrl)) {
                Glide.with(iconView)
                        .load(iconUrl)
                        .into(iconView);
            }
            bgView = rootView.findViewById(R.id.view_ad_bg);
            BusViewHelper.setOpenXxlBg(bgView);
            View jumpBtn = rootView.findViewById(R.id.vg_ad_jump);
            contentLayout = rootView.findViewById(R.id.vg_ad_content);
            clickViewList.add(contentLayout);
            clickViewList.add(bgView);
            clickViewList.add(descView);
            clickViewList.add(iconView);
            TwiceSplashAd.changeMediaSize(rootView.findViewById(R.id.vg_ad_media));
            // Posted so the check runs after the new root has been attached; when
            // TwiceSplashAd.isVisibleLocal returns true for the jump button inside rl_content, the
            // button and the guide animation are hidden and the animation is cancelled.
            jumpBtn.post(new Runnable() {
                @Override
                public void run() {
                    if (TwiceSplashAd.isVisibleLocal(rootView.findViewById(R.id.rl_content), jumpBtn)) {
                        jumpBtn.setVisibility(View.GONE);
                        guideLottie.setVisibility(View.GONE);
                        guideLottie.cancelAnimation();
                    }
                }
            });


            ImageView imageView = rootView.findViewById(R.id.iv_ad_image);
            clickViewList.add(imageView);
            Glide.with(imageView)
                    .asBitmap()
                    .load(imageUrl).into(imageView);

            videoView = rootView.findViewById(R.id.ad_video);
            clickViewList.add(videoView);
            // Same material switch as the vertical branch: type 2 shows the image and type 1
            // embeds the SDK video view with sound off.
            if (adData.getMaterialType() == 2) {
                imageView.setVisibility(View.VISIBLE);
                //加载图片
                Glide.with(imageView)
                        .asBitmap()
                        .load(BusBaseDialog.getKsImageUrl(adData.getImageList()))
                        .into(imageView);
            } else if (adData.getMaterialType() == 1) {
                videoView.setVisibility(View.VISIBLE);
                videoView.setBackgroundColor(Color.BLACK);
                KsAdVideoPlayConfig.Builder builder = new KsAdVideoPlayConfig.Builder();
                builder.dataFlowAutoStart(true);
                builder.videoSoundEnable(false);
                View ksVideoView = adData.getVideoView(BusinessSdk.context, builder.build());
                videoView.setVisibility(View.VISIBLE);
                videoView.addView(ksVideoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }

        ImageView logoView = rootView.findViewById(R.id.iv_ks_logo);
        TextView logoTextView = rootView.findViewById(R.id.tv_ad_logo);
        String source = adData.getAdSource();
        // The source logo and name are filled only when the ad reports a source; otherwise those
        // views keep their layout defaults.
        if (!TextUtils.isEmpty(source)) {
            Glide.with(logoView)
                    .load(adData.getAdSourceLogoUrl(0))
                    .into(logoView);
            logoTextView.setText(source);
        }
        //广告展示
        try {
            // Copied to a final local so the anonymous listener can cancel the countdown.
            final CountDownView finalJump = jumpView;
            // The cast to Activity throws if the container's context is not an Activity; the catch
            // below then ends the splash through onSplashAdDismiss.
            adData.registerViewForInteraction((Activity) viewGroup.getContext(), (ViewGroup) rootView, clickViewList, new KsNativeAd.AdInteractionListener() {

                @Override
                public void onDownloadTipsDialogShow() {


                }


                @Override
                public void onDownloadTipsDialogDismiss() {

                }

                @Override
                public void onAdClicked(View view, KsNativeAd ad) {
                    // A click stops the countdown without firing its finish listener, so the click
                    // alone does not dismiss the splash.
                    finalJump.cancelWithoutCall();
                    mImpressionListener.onSplashAdClicked();
                }

                //广告展示
                @Override
                public void onAdShow(KsNativeAd ad) {
                    mImpressionListener.onSplashAdShow();

                }
                // Returning false leaves the SDK's own download dialog in place.
                @Override
                public boolean handleDownloadDialog(DialogInterface.OnClickListener clickListener) {
                    // 此时可自行接管弹窗
                    return false;
                }


            });

            jumpView.setVisibility(View.VISIBLE);
            // The countdown runs for 5000 ms, five seconds. Both its finish and a tap on it report
            // dismissal to the splash listener and a skip to the host callback, when one is set.
            jumpView.setDuration(5000);
            jumpView.setOnFinishListener(new CountDownView.OnFinishListener() {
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
            jumpView.start();
        } catch (Exception e) {
            // A failure while registering or starting the countdown ends the splash at once, with
            // no skip sent to the host callback.
            mImpressionListener.onSplashAdDismiss();

        }

    }

    /**
     * Host callback taken from the container's tag in showRealAd; it is kept in a field so the
     * countdown listener can report skips.
     */
    @Nullable
    public ISplashCallback callback = null;
}
