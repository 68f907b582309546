package com.drarorix.business.splash.twice;
import android.app.Activity;
import android.os.Handler;
import androidx.lifecycle.LifecycleObserver;
import com.anythink.core.api.ATAdInfo;
import com.anythink.splashad.api.ATSplashAd;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.drarorix.business.BdAdLoader;
import com.drarorix.business.BusinessSdk;
import com.drarorix.business.CsjAdLoader;
import com.drarorix.business.GdtAdLoader;
import com.drarorix.business.GroMoreAdLoader;
import com.drarorix.business.HwAdLoader;
import com.drarorix.business.KsAdLoader;
import com.drarorix.business.OppoAdLoader;
import com.drarorix.business.R;
import com.drarorix.business.TopOnAdLoader;
import com.drarorix.business.VivoAdLoader;
import com.drarorix.business.entity.AdConfigEntity;
import com.drarorix.business.helper.AdClickHelper;
import com.drarorix.business.helper.AdHelper;
import com.drarorix.business.helper.FilterHelper;
import com.drarorix.business.helper.OppoHelper;
import com.drarorix.business.helper.StringHelper;
import com.drarorix.business.interfaces.ISplashCallback;
import com.drarorix.business.selfrender.IHwSelfRenderCallback;
import com.drarorix.business.selfrender.ISelfRenderCallback;
import com.drarorix.business.selfrender.IVivoSelfRenderCallback;
import com.drarorix.business.selfrender.OppoSelfData;
import com.drarorix.business.splash.Xxl3SplashStatics;
import com.drarorix.business.splash.mix.IMixOpenScreenCallback;
import com.drarorix.business.splash.mix.ITopMixOpenScreenCallback;
import com.drarorix.business.utils.BusBrandUtils;
import com.drarorix.business.utils.BusCheckUtils;
import com.drarorix.business.utils.BusRxUtils;
import com.drarorix.business.utils.BusStaticsUtils;
import com.drarorix.business.widget.CountDownView;
import com.huawei.hms.ads.nativead.NativeAd;
import com.kwad.sdk.api.KsNativeAd;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Holds the state of one twice-splash session: the self-render chain, per-network countdowns, and
 * the last shown network info used for click stats.
 */
public class TwiceSplashAd implements LifecycleObserver {

    /**
     * 展示出来的广告平台
     */
    private String gmAdvertise, gmCodeId;
    /**
     * TopOnAdvertise
     */
    private String topOnAdvertise, topOnCodeId;
    private TwiceSplashCallbackWrapper wrapper; // 数据请求回调接口
    private Activity mActivity; //所在中间页
    // Vivo请求广告后，需单独管理广告和倒计时
    private CountDownView vivoCntDownView;
    // 华为请求广告后，需单独管理广告和倒计时
    private CountDownView hwCntDownView;
    // 新版开屏统计
    private Xxl3SplashStatics xxl3SplashStatics;
    //GroMore
    private List<GMSettingConfigCallback> callbacksList = new ArrayList<>();
    private boolean oppoKpPrior = true;//默认正常开屏

    /**
     * 自渲染开屏图逻辑：依次尝试列表中的广告，全部失败后回到开屏流程
     */
    private synchronized void loadSelfXxl3(final List<AdConfigEntity> kpList,
            final TwiceSplashConfig config, final List<AdConfigEntity.AdConfigItem> firstInsideBrandList,
            final AdConfigEntity firstBrandAd, final AdConfigEntity secondBrandAd,
            final AdConfigEntity thirdBrandAd, final AdConfigEntity fourthBrandAd) {

        // Retries re-enter this method from SDK callbacks, so once the wrapper has timed out or
        // been skipped the chain stops here and no further ad is requested.
        if (wrapper.hasTimeOut || wrapper.hasSkip) {
            return;
        }
        // A null or empty list ends the self-render chain. setFinish runs before falling back, so
        // any ad that loads late sees isFinish and is not shown over the fallback splash.
        if (firstInsideBrandList == null || firstInsideBrandList.size() == 0) {
            xxl3SplashStatics.setFinish();
            // oppoKpPrior true falls back to the template splash. False hands the same brand ads
            // to dealBrandAd.
            if (oppoKpPrior) { // 正常开屏
                loadTemplateSplash(kpList, wrapper, config);
            } else {
                //oppo特殊开屏处理
                dealBrandAd(kpList, wrapper, config, firstBrandAd, secondBrandAd, thirdBrandAd, fourthBrandAd);
            }
            return;
        }

        // The head item is taken and then removed, so the caller's list is consumed and each
        // re-entry moves to the next entry. Because removal happens first, the "more left" flag
        // passed to loadAdFail and checkSend counts only the items after this one. For example,
        // with three items, the first failure reports true and the third reports false.
        final AdConfigEntity.AdConfigItem item = firstInsideBrandList.get(0);
        firstInsideBrandList.remove(0);

        final String adId = item.adId;
        final String advertiser = item.advertiser;

        if ("groMore".equals(advertiser)) {
            //gmAd
            if (BusinessSdk.supportGmAd) {
                if ("open_screen".equals(item.adType)) { // 聚合开屏
                    xxl3SplashStatics.startLoadAd(advertiser, adId);
                    GroMoreAdLoader.getInstance().loadMixOpenScreen(adId, config,
                            new IMixOpenScreenCallback() {
                                @Override
                                public void onAdShow(GMAdEcpmInfo gmAdEcpmInfo) {
                                    if (gmAdEcpmInfo != null) {
                                        // Network name and code id are stored when the ad shows
                                        // and are read later for click stats. If the info is null,
                                        // the fields keep whatever an earlier show set.
                                        gmAdvertise = StringHelper
                                                .getGmAdvertise(gmAdEcpmInfo.getAdNetworkPlatformName());
                                        gmCodeId = gmAdEcpmInfo.getAdNetworkRitId();
                                    }
                                    xxl3SplashStatics
                                            .loadAdShow("groMore", adId, gmAdEcpmInfo,
                                                    1.0);

                                }

                                @Override
                                public void onAdSkip() {
                                    wrapper.onXxlOpenSkip("groMore");
                                }

                                @Override
                                public void onError(int code, String message) {
                                    // Failure is reported and logged with the "more left" flag
                                    // before moving on, so the stats for this item are written
                                    // before the next request starts.
                                    wrapper.onFail(code, message, adId);
                                    xxl3SplashStatics
                                            .loadAdFail(advertiser, code, message, adId,
                                                    (firstInsideBrandList != null)
                                                            && (firstInsideBrandList.size() > 0));
                                    loadSelfXxl3(kpList, config, firstInsideBrandList, firstBrandAd, secondBrandAd,
                                            thirdBrandAd, fourthBrandAd);
                                }

                                @Override
                                public void onAdClick() {
                                    // The splash is ended one second after the click, not at once.
                                    // new Handler() binds to the calling thread's looper, so this
                                    // callback must run on a looper thread.
                                    new Handler().postDelayed(new Runnable() {
                                        public void run() {
                                            wrapper.onXxlOpenSkip("groMore");
                                        }
                                    }, 1000);
                                    AdClickHelper.onAdClick();
                                    if (config.callback != null) {
                                        config.callback.onAdClick("groMore", adId);
                                    }
                                    BusStaticsUtils.sendAdClick("kp_show_xxl_three", adId,
                                            "groMore", gmAdvertise, gmCodeId);
                                }

                                @Override
                                public void onAdLoad(final GMSplashAd gmSplashAd) {
                                    // The wrapper's countdown is stopped as soon as any ad loads,
                                    // even if the checks below then skip showing it.
                                    wrapper.stopCountDown();
                                    xxl3SplashStatics.loadAdSuc(advertiser, adId);
                                    // The load is still counted as a success and the countdown is
                                    // still stopped. The ad is only shown if the chain has not
                                    // already finished and the activity is still usable.
                                    if (xxl3SplashStatics.isFinish || !BusCheckUtils.isActivityAva(mActivity)) { // 容错防护
                                        return;
                                    }
                                    xxl3SplashStatics.startGmShow(adId);
                                    ISplashCallback callback = new ISplashCallback() {
                                        @Override
                                        public void isVideo(boolean b, String videoUrl) {
                                            xxl3SplashStatics.setVideoAd(b, videoUrl);
                                        }

                                        @Override
                                        public void onConnectSuc() {
                                        }

                                        @Override
                                        public void onAdSkip() {
                                            wrapper.onXxlOpenSkip("groMore");
                                        }
                                    };
                                    // The splash callback is attached to the container under
                                    // bus_splash_callback before showAd, so it is already present
                                    // when showing starts.
                                    config.container.setTag(R.id.bus_splash_callback, callback);
                                    gmSplashAd.showAd(config.container);
                                }
                            });
                } else if ("zxr".equals(item.adType)) {

                    if (GMMediationAdSdk.configLoadSuccess()) {
                        xxl3SplashStatics.startLoadAd(advertiser, adId);
                        loadGmAdForXxl3(kpList, config, firstInsideBrandList, firstBrandAd, secondBrandAd, thirdBrandAd,
                                fourthBrandAd, adId, advertiser, 5000, 0, false);
                    } else {
                        // GroMore config is not loaded yet, so this item waits for the config
                        // callback. Its load start is recorded only when the config arrives, and
                        // the list does not advance until then.
                        GMSettingConfigCallback callback = new GMSettingConfigCallback() {
                            @Override
                            public void configLoad() {
                                xxl3SplashStatics.startLoadAd(advertiser, adId);
                                loadGmAdForXxl3(kpList, config, firstInsideBrandList, firstBrandAd, secondBrandAd,
                                        thirdBrandAd,
                                        fourthBrandAd, adId, advertiser, 5000, 0, false);
                            }
                        };
                        // The registered callback is also held in callbacksList by this instance.
                        callbacksList.add(callback);
                        GMMediationAdSdk.registerConfigCallback(callback);
                    }

                } else {
                    // A groMore item with an adType other than open_screen or zxr is not
                    // requested. Stats are flushed with the "more left" flag, and the next item is
                    // tried.
                    xxl3SplashStatics.checkSend((firstInsideBrandList != null) && (firstInsideBrandList.size() > 0));
                    loadSelfXxl3(kpList, config, firstInsideBrandList,
                            firstBrandAd, secondBrandAd, thirdBrandAd, fourthBrandAd);
                }
            } else {
                // With the SDK unsupported, no load is started for this item, so only checkSend
                // runs before moving to the next one.
                xxl3SplashStatics.checkSend((firstInsideBrandList != null) && (firstInsideBrandList.size() > 0));
                loadSelfXxl3(kpList, config, firstInsideBrandList, firstBrandAd, secondBrandAd,
                        thirdBrandAd, fourthBrandAd);
            }
        } else if ("tencent".equals(advertiser)) {
            //gdtAd
            if (BusinessSdk.supportGdtAd) {
                xxl3SplashStatics.startLoadAd(advertiser, adId);
                GdtAdLoader.getInstance()
                        .loadSelfRenderAd(config.activity, item.adId,
                                new ISelfRenderCallback<NativeUnifiedADData>() {
                                    @Override
                                    public void onSuccess(NativeUnifiedADData nativeUnifiedADData) {
                                        // Same order as the other networks: stop the countdown,
                                        // count the success, then show only if the chain is still
                                        // live.
                                        wrapper.stopCountDown();
                                        xxl3SplashStatics.loadAdSuc(advertiser, adId);
                                        if (xxl3SplashStatics.isFinish || !BusCheckUtils.isActivityAva(mActivity)) {
                                            return;
                                        }
                                        showGdtXxlAd(config, 5000, nativeUnifiedADData, 0, adId, 0, 3, false);
                                    }

                                    @Override
                                    public void onFail(int code, String message) {
                                        // Tencent failures pass a value filtered from the message
                                        // text. The other networks filter by error code, and
                                        // groMore and kuaishou pass adId as is.
                                        wrapper.onFail(code, message,
                                                FilterHelper.gdtFilter(message, adId));
                                        xxl3SplashStatics
                                                .loadAdFail(advertiser, code, message, adId,
                                                        (firstInsideBrandList != null) && (
                                                                firstInsideBrandList.size() > 0));
                                        loadSelfXxl3(kpList, config, firstInsideBrandList, firstBrandAd, secondBrandAd,
                                                thirdBrandAd, fourthBrandAd);
                                    }
                                });
            } else {
                xxl3SplashStatics.checkSend((firstInsideBrandList != null) && (firstInsideBrandList.size() > 0));
                loadSelfXxl3(kpList, config, firstInsideBrandList, firstBrandAd, secondBrandAd,
                        thirdBrandAd, fourthBrandAd);
            }
        } else if ("bytedance".equals(advertiser)) {
            //csjAd
            if (BusinessSdk.supportCsjAd) {
                xxl3SplashStatics.startLoadAd(advertiser, adId);
                CsjAdLoader.getInstance()
                        .loadSelfRenderAd(config.activity, item.adId,
                                new ISelfRenderCallback<TTFeedAd>() {
                                    @Override
                                    public void onSuccess(TTFeedAd ttFeedAd) {
                                        wrapper.stopCountDown();
                                        xxl3SplashStatics.loadAdSuc(advertiser, adId);
                                        if (xxl3SplashStatics.isFinish || !BusCheckUtils.isActivityAva(mActivity)) {
                                            return;
                                        }
                                        showCsjXxlAd(config, 5000, ttFeedAd, 0, adId, 0, 3, false);
                                    }

                                    @Override
                                    public void onFail(int code, String message) {
                                        wrapper.onFail(code, message,
                                                FilterHelper.csjFilter(code, adId));
                                        xxl3SplashStatics
                                                .loadAdFail(advertiser, code, message, adId,
                                                        (firstInsideBrandList != null) && (
                                                                firstInsideBrandList.size() > 0));
                                        loadSelfXxl3(kpList, config, firstInsideBrandList, firstBrandAd, secondBrandAd,
                                                thirdBrandAd, fourthBrandAd);
                                    }
                                });
            } else {
                xxl3SplashStatics.checkSend((firstInsideBrandList != null) && (firstInsideBrandList.size() > 0));
                loadSelfXxl3(kpList, config, firstInsideBrandList, firstBrandAd, secondBrandAd,
                        thirdBrandAd, fourthBrandAd);
            }
        } else if ("baidu".equals(advertiser)) {
            //bdAd
            if (BusinessSdk.supportBdAd) {
                xxl3SplashStatics.startLoadAd(advertiser, adId);
                BdAdLoader.getInstance()
                        .loadSelfRenderAd(config.activity, adId, new ISelfRenderCallback<NativeResponse>() {
                            @Override
                            public void onSuccess(NativeResponse nativeResponse) {
                                wrapper.stopCountDown();
                                xxl3SplashStatics.loadAdSuc(advertiser, adId);
                                if (xxl3SplashStatics.isFinish || !BusCheckUtils.isActivityAva(mActivity)) {
                                    return;
                                }
                                showBdXxlAd(config, 5000, nativeResponse, 0, adId,
                                        0, 3, false);
                            }

                            @Override
                            public void onFail(int code, String message) {
                                wrapper.onFail(code, message,
                                        FilterHelper.bdFilter(code, adId));
                                xxl3SplashStatics
                                        .loadAdFail(advertiser, code, message, adId,
                                                (firstInsideBrandList != null) && (
                                                        firstInsideBrandList.size() > 0));
                                loadSelfXxl3(kpList, config, firstInsideBrandList, firstBrandAd, secondBrandAd,
                                        thirdBrandAd, fourthBrandAd);
                            }
                        });
            } else {
                xxl3SplashStatics.checkSend((firstInsideBrandList != null) && (firstInsideBrandList.size() > 0));
                loadSelfXxl3(kpList, config, firstInsideBrandList, firstBrandAd, secondBrandAd,
                        thirdBrandAd, fourthBrandAd);
            }
        } else if ("kuaishou".equals(advertiser)) {
            //ksAd
            if (BusinessSdk.supportKsAd) {
                xxl3SplashStatics.startLoadAd(advertiser, adId);
                KsAdLoader.getInstance()
                        .loadSelfRenderAd(config.activity, adId, new ISelfRenderCallback<KsNativeAd>() {
                            @Override
                            public void onSuccess(KsNativeAd ksNativeAd) {
                                wrapper.stopCountDown();
                                xxl3SplashStatics.loadAdSuc(advertiser, adId);
                                if (xxl3SplashStatics.isFinish || !BusCheckUtils.isActivityAva(mActivity)) {
                                    return;
                                }
                                showKsXxlAd(config, 5000, ksNativeAd, 0, adId,
                                        0, 3, false);
                            }

                            @Override
                            public void onFail(int code, String message) {
                                wrapper.onFail(code, message, adId);
                                xxl3SplashStatics
                                        .loadAdFail(advertiser, code, message, adId,
                                                (firstInsideBrandList != null) && (
                                                        firstInsideBrandList.size() > 0));
                                loadSelfXxl3(kpList, config, firstInsideBrandList, firstBrandAd, secondBrandAd,
                                        thirdBrandAd, fourthBrandAd);
                            }
                        });
            } else {
                xxl3SplashStatics.checkSend((firstInsideBrandList != null) && (firstInsideBrandList.size() > 0));
                loadSelfXxl3(kpList, config, firstInsideBrandList, firstBrandAd, secondBrandAd,
                        thirdBrandAd, fourthBrandAd);
            }
        } else if ("vivo".equals(advertiser)) { // vivo
            // vivo items are requested only when the SDK is supported and the device is a vivo
            // device. Otherwise they are skipped like an unsupported network.
            if (BusinessSdk.supportVivoAd && BusBrandUtils.isVivo()) {
                xxl3SplashStatics.startLoadAd(advertiser, adId);
                VivoAdLoader.getInstance().loadSelfRenderAd(config.activity, item.adId,
                        new IVivoSelfRenderCallback() {
                            @Override
                            public void onAdClick() {
                                // The separate vivo countdown is cancelled without its own
                                // completion call, so it cannot end the splash while the click is
                                // being handled. Nulling it makes a second click skip the cancel.
                                if (vivoCntDownView != null) {
                                    vivoCntDownView.cancelWithoutCall();
                                    vivoCntDownView = null;
                                }
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        wrapper.onXxlOpenSkip("vivo");
                                    }
                                }, 1000);
                                AdClickHelper.onAdClick();
                                if (config.callback != null) {
                                    config.callback.onAdClick("vivo", adId);
                                }
                                dealAdClick(3, 0, adId, "vivo");
                            }

                            @Override
                            public void onSuccess(final com.vivo.ad.nativead.NativeResponse nativeResponse) {
                                wrapper.stopCountDown();
                                xxl3SplashStatics.loadAdSuc(advertiser, adId);
                                if (xxl3SplashStatics.isFinish || !BusCheckUtils.isActivityAva(mActivity)) {
                                    return;
                                }
                                showVivoXxlAd(config, 5000, nativeResponse, 0, adId,
                                        0, false, 3);
                            }

                            @Override
                            public void onFail(int code, String message) {
                                wrapper.onFail(code, message, FilterHelper.vivoFilter(code, adId));
                                xxl3SplashStatics
                                        .loadAdFail(advertiser, code, message, adId,
                                                (firstInsideBrandList != null) && (
                                                        firstInsideBrandList.size() > 0));
                                loadSelfXxl3(kpList, config, firstInsideBrandList, firstBrandAd, secondBrandAd,
                                        thirdBrandAd, fourthBrandAd);
                            }
                        }, 1);
            } else {
                xxl3SplashStatics.checkSend((firstInsideBrandList != null) && (firstInsideBrandList.size() > 0));
                loadSelfXxl3(kpList, config, firstInsideBrandList, firstBrandAd, secondBrandAd,
                        thirdBrandAd, fourthBrandAd);
            }
        } else if ("huawei".equals(advertiser)) { // huawei
            // Huawei items need both SDK support and a Huawei device.
            if (BusinessSdk.supportHwAd && BusBrandUtils.isHuawei()) {
                xxl3SplashStatics.startLoadAd(advertiser, adId);
                HwAdLoader.getInstance().loadSelfRenderAd(config.activity, item.adId, new IHwSelfRenderCallback() {
                    @Override
                    public void onAdClick() {
                        // Same as the vivo branch: the Huawei countdown is cancelled without its
                        // completion call and cleared before the delayed skip.
                        if (hwCntDownView != null) {
                            hwCntDownView.cancelWithoutCall();
                            hwCntDownView = null;
                        }
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                wrapper.onXxlOpenSkip("huawei");
                            }
                        }, 1000);
                        AdClickHelper.onAdClick();
                        if (config.callback != null) {
                            config.callback.onAdClick("huawei", adId);
                        }
                        dealAdClick(3, 0, adId, "huawei");
                    }

                    @Override
                    public void onSuccess(NativeAd nativeAd) {
                        wrapper.stopCountDown();
                        xxl3SplashStatics.loadAdSuc(advertiser, adId);
                        if (xxl3SplashStatics.isFinish || !BusCheckUtils.isActivityAva(mActivity)) {
                            return;
                        }
                        showHwXxlAd(config, 5000, nativeAd, 0, adId, 0, false, 3);
                    }

                    @Override
                    public void onFail(int code, String message) {
                        wrapper.onFail(code, message, FilterHelper.hwFilter(code, adId));
                        xxl3SplashStatics
                                .loadAdFail(advertiser, code, message, adId,
                                        (firstInsideBrandList != null) && (firstInsideBrandList.size() > 0));
                        loadSelfXxl3(kpList, config, firstInsideBrandList, firstBrandAd, secondBrandAd,
                                thirdBrandAd,
                                fourthBrandAd);
                    }
                });
            } else {
                xxl3SplashStatics.checkSend((firstInsideBrandList != null) && (firstInsideBrandList.size() > 0));
                loadSelfXxl3(kpList, config, firstInsideBrandList, firstBrandAd, secondBrandAd,
                        thirdBrandAd, fourthBrandAd);
            }
        } else if ("oppo".equals(advertiser)) { // oppo
            //oppoAd
            if (BusinessSdk.supportOppoAd && BusBrandUtils.isOppo() && OppoHelper.hasNecessaryPMSGranted()) {
                xxl3SplashStatics.startLoadAd(advertiser, adId);
                OppoAdLoader.getInstance()
                        .loadSelfRenderAdForSplash(config.activity, adId, new ISelfRenderCallback<OppoSelfData>() {
                            @Override
                            public void onSuccess(OppoSelfData oppoSelfData) {
                                wrapper.stopCountDown();
                                xxl3SplashStatics.loadAdSuc(advertiser, adId);
                                if (xxl3SplashStatics.isFinish || !BusCheckUtils.isActivityAva(mActivity)) {
                                    return;
                                }
                                showOppoXxlAd(config, 5000, oppoSelfData, 0, adId,
                                        0, 3, false);
                            }

                            @Override
                            public void onFail(int code, String message) {
                                wrapper.onFail(code, message, FilterHelper.oppoFilter(code, adId));
                                xxl3SplashStatics
                                        .loadAdFail(advertiser, code, message, adId,
                                                (firstInsideBrandList != null) && (
                                                        firstInsideBrandList.size() > 0));
                                loadSelfXxl3(kpList, config, firstInsideBrandList, firstBrandAd, secondBrandAd,
                                        thirdBrandAd, fourthBrandAd);
                            }
                        });
            } else {
                xxl3SplashStatics.checkSend((firstInsideBrandList != null) && (firstInsideBrandList.size() > 0));
                loadSelfXxl3(kpList, config, firstInsideBrandList, firstBrandAd, secondBrandAd,
                        thirdBrandAd, fourthBrandAd);
            }
        } else if ("topon".equals(advertiser)) {
            //topAd
            if (BusinessSdk.supportTopOnAd) {
                // Only the open_screen type is handled for TopOn. Other types fall through to the
                // next item.
                if ("open_screen".equals(item.adType)) { // 聚合开屏
                    xxl3SplashStatics.startLoadAd(advertiser, adId);
                    TopOnAdLoader.getInstance().loadMixOpenScreen(adId, config,
                            new ITopMixOpenScreenCallback() {
                                @Override
                                public void onAdShow(ATAdInfo atAdInfo) {
                                    if (atAdInfo != null) {
                                        // The TopOn network and placement are kept for the click
                                        // stats sent in onAdClick. If atAdInfo is null, the
                                        // earlier values stay.
                                        topOnAdvertise = StringHelper
                                                .getTopOnAdvertise(atAdInfo.getNetworkFirmId());
                                        topOnCodeId = atAdInfo.getNetworkPlacementId();
                                    }
                                    xxl3SplashStatics
                                            .loadAdShowTopOn("topon", adId,
                                                    atAdInfo, 1.0);

                                }

                                @Override
                                public void onAdSkip() {
                                    wrapper.onXxlOpenSkip("topon");
                                }

                                @Override
                                public void onError(int code, String message) {
                                    wrapper.onFail(code, message, adId);
                                    xxl3SplashStatics
                                            .loadAdFail(advertiser, code, message, adId,
                                                    (firstInsideBrandList != null)
                                                            && (firstInsideBrandList.size() > 0));
                                    loadSelfXxl3(kpList, config, firstInsideBrandList,
                                            firstBrandAd, secondBrandAd, thirdBrandAd, fourthBrandAd);
                                }

                                @Override
                                public void onAdClick() {
                                    new Handler().postDelayed(new Runnable() {
                                        public void run() {
                                            wrapper.onXxlOpenSkip("topon");
                                        }
                                    }, 1000);
                                    AdClickHelper.onAdClick();
                                    if (config.callback != null) {
                                        config.callback.onAdClick("topon", adId);
                                    }
                                    BusStaticsUtils.sendAdClickTopOn("kp_show_xxl_three", adId,
                                            "topon", topOnAdvertise, topOnCodeId);
                                }

                                @Override
                                public void onAdLoad(ATSplashAd atSplashAd) {
                                    wrapper.stopCountDown();
                                    xxl3SplashStatics.loadAdSuc(advertiser, adId);
                                    if (xxl3SplashStatics.isFinish || !BusCheckUtils.isActivityAva(mActivity)) {
                                        return;
                                    }
                                    if (atSplashAd.isAdReady()) {
                                        final AdHelper help = new AdHelper();
                                        xxl3SplashStatics.startTopOnShow(adId);
                                        ISplashCallback callback = new ISplashCallback() {
                                            @Override
                                            public void isVideo(boolean b, String videoUrl) {
                                                xxl3SplashStatics.setVideoAd(b, videoUrl);
                                            }

                                            @Override
                                            public void onConnectSuc() {
                                                // The connect signal counts as a successful show, so
                                                // the pending countdown is cancelled before it can
                                                // report an error.
                                                BusRxUtils.cancelDispose(help.countdown);
                                            }

                                            @Override
                                            public void onAdSkip() {
                                                wrapper.onXxlOpenSkip("topon");
                                            }
                                        };
                                        config.container.setTag(R.id.bus_splash_callback, callback);
                                        // 若展示未在倒计时内连通，则按展示失败跳过
                                        help.countdown = Flowable.intervalRange(0, 4, 0, 1, TimeUnit.SECONDS)
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribeOn(Schedulers.io()).doOnNext(new Consumer<Long>() {
                                                    @Override
                                                    public void accept(Long aLong) throws Exception {

                                                    }
                                                }).doOnComplete(new Action() {
                                                    // This runs only when the countdown was not
                                                    // cancelled. It records a TopOn show error, sends
                                                    // the stats, and ends the splash for TopOn instead
                                                    // of trying the next list item.
                                                    @Override
                                                    public void run() throws Exception {
                                                        BusRxUtils.cancelDispose(help.countdown);
                                                        xxl3SplashStatics.topOnShowError(adId);
                                                        xxl3SplashStatics.send();
                                                        wrapper.onAdSkip("topon");
                                                    }
                                                }).doOnError(new Consumer<Throwable>() {
                                                    @Override
                                                    public void accept(Throwable throwable) throws Exception {

                                                    }
                                                }).subscribe();
                                        // show is called only after the callback tag and the
                                        // countdown are in place, so a fast connect can find the
                                        // callback and cancel the countdown.
                                        atSplashAd.show(config.activity, config.container);
                                    } else {
                                        xxl3SplashStatics.topOnNotReady(adId);
                                        xxl3SplashStatics.send();
                                        wrapper.onAdSkip("topon");
                                    }
                                }
                            }
                    );

                } else {
                    xxl3SplashStatics.checkSend((firstInsideBrandList != null) && (firstInsideBrandList.size() > 0));
                    loadSelfXxl3(kpList, config, firstInsideBrandList,
                            firstBrandAd, secondBrandAd, thirdBrandAd, fourthBrandAd);
                }

            } else {
                xxl3SplashStatics.checkSend((firstInsideBrandList != null) && (firstInsideBrandList.size() > 0));
                loadSelfXxl3(kpList, config, firstInsideBrandList,
                        firstBrandAd, secondBrandAd, thirdBrandAd, fourthBrandAd);
            }
        } else {
            // An advertiser name not matched above is skipped, and the chain continues with the
            // next item.
            xxl3SplashStatics.checkSend((firstInsideBrandList != null) && (firstInsideBrandList.size() > 0));
            loadSelfXxl3(kpList, config, firstInsideBrandList,
                    firstBrandAd, secondBrandAd, thirdBrandAd, fourthBrandAd);
        }

    }
}
