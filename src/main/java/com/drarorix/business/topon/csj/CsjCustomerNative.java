/*
 * Loads one template-rendered native ad from the csj network for the mediation framework and
 * returns it wrapped in a CsjNativeExpressAd. loadCustomNetworkAd hands off to startLoadAd, which
 * runs its checks in a fixed order: the business switch, the shared TTAdNative instance, SDK
 * initialisation, then a non-empty code id. The first check that fails ends the load through
 * dealFail. After the checks it builds an AdSlot for the requested width and loads asynchronously,
 * and the listener either passes the first returned ad to mLoadListener or reports a failure.
 * mCodeId is written during loading, so getNetworkPlacementId reports it afterwards.
 */
package com.drarorix.business.topon.csj;

import android.content.Context;
import android.text.TextUtils;

import com.anythink.core.api.ATBiddingListener;
import com.anythink.nativead.unitgroup.api.CustomNativeAdapter;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.drarorix.business.BusinessSdk;
import com.drarorix.business.constant.AdConstants;
import com.drarorix.business.entity.TopOnConfigEntity;
import com.drarorix.business.helper.AdHelper;
import com.drarorix.business.helper.AdnHelper;
import com.drarorix.business.utils.BusDensityUtils;
import com.drarorix.business.utils.BusLogUtils;
import com.drarorix.business.utils.BusScreenUtils;

import java.util.List;
import java.util.Map;

public class CsjCustomerNative extends CustomNativeAdapter {
    private static final String TAG = "TO_ADN";
    /**
     * Written from the placement config in startLoadAd; stays empty until a load has read a code
     * id.
     */
    private String mCodeId = "";

    /**
     * Logs the code and message, then reports the failure to the framework through
     * notifyATLoadFail with that code.
     */
    private void dealFail(ATBiddingListener biddingResultListener, String code, String msg) {
        BusLogUtils.i(TAG, "穿山甲TO原生广告失败" + code + ";" + msg);
        notifyATLoadFail(code, "error");

    }

    private void startLoadAd(Context context, Map<String, Object> serverMap,
                             Map<String, Object> localMap, ATBiddingListener biddingResultListener) {
        boolean supportCsjAd = BusinessSdk.supportCsjAd;
        if (!supportCsjAd) {
            dealFail(biddingResultListener, "-70001", "不支持该广告");
            return;
        }
        TTAdNative ttAdNative = AdHelper.getCsjTTAdNative();
        if (ttAdNative == null) {
            dealFail(biddingResultListener, "-1111", "ttAdNative null");
            return;
        }
        if (!TTAdSdk.isInitSuccess()) {
            dealFail(biddingResultListener, "-1111", "csj初始化失败");
            return;
        }
        // Reads the placement config from the server and local extras; an empty codeId stops the
        // load with -70012.
        TopOnConfigEntity configEntity = AdnHelper.getTopOnCustomData(serverMap,localMap);
        mCodeId = configEntity.codeId;
        if (TextUtils.isEmpty(mCodeId)) {
            dealFail(biddingResultListener, "-70012", "服务端配置codeId为空");
            return;
        }
        // The caller may pass a width in dp under TOP_ON_XXL_WIDTH. A null value or a non-Integer
        // value throws on the cast, is caught, and leaves widthDp at 0.
        int widthDp = 0;
        try {
            if (localMap != null && localMap.containsKey(AdConstants.TOP_ON_XXL_WIDTH)) {
                widthDp = (int) localMap.get(AdConstants.TOP_ON_XXL_WIDTH);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Zero means no usable width was given, so the screen width converted from px to dp is
        // used instead.
        if (widthDp == 0) {
            widthDp = (int) BusDensityUtils.pxToDp(BusScreenUtils.getScreenWidth());
        }
        // Requests a single ad; the height of 0 in setExpressViewAcceptedSize leaves the height to
        // the rendered template for the given width.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mCodeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(widthDp, 0)
                .setAdLoadType(TTAdLoadType.LOAD)
                .build();
        ttAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                dealFail(biddingResultListener, String.valueOf(i), s);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // Only the first ad is used, matching setAdCount(1); a null or empty list, or a
                // null first entry, is reported as failure -101.
                if (list != null && !list.isEmpty() && list.get(0) != null) {
                    TTNativeExpressAd ttNativeExpressAd = list.get(0);
                    CsjNativeExpressAd nativeExpressAd = new CsjNativeExpressAd(context, ttNativeExpressAd);
                    BusLogUtils.i(TAG, "加载穿山甲普通信息流成功");
                    // The wrapper is delivered before rendering; render() is only called later, in
                    // CsjNativeExpressAd.prepare.
                    mLoadListener.onAdCacheLoaded(nativeExpressAd);
                } else {
                    dealFail(biddingResultListener, String.valueOf(-101), "穿山甲信息流对象为空");
                }
            }
        });
    }


    @Override
    public String getNetworkPlacementId() {
        return mCodeId;
    }

    @Override
    public String getNetworkSDKVersion() {
        // Falls back to "1.0" when the SDK returns no ad manager.
        TTAdManager ttAdManager = TTAdSdk.getAdManager();
        if (ttAdManager == null) {
            return "1.0";
        }
        return ttAdManager.getSDKVersion();
    }

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverMap,
                                    Map<String, Object> localMap) {
        BusLogUtils.i(TAG, "加载穿山甲普通信息流");
        // Passes no bidding listener, so every outcome goes through the load listener or
        // notifyATLoadFail.
        startLoadAd(context, serverMap, localMap, null);
    }

    @Override
    public void destory() {

    }

    @Override
    public String getNetworkName() {
        return "csj_adn";
    }
}
