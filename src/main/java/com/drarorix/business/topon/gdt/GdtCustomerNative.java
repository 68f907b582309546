/*
 * Loads native ads from the gdt network for the mediation framework, either in plain load mode or
 * in client-side bidding mode. loadCustomNetworkAd and startBiddingRequest both go through
 * startLoadAd and differ only in whether they pass a bidding listener; dealFail uses that listener
 * to choose where failures go. startLoadAd reads the placement config, then picks an express-view
 * loader or a unified-data loader by expressType, and each requests one ad. Loaded ads are
 * content-checked and logged, then wrapped. In bidding mode each ad is bid with its eCPM,
 * otherwise the survivors go to the load listener in one call. The express path keeps a map from
 * view to wrapper so later render, exposure, click and close events reach the right wrapper.
 */
package com.drarorix.business.topon.gdt;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.core.api.BaseAd;
import com.anythink.nativead.unitgroup.api.CustomNativeAdapter;
import com.drarorix.business.BusinessSdk;
import com.drarorix.business.constant.AdConstants;
import com.drarorix.business.entity.AdLogFilterEntity;
import com.drarorix.business.entity.TopOnConfigEntity;
import com.drarorix.business.helper.AdnHelper;
import com.drarorix.business.helper.StringHelper;
import com.drarorix.business.helper.TopOnHelper;
import com.drarorix.business.utils.BusLogUtils;
import com.drarorix.business.utils.BusStaticsUtils;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.managers.status.SDKStatus;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GdtCustomerNative extends CustomNativeAdapter {
    private static final String TAG = "TO_ADN";
    /**
     * Written from the placement config in startLoadAd and reported by getNetworkPlacementId;
     * stays empty until a load has read a code id.
     */
    private String mCodeId = "";


    /**
     * Failures go to the bidding listener when one is given, otherwise through notifyATLoadFail.
     */
    private void dealFail(ATBiddingListener biddingResultListener, String code, String msg) {
        // The bidding failure joins code and message with ";", e.g. code -70012 gives "-70012;"
        // followed by the message, and it carries no ad.
        BusLogUtils.i(TAG, "广点通TO原生广告失败" + code + ";" + msg);
        if (biddingResultListener != null) {
            biddingResultListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(code + ";" + msg), null);
        } else {
            notifyATLoadFail(code, msg);
        }

    }

    /**
     * Full width with automatic height unless a positive width is given, e.g. 320 gives a 320-wide
     * ad with automatic height, while 0 or a negative value keeps full width.
     */
    private ADSize getAdSize(int width) {
        ADSize adSize = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
        if (width > 0) {
            adSize = new ADSize(width, ADSize.AUTO_HEIGHT);
        }
        return adSize;
    }

    private void startLoadAd(Context context, Map<String, Object> serverMap,
                             Map<String, Object> localMap, ATBiddingListener biddingResultListener) {
        boolean supportGdtAd = BusinessSdk.supportGdtAd;
        if (!supportGdtAd) {
            dealFail(biddingResultListener, "-70001", "不支持该广告");
            return;
        }
        // Reads the placement config from the server and local extras; an empty codeId stops the
        // load with -70012 before any request is made.
        TopOnConfigEntity configEntity = AdnHelper.getTopOnCustomData(serverMap, localMap);
        mCodeId = configEntity.codeId;
        if (TextUtils.isEmpty(mCodeId)) {
            dealFail(biddingResultListener, "-70012", "服务端配置codeId为空");
            return;
        }
        // Optional width in dp under TOP_ON_XXL_WIDTH. A null value or a non-Integer value throws
        // on the cast, is caught, and leaves 0, which means full width. Only the express path uses
        // it.
        int widthDp = 0;
        try {
            if (localMap != null && localMap.containsKey(AdConstants.TOP_ON_XXL_WIDTH)) {
                widthDp = (int) localMap.get(AdConstants.TOP_ON_XXL_WIDTH);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // expressType "0" selects express views and "1" selects unified ad data; any other value,
        // including null, fails with -34021.
        if ("0".equals(configEntity.expressType)) {
            NativeExpressAD nativeExpressAD = new NativeExpressAD(context,
                    getAdSize(widthDp), mCodeId, new NativeExpressAD.NativeExpressADListener() {

                // Belongs to this one listener. An entry is added for each ad that survives the
                // filter and is removed only when that ad is closed.
                private Map<NativeExpressADView, GdtNativeExpressAd> viewToAdMap = new HashMap<>();

                @Override
                public void onADLoaded(List<NativeExpressADView> list) {
                    List<BaseAd> baseAdList = new ArrayList<>();
                    boolean hasBidding = false;
                    // Null entries are skipped; every other ad is either dropped by the filter or
                    // wrapped, bid if bidding, and mapped.
                    for (NativeExpressADView ad : list) {
                        if (ad == null) {
                            continue;
                        }
                        // Only ads with bound data are checked. Title, description, a fixed
                        // advertiser tag and any extra fields from getGdtData go to
                        // checkAdLogAndFilter, the result is logged, and a filtered ad is dropped
                        // before it is wrapped or bid. Ads without bound data pass unchecked.
                        if (ad.getBoundData() != null) {
                            Map<String, String> check = new HashMap<>();
                            check.put("bus_filter_title", ad.getBoundData().getTitle());
                            check.put("bus_filter_desc", ad.getBoundData().getDesc());
                            check.put("bus_filter_advertise", "tencent");
                            Map<String, String> map = StringHelper.getGdtData(ad);
                            if (map != null) {
                                check.putAll(map);
                            }
                            AdLogFilterEntity entity = StringHelper.checkAdLogAndFilter(check);
                            BusStaticsUtils.sendLogAndFilter("tencent", mCodeId,
                                    entity);
                            if (entity != null && entity.needFilter) {
                                continue;
                            }
                        }
                        GdtNativeExpressAd nativeAd = new GdtNativeExpressAd(context, ad);
                        // In bidding mode each surviving ad is bid separately with its own eCPM
                        // and wrapper; a negative eCPM is clamped to 0, e.g. -1 is bid as 0.
                        if (biddingResultListener != null) {
                            hasBidding = true;
                            String payLoad = TopOnHelper.getPayLoad();
                            double ecpm = ad.getECPM();
                            if (ecpm < 0) {
                                ecpm = 0;
                            }
                            BusLogUtils.i(TAG, "gdt_ecpm:" + ecpm);
                            biddingResultListener.onC2SBiddingResultWithCache(ATBiddingResult.success(ecpm, payLoad, null,
                                    ATAdConst.CURRENCY.RMB), nativeAd);
                        }
                        // Registered in both modes so the render, exposure, click and close
                        // callbacks below can find the wrapper for a view.
                        viewToAdMap.put(ad, nativeAd);
                        baseAdList.add(nativeAd);
                    }
                    // In bidding mode the results go to the bidding listener instead of the load listener
                    if (!hasBidding) {
                        // Load mode delivers all survivors in one call. This branch also runs in
                        // bidding mode when every ad was null or filtered, and dealFail then
                        // reports -66666 to the bidding listener.
                        if (baseAdList.size() > 0) {
                            mLoadListener.onAdCacheLoaded(baseAdList.toArray(new GdtNativeExpressAd[0]));
                        } else {
                            dealFail(biddingResultListener, "-66666", "list is null");
                        }
                    }


                }

                @Override
                public void onADClosed(NativeExpressADView nativeExpressADView) {
                    // A close is forwarded as a dislike and removes the view from the map, so any
                    // later event for that view finds no wrapper and is ignored.
                    GdtNativeExpressAd ad = viewToAdMap.get(nativeExpressADView);
                    if (ad != null) {
                        ad.notifyAdDislikeClick();
                    }
                    viewToAdMap.remove(nativeExpressADView);
                }

                @Override
                public void onRenderFail(NativeExpressADView nativeExpressADView) {
                    GdtNativeExpressAd ad = viewToAdMap.get(nativeExpressADView);
                    if (ad != null) {
                        // Render failure is passed on with the message "render fail" and the code
                        // -1234.
                        ad.callNativeRenderFail(nativeExpressADView, "render fail", -1234);
                    }

                }

                @Override
                public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                    GdtNativeExpressAd ad = viewToAdMap.get(nativeExpressADView);
                    if (ad != null) {
                        // Success reports MATCH_PARENT by WRAP_CONTENT as the size rather than
                        // measured pixel values.
                        ad.callNativeRenderSuccess(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    }
                }

                @Override
                public void onADExposure(NativeExpressADView nativeExpressADView) {
                    GdtNativeExpressAd ad = viewToAdMap.get(nativeExpressADView);
                    if (ad != null) {
                        ad.notifyAdImpression();
                    }
                }

                @Override
                public void onADClicked(NativeExpressADView nativeExpressADView) {
                    GdtNativeExpressAd ad = viewToAdMap.get(nativeExpressADView);
                    if (ad != null) {
                        ad.notifyAdClicked();
                    }
                }

                @Override
                public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

                }

                @Override
                public void onNoAD(AdError adError) {
                    // A null error still ends the load, with -1111, so the caller always gets a
                    // failure.
                    if (adError != null) {
                        dealFail(biddingResultListener, String.valueOf(adError.getErrorCode()), adError.getErrorMsg());
                    } else {
                        dealFail(biddingResultListener, "-1111", "no ad");
                    }
                }
            });
            // Requests one ad; results and view events arrive in the listener above.
            nativeExpressAD.loadAD(1);
        } else if ("1".equals(configEntity.expressType)) {

            // The unified path keeps no view map, because its listener receives no per-view
            // render, click or close events.
            NativeUnifiedAD nativeUnifiedAD = new NativeUnifiedAD(context, mCodeId, new NativeADUnifiedListener() {

                @Override
                public void onADLoaded(List<NativeUnifiedADData> list) {
                    List<BaseAd> baseAdList = new ArrayList<>();
                    boolean hasBidding = false;
                    for (NativeUnifiedADData ad : list) {
                        if (ad == null) {
                            continue;
                        }
                        // Unlike the express path, every non-null ad is checked here, using its
                        // own title and description.
                        Map<String, String> check = new HashMap<>();
                        check.put("bus_filter_title", ad.getTitle());
                        check.put("bus_filter_desc", ad.getDesc());
                        check.put("bus_filter_advertise", "tencent");
                        Map<String, String> map = StringHelper.getGdtData(ad);
                        if (map != null) {
                            check.putAll(map);
                        }
                        AdLogFilterEntity entity = StringHelper.checkAdLogAndFilter(check);
                        BusStaticsUtils.sendLogAndFilter("tencent", mCodeId,
                                entity);
                        // A null filter result counts as not filtered, so the ad is kept.
                        if (entity == null || !entity.needFilter) {
                            GdtNativeAd nativeAd = new GdtNativeAd(context, ad);
                            if (biddingResultListener != null) {
                                hasBidding = true;
                                String payLoad = TopOnHelper.getPayLoad();
                                // Negative eCPM is clamped to 0 before bidding, as in the express
                                // path.
                                double ecpm = ad.getECPM();
                                if (ecpm < 0) {
                                    ecpm = 0;
                                }
                                BusLogUtils.i(TAG, "gdt_ecpm:" + ecpm);
                                biddingResultListener.onC2SBiddingResultWithCache(ATBiddingResult.success(ecpm, payLoad, null,
                                        ATAdConst.CURRENCY.RMB), nativeAd);
                            }
                            baseAdList.add(nativeAd);
                        }
                    }
                    // In bidding mode the results go to the bidding listener instead of the load listener
                    if (!hasBidding) {
                        if (baseAdList.size() > 0) {
                            // Same outcome as the express path: one call with all survivors, or
                            // -66666 when none survived, which also reaches the bidding listener
                            // in bidding mode.
                            mLoadListener.onAdCacheLoaded(baseAdList.toArray(new GdtNativeAd[0]));
                        } else {
                            dealFail(biddingResultListener, "-66666", "list is null");
                        }
                    }


                }

                @Override
                public void onNoAD(AdError adError) {
                    // The error code and message are logged, then passed to dealFail; a null error
                    // fails with -1111.
                    if (adError != null) {
                        BusLogUtils.i(TAG, "onNoAD errorCode = " + adError.getErrorCode()
                                + " errorMessage = " + adError.getErrorMsg());
                        dealFail(biddingResultListener, String.valueOf(adError.getErrorCode()), adError.getErrorMsg());
                    } else {
                        dealFail(biddingResultListener, "-1111", "no ad");
                    }
                }
            });
            // Requests one ad; results arrive in the unified listener above.
            nativeUnifiedAD.loadData(1);
        } else {
            dealFail(biddingResultListener, "-34021", "expressType error");

        }
    }


    @Override
    public String getNetworkPlacementId() {
        return mCodeId;
    }

    @Override
    public String getNetworkSDKVersion() {
        // Reports the version straight from the SDK status.
        return SDKStatus.getSDKVersion();
    }

    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtra,
                                       Map<String, Object> localExtra, ATBiddingListener biddingResultListener) {
        BusLogUtils.i(TAG, "加载广点通Bidding信息流");
        // The listener passed here makes dealFail and each loaded ad report to the bidding
        // listener instead of the load listener.
        startLoadAd(context, serverExtra, localExtra, biddingResultListener);
        // Always returns true. The outcome, success or failure, arrives asynchronously through the
        // bidding listener.
        return true;
    }

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverMap,
                                    Map<String, Object> localMap) {
        BusLogUtils.i(TAG, "加载广点通普通信息流");
        // Passes no bidding listener, so loaded ads go to mLoadListener and failures to
        // notifyATLoadFail.
        startLoadAd(context, serverMap, localMap, null);
    }

    @Override
    public void destory() {

    }

    @Override
    public String getNetworkName() {
        return "gdt_adn";
    }
}
