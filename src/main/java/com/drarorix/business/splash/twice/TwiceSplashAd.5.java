package com.drarorix.business.splash.twice;
import android.app.Activity;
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
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.bumptech.glide.Glide;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.drarorix.business.BdAdLoader;
import com.drarorix.business.BusinessSdk;
import com.drarorix.business.CsjAdLoader;
import com.drarorix.business.GdtAdLoader;
import com.drarorix.business.KsAdLoader;
import com.drarorix.business.OppoAdLoader;
import com.drarorix.business.R;
import com.drarorix.business.entity.AdConfigEntity;
import com.drarorix.business.helper.AdClickHelper;
import com.drarorix.business.helper.BusViewHelper;
import com.drarorix.business.helper.FilterHelper;
import com.drarorix.business.helper.GlideRatioScaleTransForm;
import com.drarorix.business.selfrender.ISelfRenderCallback;
import com.drarorix.business.selfrender.OppoSelfData;
import com.drarorix.business.splash.HuaweiSplashStatics;
import com.drarorix.business.splash.OppoSplashStatics;
import com.drarorix.business.splash.OppoZxrEkpStatics;
import com.drarorix.business.splash.Xxl3SplashStatics;
import com.drarorix.business.splash.XxlSplashStatics;
import com.drarorix.business.utils.BusCheckUtils;
import com.drarorix.business.utils.BusLogUtils;
import com.drarorix.business.widget.CountDownView;
import com.kwad.sdk.api.KsNativeAd;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 开屏广告，自渲染类
 *
 */
public class TwiceSplashAd implements LifecycleObserver {

    private Activity mActivity;
    private TwiceSplashCallbackWrapper wrapper;

    private HuaweiSplashStatics huaweiSplashStatics;
    private XxlSplashStatics xxlSplashStatics;
    OppoSplashStatics oppoSplashStatics;
    /**
     * Chooses the fallback in loadTwiceAd when no kp_show_xxl* config has items. True uses
     * loadTemplateSplash, false uses dealBrandAd.
     */
    private boolean oppoKpPrior = true;
    OppoZxrEkpStatics oppoZxrEkpStatics;
    /**
     * Holds every GMSettingConfigCallback registered with GMMediationAdSdk by loadSelfXxlOnlyData.
     */
    private List<GMSettingConfigCallback> callbacksList = new ArrayList<>();
    private Xxl3SplashStatics xxl3SplashStatics;

    /**
     * 依次尝试加载自渲染广告数据，成功后只暂存到 wrapper，失败则继续加载下一个
     */
    final synchronized void loadSelfXxlOnlyData(TwiceSplashConfig config, final List<AdConfigEntity.AdConfigItem> templateList, final long startTime) {
        // A timeout or skip ends the whole chain. The statistics are finished and no further entry
        // is taken, even if templateList still has items.
        if (wrapper.hasTimeOut || wrapper.hasSkip) {
            oppoZxrEkpStatics.setFinish();
            return;
        }

        if (templateList == null || templateList.size() == 0) {
            //没有可加载的配置，结束
            oppoZxrEkpStatics.setFinish();
            return;
        }
        // Each call consumes the head of the caller's list, so every retry moves one entry
        // forward. The recursion ends once the list is empty. The async callbacks below share and
        // keep mutating this same list.
        AdConfigEntity.AdConfigItem item = templateList.get(0);
        templateList.remove(0);
        final String codeId = item.adId;
        final String advertiser = item.advertiser;
        if ("tencent".equals(advertiser)) {
            //gdt联屏
            if (!BusinessSdk.supportGdtAd) {
                // An unsupported network moves straight to the next entry without recording a load
                // start.
                loadSelfXxlOnlyData(config, templateList, startTime);
                return;
            }
            oppoZxrEkpStatics.startLoadAd(advertiser, codeId);
            GdtAdLoader.getInstance().loadSelfRenderAd(config.activity, item.adId, new ISelfRenderCallback<NativeUnifiedADData>() {
                @Override
                public void onSuccess(NativeUnifiedADData xxlTempGdtAdData) {
                    oppoZxrEkpStatics.loadAdSuc(advertiser, codeId);
                    // A result that arrives after a timeout or skip is dropped. Statistics are
                    // sent here instead of being finished by the chain.
                    if (wrapper.hasTimeOut || wrapper.hasSkip) {
                        oppoZxrEkpStatics.send();
                        return;
                    }
                    // A success only stores the data and does not recurse. Only one load is in
                    // flight at a time, since the next entry starts only from onFail or from an
                    // unsupported or unknown advertiser. Each success overwrites xxlTempCodeId.
                    wrapper.xxlTempGdtAdData = xxlTempGdtAdData;
                    wrapper.xxlTempCodeId = codeId;
                }

                @Override
                public void onFail(int adError, String errMsg) {
                    // The third argument comes from FilterHelper for tencent, bytedance and baidu.
                    // The kuaishou and oppo branches pass the raw codeId.
                    wrapper.onFail(adError, errMsg, FilterHelper.gdtFilter(errMsg, codeId));
                    oppoZxrEkpStatics.loadAdFail(advertiser, adError, errMsg, codeId);
                    loadSelfXxlOnlyData(config, templateList, startTime);
                }
            });
        } else if ("bytedance".equals(advertiser)) {
            if (!BusinessSdk.supportCsjAd) {
                loadSelfXxlOnlyData(config, templateList, startTime);
                return;
            }
            oppoZxrEkpStatics.startLoadAd(advertiser, codeId);
            CsjAdLoader.getInstance().loadSelfRenderAd(config.activity, item.adId, new ISelfRenderCallback<TTFeedAd>() {
                @Override
                public void onSuccess(TTFeedAd data) {
                    oppoZxrEkpStatics.loadAdSuc(advertiser, codeId);
                    if (wrapper.hasTimeOut || wrapper.hasSkip) {
                        oppoZxrEkpStatics.send();
                        return;
                    }
                    wrapper.xxlTempCsjAdData = data;
                    wrapper.xxlTempCodeId = codeId;
                }

                @Override
                public void onFail(int adError, String errMsg) {
                    wrapper.onFail(adError, errMsg, FilterHelper.csjFilter(adError, codeId));
                    oppoZxrEkpStatics.loadAdFail(advertiser, adError, errMsg, codeId);
                    loadSelfXxlOnlyData(config, templateList, startTime);
                }
            });
        } else if ("baidu".equals(advertiser)) {
            if (!BusinessSdk.supportBdAd) {
                loadSelfXxlOnlyData(config, templateList, startTime);
                return;
            }
            oppoZxrEkpStatics.startLoadAd(advertiser, codeId);
            BdAdLoader.getInstance().loadSelfRenderAd(config.activity, codeId, new ISelfRenderCallback<NativeResponse>() {
                @Override
                public void onSuccess(NativeResponse xxlTempBdAdData) {
                    oppoZxrEkpStatics.loadAdSuc(advertiser, codeId);
                    if (wrapper.hasTimeOut || wrapper.hasSkip) {
                        oppoZxrEkpStatics.send();
                        return;
                    }
                    wrapper.xxlTempBdAdData = xxlTempBdAdData;
                    wrapper.xxlTempCodeId = codeId;

                }

                @Override
                public void onFail(int adError, String errMsg) {
                    wrapper.onFail(adError, errMsg, FilterHelper.bdFilter(adError, codeId));
                    oppoZxrEkpStatics.loadAdFail(advertiser, adError, errMsg, codeId);
                    loadSelfXxlOnlyData(config, templateList, startTime);
                }
            });
        } else if ("kuaishou".equals(advertiser)) {
            if (!BusinessSdk.supportKsAd) {
                loadSelfXxlOnlyData(config, templateList, startTime);
                return;
            }
            oppoZxrEkpStatics.startLoadAd(advertiser, codeId);
            KsAdLoader.getInstance().loadSelfRenderAd(config.activity, codeId, new ISelfRenderCallback<KsNativeAd>() {
                @Override
                public void onSuccess(KsNativeAd xxlTempksAdData) {
                    oppoZxrEkpStatics.loadAdSuc(advertiser, codeId);
                    if (wrapper.hasTimeOut || wrapper.hasSkip) {
                        oppoZxrEkpStatics.send();
                        return;
                    }
                    wrapper.xxlTempksAdData = xxlTempksAdData;
                    wrapper.xxlTempCodeId = codeId;

                }

                @Override
                public void onFail(int adError, String errMsg) {
                    wrapper.onFail(adError, errMsg, codeId);
                    oppoZxrEkpStatics.loadAdFail(advertiser, adError, errMsg, codeId);
                    loadSelfXxlOnlyData(config, templateList, startTime);
                }
            });
        } else if ("oppo".equals(advertiser)) {
            if (!BusinessSdk.supportOppoAd) {
                loadSelfXxlOnlyData(config, templateList, startTime);
                return;
            }
            oppoZxrEkpStatics.startLoadAd(advertiser, codeId);
            OppoAdLoader.getInstance().loadSelfRenderAdForSplash(config.activity, codeId, new ISelfRenderCallback<OppoSelfData>() {
                @Override
                public void onSuccess(OppoSelfData xxlTempOppoAdData) {
                    oppoZxrEkpStatics.loadAdSuc(advertiser, codeId);
                    if (wrapper.hasTimeOut || wrapper.hasSkip) {
                        oppoZxrEkpStatics.send();
                        return;
                    }
                    wrapper.xxlTempOppoAdData = xxlTempOppoAdData;
                    wrapper.xxlTempCodeId = codeId;
                }

                @Override
                public void onFail(int adError, String errMsg) {
                    wrapper.onFail(adError, errMsg, codeId);
                    oppoZxrEkpStatics.loadAdFail(advertiser, adError, errMsg, codeId);
                    loadSelfXxlOnlyData(config, templateList, startTime);
                }
            });
        } else if ("groMore".equals(advertiser)) {
            if (!BusinessSdk.supportGmAd) {
                loadSelfXxlOnlyData(config, templateList, startTime);
                return;
            }
            // While the GroMore config is not loaded, loading waits for configLoad. startLoadAd is
            // recorded only when the load actually starts.
            if (!GMMediationAdSdk.configLoadSuccess()) {
                GMSettingConfigCallback callback = new GMSettingConfigCallback() {
                    @Override
                    public void configLoad() {
                        // 配置加载完成后再加载广告
                        oppoZxrEkpStatics.startLoadAd(advertiser, codeId);
                        loadGmAdForOppo(config, templateList, startTime, advertiser, false, codeId);
                    }
                };
                // Each registered callback stays referenced in callbacksList. A call that takes
                // this branch adds one more entry.
                callbacksList.add(callback);
                GMMediationAdSdk.registerConfigCallback(callback);
            } else {
                oppoZxrEkpStatics.startLoadAd(advertiser, codeId);
                loadGmAdForOppo(config, templateList, startTime, advertiser, false, codeId);
            }
        } else {
            // An unrecognised advertiser string is skipped the same way.
            loadSelfXxlOnlyData(config, templateList, startTime);
        }
    }

    /**
     * Loads one or two template splash slots, numbered 1 and 2. The end count must equal the
     * number of slots started here.
     */
    private void loadTemplateSplash(List<AdConfigEntity> listOwnRender, TwiceSplashCallbackWrapper wrapper, TwiceSplashConfig config) {
        if (listOwnRender.size() > 0) {
            int adCount = listOwnRender.size();
            wrapper.setEndCnt(adCount);
            wrapper.splashAdTackStatistics.startCountDown();
            if (adCount == 1) {
                BusLogUtils.i("1个开屏");
                AdConfigEntity firstAdConfig = listOwnRender.get(0);
                List<AdConfigEntity.AdConfigItem> firstTemplateList = firstAdConfig.items;
                wrapper.setItems1(firstAdConfig, firstTemplateList);
                wrapper.splashAdTackStatistics.setAdName(firstAdConfig.adName, 1);
                loadAd(firstAdConfig, firstTemplateList, config, wrapper, 1);
            } else if (adCount == 2) {
                BusLogUtils.i("2个开屏");
                AdConfigEntity firstAdConfig = listOwnRender.get(0);
                AdConfigEntity secondAdConfig = listOwnRender.get(1);

                List<AdConfigEntity.AdConfigItem> firstTemplateList = firstAdConfig.items;
                List<AdConfigEntity.AdConfigItem> secondTemplateList = secondAdConfig.items;
                wrapper.setItems1(firstAdConfig, firstTemplateList);
                wrapper.setItems2(secondAdConfig, secondTemplateList);
                wrapper.splashAdTackStatistics.setAdName(firstAdConfig.adName, 1);
                loadAd(firstAdConfig, firstTemplateList, config, wrapper, 1);
                wrapper.splashAdTackStatistics.setAdName(secondAdConfig.adName, 2);
                loadAd(secondAdConfig, secondTemplateList, config, wrapper, 2);
            } else {
                //异常情况
                BusLogUtils.i("异常开屏");
                // More than two configs is treated as bad data. The end count drops to 1 because
                // only one error, for slot 1, is reported.
                wrapper.setEndCnt(1);
                wrapper.onError(-2, "数据异常", "", 1);
            }
        } else {
            //广告都没开，直接跳过
            wrapper.notShowAd();
            wrapper.splashAdTackStatistics.setAdNotShowed(1);
            wrapper.splashAdTackStatistics.send(1);
        }
    }

    private void loadTwiceAd(List<AdConfigEntity> listOwnRender, TwiceSplashCallbackWrapper wrapper, TwiceSplashConfig config,
                             AdConfigEntity basicGdt,
                             AdConfigEntity basicCsj,
                             AdConfigEntity basicBd,
                             AdConfigEntity basicZm) {
        // After a timeout nothing is loaded and listOwnRender is left unchanged.
        if (wrapper.hasTimeOut) {
            return;
        }

        AdConfigEntity firstAdConfig = null;
        AdConfigEntity secondAdConfig = null;
        AdConfigEntity thirdAdConfig = null;
        // Removes the three kp_show_xxl* configs from the caller's list, so later steps only see
        // the remaining configs. If a name appears twice, the last one wins.
        Iterator<AdConfigEntity> configEntityIterator = listOwnRender.iterator();
        while (configEntityIterator.hasNext()) {
            AdConfigEntity item = configEntityIterator.next();
            if ("kp_show_xxl".equals(item.adName)) {
                configEntityIterator.remove();
                firstAdConfig = item;
            } else if ("kp_show_xxl_two".equals(item.adName)) {
                configEntityIterator.remove();
                secondAdConfig = item;
            } else if ("kp_show_xxl_three".equals(item.adName)) {
                configEntityIterator.remove();
                thirdAdConfig = item;
            }
        }

        if ((firstAdConfig != null && firstAdConfig.items != null && firstAdConfig.items.size() > 0) ||
                (secondAdConfig != null && secondAdConfig.items != null && secondAdConfig.items.size() > 0) ||
                (thirdAdConfig != null && thirdAdConfig.items != null && thirdAdConfig.items.size() > 0)) {
            // The three config takes precedence. First and second are used only without it, and
            // both may load in the same call.
            if (thirdAdConfig != null && thirdAdConfig.items != null && thirdAdConfig.items.size() > 0) {
                //使用联屏3
                loadSelfXxl3(listOwnRender, config, thirdAdConfig.items, basicGdt, basicCsj, basicBd, basicZm);
            } else {
                if (firstAdConfig != null && firstAdConfig.items != null && firstAdConfig.items.size() > 0) {
                    // Only adDownloadType 1 is passed as true. Any other value, including 0, is
                    // false.
                    loadSelfXxl(listOwnRender, config, firstAdConfig.items, firstAdConfig.countdown, 1, firstAdConfig.adDownloadType == 1, basicGdt, basicCsj, basicBd, basicZm);
                }
                if (secondAdConfig != null && secondAdConfig.items != null && secondAdConfig.items.size() > 0) {
                    loadSelfXxl(listOwnRender, config, secondAdConfig.items, secondAdConfig.countdown, 2, secondAdConfig.adDownloadType == 1, basicGdt, basicCsj, basicBd, basicZm);
                }
            }
        } else {
            //都没分配到互联屏
            if (oppoKpPrior) {
                loadTemplateSplash(listOwnRender, wrapper, config);
            } else {
                //先走兜底广告逻辑
                dealBrandAd(listOwnRender, wrapper, config, basicGdt, basicCsj, basicBd, basicZm);
            }
        }
    }

    /**
     * Reports error -189 for slot 1 and marks each splash statistics object as having no local
     * config before sending it.
     */
    private void noLocalData() {
        wrapper.onError(-189, "no_local_data", "", 1);
        wrapper.splashAdTackStatistics.send(1);
        oppoSplashStatics.noLocalConfig();
        huaweiSplashStatics.noLocalConfig();
        xxlSplashStatics.noLocalConfig();
        xxl3SplashStatics.noLocalConfig();
        oppoSplashStatics.send();
        huaweiSplashStatics.send();

        xxlSplashStatics.send();
        xxl3SplashStatics.send();
    }

    /**
     * 展示bd联屏
     */
    final void showBdXxlAd(final TwiceSplashConfig config, final long countDownTime, NativeResponse bdAd, int bottomHeight, final String codeId, final int adDownloadType, final int xxlStyle, boolean gdtFirst) {
        // If the activity is unavailable, nothing is inflated and no show, click or countdown
        // callbacks happen.
        if (!BusCheckUtils.isActivityAva((mActivity))) {
            return;
        }
        // Only style 3 records whether the material is video.
        if (xxlStyle == 3) {
            //统计
            boolean isVideo = bdAd.getMaterialType() == NativeResponse.MaterialType.VIDEO;
            xxl3SplashStatics.setVideoAd(isVideo, "baidu");
        }
        final View adRootView = LayoutInflater.from(BusinessSdk.context).inflate(R.layout.business_bd_xxl_open_layout, null);
        // The second argument of ViewGroup.addView(View, int) is the child index. bottomHeight
        // must be -1 or between 0 and the container's child count, otherwise addView throws
        // IndexOutOfBoundsException.
        config.container.addView(adRootView, bottomHeight);
        String title = bdAd.getTitle();
        String desc = bdAd.getDesc();
        ImageView iconImage = adRootView.findViewById(R.id.iv_ad_icon);
        ImageView image = adRootView.findViewById(R.id.iv_ad_image);
        FrameLayout videoLayout = adRootView.findViewById(R.id.ad_video);
        TextView titleTv = adRootView.findViewById(R.id.tv_ad_title);

        Space topSpace = adRootView.findViewById(R.id.top_space);
        ViewGroup iconParent = adRootView.findViewById(R.id.icon_parent);

        String iconSrc = bdAd.getIconUrl();
        dealIconLayout(iconParent, titleTv, topSpace, iconSrc);

        LottieAnimationView lottieView = adRootView.findViewById(R.id.lottie_guide_click);
        dealGuideLottie(lottieView);

        final CountDownView countDownView = adRootView.findViewById(R.id.ctp_countdown);
        TextView descTv = adRootView.findViewById(R.id.tv_ad_desc);

        // An empty or null description falls back to the title.
        if (!TextUtils.isEmpty(desc)) {
            descTv.setText(desc);
        } else {
            descTv.setText(title);
        }
        titleTv.setText(title);
        if (!TextUtils.isEmpty(iconSrc)) {
            Glide.with(iconImage).load(iconSrc)
                    .into(iconImage);
        }

        final ViewGroup vgAdMedia = adRootView.findViewById(R.id.vg_ad_media);
        changeMediaSize(vgAdMedia);

        View clickView = adRootView.findViewById(R.id.vg_ad_jump);
        List<View> clickViews = new ArrayList<>();
        List<View> creativeViewList = new ArrayList<>();
        View bdXxlBg = adRootView.findViewById(R.id.view_ad_bg);
        BusViewHelper.setOpenXxlBg(bdXxlBg);
        // The same eight views are registered either as click views or as creative views. The
        // other list stays empty.
        if (gdtFirst) {
            clickViews.add(vgAdMedia);
            clickViews.add(adRootView.findViewById(R.id.vg_ad_content));
            clickViews.add(bdXxlBg);
            clickViews.add(adRootView.findViewById(R.id.tv_loading));
            clickViews.add(image);
            clickViews.add(videoLayout);
            clickViews.add(iconImage);
            clickViews.add(descTv);
        } else {
            creativeViewList.add(vgAdMedia);
            creativeViewList.add(adRootView.findViewById(R.id.vg_ad_content));
            creativeViewList.add(bdXxlBg);
            creativeViewList.add(adRootView.findViewById(R.id.tv_loading));
            creativeViewList.add(image);
            creativeViewList.add(videoLayout);
            creativeViewList.add(iconImage);
            creativeViewList.add(descTv);
        }

        // Runs after the first layout pass, so views have positions. When isVisibleLocal returns
        // true, the jump view and the guide animation are hidden and the animation is cancelled.
        clickView.post(new Runnable() {
            @Override
            public void run() {
                if (isVisibleLocal(adRootView.findViewById(R.id.rl_content), clickView)) {
                    clickView.setVisibility(View.GONE);
                    lottieView.setVisibility(View.GONE);
                    lottieView.cancelAnimation();
                }
            }
        });
        bdAd.registerViewForInteraction(adRootView, clickViews, creativeViewList, new NativeResponse.AdInteractionListener() {
            @Override
            public void onAdClick() {
                // Stops the countdown before the delayed skip, so the countdown's own finish
                // handling is not relied on after a click.
                countDownView.cancelWithoutCall();
                //联屏1统计点击
                if (xxlStyle == 1) {
                    xxlSplashStatics.clickAd(codeId, adDownloadType, bottomHeight);
                }
                // new Handler() binds to the calling thread's Looper, so this callback must run on
                // a Looper thread. The skip fires 1000 ms after the click.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        wrapper.onXxlOpenSkip("baidu");
                    }
                }, 1000);

                AdClickHelper.onAdClick();

                // The callback is optional, and every use of it is null-checked.
                if (config.callback != null) {
                    config.callback.onAdClick("baidu", codeId);
                }
                dealAdClick(xxlStyle, adDownloadType, codeId, "baidu");
            }

            @Override
            public void onADExposed() {
            }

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

        ImageView imageView = adRootView.findViewById(R.id.iv_ad_logo);
        ImageView imageViewBd = adRootView.findViewById(R.id.iv_bd_logo);
        Glide.with(mActivity).k().load(bdAd.getAdLogoUrl()).into(new GlideRatioScaleTransForm(imageView));
        Glide.with(mActivity).k().load(bdAd.getBaiduLogoUrl()).into(new GlideRatioScaleTransForm(imageViewBd));

        //画面展示
        if (bdAd.getMaterialType() == NativeResponse.MaterialType.VIDEO) {
            //视频
            videoLayout.setVisibility(View.VISIBLE);

            // Video plays muted without the download frame and fills videoLayout. render() is
            // called only after the view is attached.
            XNativeView xNativeView = new XNativeView(mActivity);
            xNativeView.setNativeItem(bdAd);
            xNativeView.setUseDownloadFrame(false);
            xNativeView.setVideoMute(true);
            videoLayout.addView(xNativeView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

            xNativeView.render();
        } else {
            //图片
            image.setVisibility(View.VISIBLE);
            Glide.with(config.activity).load(bdAd.getImageUrl()).into(image);
        }
        //ad展示
        dealAdShow(xxlStyle, "baidu", adDownloadType, codeId);
        if (config.callback != null) {
            config.callback.onAdShow("baidu", 1, codeId);
        }

        countDownView.setVisibility(View.VISIBLE);
        // The (int) cast wraps values above Integer.MAX_VALUE, for example 2147483648 becomes
        // -2147483648.
        countDownView.setDuration((int) countDownTime);
        countDownView.setOnFinishListener(new CountDownView.OnFinishListener() {
            @Override
            public void onFinish() {
                // When the countdown ends, style 1 hands off to checkNextXxlAd. Every other style
                // skips.
                if (xxlStyle != 1) {
                    wrapper.onXxlOpenSkip("baidu");
                } else {
                    checkNextXxlAd(config, xxlStyle, "baidu", adDownloadType, gdtFirst);
                }
            }

            @Override
            public void onClick() {
                // Pressing skip records statistics only for style 1, but always skips.
                if (xxlStyle == 1) {
                    xxlSplashStatics.clickSkip(adDownloadType, bottomHeight);
                }
                wrapper.onXxlOpenSkip("baidu");

            }
        });
        countDownView.start();
    }

}
