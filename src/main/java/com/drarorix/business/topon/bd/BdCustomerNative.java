/*
 * Adapts Baidu mobads native ads to the mediation library's CustomNativeAdapter contract, for both
 * plain loads and client-side bidding. Both entry points funnel into startLoadAd, which checks a
 * global support flag and the configured code id, then picks an express or a feed request from the
 * config's expressType. Each returned ad can be run through a log-and-filter check, is wrapped in
 * BdYxMbAd or BdNativeAd, and is then either reported to the bidding listener with its eCPM or
 * batched into one cache-loaded callback. Every failure goes through dealFail, which chooses the
 * bidding listener or notifyATLoadFail depending on whether a listener was passed.
 */
package com.drarorix.business.topon.bd;

import android.content.Context;
import android.text.TextUtils;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.core.api.BaseAd;
import com.anythink.nativead.unitgroup.api.CustomNativeAdapter;
import com.baidu.mobads.sdk.api.AdSettings;
import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.drarorix.business.BusinessSdk;
import com.drarorix.business.entity.AdLogFilterEntity;
import com.drarorix.business.entity.TopOnConfigEntity;
import com.drarorix.business.helper.AdnHelper;
import com.drarorix.business.helper.StringHelper;
import com.drarorix.business.helper.TopOnHelper;
import com.drarorix.business.utils.BusLogUtils;
import com.drarorix.business.utils.BusStaticsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BdCustomerNative extends CustomNativeAdapter {

    private static final String TAG = "TO_ADN";

    /**
     * Holds the code id of the latest load. It is assigned before the empty check, so after a
     * -70002 failure getNetworkPlacementId returns that null or empty value. If the support flag
     * stops a load first, the field keeps its earlier value, which is "" before any load.
     */
    private String mCodeId = "";

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        BusLogUtils.i(TAG, "加载百度普通信息流");
        // A null bidding listener marks this as a plain load, so kept ads go to mLoadListener and
        // failures go to notifyATLoadFail.
        startLoadAd(context, serverExtra, localExtra, null);
    }

    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra, ATBiddingListener biddingListener) {
        BusLogUtils.i(TAG, "加载百度Bidding信息流");
        startLoadAd(context, serverExtra, localExtra, biddingListener);
        // Returning true tells the caller that a bidding result, success or failure, will arrive
        // later through the listener.
        return true;
    }

    @Override
    public String getNetworkPlacementId() {
        return mCodeId;
    }


    @Override
    public void destory() {

    }

    private void dealFail(ATBiddingListener biddingListener, String errorCode, String errMsg) {
        BusLogUtils.i(TAG, "百度TO原生广告失败" + errorCode + ";" + errMsg);
        // The detailed message is ignored here; a bidding failure goes to the bidding listener, any
        // other failure to the load-fail callback with the error code and the fixed text "error".
        if (biddingListener != null) {
            biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail("error"), null);
            return;
        }
        notifyATLoadFail(errorCode, "error");
    }

    /**
     * 加载
     **/
    private void startLoadAd(final Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra, final ATBiddingListener biddingListener) {

        // The support flag is checked before the config is read, so when it is off no request is
        // built and mCodeId is left untouched.
        if (!BusinessSdk.supportBdAd) {
            dealFail(biddingListener, "-70001", "不支持该广告");
            return;
        }

        TopOnConfigEntity data = AdnHelper.getTopOnCustomData(serverExtra, localExtra);

        mCodeId = data.codeId;

        if (TextUtils.isEmpty(mCodeId)) {
            dealFail(biddingListener, "-70002", "服务端配置codeId为空");
            return;
        }

        // Only the exact strings "0" and "1" start a request; any other value, null included, ends
        // in the -34021 failure. "0" calls loadExpressAd and wraps results in BdYxMbAd, while "1"
        // calls loadFeedAd and wraps them in BdNativeAd.
        if ("0".equals(data.expressType)) {
            BaiduNativeManager baiduNativeManager = new BaiduNativeManager(context, mCodeId);
            baiduNativeManager.loadExpressAd(new RequestParameters.Builder()
                    .downloadAppConfirmPolicy(3).build(), new BaiduNativeManager.ExpressAdListener() {
                @Override
                public void onNativeLoad(List<ExpressResponse> list) {

                    List<BaseAd> ads = new ArrayList<>();

                    // Set once any ad has been reported to the bidding listener; the check after
                    // the loop uses it to decide between the cache-loaded batch and a failure.
                    boolean hasNotify = false;

                    for (ExpressResponse expressResponse : list) {
                        Map<String, String> bdData = StringHelper.getBdData(expressResponse);
                        // An express ad whose data map comes back null skips logging and filtering
                        // and is always kept.
                        if (bdData != null) {
                            AdLogFilterEntity entity = StringHelper.checkAdLogAndFilter(bdData);
                            BusStaticsUtils.sendLogAndFilter("baidu", mCodeId, entity);
                            // A null entity gives no filter decision, so the ad is kept.
                            if (entity != null && entity.needFilter) {
                                continue;
                            }
                        }

                        BdYxMbAd bdYxMbAd = new BdYxMbAd(context, expressResponse);
                        if (biddingListener != null) {
                            hasNotify = true;
                            String token = TopOnHelper.getPayLoad();
                            try {
                                // The SDK's eCPM level is a string. "12.5" bids 12.5, and "-3" is
                                // clamped to 0. An empty or null string makes parseDouble throw,
                                // and the catch then bids 0. In every case the bid is in RMB.
                                double bdEpm = Double.parseDouble(expressResponse.getECPMLevel());
                                if (bdEpm < 0) {
                                    bdEpm = 0;
                                }
                                BusLogUtils.i(TAG, "bd_ecpm:" + bdEpm);
                                // One bidding result is sent for each kept ad, each carrying its
                                // own wrapper as the cached ad.
                                biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(bdEpm, token, null, ATAdConst.CURRENCY.RMB), bdYxMbAd);
                            } catch (Exception e) {
                                biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(0, token, null, ATAdConst.CURRENCY.RMB), bdYxMbAd);
                            }
                        }
                        ads.add(bdYxMbAd);
                    }

                    // In bidding mode the load listener is never called, even though ads are still
                    // collected. Without a listener, all kept ads are delivered in one call. If
                    // the list was empty or every ad was filtered out, hasNotify stays false and
                    // -66666 goes through dealFail, so a bidding request with no kept ads still
                    // receives a fail result.
                    if (!hasNotify) {
                        if (ads.size() > 0) {
                            mLoadListener.onAdCacheLoaded(ads.toArray(new BdYxMbAd[0]));
                        } else {
                            dealFail(biddingListener, "-66666", "list is null");
                        }
                    }
                }

                @Override
                public void onNativeFail(int errorCode, String msg) {
                    BusLogUtils.i(TAG, "模板渲染onNativeFail");
                    // SDK failures are forwarded with the numeric code turned into a string;
                    // dealFail then replaces the message with its fixed text.
                    dealFail(biddingListener, String.valueOf(errorCode), msg);
                }

                @Override
                public void onNoAd(int errorCode, String msg) {
                    BusLogUtils.i(TAG, "模板渲染onNoAd");
                    dealFail(biddingListener, String.valueOf(errorCode), msg);
                }

                @Override
                public void onVideoDownloadSuccess() {
                }

                @Override
                public void onVideoDownloadFailed() {
                }

                @Override
                public void onLpClosed() {
                }
            });
        } else if ("1".equals(data.expressType)) {
            BaiduNativeManager baiduNativeManager = new BaiduNativeManager(context, mCodeId);
            baiduNativeManager.loadFeedAd(new RequestParameters.Builder()
                    .downloadAppConfirmPolicy(3).build(), new BaiduNativeManager.FeedAdListener() {
                @Override
                public void onNativeLoad(List<NativeResponse> list) {

                    List<BaseAd> ads = new ArrayList<>();

                    boolean hasNotify = false;

                    for (NativeResponse nativeResponse : list) {
                        // Unlike the express branch, null entries in the feed list are skipped
                        // before any data is read.
                        if (nativeResponse == null) {
                            continue;
                        }

                        Map<String, String> bdData = StringHelper.getBdData(nativeResponse);

                        if (bdData != null) {
                            // When the SDK data map exists, a non-empty title, description or
                            // package name adds or overwrites its filter key. An empty value
                            // leaves whatever the map already held.
                            if (!TextUtils.isEmpty(nativeResponse.getTitle()))
                                bdData.put("bus_filter_title", nativeResponse.getTitle());
                            if (!TextUtils.isEmpty(nativeResponse.getDesc()))
                                bdData.put("bus_filter_desc", nativeResponse.getDesc());
                            if (!TextUtils.isEmpty(nativeResponse.getAppPackage()))
                                bdData.put("bus_filter_package_name", nativeResponse.getAppPackage());
                        } else {
                            // Without an SDK map, one is built from the response fields, which may
                            // be null, and tagged with the advertiser name. As a result, every
                            // non-null feed ad is logged and checked by the filter.
                            bdData = new HashMap<>();
                            bdData.put("bus_filter_title", nativeResponse.getTitle());
                            bdData.put("bus_filter_desc", nativeResponse.getDesc());
                            bdData.put("bus_filter_package_name", nativeResponse.getAppPackage());
                            bdData.put("bus_filter_advertise", "baidu");
                        }

                        AdLogFilterEntity entity = StringHelper.checkAdLogAndFilter(bdData);

                        BusStaticsUtils.sendLogAndFilter("baidu", mCodeId, entity);

                        if (entity != null && entity.needFilter) {
                            continue;
                        }

                        BdNativeAd bdNativeAd = new BdNativeAd(context, nativeResponse);
                        if (biddingListener != null) {
                            hasNotify = true;
                            String token = TopOnHelper.getPayLoad();
                            try {
                                // Same eCPM rule as the express branch: negatives become 0, and
                                // unparsable or null levels fall into the catch and bid 0.
                                double bdEpm = Double.parseDouble(nativeResponse.getECPMLevel());
                                if (bdEpm < 0) {
                                    bdEpm = 0;
                                }
                                BusLogUtils.i(TAG, "bd_ecpm:" + bdEpm);
                                biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(bdEpm, token, null, ATAdConst.CURRENCY.RMB), bdNativeAd);
                            } catch (Exception e) {
                                biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(0, token, null, ATAdConst.CURRENCY.RMB), bdNativeAd);
                            }
                        }
                        ads.add(bdNativeAd);
                    }

                    if (!hasNotify) {
                        if (ads.size() > 0) {
                            // The array is typed BdNativeAd[] here, matching the wrapper built in
                            // this branch.
                            mLoadListener.onAdCacheLoaded(ads.toArray(new BdNativeAd[0]));
                        } else {
                            dealFail(biddingListener, "-66666", "list is null");
                        }
                    }
                }

                @Override
                public void onNativeFail(int errorCode, String msg) {
                    dealFail(biddingListener, String.valueOf(errorCode), msg);
                }

                @Override
                public void onNoAd(int errorCode, String msg) {
                    dealFail(biddingListener, String.valueOf(errorCode), msg);
                }

                @Override
                public void onVideoDownloadSuccess() {
                }

                @Override
                public void onVideoDownloadFailed() {
                }

                @Override
                public void onLpClosed() {
                }
            });
        } else {
            // Reached for any expressType other than "0" or "1", after mCodeId has already been
            // set.
            dealFail(biddingListener, "-34021", "expressType error");
        }
    }

    @Override
    public String getNetworkName() {
        // A constant network name, independent of the load's configuration.
        return "bd_adn";
    }


    @Override
    public String getNetworkSDKVersion() {
        // Reads the version from the linked Baidu SDK at call time rather than storing it.
        return AdSettings.getSDKVersion();
    }
}
