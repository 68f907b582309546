package com.drarorix.business.splash.twice;
import android.os.Handler;
import androidx.lifecycle.LifecycleObserver;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.drarorix.business.BdAdLoader;
import com.drarorix.business.BusinessSdk;
import com.drarorix.business.CsjAdLoader;
import com.drarorix.business.GdtAdLoader;
import com.drarorix.business.HwAdLoader;
import com.drarorix.business.KsAdLoader;
import com.drarorix.business.OppoAdLoader;
import com.drarorix.business.VivoAdLoader;
import com.drarorix.business.base.IBaseAdCallback;
import com.drarorix.business.entity.AdConfigEntity;
import com.drarorix.business.helper.AdClickHelper;
import com.drarorix.business.helper.FilterHelper;
import com.drarorix.business.helper.OppoHelper;
import com.drarorix.business.selfrender.IHwSelfRenderCallback;
import com.drarorix.business.selfrender.ISelfRenderCallback;
import com.drarorix.business.selfrender.IVivoSelfRenderCallback;
import com.drarorix.business.selfrender.OppoSelfData;
import com.drarorix.business.splash.XxlSplashStatics;
import com.drarorix.business.utils.BusBrandUtils;
import com.drarorix.business.widget.CountDownView;
import com.huawei.hms.ads.nativead.NativeAd;
import com.kwad.sdk.api.KsNativeAd;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import java.util.ArrayList;
import java.util.List;

public class TwiceSplashAd implements LifecycleObserver {

    private boolean oppoKpPrior = true;

    private List<GMSettingConfigCallback> callbacksList = new ArrayList<>();

    private CountDownView vivoCntDownView;

    private int vivoIndex;

    private CountDownView hwCntDownView;

    private int hwIndex;

    private XxlSplashStatics xxlSplashStatics;

    private TwiceSplashCallbackWrapper wrapper;

    // Tries each configured self-rendered feed ad in turn and shows the first one that arrives.
    private synchronized void loadSelfXxl(List<AdConfigEntity> mAdConfigInfoList, TwiceSplashConfig splashConfig,
                                          List<AdConfigEntity.AdConfigItem> list, long duration, int count, boolean supportSkip,
                                          AdConfigEntity firstEntity, AdConfigEntity secondEntity, AdConfigEntity thirdEntity,
                                          AdConfigEntity fourthEntity) {

        // Late calls stop here once the splash has timed out or been skipped. The method is
        // synchronized on this instance: direct recursion on the same thread re-enters the lock,
        // and loader callbacks on other threads wait for it.
        if (wrapper.hasTimeOut || wrapper.hasSkip) {
            return;
        }

        // A null or empty list goes straight to the finish branch below.
        if (list != null && list.size() != 0) {
            AdConfigEntity.AdConfigItem adConfigItem = list.get(0);
            // The head is removed before loading starts. The same list object is captured by the
            // callbacks, so the next call takes the next item, and the list passed in by the
            // caller is used up.
            list.remove(0);
            String codeId = adConfigItem.adId;
            String advertiser = adConfigItem.advertiser;

            if ("tencent".equals(advertiser)) {
                if (!BusinessSdk.supportGdtAd) {
                    // Skipping an unsupported network recurses at once on this thread without
                    // recording a start, so each skipped entry adds one stack frame.
                    loadSelfXxl(mAdConfigInfoList, splashConfig, list, duration, count, supportSkip, firstEntity, secondEntity,
                            thirdEntity, fourthEntity);
                    return;
                }
                // The start is recorded only after the support check passes.
                xxlSplashStatics.startLoadAd(advertiser,codeId,count);

                GdtAdLoader.getInstance().loadSelfRenderAd(splashConfig.activity, adConfigItem.adId,
                        new ISelfRenderCallback<NativeUnifiedADData>() {
                            @Override
                            public void onSuccess(NativeUnifiedADData ad) {
                                xxlSplashStatics.loadAdSuc(advertiser,codeId,count);
                                // A result that arrives after timeout or skip is still counted as
                                // loaded but is never shown.
                                if (wrapper.hasTimeOut || wrapper.hasSkip) {
                                    return;
                                }
                                // An ad that arrives after another is already on screen is kept in
                                // the wrapper's temp fields instead of being shown. The code id
                                // and duration fields are shared by every network, so they always
                                // describe the most recently kept ad.
                                if (wrapper.hasXxlAdSuccess) {
                                    wrapper.xxlTempGdtAdData = ad;
                                    wrapper.xxlTempCodeId = codeId;
                                    wrapper.xxlTempDuration = duration;
                                    return;
                                }

                                // Stop the countdown and set the success flag before clearing the
                                // container, so any later success takes the branch above.
                                wrapper.stopCountDown();
                                wrapper.hasXxlAdSuccess = true;
                                splashConfig.container.removeAllViews();

                                showGdtXxlAd(splashConfig, duration, ad, 0, codeId,
                                        count, 1, supportSkip);
                            }

                            @Override
                            public void onFail(int code, String msg) {
                                // The failure goes to the wrapper before the statistics are
                                // recorded, and only then does the next candidate start.
                                wrapper.onFail(code, msg, FilterHelper.gdtFilter(msg, codeId));
                                xxlSplashStatics.loadAdFail(advertiser,code,msg,codeId,count,
                                        list != null && list.size() > 0);
                                loadSelfXxl(mAdConfigInfoList, splashConfig, list, duration, count, supportSkip,
                                        firstEntity, secondEntity,
                                        thirdEntity, fourthEntity);
                            }
                        });
            } else if ("bytedance".equals(advertiser)) {
                if (!BusinessSdk.supportCsjAd) {
                    loadSelfXxl(mAdConfigInfoList, splashConfig, list, duration, count, supportSkip, firstEntity, secondEntity,
                            thirdEntity, fourthEntity);

                    return;
                }
                xxlSplashStatics.startLoadAd(advertiser,codeId,count);
                CsjAdLoader.getInstance().loadSelfRenderAd(splashConfig.activity, adConfigItem.adId,
                        new ISelfRenderCallback<TTFeedAd>() {

                            @Override
                            public void onSuccess(TTFeedAd ad) {
                                xxlSplashStatics.loadAdSuc(advertiser,codeId,count);

                                if (wrapper.hasTimeOut || wrapper.hasSkip) {
                                    return;
                                }
                                if (wrapper.hasXxlAdSuccess) {
                                    wrapper.xxlTempCsjAdData = ad;
                                    wrapper.xxlTempCodeId = codeId;
                                    wrapper.xxlTempDuration = duration;
                                    return;
                                }
                                wrapper.stopCountDown();
                                wrapper.hasXxlAdSuccess = true;
                                splashConfig.container.removeAllViews();


                                showCsjXxlAd(splashConfig, duration, ad, 0, codeId,
                                        count, 1, supportSkip);
                            }

                            @Override
                            public void onFail(int code, String msg) {
                                // Failures here are filtered by error code. The Gdt branch filters
                                // by message text instead.
                                wrapper.onFail(code, msg, FilterHelper.csjFilter(code, codeId));
                                xxlSplashStatics.loadAdFail(advertiser,code,msg,codeId,count,
                                        list != null && list.size() > 0);
                                loadSelfXxl(mAdConfigInfoList, splashConfig, list, duration, count, supportSkip,
                                        firstEntity, secondEntity,
                                        thirdEntity, fourthEntity);

                            }
                        });
            } else if ("baidu".equals(advertiser)) {
                if (!BusinessSdk.supportBdAd) {
                    loadSelfXxl(mAdConfigInfoList, splashConfig, list, duration, count, supportSkip, firstEntity, secondEntity,
                            thirdEntity, fourthEntity);
                    return;
                }
                xxlSplashStatics.startLoadAd(advertiser,codeId,count);
                BdAdLoader.getInstance().loadSelfRenderAd(splashConfig.activity, codeId,
                        new ISelfRenderCallback<NativeResponse>() {
                            @Override
                            public void onSuccess(NativeResponse ad) {
                                xxlSplashStatics.loadAdSuc(advertiser,codeId,count);
                                if (wrapper.hasTimeOut || wrapper.hasSkip) {
                                    return;
                                }
                                if (wrapper.hasXxlAdSuccess) {
                                    wrapper.xxlTempBdAdData = ad;
                                    wrapper.xxlTempCodeId = codeId;
                                    wrapper.xxlTempDuration = duration;
                                    return;
                                }
                                wrapper.stopCountDown();
                                wrapper.hasXxlAdSuccess = true;
                                splashConfig.container.removeAllViews();

                                showBdXxlAd(splashConfig, duration, ad, 0, codeId,
                                        count, 1, supportSkip);
                            }

                            @Override
                            public void onFail(int code, String msg) {
                                wrapper.onFail(code, msg, FilterHelper.bdFilter(code, codeId));
                                xxlSplashStatics.loadAdFail(advertiser,code,msg,codeId,count,
                                        list != null && list.size() > 0);
                                loadSelfXxl(mAdConfigInfoList, splashConfig, list, duration, count, supportSkip,
                                        firstEntity, secondEntity,
                                        thirdEntity, fourthEntity);

                            }
                        });
            }
            else if ("kuaishou".equals(advertiser)) {
                if (!BusinessSdk.supportKsAd) {
                    loadSelfXxl(mAdConfigInfoList, splashConfig, list, duration, count, supportSkip, firstEntity, secondEntity,
                            thirdEntity, fourthEntity);
                    return;
                }
                xxlSplashStatics.startLoadAd(advertiser,codeId,count);
                KsAdLoader.getInstance().loadSelfRenderAd(splashConfig.activity, codeId,
                        new ISelfRenderCallback<KsNativeAd>() {
                            @Override
                            public void onSuccess(KsNativeAd ad) {
                                xxlSplashStatics.loadAdSuc(advertiser,codeId,count);
                                if (wrapper.hasTimeOut || wrapper.hasSkip) {
                                    return;
                                }
                                if (wrapper.hasXxlAdSuccess) {
                                    wrapper.xxlTempksAdData = ad;
                                    wrapper.xxlTempCodeId = codeId;
                                    wrapper.xxlTempDuration = duration;
                                    return;
                                }
                                wrapper.stopCountDown();
                                wrapper.hasXxlAdSuccess = true;
                                splashConfig.container.removeAllViews();
                                showKsXxlAd(splashConfig, duration, ad, 0, codeId,
                                        count, 1, supportSkip);
                            }

                            @Override
                            public void onFail(int code, String msg) {
                                // Kuaishou failures are passed on with the raw code id and no
                                // filter.
                                wrapper.onFail(code, msg, codeId);
                                xxlSplashStatics.loadAdFail(advertiser,code,msg,codeId,count,
                                        list != null && list.size() > 0);
                                loadSelfXxl(mAdConfigInfoList, splashConfig, list, duration, count, supportSkip,
                                        firstEntity, secondEntity,
                                        thirdEntity, fourthEntity);

                            }
                        });
            } else if ("vivo".equals(advertiser)) {
                if (!BusinessSdk.supportVivoAd) {
                    loadSelfXxl(mAdConfigInfoList, splashConfig, list, duration, count, supportSkip, firstEntity, secondEntity,
                            thirdEntity, fourthEntity);
                    return;
                }
                // Vivo ads load only when the SDK is enabled and the device brand check passes.
                // Otherwise the entry is skipped.
                if (!BusBrandUtils.isVivo()) {
                    loadSelfXxl(mAdConfigInfoList, splashConfig, list, duration, count, supportSkip, firstEntity, secondEntity,
                            thirdEntity, fourthEntity);
                    return;
                }
                xxlSplashStatics.startLoadAd(advertiser,codeId,count);

                VivoAdLoader.getInstance().loadSelfRenderAd(splashConfig.activity, codeId,
                        new IVivoSelfRenderCallback() {
                            @Override
                            public void onSuccess(com.vivo.ad.nativead.NativeResponse nativeResponse) {
                                xxlSplashStatics.loadAdSuc(advertiser,codeId,count);
                                if (wrapper.hasTimeOut || wrapper.hasSkip) {
                                    return;
                                }
                                if (wrapper.hasXxlAdSuccess) {
                                    wrapper.xxlTempVivoAdData = nativeResponse;
                                    wrapper.xxlTempCodeId = codeId;
                                    wrapper.xxlTempDuration = duration;
                                    return;
                                }
                                wrapper.stopCountDown();
                                wrapper.hasXxlAdSuccess = true;
                                splashConfig.container.removeAllViews();
                                showVivoXxlAd(splashConfig, duration, nativeResponse, 0, codeId, count,supportSkip, 1);
                            }

                            @Override
                            public void onFail(int code, String msg) {
                                wrapper.onFail(code, msg, FilterHelper.vivoFilter(code, codeId));
                                xxlSplashStatics.loadAdFail(advertiser,code,msg,codeId,count,
                                        list != null && list.size() > 0);
                                loadSelfXxl(mAdConfigInfoList, splashConfig, list, duration, count, supportSkip,
                                        firstEntity, secondEntity,
                                        thirdEntity, fourthEntity);

                            }

                            @Override
                            public void onAdClick() {
                                // Cancel without firing the countdown's own callback, then drop
                                // the reference so a second click does not cancel it again.
                                if (vivoCntDownView != null) {
                                    vivoCntDownView.cancelWithoutCall();
                                    vivoCntDownView = null;
                                }
                                // vivoIndex is passed as it stands when the click happens.
                                xxlSplashStatics.clickAd(codeId,count,vivoIndex);
                                // A no-argument Handler posts to the Looper of the thread
                                // delivering the click. The skip to the next stage fires 1000 ms
                                // after the click.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        wrapper.onXxlOpenSkip("vivo");
                                    }
                                }, 1000);

                                // The global click helper runs before the caller's callback, and
                                // the callback is optional.
                                AdClickHelper.onAdClick();
                                IBaseAdCallback callback = splashConfig.callback;
                                if (callback != null) {
                                    callback.onAdClick("vivo", codeId);
                                }

                                dealAdClick(1, count, codeId, "vivo");
                            }
                        }, 1);
            } else if ("huawei".equals(advertiser)) {
                if (!BusinessSdk.supportHwAd) {
                    loadSelfXxl(mAdConfigInfoList, splashConfig, list, duration, count, supportSkip, firstEntity, secondEntity,
                            thirdEntity, fourthEntity);
                    return;
                }
                // Huawei follows the same two gates as vivo: SDK support, then device brand.
                if (!BusBrandUtils.isHuawei()) {
                    loadSelfXxl(mAdConfigInfoList, splashConfig, list, duration, count, supportSkip, firstEntity, secondEntity,
                            thirdEntity, fourthEntity);
                    return;
                }
                xxlSplashStatics.startLoadAd(advertiser,codeId,count);

                HwAdLoader.getInstance().loadSelfRenderAd(splashConfig.activity, codeId,
                        new IHwSelfRenderCallback() {
                            @Override
                            public void onSuccess(NativeAd nativeAd) {
                                xxlSplashStatics.loadAdSuc(advertiser,codeId,count);
                                if (wrapper.hasTimeOut || wrapper.hasSkip) {
                                    return;
                                }
                                if (wrapper.hasXxlAdSuccess) {
                                    wrapper.xxlTempHwAdData = nativeAd;
                                    wrapper.xxlTempCodeId = codeId;
                                    wrapper.xxlTempDuration = duration;
                                    return;
                                }
                                wrapper.stopCountDown();
                                wrapper.hasXxlAdSuccess = true;
                                splashConfig.container.removeAllViews();
                                showHwXxlAd(splashConfig,duration,nativeAd,0,codeId,count,
                                        supportSkip,1);

                            }

                            @Override
                            public void onFail(int code, String msg) {
                                wrapper.onFail(code, msg, FilterHelper.hwFilter(code, codeId));
                                xxlSplashStatics.loadAdFail(advertiser,code,msg,codeId,count,
                                        list != null && list.size() > 0);
                                loadSelfXxl(mAdConfigInfoList, splashConfig, list, duration, count, supportSkip,
                                        firstEntity, secondEntity,
                                        thirdEntity, fourthEntity);
                            }

                            @Override
                            public void onAdClick() {
                                // Same rule as the vivo click: stop the countdown silently and
                                // clear the field.
                                if (hwCntDownView != null) {
                                    hwCntDownView.cancelWithoutCall();
                                    hwCntDownView = null;
                                }
                                xxlSplashStatics.clickAd(codeId,count,hwIndex);

                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        wrapper.onXxlOpenSkip("huawei");
                                    }
                                }, 1000);

                                AdClickHelper.onAdClick();
                                IBaseAdCallback callback = splashConfig.callback;
                                if (callback != null) {
                                    callback.onAdClick("huawei", codeId);
                                }
                                dealAdClick(1, count, codeId, "huawei");
                            }
                        });
            }else if ("oppo".equals(advertiser)) {
                // All three must hold: Oppo support enabled, an Oppo device, and the permissions
                // OppoHelper requires. If any one fails, the entry is skipped.
                if (!BusinessSdk.supportOppoAd || !BusBrandUtils.isOppo() || !OppoHelper.hasNecessaryPMSGranted()) {
                    loadSelfXxl(mAdConfigInfoList, splashConfig, list, duration, count, supportSkip, firstEntity, secondEntity,
                            thirdEntity, fourthEntity);
                    return;
                }
                xxlSplashStatics.startLoadAd(advertiser,codeId,count);
                // Oppo uses its splash-specific self-render loader rather than loadSelfRenderAd.
                OppoAdLoader.getInstance().loadSelfRenderAdForSplash(splashConfig.activity, codeId,
                        new ISelfRenderCallback<OppoSelfData>() {
                            @Override
                            public void onSuccess(OppoSelfData ad) {
                                xxlSplashStatics.loadAdSuc(advertiser,codeId,count);
                                if (wrapper.hasTimeOut || wrapper.hasSkip) {
                                    return;
                                }
                                if (wrapper.hasXxlAdSuccess) {
                                    wrapper.xxlTempOppoAdData = ad;
                                    wrapper.xxlTempCodeId = codeId;
                                    wrapper.xxlTempDuration = duration;
                                    return;
                                }
                                wrapper.stopCountDown();
                                wrapper.hasXxlAdSuccess = true;
                                splashConfig.container.removeAllViews();

                                showOppoXxlAd(splashConfig, duration, ad, 0, codeId,
                                        count, 1, supportSkip);
                            }

                            @Override
                            public void onFail(int code, String msg) {
                                wrapper.onFail(code, msg, FilterHelper.oppoFilter(code, codeId));
                                xxlSplashStatics.loadAdFail(advertiser,code,msg,codeId,count,
                                        list != null && list.size() > 0);
                                loadSelfXxl(mAdConfigInfoList, splashConfig, list, duration, count, supportSkip,
                                        firstEntity, secondEntity,
                                        thirdEntity, fourthEntity);

                            }
                        });
            }
            else if ("groMore".equals(advertiser)) {
                if (!BusinessSdk.supportGmAd) {
                    loadSelfXxl(mAdConfigInfoList, splashConfig, list, duration, count, supportSkip, firstEntity, secondEntity,
                            thirdEntity, fourthEntity);
                    return;
                }

                // Until the GroMore config has loaded, the request waits for the config callback.
                // No start is recorded yet.
                if (!GMMediationAdSdk.configLoadSuccess()) {
                    GMSettingConfigCallback gmSettingConfigCallback = new GMSettingConfigCallback() {
                        @Override
                        public void configLoad() {
                            // The start is recorded only when the config arrives, so a config that
                            // never loads leaves no start entry.
                            xxlSplashStatics.startLoadAd(advertiser,codeId,count);
                            loadGmAd(mAdConfigInfoList, splashConfig, list, duration, count, supportSkip,
                                    codeId, advertiser, false, firstEntity, secondEntity,
                                    thirdEntity, fourthEntity);
                        }
                    };
                    // Each deferred request keeps its callback in callbacksList, so the list grows
                    // by one per deferred GroMore entry.
                    callbacksList.add(gmSettingConfigCallback);
                    //加载配置
                    GMMediationAdSdk.registerConfigCallback(gmSettingConfigCallback);
                    // Nothing advances to the next candidate here. The chain resumes only through
                    // configLoad.
                    return;
                }
                xxlSplashStatics.startLoadAd(advertiser,codeId,count);
                // GroMore loading and any later fallback continue inside loadGmAd, with the same
                // remaining list.
                loadGmAd(mAdConfigInfoList, splashConfig, list, duration, count, supportSkip,
                        codeId, advertiser, false, firstEntity, secondEntity,
                        thirdEntity, fourthEntity);
            }else {
                // An advertiser name that matches no branch is skipped with no statistics entry.
                loadSelfXxl(mAdConfigInfoList, splashConfig, list, duration, count, supportSkip, firstEntity, secondEntity,
                        thirdEntity, fourthEntity);
            }
        } else {//快速加载结束 立即判断是否有其他可用的广告 有 则轮询加载
            // The list is used up: mark this round finished before deciding on a fallback.
            xxlSplashStatics.setFinish(count);

            // The fallback runs only when the statistics allow another load. Otherwise nothing
            // more is requested from here.
            if (xxlSplashStatics.canContiLoadAd()) {
                // oppoKpPrior starts as true, so by default the template splash is tried before
                // the brand ad path.
                if (oppoKpPrior) {
                    loadTemplateSplash(mAdConfigInfoList, wrapper, splashConfig);
                } else {
                    dealBrandAd(mAdConfigInfoList,wrapper,splashConfig,firstEntity,secondEntity,
                            thirdEntity,fourthEntity);
                }
            }
        }
    }
}
