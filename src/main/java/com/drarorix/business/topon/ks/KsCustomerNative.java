/*
 * Loads Kuaishou ads for TopOn's custom native adapter, either as an ordinary load or as a
 * client-side bidding request. Both entry points go into startLoadAd, and they differ only in
 * whether a bidding listener is passed. The config's expressType picks the Kuaishou API: "0" loads
 * feed ads wrapped as KsNativeExpressAd, and "1" loads native ads wrapped as KsAppNativeAd.
 * Bidding requests report each ad to the bidding listener with its eCPM, while ordinary loads hand
 * all the ads to the load listener at once. Every failure goes through dealFail.
 */
package com.drarorix.business.topon.ks;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.nativead.unitgroup.api.CustomNativeAdapter;
import com.drarorix.business.BusinessSdk;
import com.drarorix.business.constant.AdConstants;
import com.drarorix.business.entity.TopOnConfigEntity;
import com.drarorix.business.helper.AdnHelper;
import com.drarorix.business.helper.TopOnHelper;
import com.drarorix.business.utils.BusDensityUtils;
import com.drarorix.business.utils.BusLogUtils;
import com.drarorix.business.utils.BusScreenUtils;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class KsCustomerNative extends CustomNativeAdapter {
    private static final String TAG = "TO_ADN";
    /**
     * Stays 0 until startLoadAd parses a code id, so getNetworkPlacementId returns "0" if no load
     * has got past the checks.
     */
    private long mCodeId = 0;

    /**
     * A bidding request reports the failure, with the real code and text, to the bidding listener;
     * otherwise the load listener is told of it with the fixed message "error".
     */
    private void dealFail(ATBiddingListener listener, String code, String error) {
        String errorString = "快手TO原生广告失败" + code + ";" + error;
        BusLogUtils.i(TAG, errorString);
        if (listener != null) {
            // The failure result carries no cached ad, and returning here keeps the load listener
            // from also being told.
            listener.onC2SBiddingResultWithCache(ATBiddingResult.fail(errorString), null);
            return;
        }
        notifyATLoadFail(code, "error");
    }

    private void startLoadAd(final Context context, Map<String, Object> serverExtra,
                             Map<String, Object> localExtra, final ATBiddingListener listener) {
        // The checks run in order: Kuaishou support flag, load manager, non-empty codeId, numeric
        // codeId. The first one that fails ends the request through dealFail with its own code.
        if (!BusinessSdk.supportKsAd) {
            dealFail(listener, "-70011", "不支持该广告");
            return;
        }
        final KsLoadManager ksLoadManager = KsAdSDK.getLoadManager();
        if (ksLoadManager == null) {
            dealFail(listener, "-80001", "快手对象为空");
            return;
        }
        TopOnConfigEntity topOnConfigEntity = AdnHelper.getTopOnCustomData(serverExtra, localExtra);
        if (TextUtils.isEmpty(topOnConfigEntity.codeId)) {
            dealFail(listener, "-70012", "服务端配置codeId为空");
            return;
        }
        Long codeId = null;
        try {
            // A non-numeric id such as "abc" throws NumberFormatException, which leaves codeId
            // null and ends the request with code -80002.
            codeId = Long.parseLong(topOnConfigEntity.codeId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (codeId == null) {
            dealFail(listener, "-80002", "快手ID不是Long");
            return;
        }
        int poolWidth = 0;
        try {
            // An optional feed width read from localExtra; a missing key, or a value that cannot
            // be cast to int, leaves it at 0.
            if (localExtra != null && localExtra.containsKey(AdConstants.TOP_ON_XXL_WIDTH)) {
                poolWidth = (int) localExtra.get(AdConstants.TOP_ON_XXL_WIDTH);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mCodeId = codeId;
        if ("0".equals(topOnConfigEntity.expressType)) {
            // A positive width is taken as dp and converted to pixels; 0 falls back to the full
            // screen width.
            int screenWidth = poolWidth > 0 ? BusDensityUtils.dpToPx(poolWidth) : BusScreenUtils.getScreenWidth();
            // Each request asks for a single ad through adNum(1).
            ksLoadManager.loadConfigFeedAd(new KsScene.Builder(mCodeId).width(screenWidth).adNum(1)
                    .build(), new KsLoadManager.FeedAdListener() {
                @Override
                public void onError(int i, String msg) {
                    dealFail(listener, String.valueOf(i), msg);
                }

                @Override
                public void onFeedAdLoad(@Nullable List<KsFeedAd> adList) {
                    if (adList == null || adList.size() == 0) {
                        dealFail(listener, "-1094", "list is null");
                        return;
                    }
                    List<KsNativeExpressAd> expressAdList = new ArrayList<>();
                    boolean hasBidding = false;

                    for (KsFeedAd ad : adList) {
                        if (ad == null) {
                            continue;
                        }
                        // Bidding mode depends only on whether a bidding listener was passed, so
                        // it is the same for every ad in the list.
                        boolean isBidding = listener != null;
                        KsNativeExpressAd ksNativeExpressAd = new KsNativeExpressAd(context, ad, isBidding);
                        if (isBidding) {
                            String bidId = TopOnHelper.getPayLoad();
                            double ecpm = ad.getECPM();
                            // A negative eCPM is reported as 0; for example, -1 becomes 0.
                            if (ecpm < 0) {
                                ecpm = 0;
                            }
                            BusLogUtils.i(TAG, "ks_ecpm:" + ecpm);
                            // Each ad goes to the bidding listener as its own cached result,
                            // priced in RMB with a bid id from TopOnHelper.
                            listener.onC2SBiddingResultWithCache(ATBiddingResult.success(ecpm, bidId, null,
                                    ATAdConst.CURRENCY.RMB), ksNativeExpressAd);
                            hasBidding = true;
                        }
                        expressAdList.add(ksNativeExpressAd);
                    }

                    // An ordinary load delivers all wrapped ads in one call, and in bidding mode
                    // the load listener is skipped. If every list entry was null, the list stays
                    // empty and dealFail reports -66666, to the bidding listener when one exists.
                    if (!hasBidding) {
                        if (expressAdList.size() > 0) {
                            mLoadListener.onAdCacheLoaded(expressAdList.toArray(new KsNativeExpressAd[0]));
                        } else {
                            dealFail(listener, "-66666", "list is null");
                        }
                    }
                }
            });
        } else if ("1".equals(topOnConfigEntity.expressType)) {
            // The native path follows the feed path, but it builds KsAppNativeAd objects and sets
            // no width on the scene.
            ksLoadManager.loadNativeAd(new KsScene.Builder(codeId).adNum(1)
                    .build(), new KsLoadManager.NativeAdListener() {
                @Override
                public void onError(int errorCode, String msg) {
                    dealFail(listener, String.valueOf(errorCode), msg);
                }

                @Override
                public void onNativeAdLoad(@Nullable List<KsNativeAd> adList) {
                    if (adList == null || adList.size() == 0) {
                        dealFail(listener, "-1094", "list is null");
                        return;
                    }
                    List<KsAppNativeAd> expressAdList = new ArrayList<>();
                    boolean hasBidding = false;

                    for (KsNativeAd ad : adList) {
                        if (ad == null) {
                            continue;
                        }
                        boolean isBidding = listener != null;
                        KsAppNativeAd ksNativeExpressAd = new KsAppNativeAd(context, ad, isBidding);
                        if (isBidding) {
                            double ecpm = ad.getECPM();
                            if (ecpm < 0) {
                                ecpm = 0;
                            }
                            BusLogUtils.i(TAG, "ks_ecpm:" + ecpm);
                            String bidId = TopOnHelper.getPayLoad();
                            listener.onC2SBiddingResultWithCache(ATBiddingResult.success(ecpm, bidId, null,
                                    ATAdConst.CURRENCY.RMB), ksNativeExpressAd);
                            hasBidding = true;
                        }
                        expressAdList.add(ksNativeExpressAd);
                    }
                    if (!hasBidding) {
                        if (expressAdList.size() > 0) {
                            mLoadListener.onAdCacheLoaded(expressAdList.toArray(new KsAppNativeAd[0]));
                        } else {
                            dealFail(listener, "-66666", "list is null");
                        }
                    }
                }
            });
        } else {
            // Any expressType other than "0" or "1", including null, fails with -34021.
            dealFail(listener, "-34021", "expressType error");
        }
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
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        BusLogUtils.i(TAG, "加载快手普通信息流");
        // Passing a null listener puts startLoadAd in ordinary load mode, so results go to the
        // load listener.
        startLoadAd(context, serverExtra, localExtra, null);
    }

    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtra,
                                       Map<String, Object> localExtra, ATBiddingListener biddingListener) {
        BusLogUtils.i(TAG, "加载快手Bidding信息流");
        startLoadAd(context, serverExtra, localExtra, biddingListener);
        // Returns true at once; the outcome arrives later through the bidding listener, either as
        // a success per ad or as a failure from dealFail.
        return true;
    }


    @Override
    public void destory() {

    }

    @Override
    public String getNetworkName() {
        return "ks_adn";
    }
}
