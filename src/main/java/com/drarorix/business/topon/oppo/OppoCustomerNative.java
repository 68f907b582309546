/*
 * Adapts the heytap native-advance ad SDK to AnyThink's custom native adapter, for both plain
 * loads and client-side bidding. Both entry points funnel into startLoadAd, passing a bidding
 * listener or null. A chain of gate checks can end the request early through dealFail, which
 * reports to the bidding listener when there is one and otherwise to the load-failure callback. On
 * success each returned item goes through a title and description filter and is wrapped in an
 * OppoNativeExpressAd. Each wrapper is then either bid on its own with its eCPM or gathered and
 * delivered in one batch to mLoadListener. mCodeId is set during loading and read back by
 * getNetworkPlacementId.
 */
package com.drarorix.business.topon.oppo;

import android.content.Context;
import android.text.TextUtils;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.nativead.unitgroup.api.CustomNativeAdapter;
import com.drarorix.business.BusinessSdk;
import com.drarorix.business.adn.oppo.OppoCustomData;
import com.drarorix.business.constant.AdConstants;
import com.drarorix.business.entity.AdLogFilterEntity;
import com.drarorix.business.entity.TopOnConfigEntity;
import com.drarorix.business.helper.AdnHelper;
import com.drarorix.business.helper.OppoHelper;
import com.drarorix.business.helper.StringHelper;
import com.drarorix.business.helper.TopOnHelper;
import com.drarorix.business.utils.BusBrandUtils;
import com.drarorix.business.utils.BusDensityUtils;
import com.drarorix.business.utils.BusLogUtils;
import com.drarorix.business.utils.BusScreenUtils;
import com.drarorix.business.utils.BusStaticsUtils;
import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.ad.NativeAdvanceAd;
import com.heytap.msp.mobad.api.listener.INativeAdvanceLoadListener;
import com.heytap.msp.mobad.api.params.INativeAdvanceData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OppoCustomerNative extends CustomNativeAdapter {

    private static final String TAG = "TO_ADN";

    /**
     * Placement id from the resolved config; it stays empty until startLoadAd reaches the config
     * step, and keeps the last request's value if the adapter loads again.
     */
    private String mCodeId = "";

    // 处理错误信息
    private void dealFail(ATBiddingListener listener, String code, String msg) {
        BusLogUtils.i(TAG, "OPPO_TO原生广告失败" + code + ";" + msg);
        // With a bidding listener the failure goes only to the bid result, with a null cache
        // object, so the code and message are just logged; without one the code reaches
        // notifyATLoadFail but the message is replaced by the fixed text "error".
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
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        BusLogUtils.i(TAG, "加载OPPO普通信息流");
        // A null listener marks the plain path for both startLoadAd and dealFail.
        startLoadAd(context, serverExtra, localExtra, null);
    }

    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra, ATBiddingListener listener) {
        BusLogUtils.i(TAG, "加载OPPO-Bidding信息流");
        startLoadAd(context, serverExtra, localExtra, listener);
        // Returns true at once; the result arrives later through the listener, either from the SDK
        // callbacks or synchronously when a gate check fails inside startLoadAd.
        return true;
    }

    private void startLoadAd(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra, ATBiddingListener listener) {

        // Gates run in order and the first failure stops the request; none of them touches
        // mCodeId.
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
        // mCodeId is assigned before the empty check, so getNetworkPlacementId reports the empty
        // id after that failure too.
        mCodeId = topOnRealCustomData.codeId;
        if (TextUtils.isEmpty(mCodeId)) {
            dealFail(listener, "-70012", "服务端配置codeId为空");
            return;
        }
        int showWidth = 0;
        try {
            // A null or non-Integer value makes the cast throw; the exception is only printed,
            // showWidth stays 0 and the screen-width fallback below applies.
            if (localExtra != null && localExtra.containsKey(AdConstants.TOP_ON_XXL_WIDTH)) {
                Object widthObj = localExtra.get(AdConstants.TOP_ON_XXL_WIDTH);
                showWidth = (int) widthObj;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (showWidth == 0) {
            // The fallback is the screen width passed through pxToDp, truncated to int.
            showWidth = (int) BusDensityUtils.pxToDp(BusScreenUtils.getScreenWidth());
        }
        // Copied into a final local so the anonymous listener can capture it.
        final int adWidth = showWidth;
        // Only expressType "0" is handled; any other value, null included, fails with -34021.
        if ("0".equals(topOnRealCustomData.expressType)) {
            OppoCustomData customData = new OppoCustomData();
            customData.nativeAdvanceAd = new NativeAdvanceAd(context, mCodeId, new INativeAdvanceLoadListener() {

                @Override
                public void onAdFailed(int code, String message) {
                    dealFail(listener, String.valueOf(code), message);
                }

                @Override
                public void onAdSuccess(List<INativeAdvanceData> list) {
                    // Only the first element is checked for null here; later null elements are
                    // skipped inside the loop.
                    if (list == null || list.size() == 0 || list.get(0) == null) {
                        dealFail(listener, "-2001", "广告集合为空");
                        return;
                    }
                    List<OppoNativeExpressAd> adViewList = new ArrayList<>();
                    boolean createBidding = false;
                    for (INativeAdvanceData nativeAdvanceData : list) {
                        if (nativeAdvanceData == null) {
                            continue;
                        }
                        // Filter input is the title and description, then whatever getOppoData
                        // adds (it can overwrite those keys), then the fixed advertiser tag last
                        // so it always wins.
                        Map<String, String> map = new HashMap<>();
                        map.put("bus_filter_title", nativeAdvanceData.getTitle());
                        map.put("bus_filter_desc", nativeAdvanceData.getDesc());
                        Map<String, String> filterMap = StringHelper.getOppoData(nativeAdvanceData);
                        if (filterMap != null) {
                            map.putAll(filterMap);
                        }
                        map.put("bus_filter_advertise", "oppo");
                        // 敏感词、过滤词判断
                        AdLogFilterEntity entity = StringHelper.checkAdLogAndFilter(map);
                        // The filter result is reported before the decision, so filtered items are
                        // still logged.
                        BusStaticsUtils.sendLogAndFilter("oppo", mCodeId, entity);
                        if (entity != null && entity.needFilter) {
                            continue;
                        }
                        // The boolean tells the wrapper whether it was created for bidding; every
                        // wrapper shares the same NativeAdvanceAd held in customData.
                        OppoNativeExpressAd oppoNativeExpressAd = new OppoNativeExpressAd(context, customData.nativeAdvanceAd,
                                nativeAdvanceData, listener != null, adWidth, topOnRealCustomData.xxlStyle);
                        if (listener != null) {
                            double price = nativeAdvanceData.getECPM();
                            // A negative eCPM is clamped, e.g. -1 is bid as 0.
                            if (price < 0) {
                                price = 0;
                            }
                            BusLogUtils.i(TAG, "oppo_ecpm:" + price);
                            String payLoad = TopOnHelper.getPayLoad();
                            // Each surviving item is bid separately, so three surviving items give
                            // three bid results on the same listener.
                            listener.onC2SBiddingResultWithCache(ATBiddingResult.success(price, payLoad, null, ATAdConst.CURRENCY.RMB), oppoNativeExpressAd);
                            createBidding = true;
                        }
                        adViewList.add(oppoNativeExpressAd);
                    }
                    // The batch callback runs only when no bid was sent. On the plain path every
                    // survivor goes out in one onAdCacheLoaded call. If all items were filtered,
                    // dealFail reports a single failure on either path.
                    if (!createBidding) {
                        if (adViewList.size() > 0) {
                            mLoadListener.onAdCacheLoaded(adViewList.toArray(new OppoNativeExpressAd[0]));
                        } else {
                            dealFail(listener, "-6666", "list is null");
                        }
                    }
                }
            });
            // loadAd is called only after the listener and customData are wired, so the callbacks
            // can reach both.
            customData.nativeAdvanceAd.loadAd();
        } else {
            dealFail(listener, "-34021", "expressType error");
        }
    }


}
